/*
 * Sets up a similar-drugs screen: a titled list with vertical dividers inside a swipe-to-load
 * layout. initData sets the title, the list's LinearLayoutManager and its divider decoration.
 * initListener registers the activity itself as the layout's refresh and load-more listener, so
 * pull gestures call onRefresh and onLoadMore here.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class SimilarDrugsActivity extends BaseActivity implements OnItemTouchListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * The list carries the id swipe_target, which SwipeToLoadLayout looks up as its content view.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * The footer carries the id swipe_load_more_footer, the child id the layout expects for its
     * load-more footer.
     */
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadMoreFooterView;
    @BindView(R.id.similar_drugs_swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_drugs;
    }

    @Override
    protected void initData() {
        initTitleBar(getResources().getString(R.string.similar_drugs));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity serves as both listener objects, so the layout's refresh and load-more
        // callbacks arrive in the methods below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onItemTouch(View view, int position) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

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
