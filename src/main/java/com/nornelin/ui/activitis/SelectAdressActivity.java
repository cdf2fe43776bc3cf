/*
 * Lets the user pick a city, either from a sorted, searchable list or from the currently located
 * city, and returns the choice to the caller. initView reads region data saved in preferences,
 * flattens it into CityInfo entries and builds pinyin-sorted CityBean lists. allCities holds the
 * full set, while visibleCities backs the adapter and is refilled by the search box. Any pick
 * stores a CitySelectorBean as JSON in preferences, sets RESULT_OK with the name under "region"
 * and finishes. initListener uses cityAdapter, which only buildCityList creates, so initView must
 * run first.
 */
package com.nornelin.ui.activitis;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.CityAdapter;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CityBean;
import com.nornelin.bean.CityInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.RegionInfo;
import com.nornelin.callback.LocationListener;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.PinyinHelper;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.ui.widget.quickseach.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAdressActivity extends BaseActivity{
    @BindView(R.id.sideLetterBar)
    public SideLetterBar mQuickIndexBar;
    /**
     * Refilled on each side-bar touch with the distinct first characters of the city names listed
     * under the touched letter.
     */
    private List<String> matchedLetters;
    private PinyinHelper pinyinHelper;
    @BindView(R.id.listView)
    public RecyclerView recyclerView;
    /**
     * Full sorted list; the search filters from it, and clearing the search box restores it.
     */
    private ArrayList<CityBean> allCities = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private ArrayList<CityBean> visibleCities = new ArrayList<>();
    private CityAdapter cityAdapter;
    @BindView(R.id.tv_current_city)
    public TextView mTvCurrentCity;
    ArrayList<CityBean> filteredCities = new ArrayList<>();
    @BindView(R.id.et_to_search)
    public EditText mEtToSearch;
    /**
     * Request code used when opening the system location settings from the GPS dialog.
     */
    private final int gpsRequestCode = 106;
    /**
     * Flat CityInfo entries gathered from every stored region; loadRegions fills it before
     * buildCityList reads it.
     */
    private List<CityInfo> regionList = new   ArrayList ();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_adress;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_city:
                if(!TextUtils.isEmpty(mTvCurrentCity.getText().toString())) {
                    // onResume always writes the label as a fixed prefix, a full-width colon and
                    // the city name, so the part after the colon is the name.
                    String cityName = mTvCurrentCity.getText().toString().split("：")[1];
                    CitySelectorBean cityInfo = new CitySelectorBean();
                    cityInfo.setCityName(cityName);
                    // Stays 0 when no city matches. Matching is by containment, so a located
                    // name that contains a shorter list entry still resolves to that entry. Only
                    // allCities is searched, so an active filter does not narrow the candidates.
                    int id = 0;
                    for (int i = 0; i < allCities.size(); i++) {
                        if(cityName.contains(allCities.get(i).getName())){
                            id = allCities.get(i).getRegion_id();
                            break;
                        }
                    }
                    cityInfo.setId(id);
                    // The choice is saved as JSON in preferences before returning, in the same
                    // form as a pick from the list.
                    PreferenceHelper.setCityInfo(SelectAdressActivity.this, JsonUtil.toJson(cityInfo));
                    Intent intent = new Intent();
                    intent.putExtra("region", cityName);
                    setResult(RESULT_OK, intent);
                    hideKeyboard(mEtToSearch);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        matchedLetters = new ArrayList<>();
        initTitleBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mEtToSearch);
                finish();
            }
        },getResources().getString(R.string.select_city));
        pinyinHelper = PinyinHelper.getInstance();
        loadRegions();
        buildCityList();
    }

    @Override
    protected void initListener() {
        mTvCurrentCity.setOnClickListener(this);
        // position indexes visibleCities. A pick made while a search is active therefore maps to
        // the filtered entry, not to the same index in allCities.
        cityAdapter.setOnCityClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                String data =    visibleCities.get(position).getName();
                CitySelectorBean cityInfo = new CitySelectorBean();
                cityInfo.setCityName(data);
                cityInfo.setId(visibleCities.get(position).getRegion_id());
                PreferenceHelper.setCityInfo(SelectAdressActivity.this, JsonUtil.toJson(cityInfo));
                Intent intent = new Intent();
                intent.putExtra("region", data);
                setResult(RESULT_OK, intent);
                hideKeyboard(mEtToSearch);
                finish();
            }
        });
        setupListeners();
    }

    private void setupListeners() {
        // Scrolls to the first visible city whose pinyin starts with the touched letter in lower
        // case, and stays put if none does. For example, touching "B" scrolls to the first entry
        // whose pinyin begins with 'b'.
        mQuickIndexBar.setOnTouchLetterListener(new SideLetterBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String s) {
                matchedLetters.clear();
                for (int i = 0; i < visibleCities.size(); i++) {
                    String letter = visibleCities.get(i).getPinyin().charAt(0) + "";
                    if (s.toLowerCase().equals(letter)) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
                // This second pass compares the touched letter as given, without lowering it, and
                // records each distinct first character of the matching names.
                for (int i = 0; i < visibleCities.size(); i++) {
                    if(s.equals(visibleCities.get(i).getPinyin().toString().trim().charAt(0) + "")
                            && !matchedLetters.contains(visibleCities.get(i).getName().trim().charAt(0) + "")) {
                        matchedLetters.add(visibleCities.get(i).getName().trim().charAt(0) + "");
                    }

                }
            }
        });

        mEtToSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list directly, so the empty-query branch inside
                // filterCities is not reached from here.
                if (TextUtils.isEmpty(s.toString())) {
                    visibleCities.clear();
                    visibleCities.addAll(allCities);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    filterCities(s.toString());
                }
            }
        });
    }

    /**
     * Reads the region JSON from preferences and appends each region's inner list. The result is
     * one flat regionList across all regions.
     */
    private void loadRegions() {
        String jsondata =  PreferenceHelper.getRegionList(SelectAdressActivity.this);
        List<RegionInfo> goodsPlan = JsonUtil.fromJsonList(jsondata, RegionInfo.class);
        for (int i = 0; i <goodsPlan.size() ; i++) {
            regionList.addAll( goodsPlan.get(i).getList());
        }

    }

    /**
     * Each name is converted to pinyin through PinyinHelper. The list is then sorted by CityBean's
     * natural ordering, which Collections.sort requires CityBean to provide as Comparable.
     */
    private void buildCityList() {
        for (int i = 0; i < regionList.size(); i++) {
            CityBean cityBean = new CityBean(regionList.get(i).getRegion_name());

            cityBean.setPinyin(pinyinHelper.toPinyin(regionList.get(i).getRegion_name()));
            cityBean.setRegion_id(regionList.get(i).getRegion_id());
            visibleCities.add(cityBean);
        }
        Collections.sort(visibleCities);
        // allCities is filled from the already sorted visibleCities, so both start with the same
        // order and contents but are separate lists.
        allCities.addAll(visibleCities);
        cityAdapter = new CityAdapter(this, visibleCities);
        recyclerView.setAdapter(cityAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Keeps, in sorted order, the cities whose name contains q as a case-sensitive substring. For
     * example, with names A, AB, B and the query "B", visibleCities becomes AB, B. The side letter
     * bar is hidden for a non-empty query and shown again for an empty one.
     */
    private void filterCities(String q) {
        filteredCities.clear();
        visibleCities.clear();
        if (TextUtils.isEmpty(q)) {
            mQuickIndexBar.setVisibility(View.VISIBLE);
            filteredCities = allCities;
        } else {
            mQuickIndexBar.setVisibility(View.GONE);
            for (CityBean cityBean : allCities) {
                if(cityBean.getName().contains(q)) {
                    filteredCities.add(cityBean);
                }
            }
        }
        // visibleCities was cleared above, so afterwards it holds exactly the selected entries.
        visibleCities.addAll(filteredCities);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With GPS off, this resume shows the dialog instead of locating. setCancelable(false)
        // blocks back and outside taps, so one of the two buttons must be chosen.
        if (!LocationHelper.getInstance(this).isGpsEnabled(this)) {
            new android.app.AlertDialog.Builder(SelectAdressActivity.this)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface,
                                            int paramAnonymousInt) {
                            // Cancel writes a fixed default city into the label, so tapping the
                            // label still yields a name to return.
                            mTvCurrentCity.setText("当前城市：长沙");
                            ToastUtils.showToast(SelectAdressActivity.this, getResources().getString(R.string.allow_related_permissions));

                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramAnonymousDialogInterface,
                                            int paramAnonymousInt) {
                            // Opens the system location settings. onResume runs again when the
                            // user comes back, which repeats the GPS check.
                            Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(localIntent, gpsRequestCode);
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        } else {
            // onStart clears the saved city info and shows the default label before any result
            // arrives. A result with an empty city name falls back to that same default.
            LocationHelper.getInstance(this).startLocation(new LocationListener() {
                @Override
                public void onLocationResult(String cityName, String address, double longitude, double latitude) {
                    if (!TextUtils.isEmpty(cityName)) {
                        mTvCurrentCity.setText("当前城市：" +cityName);
                    } else {
                        mTvCurrentCity.setText("当前城市：长沙");
                    }
                }
                @Override
                public void onStart() {
                    PreferenceHelper.setCityInfo(SelectAdressActivity.this, "");
                    mTvCurrentCity.setText("当前城市：长沙");
                }
            },SelectAdressActivity.this);
    }
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    /**
     * This screen has no loading view or page state of its own. These base hooks return null, 0
     * and an empty title.
     */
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
