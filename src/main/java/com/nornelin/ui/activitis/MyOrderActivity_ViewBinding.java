/*
 * Connects MyOrderActivity to its layout. The constructor finds each required view under source by
 * id, checks its type and stores it in the activity's matching field, and unbind later nulls those
 * fields. The constructor runs on the UI thread and must finish before any code reads the fields.
 * Each binding can be unbound once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // has another type, so the layout must contain all sixteen ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.my_order_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.my_order_tv_all, "field 'tvAll'", TextView.class);
    // The underline fields are declared as plain View, so this lookup only checks that the view
    // exists and does no cast.
    target.vAllLine = Utils.findRequiredView(source, R.id.my_order_v_all_line, "field 'vAllLine'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.my_order_ll_all, "field 'llAll'", LinearLayout.class);
    target.tvPendingPayment = Utils.findRequiredViewAsType(source, R.id.my_order_tv_pending_payment, "field 'tvPendingPayment'", TextView.class);
    target.vPendingPaymentLine = Utils.findRequiredView(source, R.id.my_order_v_pending_payment_line, "field 'vPendingPaymentLine'");
    target.llPendingPayment = Utils.findRequiredViewAsType(source, R.id.my_order_ll_pending_payment, "field 'llPendingPayment'", LinearLayout.class);
    target.tvToBeUsed = Utils.findRequiredViewAsType(source, R.id.my_order_tv_to_be_used, "field 'tvToBeUsed'", TextView.class);
    target.vToBeUsedLine = Utils.findRequiredView(source, R.id.my_order_v_to_be_used_line, "field 'vToBeUsedLine'");
    target.llToBeUsed = Utils.findRequiredViewAsType(source, R.id.my_order_ll_to_be_used, "field 'llToBeUsed'", LinearLayout.class);
    target.tvToBeEvaluated = Utils.findRequiredViewAsType(source, R.id.my_order_tv_to_be_evaluated, "field 'tvToBeEvaluated'", TextView.class);
    target.vToBeEvaluatedLine = Utils.findRequiredView(source, R.id.my_order_v_to_be_evaluated_line, "field 'vToBeEvaluatedLine'");
    target.llToBeEvaluated = Utils.findRequiredViewAsType(source, R.id.my_order_ll_to_be_evaluated, "field 'llToBeEvaluated'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.my_order_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // target was cleared on the first call, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its view tree. Any later use of these
    // fields in the activity throws NullPointerException.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.tvAll = null;
    target.vAllLine = null;
    target.llAll = null;
    target.tvPendingPayment = null;
    target.vPendingPaymentLine = null;
    target.llPendingPayment = null;
    target.tvToBeUsed = null;
    target.vToBeUsedLine = null;
    target.llToBeUsed = null;
    target.tvToBeEvaluated = null;
    target.vToBeEvaluatedLine = null;
    target.llToBeEvaluated = null;
    target.noDataLayout = null;
  }
}
