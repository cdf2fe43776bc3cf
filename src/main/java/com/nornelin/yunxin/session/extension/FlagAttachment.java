package com.nornelin.yunxin.session.extension;

import com.a.a.e;

public class FlagAttachment extends CustomAttachment {

    public FlagAttachment() {
        super(CustomAttachmentType.Falg);
    }

    /**
     * Carries no data, so its packed form holds only the type.
     */
    @Override
    protected e packData() {
        return null;
    }

    @Override
    protected void parseData(e json) {

    }

}
