/*
 * Part of the backend stand-in (see BackendServer): small JSON and paging helpers shared by the areas.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class Api {
    private Api() {
    }

    /** An object from key/value pairs; values go in as given (String, Number, JsonElement). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(key, (Number) v);
        else o.addProperty(key, v == null ? "" : String.valueOf(v));
    }

    static JsonObject list(JsonArray items) {
        return obj("list", items);
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static List<JsonObject> items(JsonArray a) {
        List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** The page the request asks for (page from 0, entry_count; 0 or absent = all). */
    static JsonArray slice(BackendServer.Request r, List<JsonObject> all) {
        int count = r.i("entry_count", 0);
        int page = Math.max(0, r.i("page", 0));
        JsonArray out = new JsonArray();
        int from = count <= 0 ? 0 : page * count;
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        for (int i = from; i < to; i++) out.add(all.get(i));
        return out;
    }

    /** {list: page}; an empty page answers error 2, the screens' "no (more) data". */
    static JsonObject page(BackendServer.Request r, List<JsonObject> all) throws BackendServer.ApiError {
        JsonArray a = slice(r, all);
        if (a.size() == 0) throw new BackendServer.ApiError(2, "没有更多数据");
        return list(a);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int n(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A required field; a missing one answers a plain error. */
    static String need(BackendServer.Request r, String key, String msg) throws BackendServer.ApiError {
        String v = r.p(key).trim();
        if (v.isEmpty()) throw new BackendServer.ApiError(4000001, msg);
        return v;
    }
}
