/*
 * Lists exchange orders with exchange_type 1, page by page at ten per request. Pull-to-refresh is
 * switched off, so only load-more drives paging. onLoadMore advances page before calling
 * requestData, and the callback either appends the results or steps page back on failure. Tapping
 * a row opens ExchangeRecordGiftDetailsActivity with the order id and the row position. EventBus
 * events delivered on the main thread then edit or drop the record at a given position. The
 * fragment registers with EventBus in initViews and unregisters in onDestroyView.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ExchangeRecordGiftAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.ExchangeRecordListInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.ValueEvent;
import com.nornelin.ui.activitis.ExchangeRecordGiftDetailsActivity;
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

public class ExchangeRecordGiftFragment extends BaseFragment implements OnItemTouchListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.exchange_record_gift_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    private Activity activity;
    private ExchangeRecordGiftAdapter adapter;
    private List<ExchangeRecordListInfo> records;

    /**
     * Zero-based page. onLoadMore moves it forward before the request, and onError moves it back
     * on most failures.
     */
    private int page = 0;
    /**
     * Starts at 0, so the first load from initData leaves the footer spinner alone. It is set to 2
     * once a load-more begins and is not reset afterwards.
     */
    private int loadType;
    /**
     * Stays false until a reply holds a full page of ten, so load-more remains closed if the first
     * page is short.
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
        adapter = new ExchangeRecordGiftAdapter(activity, records);
        // Registration pairs with the unregister in onDestroyView. onEventMainThread needs records
        // and adapter, which are created just above.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // With refresh disabled, records only grows by appends or changes through events; nothing
        // in this class clears it.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record_gift;
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            loadType = 2;
            // The page is advanced here, before requestData, which only sends the current value.
            page++;
            requestData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", records.get(position).getOrder_id());
        // onEventMainThread also treats event values as positions in records, so both rely on the
        // list order staying fixed while the details screen is open.
        bundle.putInt("position", position);
        openActivity(ExchangeRecordGiftDetailsActivity.class, bundle);
    }

    private void requestData() {
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("entry_count", "10");
        data.put("token", PreferenceHelper.getToken(activity));
        // The status filters are sent as -1 and the exchange type is fixed at 1 for every request.
        data.put("order_status", "-1");
        data.put("pay_status", "-1");
        data.put("shipping_status", "-1");
        data.put("exchange_type", "1");
        HttpClient.getInstance(activity).post(activity, ApiUrls.exchangeOrderListUrl, data, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ExchangeRecordListInfo> recordLists = (List<ExchangeRecordListInfo>) JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ExchangeRecordListInfo.class);
                if (2 == loadType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An empty reply after page 0 ends paging. Otherwise, a reply under ten items is
                // the last page, and any items are appended before redrawing.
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
                // Every error code shows the server message first. Codes 1 and 2 then close paging
                // and the footer. Other codes roll page back: a failed page 3 returns page to 2,
                // so the next load-more retries page 3. Page 0 is left unchanged.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueEvent valueEvent) {
        // Each code edits the record at index getValue(). 1801 and 1804 each set two status
        // fields, 1802 sets one, and 1803 removes the row; any other code only redraws.
        if (valueEvent.getCode() == 1801) {
            records.get(valueEvent.getValue()).setShipping_status("6");
            records.get(valueEvent.getValue()).setOrder_status("5");
        } else if (valueEvent.getCode() == 1802) {
            records.get(valueEvent.getValue()).setOrder_status("2");
        } else if (valueEvent.getCode() == 1803) {
            records.remove(valueEvent.getValue());
        } else if (valueEvent.getCode() == 1804) {
            records.get(valueEvent.getValue()).setPay_status("2");
            records.get(valueEvent.getValue()).setShipping_status("0");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views have been torn
        // down.
        EventBus.getDefault().unregister(this);
    }
}
