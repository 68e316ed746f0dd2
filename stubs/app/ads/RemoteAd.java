package app.ads;

import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

/** Stand-in for the ads SDK's remote full-screen ad interface. */
public interface RemoteAd {
    void setCallback(CallbackAdapter callback) throws RemoteException;

    void setFlag(boolean flag) throws RemoteException;

    void show(ObjectWrapper<?> activity) throws RemoteException;
}
