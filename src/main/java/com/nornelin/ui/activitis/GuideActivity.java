package com.nornelin.ui.activitis;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

/**
 * 首次启动的引导页，点击按钮进入主界面
 */
public class GuideActivity extends BaseActivity {

    ViewPager vpIntroduce;
    Button btnGo;

    private final int[] pageColors = {0xFF2E9E6B, 0xFF3A7BD5, 0xFFF29C38};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        vpIntroduce.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageColors.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setBackgroundColor(pageColors[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListener() {
        btnGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_go) {
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {
    }
}
