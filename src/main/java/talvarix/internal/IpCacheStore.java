package talvarix.internal;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The outlet of one shark instance: the device description and auth token (from the subclass),
 * the server key lists, and a settings store that also keeps the IP lists the server pushes,
 * each under its key as "expireTime;ip1,ip2".
 */
public abstract class IpCacheStore {
    public static final String KEY_INFO_TIME = "key_s_i_t";
    public static final String KEY_SERVICE_INFO = "key_g_i";

    public final String name;
    public final KeyStore keyStore;
    public final Settings settings;
    public final Map<String, DnsCacheEntry> entries = new HashMap<>();
    public ServiceInfo2 essentialInfo;

    public IpCacheStore(String name, KeyStore keyStore) {
        this.name = name;
        this.keyStore = keyStore;
        this.settings = new Settings(new PrefsWrapper(AppHolder.appContext, name));
    }

    public abstract ServiceInfo2 createDeviceInfo();

    public abstract String getAuthToken();

    public final KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * The entry under key, from memory or else from the store; null when none was put.
     */
    public final DnsCacheEntry getEntry(String key) {
        synchronized (entries) {
            DnsCacheEntry entry = entries.get(key);
            if (entry != null) {
                return entry;
            }
            String stored = settings.store.getString(key);
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            int separator = stored.indexOf(';');
            try {
                long expireTime = Long.parseLong(separator < 0 ? stored : stored.substring(0, separator));
                String ips = separator < 0 ? "" : stored.substring(separator + 1);
                entry = new DnsCacheEntry(expireTime,
                        TextUtils.isEmpty(ips) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ips.split(","))));
            } catch (NumberFormatException e) {
                return null;
            }
            entries.put(key, entry);
            return entry;
        }
    }

    public final void putEntry(String key, long expireTime, List<String> ips) {
        DnsCacheEntry entry = new DnsCacheEntry(expireTime, ips);
        synchronized (entries) {
            entries.put(key, entry);
        }
        settings.store.putString(key, expireTime + ";" + (ips == null ? "" : TextUtils.join(",", ips)));
    }

    /**
     * The device description, made once per instance.
     */
    public final synchronized ServiceInfo2 getEssentialServiceInfo() {
        if (essentialInfo == null) {
            essentialInfo = createDeviceInfo();
        }
        return essentialInfo;
    }

    /**
     * The description last accepted by the server, or null when none is stored.
     */
    public final ServiceInfo2 getCachedServiceInfo() {
        byte[] data = settings.decode(settings.store.getString(KEY_SERVICE_INFO));
        if (data == null) {
            return null;
        }
        return StructCodec.parseFrom(data, new ServiceInfo2());
    }

    public final void saveInfoTime(long time) {
        settings.store.putLong(KEY_INFO_TIME, time);
    }

    public final long getInfoTime() {
        return settings.store.getLongValue(KEY_INFO_TIME);
    }

    /**
     * The instance's preferences and the text form in which byte values are kept there.
     */
    public static final class Settings {
        public final KeyValueStore store;

        public Settings(KeyValueStore store) {
            this.store = store;
        }

        public final String encode(byte[] data) {
            return CryptoUtils.encodeToString(data);
        }

        public final byte[] decode(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            try {
                return Base64.decode(text, Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
