// Stand-in for the shop's backend: small JSON helpers for its routes.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** The first item whose field equals value (ignoring case), or null. */
    static JsonObject find(JsonArray items, String field, String value) {
        JsonArray found = filter(items, o -> str(o, field).equalsIgnoreCase(value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Like find, but a missing item answers 404. */
    static JsonObject need(JsonArray items, String field, String value, String what) {
        JsonObject o = find(items, field, value);
        if (o == null) throw new StubBackend.Failure(404, "unknown " + what + " " + value);
        return o;
    }

    static JsonArray slice(JsonArray items, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && out.size() < count; i++) out.add(items.get(i));
        return out;
    }
}
