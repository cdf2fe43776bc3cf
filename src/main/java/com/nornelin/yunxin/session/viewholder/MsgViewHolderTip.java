/*
 * Displays a fixed tip line in the chat, rendering a built-in HTML string with one highlighted
 * span rather than any text from the message. inflateContentView binds the label from the
 * notification layout, bindContentView sets the text, and isMiddleItem returns true so the row is
 * laid out as a middle item.
 */
package com.nornelin.yunxin.session.viewholder;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.nornelin.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderTip extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // The two-argument Html.fromHtml exists only from API 24, where flag 0 is
        // FROM_HTML_MODE_LEGACY; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            // The span inside the font tag is drawn in colour #3d96ff; the rest keeps the label's
            // own style.
            notificationTextView.setText(Html.fromHtml("\u5411\u533b\u751f\u8be6\u7ec6\u63cf\u8ff0\u60a8\u7684\u75c7\u72b6\uff0c\u533b\u751f\u5c06\u66f4\u597d\u5730\u5e2e\u52a9\u60a8\u3002\u5982\u679c\u60a8\u559c\u6b22\u533b\u751f\u5bf9\u60a8\u7684\u5e2e\u52a9\uff0c\u8bf7\u4e0d\u8981\u5fd8\u8bb0\u7ed9Ta\u70b9\u8d5e<font color='#3d96ff'>\u201c\u9001\u9526\u65d7\u201d</font>\u54e6\uff01", 0));
        } else {
            notificationTextView.setText(Html.fromHtml("\u5411\u533b\u751f\u8be6\u7ec6\u63cf\u8ff0\u60a8\u7684\u75c7\u72b6\uff0c\u533b\u751f\u5c06\u66f4\u597d\u5730\u5e2e\u52a9\u60a8\u3002\u5982\u679c\u60a8\u559c\u6b22\u533b\u751f\u5bf9\u60a8\u7684\u5e2e\u52a9\uff0c\u8bf7\u4e0d\u8981\u5fd8\u8bb0\u7ed9Ta\u70b9\u8d5e<font color='#3d96ff'>\u201c\u9001\u9526\u65d7\u201d</font>\u54e6\uff01"));
        }


    }

    private void handleTextNotification(String text) {
        // Turns emoji codes and anchor tags in the text into spans on the label, and the link
        // movement method makes those links respond to taps.
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, 0);
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
