// Stand-in for the app's obfuscated copy of org.json's JSONObject (org.a.c_2), keeping the obfuscated
// member names the code calls and handing on to Android's org.json.JSONObject.
package org.a;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    final org.json.JSONObject json;

    c_2(org.json.JSONObject json) {
        this.json = json;
    }

    public c_2() {
        this(new org.json.JSONObject());
    }

    public c_2(String text) {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    /** Values that are a_2 or c_2 are stored as the org.json objects they hold. */
    public c_2(Map<?, ?> map) {
        Map<Object, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put(entry.getKey(), unwrap(entry.getValue()));
        }
        json = new org.json.JSONObject(copy);
    }

    /** org.json containers become a_2 / c_2; other values pass unchanged. */
    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new c_2((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new a_2((org.json.JSONArray) value);
        }
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof c_2) {
            return ((c_2) value).json;
        }
        if (value instanceof a_2) {
            return ((a_2) value).json;
        }
        return value;
    }

    /** keys() */
    public Iterator<String> a() {
        return json.keys();
    }

    /** get(String): throws b_2 when the key is missing. */
    public Object a(String name) {
        try {
            return wrap(json.get(name));
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    /** put(String, Object); numbers and booleans arrive boxed. */
    public c_2 b(String name, Object value) {
        try {
            json.put(name, unwrap(value));
            return this;
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    /** length() */
    public int b() {
        return json.length();
    }

    /** getJSONArray(String) */
    public a_2 e(String name) {
        try {
            return new a_2(json.getJSONArray(name));
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    /** getJSONObject(String) */
    public c_2 f(String name) {
        try {
            return new c_2(json.getJSONObject(name));
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
