package apiclient;

import android.os.Handler;

/** Stand-in for Play services' sign-in client (its handler). */
public abstract class SignInClient {
    public Handler handler;
}
