/*
 * Binds the four view fields of IntegralMallGoodsListActivity from a root view by resource id, and
 * nulls them in unbind. A lookup throws if its required view is missing or has the wrong type, and
 * a second unbind throws because target is already cleared.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.NoScrollGridView;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 积分商城商品列表页
 */
public class IntegralMallGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from the constructor until unbind.
   */
  private IntegralMallGoodsListActivity target;

  @UiThread
  public IntegralMallGoodsListActivity_ViewBinding(IntegralMallGoodsListActivity target,
      View source) {
    this.target = target;

    // Lookups search within source, so the layout passed in must contain all four ids.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gift_noscrollgridview, "field 'gridview'", NoScrollGridView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.gift_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'txtRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call fails on the check
    // below.
    IntegralMallGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, the activity's view fields must not be used.
    target.gridview = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.txtRight = null;
  }
}
