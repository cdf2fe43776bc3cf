// Stand-in for the obfuscated copy of org.json's JSONObject (org.a.c_2) that SessionStatistic builds its
// reports with, keeping the obfuscated member names it calls and handing on to Android's org.json.JSONObject.
package org.a;

public class c_2 {
    final org.json.JSONObject json = new org.json.JSONObject();

    /** Values that are a_2 or c_2 are stored as the org.json objects they hold. */
    static Object unwrap(Object value) {
        if (value instanceof c_2) {
            return ((c_2) value).json;
        }
        if (value instanceof a_2) {
            return ((a_2) value).json;
        }
        return value;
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

    @Override
    public String toString() {
        return json.toString();
    }
}
