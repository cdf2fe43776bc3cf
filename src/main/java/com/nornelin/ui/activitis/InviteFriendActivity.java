/*
 * Invite screen: on opening it requests a share URL, draws a QR code for it into an image view,
 * and then snapshots the whole scroll view into a bitmap. The invite button shares that snapshot
 * through ShareDialogUtils once it exists, but first asks for storage permission on API 23 and
 * above. Until the snapshot is ready the button only shows a toast. The title-bar text opens a
 * fixed-size description dialog. onDestroy recycles the snapshot.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.BitmapUtil;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ShareDialogUtils;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//邀请新用户
public class InviteFriendActivity extends BaseActivity {


    /**
     * Filled from the "url" field of the share response and encoded into the QR code.
     */
    private String shareUrl = "";
    /**
     * Set true only after the snapshot is taken. It stays false if the request fails, so sharing
     * never runs with a null bitmap.
     */
    private boolean qrReady = false;
    /**
     * Picture of the full scroll view content, including the QR code and the name line, rather
     * than just the QR code. It is shared as both image arguments and recycled in onDestroy.
     */
    private Bitmap qrBitmap;

    @BindView(R.id.titlebar_txt_right)
    TextView tvActivityDescription;
    @BindView(R.id.invite_friend_scrollview)
    ScrollView scrollView;
    @BindView(R.id.invite_friend_btn_invite_friend)
    Button btnInvite;
    @BindView(R.id.invite_friend_img_qr)
    ImageView imgCode;
    @BindView(R.id.invite_friend_tv_name)
    TextView tvName;
    /**
     * Request code 12 ties the permission request in shareImage to its answer in
     * onRequestPermissionsResult.
     */
    private final int requestCodeWriteStorage = 12;//该标识请求6.0之后写外部存储器的权限

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initViews() {
        tvActivityDescription.setVisibility(View.VISIBLE);
        tvActivityDescription.setText(getResources().getString(R.string.activity_description));
    }

    @Override
    protected void initData() {
        btnInvite.setOnClickListener(this);
        tvActivityDescription.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.invite_friend));

        loadShareUrl();


        // UserLocation.nickName is a static that LaunchActivity.applyConfig fills only when the
        // saved state is online; otherwise it keeps whatever value it already holds.
        tvName.setText("“" + UserLocation.nickName + "”送给你一份大礼包，快扫码拿走吧 ！");
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_friend_btn_invite_friend:
                //自定义对话框  分享给朋友
                if (qrReady) {
                    shareImage();
                } else {
                    ToastUtils.showLongToast(this, "正在获取分享图片");
                }
                break;
            case R.id.titlebar_txt_right://活动说明
                showDescriptionDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void shareImage() {
        //判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionResultWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionResultWriteStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWriteStorage);
            } else {
                ShareDialogUtils.showWeixinImageShareDialog(this, qrBitmap, qrBitmap);
            }
        } else {
            ShareDialogUtils.showWeixinImageShareDialog(this, qrBitmap, qrBitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeWriteStorage) {
            // An empty grantResults, as when the prompt is cancelled, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShareDialogUtils.showWeixinImageShareDialog(this, qrBitmap, qrBitmap);
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();

            }
        }
    }

    // 加载分享路由地址
    private void loadShareUrl() {
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.businessCardUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                shareUrl = JsonUtil.getJsonValue(data, "url");
                //根据url生成二维码
                Bitmap bitmap = BitmapUtil.createQrCode(shareUrl, DensityUtils.dp2px(InviteFriendActivity.this, 83f), DensityUtils.dp2px(InviteFriendActivity.this, 83f));

                imgCode.setImageBitmap(BitmapUtil.compressSampled(bitmap, DensityUtils.dp2px(InviteFriendActivity.this, 83f), DensityUtils.dp2px(InviteFriendActivity.this, 83f)));//压缩后再显示

                // Measuring with unbounded specs and laying the view out at its measured size
                // makes the drawing cache cover all of the content, not just the part on screen.
                scrollView.setDrawingCacheEnabled(true);
                scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                scrollView.layout(0, 0, scrollView.getMeasuredWidth(), scrollView.getMeasuredHeight());
                // The bitmap is made from the cache before the cache is disabled on the next line.
                qrBitmap = Bitmap.createBitmap(scrollView.getDrawingCache());
                scrollView.setDrawingCacheEnabled(false);

                // Set last, so sharing is possible only after the snapshot exists.
                qrReady = true;
            }

            @Override
            public void onError(int code, String msg, String data) {
                // On failure qrReady stays false, and the invite button keeps showing the
                // "fetching" toast.
                ToastUtils.showLongToast(InviteFriendActivity.this, msg);
            }
        });
    }

    //显示说明dialog
    private void showDescriptionDialog() {
        // The dialog is shown before its window is sized and given content. Width is fixed at
        // 276dp and height wraps, and the inflated view replaces the default dialog layout.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_activity_description, null);
        TextView tv = (TextView) view.findViewById(R.id.activity_description_tv_i_know);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dp2px(this, 276f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No snapshot exists if the request failed or had not finished, so the check avoids
        // recycling null.
        if (qrBitmap!=null){
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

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
