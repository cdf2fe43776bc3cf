/*
 * Binds the search screen's views into fields of a SeachActivity and later releases them. The
 * constructor looks up each view by resource id inside the given root view, casts it to the
 * field's type and stores it straight into the activity's field. unbind then nulls the same
 * eighteen fields. The binding holds the activity in target between the two calls, and each
 * binding can be unbound only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.DeleteEditText;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.ui.widget.flowlayout.TagFlowLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Implements Unbinder so the owner can drop every view reference through one unbind call when the
 * views are no longer needed.
 */
public class SeachActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SeachActivity target;

  /**
   * Must run on the UI thread, and source must be a root whose subtree holds every id below.
   * Utils.findRequiredViewAsType throws, quoting the field description string, when an id is
   * missing or the view is of another type. A layout lacking any one of these views therefore
   * cannot be bound at all.
   */
  @UiThread
  public SeachActivity_ViewBinding(SeachActivity target, View source) {
    this.target = target;

    target.mSearchBackBtn = Utils.findRequiredViewAsType(source, R.id.search_back_btn, "field 'mSearchBackBtn'", ImageView.class);
    target.mLlToSearch = Utils.findRequiredViewAsType(source, R.id.ll_to_search, "field 'mLlToSearch'", LinearLayout.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mToSearch = Utils.findRequiredViewAsType(source, R.id.tv_to_search, "field 'mToSearch'", TextView.class);
    target.mDeSearch = Utils.findRequiredViewAsType(source, R.id.de_search, "field 'mDeSearch'", DeleteEditText.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mTvClear'", ImageView.class);
    target.mTvdrugTitle = Utils.findRequiredViewAsType(source, R.id.tv_drug_title, "field 'mTvdrugTitle'", TextView.class);
    target.mTclinikTitle = Utils.findRequiredViewAsType(source, R.id.t_clinik_title, "field 'mTclinikTitle'", TextView.class);
    // The two line views are only needed as plain View, so they are looked up without a type
    // check.
    target.mVdrugLine = Utils.findRequiredView(source, R.id.v_drug_line, "field 'mVdrugLine'");
    target.mVclinikLine = Utils.findRequiredView(source, R.id.v_clinik_line, "field 'mVclinikLine'");
    target.mRlClinik = Utils.findRequiredViewAsType(source, R.id.rl_clinik, "field 'mRlClinik'", RelativeLayout.class);
    target.mRlDrug = Utils.findRequiredViewAsType(source, R.id.rl_drug, "field 'mRlDrug'", RelativeLayout.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    // The drug list and its footer carry the ids swipe_target and swipe_load_more_footer, the
    // child ids the SwipeToLoadLayout library expects, so these are the views that layout drives;
    // the clinic list has its own id.
    target.recyclerViewDrug = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerViewDrug'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.search_history__swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.recyclerViewClinic = Utils.findRequiredViewAsType(source, R.id.search_history_recyclerview_clinic, "field 'recyclerViewClinic'", RecyclerView.class);
    target.llSearchTitle = Utils.findRequiredViewAsType(source, R.id.search_ll_search_title, "field 'llSearchTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated call fails at the check above. The local
    // copy keeps the activity reachable for the nulling below.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, even while the activity
    // object itself is still referenced.
    target.mSearchBackBtn = null;
    target.mLlToSearch = null;
    target.mTagFlowLayout = null;
    target.mToSearch = null;
    target.mDeSearch = null;
    target.mTvClear = null;
    target.mTvdrugTitle = null;
    target.mTclinikTitle = null;
    target.mVdrugLine = null;
    target.mVclinikLine = null;
    target.mRlClinik = null;
    target.mRlDrug = null;
    target.rlSearchHistory = null;
    target.recyclerViewDrug = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.recyclerViewClinic = null;
    target.llSearchTitle = null;
  }
}
