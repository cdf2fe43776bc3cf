/*
 * Shows a list of activities handed over in the launching Intent, with no network request.
 * initViews reads the title and the serialized list from the extras and builds the adapter over
 * that list. initListener sets the title bar and attaches the adapter, and initData registers this
 * screen as the row listener. Tapping a row opens ActivityDetailActivity with that row's id, so
 * the list given to the adapter and the one indexed in onItemTouch must be the same instance.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ActivitiesListAdapter;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.netstate.NetStateMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class ExcessActivitiesActivity extends BaseActivity implements OnItemTouchListener {

    @BindView(R.id.excess_activities_recyclerview)
    RecyclerView recyclerView;

    private List<ActivityListInfo> activityList;
    private ActivitiesListAdapter adapter;
    private String typeName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excess_activities;
    }

    @Override
    protected void initViews() {
        activityList = new ArrayList<>();
        // Without extras, the list stays empty and the title stays the empty string.
        if (getIntent().getExtras() != null) {
            typeName = getIntent().getExtras().getString("typeName", "");
            activityList = (List<ActivityListInfo>) getIntent().getExtras().getSerializable("activityListInfoList");
        }
        adapter = new ActivitiesListAdapter(this, activityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(typeName);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Row taps are delivered to onItemTouch below.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public String getPageTitle() {
        return null;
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
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the id into text as putString needs, e.g. 42 becomes "42".
        bundle.putString("id", activityList.get(position).getId() + "");
        openActivity(ActivityDetailActivity.class, bundle);
    }

    @Override
    public void onRetry() {

    }
}
