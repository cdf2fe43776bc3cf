/*
 * Sets up NIM sessions and opens one-to-one chats. init registers the parser that turns custom
 * attachment data into attachment objects, then ties each attachment class to the view holder that
 * draws it, plus a holder for tip messages.
 */
package com.nornelin.yunxin.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nornelin.yunxin.session.extension.CustomAttachParser;
import com.nornelin.yunxin.session.extension.FlagAttachment;
import com.nornelin.yunxin.session.extension.MedicalRecordAttachment;
import com.nornelin.yunxin.session.viewholder.MsgViewHolderFlasg;
import com.nornelin.yunxin.session.viewholder.MsgViewHolderMedicalRecord;
import com.nornelin.yunxin.session.viewholder.MsgViewHolderTip;

/**
 * 云信会话：注册自定义消息（电子病历、锦旗、提示），打开单聊
 */
public class SessionHelper {

    /**
     * 云信初始化后调用一次
     */
    public static void init() {
        // The holders below only take effect for attachments that CustomAttachParser actually
        // produces as MedicalRecordAttachment or FlagAttachment.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(MedicalRecordAttachment.class, MsgViewHolderMedicalRecord.class);
        NimUIKit.registerMsgItemViewHolder(FlagAttachment.class, MsgViewHolderFlasg.class);
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    }

    /**
     * 打开与 account（云信 accid）的单聊
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
