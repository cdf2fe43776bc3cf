/*
 * Attachment with no payload: it is identified by its type code alone, so it packs no data and
 * ignores any it receives.
 */
package com.nornelin.yunxin.session.extension;

import com.alibaba.fastjson.JSONObject;

public class FlagAttachment extends CustomAttachment {

    public FlagAttachment() {
        super(CustomAttachmentType.Falg);
    }

    @Override
    protected JSONObject packData() {
        return null;
    }

    @Override
    protected void parseData(JSONObject json) {

    }

}
