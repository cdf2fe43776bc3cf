/*
 * Binds PicViewerActivity's two annotated fields. The constructor finds each required view by id
 * inside source and casts it to the field's type; unbind clears the fields and the target, so a
 * second unbind throws.
 */
package com.nornelin.ui.widget.pictureivewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class PicViewerActivity_ViewBinding implements Unbinder {
  private PicViewerActivity target;

  @UiThread
  public PicViewerActivity_ViewBinding(PicViewerActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pic_viewer_vp, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.pic_viewer_tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;
  }
}
