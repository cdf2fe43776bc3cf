package com.nornelin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.callback.NetworkStateListener;
import com.nornelin.netstate.NetStateMonitor;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 承载 Fragment 的界面基类，流程同 BaseActivity
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, NetworkStateListener {

    protected Context context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        NetStateMonitor.register(this);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        NetStateMonitor.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public String getPageTitle() {
        return null;
    }

    public View getLoadingView() {
        return null;
    }

    public int getPageState() {
        return 0;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏：设置标题，左侧返回键关闭界面
     */
    protected void initTitleBar(String title) {
        View left = findViewById(R.id.titlebar_rl_left);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView titleView = findViewById(R.id.titlebar_txt_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected Context getContext() {
        return this;
    }
}
