/*
 * Lists the user's saved receiving addresses, fetched in one request by loadAddresses, and marks
 * the row whose id matches currentAddressId as selected. Started with type 2, the screen returns
 * the tapped address to its caller as the activity result. The title-bar text opens the
 * add-or-edit screen for a new address, and a long press opens it for the pressed one. DeleteEvent
 * codes posted through EventBus trigger a reload, and one of them first clears the current
 * selection.
 */
package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.MyReceivingAddressAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ReceivingAddressInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.DeleteEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收货地址
 */

public class MyReceivingAddressActivity extends BaseActivity implements OnItemTouchListener, OnItemLongClickListener {

    @BindView(R.id.my_receiving_address_nodatalayout)
    NoDataLayout noDataLayout;
    @BindView(R.id.titlebar_txt_right)
    TextView tvAdd;
    @BindView(R.id.my_receiving_address_recyclerview)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.my_receiving_address_nestedscrollview)
    NestedScrollView nestedScrollView;

    private MyReceivingAddressAdapter adapter;
    private List<ReceivingAddressInfo> addresses;

    private Intent intent;

    /**
     * Read from the "type" extra, default 3. Only 2 makes a tap return an address, and the adapter
     * also receives the value.
     */
    private int selectMode = 3;
    /**
     * Read from the "addressId" extra. An empty string means no row is marked.
     */
    private String currentAddressId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_receiving_address;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        if (intent.getExtras() != null) {
            selectMode = intent.getExtras().getInt("type", 3);
            currentAddressId = intent.getExtras().getString("addressId", "");
        }
        addresses = new ArrayList<>();
        adapter = new MyReceivingAddressAdapter(this, addresses, selectMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside a NestedScrollView, so its own nested scrolling is off and the
        // outer view does all the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        EventBus.getDefault().register(this);
        recyclerView.setEmptyView(nestedScrollView, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_address, getResources().getString(R.string.address_no_data));
        // The title bar's right-hand text serves as the add button.
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText(getResources().getString(R.string.add_receiving_address));
    }


    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.my_receiving_address));
        recyclerView.setAdapter(adapter);
        // The whole list comes in one request, with no paging.
        loadAddresses();
    }

    @Override
    protected void initData() {
        super.initData();
        tvAdd.setOnClickListener(this);
        adapter.setItemClickListener(this);
        // This activity handles both item taps and edit requests from the adapter.
        adapter.setEditListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_txt_right:
                Bundle bundle = new Bundle();
                // Passes the id in effect so the add screen knows which address is currently
                // chosen.
                bundle.putString("currentAddressId", currentAddressId);
                openActivity(AddOrUpdateReceivingAddressActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        // 1600 reloads with the current mark. 1601 clears the marked id first, so no row is marked
        // after the reload.
        if (event.getCode() == 1600) {
            loadAddresses();
        } else if(event.getCode() == 1601){
            currentAddressId = "";
            loadAddresses();
        }
    }

    @Override
    public void onItemTouch(View v, int pos) {
        // In select mode the chosen address is returned to the caller
        if (2 == selectMode) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("receivingAddressInfo", addresses.get(pos));
            // The launching intent is reused as the result, so the extras it arrived with go back
            // along with the chosen address.
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        // A long press opens the same screen as the add button, but with the pressed address and
        // the current id.
        Bundle bundle = new Bundle();
        bundle.putSerializable("receivingAddressInfo", addresses.get(pos));
        bundle.putString("currentAddressId", currentAddressId);
        openActivity(AddOrUpdateReceivingAddressActivity.class, bundle);
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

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


    /**
     * Fetches all addresses for the stored token and refills the shared list in place. Example:
     * with currentAddressId "12" and ids "7" and "12" returned, only the second row gets
     * hasSelected true.
     */
    private void loadAddresses() {
        Map<String, String> parametrMap = new HashMap<>();
        parametrMap.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.addressListUrl, parametrMap, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                String address = JsonUtil.getJsonValue(data, "list");
                List<ReceivingAddressInfo> currentPageOrders = JsonUtil.fromJsonList(address, ReceivingAddressInfo.class);

                // A null parse result leaves the current rows untouched. New rows are freshly
                // parsed, so marks from an earlier load do not carry over.
                if (null != currentPageOrders) {
                    addresses.clear();
                    addresses.addAll(currentPageOrders);
                    if(!TextUtils.isEmpty(currentAddressId)){
                        //如果当前地址不为空，选中
                        for(int i = 0; i < addresses.size(); i++){
                            // Only the first matching row is marked, because the loop stops there.
                            if(currentAddressId.equals(addresses.get(i).getId())){
                                addresses.get(i).setHasSelected(true);
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // Codes 1 and 2 empty the list. Any other code shows the message and keeps the
                // rows.
                if (1 == code || 2 == code) {
                    addresses.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLongToast(MyReceivingAddressActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
