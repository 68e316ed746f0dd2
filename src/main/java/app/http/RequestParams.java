/*
 * Gathers form fields, file parts and headers through chainable methods, then buildBody serializes
 * the fields either as a URL-encoded query string or as multipart text sections. Numbers and
 * booleans are stored as their String.valueOf text, and the put methods skip null keys.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestParams {
    public HashMap<String, String> formFields;
    public List<FilePart> fileParts;
    public HashMap<String, String> headers;

    public RequestParams() {
        formFields = new HashMap<>();
        fileParts = new ArrayList<>();
        headers = new HashMap<>();
    }

    public RequestParams addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestParams putDouble(String key, double value) {
        if (key != null) {
            formFields.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams putLong(String key, long value) {
        if (key != null) {
            formFields.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams addFile(String formName, FilePart file) {
        // The part gets this form name, with null becoming "file"; the same FilePart instance is
        // stored in the list.
        file.setFormName(formName);
        fileParts.add(file);
        return this;
    }

    public RequestParams putString(String key, String value) {
        if (key != null) {
            // Null is stored as an empty string, so URL encoding never receives a null value.
            formFields.put(key, value == null ? "" : value);
        }
        return this;
    }

    public RequestParams putBoolean(String key, boolean value) {
        if (key != null) {
            formFields.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams setRange(int start, int end) {
        // HTTP Range ends are inclusive, so setRange(0, 99) asks for the first 100 bytes.
        headers.put("Range", "bytes=" + start + "-" + end);
        return this;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 写http的报文
     */
    public String buildBody(String contentType) {
        // The argument is matched against method names: "POST" and "GET" give a query string and
        // any other value gives multipart text; null makes the switch throw NullPointerException.
        String body = "";
        StringBuilder builder = new StringBuilder();
        // 分情况构建
        switch (contentType) {
            case "POST":
            case "GET":
                // Keys and values are URL-encoded as UTF-8, and HashMap order is unspecified. So
                // {a=1, b=2} may give "a=1&b=2" or "b=2&a=1".
                try {
                    for (String key : formFields.keySet()) {
                        builder.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(formFields.get(key), "UTF-8")).append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required on every Java platform, so this wrap is not
                    // expected to run.
                    throw new IllegalStateException(e);
                }
                if (builder.length() > 0) {
                    // Drops the trailing ampersand; with no fields, the result is an empty string.
                    builder.deleteCharAt(builder.length() - 1);
                }
                body = builder.toString();
                break;
            default:
                // Each field becomes one section: boundary line, three headers, a blank line, then
                // the value and CRLF. Only formFields are written here; fileParts are not read.
                for (String key : formFields.keySet()) {
                    builder.append(MultipartConstants.TWO_HYPHENS).append(MultipartConstants.BOUNDARY).append(MultipartConstants.LINE_END)
                            .append("Content-Disposition: form-data; name=\"" + key + "\"").append(MultipartConstants.LINE_END)
                            .append("Content-Type: text/plain; charset=UTF-8").append(MultipartConstants.LINE_END)
                            .append("Content-Transfer-Encoding: 8bit").append(MultipartConstants.LINE_END).append(MultipartConstants.LINE_END)
                            .append(formFields.get(key)).append(MultipartConstants.LINE_END);
                }
                body = builder.toString();
                break;
        }
        return body;
    }
}
