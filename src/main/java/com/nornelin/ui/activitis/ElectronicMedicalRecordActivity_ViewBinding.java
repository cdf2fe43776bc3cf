/*
 * Connects ElectronicMedicalRecordActivity to its views. The constructor looks up five required
 * views by id inside the given root and assigns them to the activity's fields, and unbind later
 * sets those fields back to null.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ElectronicMedicalRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private ElectronicMedicalRecordActivity target;

  @UiThread
  public ElectronicMedicalRecordActivity_ViewBinding(ElectronicMedicalRecordActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail, and the quoted field name
    // appears in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'txtRight'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.electronic_medical_record_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicMedicalRecordActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.txtRight = null;
    target.noDataLayout = null;
  }
}
