package errors;

/** Stand-in for Play services' ApiException-like exception. */
public class GmsException extends Exception {
    public int errorCode;
}
