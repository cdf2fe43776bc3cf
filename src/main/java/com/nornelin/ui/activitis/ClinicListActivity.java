/*
 * Lists the clinics of one type, passed as the "typeId" extra, for the saved city, with the
 * nearest clinic first. initViews reads the type, sets up the adapter with a header view and a
 * handler that hides the prompt text, and may show a login prompt; initListener sets the title
 * from the type and loads the list; initData wires the click listeners and a scroll listener that
 * shows the title bar once the list has moved past its first item. loadClinics fetches every
 * clinic in one request, and sortByDistance orders them by straight-line distance from
 * UserLocation before the adapter is refreshed.
 */
package com.nornelin.ui.activitis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.adapters.ClinicListAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.ClinicItemInfo;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊列表
 */

public class ClinicListActivity extends BaseActivity implements OnItemTouchListener,OnItemLongClickListener{
    @BindView(R.id.clinic_list_ll_titlebar)
    LinearLayout commonTitlebar;//标题栏
    @BindView(R.id.clinic_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.clinic_list_tv_prompt)
    TextView tvPrompt;
    private ClinicListAdapter adapter;
    /**
     * Shared by reference with the adapter, so loadClinics refills it in place instead of
     * replacing it.
     */
    private List<ClinicItemInfo> clinics = new ArrayList<>();
    private String typeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_list;
    }

    /**
     * Any empty or non-numeric typeId gives -1, which matches neither the 5 nor the 8 branch, so
     * such a type gets no title and no login prompt.
     */
    private int parseTypeId(){
        try {
            return Integer.parseInt(typeId);
        } catch (NumberFormatException e){
            return -1;
        }
    }

    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null){
            typeId = getIntent().getExtras().getString("typeId","");
        }
        adapter = new ClinicListAdapter(this,clinics,false);
        // The adapter can post message 10011 to this handler to hide tvPrompt.
        adapter.setHandler(promptHandler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addHeaderView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Type 5 with a false stored online status shows the login prompt as soon as the views are
        // built.
        if (!PreferenceHelper.isOnlineStatus(this) && parseTypeId() == 5){
            showRegisterDialog();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only types 5 and 8 get a title here; other values leave the title bar text unset.
        if (parseTypeId() == 5){
            initTitleBar("8元优惠卷");
        }else if(parseTypeId() == 8){
            initTitleBar("名医挂号");
        }

        loadClinics();

    }

    @Override
    protected void initData() {
        super.initData();

        adapter.setHolderClickListener(this);
        adapter.setItemClickListener(this);
        //滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops: any first visible position of 1 or more shows
                // the title bar, position 0 hides it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem >= 1){
                        commonTitlebar.setVisibility(View.VISIBLE);
                    }else {
                        commonTitlebar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.clinic_list_img_back:
                finish();
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netState) {

    }

    /**
     * 根据类型去请求门诊数据
     */
    private void loadClinics(){
        // 获取定位城市信息
        String city = PreferenceHelper.getCityInfo(this);
        // Without a saved city nothing is requested and the list stays empty.
        if (TextUtils.isEmpty(city)){
            ToastUtils.showLongToast(this,"error--未定位");
        }else {
            CitySelectorBean citySelectorBean = JsonUtil.fromJson(city,CitySelectorBean.class);
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("type_id",typeId);
            // The region sent is the id of the city bean stored as JSON in preferences.
            paramsMap.put("region_id",citySelectorBean.getId()+"");
            paramsMap.put("page","0");
            // Page 0 with 9999 entries fetches the whole list in one call, so this screen has no
            // paging.
            paramsMap.put("entry_count","9999");
            HttpClient.getInstance(this).post(this, ApiUrls.activityClinicListUrl,
                    paramsMap, new UploadCallback() {
                @Override
                public void onSuccess(String msg, String data) {
                    String bannerUrl = JsonUtil.getJsonValue(data,"banner_url");
                    // The banner URL is given to the adapter before the rows, so both appear in
                    // the same refresh.
                    adapter.setImagePath(bannerUrl);
                    clinics.clear();
                    List<ClinicItemInfo> infoList =
                            JsonUtil.fromJsonList(JsonUtil.getJsonValue(data,"list"),ClinicItemInfo.class);
                    clinics.addAll(infoList);
                    // Sorting happens before notifyDataSetChanged so the first drawn order is
                    // already by distance.
                    sortByDistance(clinics);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onError(int code, String msg, String data) {
                    // A failed load only changes the prompt text; the list keeps whatever it held.
                    tvPrompt.setText("加载失败");
                }
            });
        }

    }

    /**
     * 根据距离进行排序
     */
    private void sortByDistance(List<ClinicItemInfo> list){
        // Each clinic with both coordinates gets its straight-line distance in metres from the
        // user's stored position; a clinic missing either one gets Integer.MAX_VALUE, far beyond
        // any real distance.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getLatitude()) && !TextUtils.isEmpty(list.get(i).getLongitude())){
                LatLng latLngA = new LatLng(UserLocation.latitude,UserLocation.longitude);
                LatLng latLngB = new LatLng(Double.parseDouble(list.get(i).getLatitude()),
                        Double.parseDouble(list.get(i).getLongitude()));
                float distance = AMapUtils.calculateLineDistance(latLngA,latLngB);
                list.get(i).setDistance(distance);
            }else {
                list.get(i).setDistance(Integer.MAX_VALUE);
            }
        }
        // The resulting order follows ClinicItemInfo's own compareTo.
        Collections.sort(list);
    }

    /**
     * Opens the clinic's outpatient page, passing its id under "clinic_id".
     */
    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("clinic_id",clinics.get(position).getId());
        openActivity(OutPatientActivity.class,bundle);
    }

    @SuppressLint("HandlerLeak")
    private Handler promptHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message 10011 is handled; any other what value is ignored.
            if (msg.what == 10011){
                tvPrompt.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 显示弹出框
     */
    private void showRegisterDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_clinic_list_activity_prompt,null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.clinic_list_activity_prompt_img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView imgRegister = (ImageView) view.findViewById(R.id.clinic_list_activity_prompt_img_register);
        imgRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registering leaves this screen: the dialog closes, login opens and this activity
                // finishes.
                dialog.dismiss();
                openActivity(LoginActivity.class);
                finish();
            }
        });
        // The window is adjusted after show(), so the custom view set last replaces the dialog's
        // own content and the dialog spans the screen width, centred.
        dialog.show();
        // Taps outside the dialog do not close it; the close and register images do.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
    }


    /**
     * 添加头部视图
     * @param recyclerView
     */
    private void addHeaderView(RecyclerView recyclerView){
        // Inflated against the RecyclerView for layout params but not attached, since the adapter
        // places the header itself.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_activity_clinic_list_head,recyclerView,false);
        adapter.setHeaderView(headerView);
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

    /**
     * A long click on the back image closes the screen; any other view is ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (view.getId() == R.id.clinic_list_img_back){
            finish();
        }
    }
}
