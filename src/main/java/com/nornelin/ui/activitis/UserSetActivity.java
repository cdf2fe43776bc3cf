/*
 * Settings screen for the signed-in user. Each bound row is wired to onClick, which finishes the
 * screen, opens the address, password or about screen, asks to confirm logout, or, for customer
 * service, obtains the phone permission before offering to dial. Confirming logout sends the
 * stored token to the logout endpoint, and the session is cleared, an event posted and the screen
 * closed only once the server reports success. Dialogs come from CommomDialog, whose listener
 * receives the user's choice as a boolean.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.session.SessionManager;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserSetActivity extends BaseActivity {

    @BindView(R.id.tv_set_back)
    ImageView mTvSetBack;
    @BindView(R.id.user_set_rl_my_receiving_address)
    RelativeLayout rlMyReceivingAddress;
    @BindView(R.id.user_set_rl_reset_pwd)
    RelativeLayout rlResetPwd;
    @BindView(R.id.user_set_rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.user_set_rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.user_set_rl_login_out)
    RelativeLayout rlLoginOut;

    /**
     * Request code for the CALL_PHONE permission prompt; it is the only permission request this
     * class makes, so the result handler does not check it.
     */
    private final int callPhoneRequestCode = 11;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The back button and all five rows share this activity as click listener, so every tap is
        // routed through onClick.
        mTvSetBack.setOnClickListener(this);
        rlMyReceivingAddress.setOnClickListener(this);
        rlResetPwd.setOnClickListener(this);
        rlLoginOut.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlCustomerService.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_back:
                finish();
                break;
            case R.id.user_set_rl_my_receiving_address:
                Bundle args = new Bundle();
                args.putInt("type", 3);
                openActivity(MyReceivingAddressActivity.class, args);
                break;
            case R.id.user_set_rl_reset_pwd:
                openActivity(ModifyPasswordActivity.class);
                break;
            case R.id.user_set_rl_login_out:
                showLogoutDialog();
                break;
            case R.id.user_set_rl_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.user_set_rl_customer_service:
                // Without the phone permission the dialog is deferred: the request goes out, and
                // onRequestPermissionsResult shows the call dialog once it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, callPhoneRequestCode);
                } else
                    showCallDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        new CommomDialog(this, R.style.CustomDialog, "退出账号", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm)
                    logout();
                // The dialog is dismissed whichever button was pressed, right after logout is
                // started on confirm.
                dialog.dismiss();
            }
        }).setTitle("提示").show();
    }

    private void logout() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(UserSetActivity.this).post(this, ApiUrls.logoutUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Local session state is cleared only after the server accepts the logout; on
                // error the user stays signed in and sees the server message.
                SessionManager.logoutUser(UserSetActivity.this);
                // Posts StartupEvent 1500 to the default EventBus before closing, so subscribers
                // can react to the logout.
                EventBus.getDefault().post(new StartupEvent(1500));
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(UserSetActivity.this, msg);
            }
        });
    }

    private void showCallDialog() {
        new CommomDialog(this, R.style.CustomDialog, getResources().getString(R.string.customer_service_phone), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // ACTION_DIAL opens the dialer with the customer service number from resources
                    // filled in as a tel: URI; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + getResources().getString(R.string.customer_service_phone));
                    intent.setData(data);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setTitle("联系客服").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked: granted shows the call dialog, while a denial or
        // an empty array, as from a dismissed prompt, shows a long toast asking the user to enable
        // the call permission in the app's permission settings.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showCallDialog();
        else
            Toast.makeText(this, "请至权限中心打开本应用的拨打电话权限", Toast.LENGTH_LONG).show();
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
        return R.layout.activity_user_set;
    }
}
