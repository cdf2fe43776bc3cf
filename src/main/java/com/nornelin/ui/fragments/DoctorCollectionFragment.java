/*
 * Shows the user's collected doctors as a paged list with pull-to-refresh and load-more. loadData
 * posts the stored token, a page size of 10 and the current page to the collect-doctor list
 * endpoint. Its callback either replaces the list on refresh or appends to it on load-more, then
 * updates hasMore and the footer. mode, page and hasMore are shared between the swipe callbacks
 * and the request callback, so mode must be set before loadData runs. Tapping a row opens
 * DoctorDetialActivity with that doctor's id.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.DoctorCollectionAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.DoctorCollectionInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.ui.activitis.DoctorDetialActivity;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的医生列表
 */
public class DoctorCollectionFragment extends BaseFragment implements OnItemTouchListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.doctor_collection_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.doctor_collection_nodatalayout)
    NoDataLayout noDataLayout;
    /**
     * items is the same list instance the adapter draws from, so clearing or appending to it and
     * then calling notifyDataSetChanged updates the screen.
     */
    private DoctorCollectionAdapter adapter;
    private List<DoctorCollectionInfo> items;
    private Activity activity;

    /**
     * Zero-based: a refresh resets it to 0, and each load-more adds one before the request is
     * sent.
     */
    private int page = 0;   //页码
    private final int MODE_REFRESH = 1; //下拉刷新（刷新最新的数据）
    private final int MODE_LOAD_MORE = 2;   //加载更多（页码自增）
    private int mode = 1;   //默认进行刷新的方式
    /**
     * Cleared when a page returns fewer than 10 items or a later page returns none, and set again
     * by onRefresh.
     */
    private boolean hasMore = true; //是否存在更多数据


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_collection;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    protected void initViews(View rootView) {
        activity = getActivity();
        items = new ArrayList<>();
        adapter = new DoctorCollectionAdapter(activity, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_collection, getResources().getString(R.string.doctor_collection_no_data));
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setAdapter(adapter);
        // The first load runs with mode still at its default of refresh, so it fetches page 0.
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onItemTouch(View view, int position) {
        //进入医生详情
        Bundle bundle = new Bundle();
        // position indexes items directly, which matches the rows because the adapter shares this
        // same list.
        bundle.putString("doctor_id", items.get(position).getId());
        openActivity(DoctorDetialActivity.class, bundle);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // When the last response showed no more data, no request is sent; the footer's loading
        // state is simply stopped.
        if (hasMore) {  //存在更多数据
            mode = MODE_LOAD_MORE;
            loadData();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh turns paging back on: hasMore and the footer's load-more flag are reset, and
        // page 0 is fetched again.
        hasMore = true;
        mode = MODE_REFRESH;
        loadData();
        loadMoreFooterView.setAllowLoadMore(true);
    }

    /**
     * Sends one page request, with the page number taken from mode: refresh sets it to 0,
     * load-more increments it, so after pages 0 and 1 a load-more asks for page 2.
     */
    private void loadData() {
        if (MODE_REFRESH == mode) {
            page = 0;
        } else {
            page++;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("token", PreferenceHelper.getToken(activity));
        // The page size of 10 matches the threshold of 10 in onSuccess that decides whether more
        // pages exist.
        maps.put("entry_count", "10");
        maps.put("page", page + "");

        HttpClient.getInstance(activity).post(activity, ApiUrls.collectDoctorListUrl, maps, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The callback reads mode when the response arrives; a refresh clears items only
                // now, so the old rows stay visible while the request is in flight.
                if (MODE_REFRESH == mode) {
                    swipeToLoadLayout.setRefreshing(false);
                    items.clear();
                } else if (MODE_LOAD_MORE == mode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                String json = JsonUtil.getJsonValue(data, "list");
                List<DoctorCollectionInfo> list = JsonUtil.fromJsonList(json, DoctorCollectionInfo.class);
                // An empty result after the first page ends paging without touching items, e.g.
                // page 3 returning [] sets hasMore to false and disables the footer.
                if ((list == null || list.size() == 0) && page != 0) {  //不存在更多的数据
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // A short page also ends paging: 7 items on page 2 are appended and hasMore
                    // becomes false, while exactly 10 items keep it true.
                    if (list.size() < 10) {    //不存在更多数据
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {    //存在更多数据
                        hasMore = true;
                    }
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Codes 1 and 2 end paging without showing a message; every other code stops the
                // spinner and shows msg in a toast.
                if (1 == code || 2 == code) {
                    hasMore = false;
                    if (MODE_REFRESH == mode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (MODE_LOAD_MORE == mode) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    // Only a failed first page clears the list, so the empty view can show; on a
                    // later page the rows already shown stay and page is not rolled back.
                    if (page == 0) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (MODE_REFRESH == mode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (MODE_LOAD_MORE == mode) {
                        swipeToLoadLayout.setLoadingMore(false);
                        // This undoes the increment from loadData, so the next load-more asks for
                        // the same page again, e.g. page 3 fails, page returns to 2, and the retry
                        // sends 3.
                        page--;
                    }
                    ToastUtils.showLongToast(activity, msg);
                    // Error code 3001002 also closes the host activity after the toast.
                    if (code == 3001002) {
                        activity.finish();
                    }
                }
            }
        });
    }
}
