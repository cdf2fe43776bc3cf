/*
 * Confirm/cancel dialog for an app version message. The chained setters store the title and button
 * labels, and onCreate inflates the layout and copies the stored text into it. The caller must
 * therefore set them before the dialog is first shown. Each button click is forwarded to an
 * optional OnCloseListener with a flag saying whether it was confirm or cancel.
 */
package com.nornelin.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nornelin.R;

/**
 * 描述：App版本的Dialog
 */

public class UploadDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView confirmTxt;
    private TextView cancelTxt;
    private TextView contentTxt;
    /**
     * Only the four-argument constructor sets this; without it, clicks still work but nobody is
     * notified.
     */
    private OnCloseListener listener;
    private String content;
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;

    public UploadDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public UploadDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public UploadDialog(Context context, int themeResId, String content,
                        OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected UploadDialog(@NonNull Context context,
                           boolean cancelable,
                           @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Read only in initView during onCreate, so values set after the dialog is first shown do not
     * appear.
     */
    public UploadDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UploadDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public UploadDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        //确定按钮
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        confirmTxt = (TextView) findViewById(R.id.confirm);
        confirmTxt.setOnClickListener(this);
        //取消按钮
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        //content
        String shownContent = content.replace("\\n", "\n");
        // content must be non-null, and only the constructors that take a content argument set it.
        // Each literal backslash-n pair becomes a real line break, so "a\\nb" shows on two lines.
        contentTxt.setText(shownContent);

        // An empty or null label keeps the text defined in dialog_upload.
        if (!TextUtils.isEmpty(positiveName)) {
            confirmTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title))
            titleTxt.setText(title);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Confirm only notifies the listener and leaves the dialog open; closing it is up
                // to the listener.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                // Cancel notifies the listener first and then always dismisses the dialog, with or
                // without a listener.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public TextView getContentTxt() {
        return contentTxt;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
