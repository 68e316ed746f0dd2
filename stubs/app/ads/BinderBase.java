package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for Play services' Binder stub base (zzb-style). */
public abstract class BinderBase extends Binder implements IInterface {
    protected BinderBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Nothing here routes Binder's four-argument onTransact to this method, unlike Play services'
     * base.
     */
    public abstract boolean onTransact(int code, Parcel in, Parcel out);
}
