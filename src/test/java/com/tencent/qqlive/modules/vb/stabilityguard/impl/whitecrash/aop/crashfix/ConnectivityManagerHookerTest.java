/*
 * Checks that ConnectivityManagerHooker, with its register hook switched on, makes one platform
 * registration for two app callbacks and passes onAvailable to each. One callback unregisters
 * itself during delivery, and the other must still hear the event. The hook switch and the global
 * config live in static state, so the @After method turns them off again for later tests.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConnectivityManagerHookerTest {

    @After
    public void leaveTheHookOff() {
        // The hooker keeps its switch for the process; without a context it passes calls on.
        StabilityGuardConfig.setEnableNetworkCallbackRegisterHook(false);
        StabilityGuardGlobalConfig.setConfig(null, false);
    }

    @Test
    public void callbackLeavingInOnAvailableStillLetsTheOthersHearIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is set here as well as the switch; as the teardown note says, without a
        // context the hooker would pass calls straight on.
        StabilityGuardGlobalConfig.setConfig(app, false);
        StabilityGuardConfig.setEnableNetworkCallbackRegisterHook(true);
        NetworkRequest request = new NetworkRequest.Builder().build();
        final List<String> heard = new ArrayList<>();
        ConnectivityManagerHooker.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                heard.add("once");
                // Unregistering inside onAvailable changes the hooker's set of callbacks while it
                // is delivering; the test expects the second callback still to be called.
                ConnectivityManagerHooker.unregisterNetworkCallback(this);
            }
        });
        ConnectivityManagerHooker.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                heard.add("stays");
            }
        });

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> registered = shadowOf(cm).getNetworkCallbacks();
        // One registration with the system for two hooked callbacks shows the hooker shares a
        // single platform callback.
        assertEquals(1, registered.size());
        // Calling the one registered callback acts as the system reporting network 1 as available.
        registered.iterator().next().onAvailable(ShadowNetwork.newInstance(1));

        // The list expects registration order and shows the self-removal of the first callback did
        // not skip the second.
        assertEquals(Arrays.asList("once", "stays"), heard);
    }
}
