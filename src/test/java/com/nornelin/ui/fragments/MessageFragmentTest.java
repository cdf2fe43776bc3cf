/*
 * Puts IM messages into the NIM local store as if the server had delivered them. The tab badge
 * must grow with them, and the Message tab must list each conversation with its last text and
 * unread count. A swipe-delete removes a conversation together with its unread. Opening a
 * conversation marks it read, and its medical-record card opens the record.
 */
package com.nornelin.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nornelin.MainTabsTestCase;
import com.nornelin.R;
import com.nornelin.config.UserLocation;
import com.nornelin.ui.activitis.ElectronicMedicalRecordDetailsActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.yunxin.session.extension.MedicalRecordAttachment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The Message tab lists the IM conversations; delete removes one; a record card opens the record. */
public class MessageFragmentTest extends MainTabsTestCase {

    /** The IM server's part: a doctor's message arrives unread. */
    private static void receive(String doctor, String text, MedicalRecordAttachment attachment) {
        // A message with an attachment is sent as a custom message, the record card; one without
        // is plain text.
        IMMessage message = new IMMessage(doctor, SessionTypeEnum.P2P,
                attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom, System.currentTimeMillis());
        message.setContent(text);
        message.setAttachment(attachment);
        message.setStatus(MsgStatusEnum.unread);
        // Saving with notify true lets NIM's observers see the message, as they would for one that
        // arrived.
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * Looks only at the rows laid out now, so a row scrolled off or deleted gives null.
     */
    private static View row(SwipeMenuRecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void conversationsDeleteAndRecordCard() {
        MainActivity main = mainTab(R.id.main_rb_home);
        TextView badge = main.findViewById(R.id.main_tv_unread);
        waitForAnswers();
        // The badge shows IM unread plus notice unread, so the baseline is their sum.
        int before = UserLocation.totalUnreadCount + UserLocation.noticeUnreadCount;
        // 消息在首页显示时到达：消息标签的角标随之增加
        receive("Doctor_Li", "", new MedicalRecordAttachment("1", "急性咽炎", "2019-03-10"));
        receive("doctor_wang", "您好", null);
        receive("doctor_wang", "请按时服药", null);
        idleFor(700);
        // Three unread messages raise the badge by 3.
        waitFor("the badge", () -> String.valueOf(before + 3).equals(badge.getText().toString()));

        main.findViewById(R.id.main_rb_message).performClick();
        SwipeMenuRecyclerView list = main.findViewById(R.id.smr_message);
        waitFor("conversations", () -> row(list, "doctor_wang") != null && row(list, "Doctor_Li") != null);
        // 自定义消息经解析器显示为 [电子病历]
        assertNotNull(withText(row(list, "Doctor_Li"), "[电子病历]"));
        assertNotNull(withText(row(list, "doctor_wang"), "请按时服药"));
        // The "2" is the unread count of the conversation's two messages.
        assertNotNull(withText(row(list, "doctor_wang"), "2"));
        int unread = UserLocation.totalUnreadCount;

        // 左滑出删除按钮（绘制时的滚动帧由宿主完成），点击删除
        list.smoothOpenRightMenu(list.getChildAdapterPosition(row(list, "doctor_wang")));
        idleFor(500);
        // Called by hand so the opened menu's scroll reaches its end and the delete button can be
        // tapped.
        row(list, "doctor_wang").computeScroll();
        ((ViewGroup) row(list, "doctor_wang").findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        waitFor("row deleted", () -> row(list, "doctor_wang") == null);
        // Deleting the conversation takes its 2 unread off the total.
        assertEquals(unread - 2, UserLocation.totalUnreadCount);

        ((ViewGroup) row(list, "Doctor_Li").findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        P2PMessageActivity chat = next(main, P2PMessageActivity.class);
        waitFor("record card", () -> withText(chat.getWindow().getDecorView(), "急性咽炎") != null);
        // 打开会话（账号按小写）即已读：行上的未读数和角标随之减少
        idleFor(700);
        // Reading the record conversation removes its 1 unread, so the badge returns to the
        // baseline.
        waitFor("the read badge", () -> String.valueOf(before).equals(badge.getText().toString()));
        // The row no longer shows the unread count of 1.
        assertNull(withText(row(list, "Doctor_Li"), "1"));
        chat.findViewById(R.id.message_medical_record_bg).performClick();
        ElectronicMedicalRecordDetailsActivity record = next(chat, ElectronicMedicalRecordDetailsActivity.class);
        waitFor("record", () -> texts(record).contains("康宁诊所"));
    }
}
