/*
 * Keeps a device settings record in sync with a server and tracks the key the server returns. The
 * constructor loads the key state from the settings store. When config requires a confirmed guid,
 * it also registers a command handler that forces a refresh. refreshSettings asks fetchSettings
 * whether an upload is due and, if so, uploadSettings sends the request. On success applySettings
 * stores the key, version and encoded settings. key and ready are volatile because network
 * callbacks and callers read and write them.
 */
package talvarix.internal;

import android.content.Context;
import android.text.TextUtils;

public final class SettingsSync {
    /**
     * applySettings writes KEY_GUID and KEY_GUID_CONFIRMED together, while loadKeyState reads
     * KEY_GUID only when the confirmed entry is empty.
     */
    public static final String KEY_GUID = "key_gd";
    public static final String KEY_GUID_CONFIRMED = "key_gd_c";
    public Context context;
    public NetworkContext configHub;
    public volatile boolean ready = false;
    /**
     * Held without the config's guid suffix; currentKey appends it.
     */
    public volatile String key = "";
    /**
     * In milliseconds; 0 means no check has run in this process, so the first non-forced call
     * skips the 60-minute throttle.
     */
    public volatile long lastCheckTime = 0;
    /**
     * Saved under "key_lst" whenever applySettings accepts a key.
     */
    public int version = 0;

    public interface ResultCallback {
        void onResult(int seq, int errCode, String newKey);
    }

    public static void applySettings(SettingsSync self, String key,
                                     ServiceInfo2 settings) {
        // A null or empty key changes nothing, so an empty response never sets ready.
        if (TextUtils.isEmpty(key)) return;
        self.key = key;
        self.ready = true;
        self.configHub.cacheStore.settings.store.putInt("key_lst", self.version);
        self.configHub.cacheStore.settings.store.putString(KEY_GUID, key);
        self.configHub.cacheStore.settings.store.putString(KEY_GUID_CONFIRMED, key);
        // The settings are stored under KEY_SERVICE_INFO only if serializing and encoding both
        // return non-null; otherwise the previous stored info stays.
        if (settings != null) {
            byte[] data = StructCodec.serialize(settings);
            if (data != null) {
                String encoded = self.configHub.cacheStore.settings.encode(data);
                if (encoded != null) {
                    self.configHub.cacheStore.settings.store.putString(IpCacheStore.KEY_SERVICE_INFO, encoded);
                }
            }
        }
    }

    public static boolean intChanged(int a, int b) {
        return a != b;
    }

    public static boolean longChanged(long a, long b) {
        return a != b;
    }

    /**
     * Treats null and "" alike: ("", null) gives false, ("a", "") gives true, ("a", "b") gives
     * true.
     */
    public static boolean textChanged(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return !TextUtils.isEmpty(b);
        }
        if (TextUtils.isEmpty(b)) {
            return !TextUtils.isEmpty(a);
        }
        return !a.equals(b);
    }

    /**
     * a is the local copy and b the cached copy, and neither may be null. The check stops at the
     * first difference. Text fields go through optionalTextChanged, so a local value that became
     * empty never counts as a change; packageName counts only when local has a value and cached
     * is empty.
     */
    public static boolean settingsChanged(ServiceInfo2 a, ServiceInfo2 b) {
        return optionalTextChanged(a.manufacturer, b.manufacturer)
                || optionalTextChanged(a.account, b.account)
                || optionalTextChanged(a.encodedPackageName, b.encodedPackageName)
                || optionalTextChanged(a.initFlag, b.initFlag)
                || optionalTextChanged(a.upgradeFlag, b.upgradeFlag)
                || optionalTextChanged(a.sdkVersion, b.sdkVersion)
                || intChanged(a.productId, b.productId)
                || optionalTextChanged(a.licenseKey, b.licenseKey)
                || intChanged(a.versionCode, b.versionCode)
                || optionalTextChanged(a.channel, b.channel)
                || intChanged(a.buildType, b.buildType)
                || intChanged(a.platform, b.platform)
                || flagChanged(a.testBuild, b.testBuild)
                || optionalTextChanged(a.guid, b.guid)
                || optionalTextChanged(a.extra, b.extra)
                || intChanged(a.subPlatform, b.subPlatform)
                || optionalTextChanged(a.macAddress, b.macAddress)
                || intChanged(a.sdkInt, b.sdkInt)
                || intChanged(a.languageCode, b.languageCode)
                || (!TextUtils.isEmpty(a.packageName) && TextUtils.isEmpty(b.packageName))
                || optionalTextChanged(a.localeLanguage, b.localeLanguage)
                || optionalTextChanged(a.androidId, b.androidId)
                || intChanged(a.appType, b.appType)
                || optionalTextChanged(a.model, b.model)
                || longChanged(a.uptime, b.uptime)
                || longChanged(a.freeStorage, b.freeStorage)
                || longChanged(a.timeBase, b.timeBase)
                || longChanged(a.filledTime, b.filledTime)
                || optionalTextChanged(a.buildId, b.buildId)
                || optionalTextChanged(a.cpuAbi2, b.cpuAbi2)
                || optionalTextChanged(a.cpuInfo, b.cpuInfo)
                || optionalTextChanged(a.tags, b.tags)
                || intChanged(a.osType, b.osType)
                || optionalTextChanged(a.kernelVersion, b.kernelVersion)
                || optionalTextChanged(a.board, b.board)
                || intChanged(a.startCount, b.startCount)
                || intChanged(a.crashCount, b.crashCount)
                || optionalTextChanged(a.codename, b.codename)
                || optionalTextChanged(a.buildProduct, b.buildProduct)
                || optionalTextChanged(a.fingerprint, b.fingerprint)
                || optionalTextChanged(a.localeRegion, b.localeRegion)
                || optionalTextChanged(a.timezone, b.timezone)
                || optionalTextChanged(a.boardPlatform, b.boardPlatform)
                || optionalTextChanged(a.mediatekPlatform, b.mediatekPlatform)
                || optionalTextChanged(a.hardware, b.hardware)
                || optionalTextChanged(a.lcdDensity, b.lcdDensity)
                || optionalTextChanged(a.bootloader, b.bootloader)
                || optionalTextChanged(a.memInfo, b.memInfo)
                || optionalTextChanged(a.screenSize, b.screenSize)
                || optionalTextChanged(a.productName, b.productName)
                || optionalTextChanged(a.versionRelease, b.versionRelease)
                || optionalTextChanged(a.sdCardState, b.sdCardState)
                || optionalTextChanged(a.batteryInfo, b.batteryInfo)
                || optionalTextChanged(a.sdkFlagOn, b.sdkFlagOn)
                || optionalTextChanged(a.sdkFlagOff, b.sdkFlagOff)
                || optionalTextChanged(a.oaid, b.oaid);
    }

    public static boolean flagChanged(boolean a, boolean b) {
        return a != b;
    }

    /**
     * One-sided: ("", "x") gives false, ("x", "") gives true, ("x", "y") gives true, ("x", "x")
     * gives false.
     */
    public static boolean optionalTextChanged(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return false;
        }
        if (TextUtils.isEmpty(b)) {
            return true;
        }
        return !a.equals(b);
    }

    /**
     * loadKeyState runs first so that currentKey and isDisabled work from the start. When
     * the options require a confirmed guid, a handler for command 15081 forces a refresh with the key the response
     * carries. A null response is ignored, and the handler always returns null.
     */
    public SettingsSync(Context context, NetworkContext engine, int version) {
        this.context = context;
        this.configHub = engine;
        this.version = version;
        loadKeyState();
        if (engine.manager.config.guidRequired) {
            engine.manager.dispatchResult(0L, 15081, new SettingsRequest(), 0,
                    new CodecInterface() {
                    @Override
                    public CodecResult<Long, Integer, JceStruct2> transformStruct(long seq, int mode, JceStruct2 response) {
                        if (response == null) {
                            return null;
                        }
                        SettingsRequest result = (SettingsRequest) response;
                        // Forcing bypasses the throttle, and a non-empty key from the response
                        // also skips the comparison in fetchSettings.
                        refreshSettings(true, result.key);
                        return null;
                    }
                }, false);
        }
    }

    public void refreshSettings(boolean force, final String newKey) {
        // A null result means no upload is due, and nothing is sent.
        ServiceInfo2 current = fetchSettings(force, newKey);
        if (current == null) {
            return;
        }
        uploadSettings(current, newKey);
    }

    public ServiceInfo2 fetchSettings(boolean force, String newKey) {
        // Checked before shouldFetch, so while disabled the throttle timestamps are not advanced.
        if (isDisabled()) {
            return null;
        }
        if (!shouldFetch(force)) {
            return null;
        }
        ServiceInfo2 local = loadSettings(configHub.cacheStore);
        if (local == null) {
            return null;
        }
        // A non-empty new key always leads to an upload, without comparing against the cache.
        if (!TextUtils.isEmpty(newKey)) {
            return local;
        }
        ServiceInfo2 cached = configHub.cacheStore.getCachedServiceInfo();
        // With no cached copy to compare, the local settings are uploaded.
        if (cached == null) {
            return local;
        }
        boolean changed = settingsChanged(local, cached);
        if (!changed) {
            // currentKey() includes the options' guid suffix, so a change in that suffix alone
            // also triggers an upload, provided both keys are non-empty.
            String current = configHub.cacheStore.settings.store.getString(KEY_GUID);
            String expected = currentKey();
            if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(expected)
                    && !current.equals(expected)) {
                changed = true;
            }
        }
        if (!changed) {
            return null;
        }
        return local;
    }

    /**
     * key carries the guid suffix, and oldKey is whatever KEY_GUID holds in the store.
     */
    public UploadRequest buildUploadRequest(ServiceInfo2 info, String newKey) {
        UploadRequest request = new UploadRequest();
        request.info = info;
        request.key = currentKey();
        request.oldKey = configHub.cacheStore.settings.store.getString(KEY_GUID);
        request.newKey = newKey;
        return request;
    }

    public void uploadSettings(final ServiceInfo2 current, String newKey) {
        UploadRequest request = buildUploadRequest(current, newKey);
        // On success the in-memory key, not newKey, is passed to applySettings with the uploaded
        // settings, which become the cached copy for the next comparison.
        configHub.manager.sendRequest(2, request, null, 0, new talvarix.internal.ResultCallback() {
                @Override
                public void onResult(int seq, int result, int path, JceStruct2 response) {
                    if (result == 0 && path == 0) {
                        applySettings(SettingsSync.this, SettingsSync.this.key, current);
                    }
                }
            });
    }

    /**
     * Can only be disabled when the options require a confirmed guid. In that case it stays disabled until a
     * non-empty key is marked ready.
     */
    public boolean isDisabled() {
        if (!configHub.manager.config.guidRequired) {
            return false;
        }
        return isKeyMissing();
    }

    /**
     * Passing force always returns true and stamps both the in-memory and the saved time.
     * Otherwise, checks are throttled by TimeUtil.hasElapsed against lastCheckTime (60 minutes) and
     * against the saved time (720 minutes).
     */
    public boolean shouldFetch(boolean force) {
        // Example: a check at 10:00 sets lastCheckTime; a call at 10:30 returns false; at 11:05 it
        // goes on to the saved time. If no time was saved yet, it saves now and returns false, so
        // the first check only starts the 720-minute clock.
        long now = System.currentTimeMillis();
        if (force) {
            lastCheckTime = now;
            configHub.cacheStore.saveInfoTime(now);
            return true;
        }
        if (lastCheckTime > 0 && !TimeUtil.hasElapsed(now, lastCheckTime, 60)) {
            return false;
        }
        // Updated even when the saved-time check then returns false, so the next attempt waits
        // another 60 minutes.
        lastCheckTime = now;
        long saved = configHub.cacheStore.getInfoTime();
        if (saved <= 0) {
            configHub.cacheStore.saveInfoTime(now);
            return false;
        }
        if (!TimeUtil.hasElapsed(now, saved, 720)) {
            return false;
        }
        configHub.cacheStore.saveInfoTime(now);
        return true;
    }

    /**
     * The store must return a non-null object. Its manufacturer is normalised from null to "".
     */
    public static ServiceInfo2 loadSettings(IpCacheStore store) {
        ServiceInfo2 result = store.getEssentialServiceInfo();
        if (result.manufacturer == null) {
            result.manufacturer = "";
        }
        return result;
    }

    /**
     * When the stored key is empty, it falls back to the stored KEY_GUID but leaves ready false.
     * isKeyMissing() therefore stays true until applySettings succeeds.
     */
    public void loadKeyState() {
        key = configHub.cacheStore.settings.store.getString(KEY_GUID_CONFIRMED);
        if (TextUtils.isEmpty(key)) {
            ready = false;
            String fallback = configHub.cacheStore.settings.store.getString(KEY_GUID);
            key = fallback == null ? "" : fallback;
        } else {
            ready = true;
        }
    }

    public String currentKey() {
        // Example: key "abc" with suffix "_x" gives "abc_x"; an empty key returns "" without the
        // suffix, so isKeyMissing sees it as empty.
        String base = key != null ? key : "";
        if (TextUtils.isEmpty(base)) {
            return base;
        }
        return base + configHub.manager.config.guidSuffix;
    }

    public boolean isKeyMissing() {
        // True when there is no key, or when a key exists but was only taken from the KEY_GUID
        // fallback and has not been confirmed.
        return TextUtils.isEmpty(currentKey()) || !ready;
    }
}
