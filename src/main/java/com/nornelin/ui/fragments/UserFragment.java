/*
 * Shows the account screen in one of two states chosen by the stored online flag from
 * PreferenceHelper: a login/register prompt with zeroed counters, or the profile (avatar, name,
 * points, coupon count) read from UserLocation and PreferenceHelper. initData makes the fragment
 * the click listener for every menu row, and onClick opens the matching screen, or LoginActivity
 * when the user is offline. Other parts of the app post StartupEvent codes 1500 to 1504, and each
 * code reruns either the whole login-state refresh or a single field refresh. The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroyView, so initViews
 * registers it again when the view is rebuilt.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseFragment;
import com.nornelin.config.UserLocation;
import com.nornelin.event.StartupEvent;
import com.nornelin.ui.activitis.CouponActivity;
import com.nornelin.ui.activitis.ElectronicMedicalRecordActivity;
import com.nornelin.ui.activitis.FeedBackActivity;
import com.nornelin.ui.activitis.IntegrationActivity;
import com.nornelin.ui.activitis.InviteFriendActivity;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.activitis.MyCollectionActivity;
import com.nornelin.ui.activitis.MyEvaluateActivity;
import com.nornelin.ui.activitis.MyOrderActivity;
import com.nornelin.ui.activitis.UserInfoActivity;
import com.nornelin.ui.activitis.UserSetActivity;
import com.nornelin.util.ImageUtils;
import com.nornelin.util.PreferenceHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

	/**
	 * Set in initViews and passed as the Context for every PreferenceHelper call.
	 */
	private Activity				activity;

	@BindView(R.id.miv_bingli)
	RelativeLayout					bingli;
	@BindView(R.id.user_ll_coupon)
	LinearLayout					llCoupon;
	@BindView(R.id.user_ll_integral)
	LinearLayout					mLlJifen;						// 积分
	@BindView(R.id.miv_order)
	public RelativeLayout			mIvOrder;						// 订单
	@BindView(R.id.miv_pinjia)
	public RelativeLayout			mPinJia;						// 评价
	@BindView(R.id.miv_collect)
	public RelativeLayout			mCollect;						// 收藏
	@BindView(R.id.miv_invite)
	public RelativeLayout			mIvInvite;						// 邀请
	@BindView(R.id.miv_feedback)
	public RelativeLayout			mFeedBack;						// 反馈
	@BindView(R.id.iv_set)
	public ImageView				mIvSet;							// 设置
	@BindView(R.id.user_tv_integral)
	TextView						tvIntegral;
	@BindView(R.id.user_simpledraweeview_head)
	SimpleDraweeView				simpledraweeviewHead;
	@BindView(R.id.user_tv_login_register)
	TextView						tvLoginRegister;
	@BindView(R.id.user_ll_modify_personal_information)
	LinearLayout					llModifyPersonalInformation;
	@BindView(R.id.user_tv_name)
	TextView						tvName;
	@BindView(R.id.user_tv_coupon_num)
	TextView						tvCouponNum;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	@Override
	public View getLoadingView() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user;
	}

	@Override
	protected void initViews(View rootView) {
		activity = getActivity();
		// EventBus throws if the same subscriber registers twice, so the check avoids that on the
		// first view creation, when onCreate has already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void initListener() {
		// Depends on activity having been set by initViews, because refreshLoginState reads the
		// online flag through it.
		refreshLoginState();
	}

	@Override
	protected void initData() {
		// All eleven views share this one listener; onClick tells them apart by view id.
		mLlJifen.setOnClickListener(this);
		mIvOrder.setOnClickListener(this);
		mPinJia.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		mIvInvite.setOnClickListener(this);
		mFeedBack.setOnClickListener(this);
		mIvSet.setOnClickListener(this);
		bingli.setOnClickListener(this);
		tvLoginRegister.setOnClickListener(this);
		llCoupon.setOnClickListener(this);
		llModifyPersonalInformation.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every tap goes to LoginActivity while the user is offline, so the switch below runs only
		// for a logged-in user.
		if (!PreferenceHelper.isOnlineStatus(activity)) {
			openActivity(LoginActivity.class);
			return;
		}
		switch (v.getId()) {
			case R.id.iv_set:
				openActivity(UserSetActivity.class);
				break;
			case R.id.user_ll_coupon:
				openActivity(CouponActivity.class);
				break;
			case R.id.user_ll_integral:
				openActivity(IntegrationActivity.class);
				break;
			case R.id.miv_order:
				openActivity(MyOrderActivity.class);
				break;
			case R.id.miv_pinjia:
				openActivity(MyEvaluateActivity.class);
				break;
			case R.id.miv_collect:
				openActivity(MyCollectionActivity.class);
				break;
			case R.id.miv_invite:
				openActivity(InviteFriendActivity.class);
				break;
			case R.id.miv_feedback:
				openActivity(FeedBackActivity.class);
				break;
			case R.id.user_ll_modify_personal_information:
				openActivity(UserInfoActivity.class);
				break;
			case R.id.miv_bingli:
				openActivity(ElectronicMedicalRecordActivity.class);
				break;
			case R.id.user_tv_login_register:
				openActivity(LoginActivity.class);
				break;
			default:
				break;
		}

	}

	/**
	 * Fills the four profile fields; only the online branch of refreshLoginState calls it, while
	 * events 1501 to 1504 call the single parts.
	 */
	private void refreshViews() {
		refreshAvatar();
		refreshIntegral();
		refreshName();
		refreshCouponNum();
	}

	private void refreshAvatar() {
		ImageUtils.loadImage(UserFragment.this.simpledraweeviewHead, UserLocation.headUrl);
	}

	private void refreshName() {
		tvName.setText(UserLocation.userName);
	}

	private void refreshIntegral() {
		// Appending "" turns the score into a String before display.
		tvIntegral.setText(PreferenceHelper.getScore(activity) + "");
	}

	private void refreshCouponNum() {
		tvCouponNum.setText(UserLocation.couponsNum);
	}

	private void refreshLoginState() {
		// The online branch shows the edit-profile row and the name, hides the login prompt and
		// loads the values. The offline branch reverses the visibility and sets both counters to
		// "0".
		if (PreferenceHelper.isOnlineStatus(activity)) {
			llModifyPersonalInformation.setVisibility(View.VISIBLE);
			tvLoginRegister.setVisibility(View.GONE);
			tvName.setVisibility(View.VISIBLE);
			refreshViews();
		} else {
			llModifyPersonalInformation.setVisibility(View.GONE);
			tvLoginRegister.setVisibility(View.VISIBLE);
			simpledraweeviewHead.setImageURI(Uri.parse(""));
			tvName.setVisibility(View.GONE);
			tvIntegral.setText("0");
			tvCouponNum.setText("0");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here, rather than in onDestroy, stops events from reaching the refresh
		// methods while the view and its bound fields are gone.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * MAIN delivery runs the refresh methods on the UI thread whatever thread posted the event.
	 * For example, code 1503 only resets the points text; codes outside 1500 to 1504 are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(StartupEvent event) {
		switch (event.getCode()) {
			case 1500:
				refreshLoginState();
				break;
			case 1501:
				refreshAvatar();
				break;
			case 1502:
				refreshName();
				break;
			case 1503:
				refreshIntegral();
				break;
			case 1504:
				refreshCouponNum();
				break;
			default:
				break;
		}
	}
}
