/*
 * Shows one drug's details, fetched by the "id" extra, and lets the user switch between four
 * information tabs, open a taboo image's details in a dialog, browse up to three drugs of the same
 * category, toggle a favourite mark and share the drug. initViews reads the extras, highlights the
 * diet taboo tab and starts loadDrugDetails. Its success callback replaces drugDetails and records
 * categoryId, then showDrugDetails fills the views, redraws the current tab and calls
 * loadSimilarDrugs, which needs that categoryId. Until the first response arrives, every handler
 * works on a freshly constructed, empty DrugDetailsInfo.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.DrugTabooAdapter;
import com.nornelin.adapters.SimilarDrugsAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.DrugDetailsInfo;
import com.nornelin.bean.SimilarDrugInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ShareDialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills BaseActivity's hooks: getLayoutId names the layout, initViews sets up state and starts
 * loading, initListener attaches the grid adapter, and initData registers the click handlers that
 * this class's onClick dispatches.
 */
public class DrugDetialsActivity extends BaseActivity {
    @BindView(R.id.drug_detail_img_back)
    ImageView imgBack;
    @BindView(R.id.drug_detial_img_collect)
    ImageView imgCollect;
    @BindView(R.id.drug_detial_img_share)
    ImageView imgShare;
    @BindView(R.id.drug_detial_simpledraweeview_drug_picture)
    SimpleDraweeView simpledraweeviewDrugPicture;
    @BindView(R.id.drug_detial_tv_drug_name)
    TextView tvDrugName;
    @BindView(R.id.drug_detial_tv_manufactor)
    TextView tvManufactor;
    @BindView(R.id.drug_detial_tv_specification)
    TextView tvSpecification;
    @BindView(R.id.drug_detials_tv_way)
    TextView tvWay;
    @BindView(R.id.drug_detials_mygridview)
    MyGridView myGridView;
    @BindView(R.id.drug_detials_ll_diet_taboo)
    LinearLayout llDietTaboo;
    @BindView(R.id.drug_detials_tv_diet_taboo)
    TextView tvDietTaboo;
    @BindView(R.id.drug_detials_v_diet_taboo_line)
    View vDietTabooLine;
    @BindView(R.id.drug_detials_ll_nursing)
    LinearLayout llNursing;
    @BindView(R.id.drug_detials_tv_nursing)
    TextView tvNursing;
    @BindView(R.id.drug_detials_v_nursing_line)
    View vNursingLine;
    @BindView(R.id.drug_detials_ll_adverse_reaction)
    LinearLayout llAdverseReaction;
    @BindView(R.id.drug_detials_tv_adverse_reaction)
    TextView tvAdverseReaction;
    @BindView(R.id.drug_detials_v_adverse_reaction_line)
    View vAdverseReactionLine;
    @BindView(R.id.drug_detials_ll_matters_needing_attention)
    LinearLayout llMattersNeedingAttention;
    @BindView(R.id.drug_detials_tv_matters_needing_attention)
    TextView tvMattersNeedingAttention;
    @BindView(R.id.drug_detials_v_matters_needing_attention_line)
    View vMattersNeedingAttentionLine;
    @BindView(R.id.drug_detials_tv_explain_content)
    TextView tvExplainContent;
    @BindView(R.id.drug_detials_ll_taboos_of_life)
    LinearLayout llTaboosOfLife;
    @BindView(R.id.drug_detials_tv_taboos_of_life)
    TextView tvTaboosOfLife;
    @BindView(R.id.drug_detials_recyclerview_similar_drugs)
    RecyclerView recyclerviewSimilarDrugs;
    @BindView(R.id.drug_detials_tv_drug_more)
    TextView tvdrugMore;
    /**
     * Holds the most recent parsed detail response, replaced as a whole on each successful load;
     * toggleCollect changes only its is_collect flag.
     */
    private DrugDetailsInfo drugDetails;
    /**
     * Supplies the taboo image grid; it is attached in initListener and receives its items in
     * showDrugDetails through setTaboos.
     */
    private DrugTabooAdapter tabDetailAdapter;
    /**
     * The one list instance behind similarDrugsAdapter: it is cleared and refilled in place, so
     * the adapter sees new items after notifyDataSetChanged, and item clicks resolve their
     * position against it.
     */
    private List<SimilarDrugInfo> similarDrugs;
    private SimilarDrugsAdapter similarDrugsAdapter;
    @BindView(R.id.drug_detials_ll_psychological_guidance)
    LinearLayout llPsychologicalGuidance;
    @BindView(R.id.drug_detials_tv_psychological_guidance)
    TextView tvPsychologicalGuidance;
    @BindView(R.id.drug_detials_ll_exercise_guidance)
    LinearLayout llExerciseGuidance;
    @BindView(R.id.drug_detials_tv_exercise_guidance)
    TextView tvExerciseGuidance;
    /**
     * These values 0 to 3 are stored in currentTab and are also the cases of showTabContent's
     * switch, so the two must stay in step.
     */
    private final int TAB_DIET_TABOO = 0;
    private final int TAB_NURSING = 1;
    private final int TAB_ADVERSE_REACTION = 2;
    private final int TAB_MATTERS_ATTENTION = 3;
    /**
     * Remembers the chosen tab so showDrugDetails can draw the tab the user picked before the data
     * arrived.
     */
    private int currentTab = 0;
    /**
     * The highlighted tab's label and underline, kept so the next selectTab can reset them; both
     * are null until the first selectTab.
     */
    private TextView selectedTabText = null;
    private View selectedTabLine = null;
    private Intent intent;
    /**
     * Sent with the detail request and with both favourite requests.
     */
    private String drugId = "";
    /**
     * Taken from the "action" extra and passed on only to SimilarDrugsAdapter.
     */
    private String action = "";
    /**
     * Stays empty until details load; it feeds the similar drugs query and the "more" list.
     */
    private String categoryId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_detial;
    }


    @Override
    protected void initViews() {
        drugDetails = new DrugDetailsInfo();
        intent = getIntent();
        // Either extra falls back to an empty string when its key is absent from the bundle.
        drugId = intent.getExtras().getString("id", "");
        action = intent.getExtras().getString("action", "");

        tabDetailAdapter = new DrugTabooAdapter(this);
        // The taboo grid is laid out four items per row.
        myGridView.setNumColumns(4);
        // Highlights the first tab without drawing its text, which only appears once
        // showDrugDetails calls showTabContent(currentTab).
        selectTab(TAB_DIET_TABOO, tvDietTaboo, vDietTabooLine);

        similarDrugs = new ArrayList<>();

        // Asynchronous; the views are filled in the callback, not before this method returns.
        loadDrugDetails();


    }

    @Override
    protected void initListener() {
        // The adapter starts empty here and gets its items once the details arrive.
        myGridView.setAdapter(tabDetailAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        llDietTaboo.setOnClickListener(this);
        llNursing.setOnClickListener(this);
        llAdverseReaction.setOnClickListener(this);
        llMattersNeedingAttention.setOnClickListener(this);

        tvdrugMore.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // The clicked position indexes getTaboo_images(), the same list that was handed to the
        // grid adapter.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTabooDialog(position);
            }
        });
    }

    /**
     * Builds a centered dialog showing the title and brief of the taboo image at the given
     * position, 300dp wide and at most 300dp tall.
     */
    private void showTabooDialog(int position) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.view_taboo_details, null);
        // The dialog is shown first so that the window content it installs when shown is
        // afterwards replaced by the inflated view through setContentView at the end of this
        // method.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        ImageView imgClose = (ImageView) view.findViewById(R.id.view_taboo_details_img_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = (TextView) view.findViewById(R.id.view_taboo_details_tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.view_taboo_details_tv_content);
        tvTitle.setText(drugDetails.getTaboo_images().get(position).getTitle());
        tvContent.setText(drugDetails.getTaboo_images().get(position).getBrief());

        // Caps the content height after each layout. For example, where 300dp converts to 600px,
        // content measuring 800px is set to MATCH_PARENT by 600px. The next layout then measures
        // 600, which is not above the cap, so the params are not set again.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int rh = v.getHeight();
                int rhMax = DensityUtils.dp2px(DrugDetialsActivity.this, 300.0F);
                if (rh > rhMax) {
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rhMax));
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值


        // A fixed width; the height wraps its content so that the layout listener above is the
        // only limit on it.
        lp.width = DensityUtils.dp2px(this, 300.0F); // 宽度


        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setContentView(view);


    }


    /**
     * Calls super first, then handles this screen's own views; each tab click both moves the
     * highlight and redraws the content below it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.drug_detial_img_collect://收藏
                toggleCollect();
                break;
            case R.id.drug_detial_img_share:
                shareDrug();
                break;
            case R.id.drug_detail_img_back:
                finish();
                break;
            case R.id.drug_detials_ll_diet_taboo://饮食禁忌
                selectTab(TAB_DIET_TABOO, tvDietTaboo, vDietTabooLine);
                showTabContent(TAB_DIET_TABOO);
                break;
            case R.id.drug_detials_ll_nursing://护理
                selectTab(TAB_NURSING, tvNursing, vNursingLine);
                showTabContent(TAB_NURSING);
                break;
            case R.id.drug_detials_ll_adverse_reaction://不良反应
                selectTab(TAB_ADVERSE_REACTION, tvAdverseReaction, vAdverseReactionLine);
                showTabContent(TAB_ADVERSE_REACTION);
                break;
            case R.id.drug_detials_ll_matters_needing_attention://注意事项
                selectTab(TAB_MATTERS_ATTENTION, tvMattersNeedingAttention, vMattersNeedingAttentionLine);
                showTabContent(TAB_MATTERS_ATTENTION);
                break;

            case R.id.drug_detials_tv_drug_more://同类药物更多
                // Opens the full list for this category with drug_type 2; categoryId is still
                // empty if the details have not loaded yet.
                Bundle bundle = new Bundle();
                bundle.putString("category_id", categoryId);
                bundle.putInt("drug_type", 2);
                openActivity(DrugListActivity.class, bundle);
                break;

        }
    }

    /**
     * Greys out the previous tab and hides its underline, then highlights the new one in blue and
     * records it. It does not draw content, which is why each tab click also calls showTabContent.
     */
    private void selectTab(int tab, TextView tv, View vLine) {
        if (selectedTabText != null) {
            selectedTabText.setTextColor(ContextCompat.getColor(this, R.color.color_a9a9a9));

        }
        if (selectedTabLine != null) {
            selectedTabLine.setVisibility(View.GONE);
        }
        currentTab = tab;
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_3d96ff));
        vLine.setVisibility(View.VISIBLE);
        selectedTabText = tv;
        selectedTabLine = vLine;
    }

    /**
     * Requests one drug by drugId with the user's token; action is always sent as "list" here, not
     * the value held in the action field.
     */
    private void loadDrugDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("id", drugId);
        params.put("action", "list");
        params.put("token", PreferenceHelper.getToken(this));


        HttpClient.getInstance(this).post(this, ApiUrls.drugDetailByIdUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Replaces the empty placeholder, so the handlers that run from now on see the
                // real data.
                drugDetails = JsonUtil.fromJson(data, DrugDetailsInfo.class);
                categoryId = drugDetails.getCategory_id();
                // The response also carries the user's score, which is parsed as an int and
                // stored; a StartupEvent is then posted so other subscribers can react.
                PreferenceHelper.setScore(DrugDetialsActivity.this, Integer.parseInt(JsonUtil.getJsonValue(data, "user_score")));
                EventBus.getDefault().post(new StartupEvent(1503));//更新积分
                showDrugDetails();

            }

            @Override
            public void onError(int code, String msg, String data) {
                // Only this error code closes the page; any other error leaves it open on the
                // empty placeholder.
                if (code == 3001002) {
                    finish();
                }
            }
        });


    }

    /**
     * Fills the header, taboo grid, tab text, similar drugs and favourite icon. An empty thumb
     * path sets an empty Uri; otherwise a path such as "a/b.png" becomes imageBaseUrl +
     * "/a/b.png". Manufacturer and specification are hidden when empty rather than shown blank.
     */
    private void showDrugDetails() {
        if (TextUtils.isEmpty(drugDetails.getThumb_url())) {
            simpledraweeviewDrugPicture.setImageURI(Uri.parse(""));
        } else {
            simpledraweeviewDrugPicture.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + drugDetails.getThumb_url()));
        }

        tvDrugName.setText(drugDetails.getName());
        if (TextUtils.isEmpty(drugDetails.getManufactor())) {
            tvManufactor.setVisibility(View.GONE);
        } else {
            tvManufactor.setVisibility(View.VISIBLE);
            tvManufactor.setText(drugDetails.getManufactor());
        }

        if (TextUtils.isEmpty(drugDetails.getSpecification())) {
            tvSpecification.setVisibility(View.GONE);
        } else {
            tvSpecification.setVisibility(View.VISIBLE);
            tvSpecification.setText(drugDetails.getSpecification());
        }

        tvWay.setText(drugDetails.getWay());
        tabDetailAdapter.setTaboos(drugDetails.getTaboo_images());
        // Shows the content of the tab currently selected.
        showTabContent(currentTab);

        // Runs only after the details arrive, because the similar drug query needs the categoryId
        // read from them.
        loadSimilarDrugs();
        // "1" shows the blue collected icon; any other value shows the black one.
        if (drugDetails.getIs_collect().equals("1")) {
            imgCollect.setImageResource(R.drawable.collection_icon_blue);
        } else {
            imgCollect.setImageResource(R.drawable.collection_icon_black);
        }
    }

    /**
     * Hides every section first so nothing from the previous tab stays visible. Three tabs share
     * tvExplainContent, and the nursing tab shows each of its three sections only when that text
     * is non-empty, so with all three empty it shows nothing. A tab value outside 0 to 3 leaves
     * everything hidden.
     */
    private void showTabContent(int tab) {
        tvExplainContent.setVisibility(View.GONE);
        llTaboosOfLife.setVisibility(View.GONE);
        tvTaboosOfLife.setVisibility(View.GONE);
        llPsychologicalGuidance.setVisibility(View.GONE);
        tvPsychologicalGuidance.setVisibility(View.GONE);
        llExerciseGuidance.setVisibility(View.GONE);
        tvExerciseGuidance.setVisibility(View.GONE);

        switch (tab) {
            case TAB_DIET_TABOO:
                tvExplainContent.setVisibility(View.VISIBLE);
                tvExplainContent.setText(drugDetails.getDiet_taboo());
                break;
            case TAB_NURSING:
                if (!TextUtils.isEmpty(drugDetails.getCare_life())) {
                    llTaboosOfLife.setVisibility(View.VISIBLE);
                    tvTaboosOfLife.setVisibility(View.VISIBLE);
                    tvTaboosOfLife.setText(drugDetails.getCare_life());
                }
                if (!TextUtils.isEmpty(drugDetails.getCare_psychic())) {
                    llPsychologicalGuidance.setVisibility(View.VISIBLE);
                    tvPsychologicalGuidance.setVisibility(View.VISIBLE);
                    tvPsychologicalGuidance.setText(drugDetails.getCare_psychic());
                }
                if (!TextUtils.isEmpty(drugDetails.getCare_sport())) {
                    llExerciseGuidance.setVisibility(View.VISIBLE);
                    tvExerciseGuidance.setVisibility(View.VISIBLE);
                    tvExerciseGuidance.setText(drugDetails.getCare_sport());
                }

                break;
            case TAB_ADVERSE_REACTION:
                tvExplainContent.setVisibility(View.VISIBLE);
                tvExplainContent.setText(drugDetails.getReaction());
                break;
            case TAB_MATTERS_ATTENTION:
                tvExplainContent.setVisibility(View.VISIBLE);
                tvExplainContent.setText(drugDetails.getAttention());
                break;


        }
    }

    /**
     * Sets up the list with a new adapter over similarDrugs, then queries the drugs in categoryId
     * and keeps at most three of them.
     */
    private void loadSimilarDrugs() {
        similarDrugsAdapter = new SimilarDrugsAdapter(this, similarDrugs, action);
        recyclerviewSimilarDrugs.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSimilarDrugs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerviewSimilarDrugs.setAdapter(similarDrugsAdapter);
        recyclerviewSimilarDrugs.setNestedScrollingEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("entry_count", "0");
        HttpClient.getInstance(this).post(this, ApiUrls.drugCategoryDrugUrl, params, new UploadCallback() {


            @Override
            public void onSuccess(String msg, String data) {
                similarDrugs.clear();
                List<SimilarDrugInfo> tmpSimilarDrugs = null;
                tmpSimilarDrugs = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), SimilarDrugInfo.class);
                if (tmpSimilarDrugs != null) {
                    // 最多显示3条，其余通过“更多”查看
                    if (tmpSimilarDrugs.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            similarDrugs.add(tmpSimilarDrugs.get(i));
                        }
                        tvdrugMore.setVisibility(View.VISIBLE);
                    } else {
                        similarDrugs.addAll(tmpSimilarDrugs);
                        tvdrugMore.setVisibility(View.GONE);

                    }
                    // Called on the same list instance the adapter was built with, so the refill
                    // becomes visible.
                    similarDrugsAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(int code, String msg, String data) {

            }

            @Override
            public void onProgress(long current, long total) {

            }
        });

        // A tap opens another instance of this activity for the tapped drug, with action "list",
        // on top of the current page.
        similarDrugsAdapter.setListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + similarDrugs.get(position).getId());
                bundle.putString("action", "list");
                openActivity(DrugDetialsActivity.class, bundle);
            }
        });
    }

    /**
     * Without a stored token the user is sent to login. Otherwise the favourite is removed when
     * is_collect is "1" and added in every other case. The local flag and icon change only in the
     * success callbacks, so a failed request leaves both as they were.
     */
    private void toggleCollect() {
        if (TextUtils.isEmpty(PreferenceHelper.getToken(this))) {
            openActivity(LoginActivity.class);
        } else if (drugDetails.getIs_collect().equals("1")) {//取消收藏
            Map<String, String> params = new HashMap<>();
            params.put("drug_id", drugId);
            params.put("token", PreferenceHelper.getToken(this));
            HttpClient.getInstance(this).post(this, ApiUrls.collectDrugDeleteUrl, params, new UploadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onSuccess(String msg, String data) {
                    drugDetails.setIs_collect("0");
                    imgCollect.setImageResource(R.drawable.collection_icon_black);

                }

                @Override
                public void onError(int code, String msg, String data) {

                }
            });
        } else {//收藏
            Map<String, String> params = new HashMap<>();
            params.put("drug_id", drugId);
            params.put("token", PreferenceHelper.getToken(this));
            HttpClient.getInstance(this).post(this, ApiUrls.collectDrugAddUrl, params, new UploadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onSuccess(String msg, String data) {
                    drugDetails.setIs_collect("1");
                    imgCollect.setImageResource(R.drawable.collection_icon_blue);
                }

                @Override
                public void onError(int code, String msg, String data) {

                }
            });
        }

    }

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_STORAGE = 12;

    /**
     * 分享药品
     */
    private void shareDrug() {
        // From Android M on, storage permission must be granted at runtime. If it is missing, a
        // request is made and sharing continues in onRequestPermissionsResult; otherwise, and on
        // older versions, the share dialog opens straight away with the link, image, title and
        // content from the share params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(DrugDetialsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//请求存储权限
                ActivityCompat.requestPermissions(DrugDetialsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            } else {
                ShareDialogUtils.showWebShareDialog(this, drugDetails.getShare_params().getLink_path(),
                        drugDetails.getShare_params().getImg(),
                        drugDetails.getShare_params().getTitle(), drugDetails.getShare_params().getContent());
            }
        } else {
            ShareDialogUtils.showWebShareDialog(this, drugDetails.getShare_params().getLink_path(),
                    drugDetails.getShare_params().getImg(),
                    drugDetails.getShare_params().getTitle(), drugDetails.getShare_params().getContent());

        }
    }

    /**
     * Network state changes are ignored on this page.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    /**
     * Returns the constant 0 whatever the loading state.
     */
    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    /**
     * Handles only the storage request. A grant opens the same share dialog as shareDrug; a
     * denial, or an empty result array, shows a long toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShareDialogUtils.showWebShareDialog(this, drugDetails.getShare_params().getLink_path(),
                        drugDetails.getShare_params().getImg(),
                        drugDetails.getShare_params().getTitle(), drugDetails.getShare_params().getContent());
            } else {
                Toast.makeText(DrugDetialsActivity.this, "\u8bf7\u81f3\u6743\u9650\u4e2d\u5fc3\u6253\u5f00\u672c\u5e94\u7528\u7684\u76f8\u673a\u8bbf\u95ee\u6743\u9650", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Retry does nothing here, so a failed detail load is not requested again from this method.
     */
    @Override
    public void onRetry() {

    }

    /**
     * This page reports an empty title.
     */
    @Override
    public String getPageTitle() {
        return "";
    }
}
