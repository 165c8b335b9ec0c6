/*
 * Part of the backend replacement (stands in for the app's backend): one POST call as a handler
 * sees it, the JSON body and the headers, with the session check and the paging rule.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

public class Req {
    public final String path;
    public final JsonObject body;
    private final Headers headers;
    private final BackendServer server;

    Req(BackendServer server, String path, JsonObject body, Headers headers) {
        this.server = server;
        this.path = path;
        this.body = body;
        this.headers = headers;
    }

    public BackendServer server() {
        return server;
    }

    public Data data() {
        return server.data();
    }

    /** A body field as text, "" when absent. */
    public String str(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body field as a number, def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The signed-in coach; refuses with code "2" when the session is gone. */
    public JsonObject coach() {
        return coach("2");
    }

    /**
     * The signed-in coach, refusing with the given code otherwise. The app sends the token in the
     * body on some calls only; the others are known by the userId header.
     */
    public JsonObject coach(String refuseCode) {
        JsonObject coach = data().coach();
        String userId = Data.str(coach, "userId");
        String current = server.token(userId);
        String token = str("token");
        if (current == null || (token.isEmpty() && !userId.equals(header("userId")))) {
            throw new Refusal(refuseCode, "登录已失效，请重新登录");
        }
        if (!token.isEmpty() && !token.equals(current)) {
            throw new Refusal(refuseCode, "您的账号已在其他设备登录，请重新登录");
        }
        return coach;
    }

    /** The part of a list the call asks for: page (1-based) of rows items; the whole list when no page is sent. */
    public JsonArray page(JsonArray all) {
        int page = num("page", 0);
        if (page <= 0) {
            return all;
        }
        int rows = num("rows", 10);
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            part.add(all.get(i));
        }
        return part;
    }
}
