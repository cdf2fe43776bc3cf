/*
 * Base screen that, in onCreate, inflates the layout from getLayoutId, binds ButterKnife fields
 * and registers with NetStateMonitor. It then calls initViews, initView, initListener and
 * initData, in that order. onDestroy undoes the registration and the binding. Network events pass
 * through a chain of overridable methods: onNetworkStateChanged, then onNetStateChanged, then
 * onNetChanged, which calls onNetworkDisconnected only for NetType.NONE, so a subclass may hook in
 * at any level. The remaining methods are shared helpers for the title bar, starting activities,
 * hiding the keyboard and toggling visibility.
 */
package com.nornelin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.callback.NetworkStateListener;
import com.nornelin.netstate.NetStateMonitor;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面基类：加载布局、绑定控件，依次调用 initViews → initListener → initData，
 * 并提供标题栏、界面跳转、软键盘等公共方法
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, NetworkStateListener {

    /**
     * Set to the activity itself at the start of onCreate and null before that, so code that runs
     * earlier should use getContext instead.
     */
    protected Context context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        NetStateMonitor.register(this);
        // All four hooks run after binding, so subclasses can use bound view fields in any of
        // them; initViews and initView are both called, one after the other.
        initViews();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate, so the monitor stops calling this activity
        // once it is destroyed.
        NetStateMonitor.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public String getPageTitle() {
        return null;
    }

    /**
     * Defaults to the subclass's simple class name, e.g. "MainActivity" for a class of that name.
     */
    public String getPageTag() {
        return getClass().getSimpleName();
    }

    public View getLoadingView() {
        return null;
    }

    public View getLoadingTargetView() {
        return null;
    }

    public int getPageState() {
        return 0;
    }

    public String getEmptyText() {
        return "";
    }

    public int getEmptyImageRes() {
        return 0;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {
        onNetStateChanged(event);
    }

    public void onNetStateChanged(NetStateMonitor.NetStateEvent event) {
        onNetChanged(event.getNetType());
    }

    public void onNetChanged(NetStateMonitor.NetType type) {
        // Only NONE triggers a callback; any other network type is ignored at this level.
        if (type == NetStateMonitor.NetType.NONE) {
            onNetworkDisconnected();
        }
    }

    public void onNetworkDisconnected() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏：设置标题，左侧返回键关闭界面
     */
    protected void initTitleBar(String title) {
        initTitleBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
    }

    protected void initTitleBar(View.OnClickListener back, String title) {
        // A layout without this view gets no back listener, but its title is still set if the
        // title text view exists.
        View left = findViewById(R.id.titlebar_rl_left);
        if (left != null) {
            left.setOnClickListener(back);
        }
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        TextView titleView = findViewById(R.id.titlebar_txt_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the target without extras.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Uses the edit text's window token, so the keyboard only closes while the edit text
            // is attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        // GONE also frees the view's layout space, unlike INVISIBLE; the view must not be null.
        view.setVisibility(View.GONE);
    }

    /**
     * Returns the activity itself, the same object later stored in context, but it is usable
     * before onCreate runs.
     */
    protected Context getContext() {
        return this;
    }
}
