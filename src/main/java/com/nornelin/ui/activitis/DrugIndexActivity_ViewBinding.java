/*
 * Connects a DrugIndexActivity to its layout's views by id and releases them later. The
 * constructor stores each view found under source in the activity's matching field. unbind clears
 * those fields and drops the target, so a second unbind throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class DrugIndexActivity_ViewBinding implements Unbinder {
    private DrugIndexActivity target;

    @UiThread
    public DrugIndexActivity_ViewBinding(DrugIndexActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. A missing id or a view of another class makes
        // the constructor throw, and the quoted text names the field.
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        target.mSeachName = Utils.findRequiredViewAsType(source, R.id.seach_name, "field 'mSeachName'", ImageView.class);
        target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.drug_index_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
        target.recyclerviewDrugClassification = Utils.findRequiredViewAsType(source, R.id.drug_index_recyclerview_drug_classification, "field 'recyclerviewDrugClassification'", RecyclerView.class);
        target.recyclerviewIndexRanking = Utils.findRequiredViewAsType(source, R.id.drug_index_recyclerview_index_ranking, "field 'recyclerviewIndexRanking'", RecyclerView.class);
        target.recyclerviewDrugStore = Utils.findRequiredViewAsType(source, R.id.drug_index_recyclerview_drug_store, "field 'recyclerviewDrugStore'", RecyclerView.class);
        target.imgAllClassification = Utils.findRequiredViewAsType(source, R.id.drug_index_img_all_classification, "field 'imgAllClassification'", ImageView.class);
        target.llMoreDrug = Utils.findRequiredViewAsType(source, R.id.drug_index_ll_more_drug, "field 'llMoreDrug'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target before clearing the fields makes a repeated call fail with
        // IllegalStateException. A subclass that overrides this method must call it, as @CallSuper
        // states.
        DrugIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mSeachName = null;
        target.bannerWrapperView = null;
        target.recyclerviewDrugClassification = null;
        target.recyclerviewIndexRanking = null;
        target.recyclerviewDrugStore = null;
        target.imgAllClassification = null;
        target.llMoreDrug = null;
    }
}
