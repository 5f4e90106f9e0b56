package com.tencent.odk.client.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MidManagerTest {
    // 46 lowercase hex digits with "001" at 36..38, the form a type-0 MID must have.
    private static final String MID = "0123456789abcdef0123456789abcdef0123001abcdef01";

    private void store(String value) {
        Context cx = RuntimeEnvironment.getApplication();
        MidReader reader = new PreferenceMidReader(cx);
        // The decoder answers nothing, so the hidden key text is used as it stands.
        PreferenceManager.getDefaultSharedPreferences(cx).edit().putString(reader.getKey(0), value).commit();
    }

    @Test
    public void readsTheStoredMidWhileTheDecoderAnswersNothing() {
        String mid = MID.substring(0, 46);
        store("{\"id\":\"" + mid + "\",\"ra\":3,\"tm\":1700000000000,\"type\":0}");
        MidInfo info = MidManager.getInstance(RuntimeEnvironment.getApplication()).getValidMid(0);
        assertEquals(mid, info.id);
        assertEquals(3, info.ratio);
    }

    @Test
    public void midRules() {
        String mid = MID.substring(0, 46);
        assertEquals(true, DeviceUtils.isValidMid(mid, 0, true));
        // type 0 needs "001" at 36..38; upper-case hex is refused
        assertEquals(false, DeviceUtils.isValidMid(mid.substring(0, 36) + "002" + mid.substring(39), 0, true));
        assertEquals(false, DeviceUtils.isValidMid(mid.toUpperCase(), 1, true));
        assertNull(MidInfo.fromJson("{\"ra\":1}"));
        // nothing is decoded: the stored text comes back as it is
        assertEquals(" c3RyaW5n ", DeviceUtils.decodeBase64Text(" c3RyaW5n "));
    }
}
