/*
 * Shows the user's coupons in three tabs, each loading its list from the server ten at a time. The
 * first load or a tab click runs a refresh: loadCoupons resets pageIndex, bumps refreshGeneration
 * and posts a request. Scrolling to the end runs loadNextPage, which asks for the next page of the
 * current tab while hasMore holds. The reply callbacks drop answers from before the latest
 * refresh, then clear or extend the coupons list the adapter draws from. Tapping an item's rule or
 * code view opens a dialog filled from that same list.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.MyCouponAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CouponInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements OnItemLongClickListener {

    // 待使用
    private final int TAB_TO_BE_USED = 0;
    // 失效
    private final int TAB_FAILED = 1;
    // 已使用
    private final int TAB_ALREADY_USED = 2;

    // 当前tab
    private int currentTab = TAB_TO_BE_USED;

    /**
     * The tab text and underline now highlighted, kept so switchTab can dim them when another tab
     * is chosen; null until the first switchTab call.
     */
    private TextView selectedTab;
    private View selectedLine;
    /**
     * Zero-based page number sent as "page"; reset to 0 by a refresh and raised by one for each
     * load-more.
     */
    private int pageIndex = 0;
    /**
     * Cleared once a reply returns fewer than ten items or an error with code 1 or 2; loadNextPage
     * sends nothing while it is false.
     */
    private boolean hasMore = true;
    // 刷新
    private final int LOAD_MODE_REFRESH = 1;
    // 加载更多
    private final int LOAD_MODE_MORE = 2;
    /**
     * Read by loadCoupons when a request starts. It stays at its last value until a tab click or a
     * scroll to the end changes it.
     */
    private int loadMode = LOAD_MODE_REFRESH;
    // Incremented by every refresh so replies to earlier requests can be told apart
    private int refreshGeneration = 0;

    /**
     * Given to MyCouponAdapter at creation and only changed in place, each change followed by
     * notifyDataSetChanged; the dialogs index into it by adapter position.
     */
    private List<CouponInfo> coupons;

    private MyCouponAdapter couponAdapter;

    /**
     * Package-private so CouponActivity_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.coupon_tv_to_be_used)
    TextView tvToBeUsed;
    @BindView(R.id.coupon_v_to_be_used_line)
    View vToBeUsedLine;
    @BindView(R.id.coupon_ll_to_be_used)
    LinearLayout llToBeUsed;
    @BindView(R.id.coupon_tv_failed)
    TextView tvFailed;
    @BindView(R.id.coupon_v_failed_line)
    View vFailedLine;
    @BindView(R.id.coupon_ll_failed)
    LinearLayout llFailed;
    @BindView(R.id.coupon_tv_already_used)
    TextView tvAlreadyUsed;
    @BindView(R.id.coupon_v_already_used_line)
    View vAlreadyUsedLine;
    @BindView(R.id.coupon_ll_already_used)
    LinearLayout llAlreadyUsed;
    @BindView(R.id.coupon_recyclerview)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.coupon_nodatalayout)
    NoDataLayout noDataLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    /**
     * Creates the list and adapter that initListener and initData use, so it has to run before
     * them; this first switchTab only highlights the first tab and sends no request.
     */
    @Override
    protected void initViews() {
        coupons = new ArrayList<>();
        couponAdapter = new MyCouponAdapter(this, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        noDataLayout.setEmptPrompt(R.drawable.no_data_coupon, getResources().getString(R.string.coupon_no_data));
        recyclerView.setEmptyView(recyclerView, noDataLayout);

        switchTab(TAB_TO_BE_USED);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.coupon));
        recyclerView.setAdapter(couponAdapter);
        // The first request goes out with loadMode still at its initial refresh value, asking for
        // the first tab's status.
        loadCoupons("4");
    }

    @Override
    protected void initData() {
        super.initData();
        llToBeUsed.setOnClickListener(this);
        llFailed.setOnClickListener(this);
        llAlreadyUsed.setOnClickListener(this);

        // 上拉加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last item in view: with 10 items, last
                // visible index 9 >= 10 - 1. With no items, the -1 no-position value passes as
                // well, so the hasMore check in loadNextPage decides.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                        >= (recyclerView.getLayoutManager().getItemCount() - 1)) {
                    loadNextPage();
                }
            }
        });

        couponAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab sends its own order_status string. loadMode is reset because an earlier scroll
        // may have left it at load-more, which would append the new tab's first page to the old
        // tab's items.
        switch (v.getId()) {
            case R.id.coupon_ll_to_be_used:
                switchTab(TAB_TO_BE_USED);
                loadMode = LOAD_MODE_REFRESH;
                loadCoupons("4");
                break;
            case R.id.coupon_ll_failed:
                switchTab(TAB_FAILED);
                loadMode = LOAD_MODE_REFRESH;
                loadCoupons("3");
                break;
            case R.id.coupon_ll_already_used:
                switchTab(TAB_ALREADY_USED);
                loadMode = LOAD_MODE_REFRESH;
                loadCoupons("5");
                break;

        }
    }

    private void loadNextPage() {
        // Keeps the scroll listener from requesting pages past the last short reply; the status
        // strings below mirror those in onClick.
        if (!hasMore) return;

        loadMode = LOAD_MODE_MORE;
        switch (currentTab) {
            case TAB_TO_BE_USED:
                loadCoupons("4");
                break;
            case TAB_FAILED:
                loadCoupons("3");
                break;
            case TAB_ALREADY_USED:
                loadCoupons("5");
                break;

        }
    }

    /**
     * Dims the previous tab and hides its underline before highlighting the new one; it sets
     * currentTab but loads no data.
     */
    private void switchTab(int position) {
        if (selectedTab != null)
            selectedTab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        if (selectedLine != null)
            selectedLine.setVisibility(View.INVISIBLE);

        currentTab = position;
        switch (position) {
            case TAB_TO_BE_USED:
                tvToBeUsed.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vToBeUsedLine.setVisibility(View.VISIBLE);
                selectedTab = tvToBeUsed;
                selectedLine = vToBeUsedLine;
                break;
            case TAB_FAILED:
                tvFailed.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vFailedLine.setVisibility(View.VISIBLE);
                selectedTab = tvFailed;
                selectedLine = vFailedLine;
                break;
            case TAB_ALREADY_USED:
                tvAlreadyUsed.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                vAlreadyUsedLine.setVisibility(View.VISIBLE);
                selectedTab = tvAlreadyUsed;
                selectedLine = vAlreadyUsedLine;
                break;
        }
    }

    /**
     * 查询优惠券
     *
     * @param order_status order status sent to the server for the current tab
     */
    private void loadCoupons(String order_status) {
        // A refresh starts again at page 0 and opens a new generation. A load-more keeps the
        // generation, so its reply is accepted unless a refresh started in between.
        if (LOAD_MODE_REFRESH == loadMode) {
            pageIndex = 0;
            refreshGeneration++;
        } else
            pageIndex++;
        // Copied into finals so each callback judges the request that was sent, not whatever the
        // fields hold when the reply arrives.
        final int requestGeneration = refreshGeneration;
        final int requestMode = loadMode;

        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("order_status", order_status);
        map.put("pay_status", "-1");
        map.put("shipping_status", "-1");
        // Page size of ten, which the check in onSuccess uses to decide whether more pages exist.
        map.put("entry_count", "10");
        map.put("page", pageIndex + "");

        HttpClient httpClient = HttpClient.getInstance(this);
        httpClient.post(this, ApiUrls.couponsOrderListUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                if (requestGeneration != refreshGeneration) return;
                String listValue = JsonUtil.getJsonValue(data, "list");
                List<CouponInfo> dataList = JsonUtil.fromJsonList(listValue, CouponInfo.class);

                // Replies from before the latest refresh are dropped above, so currentTab still
                // describes the request that was sent.
                if (LOAD_MODE_REFRESH == requestMode) {
                    coupons.clear();
                    if (currentTab == TAB_TO_BE_USED) {
                        String couponNum = JsonUtil.getJsonValue(data, "coupons_num");
                        UserLocation.couponsNum = couponNum;
                        EventBus.getDefault().post(new StartupEvent(1504));
                    }
                } else if (LOAD_MODE_MORE == requestMode) {

                }

                // hasMore is set from the reply size. For 23 coupons, pages 0 and 1 return 10 each
                // and keep hasMore true; page 2 returns 3, fewer than 10, so it turns false. An
                // empty page past 0 only clears hasMore and adds nothing.
                if ((dataList == null || dataList.size() == 0) && pageIndex != 0) {
                    hasMore = false;
                } else {
                    if (dataList.size() < 10) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }

                    coupons.addAll(dataList);
                    couponAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (requestGeneration != refreshGeneration) return;
                // Codes 1 and 2 end paging without a toast and reset the stored coupon count shown
                // for the first tab.
                if (code == 1 || code == 2) {
                    if (currentTab == TAB_TO_BE_USED) {
                        UserLocation.couponsNum = "0";
                        EventBus.getDefault().post(new StartupEvent(1504));
                    }

                    hasMore = false;
                    if (pageIndex == 0) {
                        coupons.clear();
                        couponAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showLongToast(CouponActivity.this, msg);
                    // For other codes on a later page, pageIndex is stepped back so the next
                    // scroll asks for the same page again. On page 0 it returns here, so the list
                    // shown before this refresh stays.
                    if (pageIndex == 0) return;
                    --pageIndex;
                }

                // After a code 1 or 2 reply to a refresh, the list is emptied even when pageIndex
                // is no longer 0.
                if (LOAD_MODE_REFRESH == requestMode) {
                    coupons.clear();
                    couponAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Dialog kinds passed to showCouponDialog: the rule text or the voucher codes.
     */
    private int DIALOG_RULE = 0;
    private int DIALOG_CODE = 1;

    /**
     * Handles clicks on the views inside a coupon item.
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // Called through the item listener set on the adapter in initData; the id of the clicked
        // child view picks which dialog opens.
        int id = view.getId();
        if (id == R.id.coupon_btn_see_voucher_code) {
            showCouponDialog(DIALOG_CODE, position);
        } else if (id == R.id.coupon_rl_rules) {
            showCouponDialog(DIALOG_RULE, position);
        }
    }

    private void showCouponDialog(int dialogType, int position) {
        View view = null;
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        if (dialogType == DIALOG_RULE) {
            view = LayoutInflater.from(this).inflate(R.layout.view_show_rule, null);
            ((TextView) view.findViewById(R.id.view_show_rule_tv_i_know)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((TextView) view.findViewById(R.id.view_show_rule_tv_rule)).setText(coupons.get(position).getBrief());
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.view_show_code, null);
            ((TextView) view.findViewById(R.id.view_show_code_tv_code)).setText(coupons.get(position).getCodes());
        }

        // Window size and content are set after show(), because AlertDialog installs its own
        // content when first shown, and that would replace a view set earlier. The rule dialog
        // also closes from its button; the code dialog closes only by tapping outside or going
        // back.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width from DensityUtils.dp2px for 300; the height follows the inflated content.
        layoutParams.width = DensityUtils.dp2px(this, 300.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
    }

    /**
     * These overrides give no title, page state 0 and no loading view; retry and network-state
     * events get no handling on this screen.
     */
    @Override
    public void onRetry() {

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

    @Override
    public View getLoadingView() {
        return null;
    }


}
