/*
 * Binds DrugUploadActivity's grid, submit button and content field to the views found by id under
 * the source view, and nulls them on unbind. A missing view or a view of the wrong type fails in
 * the constructor.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;

public class DrugUploadActivity_ViewBinding implements Unbinder {
  private DrugUploadActivity target;

  @UiThread
  public DrugUploadActivity_ViewBinding(DrugUploadActivity target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.myGridView = Utils.findRequiredViewAsType(source, R.id.drug_upload_mygridview, "field 'myGridView'", MyGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.drug_upload_btn_submit, "field 'btnSubmit'", Button.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.drug_upload_edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugUploadActivity target = this.target;
    // A second unbind throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;
    target.btnSubmit = null;
    target.edtContent = null;
  }
}
