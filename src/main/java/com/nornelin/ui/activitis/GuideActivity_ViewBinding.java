/*
 * Binds GuideActivity's ViewPager and button from the layout and nulls both on unbind. A second
 * unbind throws because the target reference has already been cleared.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or the view has a different type.
    target.vpIntroduce = Utils.findRequiredViewAsType(source, R.id.vp_introduce, "field 'vpIntroduce'", ViewPager.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIntroduce = null;
    target.btnGo = null;
  }
}
