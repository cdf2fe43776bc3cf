/*
 * Lets the user create a new receiving address, or edit or delete an existing one passed in the
 * intent, then reports the result over EventBus and closes. On start it requests the region tree.
 * The response goes through the handler, which parses it once on a background thread into three
 * parallel lists (provinces, city names per province, area names per city) and then sets
 * dataReady. The region picker and the save request both read those lists by the three selected
 * indices, so picking and saving wait until dataReady is set. Text watchers and the picker keep
 * the save button's background in step with whether all four fields are filled.
 */
package com.nornelin.ui.activitis;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.api.ApiUrls;
import com.nornelin.bean.AddressJsonBean;
import com.nornelin.bean.ReceivingAddressInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.DeleteEvent;
import com.nornelin.event.PayEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PhoneValidator;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.ui.widget.CommomDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class AddOrUpdateReceivingAddressActivity extends BaseActivity implements TextWatcher {


    /**
     * Used only to hide the soft keyboard before the region picker opens.
     */
    private InputMethodManager inputMethodManager2;

    @BindView(R.id.titlebar_txt_right)
    TextView delete;

    @BindView(R.id.add_or_updtae_reciving_address_rl_region)
    RelativeLayout rlRegion;

    @BindView(R.id.add_or_updtae_reciving_address_btn_save)
    Button btnSave;

    @BindView(R.id.add_or_updtae_reciving_address_edt_name)
    EditText edtName;

    @BindView(R.id.add_or_updtae_reciving_address_edt_phone_number)
    EditText edtPhoneNumber;

    @BindView(R.id.add_or_updtae_reciving_address_tv_region)
    TextView tvRegion;

    @BindView(R.id.add_or_updtae_reciving_address_edt_address)
    EditText edtAddress;

    @BindView(R.id.add_or_updtae_reciving_address_togglebutton)
    ToggleButton togglebutton;

    /**
     * Address being edited, read from the intent extras. Null means the screen is adding a new
     * address, which also hides the delete action.
     */
    private ReceivingAddressInfo addressInfo;
    /**
     * Parsed province beans, each holding its cities and their area ids and names. The parse
     * thread fills them, and the picker and submitAddress read them by index.
     */
    private ArrayList<AddressJsonBean> provinceList = new ArrayList<>();
    /**
     * cityNames.get(p) lists the city names of province p, in the same order as
     * provinceList.get(p).getCityList().
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * areaNames.get(p).get(c) lists the area names of city c in province p. A city with no areas
     * gets a single empty string, so the third picker column always has an entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Guards the parse so only the first region response starts a thread; later responses are
     * ignored.
     */
    private Thread loadThread;
    /**
     * Set on the handler's thread only after parsing has finished, so the picker and save never
     * read half-built lists.
     */
    private boolean dataReady = false;
    /**
     * Indices into the three lists above. They start at 0, are preselected from the edited address
     * during parsing, and are replaced when the user picks a region.
     */
    private int selectedProvinceIndex , selectedCityIndex , selectedAreaIndex;
    private String regionText = "";
    private int isDefault= 0 ; //0 不设为默认 1设为默认
    /**
     * Id of the address currently chosen elsewhere, taken from the intent. When the edited or
     * deleted address has this id, extra events are posted.
     */
    private String currentAddressId= "";


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {
                        // The payload is read here, before the thread starts; the thread only
                        // captures this final string.
                        final String data = msg.getData().getString("data", "");
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseRegionData(data);
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataReady = true;
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_update_receiving_address;
    }

    @Override
    protected void initViews() {
     // Extras are optional. Without them addressInfo stays null and the screen works in add mode.
     if (getIntent().getExtras() !=null) {
         addressInfo = (ReceivingAddressInfo) getIntent().getExtras().getSerializable("receivingAddressInfo");
         currentAddressId = getIntent().getExtras().getString("currentAddressId", "");
     }

        inputMethodManager2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); //创建输入管理对象

        delete.setVisibility(View.VISIBLE);

        // Shrinks the title bar's right view to a 21dp square so it shows only the delete icon set
        // below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)delete.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(this, 21.0F);
        layoutParams.height = DensityUtils.dp2px(this, 21.0F);
        delete.setLayoutParams(layoutParams);

        delete.setBackgroundResource(R.drawable.locatin_delete);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Region loading starts in both modes. Until it finishes, the picker only shows a toast
        // and save does nothing.
        requestRegions();
        // Relies on addressInfo having been read in initViews. In edit mode the fields are
        // prefilled; in add mode the delete action is hidden.
        if (addressInfo != null) {
           fillAddress(addressInfo);
            initTitleBar("编辑收货地址");
        }
        else {
            initTitleBar("新增收货地址");
            delete.setVisibility(View.GONE);
        }

    }



    @Override
    protected void initData() {
        super.initData();
        rlRegion.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        delete.setOnClickListener(this);
        // Maps the toggle state to the 0/1 value that is sent as is_default.
        togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                isDefault= 1;
                } else {
                   isDefault= 0;
                }
            }
        });
        // tvRegion is not watched, so showRegion and fillAddress refresh the save button
        // themselves after setting it.
        edtName.addTextChangedListener(this);
        edtPhoneNumber.addTextChangedListener(this);
        edtAddress.addTextChangedListener(this);

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_or_updtae_reciving_address_rl_region:
                // Hides the keyboard first so it does not cover the picker.
                if (dataReady) {
                    if (inputMethodManager2!= null) {
                        inputMethodManager2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
                    }
                    showRegionPicker();
                } else {
                    Toast.makeText(this, "正在解析地区数据...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_or_updtae_reciving_address_btn_save:
                // checkInput runs first, so invalid input is always reported. If the region data
                // is not ready yet, a valid form is silently not sent.
                if (checkInput() && dataReady) {
                   submitAddress();
                }
                break;
            // Reachable only in edit mode, because the delete view is hidden when addressInfo is
            // null. Deletion happens only on confirm, and the dialog is dismissed either way.
            case R.id.titlebar_txt_right:
                CommomDialog dialog = new CommomDialog(this, R.style.CustomDialog,
                        "是否删除该收货地址", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            deleteAddress();
                        }
                        dialog.dismiss();
                    }
                }).setTitle("删除提示");
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a three-column picker over the parsed lists and preselects the stored indices.
     */
    private void showRegionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Each pick rebuilds regionText by joining names with no separator. For example, picks
            // (2, 0, 3) give province 2's name, then cityNames[2][0], then areaNames[2][0][3]. The
            // indices are kept for the next picker and for submitAddress.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                regionText = provinceList.get(options1).getPickerViewText()
                        + cityNames.get(options1).get(option2)
                        + areaNames.get(options1).get(option2).get(options3);
                selectedProvinceIndex = options1;
                selectedCityIndex = option2;
                selectedAreaIndex = options3;
                showRegion(regionText);
            }
        })
                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
        // With no parsed data the picker is built but never shown.
        if (provinceList.size() == 0 || cityNames.size() == 0 || areaNames.size() == 0) {
            return;
        }
        pvOptions.setPicker(provinceList, cityNames, areaNames);//三级选择器
        pvOptions.setSelectOptions(selectedProvinceIndex, selectedCityIndex, selectedAreaIndex);//设置选中项
        pvOptions.show();
    }

    /**
     * Expects a JSON object keyed "id|name" per province. Each province maps "id|name" city keys
     * to an array of "id|name" area strings. Runs on loadThread and appends to the shared lists.
     */
    private void parseRegionData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                AddressJsonBean addressJsonBean = new AddressJsonBean();
                String key = (String) it.next();
                // Splits on the literal bar, so "10|A" gives id "10" and name "A".
                String[] ids = key.split("\\|");
                addressJsonBean.setId(ids[0]);
                addressJsonBean.setName(ids[1]);
                String cityData = jsonObject.getJSONObject(key).toString();
                JSONObject cityObject = new JSONObject(cityData);
                Iterator cityIterator = cityObject.keys();
                List<AddressJsonBean.CityBean> cityBeans = new ArrayList<>();
                while (cityIterator.hasNext()) {
                    AddressJsonBean.CityBean cityBean = new AddressJsonBean.CityBean();
                    String cityKey = (String) cityIterator.next();
                    String[] cityIds = cityKey.split("\\|");
                    cityBean.setCityId(cityIds[0]);
                    cityBean.setName(cityIds[1]);
                    String areaData = cityObject.getJSONArray(cityKey).toString();
                    // Each area string is split the same way into the parallel areaId and area
                    // lists, so index k names the same area in both.
                    String[] areas = JsonUtil.fromJsonStringArray(areaData);
                    for (int i = 0; i < areas.length; i++) {
                        String[] areaIds = areas[i].split("\\|");
                        cityBean.getAreaId().add(areaIds[0]);
                        cityBean.getArea().add(areaIds[1]);
                    }
                    cityBeans.add(cityBean);
                }
                addressJsonBean.getCityList().addAll(cityBeans);
                provinceList.add(addressJsonBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Region data could not be read; dataReady stays false so saving is refused.
            return;
        }

        // The second pass copies the beans into the name-only nested lists the picker needs,
        // keeping the same indices.
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityNameItem = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNameItem = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                cityNameItem.add(provinceList.get(i).getCityList().get(j).getName());
                ArrayList<String> areaNameItems = new ArrayList<>();
                if (provinceList.get(i).getCityList().get(j).getArea() != null
                        && provinceList.get(i).getCityList().get(j).getArea().size() != 0) {
                    areaNameItems.addAll(provinceList.get(i).getCityList().get(j).getArea());
                } else {
                    // The placeholder keeps areaNames.get(p).get(c) non-empty. Its areaId list
                    // stays empty, which submitAddress turns into an empty district_id.
                    areaNameItems.add("");
                }
                areaNameItem.add(areaNameItems);
            }
            cityNames.add(cityNameItem);
            areaNames.add(areaNameItem);
        }

        // In edit mode, looks up the indices of the stored province, city and district so the
        // picker and save start from them. Each index is set whenever its id matches during the
        // scan. The scan stops at the first district id match, and any level with no match keeps
        // its current index.
        if (addressInfo != null) {
            boolean getIndex = false;
            for (int i = 0; i < provinceList.size(); i++) {
                if (addressInfo.getProvince().getId().equals(provinceList.get(i).getId())) {
                    selectedProvinceIndex = i;
                }
                for (int j = 0;
                     j < provinceList.get(i).getCityList().size(); j++) {
                    if (addressInfo.getCity().getId().equals(provinceList.get(i).getCityList().get(j).getCityId())) {
                        selectedCityIndex = j;
                    }
                    for (int k = 0; k < provinceList.get(i).getCityList().get(j).getAreaId().size(); k++) {
                        if (addressInfo.getDistrict().getId().equals(provinceList.get(i).getCityList().get(j).getAreaId().get(k))) {
                            selectedAreaIndex = k;
                            getIndex = true;
                            break;
                        }
                    }
                    if (getIndex) {
                        break;
                    }
                }
                if (getIndex) {
                    break;
                }
            }
        }
        // Signals completion through the handler so dataReady changes on the UI thread. After a
        // JSON failure this is never sent.
        handler.sendEmptyMessage(2);
    }

    private void showRegion(String regionText) {
        tvRegion.setText(regionText);
        updateSaveButton();
    }

    private void requestRegions() {
        Map<String, String> params = new HashMap<>();
        // The region request always starts from region_id "1".
        params.put("region_id", "1");
        HttpClient.getInstance(this).post(this, ApiUrls.regionIdListUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response is forwarded as message 1 instead of being parsed here; the handler
                // moves the parsing to a background thread.
                Bundle b = new Bundle();
                b.putString("data", data);
                Message message = Message.obtain();
                message.what = 1;
                message.setData(b);
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, msg);
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first problem with a toast: name, phone present,
     * phone format via PhoneValidator, region, then detail address.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, "收货人姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, "手机号不能为空");
            return false;
        }
        if (!PhoneValidator.isValidPhone(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, "手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(tvRegion.getText().toString())) {
            ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, "所在地区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, "收货地址不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends the form with the selected region ids. An empty id is sent for a new address;
     * otherwise the edited address's id is sent.
     */
    private void submitAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        if (addressInfo!= null) {
            params.put("id", addressInfo.getId());
        } else {
            params.put("id", "");
        }

        params.put("name", edtName.getText().toString());
        params.put("phone_number", edtPhoneNumber.getText().toString());
        params.put("province_id", provinceList.get(selectedProvinceIndex).getId());
        params.put("city_id", provinceList.get(selectedProvinceIndex).getCityList().get(selectedCityIndex).getCityId());
        List<String> areaIdList = provinceList.get(selectedProvinceIndex).getCityList().get(selectedCityIndex).getAreaId();
        // A city parsed with no areas has an empty id list, so district_id becomes empty instead
        // of reading selectedAreaIndex.
        params.put("district_id", areaIdList.isEmpty() ? "" : areaIdList.get(selectedAreaIndex));
        params.put("address", edtAddress.getText().toString());
        params.put("is_default",isDefault + "");
        HttpClient.getInstance(this).post(this, ApiUrls.setAddressUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // On success, other screens are told via EventBus: DeleteEvent 1600 always, plus
                // PayEvent 1700 when the edited address is the current one.
                EventBus.getDefault().post(new DeleteEvent(1600));
                if (addressInfo !=null && addressInfo.getId().equals(currentAddressId)){
                    EventBus.getDefault().post(new PayEvent(1700));
                }
                AddOrUpdateReceivingAddressActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, msg);
            }
        });
    }

    /**
     * Prefills the form from the edited address. The region text joins the three names the same
     * way a picker selection does, and the button is refreshed because tvRegion is not watched.
     */
    private void fillAddress(ReceivingAddressInfo info) {

        edtName.setText(info.getName());
        edtPhoneNumber.setText(info.getPhone_number());
        tvRegion.setText(info.getProvince().getName()+info.getCity().getName()+info.getDistrict().getName());
        edtAddress.setText(info.getAddress());
        if (info.getIs_default() == 1) {
            togglebutton.setChecked(true);
        } else {
            togglebutton.setChecked(false);
        }
          updateSaveButton();

    }

    /**
     * addressInfo is non-null here because the delete action is hidden in add mode.
     */
    private void deleteAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("id", addressInfo.getId());
        HttpClient.getInstance(this).post(this, ApiUrls.deleteAddressUrl, params, new UploadCallback() {

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                 // Deleting the current address posts DeleteEvent 1601 and PayEvent 1701; deleting
                 // any other address posts DeleteEvent 1600.
                 if (addressInfo.getId().equals(currentAddressId)) {
                     EventBus.getDefault().post(new DeleteEvent(1601));
                     EventBus.getDefault().post(new PayEvent(1701));
                 }else {
                     EventBus.getDefault().post(new DeleteEvent(1600));
                 }
                AddOrUpdateReceivingAddressActivity.this.finish();

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(AddOrUpdateReceivingAddressActivity.this, msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in the name, phone or address field re-evaluates the save button.
        updateSaveButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Only swaps the button background between one drawable for an incomplete form and another for
     * a complete form. The button stays clickable, and checkInput does the real check.
     */
    private void updateSaveButton() {
        if (TextUtils.isEmpty(edtName.getText().toString())
                || TextUtils.isEmpty(edtPhoneNumber.getText().toString())
                || TextUtils.isEmpty(edtAddress.getText().toString())
                || TextUtils.isEmpty(tvRegion.getText().toString())) {

            btnSave.setBackgroundResource(R.drawable.corner22dp_aaaaaa_bg);

        } else {
            btnSave.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the messages still queued on the handler when the screen is destroyed.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);

        }
    }

    /**
     * Fixed defaults for the base page hooks: this screen has no loading view and ignores retry
     * and network changes.
     */
    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {
    }

}
