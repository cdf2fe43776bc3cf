/*
 * Shows a paged list of evaluations for one clinic, whose id arrives as the "clinic_id" intent
 * extra. initViews builds the list and its adapter, initListener attaches the adapter and requests
 * the first page, and initData switches off pull-to-refresh and wires load-more and the adapter's
 * picture callback. Every request goes through loadEvaluations, and the fields requestMode, page
 * and hasMore decide whether a response replaces or extends the list and whether more pages are
 * asked for. Tapping a picture in a row hands that row's pictures to the picture viewer.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ClinicEvaluationDetailsAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ClinicEvaluationInfo;
import com.nornelin.callback.RangeListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊评价详情
 */

public class ClinicEvaluationDetailsActivity extends BaseActivity implements RangeListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.clinic_evaluation_details_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;

    /**
     * Built in initViews with evaluationList; the adapter reads the same list object, so it is
     * cleared and appended in place and followed by notifyDataSetChanged.
     */
    private ClinicEvaluationDetailsAdapter adapter;
    private List<ClinicEvaluationInfo> evaluationList;
    /**
     * Zero-based page index sent to the server; loadEvaluations sets it before each request, not
     * after.
     */
    private int page = 0;
    private final int refreshMode = 1;      // 下拉刷新
    private final int loadMoreMode = 2;     // 上拉加载
    /**
     * Decides whether loadEvaluations resets or advances the page, and which spinner a response
     * stops.
     */
    private int requestMode = refreshMode;  // 请求标志
    /**
     * Turns false once a page returns fewer than 10 entries or an error with code 1 or 2 arrives;
     * onLoadMore then stops without requesting.
     */
    private boolean hasMore = true;
    /**
     * Stays empty when the activity is started without extras, and is still sent as clinic_id.
     */
    private String clinicId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_evaluation_details;
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null) {
            clinicId = getIntent().getExtras().getString("clinic_id", "");
        }
        evaluationList = new ArrayList<>();
        adapter = new ClinicEvaluationDetailsAdapter(this, evaluationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initListener() {
        super.initListener();

        initTitleBar("评价详情");
        recyclerView.setAdapter(adapter);
        loadEvaluations();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only load-more is wired here, so the first page comes from the call in initListener and
        // later pages from onLoadMore.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {
        // With no more pages, only the footer's spinner is stopped, so the gesture does not hang.
        if (hasMore) {
            requestMode = loadMoreMode;
            loadEvaluations();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onRefresh() {
        // Resets paging so the next response replaces the list from page 0 and the footer accepts
        // load-more again.
        hasMore = true;
        requestMode = refreshMode;
        loadEvaluations();
        loadMoreFooterView.setAllowLoadMore(true);

    }

    private void loadEvaluations() {
        // Example: the first load sends page 0, two load-mores send pages 1 and 2, and a refresh
        // sends 0 again.
        if (refreshMode == requestMode) {
            page = 0;
        } else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("clinic_id", clinicId);
        params.put("page", page + "");
        // Page size 10 matches the "fewer than 10" check in onSuccess that ends paging.
        params.put("entry_count", "10");

        HttpClient.getInstance(this).post(this, ApiUrls.commentListByClinicUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // A refresh drops the old rows before the new page is added; a load-more keeps
                // them and appends.
                if (refreshMode == requestMode) {
                    //下拉刷新
                    evaluationList.clear();
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreMode == requestMode) {
                    //上拉加载
                    swipeToLoadLayout.setLoadingMore(false);
                }

                List<ClinicEvaluationInfo> evaluationInfoList = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data,
                        "list"), ClinicEvaluationInfo.class);

                // Example: page 1 with 10 entries keeps hasMore true; page 2 with 4 entries adds
                // them and disables the footer; page 0 with an empty list still enters this
                // branch, adds nothing and ends paging.
                if (evaluationInfoList != null && evaluationInfoList.size() != 0 || page == 0) {
                    if (evaluationInfoList.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    evaluationList.addAll(evaluationInfoList);
                    adapter.notifyDataSetChanged();
                } else {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ClinicEvaluationDetailsActivity.this, msg);
                // Codes 1 and 2 stop paging. Any other error ends the spinner too, and a failed
                // load-more gives its page back so the next load asks for it again.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (refreshMode == requestMode) {
                        //下拉刷新
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreMode == requestMode) {
                        //上拉加载
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (refreshMode == requestMode) {
                    swipeToLoadLayout.setRefreshing(false);
                } else if (loadMoreMode == requestMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                    page--;
                }
            }
        });
    }

    /**
     * Builds a full URL for each of the row's pictures by joining AppConfig.imageBaseUrl and the
     * file name with "/", then opens the viewer at the tapped index; with three pictures and index
     * 2 the viewer starts on the third. A row with no pictures opens nothing.
     */
    @Override
    public void onRangeChanged(int position, int index) {
        // 该接口回调方法会在适配器里被调用
        // position为列表实际位置 index为图片在数组小标
        List<String> pictureUrl = new ArrayList<>();
        if (evaluationList.get(position).getPicture_list().length > 0) {
            for (int i = 0; i < evaluationList.get(position).getPicture_list().length; i++) {
                pictureUrl.add(AppConfig.imageBaseUrl + "/" + evaluationList.get(position).getPicture_list()[i]);
            }
            Intent intent = new Intent(this, PicViewerActivity.class);
            intent.putStringArrayListExtra("urls", (ArrayList<String>) pictureUrl);
            intent.putExtra("position", index);
            startActivity(intent);
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netState) {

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
    public String getPageTitle() {
        return "";
    }
}
