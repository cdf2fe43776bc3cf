/*
 * Binds the four views of the drug correction screen into the activity's fields by resource id and
 * clears them again in unbind. Each lookup needs the view to exist under the given root with the
 * stated class. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class DrugCorrectionActivity_ViewBinding implements Unbinder {
  private DrugCorrectionActivity target;

  @UiThread
  public DrugCorrectionActivity_ViewBinding(DrugCorrectionActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.drug_correction_edt_content, "field 'edtContent'", EditText.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.drug_correction_tv_statistics, "field 'tvStatistics'", TextView.class);
    // The title bar's right text view is bound here too, and the activity uses it as its submit
    // button.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'tvRight'", TextView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.drug_correction_tv_drug_name, "field 'tvDrugName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugCorrectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.tvStatistics = null;
    target.tvRight = null;
    target.tvDrugName = null;
  }
}
