package com.nornelin.yunxin.session.extension;

import com.a.a.e;

public class DefaultCustomAttachment extends CustomAttachment {
    private String content;

    /**
     * Type 0 is outside CustomAttachmentType.
     */
    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(e data) {
        content = data.a();
    }

    /**
     * Null when content cannot be re-read; then only the type is packed.
     */
    @Override
    protected e packData() {
        e object = null;

        try {
            object = e.b(content);
        } catch (Exception e) {

        }

        return object;
    }

    public String getContent() {
        return content;
    }
}
