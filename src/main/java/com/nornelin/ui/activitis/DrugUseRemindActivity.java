/*
 * Lists the current user's medication alarm clocks and lets each one be switched on or off on the
 * server. initViews creates the backing list and the adapter, initListener attaches the adapter
 * and starts loading, and initData registers the row and toggle listeners. Both of those methods
 * use the adapter, so initViews has to run first. A toggle posts the new enable state, and the
 * local clock object changes only after the server accepts it.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornelin.R;
import com.nornelin.adapters.AlarmClockListAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.AlarmClockInfo;
import com.nornelin.callback.CheckedChangeListener;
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
 * 用药提醒：当前用户的服药闹钟列表，开关即时提交到服务器。未登录时服务器答 3001002，
 * 由 HttpClient 转到登录页。没有加载视图。
 */
public class DrugUseRemindActivity extends BaseActivity implements OnItemTouchListener, CheckedChangeListener {

    private RecyclerView recyclerView;
    private AlarmClockListAdapter adapter;
    /**
     * Shared with the adapter and only changed in place, so the adapter always sees the current
     * rows.
     */
    private List<AlarmClockInfo> alarmClocks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_use_remind;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.drug_use_remind_recyclerview);
        alarmClocks = new ArrayList<>();
        adapter = new AlarmClockListAdapter(this, alarmClocks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.drug_use_remind));
        recyclerView.setAdapter(adapter);
        // The request starts after the adapter is attached, so the first result can be shown as
        // soon as it arrives.
        loadAlarmClocks();
    }

    @Override
    protected void initData() {
        adapter.setItemClickListener(this);
        adapter.setToggleListener(this);
    }

    @Override
    public void onItemTouch(View v, int position) {
        // 没有闹钟详情页，点击不跳转
    }

    @Override
    public void onCheckedChange(boolean isChecked, int position) {
        // Maps the switch to 1 or 0 and takes the clock from alarmClocks by its position at the
        // time of the toggle.
        setClockEnable(alarmClocks.get(position), isChecked ? 1 : 0);
    }

    // 获取当前用户的闹钟列表
    private void loadAlarmClocks() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.clockListByUserIdUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<AlarmClockInfo> clocks = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), AlarmClockInfo.class);
                // If parsing yields null, the previous rows stay shown.
                if (null != clocks) {
                    alarmClocks.clear();
                    alarmClocks.addAll(clocks);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // 1、2 为没有数据
                if (1 == code || 2 == code) {
                    alarmClocks.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Other errors keep the current rows and only show the message.
                    ToastUtils.showLongToast(DrugUseRemindActivity.this, msg);
                }
            }
        });
    }

    // 打开或关闭闹钟
    private void setClockEnable(final AlarmClockInfo clock, final int enable) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        // The clock's own id identifies which alarm to change.
        params.put("id", clock.getId());
        params.put("enable", enable + "");
        HttpClient.getInstance(this).post(this, ApiUrls.setClockEnableUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The local state changes only on success; on failure the clock keeps its old
                // enable value.
                clock.setEnable(enable);
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(DrugUseRemindActivity.this, msg);
            }
        });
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
