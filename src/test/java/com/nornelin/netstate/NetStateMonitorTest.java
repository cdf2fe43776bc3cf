package com.nornelin.netstate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A connectivity change reaches each open BaseActivity once, as the type of the active network. */
public class NetStateMonitorTest extends AppTestCase {

    /** A screen on BaseActivity that notes what it hears. */
    public static class Screen extends BaseActivity {
        final List<NetStateMonitor.NetType> heard = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.layout_titlebar;
        }

        @Override
        public void onNetChanged(NetStateMonitor.NetType type) {
            heard.add(type);
            super.onNetChanged(type);
        }
    }

    @Test
    public void connectivityChangesReachOpenScreensAsTheirType() throws Exception {
        freshProcess();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        connect(ConnectivityManager.TYPE_WIFI);
        connect(ConnectivityManager.TYPE_MOBILE);
        connect(ConnectivityManager.TYPE_ETHERNET);
        connect(-1);
        connect(-1); // 类型未变，不再通知
        assertEquals(Arrays.asList(NetStateMonitor.NetType.WIFI, NetStateMonitor.NetType.MOBILE,
                NetStateMonitor.NetType.OTHER, NetStateMonitor.NetType.NONE), screen.heard);

        controller.pause().stop().destroy();
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(4, screen.heard.size());
    }

    /** Sets the active network (-1: none) and sends the broadcast the system sends. */
    private static void connect(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(0);
    }

    /** The monitor is per process; under the host each test has a new Application, so it starts over here. */
    private static void freshProcess() throws Exception {
        Field monitor = NetStateMonitor.class.getDeclaredField("monitor");
        monitor.setAccessible(true);
        monitor.set(null, null);
        Field listeners = NetStateMonitor.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        connect(ConnectivityManager.TYPE_MOBILE);
        NetStateMonitor.init(RuntimeEnvironment.getApplication());
    }
}
