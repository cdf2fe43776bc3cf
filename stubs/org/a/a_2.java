// Stand-in for the app's obfuscated copy of org.json's JSONArray (org.a.a_2), keeping the obfuscated
// member names the code calls and handing on to Android's org.json.JSONArray.
package org.a;

public class a_2 {
    final org.json.JSONArray json;

    a_2(org.json.JSONArray json) {
        this.json = json;
    }

    public a_2() {
        this(new org.json.JSONArray());
    }

    public a_2(String text) {
        try {
            json = new org.json.JSONArray(text);
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    /** length() */
    public int a() {
        return json.length();
    }

    /** put(Object); longs arrive boxed, a_2 / c_2 values are stored as the org.json objects they hold. */
    public a_2 a(Object value) {
        json.put(c_2.unwrap(value));
        return this;
    }

    /** put(int) */
    public a_2 m(int value) {
        json.put(value);
        return this;
    }

    /** get(int): throws b_2 when the index is out of range or the value is null. */
    public Object f(int index) {
        try {
            return c_2.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw b_2.of(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
