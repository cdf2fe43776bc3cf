/*
 * Lists the online doctors handed over by the launching screen and opens a doctor's detail page on
 * tap. The list arrives as a Serializable extra named "doctor_list"; no request is made here.
 * initViews builds the adapter around that list, and initData, which needs the adapter, attaches
 * the click handler.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ConsultAdapter;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ClinicDetailsInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.netstate.NetStateMonitor;

import java.util.List;

/**
 *  查看全部在线医生
 */
public class DoctorConsultationActivity extends BaseActivity {

    @BindView(R.id.doctor_consultation_recyclerview_doctor)
    RecyclerView recyclerView;
    private ConsultAdapter adapter;
    /**
     * The same list instance is given to the adapter and read by the click handler, so positions
     * match.
     */
    private List<ClinicDetailsInfo.Doctor> doctors;



    @Override
    protected void initViews() {
        // Requires the launching intent to carry extras with a "doctor_list" entry; the entry is
        // cast unchecked to a list of ClinicDetailsInfo.Doctor.
        doctors = (List<ClinicDetailsInfo.Doctor>) getIntent().getExtras().getSerializable("doctor_list");
        adapter = new ConsultAdapter(this, doctors);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar("在线咨询");
    }

    @Override
    protected void initData() {
        super.initData();
        // Set here rather than in initViews, so it relies on the adapter created there.
        adapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                Bundle bundle =new Bundle();
                // The doctor's id is passed as a string under "doctor_id", the key
                // DoctorDetialActivity reads.
                bundle.putString("doctor_id",""+doctors.get(position).getId());
                openActivity(DoctorDetialActivity.class,bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_consultation;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent mNetWorkState) {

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
        return null;
    }








}
