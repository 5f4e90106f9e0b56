/*
 * A map-backed KvConfig lets ConfigKeys.userAuthorization be written and read back. The MAC read
 * is empty before authorization and equals the interface's hardware address after it, and the
 * backend is reset at the end.
 */
package com.tencent.videolite.android.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.kv.KvConfig;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.kv.NoOpKvBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AopHelperMacTest {

    @Test
    public void macAddressIsReadOnlyOnceTheUserAuthorizedIt() throws Exception {
        // Only boolean puts and gets go to this map; all other calls fall to NoOpKvBackend.
        final Map<String, Boolean> bools = new HashMap<>();
        KvConfig.init(new NoOpKvBackend() {
            @Override
            public void putBool(String key, boolean value) {
                bools.put(key, value);
            }

            @Override
            public boolean getBool(String key, boolean defValue) {
                // Unset keys return the caller's default, so the flag reads as its default until
                // it is set.
                return bools.containsKey(key) ? bools.get(key) : defValue;
            }
        }, null, null);
        // The first interface the JVM lists is the one read.
        NetworkInterface ni = NetworkInterface.getNetworkInterfaces().nextElement();

        assertEquals(0, AopHelper.getMacAddress(ni).length);
        ConfigKeys.userAuthorization.setValue(true);
        assertArrayEquals(ni.getHardwareAddress(), AopHelper.getMacAddress(ni));
        // Replaces the map-backed store, so the authorization flag set here is not read by later
        // tests.
        KvStore.setBackend(new NoOpKvBackend());
    }
}
