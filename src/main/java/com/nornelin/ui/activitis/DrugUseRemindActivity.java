package com.nornelin.ui.activitis;

import android.view.View;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

/**
 * A static screen that only inflates activity_drug_use_remind. Every hook is empty, the title is
 * empty, and there is no loading view.
 */
public class DrugUseRemindActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_use_remind;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }
}
