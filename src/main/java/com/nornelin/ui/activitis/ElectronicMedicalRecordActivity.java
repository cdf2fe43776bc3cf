/*
 * Shows the user's electronic medical records as a paged list, fetched ten at a time, with
 * pull-to-refresh and load-more driven by the swipe layout. The intent extra "type" picks the
 * mode. With "1", tapping an item marks it as the single selection, and the title bar's right text
 * sends the chosen record's id, disease name and time back through setResult. With any other
 * value, tapping opens the details screen. onRefresh and onLoadMore set loadMode before calling
 * loadRecords, and the response callback reads loadMode to decide whether to replace or append the
 * shared records list.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ElectronicMedicalRecordAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ElectronicMedicalRecordInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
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

/**
 * 电子病历
 */
public class ElectronicMedicalRecordActivity extends BaseActivity implements OnItemTouchListener
        , OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.electronic_medical_record_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.titlebar_txt_right)
    TextView txtRight;
    @BindView(R.id.electronic_medical_record_nodatalayout)
    NoDataLayout noDataLayout;

    /**
     * Given to the adapter at construction and afterwards only changed in place (clear, addAll),
     * each change followed by notifyDataSetChanged; selectedPosition indexes into it.
     */
    private List<ElectronicMedicalRecordInfo> records;
    private ElectronicMedicalRecordAdapter adapter;

    /**
     * Zero-based page number sent as "page". It is reset to 0 for a refresh and incremented before
     * each load-more request. It is stepped back if a load-more fails with a code other than 1 or
     * 2.
     */
    private int pageIndex = 0;
    /**
     * loadMode tells the shared response callback how to treat the reply. In refresh mode it
     * replaces the list and stops the refresh spinner; in load-more mode it appends and stops the
     * footer spinner.
     */
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    private int loadMode = refreshMode;
    /**
     * Cleared when a page has fewer than 10 items, arrives empty, or the request fails with code 1
     * or 2; onLoadMore then stops the footer without sending a request.
     */
    private boolean hasMore = true;

    /**
     * Only the value "1" turns on selection mode; the null-safe equals treats a missing extra like
     * any other value.
     */
    private String type = "";

    /**
     * Kept so the result extras go onto the intent that started this activity and are handed back
     * through setResult.
     */
    private Intent intent;

    /**
     * Index of the selected record in selection mode, or -1 when none; reset to -1 whenever the
     * list is cleared so it cannot point past the new contents.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_medical_record;
    }

    @Override
    public String getEmptyText() {
        return "";
    }

    @Override
    public int getEmptyImageRes() {
        return 0;
    }

    @Override
    public View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        records = new ArrayList<>();
        // Selection mode shows the confirm text and builds the adapter with true; any other type
        // hides it and passes false.
        if ("1".equals(type)) {
            txtRight.setVisibility(View.VISIBLE);
            adapter = new ElectronicMedicalRecordAdapter(this, records, true);
        } else {
            txtRight.setVisibility(View.GONE);
            adapter = new ElectronicMedicalRecordAdapter(this, records, false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));
        //为recyclerView设置EmptyView
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);

        noDataLayout.setEmptPrompt(R.drawable.no_data_electronic_medical_record, getResources()
                .getString(R.string.electronic_medical_record_no_data));
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText(getResources().getString(R.string.electronic_medical_record));
        recyclerView.setAdapter(adapter);
        txtRight.setText(getResources().getString(R.string.confirm));

        // loadMode still holds refreshMode here, so this first request asks for page 0.
        loadRecords();
    }

    @Override
    protected void initListener() {
        adapter.setItemClickListener(this);
        txtRight.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.titlebar_txt_right) {
            // Confirming with nothing selected only shows a toast. With a selection, the id,
            // disease name and add time of that record go back to the caller and the screen
            // closes.
            if (selectedPosition < 0) {
                ToastUtils.showToast(this, "请选择病历");
            } else {
                intent.putExtra("ElectronicMedicalRecordId", records.get(selectedPosition).getId());
                intent.putExtra("diseaseName", records.get(selectedPosition).getDisease_name());
                intent.putExtra("time", records.get(selectedPosition).getAdd_time());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Sends the token, pageIndex and a fixed page size of 10. Example: a refresh sends page 0,
     * then two load-more calls send page 1 and then page 2.
     */
    private void loadRecords() {
        if (refreshMode == loadMode) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("page", pageIndex + "");
        params.put("entry_count", "10");
        HttpClient.getInstance(this).post(this, ApiUrls.medicalRecordListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // A refresh reply replaces the list, so the old rows and the selection are dropped
                // before the new page is added.
                if (refreshMode == loadMode) {
                    swipeToLoadLayout.setRefreshing(false);
                    records.clear();
                    selectedPosition = -1;
                } else if (loadMoreMode == loadMode) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                List<ElectronicMedicalRecordInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"),
                        ElectronicMedicalRecordInfo.class);
                // Taken when the page has items or when it is page 0. The size check decides
                // hasMore: a page of 7 items turns paging off, while a page of 10 leaves it on.
                if (list != null && list.size() != 0 || pageIndex == 0) {
                    if (list.size() < 10) {
                        hasMore = false;
                        loadMoreFooterView.setAllowLoadMore(false);
                    } else {
                        hasMore = true;
                    }
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // A later page with no items ends paging without touching the list.
                    hasMore = false;
                    loadMoreFooterView.setAllowLoadMore(false);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // Codes 1 and 2 end paging without a toast. If they arrive for page 0, the list
                // and the selection are emptied and the adapter is refreshed.
                if (code == 1 || code == 2) {
                    hasMore = false;
                    if (refreshMode == loadMode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreMode == loadMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    if (pageIndex == 0) {
                        records.clear();
                        selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Other errors stop the active spinner and show the message. A failed
                    // load-more steps pageIndex back so the next attempt asks for the same page.
                    // Code 3001002 also closes the screen.
                    if (refreshMode == loadMode) {
                        swipeToLoadLayout.setRefreshing(false);
                    } else if (loadMoreMode == loadMode) {
                        swipeToLoadLayout.setLoadingMore(false);
                        pageIndex--;
                    }
                    ToastUtils.showToast(ElectronicMedicalRecordActivity.this, msg);
                    if (3001002 == code) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onItemTouch(View itemView, int position) {
        // The previous item's flag is cleared before the tapped one is set, which keeps at most
        // one record selected. A full notifyDataSetChanged redraws both rows.
        if ("1".equals(type)) {
            if (selectedPosition >= 0) {
                records.get(selectedPosition).setHasSelected(false);
            }
            records.get(position).setHasSelected(true);
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        } else {
            // Outside selection mode, the tapped record's id and disease name are passed to the
            // details screen.
            Bundle bundle = new Bundle();
            bundle.putString("ElectronicMedicalRecordId", records.get(position).getId());
            bundle.putString("diseaseName", records.get(position).getDisease_name());
            openActivity(ElectronicMedicalRecordDetailsActivity.class, bundle);
        }

    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadMode = loadMoreMode;
            loadRecords();
        } else {
            // With no more pages, the footer's loading state is stopped at once instead of waiting
            // on a request.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // hasMore and loadMode are reset before loadRecords because the request and its callback
        // both read them. The footer is enabled again because an earlier short page may have
        // disabled it.
        hasMore = true;
        loadMode = refreshMode;
        loadRecords();
        loadMoreFooterView.setAllowLoadMore(true);
    }


    @Override
    public void onNetStateChanged(NetStateMonitor.NetStateEvent event) {
    }
}
