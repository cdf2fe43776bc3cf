/*
 * Connects InviteFriendActivity's five annotated view fields to views by id when created, and
 * nulls them on unbind.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the text
    // names the field for that error.
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.invite_friend_btn_invite_friend, "field 'btnInvite'", Button.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.invite_friend_img_qr, "field 'imgCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.invite_friend_tv_name, "field 'tvName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.invite_friend_scrollview, "field 'scrollView'", ScrollView.class);
    // The shared title-bar id titlebar_txt_right is bound to the activity-description text.
    target.tvActivityDescription = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'tvActivityDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Only one unbind is allowed, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInvite = null;
    target.imgCode = null;
    target.tvName = null;
    target.scrollView = null;
    target.tvActivityDescription = null;
  }
}
