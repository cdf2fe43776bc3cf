package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.base.BaseFragment;
import com.nornelin.base.BaseFragmentActivity;
import com.nornelin.config.UserLocation;
import com.nornelin.event.LoginEvent;
import com.nornelin.event.RefreshEvent;
import com.nornelin.ui.fragments.ClinicFragment;
import com.nornelin.ui.fragments.HomeFragment;
import com.nornelin.ui.fragments.MessageFragment;
import com.nornelin.ui.fragments.UserFragment;
import com.nornelin.util.PreferenceHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主界面：首页、诊所、消息、我的 四个标签
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private final BaseFragment[] fragments = new BaseFragment[4];
    private final int[] tabIds = {R.id.main_rb_home, R.id.main_rb_clinic, R.id.main_rb_message, R.id.main_rb_user};
    private RadioGroup rgTabs;
    private TextView tvUnread;
    private int currentTab = -1;

    /**
     * 云信最近联系人变化（收到或保存消息、会话已读）时刷新消息标签的联系人和未读数
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            EventBus.getDefault().post(new RefreshEvent(2601));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        rgTabs = findViewById(R.id.main_rg_tabs);
        tvUnread = findViewById(R.id.main_tv_unread);
        rgTabs.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // 通知跳转时 mine 为 true，打开“我的”
        boolean mine = extras != null && extras.getBoolean("mine", false);
        rgTabs.check(tabIds[mine ? 3 : 0]);
    }

    /**
     * 已登录时消息标签页从启动（或登录回来）起就在，隐藏着：推送和新消息的未读数才能显示在角标上
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fragments[2] == null && PreferenceHelper.isOnlineStatus(this)) {
            fragments[2] = createTab(2);
            getSupportFragmentManager().beginTransaction().add(R.id.main_fl_content, fragments[2])
                    .hide(fragments[2]).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private BaseFragment createTab(int index) {
        switch (index) {
            case 1:
                return new ClinicFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 2800 未读数变化，2802 登录过期，2803 首页“找诊所”切换到诊所标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        switch (event.getCode()) {
            case 2800:
                showUnread(UserLocation.totalUnreadCount + UserLocation.noticeUnreadCount);
                break;
            case 2802:
                showUnread(0);
                break;
            case 2803:
                rgTabs.check(R.id.main_rb_clinic);
                break;
        }
    }

    private void showUnread(int count) {
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 首页扫一扫经 ActivityCompat 向本界面申请权限（11003/11004），结果交回当前标签页
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode >> 16) == 0 && getCurrentFragment() != null) {
            getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 当前显示的标签页
     */
    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }
}
