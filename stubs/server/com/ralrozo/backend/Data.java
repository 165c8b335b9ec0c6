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
