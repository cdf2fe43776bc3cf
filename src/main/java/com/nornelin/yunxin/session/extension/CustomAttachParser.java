package com.nornelin.yunxin.session.extension;

import com.a.a.a_2;
import com.a.a.e;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Picks the attachment class by the "type" value.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            e object = a_2.b(json);
            int type = object.f(KEY_TYPE);
            e data = object.d(KEY_DATA);
            // Unknown types become DefaultCustomAttachment, whose own type is 0, not the value
            // read here.
            switch (type) {
                case CustomAttachmentType.MedicalRecord:
                    attachment = new MedicalRecordAttachment();
                    break;
                case CustomAttachmentType.Falg:
                    attachment = new FlagAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        // Null when anything throws before the switch; a throw inside fromJson still returns the
        // partly filled attachment.
        return attachment;
    }

    public static String packData(int type, e data) {
        e object = new e();
        object.a(KEY_TYPE, type);
        // With null data only the type key is written.
        if (data != null) {
            object.a(KEY_DATA, data);
        }

        return object.a();
    }
}
