/*
 * Fakes a connected Wi-Fi network in the shadow ConnectivityManager and checks that the net-state
 * service from RAFT reports Wi-Fi. The test then calls every network callback registered with the
 * shadow by hand, in place of the system: first available, then lost. After that, a registered
 * listener's last event and the service's own state must both be NET_TYPE_DISCONNECTED.
 */
package com.tencent.qqlive.modules.vb.netstate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;
import com.tencent.qqlive.modules.vb.netstate.export.NetType;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the service registers its network callback once, when it starts, and a
// service that another test started holds that test's ConnectivityManager
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.tencent.qqlive.modules.vb.netstate")
public class VBNetStateServiceTest {

    @Test
    public void theServiceReadsWifiAndTellsListenersWhenTheNetworkIsLost() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi info is set before the service is fetched and first asked for its state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Network wifi = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are bound to the same Network object that the callbacks receive below.
        shadowOf(cm).setNetworkCapabilities(wifi, caps);

        IVBNetStateService service = RAFT.get(IVBNetStateService.class);
        assertEquals(NetType.NET_TYPE_WIFI, service.getActiveNetTypeState().getNetType());

        List<Integer> heard = new ArrayList<>();
        IVBNetStateListener listener = new IVBNetStateListener() {
            public void onNetStateChange(int netType, boolean validated, boolean networkSwitch) { heard.add(netType); }
            public void onActiveSimStateChanged(int simState) { }
            public void onActiveSimChanged() { }
        };
        service.registerNetStateListener(listener);
        // the service registered its network callback with the system when it started
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(wifi);
        // The active info is cleared before onLost, so whatever the service reads during that
        // callback already shows no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onLost(wifi);

        // The list may also hold earlier events, such as one from onAvailable, so only its last
        // entry is checked.
        assertFalse(heard.isEmpty());
        assertEquals(NetType.NET_TYPE_DISCONNECTED, (int) heard.get(heard.size() - 1));
        assertEquals(NetType.NET_TYPE_DISCONNECTED, service.getActiveNetTypeState().getNetType());
    }
}
