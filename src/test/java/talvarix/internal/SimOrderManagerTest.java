/*
 * Checks the error codes SimOrderManager's two order checks return when the device is not on
 * mobile data. setUp initialises SdkEnv and registers the config service and IPC client the checks
 * look up. network() then sets the active connection through Robolectric's shadow
 * ConnectivityManager. The Wi-Fi case is checked first and the no-network case last, and each
 * check builds a fresh request.
 */
package talvarix.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SimOrderManagerTest {
    /**
     * Kept so each test can replace or clear the active network through its shadow.
     */
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The boolean result is not checked.
        SdkEnv.init(app, true);
        // The config service and the IPC client, as the SDK's service start registers them.
        ServiceLocator.register(ConfigService.class, new LazyValue<ConfigService>() {
            @Override
            public ConfigService create() {
                return new LocalSession();
            }
        });
        ServiceLocator.register(IpcClient2.class, new LazyValue<IpcClient2>() {
            @Override
            public IpcClient2 create() {
                return new IpcClient();
            }
        });
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Installs a connected, available active network of the given type with subtype 0.
     */
    private void network(int type) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The request takes null as its first argument and the licence code, key and app id that
     * SdkEnv holds after init.
     */
    private static SimOrderManager.OrderRequest request() {
        return new SimOrderManager.OrderRequest(null, SdkEnv.licenceCode, SdkEnv.licenceKey, SdkEnv.appId);
    }

    @Test
    public void anOrderCheckOffTheMobileNetworkAnswersItsFallbackCodes() {
        // The reporting check refuses a Wi-Fi connection up front.
        network(ConnectivityManager.TYPE_WIFI);
        // -10001 comes from the reporting check before any server request.
        assertEquals(-10001, SimOrderManager.checkOrderAndReport(request()).errorCode);
        // The plain check goes on, but never blocks the main thread with the server request.
        assertEquals(-20016, SimOrderManager.checkOrder(request()).errorCode);
        // Without any network it stops before that.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the plain check gives -10001, the same code the reporting check
        // gave for Wi-Fi.
        assertEquals(-10001, SimOrderManager.checkOrder(request()).errorCode);
    }
}
