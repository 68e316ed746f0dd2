package signincore;

/** Stand-in for Play services' ISignInCallbacks. */
public interface SignInCallbacks {
}
