/*
 * Shows the user's saved items in two tabs, one holding DrugCollectionFragment and the other
 * DoctorCollectionFragment, inside the R.id.fragment container. onClick maps each tab layout to a
 * fragment index. showFragment then calls switchTab to restyle the labels and underlines and
 * replaces the container's fragment with a slide whose direction comes from comparing selectedTab
 * with previousTab.
 */
package com.nornelin.ui.activitis;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseFragment;
import com.nornelin.base.BaseFragmentActivity;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.fragments.DoctorCollectionFragment;
import com.nornelin.ui.fragments.DrugCollectionFragment;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_collection_yis)
    public LinearLayout mLlYis;
    @BindView(R.id.ll_collection_all)
    public LinearLayout mLlCollectionAll;
    private int previousTab = 0;
    public int selectedTab = 0;
    /**
     * Index 0 is the drug fragment and index 1 the doctor fragment; initViews and onClick rely on
     * this order.
     */
    private ArrayList<BaseFragment> fragments;


    public TextView tvCollectionYis,tvCollectionAll;
    public View lineCollectionYis,lineCollectionAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {
        // These labels and lines are looked up here rather than bound, and they must be set before
        // showFragment runs below, because switchTab writes to them.
        tvCollectionAll = (TextView)findViewById(R.id.btn_collection_all);
        tvCollectionYis = (TextView)findViewById(R.id.btn_collection_yis);
        lineCollectionAll = findViewById(R.id.v_collection_all_line);
        lineCollectionYis = findViewById(R.id.v_collection_yis_line);
        fragments = new ArrayList<>();
        fragments.add(new DrugCollectionFragment());
        fragments.add(new DoctorCollectionFragment());
        getSupportFragmentManager().beginTransaction()
                .commit();
        // The screen opens on tab 0; with selectedTab and previousTab both 0, showFragment takes
        // its else branch and uses the left-enter animation.
        showFragment(R.id.fragment, fragments.get(0), 0);
    }

    @Override
    protected void initData() {
        mLlYis.setOnClickListener(this);
        mLlCollectionAll.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.my_collection));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_collection_all:
                showFragment(R.id.fragment, fragments.get(0), 0);
                break;
            case R.id.ll_collection_yis:
                showFragment(R.id.fragment, fragments.get(1), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the fragment is already attached, so tapping the current tab has no
     * effect. Going from tab 0 to tab 1 gives selectedTab 1 > previousTab 0, so the new fragment
     * enters from the right; going back gives 0 < 1, so it enters from the left. previousTab is
     * updated after the commit for the next comparison.
     */
    private void showFragment(int containerViewId, BaseFragment fragment, int position) {
        FragmentTransaction transaction;
        if (!fragment.isAdded()) {
            switchTab(position);
            transaction = getSupportFragmentManager().beginTransaction();
            if (selectedTab > previousTab) {
                transaction.setCustomAnimations(R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_left_exit);
            } else {
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_right_exit);
            }
            transaction.replace(containerViewId, fragment).addToBackStack(null).commit();
            previousTab = selectedTab;
        }
    }

    /**
     * Sets selectedTab before showFragment compares it. Position 0 uses the "all" key and position
     * 1 the "nopay" key; any other position leaves the tab styling unchanged.
     */
    private void switchTab(int position) {
        selectedTab = position;
        switch (position) {
            case 0:
                updateTabTextColor("all");
                updateTabLineVisibility("all");
                break;
            case 1:
                updateTabTextColor("nopay");
                updateTabLineVisibility("nopay");
                break;

            default:
                break;
        }
    }
    /**
     * For the keys switchTab passes, the matching label gets color_333333 and the other gets
     * color_999999.
     */
    private void updateTabTextColor(String status) {
        tvCollectionAll.setTextColor(getResources().getColor(status.equals("all") ? R.color.color_333333 : R.color.color_999999));
        tvCollectionYis.setTextColor(getResources().getColor(status.equals("nopay") ? R.color.color_333333 : R.color.color_999999));
    }

    /**
     * The inactive line is made INVISIBLE rather than GONE, so it keeps its space and the tab row
     * does not shift.
     */
    private void updateTabLineVisibility(String status) {
        lineCollectionAll.setVisibility(status.equals("all") ? View.VISIBLE : View.INVISIBLE);
        lineCollectionYis.setVisibility(status.equals("nopay") ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity itself instead of stepping back through the tab
        // switches that showFragment adds to the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return false;
    }
}
