/*
 * Holds the user's last sign date and last sign template id, both exposed to Gson with getters and
 * setters.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserSignInfo implements Serializable {

    @Expose
    private String last_sign_date = "";

    /**
     * Has no initializer, so it reads null, not empty, until JSON or the setter fills it.
     */
    @Expose
    private String last_sign_template_id;

    public String getLast_sign_date() {
        return last_sign_date;
    }

    public void setLast_sign_date(String last_sign_date) {
        this.last_sign_date = last_sign_date;
    }

    public String getLast_sign_template_id() {
        return last_sign_template_id;
    }

    public void setLast_sign_template_id(String last_sign_template_id) {
        this.last_sign_template_id = last_sign_template_id;
    }
}
