/*
 * Fallback for unrecognised types that keeps the data object as a JSON string and parses it again
 * when packed, so its content survives a round trip.
 */
package com.nornelin.yunxin.session.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    private String content;

    public DefaultCustomAttachment() {
        // Packs with type 0 whatever type was parsed.
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = null;

        try {
            // Any exception leaves object null, and a null result makes the envelope omit "data".
            object = JSONObject.parseObject(content);
        } catch (Exception e) {

        }

        return object;
    }

    public String getContent() {
        return content;
    }
}
