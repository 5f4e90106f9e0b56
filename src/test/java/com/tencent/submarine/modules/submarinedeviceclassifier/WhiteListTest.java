/*
 * Checks that WhiteList.getRank looks up the device's entry in the JSON set by setWhiteList and
 * maps its value to a Rank by exact, case-sensitive name, with anything else giving UNKNOWN.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote whitelist names this device's rank. */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {

    @Test
    public void rankThatIsNoRankNameCountsAsUnknown() throws Exception {
        // The key is Build.BRAND and Build.MODEL joined by one space.
        String device = Build.BRAND + " " + Build.MODEL;
        WhiteList.setWhiteList(new JSONObject().put(device, "HIGH"));
        assertEquals(Rank.HIGH, WhiteList.getRank());
        WhiteList.setWhiteList(new JSONObject().put(device, "high"));
        assertEquals(Rank.UNKNOWN, WhiteList.getRank());
    }
}
