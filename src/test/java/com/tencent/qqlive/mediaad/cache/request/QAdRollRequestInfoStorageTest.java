/*
 * Checks that roll request info written by saveRollRequestInfo is what resetAdRollRequestInfo
 * brings back. A vid recorded after the last save is lost, and a video type never recorded yields
 * null rather than an empty list.
 */
package com.tencent.qqlive.mediaad.cache.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdRollRequestInfoStorageTest {

    @Test
    public void savedWatchedVidSurvivesReloadButUnsavedOneDoesNot() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        QAdRollRequestInfoStorage storage = QAdRollRequestInfoStorage.getInstance();

        storage.saveIdWithVideoType("vid_a", "VID");
        storage.saveRollRequestInfo();
        // Recorded after the save, so it is held only in memory; the reset below drops it.
        storage.saveIdWithVideoType("vid_b", "VID");

        storage.resetAdRollRequestInfo();
        assertEquals(Collections.singletonList("vid_a"), storage.getValidWatchId("VID"));
        assertNull(storage.getValidWatchId("PID"));
    }
}
