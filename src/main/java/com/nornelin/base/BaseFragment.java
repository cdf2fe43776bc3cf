/*
 * Base fragment whose onCreateView inflates getLayoutId into the container without attaching it
 * and binds ButterKnife to that root. It then calls initViews(root), initData and initListener, in
 * that order, before returning the root. The binding is released in onDestroy. The open methods
 * start activities through the host activity.
 */
package com.nornelin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件，依次调用 initViews → initData → initListener
 * （MessageFragment 在 initData 里设置侧滑监听，须在 initListener 的 setAdapter 之前）
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout parameters.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binds against root, since a fragment has no view hierarchy of its own to search.
        unbinder = ButterKnife.bind(this, root);
        initViews(root);
        initData();
        initListener();
        return root;
    }

    /** 视图随 Fragment 销毁才解绑：切换 Tab 时被替换的 Fragment 仍可能收到未完成请求的回调 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the same binding is never unbound twice.
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews(View root) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public View getLoadingView() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        // getActivity() returns null while the fragment is detached, so these methods are meant to
        // be called only while it is attached.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void jumpToActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        // Starts without extras; the result is delivered to this fragment's onActivityResult.
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}
