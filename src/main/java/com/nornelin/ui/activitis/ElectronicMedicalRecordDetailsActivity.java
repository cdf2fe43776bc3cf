/*
 * Fetches one electronic medical record by the id passed in the extras and shows the doctor,
 * clinic, patient and visit time, plus two tabbed sections of text entries. switchTab only
 * restyles the tab headers and stores currentTab, while showTabContent rebuilds llDetails from the
 * loaded record, so a tab click calls both. Before the reply arrives, showTabContent draws
 * nothing; showDetails later renders whichever tab is current. The evaluate button opens
 * EvaluateActivity for a result, and a RESULT_OK return marks the record as commented and hides
 * the bottom bar.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ElectronicMedicalRecordDetailsInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子病历详情
 */
public class ElectronicMedicalRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.electronic_medical_record_details_simpledraweeview_head)
    SimpleDraweeView simpledraweeviewHead;
    @BindView(R.id.electronic_medical_record_details_tv_name)
    TextView tvName;
    @BindView(R.id.electronic_medical_record_details_tv_clinic)
    TextView tvClinic;
    @BindView(R.id.electronic_medical_record_details_tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.electronic_medical_record_details_tv_time)
    TextView tvTime;
    @BindView(R.id.electronic_medical_record_details_img_sex)
    ImageView imgSex;
    @BindView(R.id.electronic_medical_record_details_tv_age)
    TextView tvAge;
    @BindView(R.id.electronic_medical_record_details_tv_main_complaint_and_diagnosis)
    TextView tvMainComplaintAndDiagnosis;
    @BindView(R.id.electronic_medical_record_details_v_main_complaint_and_diagnosis_line)
    View vMainComplaintAndDiagnosisLine;
    @BindView(R.id.electronic_medical_record_details_ll_main_complaint_and_diagnosis)
    LinearLayout llMainComplaintAndDiagnosis;
    @BindView(R.id.electronic_medical_record_details_v_archives_and_inspection_line)
    View vArchivesAndInspectionLine;
    @BindView(R.id.electronic_medical_record_details_tv_archives_and_inspection)
    TextView tvArchivesAndInspection;
    @BindView(R.id.electronic_medical_record_details_ll_archives_and_inspection)
    LinearLayout llArchivesAndInspection;
    /**
     * Container that showTabContent empties and refills with one title and content row per
     * non-empty field of the active tab.
     */
    @BindView(R.id.electronic_medical_record_details_ll_details)
    LinearLayout llDetails;
    @BindView(R.id.electronic_medical_record_details_tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.electronic_medical_record_details_rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Tab ids shared by switchTab and showTabContent. currentTab starts on the diagnosis tab and
     * is the tab showDetails renders once data arrives.
     */
    private final int TAB_DIAGNOSIS = 0;
    private final int TAB_EXAMINATION = 1;
    private int currentTab = TAB_DIAGNOSIS;
    /**
     * The header text and underline currently styled as active, kept so the next switchTab can
     * grey and hide them; both are null until the first switchTab.
     */
    private TextView lastTab;
    private View lastIndicator;
    /**
     * Null until the detail request succeeds; showTabContent returns early while it is null.
     */
    private ElectronicMedicalRecordDetailsInfo details;

    /**
     * Both default to empty strings and are filled from the extras. recordId is sent as the "id"
     * parameter; diseaseName fills the preliminary diagnosis row instead of a response field.
     */
    private String recordId = "";
    private String diseaseName = "";

    /**
     * Request code for EvaluateActivity, checked in onActivityResult together with RESULT_OK.
     */
    private int evaluateRequestCode = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_medical_record_details;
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
        // Highlights the diagnosis header first; with details still null, no content is drawn yet.
        switchTab(TAB_DIAGNOSIS);
        // Without extras, both strings stay empty and the request is sent with an empty id.
        if(getIntent().getExtras()!=null){
            recordId=getIntent().getExtras().getString("ElectronicMedicalRecordId","");
            diseaseName = getIntent().getExtras().getString("diseaseName","");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText(getResources().getString(R.string.electronic_medical_record));
        // The record is requested once here; later tab clicks reuse the parsed details without
        // another request.
        loadDetails();
    }

    @Override
    protected void initListener() {
        super.initListener();
        llMainComplaintAndDiagnosis.setOnClickListener(this);
        llArchivesAndInspection.setOnClickListener(this);
        tvEvaluate.setOnClickListener(this);
    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab header restyles the headers and rebuilds the content area.
        switch (view.getId()) {
            case R.id.electronic_medical_record_details_ll_main_complaint_and_diagnosis:
                switchTab(TAB_DIAGNOSIS);
                showTabContent(TAB_DIAGNOSIS);
                break;
            case R.id.electronic_medical_record_details_ll_archives_and_inspection:
                switchTab(TAB_EXAMINATION);
                showTabContent(TAB_EXAMINATION);
                break;
            case R.id.electronic_medical_record_details_tv_evaluate:
                // The evaluate screen receives comment type 1, the record id, and the clinic id,
                // clinic name and star count from the loaded details.
                Bundle bundle = new Bundle();
                bundle.putInt("commentType", 1);
                bundle.putString("electronicMedicalRecordId", recordId);
                bundle.putString("clinicId", details.getClinic_id());
                bundle.putString("title", details.getClinic_name());
                bundle.putInt("stars", details.getStars());
                openActivityForResult(EvaluateActivity.class, bundle,evaluateRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a RESULT_OK from the evaluate screen, have_comment is set to "1" so the local details
        // match what showDetails would show, and the button and bottom bar are hidden.
        if(resultCode==RESULT_OK&&requestCode==evaluateRequestCode){
            details.setHave_comment("1");
            tvEvaluate.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Greys the previous header and hides its underline, then highlights the requested tab and
     * stores its views. Example: clicking the examination tab turns the diagnosis text to
     * color_999999 and hides its line, while the examination text turns color_333333 and its line
     * shows. A value other than the two tab ids updates currentTab but highlights nothing.
     */
    private void switchTab(int tab) {
        if (lastTab != null) {
            lastTab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        if (lastIndicator != null) {
            lastIndicator.setVisibility(View.INVISIBLE);
        }
        currentTab = tab;
        switch (currentTab) {
            case TAB_DIAGNOSIS:
                tvMainComplaintAndDiagnosis.setTextColor(ContextCompat.getColor(this, R.color
                        .color_333333));
                vMainComplaintAndDiagnosisLine.setVisibility(View.VISIBLE);
                lastTab = tvMainComplaintAndDiagnosis;
                lastIndicator = vMainComplaintAndDiagnosisLine;
                break;
            case TAB_EXAMINATION:
                tvArchivesAndInspection.setTextColor(ContextCompat.getColor(this, R.color
                        .color_333333));
                vArchivesAndInspectionLine.setVisibility(View.VISIBLE);
                lastTab = tvArchivesAndInspection;
                lastIndicator = vArchivesAndInspectionLine;
                break;
        }
    }

    /**
     * Posts the record id and token. On success the JSON data is parsed and rendered; on error the
     * message is toasted, and code 3001002 also closes the screen.
     */
    private void loadDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.medicalRecordDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Stored in the field, not just passed along, so later tab switches and the
                // evaluate button can read it.
                details = JsonUtil.fromJson(data, ElectronicMedicalRecordDetailsInfo.class);
                showDetails(details);
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showToast(ElectronicMedicalRecordDetailsActivity.this, msg);
                if (3001002 == code) {
                    finish();
                }
            }
        });
    }

    private void showDetails(ElectronicMedicalRecordDetailsInfo details) {
        // An empty or null head URL is given to the image view as an empty Uri.
        if (TextUtils.isEmpty(details.getDoctor_head())) {
            simpledraweeviewHead.setImageURI(Uri.parse(""));
        } else {
            simpledraweeviewHead.setImageURI(Uri.parse(details.getDoctor_head()));
        }
        // Only a doctor_sex of "1" shows the male icon; any other value, including null, shows the
        // female icon.
        if ("1".equals(details.getDoctor_sex())) {
            imgSex.setImageResource(R.drawable.icon_sex_man);
        } else {
            imgSex.setImageResource(R.drawable.icon_sex_woman);
        }
        tvName.setText(details.getPatient_name());
        // The age is shown with the unit 岁 appended, e.g. 35 becomes "35岁".
        tvAge.setText(details.getPatient_age() + "岁");
        tvClinic.setText(details.getClinic_name());
        tvDoctorName.setText(details.getDoctor_name());
        tvTime.setText("就诊时间：" + details.getAdd_time());

        // The active tab is drawn here because the user may have switched tabs before the data
        // arrived.
        showTabContent(currentTab);
        // A have_comment of "1" hides the evaluate button and bottom bar; any other value,
        // including null, shows them.
        if ("1".equals(details.getHave_comment())) {
            tvEvaluate.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            tvEvaluate.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        }
    }

    private void showTabContent(int tab) {
        // Clearing first means switching tabs replaces the rows instead of stacking them.
        llDetails.removeAllViews();
        // details are not loaded yet
        if (details == null) {
            return;
        }
        // Each non-empty field gets one inflated row with a fixed title. Example: on the diagnosis
        // tab with a symptom and doctor advice but an empty diseaseName, two rows are added, 主诉
        // then 医嘱.
        switch (tab) {
            case TAB_DIAGNOSIS:
                if (!TextUtils.isEmpty(details.getSymptom())) {
                    // Inflated with a null parent, so the root's layout attributes from the XML
                    // are not applied; addView then gives the row the LinearLayout's default
                    // parameters.
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("主诉");
                    tvContent.setText(details.getSymptom());
                    llDetails.addView(view);
                }

                // The preliminary diagnosis row uses the disease name passed in by the caller, so
                // it can appear even when the response has no such field.
                if(!TextUtils.isEmpty(diseaseName)){
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("初步诊断");
                    tvContent.setText(diseaseName);
                    llDetails.addView(view);
                }

                if (!TextUtils.isEmpty(details.getDoctor_advice())) {
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("医嘱");
                    tvContent.setText(details.getDoctor_advice());
                    llDetails.addView(view);
                }
                break;

            // The examination tab adds up to four rows in fixed order: physique, examination
            // items, previous history and allergy history, each skipped when empty.
            case TAB_EXAMINATION:

                if (!TextUtils.isEmpty(details.getPhysique())) {
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("体格检查");
                    tvContent.setText(details.getPhysique());
                    llDetails.addView(view);
                }
                if (!TextUtils.isEmpty(details.getExamination())) {
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("检查治疗项");
                    tvContent.setText(details.getExamination());
                    llDetails.addView(view);
                }
                if (!TextUtils.isEmpty(details.getPrevious_history())){
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("既往史");
                    tvContent.setText(details.getPrevious_history());
                    llDetails.addView(view);
                }
                if(!TextUtils.isEmpty(details.getAllergy_history())){
                    View view= LayoutInflater.from(this).inflate(R.layout
                            .item_electronic_medical_record_details,null);
                    TextView tvTitle= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_title);
                    TextView tvContent= (TextView) view.findViewById(R.id
                            .electronic_medical_record_details_tv_content);
                    tvTitle.setText("过敏史");
                    tvContent.setText(details.getAllergy_history());
                    llDetails.addView(view);
                }
                break;

        }
    }

    @Override
    public void onNetStateChanged(NetStateMonitor.NetStateEvent event) {

    }
}
