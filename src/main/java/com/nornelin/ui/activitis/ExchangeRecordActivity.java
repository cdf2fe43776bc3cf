/*
 * Shows the user's gift exchange records as a paged list and can switch to a separately loaded
 * voucher list. The gift list starts at page 0 in initListener and grows one page of 10 at a time
 * through onLoadMore. The fields page, hasMore and loadType are shared between onLoadMore and the
 * request callbacks to decide when to stop and which spinner to end. Tapping a record opens its
 * detail screen with the order id and list position, and status changes arriving over EventBus are
 * applied in place to recordList. Registration in initViews is paired with unregistration in
 * onDestroy.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ExchangeRecordGiftAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragmentActivity;
import com.nornelin.bean.ExchangeRecordListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.ValueEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.fragments.ExchangeRecordVoucherFragment;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换礼品记录；“优惠券”标签显示 ExchangeRecordVoucherFragment（兑换的券）
 */

public class ExchangeRecordActivity extends BaseFragmentActivity implements OnItemTouchListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.exchange_record_gift_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    private ExchangeRecordGiftAdapter adapter;
    private List<ExchangeRecordListInfo> recordList;
    /**
     * Zero-based page index sent as "page"; onLoadMore advances it before requesting, and onError
     * steps it back on a retryable failure.
     */
    private int page = 0;
    /**
     * loadType is switched to loadMoreType by onLoadMore, and the callbacks end the load-more
     * spinner only in that mode.
     */
    private final int refreshType = 1, loadMoreType = 2;
    private int loadType = refreshType;
    /**
     * Cleared once a response returns fewer than 10 records or a paging-ending error arrives;
     * while it is false, onLoadMore sends no request.
     */
    private boolean hasMore = true;
    /**
     * Created on the first voucher tab click and reused after that, so its list is set up only
     * once.
     */
    private ExchangeRecordVoucherFragment voucherFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initViews() {
        recordList = new ArrayList<>();
        adapter = new ExchangeRecordGiftAdapter(this, recordList);
        // Needed for onEventMainThread to receive ValueEvents; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.exchange_record));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void initData() {
        super.initData();
        //禁用下拉刷新
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setItemClickListener(this);
        findViewById(R.id.exchange_record_tv_gift).setOnClickListener(this);
        findViewById(R.id.exchange_record_tv_voucher).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // 切换礼品/优惠券：优惠券列表第一次打开时加载
        boolean voucher = view.getId() == R.id.exchange_record_tv_voucher;
        if (voucher && voucherFragment == null) {
            // The voucher fragment is given exchangeType "2", while the gift request in
            // loadRecords uses exchange_type "1".
            voucherFragment = new ExchangeRecordVoucherFragment();
            Bundle args = new Bundle();
            args.putString("exchangeType", "2");
            voucherFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.exchange_record_fl_voucher, voucherFragment).commit();
        }
        // Any id other than the voucher tab, the gift tab included, shows the gift list; the two
        // containers and the two tab colors are set as a pair, with the selected tab getting
        // color_333333 and the other color_999999.
        swipeToLoadLayout.setVisibility(voucher ? View.GONE : View.VISIBLE);
        findViewById(R.id.exchange_record_fl_voucher).setVisibility(voucher ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.exchange_record_tv_gift)).setTextColor(ContextCompat.getColor(this, voucher ? R.color.color_999999 : R.color.color_333333));
        ((TextView) findViewById(R.id.exchange_record_tv_voucher)).setTextColor(ContextCompat.getColor(this, voucher ? R.color.color_333333 : R.color.color_999999));
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }

    private void loadRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The page size of 10 must match the size check in onSuccess, which treats a shorter page
        // as the last one.
        map.put("entry_count", "10");
        map.put("token", PreferenceHelper.getToken(this));
        map.put("order_status", "-1");
        map.put("pay_status", "-1");
        map.put("shipping_status", "-1");
        map.put("exchange_type", "1");
        HttpClient.getInstance(this).post(this, ApiUrls.exchangeOrderListUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ExchangeRecordListInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ExchangeRecordListInfo.class);
                if (loadMoreType == loadType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // && binds tighter than ||, so this branch runs for a null list or for an empty
                // page after the first; an empty first page falls to else, where its size 0 < 10
                // ends paging and adds nothing.
                if (list == null || list.size() == 0 && page != 0) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // E.g. 10 records keep hasMore true for the next onLoadMore; 7 records end
                    // paging after they are shown.
                    if (list.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    // Records are appended, since each call fetches the page after the last one
                    // loaded.
                    recordList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ExchangeRecordActivity.this, msg);
                // Codes 1 and 2 end paging for good. Any other error after page 0 undoes
                // onLoadMore's page++, so the same page is asked for again, and ends the spinner.
                if (1 == code || 2 == code) {
                    hasMore = false;
                    if (loadMoreType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                } else if (page != 0) {
                    page--;
                    if (loadMoreType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }


    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        // This is an index into recordList, which the adapter shows in the same order.
        bundle.putString("order_id", recordList.get(position).getOrder_id());
        bundle.putInt("position", position);
        openActivity(ExchangeRecordGiftDetailsActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadType = loadMoreType;
            page++;
            loadRecords();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueEvent event) {
        // The event value is used as an index into recordList, and the code picks which status
        // fields are overwritten; for 1803 the row is removed, which shifts later rows down by
        // one. The adapter is refreshed afterwards in every case, even for an unknown code.
        if (event.getCode() == 1801) {
            recordList.get(event.getValue()).setShipping_status("6");
            recordList.get(event.getValue()).setOrder_status("5");
        } else if (event.getCode() == 1802) {
            recordList.get(event.getValue()).setOrder_status("2");
        } else if (event.getCode() == 1803) {
            recordList.remove(event.getValue());
        } else if (event.getCode() == 1804) {
            recordList.get(event.getValue()).setPay_status("2");
            recordList.get(event.getValue()).setShipping_status("0");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
