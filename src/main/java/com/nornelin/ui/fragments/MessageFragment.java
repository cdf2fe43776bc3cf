/*
 * Shows the user's recent one-to-one chat sessions from the NIM SDK above a notice-assistant panel
 * that is filled from an HTTP call. initViews builds the shared messages list and the adapter that
 * wraps it, and it registers for EventBus events. initListener then attaches the adapter and
 * starts both loads, and initData wires row clicks, the swipe delete menu and the panel click. The
 * SDK callbacks, the delete handler and the chat opener all read or rewrite the same messages list
 * by position. Unread totals are kept in static fields of UserLocation and announced with a
 * LoginEvent after each change. RefreshEvent codes re-run the loads, and onDestroyView unregisters
 * from EventBus.
 */
package com.nornelin.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.MessageAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.MessageBean;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.event.LoginEvent;
import com.nornelin.event.RefreshEvent;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.ui.activitis.NotifyingAssistantActivity;
import com.nornelin.yunxin.session.SessionHelper;
import com.nornelin.yunxin.session.extension.FlagAttachment;
import com.nornelin.yunxin.session.extension.MedicalRecordAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SwipeItemClickListener so that a tap on a row reaches onItemClick with the row's
 * position.
 */
public class MessageFragment extends BaseFragment implements SwipeItemClickListener {

    /**
     * Public, unlike the other bound fields. The binding class assigns it directly.
     */
    @BindView(R.id.smr_message)
    public SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.message_ll_notify) //通知助手区域
    LinearLayout llNotify;

    @BindView(R.id.message_tv_time) //通知助手的时间
    TextView tvTime;
    @BindView(R.id.message_tv_advise) //通知助手的消息内容
    TextView tvAdvise;

    @BindView(R.id.message_tv_num)//绑定了id的控件，未读条数
    TextView tvNum;

    /**
     * Wraps the messages list instance itself. Rows change only when that list is changed and a
     * notify call follows, so the field must never be given a new list.
     */
    private MessageAdapter adapter; //适配器
    private List<MessageBean> messages;//MessageBean类集合
    private Activity activity; //MessageFragment依赖的活动
    /**
     * Formatted once in initViews. loadNotice compares the notice's date against it to choose
     * between a time-only label and a label with month and day.
     */
    private String todayDate;// 今日的日期
    /**
     * One calendar is reused by every loadNotice result, and it is used only to read whether the
     * notice time falls in the morning or the afternoon.
     */
    private GregorianCalendar calendar;
    private OnlineStateContentProvider onlineStateProvider;

    // recycler view
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView.ItemDecoration itemDecoration;


    /**
     * Colours the row while its state changes. Value 2 paints the solid pressed colour, and value
     * 0 restores the selector drawable. Without the restore, a row would keep the pressed colour
     * after the gesture ends.
     */
    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int viewType) {
            if (viewType == 2) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_pressed));
            } else if (viewType == 1) {
                // 不做处理
            } else if (viewType == 0) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getActivity(), R.drawable.select_white));
            }
        }
    };

    // 删除item的点击事件
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        // Closes the menu first, then acts on the click.
        @Override
        public void onItemClick(SwipeMenuBridge closeable) {
            closeable.closeMenu(); // 关闭被点击的菜单
            int directionleft = closeable.getDirection(); // 菜单的方向
            int adapterPosition = closeable.getAdapterPosition();//当前所单击的item条目的位置 索引 从0开始
            // Deletes only for direction -1. The creator below adds an item to the right menu
            // only.
            if (directionleft == -1) {
                // The account is read before the row is removed, because both calls use the same
                // index. The account is lowercased, matching the form startChat uses for the
                // session.
                NIMClient.getService(MsgService.class).deleteRecentContact2(messages.get(adapterPosition).getYxAccount().toLowerCase(),
                        SessionTypeEnum.P2P);

                // 刷新页面
                messages.remove(adapterPosition);
                // Redraws the whole list after the removal.
                adapter.notifyDataSetChanged();

                // 总未读条数
                UserLocation.totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                // The total is read again after the delete, so the posted event reflects the
                // removed session's unread messages.
                EventBus.getDefault().post(new LoginEvent(2800));
            }
        }
    };

    // 创建删除
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Builds one delete item per row, placed in the right menu only. Its width comes from the
        // px_dp_172 dimension resource.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getActivity().getResources().getDimensionPixelSize(R.dimen.px_dp_172);

            rightMenu.addMenuItem(new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.shape_message_swipe)
                    .setImage(R.drawable.message_delete)
                    .setWidth(width)
                    .setHeight(Color.WHITE));
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews(View view) {
        // Sets a static flag in AppConfig that other code can read.
        AppConfig.enabled = true;

        // Cached because the HTTP client, the adapter and startChat all need a context.
        activity = getActivity();
        // The list must exist before the adapter is built and before initListener attaches that
        // adapter, so initViews has to run first.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages, activity);
        mRecyclerView.loadMoreFinish(false, false);

        // recycler view
        layoutManager = new LinearLayoutManager(getActivity());
        // Divider colour comes from the divider_color resource.
        itemDecoration = new com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_color));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);

        // 注册eventBus
        EventBus.getDefault().register(this);
        // 今日的日期
        todayDate = DensityUtils.formatCurrentDate("yyyy-M-d");
        calendar = new GregorianCalendar();

        onlineStateProvider = NimUIKit.getOnlineStateContentProvider();
    }

    /**
     * Asks the SDK for recent sessions and rebuilds messages in its asynchronous callback. The
     * code after setCallback reads the total unread count at once, without waiting for that
     * callback.
     */
    private void loadRecentContacts(){
        // 查找最近联系人
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        handleRecentContacts(code,recents,e);
                    }

                    public void handleRecentContacts(int code, List<RecentContact> recents, Throwable e) {

                        // A null or empty result leaves the existing rows and the adapter
                        // untouched.
                        if (recents != null && recents.size() > 0) {
                            // Cleared before rebuilding, so each refresh replaces the rows instead
                            // of appending to them.
                            messages.clear();

                            // Collects the contact ids in the same order as the rows, for the
                            // user-info request below.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < recents.size(); i++) {
                                MessageBean messageBean = new MessageBean();

                                // 时间
                                messageBean.setTime(recents.get(i).getTime());

                                // 消息内容
                                if (recents.get(i).getAttachment() != null) {
                                    // Messages with a custom attachment show a bracketed localized
                                    // label, such as the medical record label, instead of their
                                    // content. Other attachments, and messages without one, show
                                    // getContent().
                                    if (recents.get(i).getAttachment() instanceof MedicalRecordAttachment) {
                                        messageBean.setAdvice("[" + getResources().getString(R.string.electronic_medical_record) + "]");
                                    } else if (recents.get(i).getAttachment() instanceof FlagAttachment) {
                                        messageBean.setAdvice("[" + getResources().getString(R.string.flag) + "]");
                                    } else {
                                        messageBean.setAdvice(recents.get(i).getContent());
                                    }
                                } else {
                                    messageBean.setAdvice(recents.get(i).getContent());
                                }

                                // 未读条数
                                messageBean.setNum(recents.get(i).getUnreadCount());
                                // 云信ID
                                messageBean.setYxAccount(recents.get(i).getContactId());

                                messages.add(messageBean);

                                // The id at index i belongs to the row at index i.
                                list.add(recents.get(i).getContactId());
                            }

                            // The adapter is notified in every outcome. Names and avatars are
                            // filled in only on success.
                            NIMClient.getService(UserService.class).fetchUserInfo(list)//fetchUserInfo获得用户信息
                                    .setCallback(new RequestCallback<List<NimUserInfo>>() {//接口回调
                                        @Override
                                        public void onSuccess(List<NimUserInfo> user) {
                                            // Names and avatars are matched to rows by index, on
                                            // the assumption that the results come back in the
                                            // order of the id list.
                                            handleUserInfos(user);
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            adapter.notifyDataSetChanged();
                                        }

                                        public void handleUserInfos(List<NimUserInfo> user) {
                                            // Runs once for each returned user info and writes
                                            // into the row with the same index.
                                            for (int i = 0; i < user.size(); i++) {
                                                // 昵称
                                                messages.get(i).setName(user.get(i).getName());
                                                messages.get(i).setUrl(user.get(i).getAvatar());
                                            }

                                            adapter.notifyDataSetChanged();
                                        }
                                    });


                        }
                    }
                });

        // 总未读条数
        UserLocation.totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Announces the new total so that whoever listens for LoginEvent can update. Because this
        // runs before the query finishes, the rows may still be the old ones at that moment.
        EventBus.getDefault().post(new LoginEvent(2800));
    }

    /**
     * Posts the saved login token to the newest-notice endpoint and fills the notice panel from
     * the JSON reply.
     */
    private void loadNotice(){
    // 通知助手数据
    Map<String, String> params = new HashMap<>();
    params.put("token", PreferenceHelper.getToken(activity));
    HttpClient.getInstance(activity).post(activity, ApiUrls.newestNoticeUrl, params, new UploadCallback() {
        @Override
        public void onSuccess(String msg, String data) {
            // The panel is shown only once a reply has succeeded. Error codes 1 and 2 hide it
            // again.
            llNotify.setVisibility(View.VISIBLE);
            // 获取服务器的通知助手时间
            long time = Long.parseLong(JsonUtil.getJsonValue(data, "notice_time"));

            // 根据时间戳返回上午hh:mm 或者月日 时间
            calendar.setTimeInMillis(1000 * time);
            // Holds the morning or afternoon label. Because the times below use the 12-hour hh
            // pattern, this label is what tells 02:05 in the morning from 02:05 in the afternoon.
            String timeSpan;
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) { // Calendar 若是0 上午
                timeSpan = "上午";
            } else {
                timeSpan = "下午";
            }
            // For a notice sent today at 14:05, the calendar reports PM, so the label is "下午"
            // followed by "02:05". A notice from another day gets the month and day in front, with
            // the same two parts after it.
            if (todayDate.equals(DensityUtils.formatTimestamp(time, "yyyy-M-d"))) {
                tvTime.setText(timeSpan + DensityUtils.formatTimestamp(time, "hh:mm"));
            } else {
                tvTime.setText(DensityUtils.formatTimestamp(time, "M月d日") + timeSpan + DensityUtils.formatTimestamp(time, "hh:mm"));
            }

            // 消息内容
            tvAdvise.setText(JsonUtil.getJsonValue(data, "content"));

            // 未读条数
            UserLocation.noticeUnreadCount = Integer.parseInt(JsonUtil.getJsonValue(data, "unread_count"));

            // The badge covers three ranges. At 0 it is hidden. From 1 to 99 it shows the number,
            // so 7 gives "7". Above 99 it shows "...", so 120 also gives "...".
            if (UserLocation.noticeUnreadCount == 0) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                if (UserLocation.noticeUnreadCount > 99) {
                    tvNum.setText("...");
                } else {
                    tvNum.setText(UserLocation.noticeUnreadCount + "");
                }
            }

            // 总未读条数
            EventBus.getDefault().post(new LoginEvent(2800));
        }


        // code 为 1 或 2 时隐藏通知助手，3001002 时发送事件 2802
        @Override
        public void onError(int code, String msg, String data) {
            // Any other code leaves the panel as it was.
            if (code == 1 || code == 2) {
                llNotify.setVisibility(View.GONE);
            }
            if(code == 3001002){
                EventBus.getDefault().post(new LoginEvent(2802));
            }
        }

        // Upload progress is not used for this request.
        @Override
        public void onProgress(long current, long total) {

        }

    });
}

    /**
     * Attaches the adapter before the first load, so the notify calls in the callbacks have a list
     * to redraw.
     */
    @Override
    protected void initListener() {

        // 设置适配器
        mRecyclerView.setAdapter(adapter);

        // 调取云信接口
        loadRecentContacts();

        // 调取通知助手接口
        loadNotice();
    }

    @Override
    protected void initData() {
        // Row clicks arrive in onItemClick(View, int) below, which opens the chat for that position.
        mRecyclerView.setSwipeItemClickListener(this);
        // 长按拖拽
        mRecyclerView.setOnItemMoveListener(createItemMoveListener());
        // 拖拽和侧滑删除的时候状态改变的监听。
        mRecyclerView.setOnItemStateChangedListener(itemStateListener);
        // mRecyclerView设置侧滑删除点击事件
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // 设置mRecyclerView侧滑菜单或侧滑按钮创建器
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置滑动删除功能
        mRecyclerView.setItemViewSwipeEnabled(true);
        // 设置拖拽排序功能
        mRecyclerView.setLongPressDragEnabled(false);
        // 关闭滑动删除功能
        mRecyclerView.setItemViewSwipeEnabled(false);

        // The click is handled in onClick below.
        llNotify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the notice panel has a case here. Any other id does nothing.
        switch (v.getId()) {
            case R.id.message_ll_notify://通知助手

                openActivity(NotifyingAssistantActivity.class);



                break;


        }
    }



    @Override
    public void onItemClick(View view, int adapterPosition) {
        // 打开聊天页面
        startChat(adapterPosition);
    }

    // 启动聊天
    private void startChat(int adapterPosition) {
        // Reads the account from the row at this position. The row index must therefore match the
        // adapter position, because no header offset is subtracted.
        SessionHelper.startP2PSession(activity, messages.get(adapterPosition).getYxAccount().toLowerCase());
    }

    /**
     * 长按拖拽和侧滑删除的监听。
     */
    protected com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener createItemMoveListener() {
        // Drag is switched off in initData, so this runs only if long-press drag is turned back
        // on. Items of different view types are never swapped.
        return new com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                // 不同的Item间拖拽，不能排序。
                if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) return false;

                // Item被拖拽时，更新adapter。
                int fromPosition = srcViewHolder.getAdapterPosition() - mRecyclerView.getHeaderItemCount();
                int toPosition = targetViewHolder.getAdapterPosition() - mRecyclerView.getHeaderItemCount();
                // Moves the item in the adapter only. The messages list keeps its order.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;

            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcViewHolder) {

                int adapterPosition = srcViewHolder.getAdapterPosition();
                int swipedPosition = adapterPosition - mRecyclerView.getHeaderItemCount();
            }

        };
    }

    /**
     * Runs on the main thread. Code 2600 reloads both sources, 2601 reloads the chats after 600
     * ms, and 2602 reloads only the notice. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.getCode() == 2600) {
            loadRecentContacts();
            loadNotice();
        } else if (event.getCode() == 2601) {
            // 延迟0.6秒再刷新最近联系人
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRecentContacts();
                }
            }, 600);

        } else if (event.getCode() == 2602) {
            loadNotice();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Balances the register call in initViews. Without it, later events would reload into views
     * that no longer exist and keep the fragment reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消注册eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getLoadingView() {
        return null;
    }
}
