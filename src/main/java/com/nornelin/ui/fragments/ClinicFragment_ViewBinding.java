/*
 * Binds ClinicFragment's nineteen views from its inflated layout: a RecyclerView inside a
 * SwipeToLoadLayout with a load-more footer, a query navigation bar, four filter columns, a search
 * row, the root layout and a no-data layout. The constructor looks up each id and casts it,
 * failing with an error that names the field if the id is missing or has another type. unbind
 * nulls every one of those fields so the fragment stops referencing the view tree, and it may run
 * only once per binding.
 */
package com.nornelin.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ClinicFragment_ViewBinding implements Unbinder {
    private ClinicFragment target;

    @UiThread
    public ClinicFragment_ViewBinding(ClinicFragment target, View source) {
        this.target = target;

        // swipe_target and swipe_load_more_footer are the child ids the SwipeToLoadLayout library
        // uses for its content and its load-more footer, so these two keep the library's names
        // while the other views carry the clinic_ prefix.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.clinic_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
        // The four filter columns follow in the order region, category, department, star level,
        // each bound as a TextView, an ImageView and a LinearLayout.
        target.llQueryNavigationBar = Utils.findRequiredViewAsType(source, R.id.clinic_ll_query_navigation_bar, "field 'llQueryNavigationBar'", LinearLayout.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.clinic_tv_region, "field 'tvRegion'", TextView.class);
        target.imgRegion = Utils.findRequiredViewAsType(source, R.id.clinic_img_region, "field 'imgRegion'", ImageView.class);
        target.llRegion = Utils.findRequiredViewAsType(source, R.id.clinic_ll_region, "field 'llRegion'", LinearLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.clinic_tv_category, "field 'tvCategory'", TextView.class);
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.clinic_img_category, "field 'imgCategory'", ImageView.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.clinic_ll_category, "field 'llCategory'", LinearLayout.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.clinic_tv_department, "field 'tvDepartment'", TextView.class);
        target.imgDepartment = Utils.findRequiredViewAsType(source, R.id.clinic_img_department, "field 'imgDepartment'", ImageView.class);
        target.llDepartment = Utils.findRequiredViewAsType(source, R.id.clinic_ll_department, "field 'llDepartment'", LinearLayout.class);
        target.tvStarLevel = Utils.findRequiredViewAsType(source, R.id.clinic_tv_star_level, "field 'tvStarLevel'", TextView.class);
        target.imgStarLevel = Utils.findRequiredViewAsType(source, R.id.clinic_img_star_level, "field 'imgStarLevel'", ImageView.class);
        target.llStarLevel = Utils.findRequiredViewAsType(source, R.id.clinic_ll_star_level, "field 'llStarLevel'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.clinic_ll_search, "field 'llSearch'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.clinic_ll_root, "field 'llRoot'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.clinic_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClinicFragment target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field order mirrors the constructor; a field bound there but not cleared here would
        // keep its view referenced after unbind.
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.loadMoreFooterView = null;
        target.llQueryNavigationBar = null;
        target.tvRegion = null;
        target.imgRegion = null;
        target.llRegion = null;
        target.tvCategory = null;
        target.imgCategory = null;
        target.llCategory = null;
        target.tvDepartment = null;
        target.imgDepartment = null;
        target.llDepartment = null;
        target.tvStarLevel = null;
        target.imgStarLevel = null;
        target.llStarLevel = null;
        target.llSearch = null;
        target.llRoot = null;
        target.noDataLayout = null;
    }
}
