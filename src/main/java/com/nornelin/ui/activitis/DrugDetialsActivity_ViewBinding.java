/*
 * Connects a DrugDetialsActivity to the views of its layout and later releases them. The
 * constructor looks up each view under the given source view by resource id and stores it in the
 * matching field of the target, so the activity's code can use those fields directly. unbind
 * clears the same fields and drops the target. The constructor must run on the UI thread before
 * the activity touches any of these fields, and unbind may be called only once per binding.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class DrugDetialsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, non-null from construction until unbind; unbind treats null here as a
     * sign that the bindings were already cleared.
     */
    private DrugDetialsActivity target;

    /**
     * Every lookup is required. If an id is absent under source, or the view found is not of the
     * requested class, the ButterKnife helper throws, and the quoted field text names the failing
     * field in the message. So a layout change that drops or retypes any of these ids makes the
     * whole binding fail at construction rather than leaving a null field.
     */
    @UiThread
    public DrugDetialsActivity_ViewBinding(DrugDetialsActivity target, View source) {
        this.target = target;

        target.tvDietTaboo = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_diet_taboo, "field 'tvDietTaboo'", TextView.class);
        // Separator lines use findRequiredView, which checks only that the id exists, not the
        // view's class.
        target.vDietTabooLine = Utils.findRequiredView(source, R.id.drug_detials_v_diet_taboo_line, "field 'vDietTabooLine'");
        target.llDietTaboo = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_diet_taboo, "field 'llDietTaboo'", LinearLayout.class);
        target.tvNursing = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_nursing, "field 'tvNursing'", TextView.class);
        target.vNursingLine = Utils.findRequiredView(source, R.id.drug_detials_v_nursing_line, "field 'vNursingLine'");
        target.llNursing = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_nursing, "field 'llNursing'", LinearLayout.class);
        target.tvAdverseReaction = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_adverse_reaction, "field 'tvAdverseReaction'", TextView.class);
        target.vAdverseReactionLine = Utils.findRequiredView(source, R.id.drug_detials_v_adverse_reaction_line, "field 'vAdverseReactionLine'");
        target.llAdverseReaction = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_adverse_reaction, "field 'llAdverseReaction'", LinearLayout.class);
        target.tvMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_matters_needing_attention, "field 'tvMattersNeedingAttention'", TextView.class);
        target.vMattersNeedingAttentionLine = Utils.findRequiredView(source, R.id.drug_detials_v_matters_needing_attention_line, "field 'vMattersNeedingAttentionLine'");
        target.llMattersNeedingAttention = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_matters_needing_attention, "field 'llMattersNeedingAttention'", LinearLayout.class);
        // The class check also covers the custom grid and the image view below: a view of another
        // class under these ids fails here at bind time rather than later at first use.
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.drug_detials_mygridview, "field 'myGridView'", MyGridView.class);
        target.tvdrugMore = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_drug_more, "field 'tvdrugMore'", TextView.class);
        target.simpledraweeviewDrugPicture = Utils.findRequiredViewAsType(source, R.id.drug_detial_simpledraweeview_drug_picture, "field 'simpledraweeviewDrugPicture'", SimpleDraweeView.class);
        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.drug_detial_tv_drug_name, "field 'tvDrugName'", TextView.class);
        target.tvManufactor = Utils.findRequiredViewAsType(source, R.id.drug_detial_tv_manufactor, "field 'tvManufactor'", TextView.class);
        target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.drug_detial_tv_specification, "field 'tvSpecification'", TextView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_way, "field 'tvWay'", TextView.class);
        target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_explain_content, "field 'tvExplainContent'", TextView.class);
        target.llTaboosOfLife = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_taboos_of_life, "field 'llTaboosOfLife'", LinearLayout.class);
        target.tvTaboosOfLife = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_taboos_of_life, "field 'tvTaboosOfLife'", TextView.class);
        target.llPsychologicalGuidance = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_psychological_guidance, "field 'llPsychologicalGuidance'", LinearLayout.class);
        target.tvPsychologicalGuidance = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_psychological_guidance, "field 'tvPsychologicalGuidance'", TextView.class);
        target.llExerciseGuidance = Utils.findRequiredViewAsType(source, R.id.drug_detials_ll_exercise_guidance, "field 'llExerciseGuidance'", LinearLayout.class);
        target.tvExerciseGuidance = Utils.findRequiredViewAsType(source, R.id.drug_detials_tv_exercise_guidance, "field 'tvExerciseGuidance'", TextView.class);
        target.recyclerviewSimilarDrugs = Utils.findRequiredViewAsType(source, R.id.drug_detials_recyclerview_similar_drugs, "field 'recyclerviewSimilarDrugs'", RecyclerView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.drug_detial_img_collect, "field 'imgCollect'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.drug_detial_img_share, "field 'imgShare'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.drug_detail_img_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugDetialsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the activity's references to the view tree. The activity
        // must not use these fields after unbind, since every one of them is null from here on.
        target.tvDietTaboo = null;
        target.vDietTabooLine = null;
        target.llDietTaboo = null;
        target.tvNursing = null;
        target.vNursingLine = null;
        target.llNursing = null;
        target.tvAdverseReaction = null;
        target.vAdverseReactionLine = null;
        target.llAdverseReaction = null;
        target.tvMattersNeedingAttention = null;
        target.vMattersNeedingAttentionLine = null;
        target.llMattersNeedingAttention = null;
        target.myGridView = null;
        target.tvdrugMore = null;
        target.simpledraweeviewDrugPicture = null;
        target.tvDrugName = null;
        target.tvManufactor = null;
        target.tvSpecification = null;
        target.tvWay = null;
        target.tvExplainContent = null;
        target.llTaboosOfLife = null;
        target.tvTaboosOfLife = null;
        target.llPsychologicalGuidance = null;
        target.tvPsychologicalGuidance = null;
        target.llExerciseGuidance = null;
        target.tvExerciseGuidance = null;
        target.recyclerviewSimilarDrugs = null;
        target.imgCollect = null;
        target.imgShare = null;
        target.imgBack = null;
    }
}
