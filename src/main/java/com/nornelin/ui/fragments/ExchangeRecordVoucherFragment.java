/*
 * Lists exchange orders page by page at ten per request, for the exchange type passed in the
 * fragment arguments. Pull-to-refresh is off. onLoadMore advances page and calls requestData,
 * whose callback appends results or steps the page back on failure. exchangeType is read in
 * initData just before the first request and is sent with every request, so the arguments need an
 * "exchangeType" entry. Tapping a row opens ExchangeRecordVoucherDetailsActivity with the order id
 * and position.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ExchangeRecordVoucherAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.ExchangeRecordListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.ui.activitis.ExchangeRecordVoucherDetailsActivity;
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

public class ExchangeRecordVoucherFragment extends BaseFragment implements OnItemTouchListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.exchange_record_voucher_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    private Activity activity;
    private ExchangeRecordVoucherAdapter adapter;
    private List<ExchangeRecordListInfo> records;
    /**
     * Taken from the "exchangeType" argument and sent as exchange_type. It stays null until
     * initData runs.
     */
    private String exchangeType;

    private int page = 0;
    /**
     * Stays 0 until the first load-more, so the initial request does not stop the footer spinner.
     */
    private int loadType;
    /**
     * Stays false until a full page of ten arrives, so a short first page leaves load-more closed.
     */
    private boolean canLoadMore;

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        activity = getActivity();
        records = new ArrayList<>();
        adapter = new ExchangeRecordVoucherAdapter(activity, records);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Read before requestData, so the first request already carries the exchange type.
        exchangeType = getArguments().getString("exchangeType");
        requestData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record_voucher;
    }

    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", records.get(position).getOrder_id());
        bundle.putInt("position", position);
        openActivity(ExchangeRecordVoucherDetailsActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            loadType = 2;
            // The page moves forward before the request, and onError moves it back on most
            // failures.
            page++;
            requestData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void requestData() {
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("entry_count", "10");
        data.put("token", PreferenceHelper.getToken(activity));
        data.put("order_status", "-1");
        data.put("pay_status", "-1");
        data.put("shipping_status", "-1");
        data.put("exchange_type", exchangeType);
        HttpClient.getInstance(activity).post(activity, ApiUrls.exchangeOrderListUrl, data, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ExchangeRecordListInfo> recordLists = (List<ExchangeRecordListInfo>) JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ExchangeRecordListInfo.class);
                if (2 == loadType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An empty reply after page 0 ends paging. Otherwise, a reply under ten items is
                // the last page, and any items are still appended: for example, 4 items on page 1
                // are added and paging stops.
                if ((recordLists == null || recordLists.size() == 0) && page != 0) {
                    canLoadMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    if (recordLists == null || recordLists.size() < 10) {
                        canLoadMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else
                        canLoadMore = true;

                    if (recordLists != null)
                        records.addAll(recordLists);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                // A toast is shown for every error. Codes 1 and 2 close paging and the footer, and
                // other codes roll the page back unless it is already 0.
                ToastUtils.showLongToast(activity, msg);
                if (code == 1 || code == 2) {
                    canLoadMore = false;
                    if (2 == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    if (2 == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (page == 0) {
                        return;
                    }
                    page--;
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }
}
