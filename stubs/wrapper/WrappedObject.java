package wrapper;

import android.os.IInterface;

/** Stand-in for Play services' IObjectWrapper. */
public interface WrappedObject extends IInterface {
}
