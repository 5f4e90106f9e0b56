/*
 * Checks that a connectivity broadcast reaches registered listeners and makes QAdNetworkUtils see
 * the current network state. The test flips the shadow ConnectivityManager from disconnected to
 * connected Wi-Fi and sends the same broadcast again. A plain Application is configured, so no app
 * startup code runs before the test.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tencent.qqlive.qadutils.thread.QAdInjectThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QAdNetworkMonitorTest {

    @Test
    public void connectivityBroadcastRefreshesStateAndReachesListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // Any work the monitor hands to the IO executor runs on the calling thread, so state is
        // already updated once the looper has been idled.
        QAdInjectThreadManager.getInstance().setIoExecutor(Runnable::run);
        QAdNetworkConfig.init(app, true);
        AtomicReference<Intent> received = new AtomicReference<>();
        QAdNetworkMonitor.getInstance().registerReceiverListener((context, intent) -> received.set(intent));

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Disconnected Wi-Fi: type TYPE_WIFI, subtype 0, available true, state DISCONNECTED.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, manager.getActiveNetworkInfo());
        app.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so idling it delivers the broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, received.get().getAction());
        assertFalse(QAdNetworkUtils.isNetworkConnected());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The resent intent's extra still holds the earlier disconnected info, so a connected
        // result shows the state is read from the manager, not from the extra.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(QAdNetworkUtils.isNetworkConnected());
    }
}
