/*
 * Lists points-mall items of one type in a two-column grid with pull-to-refresh and load-more. The
 * intent supplies title and typeId. loadGoodsList posts a page request whose page number depends
 * on requestMode. Its callback clears the list on refresh or appends on load-more, then notifies
 * the adapter. hasMore and the footer's allow flag stop paging once a page comes back short or
 * empty. Tapping an item opens the goods detail screen for type 1 and the coupon detail screen for
 * other types, and the right title-bar text opens the exchange record.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.GoodsListAdapter;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.GoodsListItemInfo;
import com.nornelin.api.ApiUrls;
import com.nornelin.callback.OnItemClickListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.ui.widget.NoScrollGridView;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城商品列表页
 */

public class IntegralMallGoodsListActivity extends BaseActivity implements OnItemClickListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.gift_swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer) ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.gift_noscrollgridview) NoScrollGridView gridview;
    @BindView(R.id.titlebar_txt_right) TextView txtRight;

    private String title = "";
    private String typeId = "";
    /**
     * Zero-based number of the page last requested.
     */
    private int page = 0;
    private final int REFRESH_MODE = 1;
    private final int LOAD_MORE_MODE = 2;
    /**
     * Set by onRefresh and onLoadMore before each request, and read again in the callback to
     * choose between clearing and appending.
     */
    private int requestMode = REFRESH_MODE;
    private GoodsListAdapter adapter;
    /**
     * The adapter receives this list in initViews. The callback changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<GoodsListItemInfo> goodsList;
    /**
     * Becomes false after a short or empty page, or after an error with code 1 or 2. Only
     * onRefresh sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initViews() {
        goodsList = new ArrayList<>();
        adapter = new GoodsListAdapter(this, goodsList);
        gridview.setNumColumns(2);
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridview.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle lacks these keys, getString returns null and replaces the empty
            // defaults.
            title = bundle.getString("title");
            typeId = bundle.getString("typeId");
        }
        initTitleBar(title);
        txtRight.setText(getResources().getString(R.string.exchange_record));
        loadGoodsList();
    }

    @Override
    protected void initData() {
        super.initData();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setGoodsClickListener(this);
        txtRight.setOnClickListener(this);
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

    @Override
    public String getPageTag() {
        return "";
    }

    @Override
    public void onNetChanged(NetStateMonitor.NetType netType) {

    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsList.get(position).getId());
        // Integer.parseInt("1") is just 1, so type 1 opens the goods detail screen and every other
        // type opens the coupon detail screen.
        if(goodsList.get(position).getType_id() == Integer.parseInt("1")){
            openActivity(IntegralMallGoodsDetailsActivity.class, bundle);
        }else{
            openActivity(CouponsdetailsActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.titlebar_txt_right) {
            openActivity(ExchangeRecordActivity.class);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With no more pages, the load-more indicator stops at once and no request is sent.
        if (hasMore) {
            requestMode = LOAD_MORE_MODE;
            loadGoodsList();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Refresh resets paging and turns load-more in the footer back on.
        hasMore = true;
        requestMode = REFRESH_MODE;
        loadGoodsList();
        loadMoreFooterView.setAllowLoadMore(true);
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList() {
        // Both indicators are stopped, since the call may come from either gesture.
        if(TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))){
            ToastUtils.showLongToast(this,"error--未定位");
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // For example, after pages 0 and 1 have loaded, load-more asks for page 2, while refresh
        // goes back to page 0.
        if (REFRESH_MODE == requestMode) {
            page = 0;
        } else {
            page = page + 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type_id", typeId);
        // entry_count 10 is the page size, and the callback's size < 10 check depends on it.
        params.put("entry_count", "10");
        params.put("city_id", JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class).getId()+"");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallGoodsListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<GoodsListItemInfo> goodsListInfos = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), GoodsListItemInfo.class);
                if (REFRESH_MODE == requestMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    goodsList.clear();
                } else if (LOAD_MORE_MODE == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An empty result past page 0 ends paging and leaves the list unchanged. On page 0
                // the else branch runs: 10 items keep hasMore true, and 7 items set it false and
                // disable the footer.
                if ((goodsListInfos == null || goodsListInfos.size() == 0) && page != 0) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    if (goodsListInfos.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    goodsList.addAll(goodsListInfos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(IntegralMallGoodsListActivity.this, msg);
                // Error types 1 and 2 stop the indicators and paging. Other errors stop the
                // indicators too, and a failed load-more gives its page back.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (REFRESH_MODE == requestMode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (LOAD_MORE_MODE == requestMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                } else if (REFRESH_MODE == requestMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (LOAD_MORE_MODE == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                    // The decrement undoes the increment made for this page, so the next load-more
                    // asks for the same page again.
                    page--;
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });

    }
}
