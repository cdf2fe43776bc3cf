/*
 * A search screen for drugs and clinics, where the intent extra "type" picks the mode: 1 searches
 * clinics only, 2 searches drugs only, and 3 (the default) shows both behind two tabs. Drug
 * searches post the keyword to the server and page through the results ten at a time, and the
 * load-more gesture appends each later page to the same list. Clinic searches need a city-wide
 * clinic list that is downloaded and parsed when the screen opens. The search matches clinic names
 * against that list on the device and then asks the server for full details of the matching ids.
 * searchType chooses which history DAO and which search flow is used, and each keyword searched is
 * stored as a history tag that can be tapped to search again.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ClinicListAdapter;
import com.nornelin.adapters.DrugIndexDrugStoreAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.ClinicItemInfo;
import com.nornelin.bean.ClinicOriginalDataInfo;
import com.nornelin.bean.DrugStoreInfo;
import com.nornelin.bean.RecordBean;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.DeleteEditText;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.nornelin.ui.widget.flowlayout.FlowLayout;
import com.nornelin.ui.widget.flowlayout.TagAdapter;
import com.nornelin.ui.widget.flowlayout.TagFlowLayout;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.StringUtil2;
import com.nornelin.util.ToastUtils;
import com.nornelin.util.UiUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 搜索
 */

public class SeachActivity extends BaseActivity implements OnLoadMoreListener {

	@BindView(R.id.search_back_btn)
	public ImageView mSearchBackBtn;

	@BindView(R.id.de_search)
	public DeleteEditText mDeSearch;

	@BindView(R.id.tv_to_search)
	public TextView mToSearch;

	@BindView(R.id.ll_to_search)
	public LinearLayout mLlToSearch;

	@BindView(R.id.iv_clear)
	public ImageView mTvClear;

	/**
	 * Row of drug/clinic tabs, hidden in modes 1 and 2 where only one kind of search exists.
	 */
	@BindView(R.id.search_ll_search_title)
	LinearLayout llSearchTitle;

	@BindView(R.id.rl_clinik)
	public RelativeLayout mRlClinik;

	@BindView(R.id.rl_drug)
	public RelativeLayout mRlDrug;

	@BindView(R.id.tv_drug_title)
	public TextView mTvdrugTitle;
	@BindView(R.id.t_clinik_title)
	public TextView mTclinikTitle;
	@BindView(R.id.v_drug_line)
	public View mVdrugLine;
	@BindView(R.id.v_clinik_line)
	public View mVclinikLine;

	/**
	 * Drug result list; it sits inside swipeToLoadLayout, so the drug results are shown or hidden
	 * by toggling that layout, not this view.
	 */
	@BindView(R.id.swipe_target)
	RecyclerView recyclerViewDrug;

	@BindView(R.id.search_history_recyclerview_clinic)
	RecyclerView recyclerViewClinic;

	@BindView(R.id.search_history__swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@BindView(R.id.swipe_load_more_footer)
	ClassicLoadMoreFooterView loadMoreFooterView;

	@BindView(R.id.search_rl_search_history)
	RelativeLayout rlSearchHistory;

	@BindView(R.id.search_history_flowlayout)
	TagFlowLayout mTagFlowLayout;

	/**
	 * Search mode taken from the intent: 1 clinic, 2 drug, 3 both.
	 */
	private int sourceType;

	/**
	 * Either "药品" or "诊所"; it picks the history DAO, the search flow in mode 3 and the tab that is
	 * active.
	 */
	public String searchType = "药品";

	/**
	 * Replaced by the DAO query result each time the history is loaded.
	 */
	private List<RecordBean> searchHistory = new ArrayList<>();

	private RecordDao drugHistory;
	private RecordStoreDao clinicHistory;

	private DrugIndexDrugStoreAdapter drugAdapter;

	private ClinicListAdapter clinicAdapter;

	/**
	 * Zero-based page index sent with each drug request.
	 */
	private int page = 0;//页数
	private final int LOAD_REFRESH = 1;

	private final int LOAD_MORE = 2;
	/**
	 * Tells searchDrug whether to start over or fetch the next page; it stays LOAD_MORE until a
	 * new search sets it back.
	 */
	private int loadMode = LOAD_REFRESH;//加载方式
	/**
	 * Cleared when a page comes back shorter than ten rows or the server reports no more data.
	 */
	private boolean hasMore = true;//是否有更多数据;

	/**
	 * The list handed to drugAdapter; it is changed in place and then notifyDataSetChanged is
	 * called.
	 */
	private List<DrugStoreInfo> drugStores = new ArrayList<>();

	private List<ClinicItemInfo> clinics = new ArrayList<>();
	/**
	 * Every clinic in the user's city, filled from a background thread once the metadata request
	 * succeeds.
	 */
	private List<ClinicOriginalDataInfo> clinicRawData = new ArrayList<>();

	/**
	 * Ids of clinics whose names contain the keyword, rebuilt on each clinic search.
	 */
	private List<String> matchedClinicIds = new ArrayList<>();
	/**
	 * Volatile because the parsing thread sets it and the main thread reads it.
	 */
	private volatile boolean clinicDataReady = false;
	/**
	 * Set once the metadata request succeeds, so a search can tell "still parsing" apart from
	 * "never loaded".
	 */
	private boolean clinicDataRequested = false;

	// Track whether search history should be shown (hidden after searching)
	private boolean showDrugHistory = true;
	private boolean showClinicHistory = true;

	// Track search keyword for when switching between tabs
	private String drugKeyword = "";
	private String clinicKeyword = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seach;
	}

	@Override
	protected void initViews() {
		// If no "type" extra was passed, the mode falls back to 3.
		sourceType = getIntent().getExtras().getInt("type", 3);
		drugHistory = RecordDao.getInstance(getApplicationContext());
		clinicHistory = RecordStoreDao.getInstance(getApplicationContext());
		// Only modes 1 and 3 build the clinic adapter and prefetch clinic data; mode 3 opens on
		// the drug tab because searchType starts as "药品".
		if (1 == sourceType) {
			//诊所搜索
			llSearchTitle.setVisibility(View.GONE);
			searchType = "诊所";
			mDeSearch.setHint("搜索诊所");
			swipeToLoadLayout.setVisibility(View.GONE);
			recyclerViewClinic.setVisibility(View.VISIBLE);
			clinicAdapter = new ClinicListAdapter(this, clinics, false);
			recyclerViewClinic.setLayoutManager(new LinearLayoutManager(this));
			recyclerViewClinic.setAdapter(clinicAdapter);
			loadClinicData();
		} else if (2 == sourceType) {
			//药品搜索
			searchType = "药品";
			llSearchTitle.setVisibility(View.GONE);
			mDeSearch.setHint("搜索药品");
			drugAdapter = new DrugIndexDrugStoreAdapter(this, drugStores);
			recyclerViewDrug.setLayoutManager(new LinearLayoutManager(this));
			recyclerViewDrug.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
			recyclerViewDrug.setAdapter(drugAdapter);
		} else if (3 == sourceType) {
			//都可搜索
			drugAdapter = new DrugIndexDrugStoreAdapter(this, drugStores);
			recyclerViewDrug.setLayoutManager(new LinearLayoutManager(this));
			recyclerViewDrug.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
			recyclerViewDrug.setAdapter(drugAdapter);
			clinicAdapter = new ClinicListAdapter(this, clinics, false);
			recyclerViewClinic.setLayoutManager(new LinearLayoutManager(this));
			recyclerViewClinic.setAdapter(clinicAdapter);
			loadClinicData();
		}
	}

	@Override
	protected void initData() {
		// Shows the stored history for the starting search type, using an empty keyword.
		loadSearchHistory("");
	}

	private void loadSearchHistory(final String keyword) {
		searchHistory.clear();
		// The DAO query and view changes run on the main thread 200 ms later, and searchType is
		// read when the runnable runs, so a tab switch inside that window loads the history of the
		// new tab.
		UiUtils.getMainHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if ("药品".equals(searchType)) {
					searchHistory = drugHistory.searchRecords(keyword);
				} else if ("诊所".equals(searchType)) {
					searchHistory = clinicHistory.searchStores(keyword);
				}
				// An empty or null result hides both the history header and the tag area.
				if (searchHistory == null || searchHistory.size() == 0) {
					rlSearchHistory.setVisibility(View.GONE);
					mTagFlowLayout.setVisibility(View.GONE);
				} else {
					rlSearchHistory.setVisibility(View.VISIBLE);
					mTagFlowLayout.setVisibility(View.VISIBLE);
					showSearchHistory(searchHistory);
				}
			}
		}, 200);
	}

	@Override
	protected void initListener() {
		mSearchBackBtn.setOnClickListener(this);
		mToSearch.setOnClickListener(this);
		mTvClear.setOnClickListener(this);
		mLlToSearch.setOnClickListener(this);
		mRlClinik.setOnClickListener(this);
		mRlDrug.setOnClickListener(this);
		// Pull-to-refresh stays off; load-more stays off until the first drug search turns it on.
		swipeToLoadLayout.setRefreshEnabled(false);
		swipeToLoadLayout.setLoadMoreEnabled(false);
		swipeToLoadLayout.setOnLoadMoreListener(this);

		// An adapter exists only if initViews created it for this mode, so listeners are attached
		// only to the lists in use.
		if (drugAdapter != null) {
			drugAdapter.setItemClickListener(new OnItemTouchListener() {
				@Override
				public void onItemTouch(View view, int position) {
					// Only a user who is logged in reaches the drug detail page; anyone else is
					// sent to login.
					if (PreferenceHelper.isOnlineStatus(SeachActivity.this)) {
						Bundle bundle = new Bundle();
						bundle.putString("id", "" + drugStores.get(position).getId());
						bundle.putString("action", "list");
						openActivity(DrugDetialsActivity.class, bundle);
					} else {
						openActivity(LoginActivity.class);
					}
				}
			});
		}
		if (clinicAdapter != null) {
			clinicAdapter.setHolderClickListener(new OnItemTouchListener() {
				@Override
				public void onItemTouch(View view, int position) {
					Bundle bundle = new Bundle();
					bundle.putString("clinic_id", clinics.get(position).getId());
					openActivity(OutPatientActivity.class, bundle);
				}
			});
			// 三星及以上诊所长按显示评分
			clinicAdapter.setItemClickListener(new OnItemLongClickListener() {
				@Override
				public void onItemLongClick(View view, int position) {
					// A long press opens the rating dialog only for clinics with three or more
					// stars.
					if (clinics.get(position).getStars() >= 3) {
						showClinicStarInfo(clinics.get(position).getStars(), position);
					}
				}
			});
		}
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
	public void onNetworkStateChanged(NetStateMonitor.NetStateEvent stateEvent) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear:
				showClearHistoryDialog();
				break;
			case R.id.ll_to_search:
			case R.id.tv_to_search:
				// The search button branches on mode, and in mode 3 on the active tab; the history
				// flag for that type is then cleared, so the history stays hidden when the user
				// returns to the tab.
				if (1 == sourceType) {
					//诊所
					searchClinic();
					showClinicHistory = false;
				} else if (2 == sourceType) {
					//	药品
					loadMode = LOAD_REFRESH;
					searchDrug();
					showDrugHistory = false;
				} else if (3 == sourceType) {
					if ("药品".equals(searchType)) {
						loadMode = LOAD_REFRESH;
						searchDrug();
						showDrugHistory = false;
					} else {
						searchClinic();
						showClinicHistory = false;
					}
				}

				break;
			// Switching to the clinic tab changes the title colours and the indicator line,
			// restores the last clinic keyword, and shows the clinic list in place of the drug
			// list.
			case R.id.rl_clinik://诊所
				mTvdrugTitle.setTextColor(Color.parseColor("#999999"));
				mTclinikTitle.setTextColor(Color.parseColor("#333333"));

				showView(mVclinikLine);
				hideView(mVdrugLine);
				searchType = "诊所";
				mDeSearch.setHint("搜索诊所");

				// A saved keyword is restored only when non-empty; otherwise the text typed on the
				// other tab stays in the box.
				if (!TextUtils.isEmpty(clinicKeyword)) {
					mDeSearch.setText(clinicKeyword);
				}

				swipeToLoadLayout.setVisibility(View.GONE);
				recyclerViewClinic.setVisibility(View.VISIBLE);

				// History shows only until a search has been run on this tab.
				if (showClinicHistory) {
					rlSearchHistory.setVisibility(View.VISIBLE);
					mTagFlowLayout.setVisibility(View.VISIBLE);
					loadSearchHistory("");
				} else {
					rlSearchHistory.setVisibility(View.GONE);
					mTagFlowLayout.setVisibility(View.GONE);
				}
				break;

			case R.id.rl_drug://药品
				mTvdrugTitle.setTextColor(Color.parseColor("#333333"));
				mTclinikTitle.setTextColor(Color.parseColor("#999999"));

				showView(mVdrugLine);
				hideView(mVclinikLine);

				searchType = "药品";

				mDeSearch.setHint("搜索药品");

				if (!TextUtils.isEmpty(drugKeyword)) {
					mDeSearch.setText(drugKeyword);
				}

				if (showDrugHistory) {
					rlSearchHistory.setVisibility(View.VISIBLE);
					mTagFlowLayout.setVisibility(View.VISIBLE);
					loadSearchHistory("");
				} else {
					rlSearchHistory.setVisibility(View.GONE);
					mTagFlowLayout.setVisibility(View.GONE);
				}
				// Shows the drug list again, together with its load-more container.
				swipeToLoadLayout.setVisibility(View.VISIBLE);
				recyclerViewClinic.setVisibility(View.GONE);

				break;
			case R.id.search_back_btn:
				hideKeyboard(mDeSearch);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRetry() {
	}


	/**
	 * Adds the trimmed keyword to the history of the current type unless it is already stored, so
	 * the same keyword is never saved twice; an empty drug keyword shows a toast and an empty
	 * clinic keyword is skipped without one.
	 */
	private void saveSearchKeyword() {
		String keyword = mDeSearch.getText().toString().trim();
		if ("药品".equals(searchType)) {
			if (StringUtil2.isEmpty(keyword)) {
				UiUtils.showToastSafe(this, "请输入搜索关键字");
				return;
			}
			boolean hasRecord = drugHistory.hasRecord(keyword);
			if (!hasRecord) {
				//保存到搜索记录
				drugHistory.insertRecord(keyword);
			}
		} else if ("诊所".equals(searchType)) {
			boolean hasRecord = clinicHistory.hasStore(keyword);
			if (!StringUtil2.isEmpty(keyword) && !hasRecord) {
				clinicHistory.insertStore(keyword);
			}
		}
	}

	/**
	 * On refresh it checks the input, resets page to 0, turns on load-more, clears the old
	 * results, saves the keyword and remembers it for tab switches; on load-more it only advances
	 * page. The keyword sent is read again from the text box each time.
	 */
	private void searchDrug() {

		if (LOAD_REFRESH == loadMode) {
			if (TextUtils.isEmpty(mDeSearch.getText().toString().trim())) {
				ToastUtils.showLongToast(this, "请输入搜索药品");
				return;
			} else {
				page = 0;
				swipeToLoadLayout.setLoadMoreEnabled(true);
				drugStores.clear();
				saveSearchKeyword();
				drugKeyword = mDeSearch.getText().toString().trim(); // Save keyword
			}
		} else {
			page++;
		}

		Map<String, String> data = new HashMap<>();
		data.put("page", "" + page);
		data.put("drug_name", mDeSearch.getText().toString().trim());
		data.put("entry_count", "10");
		HttpClient.getInstance(this).post(this, ApiUrls.searchDrugDataUrl, data, new UploadCallback() {
			@Override
			public void onSuccess(String msg, final String data) {
				// The response rows sit under the "list" key of the returned JSON.
				List<DrugStoreInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), DrugStoreInfo.class);
				if (LOAD_MORE == loadMode) {
					//上拉加载更多
					swipeToLoadLayout.setLoadingMore(false);
				}
				// Rows are added when the page has any, or when this is the first page. A page of
				// 7 rows sets hasMore false and turns off the footer; a full page of 10 keeps it
				// true, and if the next page is empty the else branch ends paging.
				if ((list != null && list.size() != 0) || page == 0) {
					//通知界面更新
					if (list.size() < 10) {
						hasMore = false;
						loadMoreFooterView.setAllowLoadMore(false);
					} else {
						hasMore = true;
					}
					drugStores.addAll(list);
					drugAdapter.notifyDataSetChanged();

				} else {
					hasMore = false;
					loadMoreFooterView.setAllowLoadMore(false);
				}
				// Results replace the history panel once they arrive.
				if (rlSearchHistory.getVisibility() == View.VISIBLE) {
					rlSearchHistory.setVisibility(View.GONE);
					mTagFlowLayout.setVisibility(View.GONE);
				}
				hideKeyboard(mDeSearch);

			}

			@Override
			public void onError(int code, String msg, String data) {
				ToastUtils.showLongToast(SeachActivity.this, msg);
				// Codes 1 and 2 mean there is no more data, so paging stops.
				if (code == 1 || code == 2) {
					//没有更多数据了

					hasMore = false;
					if (LOAD_MORE == loadMode) {
						//上拉加载更多
						swipeToLoadLayout.setLoadingMore(false);
					}
					loadMoreFooterView.setAllowLoadMore(false);
				} else {
					// On other errors the page advance is undone: if page 3 fails it goes back to
					// 2, and the next load-more asks for 3 again.
					if (page != 0) {
						page--;
					}
					if (LOAD_MORE == loadMode) {
						swipeToLoadLayout.setLoadingMore(false);
					}

				}
			}

			@Override
			public void onProgress(long current, long total) {

			}
		});
	}

	/**
	 * Reads the saved city as a CitySelectorBean and asks for every clinic in it, sending
	 * region_type "3". With no saved city it shows a toast and sends no request, so
	 * clinicDataRequested stays false and later searches say there is no data.
	 */
	private void loadClinicData() {
		String cityInfo = PreferenceHelper.getCityInfo(this);
		if (TextUtils.isEmpty(cityInfo)) {
			ToastUtils.showLongToast(this, "error--未定位");
		} else {
			CitySelectorBean bean = JsonUtil.fromJson(cityInfo, CitySelectorBean.class);
			Map<String, String> data = new HashMap<>();
			data.put("region_id", "" + bean.getId());
			data.put("region_type", "3");
			HttpClient.getInstance(this).post(this, ApiUrls.clinicMetaListUrl, data, new UploadCallback() {
				@Override
				public void onSuccess(String msg, final String data) {
					// Set before parsing starts, so a search made while parsing gets the "please
					// wait" toast.
					clinicDataRequested = true;

					// Parsing runs off the main thread; the volatile flag is written after the
					// list, so a main-thread read that sees it true also sees the list.
					new Thread(new Runnable() {
						@Override
						public void run() {
							clinicRawData = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ClinicOriginalDataInfo.class);
							clinicDataReady = true;
						}
					}).start();
				}

				@Override
				public void onError(int code, String msg, String data) {
					clinicDataReady = false;
				}

				@Override
				public void onProgress(long current, long total) {

				}
			});
		}
	}

	/**
	 * Matching happens on the device: each clinic name is checked for the keyword as a plain,
	 * case-sensitive substring, and the server is then asked only for the matched ids.
	 */
	private void searchClinic() {
		if (TextUtils.isEmpty(mDeSearch.getText().toString().trim())) {
			ToastUtils.showLongToast(this, "请输入搜索诊所");
			return;
		}
		if (clinicDataReady) {
			matchedClinicIds.clear();
			saveSearchKeyword();
			clinicKeyword = mDeSearch.getText().toString().trim(); // Save keyword
			for (int i = 0; i < clinicRawData.size(); i++) {
				if (clinicRawData.get(i).getName().indexOf(mDeSearch.getText().toString().trim()) != -1) {
					matchedClinicIds.add(clinicRawData.get(i).getId());
				}
			}
			// Every id gets a leading comma, so ids 12 and 40 become ",12,40".
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < matchedClinicIds.size(); i++) {
				buffer.append(",").append(matchedClinicIds.get(i));
			}
			Map<String, String> data = new HashMap<>();
			data.put("id_sets", buffer.toString());
			HttpClient.getInstance(this).post(this, ApiUrls.clinicListBySetsUrl, data, new UploadCallback() {
				@Override
				public void onSuccess(String msg, final String data) {
					// The old results are cleared and the new rows added to the same list the
					// adapter holds.
					clinics.clear();
					final List<ClinicItemInfo> list = new ArrayList<>();
					List<ClinicItemInfo> list2 = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ClinicItemInfo.class);
					clinics.addAll(list2);
					clinicAdapter.notifyDataSetChanged();
					if (rlSearchHistory.getVisibility() == View.VISIBLE) {
						rlSearchHistory.setVisibility(View.GONE);
						mTagFlowLayout.setVisibility(View.GONE);
					}
					hideKeyboard(mDeSearch);

				}

				@Override
				public void onError(int code, String msg, String data) {
					ToastUtils.showLongToast(SeachActivity.this, msg);
				}

				@Override
				public void onProgress(long current, long total) {

				}
			});
		} else if (clinicDataRequested) {
			ToastUtils.showLongToast(this, "正在解析诊所数据,请等待一会儿再搜搜查询");
		} else {
			ToastUtils.showLongToast(this, "没有数据");
		}
	}


	/**
	 * A new TagAdapter is built on each call, with one tag per record showing its text.
	 */
	public void showSearchHistory(List<RecordBean> list) {
		mTagFlowLayout.setAdapter(new TagAdapter<RecordBean>(list) {
			@Override
			public View getView(FlowLayout parent, int position, RecordBean record) {
				return getTagView(parent, position, record);
			}

			public View getTagView(FlowLayout parent, int position, final RecordBean record) {
				TextView tvTag = (TextView) LayoutInflater.from(context)
						.inflate(R.layout.view_corner_label, mTagFlowLayout, false);
				tvTag.setText(record.getmRecordContent());
				tvTag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a tag puts its text in the search box and then runs the same
						// search as the search button.
						mDeSearch.setText(record.getmRecordContent());
						if (1 == sourceType) {
							//诊所
							searchClinic();
							showClinicHistory = false;
						} else if (2 == sourceType) {
							//	药品
							loadMode = LOAD_REFRESH;
							searchDrug();
							showDrugHistory = false;
						} else if (3 == sourceType) {
							if ("药品".equals(searchType)) {
								loadMode = LOAD_REFRESH;
								searchDrug();
								showDrugHistory = false;
							} else {
								searchClinic();
								showClinicHistory = false;
							}
						}
					}
				});
				return tvTag;
			}
		});
	}

	/**
	 * On confirm it clears only the history of the current type and reloads it, which then hides
	 * the empty panel; the dialog is dismissed whether or not the user confirmed.
	 */
	private void showClearHistoryDialog() {
		new CommomDialog(this, R.style.CustomDialog, "确认删除所有历史搜索吗？", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					if ("药品".equals(searchType)) {
						drugHistory.clearRecords();
					} else if ("诊所".equals(searchType)) {
						clinicHistory.clearStores();
					}
					loadSearchHistory("");
				}
				dialog.dismiss();
			}
		}).setTitle("删除提示").show();

	}

	@Override
	public void onLoadMore() {
		// With no more pages it only stops the loading spinner.
		if (hasMore) {
			loadMode = LOAD_MORE;
			searchDrug();
		} else {
			swipeToLoadLayout.setLoadingMore(false);
		}

	}

	/**
	 * Fills the rating dialog for the clinic at position, choosing the colour, banner and label
	 * from stars: 3 and 4 have their own, and any other value uses the five-star look.
	 */
	private void showClinicStarInfo(int stars, int position) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		View inflate = LayoutInflater.from(this).inflate(R.layout.view_clinic_star_info, null);
		ImageView imgTopBg = (ImageView) inflate.findViewById(R.id.clinic_star_info_img_top_bg);
		TextView tvStar = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_star);
		TextView tvName = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_clinic_name);
		TextView tvMsg = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_condition);
		TextView tvMedicalLevel = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_professional_medical_level);
		TextView tvDrugLevel = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_drug_administration_and_quality);
		TextView tvServiceLevel = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_quality_of_medical_service);
		TextView tvSatisfactionLevel = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_patient_satisfaction);
		TextView tvSafeOperationLevel = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_medical_safety_and_operation_management);
		TextView tvTotal = (TextView) inflate.findViewById(R.id.clinic_star_info_tv_total_level);

		ClinicItemInfo.StarInfo starInfo = clinics.get(position).getStars_info();
		tvName.setText(clinics.get(position).getName());
		tvMsg.setText(starInfo.getStars_brief());
		tvTotal.setText(getResources().getString(R.string.clinic_score_prompt) + "（总分" + starInfo.getTotal_level() + "分）");

		// Builds the opening font tag once and reuses it for each score, so with stars 4, a score
		// of 18 and a maximum of 20 the text is "<font color='#6caffd'>18</font>/20 分", with 18
		// coloured.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<font color=");

		if (stars == 3) {
			buffer.append("'#b28879'");
			imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_three);
			tvStar.setText("三星诊所");
		} else if (stars == 4) {
			buffer.append("'#6caffd'");
			imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_four);
			tvStar.setText("四星诊所");
		} else {
			buffer.append("'#fcc725'");
			imgTopBg.setBackgroundResource(R.drawable.clinic_star_info_bg_five);
			tvStar.setText("五星诊所");
		}
		buffer.append(">");
		// API 24 and above take the flag form of Html.fromHtml; older versions use the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= 24) {
			tvMedicalLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getMedical_level() + "</font>/" + starInfo.getMax_medical_level() + " 分", Html.FROM_HTML_MODE_LEGACY));
			tvDrugLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getDrug_level() + "</font>/" + starInfo.getMax_drug_level() + " 分", Html.FROM_HTML_MODE_LEGACY));
			tvServiceLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getService_level() + "</font>/" + starInfo.getMax_service_level() + " 分", Html.FROM_HTML_MODE_LEGACY));
			tvSatisfactionLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getSatisfaction_level() + "</font>/" + starInfo.getMax_satisfaction_level() + " 分", Html.FROM_HTML_MODE_LEGACY));
			tvSafeOperationLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getSafe_operation_level() + "</font>/" + starInfo.getMax_safe_operation_level() + " 分", Html.FROM_HTML_MODE_LEGACY));
		} else {
			tvMedicalLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getMedical_level() + "</font>/" + starInfo.getMax_medical_level() + " 分"));
			tvDrugLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getDrug_level() + "</font>/" + starInfo.getMax_drug_level() + " 分"));
			tvServiceLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getService_level() + "</font>/" + starInfo.getMax_service_level() + " 分"));
			tvSatisfactionLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getSatisfaction_level() + "</font>/" + starInfo.getMax_satisfaction_level() + " 分"));
			tvSafeOperationLevel.setText(Html.fromHtml(buffer.toString() + starInfo.getSafe_operation_level() + "</font>/" + starInfo.getMax_safe_operation_level() + " 分"));
		}

		// The window is sized to 300×425 dp, centred and given the inflated content only after
		// show().
		alertDialog.show();
		alertDialog.setCanceledOnTouchOutside(true);
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();

		attributes.width = DensityUtils.dp2px(this, 300.0F);
		attributes.height = DensityUtils.dp2px(this, 425.0F);
		window.setAttributes(attributes);
		window.setGravity(Gravity.CENTER);
		window.setContentView(inflate);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
