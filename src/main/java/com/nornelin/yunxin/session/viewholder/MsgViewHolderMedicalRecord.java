/*
 * Shows a medical record attachment as a card with its disease name and time, and opens the record
 * details screen when the card is tapped. inflateContentView looks up the three views in the
 * layout given by getContentResId; bindContentView casts the message attachment, fills the texts
 * and installs the click handler. Receipts are hidden and the outgoing background is replaced by
 * 0.
 */
package com.nornelin.yunxin.session.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.ui.activitis.ElectronicMedicalRecordDetailsActivity;
import com.nornelin.yunxin.session.extension.MedicalRecordAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderMedicalRecord extends MsgViewHolderBase {

    private TextView tvName;
    private TextView tvTime;
    private RelativeLayout bg;

    public MsgViewHolderMedicalRecord(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tvName = findViewById(R.id.message_medical_record_tv_name);
        tvTime = findViewById(R.id.message_medical_record_tv_time);
        bg = findViewById(R.id.message_medical_record_bg);
    }

    @Override
    protected void bindContentView() {
        // An attachment of any other class makes this cast throw ClassCastException; a null
        // attachment returns early and leaves the views' earlier text unchanged.
        final MedicalRecordAttachment medicalRecordAttachment = (MedicalRecordAttachment) message.getAttachment();
        if (medicalRecordAttachment == null) return;
        tvName.setText(medicalRecordAttachment.getDiseaseName());
        tvTime.setText(medicalRecordAttachment.getTime());
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ElectronicMedicalRecordDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details screen gets the record id and disease name under these bundle keys;
                // the time is not passed.
                bundle.putString("ElectronicMedicalRecordId", medicalRecordAttachment.getMedicalRecordId());
                bundle.putString("diseaseName", medicalRecordAttachment.getDiseaseName());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int leftBackground() {
        return super.leftBackground();
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_medical_record;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
