// Stand-in for the obfuscated copy of org.json's JSONArray (org.a.a_2) that SessionStatistic builds its
// reports with, keeping the obfuscated member names it calls and handing on to Android's org.json.JSONArray.
package org.a;

public class a_2 {
    final org.json.JSONArray json = new org.json.JSONArray();

    /** put(Object); longs arrive boxed, a_2 / c_2 values are stored as the org.json objects they hold. */
    public a_2 a(Object value) {
        json.put(c_2.unwrap(value));
        return this;
    }

    /** length() */
    public int a() {
        return json.length();
    }

    /** put(int) */
    public a_2 m(int value) {
        json.put(value);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
