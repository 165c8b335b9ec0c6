/*
 * Starts a local HttpServer on a free port, points the app's url_ip setting at it and stores a
 * user and teacher id, then sends one login-SMS request through LoginController. The server
 * records the path, headers and body it receives and answers with a fixed body and the code held
 * in status; the tests then check the recorded request and which StringCallBack method fired.
 */
package com.ralrozo.coach.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.controller.LoginController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What every server call sends, and how a failed call reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class SOkHttpUtilsTest {
    private Device d;
    private HttpServer http;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; the
     * handler reads status, so setting it before send() picks the answer's code.
     */
    private volatile int status = 200;
    private volatile String path;
    private volatile String body;
    private volatile Headers headers;
    private String answer;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        // Port 0 lets the system choose a free port, read back when the base URL is stored;
        // backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            // The request body is read completely before the answer is sent.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        http.start();
        // The base URL ends in a slash, and the path the server sees is checked as
        // /coachLogin/sendLoginSms.
        SharedPreManager.getShared().setStrShared("url_ip", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        SharedPreManager.getShared().setUserId("10086");
        SharedPreManager.getShared().setTeacherId("2001");
    }

    @After
    public void tearDown() {
        http.stop(0);
        d.stop();
    }

    private void send() {
        IdRequest request = new IdRequest();
        request.setTel("13800000000");
        new LoginController(36, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                answer = response;
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                error = e;
            }
        });
        // Lets queued work run before the tests read the recorded fields.
        d.waitIdle();
    }

    @Test
    public void postsTheSetFieldsAsJsonWithTheAppHeaders() {
        send();
        assertEquals("/coachLogin/sendLoginSms", path);
        // Only tel was set on the request, and only tel appears in the JSON body.
        assertEquals("{\"tel\":\"13800000000\"}", body);
        assertEquals("Android", headers.getFirst("appOS"));
        assertEquals("coach", headers.getFirst("appClient"));
        assertEquals("10086", headers.getFirst("userId"));
        assertEquals("2001", headers.getFirst("teacherId"));
        assertEquals("{\"code\":\"1\"}", answer);
    }

    @Test
    public void anErrorStatusReachesMyErrorWithTheServerToast() {
        status = 500;
        send();
        assertNull(answer);
        assertNotNull(error);
        assertEquals("后台服务器异常，请稍后再试!", Device.lastToast());
    }
}
