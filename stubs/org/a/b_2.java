// Stand-in for the app's obfuscated copy of org.json's JSONException (org.a.b_2): unlike Android's
// org.json.JSONException it is unchecked, which SessionStatistic relies on.
package org.a;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }

    static b_2 of(org.json.JSONException e) {
        b_2 error = new b_2(e.getMessage());
        error.initCause(e);
        return error;
    }
}
