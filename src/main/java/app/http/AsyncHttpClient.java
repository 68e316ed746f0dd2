/*
 * Adds asynchronous form, POST and GET requests: each runs the blocking execute call through the
 * callback's runInBackground, then hands the response to deliver via postToMain. submitFormAsync
 * also stores its callback in a field while that form request runs, so deliverRequest can move
 * status and length reports onto the callback's main thread; with no stored callback, the
 * inherited deliverRequest runs directly on the calling thread.
 */
package app.http;

public class AsyncHttpClient extends BaseHttpClient {

    public ResultCallback<HttpResponse> callback;

    @Override
    public void deliverRequest(int status, int length) {
        // Read once into a local so a concurrent clear by the worker cannot make it null between
        // the check and the post.
        ResultCallback<HttpResponse> callback = this.callback;
        if (callback == null) {
            super.deliverRequest(status, length);
        } else {
            callback.postToMain(new Runnable() {
                @Override
                public void run() {
                    AsyncHttpClient.super.deliverRequest(status, length);
                }
            });
        }
    }

    public void submitFormAsync(String url, String content, ResultCallback<HttpResponse> callback) {
        // Locked to pair with the guarded clear on the worker; a second submit before the first
        // finishes replaces the field, so the first worker then leaves it alone.
        synchronized (this) {
            this.callback = callback;
        }
        callback.runInBackground(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = executeForm(url, content);
                callback.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(response);
                    }
                });
                // Cleared on the worker thread right after posting, unless a later submit has
                // replaced it. The posted delivery keeps its own reference to the callback.
                synchronized (AsyncHttpClient.this) {
                    if (AsyncHttpClient.this.callback == callback) {
                        AsyncHttpClient.this.callback = null;
                    }
                }
            }
        });
    }

    /**
     * Unlike submitFormAsync, this does not set the callback field, so deliverRequest is not
     * rerouted by it.
     */
    public void sendAsync(final String url, final RequestParams params, final ResultCallback<HttpResponse> callback) {
        callback.runInBackground(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = executePost(url, params);
                callback.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(response);
                    }
                });
            }
        });

    }

    public void requestAsync(final String url, final RequestParams params, final ResultCallback<HttpResponse> callback) {
        callback.runInBackground(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = executeGet(url, params);
                callback.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(response);
                    }
                });
            }
        });
    }
}
