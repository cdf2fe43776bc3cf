package com.nornelin.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nornelin.R;

/**
 * 描述：通用确认对话框（标题 + 内容 + 取消/确定）
 */

public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns the dialog so that show() can follow; read in onCreate, so set it before show.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        TextView titleTxt = (TextView) findViewById(R.id.commom_dialog_tv_title);
        TextView contentTxt = (TextView) findViewById(R.id.commom_dialog_tv_content);
        findViewById(R.id.commom_dialog_tv_cancel).setOnClickListener(this);
        findViewById(R.id.commom_dialog_tv_submit).setOnClickListener(this);
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener decides whether to dismiss; without one, either button closes the dialog.
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.commom_dialog_tv_submit);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
