/*
 * Tracks the device's connection type and pushes a NetStateEvent to registered
 * NetworkStateListener objects when that type changes. init must run before anything is delivered:
 * it records the current type and registers one receiver on the application context for
 * connectivity broadcasts. onReceive works out the type again with getNetType, compares it with
 * the static last-known value, and calls a snapshot of the listener list. register and unregister
 * may be called at any time, and a listener is never added twice.
 */
package com.nornelin.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornelin.callback.NetworkStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听：接收系统网络变化广播，网络类型改变时通知已注册的界面
 */
public class NetStateMonitor extends BroadcastReceiver {

    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }

    /**
     * 网络变化事件
     */
    public static class NetStateEvent {
        private final NetType netType;

        public NetStateEvent(NetType netType) {
            this.netType = netType;
        }

        public NetType getNetType() {
            return netType;
        }
    }

    /**
     * Guarded by the class lock; onReceive iterates over a copy, so a listener may unregister
     * itself during its callback without a ConcurrentModificationException.
     */
    private static final List<NetworkStateListener> listeners = new ArrayList<>();
    private static NetStateMonitor monitor;
    private static NetType netType = NetType.NONE;

    /**
     * 开始监听（Application 启动时调用一次）
     */
    public static synchronized void init(Context context) {
        if (monitor != null) {
            return;
        }
        // The application context outlives activities, so the receiver is not tied to any one
        // screen.
        Context app = context.getApplicationContext();
        // Captured before registering so that a first broadcast reporting the same state is
        // dropped by onReceive.
        netType = getNetType(app);
        monitor = new NetStateMonitor();
        app.registerReceiver(monitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void register(NetworkStateListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry and it is
        // notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregister(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * 当前活动网络的类型
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager, no active network, or a network that is not yet connected all count as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            // Any other transport, for example ethernet, maps to OTHER.
            default:
                return NetType.OTHER;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetType type = getNetType(context);
        // 粘性广播注册时也会收到一次，类型未变则不通知
        if (type == netType) {
            return;
        }
        // Example: the last type was WIFI and the broadcast finds MOBILE, so the stored value
        // becomes MOBILE and each listener gets one event carrying MOBILE.
        netType = type;
        NetStateEvent event = new NetStateEvent(type);
        List<NetworkStateListener> copy;
        synchronized (NetStateMonitor.class) {
            copy = new ArrayList<>(listeners);
        }
        // Callbacks run outside the lock, on the main thread, because the receiver was registered
        // without a Handler; a slow listener delays the ones after it but does not block register.
        for (NetworkStateListener listener : copy) {
            listener.onNetworkStateChanged(event);
        }
    }
}
