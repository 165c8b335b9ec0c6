/*
 * Stands in for the app's backend (the api host behind TypeKey.getURL_IP()) and for the OSS bucket:
 * a plain JDK HttpServer on 127.0.0.1 whose answers are computed from the data in data.json.
 */
package com.ralrozo.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class BackendServer {
    private final HttpServer http;
    private final Data data;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    /** 手机号 -> 最近一次下发的短信验证码 */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** 用户id -> 当前有效的token（单点登录：新登录顶掉旧token） */
    private final Map<String, String> tokens = new HashMap<>();
    /** OSS 对象：请求路径 -> 内容 */
    private final Map<String, byte[]> objects = new HashMap<>();

    private BackendServer(int port, Data data) throws IOException {
        this.data = data;
        SessionApi.register(this);
        HomeApi.register(this);
        LocationApi.register(this);
        MatchApi.register(this);
        ChildrenApi.register(this);
        CampApi.register(this);
        MeApi.register(this);
        PerTraApi.register(this);
        GroupClassApi.register(this);
        MessageApi.register(this);
        MemberApi.register(this);
        WorkspaceApi.register(this);
        SaleApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port (0 = a free one) with the data of the class-path resource data.json. */
    public static BackendServer start(int port) {
        InputStream file = BackendServer.class.getResourceAsStream("data.json");
        if (file == null) {
            throw new IllegalStateException("com/ralrozo/backend/data.json is not on the class path");
        }
        try (Reader in = new InputStreamReader(file, StandardCharsets.UTF_8)) {
            return new BackendServer(port, new Data(new JsonParser().parse(in).getAsJsonObject()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory data; writes made through the endpoints show here. Lock on it while reading. */
    public Data data() {
        return data;
    }

    /** The last SMS code sent to the phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            return smsCodes.get(phone);
        }
    }

    /** Signs in the coach with that phone as verifyLoginSms does and returns the token (null: no such coach). */
    public String login(String phone) {
        synchronized (data) {
            JsonObject coach = data.coachByPhone(phone);
            return coach == null ? null : newSession(coach);
        }
    }

    /** Whether an OSS object with that address (its path ending in the object key) was uploaded. */
    boolean hasObject(String url) {
        String key = url.replaceFirst("^https?://[^/]+/", "");
        for (String path : objects.keySet()) {
            if (path.endsWith("/" + key)) {
                return true;
            }
        }
        return false;
    }

    void sendSms(String phone, String code) {
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** Checks and uses up a code; null when fine, else the reason. */
    String useSms(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null) {
            return "请先获取验证码";
        }
        if (!expected.equals(code)) {
            return "验证码错误，请重新输入";
        }
        smsCodes.remove(phone);
        return null;
    }

    String newSession(JsonObject coach) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(Data.str(coach, "userId"), token);
        return token;
    }

    /** The current session token of that user, or null. */
    public String token(String userId) {
        return tokens.get(userId);
    }

    void endSession(String userId) {
        tokens.remove(userId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            // A PUT stores the body under the path alone, with any query string dropped by
            // getPath, so an OSS multipart part (a PUT carrying partNumber and uploadId) replaces
            // the whole object in this stub, unlike OSS, which keeps parts apart until the upload
            // is completed.
            if ("PUT".equals(method)) {
                synchronized (data) {
                    objects.put(path, body);
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, "application/octet-stream", new byte[0]);
            } else if ("GET".equals(method)) {
                byte[] object;
                synchronized (data) {
                    object = objects.get(path);
                }
                if (object != null) {
                    send(ex, 200, "application/octet-stream", object);
                } else if ("/".equals(path)) {
                    send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                } else {
                    // A missing object gets a plain-text 404 here, while OSS answers a missing key
                    // with an XML error body whose code is NoSuchKey.
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equals(method)) {
                post(ex, path.startsWith("/") ? path.substring(1) : path, new String(body, StandardCharsets.UTF_8));
            } else {
                // HEAD and DELETE end here with 405 in this stub, whereas OSS serves them as
                // HeadObject and DeleteObject.
                send(ex, 405, "text/plain; charset=utf-8", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex, String path, String text) throws IOException {
        Function<Req, Object> handler = routes.get(path);
        if (handler == null) {
            System.out.println("no handler for " + path);
            send(ex, 404, "text/plain; charset=utf-8", ("no handler for " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Reply reply;
        try {
            JsonElement parsed = text.trim().isEmpty() ? null : new JsonParser().parse(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Req req = new Req(this, path, body, ex.getRequestHeaders());
            Object result;
            synchronized (data) {
                result = handler.apply(req);
            }
            reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
        } catch (JsonParseException e) {
            reply = new Reply("0", "请求格式错误", null);
        } catch (Refusal r) {
            reply = new Reply(r.code, r.getMessage(), null);
        }
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(reply);
        System.out.println(path + " " + text + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend replacement at " + server.url());
    }
}
