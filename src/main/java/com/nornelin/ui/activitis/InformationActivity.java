/*
 * Shows a paged article list fetched ten entries at a time, and opens a tapped article in a web
 * view. initViews creates the adapter over the shared items list, initData wires the load-more
 * listener and item taps, and initListener attaches the adapter and fires the first request.
 * loadData turns loadType into a page number and posts it. Its callback either replaces or extends
 * items, sets hasMore from the page size, and hides the footer once a short or empty page arrives.
 * Pull-to-refresh is switched off, so after the first load only load-more drives further requests.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.InformationAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.InformationInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseActivity implements OnItemTouchListener, OnLoadMoreListener {

    @BindView(R.id.information_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    private InformationAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<InformationInfo> items = new ArrayList<>();

    /**
     * Zero-based page index sent to the server; a refresh resets it to 0 and each load-more raises
     * it before the request.
     */
    private int page = 0;

    private final int refreshType = 1;
    private final int loadMoreType = 2;
    /**
     * Starts as refresh so the first loadData requests page 0; onLoadMore switches it to load-more
     * and nothing shown switches it back.
     */
    private int loadType = refreshType;
    /**
     * Cleared when a page brings fewer than 10 entries or an error with code 1 or 2, after which
     * onLoadMore only stops the spinner.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initViews() {
        adapter = new InformationAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(InformationActivity.this.getResources().getString(R.string.activity_information_title));

        // The adapter is attached before loadData, so notifyDataSetChanged in the response reaches
        // a list that is already connected.
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initData() {
        // Only loading more is enabled, which makes onLoadMore the only later trigger of loadData.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemTouch(View view, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the tapped row's article id to the detail endpoint; the response's "des" value
        // becomes the web view's url, sent with loadType extra 2.
        params.put("id", items.get(position).getId());
        HttpClient.getInstance(this).post(this, ApiUrls.articleDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                Intent it = new Intent(InformationActivity.this, WebViewActivity.class);
                it.putExtra("url", JsonUtil.getJsonValue(data, "des"));
                it.putExtra("name", InformationActivity.this.getResources().getString(R.string.activity_information_detail));
                it.putExtra("loadType", 2);
                startActivity(it);
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(InformationActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    @Override
    public void onLoadMore() {
        // When hasMore is false the spinner is stopped at once so the footer does not stay in its
        // loading state.
        if (hasMore) {
            //服务器还有更多数据，加载
            loadType = loadMoreType;
            loadData();
        } else {
            //服务器没有更多数据，停止加载更多
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Example: the first call sends page 0, and three load-mores after it send 1, 2 and 3.
        if (refreshType == loadType) {
            this.page = 0;
        } else {
            this.page++;
        }
        params.put("page", "" + page);
        params.put("entry_count", "10");
        HttpClient.getInstance(this).post(this, ApiUrls.articleListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // This local items shadows the field; InformationActivity.this.items below is the
                // list the adapter shows.
                List<InformationInfo> items = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), InformationInfo.class);
                //刷新
                if (refreshType == loadType) {
                    InformationActivity.this.items.clear();
                } else if (loadMoreType == loadType) {
                    //停止加载更多
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Because && binds tighter than ||, this branch runs when the page has entries,
                // and also for page 0 whatever it holds.
                if (items != null && items.size() != 0 || page == 0) {//有数据
                    // With entry_count 10, a short page is treated as the last one: 7 entries set
                    // hasMore false and hide the footer. Exactly 10 keep paging open, so the next
                    // load-more may come back empty and take the else branch.
                    if (items.size() < 10) {
                        hasMore = false;
                        //隐藏加载更多
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    InformationActivity.this.items.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    //请求当前页无数据
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(InformationActivity.this, msg);
                // Codes 1 and 2 end paging and hide the footer. Any other error takes back the
                // page increment so the next load-more asks for the same page again, except at
                // page 0, where there is nothing to take back.
                if (code == 1 || code == 2) {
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

    /**
     * Empty hooks required by BaseActivity: this screen supplies no retry action, loading view,
     * title text or page state of its own.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public int getPageState() {
        return 0;
    }
}
