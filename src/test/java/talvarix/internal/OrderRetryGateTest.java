/*
 * Checks that OrderRetryGate reads a slot's last time from the default cloud config held by the
 * ConfigService. Slot 0's time is stored as now, so that slot's cache counts as fresh. Slot 1 has
 * no stored time and counts as expired.
 */
package talvarix.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OrderRetryGateTest {

    @Test
    public void slotTimeStoredInTheCloudConfigIsReadBack() {
        SdkEnv.init(RuntimeEnvironment.getApplication(), true);
        SdkEnv.setDebugMode(true);
        // As KcServiceInitializer registers it (LocalSessionFactory).
        ServiceLocator.register(ConfigService.class, new LazyValue<ConfigService>() {
            @Override
            public ConfigService create() {
                return new LocalSession();
            }
        });
        // Stores the current time under the key the gate reads for slot 0; nothing is stored for
        // slot 1.
        ServiceLocator.get(ConfigService.class).getDefaultConfig().putLong("sp_c_lpt0", System.currentTimeMillis());

        assertFalse(OrderRetryGate.isSlotCacheExpired(0));
        assertTrue(OrderRetryGate.isSlotCacheExpired(1));
    }
}
