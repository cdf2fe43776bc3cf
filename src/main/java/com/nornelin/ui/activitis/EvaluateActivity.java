/*
 * Screen where a user writes a text evaluation tied to a clinic, marks it satisfied or not,
 * attaches up to six photos and submits it. Intent extras read in initViews decide whether the
 * comment targets a medical record (commentType 1) or an order, and initListener builds the photo
 * grid and star image from them. Photos come from the camera or a multi-image picker after a
 * runtime-permission chain, and land in selectedImages, which the grid adapter shares. On submit,
 * each photo is posted separately as base64, and the text evaluation is posted only once the count
 * of successful uploads reaches the list size. The submitting flag blocks re-entry until an error
 * clears it or success finishes the activity.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.UploadPictureAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.BitmapUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ProviderAuthority;
import com.nornelin.util.ToastUtils;
import com.nornelin.ui.widget.ActionSheetDialog;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Implementing the adapter's listener routes the photo grid's add, delete and image-click actions
 * back into this activity.
 */
public class EvaluateActivity extends BaseActivity implements UploadPictureAdapter.OnPictureActionListener {
    @BindView(R.id.et_eva)
    public EditText mEtDes;     //评价内容
    @BindView(R.id.my_evaluate_back)
    public ImageView mEvaluateBack; //返回按钮
    @BindView(R.id.tv_save)
    public TextView mBtnSubmit;   //提交按钮
    /**
     * The camera option refuses when the list is full, the picker is asked only for the remaining
     * slots, and the count prompt shows this value as the denominator.
     */
    private int maxImageCount = 6;//图片最大数量
    /**
     * Request codes echoed back to onActivityResult to tell a picker result from a camera result.
     * The two permission codes below route onRequestPermissionsResult in the same way.
     */
    private final int requestAlbum = 1222;
    private final int requestCamera = 1221;
    private final int permissionCameraCode = 1;
    private final int permissionStorageCode = 2;
    /**
     * Set by openCamera before launching the camera and read back in onActivityResult to rebuild
     * the photo's file path. For that reason they are also saved and restored with the instance
     * state.
     */
    private String imageName, imagePath;
    /**
     * The same list instance is handed to UploadPictureAdapter, so changing it here and then
     * calling notifyDataSetChanged is what updates the grid. It holds local file paths.
     */
    private List<String> selectedImages = new ArrayList<>();//图片路径集合
    private UploadPictureAdapter adapter;
    private final int sourceCamera = 0;
    private final int sourceAlbum = 1;
    /**
     * Remembers whether the user chose camera or album, so the shared storage-permission callback
     * knows which flow to resume.
     */
    private int pickSource = 0;
    @BindView(R.id.evaluate_mygridview)
    MyGridView myGridView;
    private String electronicMedicalRecordId = "";  //病案id
    private String clinicId = "";   //诊所id
    private String orderId = "";    //医疗订单id
    private int commentType;    //评论补充方式
    /**
     * uploadedCount counts successful image uploads in the current round. uploadAttempt numbers
     * the rounds so that callbacks from an older round can be ignored.
     */
    private int uploadedCount = 0;
    private int uploadAttempt = 0;
    /**
     * Set once per screen to the current time in milliseconds, then sent with every image upload
     * and with the final submission.
     */
    private String sign = "";
    /**
     * Set when a submit starts and cleared on a validation failure or any request error. It is not
     * cleared on success, because the activity then finishes.
     */
    private boolean submitting = false; //是否正在提交
    private Intent intent;
    @BindView(R.id.evaluate_tv_title)
    TextView tvTitle;
    @BindView(R.id.evaluate_tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.evaluate_tv_num_prompt)
    TextView tvNumPrompt;
    @BindView(R.id.evaluate_img_clinic_star)
    ImageView imgClinicStar;
    private int stars;
    private String title = "";
    @BindView(R.id.evaluate_rb_satisfaction)
    RadioButton rbSatisfaction;
    @BindView(R.id.evaluate_rb_discontent)
    RadioButton rbDiscontent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initViews() {
        // Kept in a field because submitEvaluation hands this same launching intent back through
        // setResult. Missing extras leave the defaults: empty ids, commentType 0 and stars 0.
        intent = getIntent();
        if (intent.getExtras() != null) {
            commentType = intent.getExtras().getInt("commentType", 0);
            electronicMedicalRecordId = intent.getExtras().getString("electronicMedicalRecordId", "");
            clinicId = intent.getExtras().getString("clinicId", "");
            orderId = intent.getExtras().getString("orderId", "");
            title = intent.getExtras().getString("title","");
            stars = intent.getExtras().getInt("stars",0);
        }
        sign = System.currentTimeMillis() + "";
    }

    @Override
    protected void initData() {
        mEvaluateBack.setOnClickListener(this);
        //提交
        mBtnSubmit.setOnClickListener(this);
        //输入评论
        mEtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 15 characters gives "15/200".
                tvWordCount.setText(s.toString().length() + "/200");
            }
        });

        //Edittext自身控件根处理方式
        mEtDes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_eva) {
                    // Stops the parent from intercepting the gesture while a finger is on the text
                    // box, so the box can scroll its own text. Interception is allowed again on
                    // ACTION_UP. ACTION_MASK strips the pointer-index bits from the action before
                    // the comparison.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and scrolling normally.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        tvTitle.setText(title);
        // The adapter must exist before any picker result arrives, since onActivityResult calls
        // notifyDataSetChanged on it.
        adapter = new UploadPictureAdapter(this, selectedImages);
        adapter.setListener(this);
        myGridView.setNumColumns(3);
        myGridView.setAdapter(adapter);
        updateNumPrompt(0);
        // Only 3, 4 and 5 have their own artwork. Any other value, including the default 0 when
        // the extra is missing, shows clinic_star_three_follow.
        if (stars ==3){
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three);
        }else if (stars ==4){
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_four);
        }else if (stars ==5){
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_five);
        }  else {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three_follow);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_evaluate_back://返回
                finish();
                break;
            case R.id.tv_save:  //评论
                Log.i("dev","rbSatisfaction.isChecked()："+rbSatisfaction.isChecked()+"*********rbDiscontent.isChecked()："+rbDiscontent.isChecked());
                // Guards against double taps: a tap while requests are in flight only shows the
                // uploading toast.
                if (!submitting) {
                    submitting = true;
                    // Each failed check resets submitting before returning, so the user can try
                    // again after correcting the input.
                    if (TextUtils.isEmpty(mEtDes.getText().toString())) {//评价内容为空
                        ToastUtils.showLongToast(EvaluateActivity.this, "请填写评论内容");
                        submitting = false;
                        return;
                    }
                    if (!rbSatisfaction.isChecked() &&!rbDiscontent.isChecked()){
                        ToastUtils.showLongToast(EvaluateActivity.this, "请选择满意或者不满意");
                        submitting = false;
                        return;
                    }
                    // All photo requests start at once, one per photo. The evaluation is posted
                    // only from the success callback that brings uploadedCount up to the list
                    // size. For example, with 3 photos, successes 1 and 2 do nothing and success 3
                    // calls submitEvaluation. With no photos the evaluation goes out directly.
                    if (selectedImages.size() > 0) {    //有图片情况下上传
                        // Starts a new round: it resets the success count and bumps the round
                        // number, so callbacks still pending from an earlier failed round are
                        // discarded.
                        uploadedCount = 0;
                        uploadAttempt++;
                        for (int i = 0; i < selectedImages.size(); i++) {
                            uploadImage(BitmapUtil.fileToBase64(selectedImages.get(i)));
                        }
                    } else {
                        submitEvaluation();
                    }
                } else {
                    ToastUtils.showLongToast(EvaluateActivity.this, "正在上传图片...");
                }

                break;

        }
    }


    /**
     * 上传照片
     *
     * @param imageData 照片base64
     */

    private void uploadImage(String imageData) {
        // Captures the round this upload belongs to, and both callbacks compare it with the
        // current uploadAttempt. For example, if round 1 errors and the user taps submit again
        // (round 2), a late round-1 success returns early instead of counting toward round 2.
        final int attempt = uploadAttempt;
        Map map = new HashMap();
        map.put("token", PreferenceHelper.getToken(this));  //token
        map.put("common_type", commentType + "");    //评论类型
        map.put("case_id", commentType + "");    //评论类型
        if (commentType == 1) {  //病案
            map.put("case_id", electronicMedicalRecordId);    //病案id
        } else {
            map.put("order_id", orderId);    //医疗订单id
        }
        map.put("clinic_id", clinicId);    //诊所id
        map.put("sign", sign);    //校验码
        // The base64 payload is sent as a JPEG data URI.
        map.put("picture_data", "data:image/jpeg;base64," + imageData);    //图片base64格式
        HttpClient.getInstance(this).post(EvaluateActivity.this, ApiUrls.commentImageUploadUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                uploadedCount++;
                // The count is compared against the list as it is when the callback runs.
                if (uploadedCount == selectedImages.size()) {   //所有图片上传成功
                    submitEvaluation();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                // One error ends the round for the user. Clearing submitting lets a new tap start
                // a fresh round that re-uploads every photo.
                ToastUtils.showLongToast(EvaluateActivity.this, msg);
                submitting = false;
            }
        });
    }

    /**
     * 显示选择多重选择
     */
    private void showPhotoSourceDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph_prompt),
                        ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Only the camera option checks the limit here; the album option
                                // limits itself by asking the picker for the remaining count.
                                if (selectedImages.size() == maxImageCount) {
                                    ToastUtils.showToast(EvaluateActivity.this, "最多上传" + maxImageCount + "张图片");
                                } else {
                                    pickSource = sourceCamera;
                                    checkCameraPermission();
                                }
                            }
                        }).addSheetItem(getResources().getString(R.string.album_prompt),
                ActionSheetDialog.SheetItemColor.black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickSource = sourceAlbum;
                        checkAlbumPermission();
                    }
                }).show();
    }


    /**
     * 检查照相权限
     */
    private void checkCameraPermission() {
        // Runtime permissions exist from API 23; below that, the camera opens directly. Storage is
        // requested before camera, and the storage callback then asks for camera, so the two
        // prompts come one after the other.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionStorageCode);
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionCameraCode);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }


    /**
     * 检查相册权限
     */
    private void checkAlbumPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Uses the same request code as the camera flow's storage request; pickSource
                // tells the callback which flow to continue.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionStorageCode);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxImageCount - selectedImages.size());
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestAlbum);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The directory is fixed after the first capture or restored from saved state. Each
            // capture gets a new timestamped file name.
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = Environment.getExternalStorageDirectory() + "/nornelin/image";
            }
            imageName = "android" + System.currentTimeMillis() + ".jpg";
            File out = new File(imagePath);
            if (!out.exists()) {
                out.mkdirs();
            }
            out = new File(imagePath, imageName);
            Uri uri;
            if (Build.VERSION.SDK_INT > 23) {
                uri = FileProvider.getUriForFile(this, ProviderAuthority.getAuthority(this), out);
            } else {
                uri = Uri.fromFile(out);
            }
            startCameraCapture(requestCamera, uri);
        } else {
            ToastUtils.showToast(this,getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    private void startCameraCapture(int requestCode, Uri outUri) {
        //启动相机拍照,并将输出信息放到刚才获取的uri里
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to this Uri, so onActivityResult rebuilds the path from
        // imagePath and imageName instead of reading it from the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing. Picker results append the returned paths, and camera
        // results append the file the camera was told to write. In both cases the grid and counter
        // are then refreshed.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestAlbum) {
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                selectedImages.addAll(imgList);
            } else if (requestCode == requestCamera) {
                String newPath = imagePath + "/" + imageName;
                selectedImages.add(newPath);
            }
            adapter.notifyDataSetChanged();
            updateNumPrompt(selectedImages.size());
        }
    }


    @Override
    public void onAddClick() {
        showPhotoSourceDialog();
    }


    @Override
    public void onDeleteClick(final int position) {
        // The photo is removed only after the user confirms; the dialog is dismissed either way.
        new CommomDialog(this, R.style.CustomDialog,
                "删除提示",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            selectedImages.remove(position);
                            adapter.notifyDataSetChanged();
                            updateNumPrompt(selectedImages.size());
                        }
                        dialog.dismiss();
                    }
                }).setTitle(getResources().getString(R.string.prompt)).show();
    }

    @Override
    public void onImageClick(int position) {
        // Copies the paths into an ArrayList for putStringArrayListExtra; the viewer opens at the
        // tapped position.
        ArrayList<String> urls = new ArrayList<>();
        if (selectedImages.size() > 0) {
            for (int i = 0; i < selectedImages.size(); i++) {
                String str = selectedImages.get(i);
                urls.add(str);
            }
            Intent intent = new Intent(this, PicViewerActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera is the last permission in its chain, so a grant opens the camera directly,
            // and a denial ends the flow with a toast.
            case permissionCameraCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showToast(this,getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case permissionStorageCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage was granted. The camera flow goes on to request camera permission if
                    // it is still missing; otherwise the chosen source opens.
                    if (pickSource == sourceCamera) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionCameraCode);
                        } else {
                            openCamera();
                        }
                    } else {
                        openAlbum();
                    }
                } else {
                    // A denial ends the flow with a toast, and nothing retries automatically.
                    ToastUtils.showToast(this,getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交评价
     */

    private void submitEvaluation() {
        Map map = new HashMap();
        map.put("token", PreferenceHelper.getToken(this));  //token
        map.put("common_type", commentType + "");    //评论类型
        map.put("parent_id", "0");  //上级评论id
        if (commentType == 1) {
            map.put("case_id", electronicMedicalRecordId);    //病案id
        } else {
            map.put("order_id", orderId);    //医疗订单id
        }
        map.put("content", mEtDes.getText().toString());    //评论内容
        // The three scores are always sent as "0". Satisfaction goes in is_satisfaction instead:
        // "1" when the satisfied button is checked and "0" otherwise, and the check in onClick
        // ensures the discontent button is the one checked in that case.
        map.put("service_score", "0");    //服务态度评分
        map.put("effect_score", "0");    //治疗效果评分
        map.put("environment_score", "0");    //环境满意度评分
        map.put("sign", sign);    //校验码
        map.put("clinic_id", clinicId);    //诊所id
        if (rbSatisfaction.isChecked()){
            map.put("is_satisfaction", "1");    //是否满意
        }else {
            map.put("is_satisfaction", "0");    //是否满意
        }

        HttpClient.getInstance(this).post(EvaluateActivity.this, ApiUrls.commentAddUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showLongToast(EvaluateActivity.this, msg);
                // Returns RESULT_OK with the launching intent, so the caller gets back the extras
                // it passed in.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Clearing submitting lets the user retry. A retry with photos uploads all of them
                // again in a new round.
                submitting = false;
                ToastUtils.showLongToast(EvaluateActivity.this, msg);
            }
        });
    }

    /**
     * 更新数字提示
     */
    private void updateNumPrompt(int num) {
        // For num 2 this builds "（2/6）", with "/6" rendered grey through an HTML font tag.
        String strText = "（" + num + "<font color='#999999'>/" + maxImageCount + "</font>" + "）";
        // The flags overload of Html.fromHtml exists from API 24; the single-argument form is used
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNumPrompt.setText(Html.fromHtml(strText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvNumPrompt.setText(Html.fromHtml(strText));
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file's location if the activity is recreated while the camera
        // app is open, since onActivityResult needs both values to rebuild the path.
        outState.putString("imagePath", imagePath);
        outState.putString("imageName", imageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart and before a pending onActivityResult is delivered, so the camera
        // result sees the restored values.
        imagePath = savedInstanceState.getString("imagePath");
        imageName = savedInstanceState.getString("imageName");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Network state changes are ignored on this screen.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {


    }

    /**
     * The remaining BaseActivity hooks return empty values: no loading view, page state 0, an
     * empty title, and a retry that does nothing.
     */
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
    public void onRetry() {

    }

}
