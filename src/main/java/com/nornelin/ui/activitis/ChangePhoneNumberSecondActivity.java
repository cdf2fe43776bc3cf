/*
 * Second step of changing the phone number, reached from ChangePhoneNumberFirstActivity. initViews
 * copies the old_phone and code extras into fields, and each defaults to an empty string. The only
 * click handled is the confirm view, which opens ResultActivity.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

public class ChangePhoneNumberSecondActivity extends BaseActivity {
    @BindView(R.id.change_phone_number_second_tv_confirm)
    TextView tvConfirm;
    private Intent intent;
    private String oldPhone="";
    private String code="";
    @Override
    protected void initViews() {
        intent=getIntent();
        // Extras may be absent, and then both values stay empty strings.
        if(intent.getExtras()!=null){
                oldPhone=intent.getExtras().getString("old_phone","");
                code=intent.getExtras().getString("code","");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_number_second;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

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
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.change_phone_number));
    }

    @Override
    protected void initData() {
        super.initData();
        tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.change_phone_number_second_tv_confirm:
                // Opens ResultActivity without a bundle and leaves this screen on the back stack.
                openActivity(ResultActivity.class);
                break;
        }
    }
}
