package com.nornelin.ui.activitis;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.UserInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改姓名：保存成功后写入 UserLocation 和本地用户信息，返回 RESULT_OK，由 UserInfoActivity 刷新
 */
public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.modify_name_edt_name)
    EditText edtName;
    @BindView(R.id.titlebar_txt_right)
    TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initViews() {
        initTitleBar("修改姓名");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        if (getIntent().getExtras() != null) {
            String userName = getIntent().getExtras().getString("user_name", "");
            if (!TextUtils.isEmpty(userName)) {
                edtName.setText(userName);
                edtName.setSelection(userName.length());
            }
        }
    }

    @Override
    protected void initData() {
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_txt_right) {
            updateName();
        }
    }

    /**
     * @Description 更新姓名
     */
    private void updateName() {
        final String name = edtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(this, "请输入姓名");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("name", name);
        HttpClient.getInstance(this).post(this, ApiUrls.setNameUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ModifyNameActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, String data) {
                UserLocation.userName = name;
                UserInfo userInfo = JsonUtil.fromJson(PreferenceHelper.getUserInfo(ModifyNameActivity.this), UserInfo.class);
                userInfo.setName(name);
                PreferenceHelper.setUserInfo(ModifyNameActivity.this, JsonUtil.toJson(userInfo));
                hideKeyboard(edtName);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public String getPageTitle() {
        return "";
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
    public void onRetry() {

    }
}
