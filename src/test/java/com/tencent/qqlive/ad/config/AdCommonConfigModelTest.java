/*
 * Checks that buildConfig prefers values stored in SpStorage over its built-in ones. It does so
 * for the report server URL and for the landing page preload material valid time.
 */
package com.tencent.qqlive.ad.config;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.storage.SpStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCommonConfigModelTest {

    @Test
    public void buildConfig_storedServerUrlWinsOverDefault() {
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        // The load callback does nothing, since only buildConfig's result is read.
        AdCommonConfigModel model = new AdCommonConfigModel((errCode, isCache, bundle) -> { });
        // The key is removed first so the default URL is the expected one, whatever an earlier
        // test stored.
        SpStorage.remove("dp3ServerUrl");
        model.buildConfig();
        assertEquals("http://report.example/stdlog", model.getServerInfoConfig().imageUrl);

        // A stored dp3ServerUrl replaces the default on the next buildConfig.
        SpStorage.putString("dp3ServerUrl", "http://dp3.test/stdlog");
        model.buildConfig();
        assertEquals("http://dp3.test/stdlog", model.getServerInfoConfig().imageUrl);
    }

    @Test
    public void buildConfig_readsTheStoredPreloadMaterialValidTime() {
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        AdCommonConfigModel model = new AdCommonConfigModel((errCode, isCache, bundle) -> { });
        // stored as a long, as storeToCache does
        SpStorage.putLong("landingPagePreloadMaterialValidTime", 3600);
        model.buildConfig();
        assertEquals(3600, model.getWvpConfig().duration);
    }
}
