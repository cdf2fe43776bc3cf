/*
 * Shows one doctor's profile and offers to favourite the doctor or start a chat. initViews reads
 * the doctor id, query type, chat account and whether chatting is allowed from the extras;
 * initListener posts the detail request, and its success stores doctorInfo and fills the views.
 * doctorInfo stays null until that request succeeds, so the favourite and chat actions do nothing
 * before then. The favourite icon toggles between the add and delete endpoints depending on the
 * current is_collect flag. Chat requires login; it looks up recent local message history with the
 * doctor's lowercased account and saves a local tip message first when there is none, then opens
 * the peer-to-peer session.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.DoctorDetailsInfo;
import com.nornelin.bean.RecordBean;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.flowlayout.FlowLayout;
import com.nornelin.ui.widget.flowlayout.TagAdapter;
import com.nornelin.ui.widget.flowlayout.TagFlowLayout;
import com.nornelin.util.HttpClient;
import com.nornelin.util.ImageUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.yunxin.session.SessionHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  医生详情页面
 */
public class DoctorDetialActivity extends BaseActivity {

    @BindView(R.id.doctor_detials_img_back)
    ImageView imgBack;

    @BindView(R.id.doctor_detials_img_collect)
    ImageView imgCollection;

    @BindView(R.id.doctor_detials_head_img)
    SimpleDraweeView simpledraweeview;

    @BindView(R.id.doctor_detials_tv_doctor_name)
    TextView tvName;

    @BindView(R.id.doctor_detials_tv_clinic_name)
    TextView tvClinicName;

    @BindView(R.id.doctor_detials_tv_department)
    TextView tvDepartment;

    @BindView(R.id.doctor_detials_tv_brief_introduction)
    TextView tvBriefIntroduction;

    @BindView(R.id.doctor_detials_tv_doctor_tag1)
    TextView tvDoctorTag1;

    @BindView(R.id.doctor_detials_tv_doctor_tag2)
    TextView tvDoctorTag2;

    @BindView(R.id.doctor_detials_tv_doctor_tag3)
    TextView tvDoctorTag3;

    @BindView(R.id.doctor_detials_tv_consultation)
    TextView tvConsultation;

    @BindView(R.id.detial_ban_flowlayout)
    public TagFlowLayout mTabLayout;

    private Intent intent;

    private String doctorId = "";

    /**
     * Defaults to "0" and is sent as the "type" parameter of the detail request.
     */
    private String queryType = "0";

    private String yxAccount = "";

    /**
     * Comes from the extras, defaulting to true; when false the consult button is hidden and
     * cannot be tapped.
     */
    private boolean canConsultation = true; //是否能咨询

    private DoctorDetailsInfo doctorInfo;

    private OnlineStateContentProvider onlineStateProvider;  //云信在线状态

    @Override
    protected void initViews() {
        intent = getIntent();

        onlineStateProvider = NimUIKit.getOnlineStateContentProvider();

        // All four extras are optional and fall back to these defaults when missing.
        if (intent.getExtras() != null) {
            doctorId = intent.getExtras().getString("doctor_id", "");
            queryType = intent.getExtras().getString("queryType", "0");
            yxAccount = intent.getExtras().getString("yxAccount", "");
            canConsultation = intent.getExtras().getBoolean("canConsultation", true);
        }

        if (canConsultation) {
            tvConsultation.setVisibility(View.VISIBLE);
        } else {
            tvConsultation.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        // The request starts here; the click listeners in initData are attached regardless of
        // whether it succeeds.
        loadDoctorDetail();
    }

    @Override
    protected void initData() {
        imgCollection.setOnClickListener(this);
        tvConsultation.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.doctor_detials_img_collect:
                toggleCollect();
                break;

            case R.id.doctor_detials_tv_consultation:

                // Without login status the tap opens LoginActivity instead of the chat.
                if (PreferenceHelper.isOnlineStatus(this)) {

                    // doctorInfo is only set by a successful detail response, so before then the
                    // tap is ignored.
                    if (doctorInfo == null) {
                        break;
                    }
                    // An empty message for the doctor's lowercased account serves as the anchor
                    // for the history query; the same lowercased account is used when opening the
                    // session, so the lookup and the session refer to the same conversation.
                    final IMMessage anchor = MessageBuilder.createEmptyMessage(doctorInfo.getYx_accid().toLowerCase(), SessionTypeEnum.P2P, 0);
                    // Fetches up to 20 messages older than the anchor, asynchronously; the session
                    // is opened in the callback, not here.
                    NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int i, List<IMMessage> list, Throwable throwable) {
                            // With no history, a tip message with push disabled and status success
                            // is saved locally before the session opens; with history, the session
                            // opens directly. Both branches end in the same session.
                            if (list == null || list.size() == 0) {
                                final IMMessage message = MessageBuilder.createTipMessage(doctorInfo.getYx_accid().toLowerCase(), SessionTypeEnum.P2P);
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enablePush = false;
                                message.setConfig(config);
                                message.setStatus(MsgStatusEnum.success);
                                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                                SessionHelper.startP2PSession(DoctorDetialActivity.this, doctorInfo.getYx_accid().toLowerCase());
                            } else {
                                SessionHelper.startP2PSession(DoctorDetialActivity.this, doctorInfo.getYx_accid().toLowerCase());
                            }
                        }
                    });
                } else {
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.doctor_detials_img_back:
                finish();
                break;
        }
    }



    /**
     * 绑定data
     */
    private void showSkillTags(final DoctorDetailsInfo data) {
        List<RecordBean> recordBean = new ArrayList<>();
        // Each skill name is wrapped in a RecordBean for the tag adapter; the skill list must be
        // present in the response.
        for (int i = 0; i < data.getSkill_list().size(); i++) {
            RecordBean bean = new RecordBean();
            bean.setmRecordContent(data.getSkill_list().get(i).getName());
            recordBean.add(bean);
        }
        mTabLayout.setAdapter(new TagAdapter<RecordBean>(recordBean) {
            @Override
            public View getView(FlowLayout parent, int position, RecordBean recordBean) {
                TextView tv = (TextView) createTagView(parent, position, recordBean);
                return tv;
            }

            private View createTagView(FlowLayout parent, int position, RecordBean s) {
                TextView tv;
                // Inflated against mTabLayout for layout parameters but not attached, since the
                // returned view is added by the flow layout.
                tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_skill_lable, mTabLayout, false);
                tv.setText(s.getmRecordContent());
                return tv;
            }

        });
    }




    /**
     * 请求数据
     */
    private void loadDoctorDetail() {
        Map<String, String> map = new HashMap<>();

        map.put("doctor_id", doctorId);
        map.put("token", PreferenceHelper.getToken(this));
        map.put("type", queryType);
        map.put("yx_account", yxAccount);

        HttpClient.getInstance(this).post(this, ApiUrls.doctorDetailUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The whole response data is parsed into doctorInfo before any view is filled.
                doctorInfo = JsonUtil.fromJson(data, DoctorDetailsInfo.class);

                bindDoctorInfo(); //绑定数据


            }

            @Override
            public void onError(int code, String msg, String data) {

                ToastUtils.showLongToast(DoctorDetialActivity.this, msg);

                // Error code 3001002 closes the screen after the toast; any other error only shows
                // the toast.
                if (code == 3001002) {
                    finish();
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }


    /**
     *  绑定数据
     */
    private void bindDoctorInfo() {
        //头像
        ImageUtils.loadImage(simpledraweeview, doctorInfo.getHead_url());

        tvName.setText(doctorInfo.getName());

        tvClinicName.setText(doctorInfo.getClinic_name());

        tvDepartment.setText(doctorInfo.getDept_list());

        tvBriefIntroduction.setText(doctorInfo.getBrief());

        // Skill tags are rebuilt from doctorInfo on every bind.
        showSkillTags(doctorInfo);


        //判断收藏状态
        if (doctorInfo.getIs_collect().equals("1")) {
            imgCollection.setImageResource(R.drawable.collection_icon_blue);
        } else {
            imgCollection.setImageResource(R.drawable.collection_icon_black);
        }

        // Three tag slots are filled in order: doctor tags first, then "从业N年" in the next free
        // slot when working_year is non-zero, and unused slots are hidden. For example, one tag
        // and 5 years gives tag, "从业5年", hidden; no tags and 0 years hides all three.
        if (doctorInfo.getDoctor_tag() == null || doctorInfo.getDoctor_tag().size() == 0) {
            if (doctorInfo.getWorking_year() != 0) {
                tvDoctorTag1.setText("从业" + doctorInfo.getWorking_year() + "年");
            } else {
                tvDoctorTag1.setVisibility(View.GONE);
            }
            tvDoctorTag2.setVisibility(View.GONE);
            tvDoctorTag3.setVisibility(View.GONE);
        } else if (doctorInfo.getDoctor_tag().size() == 1) {
            tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());
            if (doctorInfo.getWorking_year() != 0) {
                tvDoctorTag2.setText("从业" + doctorInfo.getWorking_year() + "年");
            } else {
                tvDoctorTag2.setVisibility(View.GONE);
            }
            tvDoctorTag3.setVisibility(View.GONE);
        } else if (doctorInfo.getDoctor_tag().size() == 2) {
            tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());
            tvDoctorTag2.setText(doctorInfo.getDoctor_tag().get(1).getName());
            if (doctorInfo.getWorking_year() != 0) {
                tvDoctorTag3.setText("从业" + doctorInfo.getWorking_year() + "年");
            } else {
                tvDoctorTag3.setVisibility(View.GONE);
            }
        } else {
            tvDoctorTag1.setText(doctorInfo.getDoctor_tag().get(0).getName());
            tvDoctorTag2.setText(doctorInfo.getDoctor_tag().get(1).getName());
            if (doctorInfo.getWorking_year() != 0) {
                tvDoctorTag3.setText("从业" + doctorInfo.getWorking_year() + "年");
            } else {
                tvDoctorTag3.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 收藏/取消收藏
     */
    private void toggleCollect() {

        // An empty token sends the user to log in instead of changing the favourite.
        if (TextUtils.isEmpty(PreferenceHelper.getToken(this))) {
            openActivity(LoginActivity.class);
        } else {
            if (doctorInfo == null) {
                return;
            }
            // The current flag chooses the endpoint: "1" removes the favourite, anything else adds
            // it. The flag and icon change only in onSuccess, so a failed request leaves both as
            // they were.
            if (doctorInfo.getIs_collect().equals("1")) {
                Map<String, String> map = new HashMap<>();
                map.put("doctor_id", doctorInfo.getDoctor_id());
                map.put("token", PreferenceHelper.getToken(this));

                HttpClient.getInstance(this).post(this, ApiUrls.collectDoctorDeleteUrl, map, new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        doctorInfo.setIs_collect("0");
                        imgCollection.setImageResource(R.drawable.collection_icon_black);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(DoctorDetialActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                });

            } else {
                Map<String, String> map = new HashMap<>();
                map.put("doctor_id", doctorInfo.getDoctor_id());
                // Adding a favourite also sends the doctor's chat account, which removal does not.
                map.put("doctor_yx_account", doctorInfo.getYx_accid());
                map.put("token", PreferenceHelper.getToken(this));

                HttpClient.getInstance(this).post(this, ApiUrls.collectDoctorAddUrl, map, new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        doctorInfo.setIs_collect("1");
                        imgCollection.setImageResource(R.drawable.collection_icon_blue);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(DoctorDetialActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                });
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detials;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent mNetWorkState) {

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
}
