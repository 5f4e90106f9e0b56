/*
 * Keeps config items and control info in memory and in two persistent stores. The control-info
 * store holds the encoded control data and the data version, and the data-info store holds one
 * encoded item per config key. On startup, fetchStorageData decodes every stored item, deletes
 * entries that cannot be decoded, and diffs the result against the memory map. After a network
 * response, handleResponseData diffs the response against memory and writes the changes through
 * putData and removeData. Change events all pass through onConfigInfoChanged, which skips keys the
 * component context marks as fixed after a hit.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TabConfigDataStorage extends TabDataStorage<TabConfigComponentSetting,
        TabDependInjector,
        TabConfigComponentContext,
        TabConfigEventType,
        TabConfigEventManager,
        TabConfigDataType,
        String,
        TabConfigInfo,
        TabConfigControlInfo> {

    private static final String TAG = "TabConfigDataStorage";
    /**
     * These prefixes are returned to the base class as the file-name prefixes of the two stores.
     */
    private static final String CONFIG_STORAGE_FILE_NAME_PREFIX_CONTROL_INFO = "tab_sdk_core_config_control_info";
    private static final String CONFIG_STORAGE_FILE_NAME_PREFIX_DATA_INFO = "tab_sdk_core_config_data_info";
    /**
     * Key in the control-info store under which the data version is kept. A missing value reads as
     * 0.
     */
    private static final String CONFIG_STORAGE_DATA_VERSION_KEY = "data_version";
    private static final long CONFIG_STORAGE_DATA_VERSION_VALUE_DEFAULT = 0L;
    private static final String CONFIG_STORAGE_CONTROL_DATA_KEY = "control_data";
    /**
     * The null defaults make a missing entry read back as null, which the callers test for.
     */
    private static final byte[] CONFIG_STORAGE_CONTROL_DATA_VALUE_DEFAULT = null;
    private static final byte[] CONFIG_STORAGE_DATA_VALUE_DEFAULT = null;
    /**
     * Per-key default values from the setting, read once at construction. May be null, and then
     * every default is null.
     */
    @Nullable
    private final Map<String, Object> mDefaultConfigValues;

    public TabConfigDataStorage(@NonNull TabConfigComponentSetting setting,
                                @NonNull TabDependInjector injector,
                                @NonNull TabConfigComponentContext componentContext) {
        super(setting, injector, componentContext);
        mDefaultConfigValues = setting.getDefaultConfigValues();
    }

    @NonNull
    @Override
    public Class<TabConfigDataType> getDataTypeClass() {
        return TabConfigDataType.class;
    }

    @NonNull
    @Override
    public TabConfigControlInfo createDefaultControlInfo() {
        return new TabConfigControlInfo();
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @NonNull
    @Override
    public String getControlInfoStorageFileNamePrefix() {
        return CONFIG_STORAGE_FILE_NAME_PREFIX_CONTROL_INFO;
    }

    @NonNull
    @Override
    public String getDataInfoStorageFileNamePrefix() {
        return CONFIG_STORAGE_FILE_NAME_PREFIX_DATA_INFO;
    }

    /**
     * Returns null for an empty key, when no defaults map was given, or when the key has no
     * default.
     */
    private Object getDefaultConfigValue(String configKey) {
        if (!isDataKeyValid(configKey)) {
            return null;
        }
        return mDefaultConfigValues != null ? mDefaultConfigValues.get(configKey) : null;
    }

    /**
     * Always returns a new, non-null map. Entries that fail to decode, or that decode to an empty
     * key, are deleted from storage so they are not retried next time. Missing bytes are only
     * skipped. The map is keyed by the decoded item's own key, while the default value is looked
     * up by the storage key.
     */
    @NonNull
    private ConcurrentHashMap<String, TabConfigInfo> loadStorageData() {
        ConcurrentHashMap<String, TabConfigInfo> newDataMap = new ConcurrentHashMap<>();
        String[] storageAllKeys = getStorageAllKeys(mDataInfoStorageImpl);
        if (storageAllKeys == null || storageAllKeys.length <= 0) {
            logI("loadStorageData-----return by storageAllKeys empty");
            return newDataMap;
        }
        logI("loadStorageData-----storageAllKeys length = " + storageAllKeys.length);
        for (String storageConfigKey : storageAllKeys) {
            if (TextUtils.isEmpty(storageConfigKey)) {
                continue;
            }
            byte[] storageByteArray = getStorageByteArray(mDataInfoStorageImpl, storageConfigKey, CONFIG_STORAGE_DATA_VALUE_DEFAULT);
            if (storageByteArray == null) {
                continue;
            }
            TabConfigInfo configInfo = TabConfigDataParser.decodeConfigInfo(storageByteArray, getDefaultConfigValue(storageConfigKey));
            if (configInfo == null) {
                removeStorage(mDataInfoStorageImpl, storageConfigKey);
                logI("loadStorageData-----decodeConfigInfo null, dataKey = " + storageConfigKey);
                continue;
            }
            String configInfoKey = configInfo.getKey();
            if (TextUtils.isEmpty(configInfoKey)) {
                removeStorage(mDataInfoStorageImpl, storageConfigKey);
                logI("loadStorageData-----configInfoKey empty, dataKey = " + storageConfigKey);
                continue;
            }
            newDataMap.put(configInfoKey, configInfo);
        }
        return newDataMap;
    }

    /**
     * Writes every entry of the new map whose value is not equal to the old map's value under the
     * same key. With isStorage true it calls putData. With false it updates memory only and fires
     * a change event for that key.
     */
    private void compareDiffForPutData(boolean isStorage, ConcurrentHashMap<String, TabConfigInfo> oldDataMap, ConcurrentHashMap<String, TabConfigInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }
        // The cast makes keySet resolve to the Map signature returning Set, not the
        // ConcurrentHashMap-specific overload.
        Set<String> newDataMapKeys = ((AbstractMap<String, TabConfigInfo>) newDataMap).keySet();
        if (newDataMapKeys == null || newDataMapKeys.isEmpty()) {
            return;
        }
        // Iterates over a snapshot of the keys, so writes made inside the loop do not change the
        // set being walked.
        HashSet<String> newDataMapKeysCopy = new HashSet<>(newDataMapKeys);
        for (String configKey : newDataMapKeysCopy) {
            if (TextUtils.isEmpty(configKey)) {
                continue;
            }
            TabConfigInfo newConfigInfo = newDataMap.get(configKey);
            if (newConfigInfo == null) {
                continue;
            }
            if (newConfigInfo.equals(oldDataMap.get(configKey))) {
                continue;
            }
            if (isStorage) {
                putData(TabConfigDataType.ConfigKey, configKey, newConfigInfo);
            } else {
                putMemoryData(TabConfigDataType.ConfigKey, configKey, newConfigInfo);
                onConfigInfoChanged(configKey);
            }
        }
    }

    /**
     * The mirror of compareDiffForPutData: keys present in the old map but absent from the new map
     * are removed from storage through removeData, or from memory with a change event.
     */
    private void compareDiffForRemoveData(boolean isStorage, ConcurrentHashMap<String, TabConfigInfo> oldDataMap, ConcurrentHashMap<String, TabConfigInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }
        Set<String> oldDataMapKeys = ((AbstractMap<String, TabConfigInfo>) oldDataMap).keySet();
        if (oldDataMapKeys == null || oldDataMapKeys.isEmpty()) {
            return;
        }
        HashSet<String> oldDataMapKeysCopy = new HashSet<>(oldDataMapKeys);
        for (String configKey : oldDataMapKeysCopy) {
            if (TextUtils.isEmpty(configKey)) {
                continue;
            }
            if (newDataMap.containsKey(configKey)) {
                continue;
            }
            if (isStorage) {
                removeData(TabConfigDataType.ConfigKey, configKey);
            } else {
                removeMemoryData(TabConfigDataType.ConfigKey, configKey);
                onConfigInfoChanged(configKey);
            }
        }
    }

    @Override
    public void fetchStorageData() {
        ConcurrentHashMap<String, TabConfigInfo> newDataMap = loadStorageData();
        if (newDataMap == null) {
            logI("fetchStorageData-----newDataMap null");
            return;
        }
        logI("fetchStorageData-----newDataMap Size = " + newDataMap.size());
        ConcurrentHashMap<String, TabConfigInfo> oldDataMap = getMemoryDataMap(TabConfigDataType.ConfigKey);
        if (oldDataMap == null) {
            logI("fetchStorageData-----oldDataMap null");
            return;
        }
        logI("fetchStorageData-----oldDataMap Size = " + oldDataMap.size());
        compareDiffForPutData(false, oldDataMap, newDataMap);
        compareDiffForRemoveData(false, oldDataMap, newDataMap);
    }

    @Override
    public int getRollInterval() {
        return mControlInfo.getRollInterval();
    }

    @Override
    public int getReportInterval() {
        return mControlInfo.getReportInterval();
    }

    @Override
    public boolean isEnableReport() {
        return mControlInfo.isEnableReport();
    }

    /**
     * Missing or undecodable control bytes reset mControlInfo to its default values. Undecodable
     * bytes are also deleted from storage.
     */
    @Override
    public void fetchStorageControlInfo() {
        byte[] controlInfoBytes = getStorageByteArray(mControlInfoStorageImpl, CONFIG_STORAGE_CONTROL_DATA_KEY, CONFIG_STORAGE_CONTROL_DATA_VALUE_DEFAULT);
        if (controlInfoBytes == null) {
            mControlInfo.generateDefaultPropertyValue();
            logI("fetchStorageControlInfo-----return by controlInfoBytes null");
            return;
        }
        TabConfigControlInfo configControlInfo = TabConfigDataParser.decodeTabConfigControlInfo(controlInfoBytes);
        if (configControlInfo == null) {
            mControlInfo.generateDefaultPropertyValue();
            removeStorage(mControlInfoStorageImpl, CONFIG_STORAGE_CONTROL_DATA_KEY);
            logI("fetchStorageControlInfo-----return by decodeTabConfigControlInfo null");
            return;
        }
        putMemoryControlInfo(configControlInfo);
    }

    @Override
    public long getStorageDataVersion() {
        return getStorageLong(mControlInfoStorageImpl, CONFIG_STORAGE_DATA_VERSION_KEY, CONFIG_STORAGE_DATA_VERSION_VALUE_DEFAULT);
    }

    @Override
    public void putStorageDataVersion(long dataVersion) {
        putStorageLong(mControlInfoStorageImpl, CONFIG_STORAGE_DATA_VERSION_KEY, dataVersion);
    }

    /**
     * An update equal to the current control info is ignored. Anything else is handed to
     * putControlInfo.
     */
    @Override
    public void handleResponseControlInfo(TabConfigControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }
        if (mControlInfo.equals(controlInfo)) {
            return;
        }
        putControlInfo(controlInfo);
    }

    @Override
    public void resetMemoryControlInfo() {
        mControlInfo.resetControlInfo();
    }

    /**
     * Changed or new items are always written, but removals run only when isStorage is true. For
     * example, with memory {a, b} and a response {b changed, c}, b and c are written, and a is
     * removed only when isStorage is true.
     */
    @Override
    public void handleResponseData(boolean isStorage, ConcurrentHashMap<String, TabConfigInfo> responseData) {
        if (responseData == null) {
            logI("handleResponseData-----responseData null");
            return;
        }
        ConcurrentHashMap<String, TabConfigInfo> oldDataMap = getMemoryDataMap(TabConfigDataType.ConfigKey);
        if (oldDataMap == null) {
            logI("handleResponseData-----oldDataMap null");
            return;
        }
        compareDiffForPutData(true, oldDataMap, responseData);
        if (isStorage) {
            compareDiffForRemoveData(true, oldDataMap, responseData);
        }
    }

    @Override
    public void handleResponseDataVersion(long dataVersion) {
        putDataVersion(dataVersion);
    }

    @Override
    public boolean isDataKeyValid(String dataKey) {
        return !TextUtils.isEmpty(dataKey);
    }

    @Nullable
    @Override
    public TabConfigInfo getStorageData(TabConfigDataType dataType, String dataKey) {
        if (!isDataKeyValid(dataKey)) {
            return null;
        }
        byte[] dataBytes = getStorageByteArray(mDataInfoStorageImpl, dataKey, CONFIG_STORAGE_DATA_VALUE_DEFAULT);
        if (dataBytes == null) {
            return null;
        }
        return TabConfigDataParser.decodeConfigInfo(dataBytes, getDefaultConfigValue(dataKey));
    }

    @Override
    public void putMemoryControlInfo(TabConfigControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }
        logI("updateControlInfo = " + controlInfo.toString());
        mControlInfo.updatePropertyValue(
                controlInfo.getData(),
                controlInfo.isEnableReport(),
                controlInfo.getRollInterval(),
                controlInfo.getReportInterval()
        );
    }

    @Override
    public void putStorageControlInfo(TabConfigControlInfo controlInfo) {
        byte[] controlInfoBytes = TabConfigDataParser.encodeTabConfigControlInfo(controlInfo);
        if (controlInfoBytes == null) {
            return;
        }
        putStorageByteArray(mControlInfoStorageImpl, CONFIG_STORAGE_CONTROL_DATA_KEY, controlInfoBytes);
    }

    @Override
    public void putStorageData(TabConfigInfo dataInfo) {
        if (dataInfo == null) {
            return;
        }
        String dataKey = dataInfo.getKey();
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }
        byte[] dataInfoBytes = TabConfigDataParser.encodeConfigInfo(dataInfo);
        if (dataInfoBytes == null) {
            return;
        }
        putStorageByteArray(mDataInfoStorageImpl, dataKey, dataInfoBytes);
        onConfigInfoChanged(dataKey);
    }

    @Override
    public void removeStorageData(TabConfigInfo dataInfo) {
        if (dataInfo == null) {
            return;
        }
        String dataKey = dataInfo.getKey();
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }
        removeStorage(mDataInfoStorageImpl, dataKey);
        onConfigInfoChanged(dataKey);
    }

    /**
     * No event is sent for an empty key, for a key the component context holds as fixed after a
     * hit, or when there is no event manager.
     */
    public void onConfigInfoChanged(String configKey) {
        if (TextUtils.isEmpty(configKey)) {
            return;
        }
        if (mComponentContext.isContainsFixedAfterHitData(TabConfigDataType.ConfigKey, configKey)) {
            return;
        }
        TabConfigEventManager eventManager = getEventManager();
        if (eventManager == null) {
            return;
        }
        eventManager.notifyOnConfigInfoChanged(configKey);
    }

}
