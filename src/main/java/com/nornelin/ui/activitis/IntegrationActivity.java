/*
 * Shows the user's points balance and a paged list of points records, fetched by POST 10 at a time
 * and appended to one shared list as the user pulls up at the bottom. The first response also sets
 * the balance text, stores the score in preferences and posts a StartupEvent with code 1503. Later
 * responses only stop the load-more spinner. A failed page is rolled back so the next pull asks
 * for it again, unless the error code is 1 or 2, which ends paging. The title-bar text opens the
 * points rules page, and the exchange row opens IntegralMallActivity.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.IntegrationAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.IntegralDetailInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.StartupEvent;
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

import org.greenrobot.eventbus.EventBus;

//积分
public class IntegrationActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    @BindView(R.id.integration_tv_integral)
    TextView tvIntegral;
    @BindView(R.id.integration_ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.integration_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    /**
     * Zero-based page number sent as "page". It is raised before each load-more request and
     * lowered again when a later page fails with a code other than 1 or 2.
     */
    private int pageIndex = 0;
    private final int firstLoadType = 1;
    private final int moreLoadType = 2;
    /**
     * Stays firstLoadType only until the first onLoadMore and is never set back, so only the very
     * first response updates the balance.
     */
    private int loadType = firstLoadType;
    private List<IntegralDetailInfo> integralList;
    /**
     * Becomes false once a page brings fewer than 10 records or the server answers with code 1 or
     * 2; after that onLoadMore only stops the spinner.
     */
    private boolean hasMore = true;
    private IntegrationAdapter adapter;

    @Override
    protected void initViews() {
        // The adapter holds this same list object; responses addAll into it and then notify, so
        // replacing the list would leave the adapter showing stale data.
        integralList = new ArrayList<>();
        adapter = new IntegrationAdapter(this, integralList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titlebarTxtRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off; new data arrives only through load-more at the bottom.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titlebarTxtRight.setOnClickListener(this);
        llExchange.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        titlebarTxtRight.setText(getResources().getString(R.string.how_to_get_integral));//获取积分途径
        initTitleBar(getResources().getString(R.string.integral));

        recyclerView.setAdapter(adapter);
        // Requests page 0 with loadType still firstLoadType.
        loadIntegralList();


    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_txt_right://“如何获取积分跳转界面”
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://h5.app.example/h5/app/score_rule/score_rule.html");
                intent.putExtra("name", getResources().getString(R.string.integral_rule));
                intent.putExtra("loadType", 1);
                startActivity(intent);
                break;
            case R.id.integration_ll_exchange://“兑换积分界面”
                openActivity(IntegralMallActivity.class);
                break;
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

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
    public String getPageTitle() {
        return "";
    }


    @Override
    public void onLoadMore() {
        // Without setLoadingMore(false) in the else branch, the footer spinner would keep turning
        // when there is nothing left to load.
        if (hasMore) {
            loadType = moreLoadType;
            // Example: after page 0 has loaded, the first pull asks for page 1.
            pageIndex++;
            loadIntegralList();
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    //加载记录列表
    private void loadIntegralList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("page", pageIndex + "");
        // Page size 10 must match the size check in onSuccess; change both together.
        map.put("entry_count", "10");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreRecordUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                List<IntegralDetailInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), IntegralDetailInfo.class);
                // Load-more answers only end the footer spinner, while the first answer fills in
                // the balance instead.
                if (moreLoadType == loadType) {
                    swipeToLoadLayout.setLoadingMore(false);
                } else {
                    //我的积分
                    tvIntegral.setText(JsonUtil.getJsonValue(data, "user_score"));
                    // user_score must be an integer string here, since Integer.parseInt throws on
                    // anything else.
                    PreferenceHelper.setScore(IntegrationActivity.this, Integer.parseInt(JsonUtil.getJsonValue(data, "user_score")));
                    EventBus.getDefault().post(new StartupEvent(1503));

                }

                // Because && binds tighter than ||, an empty page 0 goes to the else branch, where
                // size 0 < 10 also ends paging and nothing is added.
                if (list == null || list.size() == 0 && pageIndex != 0) {
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);//无更多
                } else {
                    // Example: a page of 7 records is treated as the last one, while exactly 10
                    // keeps paging. If the total is a multiple of 10, one extra request then
                    // returns an empty list, which the first branch handles.
                    if (list.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    integralList.addAll(list);
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(IntegrationActivity.this, msg);
                // Codes 1 and 2 are treated as the end of the data: paging stops and the footer is
                // switched off.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (moreLoadType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    loadMoreFooterView.setAllowLoadMore(false);
                } else {
                    // A failure on page 0 changes nothing. On a later page the index is rolled
                    // back, so a failure on page 3 resets it to 2 and the next pull asks for page
                    // 3 again.
                    if (pageIndex == 0) {
                        return;
                    }
                    pageIndex--;
                    if (moreLoadType == loadType) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }
        });
    }
}
