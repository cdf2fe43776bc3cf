/*
 * Shows the user's orders in a paged list with four filter tabs: all, pending payment, to be used
 * and to be evaluated. Tapping a tab sets the pay and order status filters, highlights the tab
 * through selectTab and reloads page 0 through loadOrders. Pulling up at the end of the list calls
 * onLoadMore, which fetches the next page of 10. Each request carries a serial number, so only the
 * latest response changes the list, the paging flags and the footer. EventBus events that carry a
 * list position update or remove one order in place, and tapping an order opens its detail screen.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.MyOrderAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.MyOrderInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.SelectEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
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

public class MyOrderActivity extends BaseActivity implements OnItemTouchListener, OnLoadMoreListener {

    /**
     * The list and the footer use the ids swipe_target and swipe_load_more_footer, which the
     * SwipeToLoadLayout library looks up for its content and footer children.
     */
    @BindView(R.id.my_order_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    @BindView(R.id.my_order_tv_all)
    TextView tvAll;
    @BindView(R.id.my_order_v_all_line)
    View vAllLine;
    @BindView(R.id.my_order_ll_all)
    LinearLayout llAll;
    @BindView(R.id.my_order_tv_pending_payment)
    TextView tvPendingPayment;
    @BindView(R.id.my_order_v_pending_payment_line)
    View vPendingPaymentLine;
    @BindView(R.id.my_order_ll_pending_payment)
    LinearLayout llPendingPayment;
    @BindView(R.id.my_order_tv_to_be_used)
    TextView tvToBeUsed;
    @BindView(R.id.my_order_v_to_be_used_line)
    View vToBeUsedLine;
    @BindView(R.id.my_order_ll_to_be_used)
    LinearLayout llToBeUsed;
    @BindView(R.id.my_order_tv_to_be_evaluated)
    TextView tvToBeEvaluated;
    @BindView(R.id.my_order_v_to_be_evaluated_line)
    View vToBeEvaluatedLine;
    @BindView(R.id.my_order_ll_to_be_evaluated)
    LinearLayout llToBeEvaluated;

    @BindView(R.id.my_order_nodatalayout)
    NoDataLayout noDataLayout;

    private MyOrderAdapter adapter;
    /**
     * The adapter shares this list. It is cleared and refilled in place and never reassigned, so
     * notifyDataSetChanged always refers to the same data.
     */
    private List<MyOrderInfo> orderList;

    /**
     * These are constant variables, so selectTab can use them as switch case labels.
     */
    private final int tabAllIndex = 0;
    private final int tabPendingPaymentIndex = 1;
    private final int tabToBeUsedIndex = 2;
    private final int tabToBeEvaluatedIndex = 3;
    private int selectedTab = 0;
    /**
     * The tab text and underline currently highlighted. They return to the unselected look when
     * another tab is chosen, and are null until the first selectTab.
     */
    private TextView selectedTabView;
    private View selectedTabLine;

    /**
     * Zero-based page sent as "page". It is reset to 0 for a fresh load and incremented for each
     * load-more.
     */
    private int pageNumber = 0;
    private final int pendingPaymentTabId = 1;
    private final int toBeUsedTabId = 2;

    /**
     * 1 reloads from page 0 and replaces the list. 2 fetches the next page and appends it.
     */
    private int loadMode = 1;

    /**
     * Becomes false once a page returns fewer than 10 orders, an empty later page, or error code 1
     * or 2. After that, onLoadMore only ends the loading state.
     */
    private boolean hasMore = true;
    /**
     * Incremented for each request. A callback whose captured serial differs from this value has
     * been overtaken by a newer request.
     */
    private int requestSerial = 0;

    /**
     * Id of the last clicked view, so a second tap on the active tab does nothing. It starts at
     * -100, which no positive resource id equals, so even the first tap on All reloads.
     */
    private int selectedViewId = -100;
    /**
     * All sends -1 for both filters. Pending payment sends pay status 0, To be used sends order
     * status 4, and To be evaluated sends order status 5.
     */
    private String payStatusFilter = "-1";
    private String orderStatusFilter = "-1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViews() {
        orderList = new ArrayList<>();
        adapter = new MyOrderAdapter(this, orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Highlights All to match the default -1 filters that the first request sends.
        selectTab(tabAllIndex);
        EventBus.getDefault().register(this);
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_order, getResources().getString(R.string.order_no_data));
    }

    @Override
    protected void initListener() {
        super.initListener();

        // loadMode still holds its initial 1, so the first request fetches page 0 with both
        // filters at -1.
        loadOrders();
        initTitleBar(getResources().getString(R.string.my_order));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-down refresh is off, so a fresh load comes only from the first request or a click.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        llAll.setOnClickListener(this);
        llPendingPayment.setOnClickListener(this);
        llToBeUsed.setOnClickListener(this);
        llToBeEvaluated.setOnClickListener(this);

        adapter.setClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A repeat tap on the same tab keeps the current list and sends no request.
        if(selectedViewId == v.getId()){
            return;
        }
        selectedViewId = v.getId();
        // Every accepted click restarts paging at page 0 and replaces the list on success.
        this.loadMode = 1;
        switch (v.getId()) {
            case R.id.my_order_ll_all:
                this.payStatusFilter = "-1";
                this.orderStatusFilter = "-1";
                selectTab(tabAllIndex);
                break;
            case R.id.my_order_ll_pending_payment:
                this.payStatusFilter = "0";
                this.orderStatusFilter = "-1";
                selectTab(tabPendingPaymentIndex);
                break;
            case R.id.my_order_ll_to_be_evaluated:
                this.payStatusFilter = "-1";
                this.orderStatusFilter = "5";
                selectTab(tabToBeEvaluatedIndex);
                break;
            case R.id.my_order_ll_to_be_used:
                this.payStatusFilter = "-1";
                this.orderStatusFilter = "4";
                selectTab(tabToBeUsedIndex);
                break;
            // Other ids leave the filters as they are but still reach the page-0 reload below.
            default:
                break;
        }
        this.loadOrders();

    }

    /**
     * Dims the previously highlighted tab and hides its underline, then highlights the chosen one
     * and remembers it for the next call. It needs the bound views. An index outside 0 to 3 only
     * clears the old highlight.
     */
    private void selectTab(int selectedIndex) {
        if (null != selectedTabView) {
            selectedTabView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        if (null != selectedTabLine) {
            selectedTabLine.setVisibility(View.INVISIBLE);
        }

        selectedTab = selectedIndex;

        switch (selectedIndex) {
            case tabAllIndex:
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vAllLine.setVisibility(View.VISIBLE);
                selectedTabView = tvAll;
                selectedTabLine = vAllLine;
                break;
            case tabPendingPaymentIndex:
                tvPendingPayment.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vPendingPaymentLine.setVisibility(View.VISIBLE);
                selectedTabView = tvPendingPayment;
                selectedTabLine = vPendingPaymentLine;
                break;
            case tabToBeUsedIndex:
                tvToBeUsed.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vToBeUsedLine.setVisibility(View.VISIBLE);
                selectedTabView = tvToBeUsed;
                selectedTabLine = vToBeUsedLine;
                break;
            case tabToBeEvaluatedIndex:
                tvToBeEvaluated.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vToBeEvaluatedLine.setVisibility(View.VISIBLE);
                selectedTabView = tvToBeEvaluated;
                selectedTabLine = vToBeEvaluatedLine;
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadMore() {
        // When no pages remain, the loading state that the pull-up started still has to be ended
        // here.
        if (hasMore) {
            loadMode = 2;
            loadOrders();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Builds the request from loadMode, pageNumber and the filters. Example: after page 0 returns
     * 10 orders, a load-more sets loadMode 2 and sends page 1. A later tab tap resets to page 0
     * and clears the list on success.
     */
    private void loadOrders() {

        if (1 == loadMode) {
            pageNumber = 0;
        } else {
            pageNumber++;
        }

        Map<String, String> parametrMap = new HashMap<>();
        parametrMap.put("page", pageNumber + "");
        // Page size is 10. The size < 10 check in onSuccess relies on this value, so the two must
        // change together.
        parametrMap.put("entry_count", 10 + "");
        parametrMap.put("token", PreferenceHelper.getToken(this));
        parametrMap.put("order_status", orderStatusFilter);
        parametrMap.put("pay_status", payStatusFilter);
        parametrMap.put("shipping_status", "-1");
        // Example: a tap on Pending payment takes serial 1, then a tap on All takes serial 2. If
        // serial 1 answers last, its callback drops the response and the All list stays.
        final int serial = ++requestSerial;
        final int mode = loadMode;

        HttpClient.getInstance(this).post(this, ApiUrls.activityOrderListUrl, parametrMap, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // A stale response changes no data, but if it was a load-more it still ends the
                // footer's loading state.
                if (serial != requestSerial) {
                    if (2 == mode) swipeToLoadLayout.setLoadingMore(false);
                    return;
                }

                String orders = JsonUtil.getJsonValue(data, "list");
                List<MyOrderInfo> currentPageOrders = JsonUtil.fromJsonList(orders, MyOrderInfo.class);

                // A fresh load replaces the old list with this page.
                if (1 == loadMode) {
                    orderList.clear();
                } else if (2 == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // Page 0 is always applied, even when it is null or empty, so a tab with no orders
                // shows an empty list. Example: page 0 with 7 orders sets hasMore false and shows
                // 7, while exactly 10 orders keeps load-more on.
                if ((currentPageOrders != null && currentPageOrders.size() != 0) || pageNumber == 0) {
                    if (currentPageOrders == null || currentPageOrders.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                        loadMoreFooterView.setAllowLoadMore(true);
                    }
                    if (currentPageOrders != null) {
                        orderList.addAll(currentPageOrders);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A later page came back empty or unparsed, so paging stops and the list stays
                    // as it was.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (serial != requestSerial) {
                    if (2 == mode) swipeToLoadLayout.setLoadingMore(false);
                    return;
                }
                // Codes 1 and 2 end paging. On page 0 the list is also emptied.
                if (1 == code || 2 == code) {
                    hasMore = false;
                    if (2 == loadMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                    if (0 == pageNumber) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other code shows the server message.
                    ToastUtils.showLongToast(MyOrderActivity.this, msg);
                    // A failed page 0 leaves the previous list on screen.
                    if (pageNumber == 0) {
                        return;
                    } else {
                        // Steps back so the next load-more asks for the same page again. Example:
                        // page 3 fails, pageNumber returns to 2, and the next pull-up requests
                        // page 3 again.
                        pageNumber--;
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }

                // Reached for codes 1 and 2 and for failed later pages. With loadMode 1 the list
                // is emptied.
                if (1 == loadMode) {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onItemTouch(View v, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderList.get(pos).getOrder_id());
        bundle.putInt("position",pos);
        openActivity(OrderDetialActivity.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectEvent event) {
        if (event.getCode() == 2203) {
            orderList.get(event.getValue()).setOrder_status("6");
            adapter.notifyDataSetChanged();
        } else if(event.getCode() == 2201){
            orderList.get(event.getValue()).setOrder_status("2");
            adapter.notifyDataSetChanged();
        }else if (event.getCode() == 2202){
            orderList.remove(event.getValue());
            adapter.notifyDataSetChanged();
        } else if(event.getCode() == 2204){
            orderList.get(event.getValue()).setPay_status("2");
            orderList.get(event.getValue()).setOrder_status("4");
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. EventBus keeps a registered subscriber until
        // it is unregistered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No retry or network-state handling on this screen. The title comes from initTitleBar, and
     * the page overrides below return null and 0.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public int getPageState() {
        return 0;
    }
}
