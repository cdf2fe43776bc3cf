/*
 * Shows a screen with a submit button and a back image, which are found by id in initViews and
 * wired in initData. Submitting opens the drug upload screen and closes this one when
 * PreferenceHelper reports the user online; otherwise it opens login and keeps this screen.
 */
package com.nornelin.ui.activitis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.PublicTitle;
import com.nornelin.util.PreferenceHelper;

public class ScanEmptyActivity extends BaseActivity implements PublicTitle.OnLeftClickListener {

    private ImageView imgBack;
    private Button btnSubmit;
    @Override
    protected int getLayoutId() {
        return R.layout.scan_empty;
    }

    @Override
    protected void initViews() {
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        imgBack = (ImageView)findViewById(R.id.scan_empty_img_back);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        btnSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // When the user is offline, this screen stays open beneath login, so after logging
                // in the user comes back here and can submit again.
                if (PreferenceHelper.isOnlineStatus(this)) {
                    openActivity(DrugUploadActivity.class);
                    finish();
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.scan_empty_img_back:
                finish();
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title bar's left action closes the screen, the same as the back image.
     */
    @Override
    public void leftClick(View view) {
        finish();
    }
}
