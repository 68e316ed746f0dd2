/*
 * Pairs an asynchronous execute, which returns a ResultFuture and takes a callback, with access to
 * the typed request component.
 */
package app.ads;

public interface RequestExecutor<RequestComponentT, ResponseT> {
    ResultFuture execute(RequestParams params, RequestCallback callback);

    RequestComponentT getRequestComponent();
}
