/*
 * Concrete client that adds nothing to the asynchronous client.
 */
package app.http;

public class DefaultHttpClient extends AsyncHttpClient {
}
