/*
 * Shows the intent's urls list as swipeable full-screen pages, opening at its position extra, with
 * a current/total counter. initViews builds a fresh image view for each page; initListener
 * refreshes the counter on every page change; initData moves to the start page and fills in the
 * first counter, relying on initViews having already set urls and the adapter. Each page's click
 * listener is the activity itself, whose onClick finishes it.
 */
package com.nornelin.ui.widget.pictureivewer;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览：左右翻看传入的图片（网络地址或本地路径），从 position 开始，点击图片关闭
 */
public class PicViewerActivity extends BaseActivity {

    @BindView(R.id.pic_viewer_vp)
    ViewPager viewPager;
    @BindView(R.id.pic_viewer_tv_index)
    TextView tvIndex;

    private ArrayList<String> urls;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_viewer;
    }

    @Override
    protected void initViews() {
        // A missing extra becomes an empty list, leaving the pager with no pages; getCount and
        // showIndex both read its size.
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // position here is the page index and shadows the start-page field.
                SimpleDraweeView imageView = new SimpleDraweeView(PicViewerActivity.this);
                String url = urls.get(position);
                // 本地路径（选择的图片）转为 file:// 地址，其余按原地址加载
                imageView.setImageURI(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url));
                imageView.setOnClickListener(PicViewerActivity.this);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The pager clamps an out-of-range start index, so the counter reads the actual item back.
        // Start page 0 is no selection change, so onPageSelected does not fire and showIndex is
        // called here instead.
        viewPager.setCurrentItem(position);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int index) {
        // Shown 1-based: index 0 of 5 images reads 1/5.
        tvIndex.setText((index + 1) + "/" + urls.size());
    }

    @Override
    public void onClick(View v) {
        finish();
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
