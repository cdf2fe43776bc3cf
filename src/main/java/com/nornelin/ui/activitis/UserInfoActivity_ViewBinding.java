/*
 * Connects a UserInfoActivity to its layout. The constructor finds the back button, the avatar
 * view, three value labels and four clickable rows in the root view by id and expected type and
 * writes them into the activity's fields; unbind sets the same nine fields back to null. The
 * constructor must run before the activity uses any of these fields, since they start out null.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of another type, stops binding with an exception whose
    // message names the field in the quoted string.
    target.tv_user_info_back = Utils.findRequiredViewAsType(source, R.id.tv_user_info_back, "field 'tv_user_info_back'", ImageView.class);
    target.simpleDraweeViewHead = Utils.findRequiredViewAsType(source, R.id.user_info_simpledraweeview_head, "field 'simpleDraweeViewHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_tv_birthday, "field 'tvBirthday'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.user_info_rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.user_info_rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.user_info_rl_name, "field 'rlName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_info_back = null;
    target.simpleDraweeViewHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.rlHead = null;
    target.rlSex = null;
    target.rlBirthday = null;
    target.rlName = null;
  }
}
