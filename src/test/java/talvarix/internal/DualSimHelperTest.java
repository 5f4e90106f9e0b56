/*
 * Checks that adapter records received from the server are saved to the model preferences, read
 * back as per-adapter bundles that answer dual-SIM queries, and fetched from the server only as
 * often as the cloud interval allows. setUp registers the config service, the IPC client and the
 * task dispatcher with ServiceLocator. It then clears the stored preferences and resets the two
 * static caches adapterInfo and fetched, so that neither test sees records or fetch state left by
 * the other.
 */
package talvarix.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DualSimHelperTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEnv.init(app, true);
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
        ServiceLocator.register(TaskDispatcher.class, new LazyValue<TaskDispatcher>() {
            @Override
            public TaskDispatcher create() {
                return ThreadPoolManager.getInstance();
            }
        });
        ((PrefsWrapper) ModelConfigManager.getPrefs()).getPrefs().edit().clear().commit();
        // Without these resets, the in-memory copy and the fetched flag from an earlier test would
        // answer instead of what this test stores.
        ModelConfigManager.adapterInfo = null;
        DualSimHelper.fetched = false;
    }

    /**
     * The code sets the type of the value and the label holds its text form.
     */
    private static CodeIndexLabelStruct entry(int code, String value) {
        CodeIndexLabelStruct entry = new CodeIndexLabelStruct();
        entry.code = code;
        entry.label = value;
        return entry;
    }

    /** The server's adapter records: one adapter (request code 1001) with a boolean and an int list. */
    private static RecordListData records() {
        CodeIndexLabelMapStruct entries = new CodeIndexLabelMapStruct();
        entries.items = new HashMap<>();
        // Each map key becomes a bundle key, and each label is parsed according to its code: the
        // assertions below read "true" as a boolean and "0||1" as the array {0, 1}.
        entries.items.put("dual", entry(2102275, "true"));
        entries.items.put("slots", entry(2102274, "0||1"));
        BlobStruct record = new BlobStruct();
        // The type is the adapter id that a query asks for; the assertions read seq back as
        // model_case_id and size as rule_id.
        record.type = 1001;
        record.seq = 3022;
        record.flags = 7;
        record.size = 9;
        // The entries are stored as serialized bytes inside the record and decoded when a query
        // reads them.
        record.data = StructCodec.serialize(entries);
        RecordListData data = new RecordListData();
        data.records = new ArrayList<>();
        data.records.add(record);
        return data;
    }

    @Test
    public void savedAdapterRecordsAnswerTheDualSimQueries() {
        ModelConfigManager.saveAdapterInfo(records());
        // Dropping the in-memory copy after the save forces the query to read the stored form back
        // from the preferences.
        ModelConfigManager.adapterInfo = null;

        Bundle bundle = new DualSimDataManager().querySimData(1001, true);
        assertEquals(1001, bundle.getInt("adapter_id"));
        assertEquals(3022, bundle.getInt("model_case_id"));
        assertEquals(9, bundle.getInt("rule_id"));
        assertTrue(bundle.getBoolean("dual"));
        assertArrayEquals(new int[]{0, 1}, bundle.getIntArray("slots"));
        // An adapter id with no record gives null rather than an empty bundle.
        assertNull(new DualSimDataManager().querySimData(1002, true));

        // A fetch that is not due answers nothing new, but the saved records make the device adapted.
        ModelConfigManager.getPrefs().putLong(ModelConfigKeys.LAST_FETCH_TIME, System.currentTimeMillis());
        AdapterHelper.getInstance().refresh();
        assertFalse(DualSimHelper.checkDualSim());
        // The fetched flag is set by the check even though nothing new came from the server.
        assertTrue(DualSimHelper.fetched);
    }

    @Test
    public void theFetchKeepsToTheCloudInterval() {
        // Cloud command 6050 sets the interval; -1 turns fetching off.
        ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_1, -1L);
        // With the interval at -1 no fetch happens, and the last fetch time is never written, so
        // it reads 0.
        assertNull(DualSimHelper.fetchAdapterInfo());
        assertEquals(0L, ModelConfigManager.getLastFetchTime());
        // A fetch within the interval of the last one is skipped; the refresher then still fetches
        // when nothing was ever saved.
        ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_1, 3600000L);
        // The last fetch was 60,000 ms ago, less than the 3,600,000 ms interval, so the fetch
        // below is skipped.
        ModelConfigManager.getPrefs().putLong(ModelConfigKeys.LAST_FETCH_TIME, System.currentTimeMillis() - 60000L);
        assertNull(DualSimHelper.fetchAdapterInfo());
        // refetchIfNeeded returns true while nothing is saved, and false once records exist.
        assertTrue(PhoneAdapterRefresher.refetchIfNeeded(true));
        ModelConfigManager.saveAdapterInfo(records());
        assertFalse(PhoneAdapterRefresher.refetchIfNeeded(true));
    }
}
