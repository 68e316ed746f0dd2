/*
 * Receives sign-in callback calls from another process as a Binder registered under the sign-in
 * callbacks interface descriptor. Each call's arguments are unpacked with `ParcelUtils` in the
 * order the caller wrote them; the auth response call is forwarded to the sign-in client's handler
 * thread.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import signincore.AuthResponse;
import signincore.ConnectionInfo;
import signincore.ResultBundle;
import signincore.SignInCallbacks;

import connection.AccountInfo;

import apiclient.ResolveTask;
import apiclient.SignInClient;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Attaching itself under the descriptor lets a same-process `queryLocalInterface` return
        // this object instead of a proxy.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is `LAST_CALL_TRANSACTION`. Codes above it, such as `INTERFACE_TRANSACTION`, go
        // to Binder's built-in handling, and one it does not handle falls through to the switch's
        // default and returns false.
        if (transactionCode > 16777215) {
            if (super.onTransact(transactionCode, data, reply, flags)) {
                return true;
            }
        } else {
            // The descriptor check rejects calls written for a different interface, throwing
            // `SecurityException` before any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast needs this instance to also implement `SignInCallbacks`, and code 8 further
        // needs it to be a `SignInClient`.
        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (transactionCode) {
            // Codes 3, 4, 6, 7 and 9 read their arguments from the parcel in the written order and
            // then reply; only code 8 forwards work.
            case 3:
                AccountInfo result = ParcelUtils.readParcelable(data, AccountInfo.CREATOR);
                ResultBundle bundle = ParcelUtils.readParcelable(data, ResultBundle.CREATOR);
                break;
            case 4:
                Status healthStatus = ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                Status errorStatus = ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                Status signInStatus = ParcelUtils.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                AuthResponse responseResult = ParcelUtils.readParcelable(data, AuthResponse.CREATOR);
                SignInClient client = (SignInClient) callbacks;
                // Posting moves the response handling from the binder thread onto the client's
                // handler thread.
                client.handler.post(new ResolveTask(client, responseResult));
                break;
            case 9:
                ConnectionInfo remoteResult = ParcelUtils.readParcelable(data, ConnectionInfo.CREATOR);
                break;
            default:
                // An unknown code returns false without writing a reply, so the caller sees the
                // transaction as unhandled.
                return false;
        }

        // Writing the no-exception header lets the caller's reply read report success.
        reply.writeNoException();
        return true;
    }
}
