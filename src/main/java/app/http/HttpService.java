/*
 * Synchronous contract for form, GET and POST calls, each returning an HttpResponse.
 */
package app.http;

public interface HttpService {
    HttpResponse executeForm(String requestId, String body);

    HttpResponse executeGet(String requestId, RequestParams params);

    HttpResponse executePost(String requestId, RequestParams params);

    boolean isReady();
}
