/*
 * Shows the drugs collected under the stored token as a paged list of ten entries per request,
 * with pull-to-refresh and load-more. onRefresh and onLoadMore set loadType and call requestData,
 * which picks the page number and posts to the collection endpoint. Its callback reads loadType,
 * page and canLoadMore to decide whether to clear the list, append to it, stop a spinner or shut
 * off further paging. initViews has to run before initData and initListener, because both use the
 * adapter it creates. Tapping a row opens DrugDetialsActivity for that drug.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.DrugCollectionAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.DrugCollectionInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.ui.activitis.DrugDetialsActivity;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugCollectionFragment extends BaseFragment implements OnItemTouchListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.drug_collection_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.drug_collection_nodatalayout)
    NoDataLayout noDataLayout;

    private Activity activity;
    private DrugCollectionAdapter adapter;
    /**
     * Backing list handed to the adapter. The request callback clears it and appends to it, and
     * onItemTouch indexes into it.
     */
    private List<DrugCollectionInfo> drugCollections;

    /**
     * Zero-based page last requested. It is reset to 0 on refresh and goes up by one on each
     * load-more.
     */
    private int page = 0;

    private final int refreshType = 1;
    private final int loadMoreType = 2;
    /**
     * Records which kind of request is in flight, for the callback to check. It starts as
     * refreshType, so the first load from initData resets the page and clears the list just as a
     * pull-to-refresh does.
     */
    private int loadType = 1;
    /**
     * Turned off once a page comes back short or empty. After that, load-more gestures only close
     * the footer and send no request.
     */
    private boolean canLoadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drug_collection;
    }

    @Override
    protected void initViews(View convertView) {
        activity = getActivity();
        drugCollections = new ArrayList<>();
        adapter = new DrugCollectionAdapter(activity, drugCollections);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // EmptyRecyclerView receives the refresh layout and the no-data layout for its empty
        // state. The prompt below fills the no-data layout with an image and a message.
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_collection, getResources().getString(R.string.drug_collection_no_data));
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onLoadMore() {
        // When paging is shut off, the footer spinner started by the gesture still has to be
        // stopped here, or it would keep spinning.
        if (canLoadMore) {
            loadType = loadMoreType;
            requestData();
        } else
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // A refresh reopens paging, so a list that earlier ran out can be paged again after the
        // reload.
        canLoadMore = true;
        loadType = refreshType;
        requestData();
        loadMoreFooterView.setAllowLoadMore(true);
    }

    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle=new Bundle();
        // The adapter position is used directly as an index into drugCollections, so both must
        // keep the same order. The numeric id is sent on as a string.
        bundle.putString("id",drugCollections.get(position).getId()+"");
        bundle.putString("action","list");
        openActivity(DrugDetialsActivity.class,bundle);
    }

    private void requestData() {
        // The page is chosen before the request: a refresh restarts at 0, and a load-more moves
        // on, for example from page 2 to page 3.
        if (refreshType == loadType)
            page = 0;
        else
            page++;

        Map<String, String> data = new HashMap<>();
        data.put("token", PreferenceHelper.getToken(activity));
        data.put("entry_count", "10");
        data.put("page",page + "");

        HttpClient.getInstance(activity).post(activity, ApiUrls.collectDrugListUrl, data, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                if (refreshType == loadType) {
                    swipeToLoadLayout.setRefreshing(false);
                    drugCollections.clear();
                } else if (loadMoreType == loadType) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<DrugCollectionInfo> drugCollectionList = (List<DrugCollectionInfo>) JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), DrugCollectionInfo.class);
                // An empty reply past the first page ends paging and leaves the list alone. On
                // page 0 an empty reply falls through to the else branch, so a refresh still shows
                // the cleared, empty list.
                if ((drugCollectionList == null || drugCollectionList.size() == 0) && page != 0) {
                    canLoadMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // Fewer than ten entries marks the last page. For example, 7 items stop
                    // paging, while exactly 10 allow another request.
                    if (drugCollectionList == null || drugCollectionList.size() < 10) {
                        canLoadMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else
                        canLoadMore = true;

                    if (drugCollectionList != null)
                        drugCollections.addAll(drugCollectionList);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int code, String msg, String data) {
                // Codes 1 and 2 stop paging without a toast, and the page is not rolled back in
                // this branch. On page 0 the list is also cleared, so stale rows are removed from
                // view.
                if (code == 1 || code == 2) {
                    canLoadMore = false;
                    if (refreshType == loadType) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (page == 0) {
                        drugCollections.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Other codes undo the load-more page increment, so the next attempt asks for
                    // the same page again, and then the server message is shown.
                    if (refreshType == loadType) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                        page--;
                    }
                    ToastUtils.showLongToast(activity, msg);
                    // This one code also closes the host activity after the toast.
                    if (code == 3001002)
                        activity.finish();
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }
}
