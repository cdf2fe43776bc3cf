/*
 * Shows the signed-in user's notifications as a paged list, lets the user mark all of them read,
 * and on a tap marks one read and opens a screen chosen by its type. initListener attaches the
 * adapter and starts the first request. Load-more gestures then fetch further pages of six. The
 * fields page, loadMode and hasMore are shared between the request callbacks and onLoadMore: they
 * decide which page is asked for, whether results replace or extend the list, and whether another
 * request is sent at all. Both read actions post a RefreshEvent on the default EventBus once the
 * server call succeeds.
 */
package com.nornelin.ui.activitis;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.NotifyingAssistantAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.NotifyInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.RefreshEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.CommomDialog;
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

public class NotifyingAssistantActivity extends BaseActivity implements OnItemTouchListener,
        OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.notifying_assistant_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    private NotifyingAssistantAdapter adapter;
    /**
     * List passed to the adapter at construction and never reassigned. Loads clear it or append to
     * it in place and then notify the adapter, and onItemTouch reads tapped positions from it.
     */
    private List<NotifyInfo> notifyInfos;

    /**
     * Zero-based page index sent to the server. It is reset to 0 on a refresh, incremented before
     * each load-more, and decremented after a failed load-more so that the same page is requested
     * again.
     */
    private int page = 0;
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    /**
     * Only this initializer and onLoadMore assign loadMode, so the initial load replaces the list
     * and every request after the first load-more appends.
     */
    private int loadMode = refreshMode;
    /**
     * Cleared once a page comes back short or empty, or the server answers with error code 1 or 2.
     * While it is false, onLoadMore sends no request.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifying_assistant;
    }

    @Override
    protected void initViews() {
        notifyInfos = new ArrayList<>();
        adapter = new NotifyingAssistantAdapter(this, notifyInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The right-hand title button becomes the "mark all read" action. Its text is set in
        // initListener and its click is handled in onClick.
        titlebarTxtRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.notifying_assistant));
        recyclerView.setAdapter(adapter);
        titlebarTxtRight.setText(getResources().getString(R.string.all_read));
        // The first request runs with loadMode still refreshMode, so it asks for page 0.
        loadNotifications();
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh is disabled, so after the initial load only the load-more gesture
        // triggers list requests.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        titlebarTxtRight.setOnClickListener(this);
        adapter.setClickListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_txt_right:   // 全部标记为已读
                // Confirmation dialog. Only a confirm sends the mark-all request, and the dialog
                // is dismissed whichever button is pressed.
                new CommomDialog(NotifyingAssistantActivity.this, R.style.CustomDialog,
                        "是否把所有通知设为已读？",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    markAllAsRead();
                                }
                                dialog.dismiss();
                            }
                        }).setTitle("提示").show();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadMode = loadMoreMode;
            loadNotifications();
        } else {
            // No more pages, so the load-more indicator is stopped at once instead of being left
            // spinning with no request behind it.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    // 获取通知信息列表
    private void loadNotifications() {
        // Example: the first load uses page 0, and after two load-mores page is 2.
        if (refreshMode == loadMode) {
            page = 0;
        } else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("page", page + "");
        // Page size. The check against 6 in onSuccess relies on this same value to detect the last
        // page.
        params.put("entry_count", "6");
        HttpClient.getInstance(this).post(this, ApiUrls.noticeListUrl, params,
                new UploadCallback() {
                    @Override
                    public void onProgress(long current, long total) {

                    }

                    @Override
                    public void onSuccess(String msg, String data) {
                        String jsonStr = JsonUtil.getJsonValue(data, "list");
                        List<NotifyInfo> infoList = JsonUtil.fromJsonList(jsonStr,
                                NotifyInfo.class);
                        // A refresh discards the old items before the new ones are added. A
                        // load-more only has its spinner stopped here.
                        if (refreshMode == loadMode) {
                            notifyInfos.clear();
                        } else if (loadMoreMode == loadMode) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // An empty or null result on a page after the first means the data has run
                        // out. Paging is switched off and nothing is appended. Example: page 3
                        // returns [], so hasMore becomes false and the list is unchanged.
                        if ((infoList == null || infoList.size() == 0) && page != 0) {
                            hasMore = false;
                            loadMoreFooterView.setAllowLoadMore(false);
                        } else {
                            // A short page is still appended but ends paging. Example: 4 items
                            // give hasMore false, while exactly 6 items keep hasMore true and
                            // allow another load-more.
                            if (infoList.size() < 6) {
                                hasMore = false;
                                loadMoreFooterView.setAllowLoadMore(false);
                            } else {
                                hasMore = true;
                            }
                            notifyInfos.addAll(infoList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(NotifyingAssistantActivity.this, msg);
                        // Error codes 1 and 2 end paging for good and leave page as it is. Every
                        // error is first shown as a toast.
                        if (1 == code || 2 == code) {
                            hasMore = false;
                            if (loadMoreMode == loadMode) {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                            loadMoreFooterView.setAllowLoadMore(false);
                            return;
                        }
                        // Any other error rolls page back. Example: if the request for page 2
                        // fails, page returns to 1, and the next onLoadMore increments it back to
                        // 2 and retries.
                        if (page != 0) {
                            --page;
                        }
                        if (loadMoreMode == loadMode) {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    // 全部标记为已读
    private void markAllAsRead() {
        // Sends only the token, so the request covers every notification of the current user
        // rather than one record.
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.allNoticesReadUrl, params,
                new UploadCallback() {
                    @Override
                    public void onProgress(long current, long total) {

                    }

                    @Override
                    public void onSuccess(String msg, String data) {
                        EventBus.getDefault().post(new RefreshEvent(2602));
                        // The toast shows the response's data field here, while errors show msg.
                        ToastUtils.showLongToast(NotifyingAssistantActivity.this, data);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(NotifyingAssistantActivity.this, msg);
                    }
                });
    }

    @Override
    public void onItemTouch(View v, int position) {
        // 点击进通知详情
        NotifyInfo notifyInfo = notifyInfos.get(position);
        // Position indexes straight into notifyInfos, the list last handed to the adapter.
        openNotifyDetail(notifyInfo);
    }

    /**
     * Marks a single notification read by its record_id. Navigation happens only after that
     * request succeeds. On error the user sees a toast and stays on this screen.
     */
    private void openNotifyDetail(final NotifyInfo notifyInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("record_id", notifyInfo.getRecord_id());
        HttpClient.getInstance(this).post(this, ApiUrls.noticeReadUrl, params,
                new UploadCallback() {
                    @Override
                    public void onProgress(long current, long total) {

                    }

                    @Override
                    public void onSuccess(String msg, String data) {
                        // The event is posted for every type, including types that open no page.
                        EventBus.getDefault().post(new RefreshEvent(2602));
                        Bundle bundle = new Bundle();
                        // type_id picks the destination screen. Types 0 and 3, and any value not
                        // listed below, open nothing.
                        if ("0".equals(notifyInfo.getType_id())) {
                            // no detail page is opened for this type
                        } else if ("1".equals(notifyInfo.getType_id())) {
                            bundle.putString("order_id", notifyInfo.getOrder_id());
                            // The position extra is -1 for every order-detail screen opened from
                            // here.
                            bundle.putInt("position", -1);
                            openActivity(ExchangeRecordGiftDetailsActivity.class, bundle);
                        } else if ("2".equals(notifyInfo.getType_id())) {
                            // The ids for types 2 and 4 are converted to int extras, whereas the
                            // other types pass their ids on as strings.
                            bundle.putInt("goodsId", Integer.parseInt(notifyInfo.getExchange_goods_id()));
                            openActivity(CouponsdetailsActivity.class, bundle);
                        } else if ("3".equals(notifyInfo.getType_id())) {
                            // no detail page is opened for this type
                        } else if ("4".equals(notifyInfo.getType_id())) {   // 公益活动
                            bundle.putInt("activityId", Integer.parseInt(notifyInfo.getAct_id()));
                            openActivity(PublicBenefitActivitieDetailsActivity.class, bundle);
                        } else if ("5".equals(notifyInfo.getType_id())) {
                            // 进入兑换记录详情
                            bundle.putString("order_id", notifyInfo.getOrder_id());
                            bundle.putInt("position", -1);
                            openActivity(ExchangeRecordVoucherDetailsActivity.class, bundle);
                        } else if ("6".equals(notifyInfo.getType_id())) {
                            // Types 6 and 7 take the same route, using the key "orderId" rather
                            // than the "order_id" used by types 1 and 5.
                            bundle.putString("orderId", notifyInfo.getOrder_id());
                            bundle.putInt("position", -1);
                            openActivity(OrderDetialActivity.class, bundle);
                        } else if ("7".equals(notifyInfo.getType_id())) {
                            bundle.putString("orderId", notifyInfo.getOrder_id());
                            bundle.putInt("position", -1);
                            openActivity(OrderDetialActivity.class, bundle);
                        } else if ("8".equals(notifyInfo.getType_id())) {
                            bundle.putString("id", notifyInfo.getAct_id());
                            openActivity(ActivityDetailActivity.class, bundle);
                        } else if ("10".equals(notifyInfo.getType_id()) || "11".equals(notifyInfo.getType_id())) {
                            // Types 10 and 11 return to MainActivity with mine set to true.
                            // Finishing this activity removes it from the back stack.
                            bundle.putBoolean("mine", true);
                            openActivity(MainActivity.class, bundle);
                            NotifyingAssistantActivity.this.finish();
                        }

                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(NotifyingAssistantActivity.this, msg);
                    }
                });
    }

    @Override
    public String getPageTitle() {
        // The page title is left empty because the title bar text is set through initTitleBar in
        // initListener.
        return "";
    }

    @Override
    public View getLoadingView() {
        // No loading view is supplied to the base class, and getPageState reports 0.
        return null;
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }
}
