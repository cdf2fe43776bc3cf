/*
 * Shows the clinics of the stored city, filtered by four conditions (region, category, department,
 * star level) and ordered after a distance from the user's location is set on each. The chain
 * starts when the view is set up: loadQueryConditions fetches the condition lists, then
 * loadOriginalClinicData fetches unfiltered clinic records. Those records are parsed on a worker
 * thread and handed back through handler message 1212, which triggers filterAndLoadClinics. That
 * method joins the IDs of matching records with commas and requests the displayed clinic items.
 * Tapping a header in the navigation bar opens a popup for that condition, and choosing an option
 * stores its index and filters again. Pull-to-refresh re-locates the user and filters again, and
 * CodeEvent 1100 clears the list and restarts the whole chain.
 */
package com.nornelin.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.adapters.ClinicConditionalAueryAdapter;
import com.nornelin.adapters.ClinicListAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.ClinicItemInfo;
import com.nornelin.bean.ClinicOriginalDataInfo;
import com.nornelin.bean.ClinicQueryConditionInfo;
import com.nornelin.bean.ClinicQueryConditionItem;
import com.nornelin.callback.LocationListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.config.UserLocation;
import com.nornelin.event.CodeEvent;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.ui.activitis.OutPatientActivity;
import com.nornelin.ui.activitis.SeachActivity;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊所[诊所列表]fragment
 */
public class ClinicFragment extends BaseFragment implements OnItemTouchListener, OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.clinic_ll_root)
    LinearLayout llRoot;                //跟布局
    @BindView(R.id.clinic_ll_region)
    LinearLayout llRegion;              //区域排序的LinearLayout
    @BindView(R.id.clinic_ll_category)
    LinearLayout llCategory;            //类别的LinearLayout
    @BindView(R.id.clinic_ll_department)
    LinearLayout llDepartment;          //科室的LinearLayout
    @BindView(R.id.clinic_ll_star_level)
    LinearLayout llStarLevel;           //星级排序的LinearLayout
    @BindView(R.id.clinic_ll_search)
    LinearLayout llSearch;              //搜索的LinearLayout
    @BindView(R.id.clinic_tv_region)
    TextView tvRegion;                  //区域排序的TextView
    @BindView(R.id.clinic_tv_category)
    TextView tvCategory;                //类别的TextView
    @BindView(R.id.clinic_tv_department)
    TextView tvDepartment;              //科室的TextView
    @BindView(R.id.clinic_tv_star_level)
    TextView tvStarLevel;               //星级的TextView
    @BindView(R.id.clinic_img_region)
    ImageView imgRegion;                //区域的ImageView
    @BindView(R.id.clinic_img_category)
    ImageView imgCategory;              //类别的ImageView
    @BindView(R.id.clinic_img_department)
    ImageView imgDepartment;            //科室的ImageView
    @BindView(R.id.clinic_img_star_level)
    ImageView imgStarLevel;             //星级的ImageView
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;//刷新时候的footview
    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;      //诊所列表
    @BindView(R.id.clinic_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;    //下拉刷新的布局
    @BindView(R.id.clinic_nodatalayout)
    NoDataLayout noDataLayout;              //空白布局
    @BindView(R.id.clinic_ll_query_navigation_bar)
    LinearLayout llQueryNavigationBar;      //导航栏
    /**
     * These four values choose which condition list, arrow icon and header label the popup and
     * highlight code work on, so they must stay distinct; any other value, such as -1, matches no
     * case.
     */
    private final int TYPE_REGION = 0;          //点击区域查询选项标识
    private final int TYPE_CATEGORY = 1;        //点击类别查询选项标识
    private final int TYPE_DEPARTMENT = 2;      //点击科室查询选项标识
    private final int TYPE_STAR_LEVEL = 3;      //点击星级查询选项标识
    /**
     * A new popup is built on every header tap, so this always refers to the latest one, which the
     * option and background click handlers dismiss.
     */
    private PopupWindow conditionPopup;         //查询条件弹出项
    /**
     * Only ever set to -1, in the dismiss listener, where passing it to highlightSortIcon matches
     * no type and so just turns the active arrow back down.
     */
    private int pendingSortIndex = -1;          //暂存排序标签位置
    /**
     * Remembers which arrow is currently shown pointing up, so the next highlight can turn it back
     * to the down icon first.
     */
    private ImageView currentSortIcon;          //当前选中排序图标
    /**
     * Each index is a position in the matching condition list; filterAndLoadClinics reads the item
     * at each one, so each must stay below that list's size.
     */
    private int selectedRegionIndex = 0;        //选中的区域条件
    private int selectedCategoryIndex = 0;      //选中的诊所类别条件
    private int selectedDepartmentIndex = 0;    //选中的诊所科室条件
    private int selectedStarLevelIndex = 0;     //选中的诊所星级条件
    private Activity activity;                  //宿主Activity
    /**
     * Items with id 0 mean "no filter" for that condition. Region, category and department lists
     * are replaced by server lists in applyQueryConditions, while starLevelItems keeps its
     * instance and is refilled there.
     */
    private List<ClinicQueryConditionItem> regionItems = new ArrayList<>();                  //区域条件
    private List<ClinicQueryConditionItem> categoryItems = new ArrayList<>();               //类别条件
    private List<ClinicQueryConditionItem> departmentItems = new ArrayList<>();             //科室条件
    private List<ClinicQueryConditionItem> starLevelItems = new ArrayList<>();              //星级条件
    /**
     * Unfiltered records for the city; the handler swaps in each freshly parsed list, and every
     * filter pass scans this list.
     */
    private List<ClinicOriginalDataInfo> originalClinicData = new ArrayList<>();            //原始的诊所数据
    private ClinicListAdapter clinicAdapter;    //诊所列表适配器
    /**
     * The same instance is handed to clinicAdapter, so it is cleared and refilled in place, never
     * reassigned, and notifyDataSetChanged then shows the new contents.
     */
    private List<ClinicItemInfo> clinicItems = new ArrayList<>();                           //诊所列表数据
    /**
     * Rebuilt on every filter pass with the IDs of records that match all four conditions, then
     * joined into the id_sets request parameter.
     */
    private List<String> clinicIdSets = new ArrayList<>();                                  //诊所ID集合  即逗号分隔的样式
    private ClinicQueryConditionInfo queryConditionInfo;                                    //诊所查询条件实体类


    //原始诊所数据解析完成后，在主线程过滤并请求诊所列表
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 1212 matches the message built by the parsing thread in loadOriginalClinicData.
            // Because this Handler was created without an explicit Looper, it runs on the thread
            // that constructed the fragment, so the list swap and the network request start there
            // rather than on the worker thread.
            if (msg.what == 1212) {
                originalClinicData = (List<ClinicOriginalDataInfo>) msg.obj;
                filterAndLoadClinics();
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clinic;
    }

    @Override
    protected void initViews(View v) {
        activity = getActivity();
        // The adapter receives the clinicItems instance itself, which is why that list is always
        // mutated in place.
        clinicAdapter = new ClinicListAdapter(activity, clinicItems, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setEmptyView(swipeToLoadLayout, noDataLayout);
        noDataLayout.setEmptPrompt(R.drawable.no_data_clinic, getResources().getString(R.string.clinic_no_data));
    }

    @Override
    protected void initListener() {
        // Loading starts only after the adapter is attached. The conditions are fetched first
        // because filterAndLoadClinics indexes into the condition lists.
        recyclerView.setAdapter(clinicAdapter);
        loadQueryConditions();
    }

    @Override
    protected void initData() {
        // onDestroyView unregisters, so a view recreated for the same fragment instance must
        // subscribe again here; the check avoids registering twice on the first pass after
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paging is off because one request returns the whole filtered set, which is why
        // onLoadMore is empty.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        llRegion.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        llDepartment.setOnClickListener(this);
        llStarLevel.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        clinicAdapter.setHolderClickListener(this);
        clinicAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each condition header first turns its arrow up, then opens its popup; dismissing the
        // popup turns the arrow back down.
        switch (v.getId()) {
            case R.id.clinic_ll_region:     //区域
                highlightSortIcon(TYPE_REGION);
                openConditionPopup(TYPE_REGION);
                break;
            case R.id.clinic_ll_category:   //类别
                highlightSortIcon(TYPE_CATEGORY);
                openConditionPopup(TYPE_CATEGORY);
                break;
            case R.id.clinic_ll_department: //科室
                highlightSortIcon(TYPE_DEPARTMENT);
                openConditionPopup(TYPE_DEPARTMENT);
                break;
            case R.id.clinic_ll_star_level: //星级
                highlightSortIcon(TYPE_STAR_LEVEL);
                openConditionPopup(TYPE_STAR_LEVEL);
                break;

            case R.id.clinic_ll_search:     //搜索
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                jumpToActivity(SeachActivity.class, bundle);
                break;
        }
    }


    @Override
    public void onLoadMore() {

    }

    //onRefresh()回调方法只代表下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh only updates the user's coordinates and filters the cached
        // originalClinicData again. It does not fetch the conditions or the original records anew.
        requestLocation();

    }

    /**
     * 定位
     */
    private void requestLocation() {
        LocationHelper
                .getInstance((Context) activity)
                .startLocation(new LocationListener() {
                    @Override
                    public void onLocationResult(String city, String district, double lat, double lon) {
                        // An empty city counts as a failed fix: the spinner stops and no new
                        // request is made. On success, the new coordinates are stored in
                        // UserLocation before filtering, so computeDistancesAndSort measures from
                        // the new position.
                        if (!TextUtils.isEmpty(city)) {
                            UserLocation.latitude = lat;
                            UserLocation.longitude = lon;
                            filterAndLoadClinics();
                        } else {
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onStart() {
                        // onStart also clears the refreshing state, so the spinner can disappear
                        // as soon as locating begins, not only when the list request returns.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, activity);
    }

    /**
     * 高亮显示
     */
    private void highlightSortIcon(int type) {
        // The previously raised arrow is reset first, so at most one header shows the up icon.
        // With type -1 only this reset happens.
        if (currentSortIcon != null) {
            currentSortIcon.setImageResource(R.drawable.icon_sort_down);
        }

        switch (type) {
            case TYPE_REGION:
                imgRegion.setImageResource(R.drawable.icon_sort_up);
                currentSortIcon = imgRegion;
                break;
            case TYPE_CATEGORY:
                imgCategory.setImageResource(R.drawable.icon_sort_up);
                currentSortIcon = imgCategory;
                break;
            case TYPE_DEPARTMENT:
                imgDepartment.setImageResource(R.drawable.icon_sort_up);
                currentSortIcon = imgDepartment;
                break;
            case TYPE_STAR_LEVEL:
                imgStarLevel.setImageResource(R.drawable.icon_sort_up);
                currentSortIcon = imgStarLevel;
                break;
        }
    }


    /**
     * 打开查询条件弹出框
     */
    private void openConditionPopup(int type) {
        buildConditionPopup(type);
    }

    /**
     * 设置查询条件弹出框
     */
    private void buildConditionPopup(final int type) {
        LayoutInflater inflater = activity.getLayoutInflater(); //调用Activity的getLayoutInflater()
        View view = inflater.inflate(R.layout.view_clinic_condition_option, null);
        // A fresh, full-size, focusable popup is built each time from a newly inflated layout, so
        // no option view is reused between opens.
        conditionPopup = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        // Only the four TYPE values assign an adapter, so type must be one of them before
        // setListener is called.
        ClinicConditionalAueryAdapter adapter = null;

        RecyclerView optionRecyclerView = (RecyclerView) view.findViewById(R.id.clinic_condition_option_recyclerview);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        switch (type) {
            case TYPE_REGION:
                adapter = new ClinicConditionalAueryAdapter(activity, regionItems);
                break;
            case TYPE_CATEGORY:
                adapter = new ClinicConditionalAueryAdapter(activity, categoryItems);
                break;
            case TYPE_DEPARTMENT:
                adapter = new ClinicConditionalAueryAdapter(activity, departmentItems);
                break;
            case TYPE_STAR_LEVEL:
                adapter = new ClinicConditionalAueryAdapter(activity, starLevelItems);
                break;
        }

        // Choosing option P unmarks the item at the stored index, marks P, updates the header
        // label, stores P, then dismisses and filters again. For example, with regions [全部 id 0,
        // 海淀区 id 7], tapping position 1 sets selectedRegionIndex to 1, and the next pass keeps
        // only records whose region_id is 7.
        adapter.setListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View v, int position) {
                switch (type) {
                    case TYPE_REGION:
                        regionItems.get(selectedRegionIndex).setHasSelected(false);
                        regionItems.get(position).setHasSelected(true);
                        setRegionLabel(regionItems.get(position).getName());
                        selectedRegionIndex = position;
                        break;

                    case TYPE_CATEGORY:
                        categoryItems.get(selectedCategoryIndex).setHasSelected(false);
                        categoryItems.get(position).setHasSelected(true);
                        setCategoryLabel(categoryItems.get(position).getName());
                        selectedCategoryIndex = position;
                        break;

                    case TYPE_DEPARTMENT:
                        departmentItems.get(selectedDepartmentIndex).setHasSelected(false);
                        departmentItems.get(position).setHasSelected(true);
                        setDepartmentLabel(departmentItems.get(position).getName());
                        selectedDepartmentIndex = position;
                        break;

                    case TYPE_STAR_LEVEL:
                        starLevelItems.get(selectedStarLevelIndex).setHasSelected(false);
                        starLevelItems.get(position).setHasSelected(true);
                        setStarLevelLabel(starLevelItems.get(position).getName());
                        selectedStarLevelIndex = position;
                        break;
                }
                // Dismissing first runs the dismiss listener, which turns the arrow back down
                // before the new request starts.
                conditionPopup.dismiss();
                filterAndLoadClinics();
            }
        });
        optionRecyclerView.setAdapter(adapter);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.clinic_condition_option_ll_root);
        //设置window的背景
        ColorDrawable dw = new ColorDrawable(0xb3000000);
        conditionPopup.setBackgroundDrawable(dw);
        //点击外部可关闭
        conditionPopup.setOutsideTouchable(true);
        //设置可获取焦点
        conditionPopup.setFocusable(true);
        // On API 24 and later the height is set explicitly to the space between the bottom of the
        // navigation bar and the bottom of the display. For example, a display 1920 px high with
        // the bar's bottom at 400 px gives a popup 1520 px high below the bar.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            llQueryNavigationBar.getGlobalVisibleRect(visibleFrame);
            int height = llQueryNavigationBar.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            conditionPopup.setHeight(height);
            conditionPopup.showAsDropDown(llQueryNavigationBar);
        } else {
            conditionPopup.showAsDropDown(llQueryNavigationBar);
        }

        //设置window消失监听器
        conditionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pendingSortIndex = -1;
                highlightSortIcon(pendingSortIndex);
            }
        });

        // A tap on the popup's root layout that the option list does not consume closes the popup
        // without changing any selection or filtering again.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conditionPopup.dismiss();
            }
        });
    }


    /**
     * A tap on a row opens the outpatient screen for that clinic, passing its id under
     * "clinic_id".
     */
    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("clinic_id", clinicItems.get(position).getId());
        jumpToActivity(OutPatientActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Only a long press on the star icon reacts. Clinics with three or more stars show the
        // score dialog, and lower ones open the same screen as a tap.
        if (view.getId() == R.id.item_clinic_img_clinic_star) {
            if (clinicItems.get(position).getStars() >= 3) {
                showStarInfoDialog(clinicItems.get(position).getStars(), position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("clinic_id", clinicItems.get(position).getId());
                jumpToActivity(OutPatientActivity.class, bundle);
            }
        }
    }


    /**
     * 加载属于某个区域的所有诊所，未经查询条件过滤的数据
     */
    private void loadOriginalClinicData() {
        // Without stored city JSON, a toast is shown and nothing is requested, so the list keeps
        // its previous contents.
        String cityJson = PreferenceHelper.getCityInfo(activity);
        if (TextUtils.isEmpty(cityJson)) {
            ToastUtils.showLongToast(activity, "error--未定位");
        } else {
            CitySelectorBean item = JsonUtil.fromJson(cityJson, CitySelectorBean.class);
            Map<String, String> params = new HashMap<>();
            // The stored city's id is sent as region_id, and region_type is always the fixed
            // string "3".
            params.put("region_id", "" + item.getId());
            params.put("region_type", "3");
            HttpClient.getInstance(activity).post(activity, ApiUrls.clinicMetaListUrl, params, new UploadCallback() {

                @Override
                public void onSuccess(String msg, final String data) {
                    // Clearing here means a filter pass that runs before parsing finishes sees no
                    // records and so produces an empty id_sets.
                    originalClinicData.clear();
                    // Parsing runs off the main thread. Message 1212 carries its result back to
                    // the main thread through handler, which replaces originalClinicData and
                    // runs the filtering.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing the "list" field of the response runs on this worker thread.
                            // The result goes back only through the handler, never by touching
                            // fragment fields here.
                            List<ClinicOriginalDataInfo> parsed = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"),
                                    ClinicOriginalDataInfo.class);
                            Message message = Message.obtain();
                            message.what = 1212;
                            message.obj = parsed;
                            handler.sendMessage(message);
                        }
                    }).start();
                }

                @Override
                public void onError(int code, String msg, String data) {
                    ToastUtils.showLongToast(activity, msg);
                }

                @Override
                public void onProgress(long current, long total) {
                }
            });
        }
    }

    /**
     * 过滤诊所数据
     */
    private void filterAndLoadClinics() {
        // Cleared so IDs from the previous pass do not carry into this request.
        clinicIdSets.clear();

        /**
         * regionFlag区域标志位
         * categoryFlag类别标志位
         * starLevelFlag星级标志位
         * departmentFlag科室标志位
         */

        boolean regionFlag = false;
        boolean categoryFlag = false;
        boolean starLevelFlag = false;
        boolean departmentFlag = false;

        // A record is kept only if all four flags end up true. A selected item with id 0 (全部) sets
        // its flag for every record; otherwise the record's field must equal the selected id. When
        // originalClinicData is empty the loop body never runs, so the condition lists are not
        // read.
        for (int i = 0; i < originalClinicData.size(); i++) {
            if (departmentItems.get(selectedDepartmentIndex).getId() != 0) {
                // Department IDs arrive as a string array, so the selected numeric id is turned
                // into a string before comparing. For example, id 12 against ["3","12"] matches at
                // j = 1 and stops the search.
                for (int j = 0; j < originalClinicData.get(i).getDepartment_id().length; j++) {
                    if (("" + departmentItems.get(selectedDepartmentIndex).getId()).equals(originalClinicData.get(i).getDepartment_id()[j])) {
                        departmentFlag = true;
                        break;
                    }
                }
            } else {
                departmentFlag = true;

            }
            if (categoryItems.get(selectedCategoryIndex).getId() != 0) {
                if (originalClinicData.get(i).getProfession_type_id() == categoryItems.get(selectedCategoryIndex).getId()) {
                    categoryFlag = true;
                }
            } else {
                categoryFlag = true;
            }
            if (starLevelItems.get(selectedStarLevelIndex).getId() != 0) {
                if (originalClinicData.get(i).getStars() == starLevelItems.get(selectedStarLevelIndex).getId()) {
                    starLevelFlag = true;
                }
            } else {
                starLevelFlag = true;
            }
            if (regionItems.get(selectedRegionIndex).getId() != 0) {
                if (originalClinicData.get(i).getRegion_id() == regionItems.get(selectedRegionIndex).getId()) {
                    regionFlag = true;
                }
            } else {
                regionFlag = true;
            }
            if (regionFlag && categoryFlag && starLevelFlag && departmentFlag) {
                clinicIdSets.add("" + originalClinicData.get(i).getId());
            }
            // The flags are declared outside the loop, so they must be reset here; otherwise a
            // match on one record would carry over and let later records pass.
            regionFlag = false;
            categoryFlag = false;
            starLevelFlag = false;
            departmentFlag = false;
        }
        /**
         * 将诊所ID按逗号分开
         */
        StringBuffer buffer = new StringBuffer();
        // Commas go only between entries. For example, IDs 7, 19 and 23 become "7,19,23", and no
        // matches give an empty string.
        for (int i = 0; i < clinicIdSets.size(); i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append(clinicIdSets.get(i));
        }


        /**
         * 请求诊所列表
         */
        Map<String, String> params = new HashMap<>();
        params.put("id_sets", buffer.toString());
        // The request is sent even when id_sets is empty, and the server's reply then decides what
        // is shown.
        HttpClient.getInstance(activity).post(activity, ApiUrls.clinicListBySetsUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The refresh spinner is stopped in both callbacks, so a pull-to-refresh always
                // ends when this request finishes.
                swipeToLoadLayout.setRefreshing(false);
                clinicItems.clear();
                List<ClinicItemInfo> items = new ArrayList<>();
                items = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ClinicItemInfo.class);

                clinicItems.addAll(items);
                // Distances are set on the same list the adapter shows, and that list is then
                // sorted in place before the adapter is notified.
                computeDistancesAndSort(clinicItems);
                clinicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, String data) {
                swipeToLoadLayout.setRefreshing(false);
                // Only error codes 1 and 2 empty the list. Other errors leave the previous results
                // on screen.
                if (code == 1 || code == 2) {
                    clinicItems.clear();
                    clinicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    /**
     * 计算距离后排序
     */
    private void computeDistancesAndSort(List<ClinicItemInfo> clinicItems) {
        for (int i = 0; i < clinicItems.size(); i++) {
            // Both coordinates must be non-empty, and Double.parseDouble throws
            // NumberFormatException for any other text that is not a number.
            // AMapUtils.calculateLineDistance returns the straight-line distance in meters.
            if (!TextUtils.isEmpty(clinicItems.get(i).getLatitude())&&!TextUtils.isEmpty(clinicItems.get(i).getLongitude())) {
                float dis = AMapUtils.calculateLineDistance(
                        new LatLng(UserLocation.latitude, UserLocation.longitude),
                        new LatLng(Double.parseDouble(clinicItems.get(i).getLatitude()), Double.parseDouble(clinicItems.get(i).getLongitude())));
                clinicItems.get(i).setDistance(dis);
            } else {
                // Clinics without coordinates get Integer.MAX_VALUE as their distance.
                clinicItems.get(i).setDistance(Integer.MAX_VALUE);
            }
        }
        // The order comes from ClinicItemInfo's own natural ordering, applied after every item has
        // a distance.
        Collections.sort(clinicItems);
    }


    /**
     * 加载诊所查询条件数据
     */
    public void loadQueryConditions() {
        // Called from initListener and on CodeEvent 1100. On success it chains into
        // loadOriginalClinicData, so the condition lists are filled before any records arrive by
        // that path.
        String cityJson = PreferenceHelper.getCityInfo(activity);
        if (TextUtils.isEmpty(cityJson)) {
            ToastUtils.showLongToast(activity, "error--未定位");
        } else {
            CitySelectorBean item = JsonUtil.fromJson(cityJson, CitySelectorBean.class);
            Map<String, String> params = new HashMap<>();
            params.put("region_id", "" + item.getId());
            params.put("region_type", "3");
            HttpClient.getInstance(activity).post(activity, ApiUrls.clinicQueryItemsUrl, params, new UploadCallback() {

                @Override
                public void onSuccess(String msg, String data) {
                    queryConditionInfo = JsonUtil.fromJson(data, ClinicQueryConditionInfo.class);
                    applyQueryConditions(queryConditionInfo);
                    loadOriginalClinicData();
                }

                @Override
                public void onError(int code, String msg, String data) {
                    ToastUtils.showLongToast(activity, msg);
                }

                @Override
                public void onProgress(long current, long total) {
                }
            });
        }
    }

    /**
     * 真正设置查询条件
     */
    private void applyQueryConditions(ClinicQueryConditionInfo queryConditionInfo) {
        // Clearing the old lists matters mostly for starLevelItems, which is refilled rather than
        // replaced; without the clear, the star options would be duplicated on every reload.
        regionItems.clear();
        categoryItems.clear();
        departmentItems.clear();
        starLevelItems.clear();
        // Indexes are reset before the new lists are installed, because old positions may not
        // exist in the new lists.
        resetSelectionIndexes();
        regionItems = queryConditionInfo.getRegion_list();
        categoryItems = queryConditionInfo.getProfession_list();
        departmentItems = queryConditionInfo.getDepartment_list();

        //区域数据获取完成后，选中对应当前定位的地址，lbs定位
        for (int i = 0; i < queryConditionInfo.getRegion_list().size(); i++) {
            int index = UserLocation.district.indexOf(queryConditionInfo.getRegion_list().get(i).getName());
            if (index != -1) {
                selectedRegionIndex = i;
                break;
            }
        }
        // The region, category and department lists must each be non-empty here, because their
        // selected item is marked without a size check.
        regionItems.get(selectedRegionIndex).setHasSelected(true);
        setRegionLabel(regionItems.get(selectedRegionIndex).getName());
        //类别
        categoryItems.get(0).setHasSelected(true);
        setCategoryLabel(categoryItems.get(0).getName());
        //科室
        departmentItems.get(0).setHasSelected(true);
        setDepartmentLabel(departmentItems.get(0).getName());
        //星级
        for (int i = 0; i < queryConditionInfo.getStar_list().length; i++) {
            ClinicQueryConditionItem item = new ClinicQueryConditionItem();
            item.setId(queryConditionInfo.getStar_list()[i]);
            if (queryConditionInfo.getStar_list()[i] == 0) {
                item.setName("全部");
            } else {
                item.setName(queryConditionInfo.getStar_list()[i] + "星级");
            }
            starLevelItems.add(item);
        }
        // The star array must be non-empty, because its first option is selected without a check.
        starLevelItems.get(0).setHasSelected(true);
        setStarLevelLabel(starLevelItems.get(0).getName());

    }

    /**
     * 设置区域标签
     */
    private void setRegionLabel(String name) {
        // 全部 means no filter, so the header shows its generic title instead of the option name;
        // the same rule holds for the three label methods below.
        if ("全部".equals(name)) {
            tvRegion.setText("区域");
        } else {
            tvRegion.setText(name);
        }
    }

    /**
     * 设置类别标签
     */
    private void setCategoryLabel(String name) {
        if ("全部".equals(name)) {
            tvCategory.setText("类别");
        } else {
            tvCategory.setText(name);
        }
    }

    /**
     * 设置科室标签
     */
    private void setDepartmentLabel(String name) {
        if ("全部".equals(name)) {
            tvDepartment.setText("科室");
        } else {
            tvDepartment.setText(name);
        }
    }

    /**
     * 设置星级标签
     */
    private void setStarLevelLabel(String name) {
        if ("全部".equals(name)) {
            tvStarLevel.setText("星级");
        } else {
            tvStarLevel.setText(name);
        }
    }

    /**
     * 重置条件选项索引
     */
    private void resetSelectionIndexes() {
        selectedRegionIndex = 0;
        selectedCategoryIndex = 0;
        selectedDepartmentIndex = 0;
        selectedStarLevelIndex = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeEvent event) {
        // Event code 1100 empties the visible list at once, then reruns the whole chain from the
        // conditions to the clinic items.
        if (event.getCode() == 1100) {
            clinicItems.clear();
            clinicAdapter.notifyDataSetChanged();
            loadQueryConditions();
        }
    }

    /**
     * level picks the color, background and title: 3 and 4 have their own styles, and every other
     * value uses the five-star style. It is called only for clinics with at least three stars.
     */
    private void showStarInfoDialog(int level, int index) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_clinic_star_info, null);

        ImageView imgTopBg = (ImageView) view.findViewById(R.id.clinic_star_info_img_top_bg);
        TextView tvStar = (TextView) view.findViewById(R.id.clinic_star_info_tv_star);
        TextView tvClinicName = (TextView) view.findViewById(R.id.clinic_star_info_tv_clinic_name);
        TextView tvCondition = (TextView) view.findViewById(R.id.clinic_star_info_tv_condition);
        TextView tvProfessionalMedicalLevel = (TextView) view.findViewById(R.id.clinic_star_info_tv_professional_medical_level);
        TextView tvDrugAdministrationAndQuality = (TextView) view.findViewById(R.id.clinic_star_info_tv_drug_administration_and_quality);
        TextView tvQualityOfMedicalService = (TextView) view.findViewById(R.id.clinic_star_info_tv_quality_of_medical_service);
        TextView tvPatientSatisfaction = (TextView) view.findViewById(R.id.clinic_star_info_tv_patient_satisfaction);
        TextView tvMedicalSafetyAndOperationManagement = (TextView) view.findViewById(R.id.clinic_star_info_tv_medical_safety_and_operation_management);
        TextView tvTotalLevel = (TextView) view.findViewById(R.id.clinic_star_info_tv_total_level);

        ClinicItemInfo.StarInfo starInfo = clinicItems.get(index).getStars_info();

        tvClinicName.setText(clinicItems.get(index).getName());
        tvCondition.setText(starInfo.getStars_brief());
        // The total score is appended in full-width parentheses after the string resource, for
        // example "（总分85分）".
        tvTotalLevel.setText(getResources().getString(R.string.clinic_score_prompt) + "（" + "总分" + starInfo.getTotal_level() + "分" + "）");

        // Builds an opening font tag with a quoted hex color, so that only the achieved score is
        // colored. For example, level 4 with a medical score of 18 out of 20 renders "<font
        // color='#6caffd'>18</font>/20 分".
        StringBuffer colorBuffer = new StringBuffer();
        colorBuffer.append("<font color=");
        String color = null;
        if (level == 3) {            //三星
            color = "'#b28879'";
            imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_three);
            tvStar.setText("三星诊所");
        } else if (level == 4) {     //四星
            color = "'#6caffd'";
            imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_four);
            tvStar.setText("四星诊所");
        } else {                     //五星
            color = "'#fcc725'";
            imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_five);
            tvStar.setText("五星诊所");
        }
        colorBuffer.append(color);
        colorBuffer.append(">");
        // From API 24 the two-argument Html.fromHtml is used, with flag 0 (legacy mode); older
        // releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tvProfessionalMedicalLevel.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getMedical_level() + "</font>/" + starInfo.getMax_medical_level() + " 分", 0));
            tvDrugAdministrationAndQuality.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getDrug_level() + "</font>/" + starInfo.getMax_drug_level() + " 分", 0));
            tvQualityOfMedicalService.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getService_level() + "</font>/" + starInfo.getMax_service_level() + " 分", 0));
            tvPatientSatisfaction.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getSatisfaction_level() + "</font>/" + starInfo.getMax_satisfaction_level() + " 分", 0));
            tvMedicalSafetyAndOperationManagement.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getSafe_operation_level() + "</font>/" + starInfo.getMax_safe_operation_level() + " 分", 0));
        } else {
            tvProfessionalMedicalLevel.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getMedical_level() + "</font>/" + starInfo.getMax_medical_level() + " 分"));
            tvDrugAdministrationAndQuality.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getDrug_level() + "</font>/" + starInfo.getMax_drug_level() + " 分"));
            tvQualityOfMedicalService.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getService_level() + "</font>/" + starInfo.getMax_service_level() + " 分"));
            tvPatientSatisfaction.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getSatisfaction_level() + "</font>/" + starInfo.getMax_satisfaction_level() + " 分"));
            tvMedicalSafetyAndOperationManagement.setText(Html.fromHtml(colorBuffer.toString() + starInfo.getSafe_operation_level() + "</font>/" + starInfo.getMax_safe_operation_level() + " 分"));
        }

        // setContentView comes after show because AlertDialog installs its default content during
        // its first show, which would replace a view set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is sized to 300 × 425 dp, converted to pixels for this display.
        params.width = DensityUtils.dp2px(activity, 300.0F);
        params.height = DensityUtils.dp2px(activity, 425.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        //这里主要是要为Dialog设置上view
        window.setContentView(view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in initData, so events stop while
        // no view exists.
        EventBus.getDefault().unregister(this);
    }
}
