/*
 * Lists the current user's comments page by page, with pull-to-refresh and load-more from
 * SwipeToLoadLayout. loadEvaluateList does every fetch: loadMode tells it whether to restart at
 * page 0 or request the next page. Its callbacks stop the matching spinner, fill or clear
 * evaluateList and set hasMore, which onLoadMore checks before fetching again. onItemLongClick
 * handles taps on parts of an item (clinic, follow-up comment, delete), onRangeChanged opens the
 * picture viewer, and an EventBus event can force a reload.
 */
package com.nornelin.ui.activitis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.MyEvaluateAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.MyEvaluateInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.RangeListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.ClockEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEvaluateActivity extends BaseActivity implements RangeListener, OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.my_evaluate_nodatalayout)
    NoDataLayout noDataLayout;
    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.my_evaluate_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private MyEvaluateAdapter adapter;
    /**
     * Zero-based number of the last page requested; a refresh resets it to 0 and each load-more
     * adds one.
     */
    private int pageIndex = 0;
    private final int refreshType = 1;
    private final int loadMoreType = 2;
    /**
     * Starts equal to refreshType, so the first loadEvaluateList call fetches page 0 and clears
     * the list on success.
     */
    private int loadMode = 1;
    private List<MyEvaluateInfo> evaluateList;
    /**
     * Set to false when a page comes back short or when error code 1 or 2 arrives; while it is
     * false, onLoadMore only stops the footer spinner.
     */
    private boolean hasMore = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void initViews() {
        evaluateList = new ArrayList<>();
        adapter = new MyEvaluateAdapter(this, evaluateList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Registration here is paired with unregister in onDestroy; onEventMainThread receives
        // events only between the two calls.
        EventBus.getDefault().register(this);
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_evaluate, getResources().getString(R.string.evaluate_no_data));
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.my_evaluation));
        recyclerView.setAdapter(adapter);
        loadEvaluateList();
    }

    @Override
    protected void initData() {
        super.initData();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The activity itself is passed for both listeners, because it implements
        // OnItemLongClickListener and RangeListener.
        adapter.setItemClickListener(this);
        adapter.setPictureClickListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        Log.i("dev","view="+view.getId()+"****p"+position);
        // Dispatches on the id of the tapped child view; position indexes evaluateList, so it must
        // still match what the adapter displayed.
        switch (view.getId()) {
            // 点击了就诊科室
            case R.id.my_evaluate_ll_clinic:
                Bundle bundle = new Bundle();
                bundle.putString("clinic_id", evaluateList.get(position).getHospital_id() + "");
                openActivity(OutPatientActivity.class, bundle);
                break;
            // 点击了追加评论
            case R.id.my_evaluate_tv_additional_comments:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("myevaluateinfo", evaluateList.get(position));
                openActivity(AdditionalEvaluationActivity.class, bundle2);
                break;
            // 删除评论
            case R.id.my_evaluate_tv_delete_comments:
                // Deletion waits for confirmation in the dialog; cancelling only dismisses it.
                new CommomDialog(MyEvaluateActivity.this, R.style.CustomDialog, "是否删除该评论", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            deleteEvaluate(position);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("删除提示").show();
                break;
            default:
                break;
        }
    }

    /**
     * The row is removed locally only after the server reports success, using the position
     * captured when delete was tapped; on failure the list stays as it was and the server message
     * is shown as a toast.
     */
    private void deleteEvaluate(final int position)
    {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("comment_id", evaluateList.get(position).getId() + "");
        HttpClient.getInstance(this).post(this, ApiUrls.commentDeleteUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                evaluateList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(MyEvaluateActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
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
    public int getPageState() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClockEvent messageEvent) {
        // An event with code 1400 acts like a refresh: loadMode is set to the refresh value, so
        // page 0 is fetched again and the list is replaced.
        if (messageEvent.getCode() == 1400) {
            loadMode = 1;
            loadEvaluateList();
        }
    }

    // Load more
    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadMode = loadMoreType;
            loadEvaluateList();
        } else {
            // With no more pages, this still ends the loading state that the pull gesture started.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // Refresh
    @Override
    public void onRefresh() {
        // A refresh turns paging back on before the request, since the previous list may have
        // ended with hasMore false and the footer disabled.
        hasMore = true;
        loadMode = refreshType;
        loadEvaluateList();
        loadMoreFooterView.setAllowLoadMore(true);
    }

    /**
     * 获取评论列表
     */
    private void loadEvaluateList() {
        // A refresh sets pageIndex to 0, and a load-more after pages 0 and 1 moves it to 2. Each
        // request asks for 10 entries.
        if (refreshType == loadMode) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("page", pageIndex + "");
        params.put("entry_count", "10");

        HttpClient.getInstance(this).post(this, ApiUrls.commentListByUserUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The list is cleared only after the refreshed data arrives, so the old rows stay
                // visible during the request.
                if (refreshType == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    evaluateList.clear();
                } else if (loadMoreType == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                String jsonList = JsonUtil.getJsonValue(data, "list");
                List<MyEvaluateInfo> tempList = JsonUtil.fromJsonList(jsonList, MyEvaluateInfo.class);
                // Accepts the page when it has items or when it is page 0. A page with fewer than
                // 10 items, for example 7, counts as the last one: hasMore becomes false and the
                // footer stops allowing load-more, while exactly 10 keeps paging on. An empty
                // later page ends paging without changing the list.
                if (tempList != null && tempList.size() != 0 || pageIndex == 0) {
                    if (tempList.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    evaluateList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Codes 1 and 2 are handled as the end of the data rather than as failures: paging
                // stops, and for page 0 the list is emptied.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (refreshType == loadMode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreType == loadMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                    if (pageIndex == 0) {
                        evaluateList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (refreshType == loadMode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreType == loadMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                        // A failed load-more steps pageIndex back, so the next attempt requests
                        // the same page again instead of skipping it.
                        pageIndex--;
                    }
                    ToastUtils.showLongToast(MyEvaluateActivity.this, msg);
                    // For code 3001002 the activity also closes after showing the message.
                    if (code == 3001002) {
                        finish();
                    }
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    @Override
    public void onRangeChanged(int position, int index) {
        // Each picture path is prefixed with AppConfig.imageBaseUrl and a slash, and index selects
        // the picture opened first. An item without pictures returns without starting the viewer.
        ArrayList<String> photoPathList = new ArrayList<>();
        if (evaluateList.get(position).getPicture_list().length > 0)
        {
            for (int i = 0; i < evaluateList.get(position).getPicture_list().length; i++) {
                photoPathList.add(AppConfig.imageBaseUrl + "/" + evaluateList.get(position).getPicture_list()[i]);
            }
        }else
        {
            return;
        }

        Intent intent = new Intent(this, PicViewerActivity.class);
        intent.putStringArrayListExtra("urls", photoPathList);
        intent.putExtra("position", index);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initViews, so EventBus keeps no reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
