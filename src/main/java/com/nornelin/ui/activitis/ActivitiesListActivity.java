package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ActivitiesListAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表：某个分类（cat_id）或某个门诊（clinicId）的全部活动
 */
public class ActivitiesListActivity extends BaseActivity implements OnItemTouchListener {

    @BindView(R.id.activities_list_recyclerview)
    RecyclerView recyclerView;

    private List<ActivityListInfo> activityList = new ArrayList<>();
    private ActivitiesListAdapter adapter;
    private String title = "";
    private String catId = "0";
    private String typeId = "0";
    private String clinicId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_list;
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            title = extras.getString("title", "");
            catId = extras.getString("cat_id", "0");
            typeId = extras.getString("typeId", "0");
            clinicId = extras.getString("clinicId", "0");
        }
        adapter = new ActivitiesListAdapter(this, activityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initListener() {
        initTitleBar(title);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadActivities();
    }

    /**
     * 请求活动列表
     */
    private void loadActivities() {
        if (TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))) {
            ToastUtils.showLongToast(this, "error--未定位");
            return;
        }
        CitySelectorBean cityInfo = JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", catId);
        params.put("type_id", typeId);
        params.put("clinic_id", clinicId);
        params.put("page", "0");
        params.put("entry_count", "999");
        params.put("region_id", "" + cityInfo.getId());
        HttpClient.getInstance(this).post(this, ApiUrls.activityListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ActivityListInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ActivityListInfo.class);
                activityList.clear();
                if (list != null) {
                    activityList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ActivitiesListActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", activityList.get(position).getId() + "");
        // 从门诊进入时，详情页不再链接回门诊
        bundle.putBoolean("showArrow", "0".equals(clinicId));
        openActivity(ActivityDetailActivity.class, bundle);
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
    public void onRetry() {

    }
}
