/*
 * Checks that service 2 from a ServiceRegistry stores a value on a write call and returns it on a
 * read call, once SdkEnv holds the app context and debug mode is on. Both calls use the same
 * bundle layout, so the read finds what the write stored.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ServiceRegistryTest {

    /**
     * Both calls address one stored entry, "flag" under "carrier_test", so the read finds the
     * write. act_type chooses the operation: 1 writes sp_data, 2 reads it back into the output
     * bundle under the key "flag".
     */
    private static Bundle spCall(int actType, int spType, boolean data) {
        Bundle b = new Bundle();
        b.putInt("act_type", actType);
        b.putString("sp_name", "carrier_test");
        b.putString("sp_key", "flag");
        b.putInt("sp_type", spType);
        b.putBoolean("sp_data", data);
        return b;
    }

    @Test
    public void settingWrittenThroughServiceTwoIsReadBack() {
        // No licence on this machine: init refuses, but keeps the app context as the service does.
        assertFalse(SdkEnv.init(RuntimeEnvironment.getApplication(), true));
        SdkEnv.setDebugMode(true);

        EventReporter registry = new ServiceRegistry(null);
        IpcCallHandler sp = registry.getService(2);
        assertEquals(0, sp.handleCall(0x10000001, spCall(1, 5, true), new Bundle()));
        Bundle out = new Bundle();
        assertEquals(0, sp.handleCall(0x10000001, spCall(2, 5, false), out));
        assertTrue(out.getBoolean("flag"));
        // The same read sent with call code 1 instead of 0x10000001 returns 5 rather than 0.
        assertEquals(5, sp.handleCall(1, spCall(2, 5, false), new Bundle()));
    }
}
