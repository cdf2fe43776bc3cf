/*
 * Builds the drug catalogue home screen: a banner carousel, a horizontal row of drug categories, a
 * ranking list and a short drug-store list for the selected category. initViews sets up layout
 * managers and adapters over the activity's own lists, initListener starts the category and banner
 * requests and attaches the adapters, and initData wires the clicks, so initViews must run before
 * the other two. When categories arrive, the first one is marked selected and its ranking and
 * stores are requested. Choosing another category from the row or from the all-categories dialog
 * moves the selection, records it in selectedIndex and categoryId, and reloads both lists.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.DrugClassificationAdapter;
import com.nornelin.adapters.DrugIndexBannerAdapter;
import com.nornelin.adapters.DrugIndexDrugStoreAdapter;
import com.nornelin.adapters.DrugIndexRankingAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragmentActivity;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.DrugClassificationInfo;
import com.nornelin.bean.DrugStoreInfo;
import com.nornelin.bean.IndexRankingInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.banner.OnBannerItemClickListener;
import com.nornelin.ui.widget.flowlayout.FlowLayout;
import com.nornelin.ui.widget.flowlayout.TagAdapter;
import com.nornelin.ui.widget.flowlayout.TagFlowLayout;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品目录首界面
 */

public class DrugIndexActivity extends BaseFragmentActivity {

    /**
     * Shows the banner images built by loadBanners; it is hidden when the banner request fails.
     */
    @BindView(R.id.drug_index_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.tv_back)
    public ImageView mTvBack;
    @BindView(R.id.seach_name)
    public ImageView mSeachName;
    @BindView(R.id.drug_index_img_all_classification)
    ImageView imgAllClassification;              //所有分类
    @BindView(R.id.drug_index_recyclerview_drug_classification)
    RecyclerView recyclerviewDrugClassification; //药品分类

    @BindView(R.id.drug_index_recyclerview_index_ranking)
    RecyclerView recyclerviewIndexRanking;   //指数排行
    @BindView(R.id.drug_index_recyclerview_drug_store)
    RecyclerView recyclerviewDrugStore;     //药商档案
    @BindView(R.id.drug_index_ll_more_drug)
    LinearLayout llMoreDrug;                //查看更多商品

    /**
     * Built from banners in the same order, so a banner click's position indexes the same entry in
     * both lists.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Replaced by each successful banner response; the click listener reads it by position to
     * decide whether and where to open a web page.
     */
    private List<BannerInfo> banners = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private DrugClassificationAdapter classificationAdapter;
    /**
     * Shared with classificationAdapter and the all-categories dialog, so both show the same items
     * and the same hasSelected flags. loadClassifications fills it.
     */
    private List<DrugClassificationInfo> classifications = new ArrayList<>();

    private DrugIndexRankingAdapter rankingAdapter;
    /**
     * Latest ranking response. Item clicks read ids from its list, which is the same list the
     * adapter was given.
     */
    private IndexRankingInfo indexRankingInfo;

    private DrugIndexDrugStoreAdapter drugStoreAdapter;
    /**
     * Shared with drugStoreAdapter; loadDrugStores replaces its contents in place and then
     * notifies the adapter.
     */
    private List<DrugStoreInfo> drugStores = new ArrayList<>();

    /**
     * Position in classifications of the item flagged as selected. Starting at 0 makes the first
     * loaded category the default.
     */
    private int selectedIndex = 0;
    /**
     * Stays "" until classifications load. It follows the selected category (loadDrugStores) and
     * is handed to the drug list by the "more" button.
     */
    private String categoryId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_index;
    }

    @Override
    protected void initViews() {
        //药品分类
        layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the categories scroll sideways as a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewDrugClassification.setLayoutManager(layoutManager);
        //指数排行
        recyclerviewIndexRanking.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewIndexRanking.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //药商档案
        recyclerviewDrugStore.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewDrugStore.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The store and category adapters wrap the activity's lists, so changing those lists and
        // then calling notify is enough to refresh them. The ranking adapter instead receives its
        // data through setRankings.
        this.rankingAdapter = new DrugIndexRankingAdapter(this);
        this.drugStoreAdapter = new DrugIndexDrugStoreAdapter(this, drugStores);
        this.classificationAdapter = new DrugClassificationAdapter(this, classifications);
    }

    @Override
    protected void initListener() {
        // Starts the requests here; their callbacks fill lists that the adapters attached just
        // below already reference.
        loadClassifications();
        loadBanners();
        recyclerviewDrugClassification.setAdapter(classificationAdapter);
        recyclerviewIndexRanking.setAdapter(rankingAdapter);
        recyclerviewDrugStore.setAdapter(drugStoreAdapter);
    }

    @Override
    protected void initData() {
        mTvBack.setOnClickListener(this);
        mSeachName.setOnClickListener(this);
        imgAllClassification.setOnClickListener(this);
        llMoreDrug.setOnClickListener(this);

        // Example: with category 0 selected, tapping position 3 clears item 0's flag and sets item
        // 3's, then stores 3 in selectedIndex. It redraws the row, scrolls it to 3, and requests
        // the ranking and stores for item 3's id, turned into a string by appending "".
        this.classificationAdapter.setItemClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                classifications.get(selectedIndex).setHasSelected(false);
                classifications.get(position).setHasSelected(true);
                selectedIndex = position;
                classificationAdapter.notifyDataSetChanged();
                recyclerviewDrugClassification.scrollToPosition(position);
                //加载对应按类的排行榜跟药商档案
                loadRanking(classifications.get(selectedIndex).getId() + "");
                loadDrugStores(classifications.get(selectedIndex).getId() + "");
            }
        });

        this.rankingAdapter.setItemClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                // Ranking and store items both open the detail screen with the item id and action
                // "list", but only when PreferenceHelper reports the user online. Otherwise the
                // tap opens login instead.
                if (PreferenceHelper.isOnlineStatus(DrugIndexActivity.this)) {
                    Bundle bundle = new Bundle();
                    // The position indexes the list from the latest ranking response, which is the
                    // list rankingAdapter was last given.
                    bundle.putString("id", indexRankingInfo.getList().get(position).getId() + "");
                    bundle.putString("action", "list");
                    openActivity(DrugDetialsActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        this.drugStoreAdapter.setItemClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                if (PreferenceHelper.isOnlineStatus(DrugIndexActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", drugStores.get(position).getId() + "");
                    bundle.putString("action", "list");
                    openActivity(DrugDetialsActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.seach_name:
                Bundle bundlse = new Bundle();
                // Opens the search screen with type 2.
                bundlse.putInt("type",2);
                openActivity(SeachActivity.class, bundlse);
                break;
            case R.id.drug_index_img_all_classification:
                // The dialog is built from classifications, so it is offered only once categories
                // have loaded.
                if (classifications.size() > 0) {
                    showAllClassificationDialog();
                }
                break;
            case R.id.drug_index_ll_more_drug:
                // categoryId holds the last category passed to loadDrugStores, or "" if none has
                // loaded. It goes to the list screen together with drug_type 1.
                Bundle bundle = new Bundle();
                bundle.putString("category_id", categoryId);
                bundle.putInt("drug_type", 1);
                openActivity(DrugListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void loadClassifications() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters. Errors and progress are ignored, which leaves the row empty.
        HttpClient.getInstance(this).post(this, ApiUrls.drugCategoryUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<DrugClassificationInfo> infos = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), DrugClassificationInfo.class);
                // With no categories, nothing is selected, categoryId stays "", and no ranking or
                // store request is made.
                if (infos == null || infos.size() == 0) {
                    return;
                }
                // selectedIndex is still 0 on the first load, so the first category becomes the
                // selected one, and its id is recorded before the list is filled.
                infos.get(selectedIndex).setHasSelected(true);
                categoryId = infos.get(selectedIndex).getId() + "";
                // Appends to the shared list the adapter already holds rather than replacing it.
                classifications.addAll(infos);
                classificationAdapter.notifyDataSetChanged();
                loadRanking(classifications.get(selectedIndex).getId() + "");
                loadDrugStores(classifications.get(selectedIndex).getId() + "");
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {

            }
        });
    }

    /**
     * 获取指数排行
     */
    private void loadRanking(String category_id) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);

        HttpClient.getInstance(this).post(this, ApiUrls.drugRankListByCategoryIdUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Parses the whole response body. total_count arrives as a string and is converted
                // to int as the adapter's maximum before the list itself is set.
                indexRankingInfo = JsonUtil.fromJson(data, IndexRankingInfo.class);
                rankingAdapter.setMaxCount(Integer.parseInt(indexRankingInfo.getTotal_count()));
                rankingAdapter.setRankings(indexRankingInfo.getList());
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // Only error codes 1 and 2 clear the ranking; any other error leaves the previous
                // category's ranking on screen.
                if (1 == code || 2 == code) {
                    rankingAdapter.setRankings(null);
                }
            }
        });
    }

    /**
     * 获取药商档案
     */
    private void loadDrugStores(String category_id) {
        // Records the category before the request, so the "more" button follows the newest
        // selection even if this request fails or returns nothing.
        categoryId = category_id;
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        // Requests the first page (page 0) with three entries.
        params.put("entry_count", "3");
        params.put("page", 0 + "");

        HttpClient.getInstance(this).post(this, ApiUrls.drugTradeDataUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<DrugStoreInfo> infos = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), DrugStoreInfo.class);
                // An empty or missing list leaves the previous stores and the "more" button as
                // they were. A non-empty one replaces the stores and makes the button visible.
                if (infos != null && infos.size() != 0) {
                    drugStores.clear();
                    drugStores.addAll(infos);
                    drugStoreAdapter.notifyDataSetChanged();
                    llMoreDrug.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {

            }
        });
    }

    /**
     * 轮播图
     */
    private void loadBanners() {

        Map<String, String> params = new HashMap<>();
        params.put("position_id", 102 + "");

        HttpClient.getInstance(this).post(this, ApiUrls.advertiseListUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // A failed banner request hides the carousel entirely.
                bannerWrapperView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String msg, String data) {
                banners = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);
                // With an empty banner list, the carousel gets no data, indicators or click
                // listener.
                if (banners.size() > 0) {
                    bannerWrapperView.setShowIndicators(true);
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object object, int position) {
                            // Only banners with link_type 0 open a web page, passing their link
                            // URL, title and loadType 1. Banners of other types do nothing when
                            // tapped.
                            if (banners.get(position).getLink_type() == 0) {
                                Intent intent = new Intent(DrugIndexActivity.this, WebViewActivity.class);
                                intent.putExtra("url", banners.get(position).getLink_url());
                                intent.putExtra("name", banners.get(position).getTitle());
                                intent.putExtra("loadType", 1);
                                startActivity(intent);
                            }
                        }
                    });

                    // Each URL is the configured image base, a slash and the banner's relative
                    // path. For a path "ad/1.png" the result is imageBaseUrl + "/ad/1.png".
                    for (int i = 0; i < banners.size(); i++) {
                        bannerImages.add(AppConfig.imageBaseUrl + "/" + banners.get(i).getImage_url());
                    }
                    bannerWrapperView.setDataAdapter(bannerImages, new DrugIndexBannerAdapter());
                }
            }
        });

    }

    /**
     * 显示所有分类的标签
     */
    private void showAllClassificationDialog() {
        // Shows the dialog first and sets its content through its window at the end. Before that,
        // the window width is set to full width, the height to wrap its content and the gravity to
        // center.
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_all_classification, null);
        alertDialog.show();
        // Tapping outside does not dismiss the dialog; only the close image or choosing a tag
        // does.
        alertDialog.setCanceledOnTouchOutside(false);

        ImageView imgClose = (ImageView) rootView.findViewById(R.id.view_all_classification_img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        final TagFlowLayout flowLayout = (TagFlowLayout) rootView.findViewById(R.id.view_all_classification_flowlayout);
        // Creates one tag view per classification in list order, so a tag's position is also its
        // index in classifications.
        flowLayout.setAdapter(new TagAdapter(classifications) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (DrugClassificationInfo) o);
            }

            public View createTagView(FlowLayout parent, final int position, final DrugClassificationInfo item) {
                TextView textView = (TextView) LayoutInflater.from(DrugIndexActivity.this.context)
                        .inflate(R.layout.view_corner_label, flowLayout, false);
                textView.setText(item.getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the row's selection steps: dismiss, move the hasSelected flag
                        // from selectedIndex to this position, redraw and scroll the row, then
                        // reload ranking and stores for the chosen id.
                        alertDialog.dismiss();
                        classifications.get(selectedIndex).setHasSelected(false);
                        classifications.get(position).setHasSelected(true);
                        selectedIndex = position;
                        classificationAdapter.notifyDataSetChanged();
                        recyclerviewDrugClassification.scrollToPosition(position);
                        //加载对应按类的排行榜  跟药商档案
                        loadRanking(classifications.get(selectedIndex).getId() + "");
                        loadDrugStores(classifications.get(selectedIndex).getId() + "");
                    }
                });
                return textView;
            }
        });
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(param);
        window.setGravity(Gravity.CENTER);
        window.setContentView(rootView);
    }

    /**
     * This screen provides no retry, network-change handling or loading view; getLoadingView
     * returns null.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {
    }

    @Override
    public View getLoadingView() {
        return null;
    }
}
