/*
 * ButterKnife binder for NotifyingAssistantActivity. The constructor finds the four views in
 * source by id and stores them in the activity's fields. If a view is missing or of the wrong
 * type, the quoted field name is used in the failure message. unbind sets those fields back to
 * null.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class NotifyingAssistantActivity_ViewBinding implements Unbinder {
  private NotifyingAssistantActivity target;

  @UiThread
  public NotifyingAssistantActivity_ViewBinding(NotifyingAssistantActivity target, View source) {
    this.target = target;

    // The layout's R.id.swipe_target view becomes the activity's recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.notifying_assistant_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.titlebarTxtRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyingAssistantActivity target = this.target;
    // Unbinding is allowed only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.titlebarTxtRight = null;
  }
}
