/*
 * Calls AppTrack's track entry point for a returning user with no scheme parameters. It checks the
 * JSON string passed to the callback: code -1 and default attribution data. The callback result is
 * read right after the call, so the test relies on it running before track returns.
 */
package com.tencent.track;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppTrackTest {

    @Test
    public void returningUserWithoutSchemeParamsGetsDefaultAttributionWithoutRequest() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        AppTrack.Companion.track("app", false, "gpu", "", data -> {
            result.set(data);
            return null;
        });

        JSONObject json = new JSONObject(result.get());
        // -1 is the code given for the default result here.
        assertEquals(-1, json.getInt("code"));
        JSONObject data = json.getJSONObject("data");
        // newApp and inviteOpen come back as the string "0", and transferData is empty.
        assertEquals("0", data.getString("newApp"));
        assertEquals("0", data.getString("inviteOpen"));
        assertEquals("", data.getString("transferData"));
    }
}
