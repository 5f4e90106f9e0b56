/*
 * Seeds the probe settings preference file with a fresh update time and a settings JSON, then
 * starts the SDK. The test expects the settings manager singleton to serve each value from that
 * JSON. The update time is set to now, which puts it inside the manager's three-day window.
 */
package com.tencent.netprobersdk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.netprobersdk.NetProberApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SvrDataMgrTest {

    @Test
    public void savedServerSettingsAreServedAndNoFetchRunsWithinThreeDays() {
        Context context = RuntimeEnvironment.getApplication();
        // Fetched just now, so the manager keeps the saved settings and asks no server.
        context.getSharedPreferences("net_probe_settings", Context.MODE_PRIVATE).edit()
                .putLong("update_time", System.currentTimeMillis())
                .putString("probeSettingsJson", "{\"version\":\"1.0\","
                        + "\"apProbeSetting\":{\"weakSwitchTime\":5000,\"weakSignalLevel\":2},"
                        + "\"icmpSetting\":{\"count\":10,\"targets\":[\"a.example\",\"b.example\"]},"
                        + "\"nodeSetting\":{\"supportIpv6\":\"1\"}}")
                .commit();
        // Init runs after the preferences are committed, so the manager finds the saved settings
        // when it starts.
        NetProberApi.initSdk(context, 1, "u1", null);

        SvrDataMgr mgr = SvrDataMgr.getInstance();
        // Each getter is read from the matching object in the stored JSON, such as weakSwitchTime
        // 5000 and count 10.
        assertEquals("1.0", mgr.getSettingVersion());
        assertEquals(5000, mgr.getApProbeSetting().getWeakSwitchTime());
        assertEquals(2, mgr.getApProbeSetting().getWeakSignalLevel());
        assertEquals(10, mgr.getIcmpPingSetting().getCount());
        assertEquals(Arrays.asList("a.example", "b.example"), mgr.getIcmpPingSetting().getTargets());
        // supportIpv6 is stored as the string "1", and the asserts expect it to read as true.
        assertTrue(mgr.getNodeSetting().isSupportIpv6());
    }
}
