/*
 * Shows one of two server lists in a vertical RecyclerView, chosen by the "drug_type" extra: a
 * paged list of drug stores or an unpaged list of similar drugs, both filtered by "category_id".
 * initViews picks the request URL, title, backing list and adapter. initListener turns on
 * load-more only for the store list, and initData fires the first request. requestDrugList derives
 * the page from loadMode, posts the parameters, and in its callback fills the shared list and
 * updates hasMore and the footer. Tapping a row opens the detail screen when the user is logged in
 * and the login screen otherwise.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.DrugIndexDrugStoreAdapter;
import com.nornelin.adapters.SimilarDrugsAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.DrugStoreInfo;
import com.nornelin.bean.SimilarDrugInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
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

public class DrugListActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.drug_list_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    /**
     * Read from the "category_id" extra and sent with every request; it stays null when the
     * activity was started without extras.
     */
    private String categoryId;

    private List<DrugStoreInfo> drugStoreList;

    private List<SimilarDrugInfo> similarDrugList;

    /**
     * Set once in initViews to the store or similar-drug endpoint, according to drugType.
     */
    private String requestUrl = "";

    private DrugIndexDrugStoreAdapter drugStoreAdapter;

    private SimilarDrugsAdapter similarDrugsAdapter;

    /**
     * 当前页
     */
    private int page = 0;


    /**
     * 店铺列表
     */
    private final int drugStoreType = 1;

    /**
     * 相似药品
     */
    private final int similarDrugsType = 2;

    /**
     * 当前请求数据列表的模式，1：上拉刷新，2：下提加载更多
     * */
    private int loadMode = 1;

    /**
     * Cleared when a store page comes back short or empty, or when the server answers with error
     * code 1 or 2; onLoadMore then only stops the footer spinner instead of requesting.
     */
    private boolean hasMore = true;

    /**
     * 详情类型（1：店铺列表，2：相似药品）
     * */
    private int drugType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_list;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));

        Bundle bundle = getIntent().getExtras();
        // When extras exist but lack "drug_type", the store list is the default. With no extras at
        // all, drugType keeps its field default 0, which is not drugStoreType, so the similar-drug
        // branch below runs.
        if (bundle != null) {
            categoryId = bundle.getString("category_id", "");
            drugType = bundle.getInt("drug_type", drugStoreType); //默认请求店铺列表数据
        }

        if (drugType == drugStoreType) { //请求店铺列表数据
            requestUrl = ApiUrls.drugTradeDataUrl;
            initTitleBar(getResources().getString(R.string.drug_store));
            drugStoreList = new ArrayList<>();
            drugStoreAdapter = new DrugIndexDrugStoreAdapter(this, drugStoreList);
            recyclerView.setAdapter(drugStoreAdapter);
            // The listener reads drugStoreList at tap time, so the position indexes every page
            // appended so far.
            drugStoreAdapter.setItemClickListener(new OnItemTouchListener() {
                @Override
                public void onItemTouch(View view, int position) {
                    // Only a logged-in user reaches the detail screen; the id is passed as a
                    // string together with action "list".
                    if (PreferenceHelper.isOnlineStatus(DrugListActivity.this)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + drugStoreList.get(position).getId());
                        bundle.putString("action", "list");
                        openActivity(DrugDetialsActivity.class, bundle);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            });
        } else {
            requestUrl = ApiUrls.drugCategoryDrugUrl;
            initTitleBar(getResources().getString(R.string.similar_drugs));
            similarDrugList = new ArrayList<>();
            similarDrugsAdapter = new SimilarDrugsAdapter(this, similarDrugList, "list");
            recyclerView.setAdapter(similarDrugsAdapter);
            similarDrugsAdapter.setListener(new OnItemTouchListener() {
                @Override
                public void onItemTouch(View view, int position) {
                    if (PreferenceHelper.isOnlineStatus(DrugListActivity.this)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + similarDrugList.get(position).getId());
                        bundle.putString("action", "list");
                        openActivity(DrugDetialsActivity.class, bundle);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            });
        }


    }

    @Override
    protected void initData() {
        // loadMode is still 1 here, so the first request resets page to 0 and replaces the list.
        requestDrugList();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh is off in both modes. Only the paged store list gets a load-more
        // listener, and the similar-drug list disables load-more entirely. This reads drugType, so
        // it depends on initViews having set it first.
        swipeToLoadLayout.setRefreshEnabled(false);
        if (drugType == drugStoreType) { //需要加载更多的模式
            swipeToLoadLayout.setOnLoadMoreListener(this);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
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
    public void onLoadMore() {
        // A load-more gesture after the last page only ends the footer animation, so no request is
        // made for a page known to be empty.
        if (hasMore) {
            loadMode = 2;
            requestDrugList();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void requestDrugList() {
        // The page is derived from the mode: mode 1 restarts at 0, and mode 2 advances by one, for
        // example from 0 to 1 on the first load-more. A failed store request undoes the increment
        // in onError.
        if (1 == loadMode) { //上拉刷新模式
            page = 0;
        } else { //加载更多模式
            page++;
        }

        Map<String, String> params = new HashMap<>();
        // Store requests are paged with 10 entries per page; similar-drug requests send no page
        // and an entry_count of "0".
        if (drugType == drugStoreType) {
            params.put("page", "" + page);
            params.put("entry_count", "10"); //每页数据量
        } else {
            params.put("entry_count", "0");
        }
        params.put("category_id", categoryId); //药品品类id

        HttpClient.getInstance(this).post(this, requestUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                if (drugType == drugStoreType) {
                    // In refresh mode the old rows are dropped before the new page is appended. In
                    // load-more mode the footer spinner is stopped before parsing, so it also ends
                    // on the early return below.
                    if (1 == loadMode) { //上拉刷新模式
                        drugStoreList.clear();
                    } else if (2 == loadMode) { //加载更多模式
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    String json = JsonUtil.getJsonValue(data, "list");
                    List<DrugStoreInfo> list = JsonUtil.fromJsonList(json, DrugStoreInfo.class);
                    // An empty or missing list on a later page marks the end without touching the
                    // adapter; on page 0 the check falls through.
                    if ((list == null || list.size() == 0) && page != 0) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                        return;
                    }
                    // A full page of 10 means more may follow. For example, 10 rows on page 0 keep
                    // hasMore true, then 3 rows on page 1 are appended and hasMore turns false,
                    // which disables the footer.
                    if (list.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    drugStoreList.addAll(list);
                    drugStoreAdapter.notifyDataSetChanged();
                } else {
                    // The similar-drug list is replaced wholesale on every success; if parsing
                    // yields null, the list stays empty.
                    similarDrugList.clear();

                    String json = JsonUtil.getJsonValue(data, "list");
                    List<SimilarDrugInfo> list = JsonUtil.fromJsonList(json, SimilarDrugInfo.class);
                    if (list != null) {
                        similarDrugList.addAll(list);
                        similarDrugsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(DrugListActivity.this, msg);
                // Codes 1 and 2 are handled as the end of data: loading stops and the page is not
                // rolled back.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (2 == loadMode) { //加载更多模式
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                } else {
                    if (2 == loadMode) { //加载更多模式
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (drugType == drugStoreType) {
                        // For other errors in store mode the page is stepped back, so the next
                        // load-more asks for the same page again; page 0 is never taken below 0.
                        if (page == 0) return;
                        page--;
                    }
                }
            }
        });

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }
}
