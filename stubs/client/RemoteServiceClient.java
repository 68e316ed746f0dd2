package client;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import service.BaseServiceClient;

/** Stand-in for Play services' GmsClient. */
public abstract class RemoteServiceClient {
    protected RemoteServiceClient(Context context, Looper looper, int serviceId, BaseServiceClient.ConnectedListener connectedListener,
                                  BaseServiceClient.FailedListener failedListener) {
    }

    public abstract String getServiceDescriptor();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getStartServiceAction();

    public abstract int getMinApkVersion();

    /**
     * Always throws here, unlike Play services, which returns the connected service interface.
     */
    public final IInterface getServiceInterface() throws DeadObjectException {
        throw new UnsupportedOperationException();
    }
}
