/*
 * Lets the user collect up to four images from the camera or a multi-select album, then uploads
 * them and submits them with a text description. Picking goes through showPhotoSourceDialog, the
 * permission checks and onActivityResult, which appends file paths to selectedImages, the list the
 * grid adapter displays. On submit each image is Base64-encoded on its own thread and handed to
 * uploadHandler, which calls uploadImage on the handler's thread. When the number of successful
 * uploads reaches the number of selected images, submitDrug posts the content with the
 * comma-joined returned paths. uploadAttempt tags each submit so that callbacks from an earlier
 * submit are ignored.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.UploadPictureAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.BitmapUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ProviderAuthority;
import com.nornelin.util.ToastUtils;
import com.nornelin.ui.widget.ActionSheetDialog;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.LoadingDialog;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class DrugUploadActivity extends BaseActivity implements UploadPictureAdapter.OnPictureActionListener{

    @BindView(R.id.drug_upload_mygridview)
    MyGridView myGridView;

    @BindView(R.id.drug_upload_btn_submit)
    Button btnSubmit;

    @BindView(R.id.drug_upload_edt_content)
    EditText edtContent;

    /**
     * Upper bound on selected images: the camera option refuses at this count, and the album
     * selector is limited to the remaining slots.
     */
    private int maxImageCount = 4;

    private UploadPictureAdapter imageAdapter;

    /**
     * Server paths returned by uploadImage, collected in the order the responses arrive rather
     * than in selection order.
     */
    private List<String> uploadedImageUrls;

    private final int REQUEST_PICK_IMAGE = 1222;

    private final int REQUEST_TAKE_PHOTO = 1221;

    private final int PERMISSION_CAMERA_REQUEST = 1;

    private final int PERMISSION_STORAGE_REQUEST = 2;

    /**
     * Folder and file name of the photo the camera is writing. Both are saved in the instance
     * state so that onActivityResult can rebuild the path if the activity was recreated while the
     * camera was open.
     */
    private String imageDir;

    private String imageFileName;

    /**
     * Shared with UploadPictureAdapter, so each change to this list is followed by
     * notifyDataSetChanged.
     */
    private List<String> selectedImages = new ArrayList<>();

    private final int MODE_CAMERA = 0; //拍照

    private final int MODE_ALBUM = 1; //相册

    /**
     * Records which source led to a storage-permission request, so onRequestPermissionsResult
     * knows whether to continue to the camera or to the album.
     */
    private int pickMode = 0;

    /**
     * Successes counted within the current submit; uploadAttempt increments on each submit and
     * identifies it.
     */
    private int uploadedCount = 0;
    private int uploadAttempt = 0;

    private final int MSG_UPLOAD_IMAGE = 1001;

    /**
     * Built with no Looper argument during field initialization, so it uses the looper of the
     * thread creating the activity, which is the main thread. Returning false also lets the
     * Handler's own handleMessage run, which does nothing by default.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPLOAD_IMAGE) {
                // A missing string becomes "" rather than null.
                String base64 = msg.getData().getString("base64", "");
                uploadImage(base64);
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_upload;
    }

    @Override
    protected void initViews() {
        uploadedImageUrls = new ArrayList<>();
        imageAdapter = new UploadPictureAdapter(this, selectedImages);
        imageAdapter.setListener(this);
        myGridView.setNumColumns(3); //每行三列
        myGridView.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        initTitleBar(getResources().getString(R.string.drug_upload));
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.drug_upload_btn_submit) {
            // Submitting with no images only shows a toast.
            if (selectedImages.size() == 0) {
                ToastUtils.showLongToast(this, "请添加图片");
                return;
            }
            // Progress is reset and the attempt is bumped before any thread starts, so late
            // callbacks from a previous submit fail the attempt check in uploadImage and are
            // dropped.
            uploadedCount = 0;
            uploadAttempt++;
            uploadedImageUrls.clear();
            LoadingDialog.show(this, "");
            // One thread per image keeps the encoding off the UI thread; each result is posted
            // back through uploadHandler, and the threads may finish in any order.
            for (int n=0; n<selectedImages.size(); n++) {
                final int position = n;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String base64 = BitmapUtil.fileToBase64(selectedImages.get(position));
                        Message msg =  Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("base64", base64);
                        msg.setData(bundle);
                        msg.what = MSG_UPLOAD_IMAGE;
                        uploadHandler.sendMessage(msg);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onAddClick() {
        showPhotoSourceDialog();
    }

    @Override
    public void onDeleteClick(int position) {
        // The position is captured in p. Confirming removes that entry and refreshes the grid, and
        // the dialog is dismissed either way.
        new CommomDialog(this, R.style.CustomDialog, "删除提示", new CommomDialog.OnCloseListener() {
            final int p = position;
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    selectedImages.remove(p);
                    imageAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }).setTitle(getResources().getString(R.string.prompt)).show();
    }

    @Override
    public void onImageClick(int position) {
        // The paths are copied into an ArrayList because putStringArrayListExtra takes that type;
        // nothing opens when no image is selected.
        ArrayList<String> urls = new ArrayList<>();
        if (selectedImages.size() > 0) {
            for (int i=0; i<selectedImages.size(); i++) {
                urls.add(selectedImages.get(i));
            }
            Intent intent = new Intent(this, PicViewerActivity.class);
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For a storage grant in camera mode, the camera permission is still checked and requested
        // in turn before takePhoto; album mode goes straight to the selector. Any denial only
        // shows a toast.
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST: //相机权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case PERMISSION_STORAGE_REQUEST: //读取内存卡权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pickMode == MODE_CAMERA) { //拍照
                        if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST);
                        } else {
                            takePhoto();
                        }
                    } else { //相册
                        openImageSelector();
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * 选择上传照片的来源
     */
    private void showPhotoSourceDialog()
    {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph), ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera path checks the limit here; the album path limits the
                        // selector through max_select_count instead.
                        if (selectedImages.size()==maxImageCount) {
                            ToastUtils.showToast(DrugUploadActivity.this, "最多上传"+maxImageCount+"张图片");
                            return;
                        }
                        pickMode = MODE_CAMERA;
                        checkCameraAndStart();
                    }
                }).addSheetItem(getResources().getString(R.string.album), ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                pickMode = MODE_ALBUM;
                openAlbum();
            }
        }).show();
    }


    /**
     * 检查相机权限，可进行拍照
     * */
    private void checkCameraAndStart()  {
        // On API 23 and above, storage is checked before the camera, so a photo may take two
        // permission round trips.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_STORAGE_REQUEST);
            } else if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST);
            } else {
                takePhoto();
            }
        } else{ //api 22，在安装时自动授予权限
            takePhoto();
        }
    }

    /**
     * 打开相册
     * */
    private void openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_STORAGE_REQUEST);
            } else {
                openImageSelector();
            }
        } else{ //api 22，在安装时自动授予权限
            openImageSelector();
        }
    }

    /*
     * 打开多选图片
     */
    private void openImageSelector(){
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false); // 是否显示拍摄图片
        // For example, with 1 image already selected the selector allows 3 more.
        intent.putExtra("max_select_count", maxImageCount - selectedImages.size()); // 最大可选择图片数量
        intent.putExtra("select_count_mode", 1); // 选择模式
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 拍照
     * */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is computed once and reused. The file name embeds the current time in
            // milliseconds, so each photo gets its own file.
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = Environment.getExternalStorageDirectory() + "/nornelin/image";
            }

            imageFileName = "android" + System.currentTimeMillis() + ".jpg";
            File savedDir = new File(imageDir);
            if (!savedDir.exists()) {
                savedDir.mkdirs();
            }

            Uri uri;

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(new File(savedDir, imageFileName));
            } else {
                String authorities = ProviderAuthority.getAuthority(this);
                uri = FileProvider.getUriForFile(this, authorities, new File(savedDir, imageFileName));
            }
            startCaptureIntent(REQUEST_TAKE_PHOTO, uri);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    /**
     * 打开系统相机拍照
     * <p>
     * @param requestCode 请求码
     * @param uri 照片保存位置
     */
    private void startCaptureIntent(int requestCode, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. The album returns its whole selection under
        // "select_result", which is appended in full.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_PICK_IMAGE) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < paths.size(); i++) {
                    Log.i("znh", "图片地址：" + paths.get(i));
                }
                selectedImages.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            } else if(requestCode == REQUEST_TAKE_PHOTO) {
                // The camera result carries no path, so the path is rebuilt from the fields set in
                // takePhoto or restored from the instance state.
                String path = imageDir + "/" + imageFileName;
                selectedImages.add(path);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageDir", imageDir);
        outState.putString("imageFileName", imageFileName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending photo location written by onSaveInstanceState.
        imageDir = savedInstanceState.getString("imageDir");
        imageFileName = savedInstanceState.getString("imageFileName");
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    private void uploadImage(String base64) {
        // Captures the attempt that is current when this upload starts, so both callbacks can tell
        // whether a newer submit has replaced it.
        final int attempt = uploadAttempt;
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        // Sent as a data URI with a JPEG prefix, whatever the type of the source file.
        params.put("picture_data", "data:image/jpeg;base64," + base64);
        HttpClient.getInstance(this).post(this, ApiUrls.uploadCommonImageUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                uploadedCount++;
                String imagePath = JsonUtil.getJsonValue(data, "path");
                uploadedImageUrls.add(imagePath);
                // Completion is detected by counting successes against the current selection; with
                // 3 images, for example, the third success dismisses the dialog and calls
                // submitDrug. If any upload in an attempt fails, the count cannot reach the size,
                // so nothing is submitted until the user submits again.
                if (uploadedCount == selectedImages.size()) {
                    LoadingDialog.dismiss();
                    submitDrug();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                LoadingDialog.dismiss();
                ToastUtils.showLongToast(DrugUploadActivity.this, msg);
            }
        });
    }

    private void submitDrug() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("content", edtContent.getText().toString());

        // Joins the paths with commas and no trailing separator, for example "a,b,c".
        StringBuffer buffer = new StringBuffer();
        for (int i=0; i<uploadedImageUrls.size(); i++) {
            if (i != 0)
                buffer.append(",");
            buffer.append(uploadedImageUrls.get(i));
        }

        params.put("image_url", buffer.toString());
        HttpClient.getInstance(this).post(this, ApiUrls.commitDrugInfoUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The returned score is stored as an int, and a StartupEvent is posted on the
                // default EventBus before the screen closes.
                String userScore = JsonUtil.getJsonValue(data, "user_score");  // 用户荣耀值
                PreferenceHelper.setScore(DrugUploadActivity.this, Integer.parseInt(userScore));
                EventBus.getDefault().post(new StartupEvent(1503));
                ToastUtils.showLongToast(DrugUploadActivity.this, msg);
                DrugUploadActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(DrugUploadActivity.this, msg);
            }
        });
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
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing so that it does not outlive the activity.
        LoadingDialog.dismiss();
    }
}
