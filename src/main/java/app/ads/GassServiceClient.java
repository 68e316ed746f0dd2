/*
 * Binder client for a remote service. It passes 116 to its superclass and supplies the service
 * descriptor, the start action and a minimum APK version taken from the constructor.
 * createServiceInterface turns the connected IBinder into a GassServiceInterface, and getService
 * returns that interface cast to the same type.
 */
package app.ads;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.RemoteServiceClient;
import service.BaseServiceClient;

public final class GassServiceClient extends RemoteServiceClient {
    public final int serviceVersion;

    public GassServiceClient(Context context, Looper looper, BaseServiceClient.ConnectedListener connectedListener,
                      BaseServiceClient.FailedListener connectionFailedListener, int version) {
        super(context, looper, 116, connectedListener, connectionFailedListener);
        // This value is returned as is by getMinApkVersion.
        serviceVersion = version;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.gass.internal.IGassService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface instead of a proxy wrapped around nothing.
        if (iBinder == null) {
            return null;
        }
        // If an implementation of the descriptor lives in the same process, it is used directly.
        // Otherwise the binder is wrapped in a new GassServiceInterface.
        IInterface queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        return queryLocalInterface instanceof GassServiceInterface ?
                (GassServiceInterface) queryLocalInterface : new GassServiceInterface(iBinder);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.gass.START";
    }

    @Override
    public final int getMinApkVersion() {
        return serviceVersion;
    }

    public final GassServiceInterface getService()
            throws DeadObjectException {
        // The base-class lookup can throw DeadObjectException, which passes straight to the
        // caller.
        return (GassServiceInterface) getServiceInterface();
    }
}
