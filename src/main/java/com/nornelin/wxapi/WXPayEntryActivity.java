/*
 * Receives WeChat callbacks by passing each incoming intent to the shared API object on
 * NorneLinApplication, which calls back into onReq or onResp. A successful pay response posts
 * ShareEvent(2400) on the default EventBus, and every response closes the screen.
 */
package com.nornelin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nornelin.event.ShareEvent;
import com.nornelin.ui.NorneLinApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：支付成功时发送 ShareEvent(2400)，由 PaymentOrderActivity 打开支付结果页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorneLinApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls consistent with the callback
        // just handled.
        setIntent(intent);
        NorneLinApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ShareEvent(2400));
        }
        // Runs for every response, so cancelled or failed payments also close the screen without
        // posting anything.
        finish();
    }
}
