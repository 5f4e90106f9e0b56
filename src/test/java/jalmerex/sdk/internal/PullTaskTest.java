/*
 * Runs PullTask against a network double that records each pulled command id. The first run pulls
 * every command in CLOUD_CONFIG_CMDS, starting with 6032. A second run pulls nothing more, and
 * CloudConfigManager.pull(true) pulls the whole list again.
 */
package jalmerex.sdk.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import talvarix.internal.BaseHandler;
import talvarix.internal.ConfigService;
import talvarix.internal.KeyValueStore;
import talvarix.internal.LazyValue;
import talvarix.internal.OrderEventPublisher;
import talvarix.internal.PrefsWrapper;
import talvarix.internal.SdkEnv;
import talvarix.internal.ServiceLocator;
import talvarix.internal.SharkNetworkApi;

/** Own JVM: the carrier SDK keeps its context and services in process-wide singletons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PullTaskTest {

    @Test
    public void pullTaskPullsTheCloudConfigCommandsOnceUnlessForced() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK reads its context and debug mode from these static settings, so they must be set
        // before any task runs.
        SdkEnv.appContext = app;
        SdkEnv.setDebugMode(true);
        final List<Integer> pulled = new ArrayList<>();
        // Only pullConch is recorded; the push and report methods are left empty so they do
        // nothing.
        ServiceLocator.register(SharkNetworkApi.class, new LazyValue<SharkNetworkApi>() {
            @Override
            public SharkNetworkApi create() {
                return new SharkNetworkApi() {
                    @Override
                    public void pullConch(int cmdId) {
                        pulled.add(cmdId);
                    }

                    @Override
                    public void removePushListener(int cmdId, BaseHandler handler) {
                    }

                    @Override
                    public void registerPushListener(List<Integer> cmdIds, BaseHandler handler) {
                    }

                    @Override
                    public void reportConch(long taskId, long seqNo, int cmdId, int step, int result, int errorCode) {
                    }
                };
            }
        });
        // The same preference-backed config service as in the JS API tests, with stores opened by
        // name on the test application.
        ServiceLocator.register(ConfigService.class, new LazyValue<ConfigService>() {
            @Override
            public ConfigService create() {
                return new ConfigService() {
                    @Override
                    public KeyValueStore getDefaultConfig() {
                        return new PrefsWrapper(app, "kc_default");
                    }

                    @Override
                    public KeyValueStore getConfig(String name) {
                        return new PrefsWrapper(app, name);
                    }
                };
            }
        });

        // run() is called directly on the test thread, so the pulls are recorded by the time it
        // returns.
        new PullTask(KcCore.getInstance()).run();
        assertEquals(OrderEventPublisher.CLOUD_CONFIG_CMDS.length, pulled.size());
        assertEquals(6032, (int) pulled.get(0));

        // A second unforced run adds no pulls, so the count stays at one round.
        new PullTask(KcCore.getInstance()).run();
        assertEquals(OrderEventPublisher.CLOUD_CONFIG_CMDS.length, pulled.size());
        // Passing true forces the pull, so every command is requested again and the total doubles.
        CloudConfigManager.getInstance().pull(true);
        assertEquals(2 * OrderEventPublisher.CLOUD_CONFIG_CMDS.length, pulled.size());
    }
}
