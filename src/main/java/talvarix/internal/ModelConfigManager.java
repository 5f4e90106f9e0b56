package talvarix.internal;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * The dual-SIM model configuration: the adapter records that the server answers to command 3010
 * (DualSimHelper), kept in the SDK's store {@link ModelConfigKeys#STORE_NAME}, with the fetch
 * times, the intervals the cloud command 6050 sets (ConchPushAdapter: PARAM_1 the fetch interval,
 * PARAM_2 the refresh interval) and the per-adapter daily report times (SharkReporter).
 * <p>
 * A record (BlobStruct) holds one adapter: type = adapter id (the request code that
 * DualSimDataManager queries), seq = model case id, flags = solution id, size = rule id, data = its
 * entries as a CodeIndexLabelMapStruct (key → code, label = value).
 */
public final class ModelConfigManager {
    /** Default fetch interval: one hour. */
    public static final long DEFAULT_FETCH_INTERVAL = 3600000L;
    /** Default refresh interval: one day. */
    public static final long DEFAULT_REFRESH_INTERVAL = 86400000L;

    public static volatile ModelConfigManager instance;
    public static volatile RecordListData adapterInfo;

    public static ModelConfigManager getInstance() {
        if (instance == null) {
            synchronized (ModelConfigManager.class) {
                if (instance == null) {
                    instance = new ModelConfigManager();
                }
            }
        }
        return instance;
    }

    public static KeyValueStore getPrefs() {
        return ServiceLocator.get(ConfigService.class).getConfig(ModelConfigKeys.STORE_NAME);
    }

    /** -1 disables fetching. */
    public static long getFetchInterval() {
        return getPrefs().getLong(ConfigKeys.PARAM_1, DEFAULT_FETCH_INTERVAL);
    }

    public static long getRefreshInterval() {
        return getPrefs().getLong(ConfigKeys.PARAM_2, DEFAULT_REFRESH_INTERVAL);
    }

    public static long getLastFetchTime() {
        return getPrefs().getLong(ModelConfigKeys.LAST_FETCH_TIME, 0L);
    }

    /** When the adapter records were last saved; 0 when none ever were. */
    public static long getLastUpdateTime() {
        return getPrefs().getLong(ModelConfigKeys.LAST_UPDATE_TIME, 0L);
    }

    public static void saveReportTime(int adapterId, long time) {
        getPrefs().putLong(ConfigKeys.REPORT_TIME_PREFIX + adapterId, time);
    }

    public static synchronized void saveAdapterInfo(RecordListData info) {
        byte[] data = StructCodec.serialize(info);
        if (data == null) {
            return;
        }
        KeyValueStore prefs = getPrefs();
        prefs.putString(ModelConfigKeys.ADAPTER_INFO, CryptoUtils.encodeToString(data));
        prefs.putLong(ModelConfigKeys.LAST_UPDATE_TIME, System.currentTimeMillis());
        adapterInfo = info;
    }

    /** The saved adapter records, read from the store once; null when none were saved. */
    public static synchronized RecordListData getAdapterInfo() {
        if (adapterInfo == null) {
            String text = getPrefs().getString(ModelConfigKeys.ADAPTER_INFO);
            if (text != null && text.length() > 0) {
                try {
                    adapterInfo = StructCodec.parseFrom(Base64.decode(text, Base64.NO_WRAP), new RecordListData());
                } catch (IllegalArgumentException e) {
                    adapterInfo = null;
                }
            }
        }
        return adapterInfo;
    }

    /** The configuration of one adapter id, or null when no saved record holds it. */
    public static ConfigSnapshot getSnapshot(int adapterId) {
        RecordListData info = getAdapterInfo();
        if (info == null || info.records == null) {
            return null;
        }
        for (BlobStruct record : info.records) {
            if (record == null || record.type != adapterId) {
                continue;
            }
            Map<String, ConfigSnapshot.Entry> entries = new HashMap<>();
            if (record.data != null && record.data.length > 0) {
                CodeIndexLabelMapStruct map = StructCodec.parseFrom(record.data, new CodeIndexLabelMapStruct());
                if (map == null) {
                    return null;
                }
                if (map.items != null) {
                    for (Map.Entry<String, CodeIndexLabelStruct> item : map.items.entrySet()) {
                        CodeIndexLabelStruct value = item.getValue();
                        entries.put(item.getKey(), value == null ? null : new ConfigSnapshot.Entry(value.code, value.label));
                    }
                }
            }
            return new ConfigSnapshot(record.type, record.seq, record.flags, record.size, entries);
        }
        return null;
    }
}
