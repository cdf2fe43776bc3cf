/*
 * Callback for NetStateMonitor state change events and for retry requests.
 */
package com.nornelin.callback;

import com.nornelin.netstate.NetStateMonitor;

/**
 * Description：网络状态监听接口
 */
public interface NetworkStateListener {

	void onNetworkStateChanged(NetStateMonitor.NetStateEvent event);

	/**
	 * 网络重新连接
	 */
	void onRetry();

}
