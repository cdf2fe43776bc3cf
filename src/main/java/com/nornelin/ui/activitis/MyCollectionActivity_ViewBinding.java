/*
 * Binds the two tab layouts of MyCollectionActivity, mLlYis and mLlCollectionAll, to their ids in
 * source, failing if either is missing or has another type. unbind nulls both fields and the
 * target, and it throws IllegalStateException if called a second time.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.mLlYis = Utils.findRequiredViewAsType(source, R.id.ll_collection_yis, "field 'mLlYis'", LinearLayout.class);
    target.mLlCollectionAll = Utils.findRequiredViewAsType(source, R.id.ll_collection_all, "field 'mLlCollectionAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlYis = null;
    target.mLlCollectionAll = null;
  }
}
