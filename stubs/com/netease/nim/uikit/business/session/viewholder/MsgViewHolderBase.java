// Stand-in for the NetEase IM UIKit (a library module of the NIM demo, never published to Maven).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message: subclasses give the content layout, look up its views in inflateContentView and
 * fill them in bindContentView.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Background of a received message; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    /** A middle item (a tip) is shown without a bubble background. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Inflates the content layout into parent on first use and binds the message to it. Every message
     * here is sent from this device, so a bubble gets rightBackground().
     */
    public View bind(ViewGroup parent, IMMessage message) {
        this.message = message;
        if (view == null) {
            context = parent.getContext();
            view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
            inflateContentView();
        }
        if (!isMiddleItem() && rightBackground() != 0) {
            view.setBackgroundResource(rightBackground());
        }
        bindContentView();
        return view;
    }
}
