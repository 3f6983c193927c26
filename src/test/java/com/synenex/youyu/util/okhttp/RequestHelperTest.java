/*
 * Tests RequestHelper against a JDK HttpServer on a free loopback port. RequestHelper is pointed
 * at it by setting the system property named by RequestHelper.API_BASE. The handler records the
 * method, URI, token header and body of each request, and answers with whatever status and reply
 * the test set beforehand. Each request's callback writes into an Outcome, and await runs
 * Robolectric's main looper until that Outcome is done. The tests cover URL rewriting, GET query
 * parameters with the token, typed decoding of data, DELETE with a JSON body, and the error codes
 * for refused, HTTP-failed and unreachable calls.
 */
package com.synenex.youyu.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.PageListEntity;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.entity.Tag;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** RequestHelper's rules against a local server that the host setting points at. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    private HttpServer server;
    private String base;
    /**
     * JUnit makes a new instance per test, so the status starts at 200 in every test.
     */
    private int status = 200;
    /**
     * Must be set before any request reaches the server, because the handler calls getBytes on it.
     */
    private String reply;
    // the last request the server saw
    private volatile String method, uri, token, body;

    /** What a callback received. */
    private static class Outcome {
        /**
         * These flags are volatile because the callback may run on another thread than the one
         * polling in await. data and error are written before done, so they are visible once done
         * reads true.
         */
        volatile boolean done, onMain;
        Object data;
        ResultCallback.BackError error;

        void finish(Object data, ResultCallback.BackError error) {
            this.data = data;
            this.error = error;
            // Records whether the callback ran on the main looper's thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            token = exchange.getRequestHeaders().getFirst("token");
            // The request body is read in full before the reply is sent.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The trailing slash is part of the setting. The rewritten URLs still keep a single slash
        // before the path.
        System.setProperty(RequestHelper.API_BASE, base + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from being sent to this stopped server.
        System.clearProperty(RequestHelper.API_BASE);
    }

    private static void await(Outcome outcome) throws InterruptedException {
        // Each of at most 1000 rounds runs the main looper's pending tasks and then sleeps 10 ms,
        // giving roughly ten seconds before the "no callback" failure.
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome.done);
    }

    /**
     * Decodes data as a PageListEntity of Tag. Success and failure both finish the Outcome, and
     * the call returns only after the callback has run.
     */
    private static Outcome get(String url, Map<String, Object> params) throws InterruptedException {
        Outcome outcome = new Outcome();
        RequestHelper.exeHttpGetParams(url, params, new ResultCallback<PageListEntity<Tag>, ResultEntity<PageListEntity<Tag>>>() {
            @Override
            public void reqBackSuccess(PageListEntity<Tag> data) {
                outcome.finish(data, null);
            }

            @Override
            public void backFailure(BackError error) {
                outcome.finish(null, error);
            }
        });
        await(outcome);
        return outcome;
    }

    @Test
    public void hostSettingKeepsPathAndQueryAndIsOffWhenUnset() {
        assertEquals(base + "/api/posts/list?a=1&b=x%20y", RequestHelper.resolveUrl("https://api.forum.example/api/posts/list?a=1&b=x%20y"));
        System.clearProperty(RequestHelper.API_BASE);
        // With the property unset, the URL is returned unchanged.
        assertEquals("https://api.forum.example/api/posts/list", RequestHelper.resolveUrl("https://api.forum.example/api/posts/list"));
    }

    @Test
    public void getGoesToTheLocalServerWithTheTokenAndDeliversTypedDataOnTheMainThread() throws Exception {
        // The stored user token is expected as the request's token header.
        MyApplication.getInstance().getUserInfo().setToken("tk-1");
        reply = "{\"code\":1,\"message\":\"ok\",\"data\":{\"list\":[{\"tag\":\"a\"},{\"tag\":\"b\"}],\"total\":7}}";
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        // The null parameter is left out, so only page=2 is appended after the URL's own x=1.
        params.put("search_data", null);

        Outcome outcome = get("https://api.forum.example/api/posts/list?x=1", params);

        assertEquals("GET", method);
        assertEquals("/api/posts/list?x=1&page=2", uri);
        assertEquals("tk-1", token);
        assertNull(outcome.error);
        assertTrue(outcome.onMain);
        PageListEntity<?> page = (PageListEntity<?>) outcome.data;
        // The data object is decoded into the typed page, with its total and Tag items.
        assertEquals(7, page.getTotal());
        assertEquals("b", ((Tag) page.getList().get(1)).getTag());
    }

    @Test
    public void voidCallsGetNullAndSendTheParamsAsJson() throws Exception {
        reply = "{\"code\":1,\"message\":\"ok\",\"data\":{\"id\":3}}";
        Map<String, Object> params = new HashMap<>();
        params.put("content", "hi");
        // The Spannable value is expected as its plain text, and the null user_id is omitted,
        // leaving two keys.
        params.put("birthday", new SpannableStringBuilder("2000-01-02"));
        params.put("user_id", null);
        Outcome outcome = new Outcome();
        RequestHelper.exeDeleteJson("https://api.example/api/user/quit", params, new ResultCallback<Void, ResultEntity<Void>>() {
            @Override
            public void reqBackSuccess(Void data) {
                outcome.finish(data, null);
            }

            @Override
            public void backFailure(BackError error) {
                outcome.finish(null, error);
            }
        });
        await(outcome);

        assertNull(outcome.error);
        // With a Void data type the callback gets null, even though the reply carries data.
        assertNull(outcome.data);
        assertEquals("DELETE", method);
        assertEquals("/api/user/quit", uri);
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("hi", json.get("content").getAsString());
        assertEquals("2000-01-02", json.get("birthday").getAsString());
        assertEquals(2, json.size());
    }

    @Test
    public void otherCodesHttpAndNetworkErrorsGoToBackFailure() throws Exception {
        reply = "{\"code\":0,\"message\":\"名称已存在\"}";
        Outcome refused = get("https://api.example/api/circle/create", null);
        // A reply with code 0 goes to backFailure with the server's message and code 0, still on
        // the main thread.
        assertEquals("名称已存在", refused.error.getMessage());
        assertEquals(0, refused.error.getErrorCode());
        assertTrue(refused.onMain);

        status = 500;
        reply = "oops";
        // For an HTTP 500 the status itself becomes the error code.
        assertEquals(500, get("https://api.example/api/circle/create", null).error.getErrorCode());

        server.stop(0);
        // With the server stopped the connection fails, which gives code -1 and a non-empty
        // message.
        Outcome offline = get("https://api.example/api/circle/create", null);
        assertEquals(-1, offline.error.getErrorCode());
        assertTrue(offline.error.getMessage().length() > 0);
    }
}
