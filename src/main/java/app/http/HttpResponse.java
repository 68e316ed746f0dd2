/*
 * Plain holder for one request's outcome: status code, headers as single-value and multi-value
 * maps, raw body bytes and any error. The setters store the given references as they are.
 */
package app.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public HashMap<String, String> responseHeaders;
    public Map<String, List<String>> multiHeaders;
    public byte[] body;
    public Throwable error;

    public int getStatusCode() {
        return statusCode;
    }

    public HashMap<String, String> getHeaders() {
        return responseHeaders;
    }

    public Map<String, List<String>> getMultiHeaders() {
        return multiHeaders;
    }

    public byte[] getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }

    public void setStatusCode(int code) {
        this.statusCode = code;
    }

    public void setHeaders(HashMap<String,String> map) {
        this.responseHeaders = map;
    }

    public void setMultiHeaders(Map<String,List<String>> map) {
        this.multiHeaders = map;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset; a null body makes this throw
        // NullPointerException.
        return new String(body);
    }
}
