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
public class SimInfoFetcherTest {
    private ConnectivityManager connectivity;
    private KeyValueStore storage;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
        // The services the fetch reads, as the SDK's service start registers them.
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
        ServiceLocator.register(DataAdapterService.class, new LazyValue<DataAdapterService>() {
            @Override
            public DataAdapterService create() {
                return new UploadService();
            }
        });
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        storage = ResultStore.getStorage();
        // Nothing cached yet (the store outlives a test: it is kept by name).
        ((PrefsWrapper) storage).getPrefs().edit().clear().commit();
    }

    @Test
    public void withNoSimAndNothingCachedTheFetchStopsBeforeTheServer() {
        // No SIM: the built-in adapter is no dual-SIM one, so the fetch goes on without an IMSI and
        // refuses to block the main thread with the server request.
        assertEquals(-20016, new SimInfoFetcher().fetch().code);
        // Without a network it stops before that.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-20009, new SimInfoFetcher().fetch().code);
    }

    @Test
    public void aNumberFetchedWithoutImsiIsAnsweredFromTheCacheForHalfAnHour() {
        storage.putInt(PrefKeys.LAST_RESULT_CODE, 0);
        storage.putString(PrefKeys.LAST_PHONE_NUMBER, "13800000000");
        storage.putLong(PrefKeys.LAST_FETCH_TIME, System.currentTimeMillis() - 60000L);
        PhoneResponse cached = new SimInfoFetcher().fetch();
        assertEquals(0, cached.code);
        assertEquals("13800000000", cached.phone);

        storage.putLong(PrefKeys.LAST_FETCH_TIME, System.currentTimeMillis() - 1801000L);
        assertEquals(-20016, new SimInfoFetcher().fetch().code);
    }
}
