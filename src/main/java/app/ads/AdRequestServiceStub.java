/*
 * Unpacks incoming Binder transactions for the ad request service and passes them to
 * AdRequestServiceImpl. Each handled code reads its arguments from the parcel in a fixed order and
 * turns any listener binder into a StreamingResponseListener. It then calls the implementation and
 * writes a no-exception reply. Codes 5 and 6 first resolve the request with the caller's uid, and
 * code 7 resolves from a string; all three then stream the result to the listener. Codes 1 and 2
 * read their arguments but call no implementation method, and any other code returns false to
 * report it unhandled.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdRequestServiceStub extends BinderBase implements AdRequestServiceInterface {
    /**
     * The interface descriptor is handed to BinderBase; a caller must use the same descriptor
     * string for its transactions to reach this stub.
     */
    public AdRequestServiceStub() { super("com.google.android.gms.ads.internal.request.IAdRequestService"); }

    @Override
    public final boolean onTransact(int txn, Parcel in, Parcel out) {
        // Codes 4 to 7 cast self to AdRequestServiceImpl, so a subclass of another type would
        // throw ClassCastException there.
        AdRequestServiceStub self = this;
        AdRequestParcel req;
        AdResponseParcel resp;
        IBinder binder;
        StreamingResponseListener listener;
        IInterface iface;
        switch (txn) {
            case 1:
                // The response is read with AdResponseParcel.CREATOR. The reply then holds the
                // no-exception marker followed by what c writes for null.
                resp = com.google.android.a.c_2.a(in, AdResponseParcel.CREATOR);
                out.writeNoException();
                com.google.android.a.c_2.c(out, null);
                return true;
            case 2:
                resp = com.google.android.a.c_2.a(in, AdResponseParcel.CREATOR);
                binder = in.readStrongBinder();
                if (binder != null) {
                    // queryLocalInterface yields a local object only when the caller lives in the
                    // same process.
                    iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdResponseListener");
                    if (iface instanceof AdResponseListener) {
                        AdResponseListener adListener = (AdResponseListener) iface;
                    }
                }
                out.writeNoException();
                return true;
            case 4:
                // The request is read before the binder; this order must match the order in which
                // the caller wrote them, or the binder read would see the wrong bytes.
                req = com.google.android.a.c_2.a(in, AdRequestParcel.CREATOR);
                binder = in.readStrongBinder();
                // A null binder leaves the listener null, and it is passed on to the
                // implementation as null.
                listener = null;
                if (binder != null) {
                    iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
                    if (iface instanceof StreamingResponseListener) {
                        listener = (StreamingResponseListener) iface;
                    } else {
                        // A remote binder, or a local one of another type, is wrapped in a proxy
                        // so the implementation always gets a StreamingResponseListener.
                        listener = new StreamingResponseListenerProxy(binder);
                    }
                }
                ((AdRequestServiceImpl) self).handleRequest(req, listener);
                out.writeNoException();
                return true;
            case 5:
                req = com.google.android.a.c_2.a(in, AdRequestParcel.CREATOR);
                binder = in.readStrongBinder();
                listener = null;
                if (binder != null) {
                    iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
                    if (iface instanceof StreamingResponseListener) {
                        listener = (StreamingResponseListener) iface;
                    } else {
                        listener = new StreamingResponseListenerProxy(binder);
                    }
                }
                AdRequestServiceImpl impl = (AdRequestServiceImpl) self;
                // Binder.getCallingUid is read while the transaction is being handled, so the uid
                // given to resolveRequest is that of the process that sent this call.
                impl.streamResult(impl.resolveRequest(req, Binder.getCallingUid()), listener);
                out.writeNoException();
                return true;
            case 6:
                req = com.google.android.a.c_2.a(in, AdRequestParcel.CREATOR);
                binder = in.readStrongBinder();
                listener = null;
                if (binder != null) {
                    iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
                    if (iface instanceof StreamingResponseListener) {
                        listener = (StreamingResponseListener) iface;
                    } else {
                        listener = new StreamingResponseListenerProxy(binder);
                    }
                }
                impl = (AdRequestServiceImpl) self;
                // Same flow as code 5, but the request is resolved by resolveAlternateRequest.
                impl.streamResult(impl.resolveAlternateRequest(req, Binder.getCallingUid()), listener);
                out.writeNoException();
                return true;
            case 7:
                // Code 7 carries a plain string in place of a request parcel, and it is read
                // before the binder.
                String arg1 = in.readString();
                binder = in.readStrongBinder();
                listener = null;
                if (binder != null) {
                    iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
                    if (iface instanceof StreamingResponseListener) {
                        listener = (StreamingResponseListener) iface;
                    } else {
                        listener = new StreamingResponseListenerProxy(binder);
                    }
                }
                impl = (AdRequestServiceImpl) self;
                impl.streamResult(impl.resolveRequestFromString(arg1), listener);
                out.writeNoException();
                return true;
            default:
                // Code 3 and any code above 7 fall here and return false without writing a reply.
                return false;
        }
    }
}
