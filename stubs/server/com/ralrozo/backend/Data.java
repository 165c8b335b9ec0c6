/*
 * Part of the backend replacement (stands in for the app's backend): the in-memory data, loaded
 * from data.json; the endpoints read and change it.
 */
package com.ralrozo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Data {
    private final JsonObject root;

    Data(JsonObject root) {
        this.root = root;
    }

    /** Adds an area's own data file (a class-path resource beside data.json): its top-level keys, lists appended. */
    public void load(String resource) {
        java.io.InputStream file = Data.class.getResourceAsStream(resource);
        if (file == null) {
            throw new IllegalStateException("com/ralrozo/backend/" + resource + " is not on the class path");
        }
        try (java.io.Reader in = new java.io.InputStreamReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
            JsonObject more = new com.google.gson.JsonParser().parse(in).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (e.getValue().isJsonArray() && root.has(e.getKey()) && root.get(e.getKey()).isJsonArray()) {
                    root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    root.add(e.getKey(), e.getValue());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject root() {
        return root;
    }

    public JsonObject coach() {
        return root.getAsJsonObject("coach");
    }

    public JsonObject coachByPhone(String phone) {
        return phone.equals(str(coach(), "phone")) ? coach() : null;
    }

    /** A top-level list, created empty when the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first item of a top-level list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject member(String id) {
        return find("members", "id", id);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
