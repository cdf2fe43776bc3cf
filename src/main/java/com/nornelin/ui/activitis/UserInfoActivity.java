/*
 * Profile editing screen for the avatar, name, sex and birthday: it parses the cached UserInfo
 * JSON from PreferenceHelper, shows the values held in the static UserLocation fields, and routes
 * each row tap through onClick to a chooser dialog, a date picker or the name screen. Each change
 * is posted to the server with the stored token, and only on success are UserLocation, userInfo
 * and the cached JSON updated and the matching label refreshed. A photo passes through runtime
 * permission requests, an external camera or gallery activity and onActivityResult before
 * uploadHead sends it as base64, with imageDir and imageFileName carried across that round trip.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.UserInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.ActionSheetDialog;
import com.nornelin.util.BitmapUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.ImageUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ProviderAuthority;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_user_info_back)
    public ImageView tv_user_info_back;
    @BindView(R.id.user_info_simpledraweeview_head)
    SimpleDraweeView simpleDraweeViewHead;
    @BindView(R.id.user_info_tv_name)
    TextView tvName;
    @BindView(R.id.user_info_tv_sex)
    TextView tvSex;
    @BindView(R.id.user_info_tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.user_info_rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.user_info_rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.user_info_rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.user_info_rl_name)
    RelativeLayout rlName;

    /**
     * pickType records which source the user chose, cameraPickType or albumPickType, so that the
     * shared storage permission result in onRequestPermissionsResult can continue to the right
     * one; it starts at 0, the camera value.
     */
    private final int cameraPickType = 0;
    private final int cameraPermissionRequestCode = 1;
    private int pickType = 0;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the permission codes
     * above are delivered to onRequestPermissionsResult instead.
     */
    private final int cameraRequestCode = 1221;
    private final int albumRequestCode = 1222;
    private final int modifyNameRequestCode = 1223;
    private final int albumPickType = 1;
    /**
     * imageDir and imageFileName name the photo file across the camera or gallery round trip; they
     * are saved in onSaveInstanceState and restored, so the result handler can still find the file
     * if the activity was recreated in the meantime.
     */
    private String imageDir, imageFileName;
    private final int storagePermissionRequestCode = 2;
    /**
     * Profile object parsed from the cached JSON in initViews; each successful update sets one
     * field on it and writes the whole object back through PreferenceHelper, so the cache tracks
     * what the server accepted.
     */
    private UserInfo userInfo;

    private String tempText = "";
    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void initViews() {
        userInfo = JsonUtil.fromJson(PreferenceHelper.getUserInfo(this), UserInfo.class);
    }

    @Override
    protected void initData() {
        // All five clickable views are handled by this activity's onClick.
        tv_user_info_back.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlName.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The avatar and the labels are filled from UserLocation, not from userInfo.
        refreshUi();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_user_info_back:
                finish();
                break;
            case R.id.user_info_rl_head:
                showPhotoDialog();
                break;
            case R.id.user_info_rl_sex:
                showSexDialog();
                break;
            case R.id.user_info_rl_birthday:
                // The birthday is stored as year-month-day with a 1-based month, so "1990-5-3"
                // opens the picker on 3 May 1990; with no birthday the picker starts at 1
                // September 1980. Parsing expects exactly three numeric parts.
                if (TextUtils.isEmpty(UserLocation.birthday)) {
                    showDatePicker(1980, 9, 1);
                } else {
                    String[] date = UserLocation.birthday.split("-");
                    showDatePicker(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
                }
                break;
            case R.id.user_info_rl_name:
                Bundle args = new Bundle();
                args.putString("user_name", UserLocation.userName);
                // ModifyNameActivity receives the current name under "user_name", and its result
                // arrives with modifyNameRequestCode.
                openActivityForResult(ModifyNameActivity.class, args, modifyNameRequestCode);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result for any of the three request codes is ignored, and the
        // profile stays unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == albumRequestCode) {
            if (data != null && data.getData() != null) {
                String path = null;
                Uri uri = data.getData();
                if (uri.getScheme().equals("content")) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (columnIndex >= 0 && cursor.moveToFirst()) {
                                path = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                } else {
                    path = uri.toString().replace("file://", "");
                }
                if (path != null) {
                    // The album image is uploaded from its own path; the second argument is built
                    // from the name chosen in openGallery.
                    uploadHead(path, imageDir + "/" + imageFileName);
                }
            }
        } else if (requestCode == cameraRequestCode) {
            // The camera wrote the photo to imageDir/imageFileName through EXTRA_OUTPUT; if that
            // file is missing, for example because the camera saved nothing, the upload is
            // skipped. The path returned by BitmapUtil.rotateImageFile is the one that gets sent.
            File file = new File(imageDir, "/" + imageFileName);
            if (file.exists()) {
                uploadHead(BitmapUtil.rotateImageFile(file.getAbsolutePath(), this), imageDir + "/img" + imageFileName);
            }
        } else if (requestCode == modifyNameRequestCode) {
            // The name is re-read from UserLocation once ModifyNameActivity returns OK, and kept in
            // userInfo so that later changes store it too.
            userInfo.setName(UserLocation.userName);
            refreshName();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are kept because this activity may be destroyed while the camera or gallery app
        // runs; without them the result could not locate the photo.
        outState.putString("image_dir", imageDir);
        outState.putString("image_file_name", imageFileName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageDir = savedInstanceState.getString("image_dir");
        imageFileName = savedInstanceState.getString("image_file_name");
    }

    private void refreshUi() {
        ImageUtils.loadImage(simpleDraweeViewHead, UserLocation.headUrl);
        refreshName();
        refreshSex();
        refreshBirthday();
    }

    private void refreshName() {
        tvName.setText(UserLocation.userName);
        // Posts StartupEvent 1502 to the default EventBus on every name refresh, including the
        // first one from refreshUi.
        EventBus.getDefault().post(new StartupEvent(1502));
    }

    private void refreshSex() {
        // Only "1" shows male (男); "0", null or any other value shows female (女).
        if ("1".equals(UserLocation.sex)) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    private void refreshBirthday() {
        tvBirthday.setText(UserLocation.birthday);
    }
    /**
     * @Description: 获取图片
     */
    private void showPhotoDialog() {
        // The camera item sets pickType before requesting, so a later storage grant knows to
        // continue with the camera.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph_prompt),
                        ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickType = cameraPickType;
                                requestCamera();
                            }
                        })
                .addSheetItem(getResources().getString(R.string.album_prompt),
                        ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickType = albumPickType;
                                requestAlbum();
                            }
                        }).show();
    }

    private void showSexDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.man),
                        ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The choice is sent as "1" or "0", and the label changes only
                                // after the server confirms.
                                updateSex("1");
                            }
                        })
                .addSheetItem(getResources().getString(R.string.woman),
                        ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                updateSex("0");
                            }
                        }).show();
    }

    /**
     * Takes a 1-based month and converts it to the 0-based month DatePickerDialog expects;
     * onDateSet adds 1 back, so choosing 3 May 1990 (index 4) sends "1990-5-3" with no zero
     * padding.
     */
    private void showDatePicker(int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateBirthday(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear - 1, dayOfMonth);
        dialog.setTitle(getResources().getString(R.string.date_of_birth));
        dialog.show();
    }

    /**
     * @Description: 打开系统相机请求权限
     */
    private void requestCamera() {
        // On API 23+ the storage write permission is asked first and CAMERA second. The storage
        // result handler resumes the chain using pickType. Below 23 no runtime request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            } else {
                if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                } else {
                    openCamera();
                }
            }
        } else {
            openCamera();
        }
    }

    /**
     * @Description: 打开相册
     */
    private void requestAlbum() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The album path needs read access only. A grant arrives under the same storage
            // request code, where pickType, set to the album value, routes it to openGallery.
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    /**
     * @Description: 打开系统相机拍照，照片保存到外部存储
     */
    private void openCamera() {
        // If external storage is not mounted, a toast is shown and the camera is not started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDir)) {
                imageDir = Environment.getExternalStorageDirectory() + "/nornelin/image";
            }
            // A fresh timestamped name is chosen on each attempt, so each photo gets its own file
            // in the directory.
            imageFileName = "android" + System.currentTimeMillis() + ".jpg";
            File outDir = new File(imageDir);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            Uri imageUri = null;
            // Up to API 23 a plain file URI is passed to the camera; above it the file is shared
            // through FileProvider under the authority from ProviderAuthority, because newer
            // Android versions reject file URIs handed to other apps.
            if (Build.VERSION.SDK_INT <= 23) {
                imageUri = Uri.fromFile(new File(outDir, imageFileName));
            } else {
                imageUri = FileProvider.getUriForFile(this, ProviderAuthority.getAuthority(this), new File(outDir, imageFileName));
            }
            startCamera(cameraRequestCode, imageUri);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
        }
    }

    private void startCamera(int cameraType, Uri imageUri) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, cameraType);
    }

    /**
     * @Description: 打开相册
     */
    private void openGallery() {
        if (TextUtils.isEmpty(imageDir)) {
            imageDir = Environment.getExternalStorageDirectory() + "/nornelin/image";
        }
        // The album branch also picks a fresh imageFileName, which is used only to build the
        // second path passed to uploadHead.
        imageFileName = "android" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // ACTION_PICK on the external images collection; the chosen image comes back as a URI in
        // onActivityResult under albumRequestCode.
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * @Description: 刷新头像
     */
    private void refreshHead() {
        ImageUtils.loadImage(simpleDraweeViewHead, UserLocation.headUrl);
    }

    /**
     * @param sourcePath 源图地址
     * @param targetPath 目标图地址
     * @Description 上传头像
     */
    private void uploadHead(String sourcePath, String targetPath) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PreferenceHelper.getToken(this));
        // The whole image is sent inline as a base64 JPEG data URI in the form field picture_data,
        // alongside the token.
        map.put("picture_data", "data:image/jpeg;base64," + BitmapUtil.fileToBase64(sourcePath));
        HttpClient.getInstance(this).post(this, ApiUrls.headUploadUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                // A failure only shows the server message; no local state changes.
                ToastUtils.showLongToast(UserInfoActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, String data) {
                // On success the server's picture_path becomes the new head URL in userInfo, the
                // cached JSON and UserLocation, in that order. Then the avatar reloads and
                // StartupEvent 1501 is posted.
                userInfo.setHead_url(JsonUtil.getJsonValue(data, "picture_path"));
                PreferenceHelper.setUserInfo(UserInfoActivity.this,JsonUtil.toJson(userInfo));
                UserLocation.headUrl = userInfo.getHead_url();
                refreshHead();
                EventBus.getDefault().post(new StartupEvent(1501));
            }
        });
    }

    /**
     * @param sex 性别
     * @Description 更新性别
     */
    private void updateSex(final String sex) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("sex", sex);
        HttpClient.getInstance(this).post(this, ApiUrls.setSexUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(UserInfoActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, String data) {
                // sex is final so the callback can store the value that was sent; it updates
                // UserLocation, userInfo and the cached JSON before refreshing the label.
                UserLocation.sex = sex;
                userInfo.setSex(sex);
                PreferenceHelper.setUserInfo(UserInfoActivity.this,JsonUtil.toJson(userInfo));
                refreshSex();
            }
        });
    }

    /**
     * @param birthday 生日
     * @Description 更新生日
     */
    private void updateBirthday(final String birthday) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("birthday", birthday);
        HttpClient.getInstance(UserInfoActivity.this).post(UserInfoActivity.this, ApiUrls.setBirthdayUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(UserInfoActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, String data) {
                // This follows the same success path as updateSex: the string sent to the server
                // becomes the stored birthday and the label text.
                UserLocation.birthday = birthday;
                userInfo.setBirthday(birthday);
                PreferenceHelper.setUserInfo(UserInfoActivity.this,JsonUtil.toJson(userInfo));
                refreshBirthday();
            }
        });
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Two request codes share this handler. cameraPermissionRequestCode opens the camera when
        // granted; storagePermissionRequestCode continues, depending on pickType, either to the
        // CAMERA request (or straight to the camera) or to the gallery. A denial or an empty
        // result, as when the prompt is dismissed, shows a toast asking for the permissions.
        switch (requestCode) {
            case cameraPermissionRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case storagePermissionRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pickType == cameraPickType) {
                        if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                        } else {
                            openCamera();
                        }
                    } else {
                        openGallery();
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            default:
                break;
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
