/*
 * Starts a local HTTP server before each test and stops it after, then sends a request through
 * DefaultHttpClient's async calls and checks both sides of the exchange. The server's /echo
 * handler records the body, Content-Type and raw query in volatile fields and replies "got N",
 * where N is the body's length. Each test hands a Capture callback to the client and blocks on
 * that callback's future for up to ten seconds. It then compares the delivered HttpResponse with
 * what the server recorded. The last test stops the server first, so the client's error path is
 * the one checked.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AsyncHttpClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /**
     * Written by the server's handler thread and read by the test thread after the response has
     * arrived, so volatile makes the handler's writes visible to the test. The handler sets these
     * fields before it sends its reply.
     */
    private volatile String received;
    private volatile String receivedType;
    private volatile String receivedQuery;

    /** Runs the request on its own thread and hands the result over inline, like the main-thread post. */
    private static class Capture implements ResultCallback<HttpResponse> {
        final CompletableFuture<HttpResponse> result = new CompletableFuture<>();
        public void postToMain(Runnable runnable) { runnable.run(); }
        public void runInBackground(Runnable runnable) { new Thread(runnable).start(); }
        public void deliver(HttpResponse response) { result.complete(response); }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash over a fixed one. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                received = out.toString(StandardCharsets.UTF_8);
            }
            receivedType = exchange.getRequestHeaders().getFirst("Content-Type");
            receivedQuery = exchange.getRequestURI().getRawQuery();
            // The length counts characters, not bytes. For the ASCII bodies sent here the two
            // agree: "a=1&b=two" gives "got 9".
            byte[] reply = ("got " + received.length()).getBytes(StandardCharsets.UTF_8);
            // A positive length sends a fixed Content-Length, and the following write must supply
            // exactly that many bytes.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Built from the port the server actually bound, because port 0 was requested.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void submitFormAsyncPostsBodyAndDeliversResponse() throws Exception {
        Capture callback = new Capture();
        new DefaultHttpClient().submitFormAsync(url, "a=1&b=two", callback);
        HttpResponse response = callback.result.get(10, TimeUnit.SECONDS);

        assertNull(response.getError());
        assertEquals(200, response.getStatusCode());
        assertEquals("a=1&b=two", received);
        // startsWith is used so the check still passes if a charset parameter follows the media
        // type.
        assertTrue(receivedType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("got 9", response.toString());
    }

    @Test
    public void sendAsyncPostsMultipartWithFilePart() throws Exception {
        File file = tmp.newFile("pic.png");
        Files.write(file.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        // One text field and one file part, so the body must hold both kinds of part header.
        RequestParams params = new RequestParams().putString("title", "cat").addFile("upload", new FilePart("image/png", file));
        Capture callback = new Capture();
        new DefaultHttpClient().sendAsync(url, params, callback);
        HttpResponse response = callback.result.get(10, TimeUnit.SECONDS);

        String boundary = MultipartConstants.BOUNDARY;
        assertEquals(200, response.getStatusCode());
        assertEquals("multipart/form-data; boundary=" + boundary, receivedType);
        // A text field carries its own Content-Type and transfer-encoding lines, and its value
        // ends with CRLF before the next boundary.
        assertTrue(received.contains("name=\"title\"\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: 8bit\r\n\r\ncat\r\n"));
        // The file part takes its filename from the File's name and its Content-Type from the
        // FilePart's MIME type.
        assertTrue(received.contains("name=\"upload\"; filename=\"pic.png\"\r\nContent-Type: image/png\r\n\r\nPNGDATA\r\n"));
        // The body must end with the closing delimiter: the boundary with a trailing "--" and
        // CRLF.
        assertTrue(received.endsWith("--" + boundary + "--\r\n"));
        assertEquals("got " + received.length(), response.toString());
    }

    @Test
    public void requestAsyncSendsFieldsThatHoldSeparatorsSpacesAndNonAsciiAsTheyWere() throws Exception {
        // Each value holds a separator, a space or a non-ASCII character, so the client has to
        // percent-encode them for the query to split correctly.
        RequestParams params = new RequestParams().putString("q", "a&b=c d").putString("name", "猫");
        Capture callback = new Capture();
        new DefaultHttpClient().requestAsync(url, params, callback);
        assertEquals(200, callback.result.get(10, TimeUnit.SECONDS).getStatusCode());

        Map<String, String> fields = new HashMap<>();
        // Splitting on raw "&" and "=" only works because encoded values contain neither.
        // URLDecoder turns both "+" and "%20" back into a space.
        for (String pair : receivedQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        assertEquals(Map.of("q", "a&b=c d", "name", "猫"), fields);
    }

    @Test
    public void unreachableServerDeliversError() throws Exception {
        // With the server gone the connection fails. The response must then carry an error, status
        // 0 and no body.
        server.stop(0);
        Capture callback = new Capture();
        new DefaultHttpClient().sendAsync(url, new RequestParams(), callback);
        HttpResponse response = callback.result.get(10, TimeUnit.SECONDS);

        assertNotNull(response.getError());
        assertEquals(0, response.getStatusCode());
        assertNull(response.getBody());
    }
}
