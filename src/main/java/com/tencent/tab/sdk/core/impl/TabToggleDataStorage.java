/*
 * Keeps feature-toggle entries in two key-value stores: the data-info store holds one encoded
 * TabToggleInfo per toggle key, and the control-info store holds the encoded TabToggleControlInfo
 * plus the data version. fetchStorageData decodes every stored entry and diffs it against the
 * in-memory map. It copies new or changed entries into memory, drops the ones storage no longer
 * has, and sends a change notice per key. handleResponseData runs the same diff against a server
 * response but writes through putData and removeData, and it removes entries only on a full
 * update. Change notices go to the event manager unless isContainsFixedAfterHitData reports the
 * key.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能开关数据存储类
 */
final class TabToggleDataStorage extends TabDataStorage<TabToggleComponentSetting, TabDependInjector, TabToggleComponentContext,
        TabToggleEventType, TabToggleEventManager, TabToggleDataType, String, TabToggleInfo, TabToggleControlInfo> {


    /**
     * 日志标签
     */
    private static final String TAG = "TabToggleDataStorage";


    /**
     * 存储文件名前缀：数据控制信息
     */
    private static final String TOGGLE_STORAGE_FILE_NAME_PREFIX_CONTROL_INFO = "tab_sdk_core_toggle_control_info";

    /**
     * 存储文件名前缀：数据信息
     */
    private static final String TOGGLE_STORAGE_FILE_NAME_PREFIX_DATA_INFO = "tab_sdk_core_toggle_data_info";


    /**
     * 存储键：数据版本号
     */
    private static final String TOGGLE_STORAGE_DATA_VERSION_KEY = "data_version";

    /**
     * 存储默认值：数据版本号
     */
    private static final long TOGGLE_STORAGE_DATA_VERSION_VALUE_DEFAULT = 0L;


    /**
     * 存储键：数据控制对象
     */
    private static final String TOGGLE_STORAGE_CONTROL_DATA_KEY = "control_data";

    /**
     * 存储默认值：数据控制对象
     */
    private static final byte[] TOGGLE_STORAGE_CONTROL_DATA_VALUE_DEFAULT = null;


    /**
     * 存储默认值：数据对象
     */
    private static final byte[] TOGGLE_STORAGE_DATA_VALUE_DEFAULT = null;


    public TabToggleDataStorage(@NonNull TabToggleComponentSetting componentSetting, @NonNull TabDependInjector dependInjector,
                                @NonNull TabToggleComponentContext componentContext) {
        super(componentSetting, dependInjector, componentContext);
    }


    /**
     * Writes every entry of newDataMap that is missing from, or differs from, oldDataMap; equality
     * is TabToggleInfo.equals, which looks at data, key and status only. The flag picks the
     * target: true goes through putData, false through putMemoryData followed by a change notice.
     * Example: old {a: A1, b: B} and new {a: A2, b: B, c: C} writes a and c and leaves b alone. A
     * null map on either side does nothing.
     */
    private void compareDiffForPutData(boolean writeStorageOrMemory, ConcurrentHashMap<String, TabToggleInfo> oldDataMap,
                                       ConcurrentHashMap<String, TabToggleInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }
        Set<String> dataKeySet = newDataMap.keySet();
        if (dataKeySet == null || dataKeySet.isEmpty()) {
            return;
        }
        // Iterates a snapshot of the keys, so the loop runs over a fixed set even if newDataMap
        // changes during the writes.
        HashSet<String> dataKeySetCopy = new HashSet<>(dataKeySet);
        for (String dataKey : dataKeySetCopy) {
            if (TextUtils.isEmpty(dataKey)) {
                continue;
            }
            TabToggleInfo dataNew = newDataMap.get(dataKey);
            if (dataNew == null) {
                continue;
            }
            TabToggleInfo dataOld = oldDataMap.get(dataKey);
            // A key absent from oldDataMap yields null here, and equals(null) is false, so
            // brand-new keys are always written.
            if (dataNew.equals(dataOld)) {
                continue;
            }
            if (writeStorageOrMemory) {
                //覆写存储
                putData(TabToggleDataType.ToggleKey, dataKey, dataNew);
            } else {
                //覆写内存
                putMemoryData(TabToggleDataType.ToggleKey, dataKey, dataNew);
                onToggleInfoChanged(dataKey);
            }
        }
    }

    /**
     * Counterpart to compareDiffForPutData: removes each key of oldDataMap that newDataMap lacks.
     * It uses removeData when the flag is true, or removeMemoryData plus a change notice when
     * false. Example: old {a, b, c} and new {a} removes b and c. Only key presence is checked
     * here, not values.
     */
    private void compareDiffForRemoveData(boolean writeStorageOrMemory, ConcurrentHashMap<String, TabToggleInfo> oldDataMap,
                                          ConcurrentHashMap<String, TabToggleInfo> newDataMap) {
        if (oldDataMap == null || newDataMap == null) {
            return;
        }
        Set<String> dataKeySet = oldDataMap.keySet();
        if (dataKeySet == null || dataKeySet.isEmpty()) {
            return;
        }
        HashSet<String> dataKeySetCopy = new HashSet<>(dataKeySet);
        for (String dataKey : dataKeySetCopy) {
            if (TextUtils.isEmpty(dataKey)) {
                continue;
            }
            boolean isContainsKey = newDataMap.containsKey(dataKey);
            if (isContainsKey) {
                continue;
            }
            if (writeStorageOrMemory) {
                //移除存储
                removeData(TabToggleDataType.ToggleKey, dataKey);
            } else {
                //移除内存
                removeMemoryData(TabToggleDataType.ToggleKey, dataKey);
                onToggleInfoChanged(dataKey);
            }
        }
    }

    /**
     * Decodes every entry of the data-info store into a fresh map; the result is never null and is
     * empty when the store has no keys. Entries whose bytes are absent are skipped. Entries that
     * fail to decode, or decode to an empty key, are deleted from storage so later loads do not
     * meet them again.
     */
    @NonNull
    private ConcurrentHashMap<String, TabToggleInfo> loadStorageData() {
        ConcurrentHashMap<String, TabToggleInfo> toggleInfoMap = new ConcurrentHashMap<>();
        String[] storageAllKeys = getStorageAllKeys(mDataInfoStorageImpl);
        if (storageAllKeys == null || storageAllKeys.length <= 0) {
            logI("loadStorageData-----return by storageAllKeys empty");
            return toggleInfoMap;
        }

        logI("loadStorageData-----storageAllKeys length = " + storageAllKeys.length);
        for (String storageAllKey : storageAllKeys) {
            if (TextUtils.isEmpty(storageAllKey)) {
                continue;
            }

            byte[] toggleInfoBytes = getStorageByteArray(mDataInfoStorageImpl, storageAllKey, TOGGLE_STORAGE_DATA_VALUE_DEFAULT);
            if (toggleInfoBytes == null) {
                continue;
            }

            TabToggleInfo toggleInfo = TabToggleDataParser.decodeToggleInfo(toggleInfoBytes);
            if (toggleInfo == null) {
                removeStorage(mDataInfoStorageImpl, storageAllKey);
                logI("loadStorageData-----decodeToggleInfo null, dataKey = " + storageAllKey);
                continue;
            }

            String toggleInfoKey = toggleInfo.getKey();
            if (TextUtils.isEmpty(toggleInfoKey)) {
                removeStorage(mDataInfoStorageImpl, storageAllKey);
                logI("loadStorageData-----toggleInfoKey empty, dataKey = " + storageAllKey);
                continue;
            }
            // Keyed by the key inside the decoded toggle, not by the storage key; if two stored
            // entries carry the same toggle key, the one later in storageAllKeys wins.
            toggleInfoMap.put(toggleInfoKey, toggleInfo);
        }
        return toggleInfoMap;
    }


    /**
     * Loads the stored control record into the shared mControlInfo. With no stored bytes,
     * mControlInfo gets default values. With bytes that cannot be decoded it also gets defaults,
     * and the bad record is deleted so the next load does not retry it.
     */
    @Override
    public void fetchStorageControlInfo() {
        byte[] controlInfoBytes = getStorageByteArray(mControlInfoStorageImpl, TOGGLE_STORAGE_CONTROL_DATA_KEY, TOGGLE_STORAGE_CONTROL_DATA_VALUE_DEFAULT);
        if (controlInfoBytes == null) {
            mControlInfo.generateDefaultPropertyValue();
            logI("fetchStorageControlInfo-----return by controlInfoBytes null");
            return;
        }

        TabToggleControlInfo controlInfo = TabToggleDataParser.decodeTabToggleControlInfo(controlInfoBytes);
        if (controlInfo == null) {
            mControlInfo.generateDefaultPropertyValue();
            removeStorage(mControlInfoStorageImpl, TOGGLE_STORAGE_CONTROL_DATA_KEY);
            logI("fetchStorageControlInfo-----return by decodeTabToggleControlInfo null");
            return;
        }
        putMemoryControlInfo(controlInfo);
    }

    /**
     * Reloads memory from storage: additions and changes are applied before removals. Both run in
     * memory-only mode, so each differing key triggers onToggleInfoChanged once. If the memory map
     * is unavailable, nothing is applied.
     */
    @Override
    public void fetchStorageData() {
        ConcurrentHashMap<String, TabToggleInfo> newDataMap = loadStorageData();
        if (newDataMap == null) {
            logI("fetchStorageData-----newDataMap null");
            return;
        }
        logI("fetchStorageData-----newDataMap Size = " + newDataMap.size());

        ConcurrentHashMap<String, TabToggleInfo> oldDataMap = getMemoryDataMap(TabToggleDataType.ToggleKey);
        if (oldDataMap == null) {
            logI("fetchStorageData-----oldDataMap null");
            return;
        }
        logI("fetchStorageData-----oldDataMap Size = " + oldDataMap.size());
        //compare old and new
        compareDiffForPutData(false, oldDataMap, newDataMap);
        compareDiffForRemoveData(false, oldDataMap, newDataMap);
    }

    @NonNull
    @Override
    public Class<TabToggleDataType> getDataTypeClass() {
        return TabToggleDataType.class;
    }

    @Override
    public int getReportInterval() {
        return mControlInfo.getReportInterval();
    }

    @Override
    public int getRollInterval() {
        return mControlInfo.getRollInterval();
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    @Override
    public long getStorageDataVersion() {
        return getStorageLong(mControlInfoStorageImpl, TOGGLE_STORAGE_DATA_VERSION_KEY, TOGGLE_STORAGE_DATA_VERSION_VALUE_DEFAULT);
    }

    /**
     * Merges a server response into the stored data. Changed or new entries are always written,
     * but keys missing from dataMap are removed only when isFullUpdate is true. So an incremental
     * response of {a: A2} updates a and keeps every other key. A null dataMap or an unavailable
     * memory map leaves everything unchanged.
     */
    @Override
    public void handleResponseData(boolean isFullUpdate, @Nullable ConcurrentHashMap<String, TabToggleInfo> dataMap) {
        if (dataMap == null) {
            logI("handleResponseData-----responseData null");
            return;
        }

        ConcurrentHashMap<String, TabToggleInfo> oldDataMap = getMemoryDataMap(TabToggleDataType.ToggleKey);
        if (oldDataMap == null) {
            logI("handleResponseData-----oldDataMap null");
            return;
        }
        //compare old and new
        compareDiffForPutData(true, oldDataMap, dataMap);
        if (isFullUpdate) {
            compareDiffForRemoveData(true, oldDataMap, dataMap);
        }
    }

    @Override
    public void handleResponseDataVersion(long version) {
        putDataVersion(version);
    }

    @Override
    public boolean isEnableReport() {
        return mControlInfo.isEnableReport();
    }

    /**
     * Sends a per-key change notice through the event manager. An empty key, a key for which
     * isContainsFixedAfterHitData is true, or a missing event manager each end the call without a
     * notice.
     */
    public void onToggleInfoChanged(String toggleKey) {
        if (TextUtils.isEmpty(toggleKey)) {
            return;
        }
        if (mComponentContext.isContainsFixedAfterHitData(TabToggleDataType.ToggleKey, toggleKey)) {
            return;
        }
        TabToggleEventManager eventManager = getEventManager();
        if (eventManager == null) {
            return;
        }

        eventManager.notifyOnToggleInfoChanged(toggleKey);
    }


    @Override
    public void putStorageDataVersion(long dataVersion) {
        putStorageLong(mControlInfoStorageImpl, TOGGLE_STORAGE_DATA_VERSION_KEY, dataVersion);
    }

    @Override
    public void resetMemoryControlInfo() {
        mControlInfo.resetControlInfo();
    }


    @NonNull
    @Override
    public TabToggleControlInfo createDefaultControlInfo() {
        return new TabToggleControlInfo();
    }

    /**
     * Reads and decodes one entry straight from the data-info store. It returns null for an empty
     * key, missing bytes or a failed decode, and unlike loadStorageData it leaves undecodable
     * bytes in place.
     */
    @Override
    @Nullable
    public TabToggleInfo getStorageData(TabToggleDataType dataType, String dataKey) {
        boolean isKeyValid = isDataKeyValid(dataKey);
        if (!isKeyValid) {
            return null;
        }
        byte[] toggleInfoBytes = getStorageByteArray(mDataInfoStorageImpl, dataKey, TOGGLE_STORAGE_DATA_VALUE_DEFAULT);
        if (toggleInfoBytes == null) {
            return null;
        }
        return TabToggleDataParser.decodeToggleInfo(toggleInfoBytes);
    }


    /**
     * Applies a server control record only when it differs from the current in-memory one, so an
     * unchanged response causes no write.
     */
    @Override
    public void handleResponseControlInfo(TabToggleControlInfo responseControlInfo) {
        if (responseControlInfo == null) {
            return;
        }

        if (mControlInfo.equals(responseControlInfo)) {
            return;
        }

        putControlInfo(responseControlInfo);
    }

    @Override
    public boolean isDataKeyValid(String dataKey) {
        return !TextUtils.isEmpty(dataKey);
    }

    /**
     * Copies the four properties into the existing mControlInfo rather than replacing it, so
     * isEnableReport, getRollInterval and getReportInterval on this class read the new values at
     * once.
     */
    @Override
    public void putMemoryControlInfo(TabToggleControlInfo controlInfo) {
        if (controlInfo == null) {
            return;
        }

        logI("updateControlInfo = " + controlInfo.toString());
        mControlInfo.updatePropertyValue(controlInfo.getData(), controlInfo.isEnableReport(), controlInfo.getRollInterval(), controlInfo.getReportInterval());
    }

    @Override
    public void putStorageControlInfo(TabToggleControlInfo controlInfo) {
        // If encoding yields null, nothing is written and the previously stored record stays.
        byte[] controlInfoBytes = TabToggleDataParser.encodeTabToggleControlInfo(controlInfo);
        if (controlInfoBytes == null) {
            return;
        }

        putStorageByteArray(mControlInfoStorageImpl, TOGGLE_STORAGE_CONTROL_DATA_KEY, controlInfoBytes);
    }

    /**
     * Stores the encoded toggle under its own key and then sends a change notice; a null toggle,
     * an empty key or a failed encode returns before either step.
     */
    @Override
    public void putStorageData(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return;
        }
        String dataKey = toggleInfo.getKey();
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }

        byte[] toggleInfoBytes = TabToggleDataParser.encodeToggleInfo(toggleInfo);
        if (toggleInfoBytes == null) {
            return;
        }

        putStorageByteArray(mDataInfoStorageImpl, dataKey, toggleInfoBytes);
        onToggleInfoChanged(dataKey);
    }

    /**
     * Deletes the stored entry under the toggle's key and sends a change notice; the notice is
     * sent even if nothing was stored under that key.
     */
    @Override
    public void removeStorageData(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return;
        }
        String dataKey = toggleInfo.getKey();
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }
        removeStorage(mDataInfoStorageImpl, dataKey);
        onToggleInfoChanged(dataKey);
    }

    @NonNull
    @Override
    public String getControlInfoStorageFileNamePrefix() {
        return TOGGLE_STORAGE_FILE_NAME_PREFIX_CONTROL_INFO;
    }

    @NonNull
    @Override
    public String getDataInfoStorageFileNamePrefix() {
        return TOGGLE_STORAGE_FILE_NAME_PREFIX_DATA_INFO;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }
}
