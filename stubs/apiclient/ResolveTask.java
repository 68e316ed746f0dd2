package apiclient;

import signincore.AuthResponse;

/** Stand-in for Play services' sign-in response task (not rebuilt). */
public class ResolveTask implements Runnable {
    public ResolveTask(SignInClient client, AuthResponse response) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
