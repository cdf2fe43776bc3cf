package com.nornelin.ui.activitis;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

/**
 * 关于我们：显示当前版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListener() {
        initTitleBar("关于我们");
    }

    @Override
    protected void initData() {
        try {
            ((TextView) findViewById(R.id.about_us_tv_version)).setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }
}
