/*
 * Keeps an in-memory map for each storage, from a "vid_format" key to a random UUID string, so
 * that each download keeps one local ID while the process runs. The constructor registers a change
 * listener with OfflineVideoDownloadManager and starts an IO task. That task makes the default
 * storage's map current and seeds it with IDs for unfinished records. query returns the stored ID
 * or creates one, and a finished or removed task drops its entry through the listener. Every
 * access to the current map locks mGlobalIdMap. Until the IO task has set a map, query returns ""
 * and add and remove return false.
 */
package com.tencent.submarine.business.offlinedownload.entity;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.business.offlinedownload.OfflineDownloaderServiceImpl;
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager;
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener;
import com.tencent.submarine.business.offlinedownload.manage.DownloadStorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 下载ID转换类
 *
 */
public class DownloadGlobalIdMemoryMap {

    /**
     * The outer key is a storage id and the inner map is recordKey to globalId. This object is
     * also the lock for both map fields.
     */
    private final HashMap<String, HashMap<String, String>> mGlobalIdMap = new HashMap<>();
    /**
     * Points at one inner map of mGlobalIdMap. It stays null until init's background task switches
     * storage.
     */
    private HashMap<String, String> mCurStorageGlobalMap;
    private OfflineDownloaderServiceImpl mOfflineDownloaderService = new OfflineDownloaderServiceImpl();

    private DownloadGlobalIdMemoryMap() {
        // Field initializers run before the constructor body, so mDownloadChangeListener is
        // already set here even though it is declared below.
        OfflineVideoDownloadManager.INSTANCE.registerDownloadListener(mDownloadChangeListener);
        init();
    }

    public static DownloadGlobalIdMemoryMap getInstance() {
        return InstanceHolder.getInstance();
    }

    private IOfflineDownloadChangeListener mDownloadChangeListener = new IOfflineDownloadChangeListener() {
        @Override
        public void onDownloadProgress(String vid, String format, long recvBytes, int recvSpeed, int percent, long status, String globalId, long totalBytes) {

        }

        @Override
        public void onTaskStatusChange(String vid, String format, String globalId, int status, int errorCode) {
            // Only a finished or successfully removed task loses its ID. Pause, error and the
            // other states keep the entry, so the task keeps the same ID.
            if (status == DownloadConst.STATE_FINISH || status == DownloadConst.STATE_REMOVE_SUCCESS) {
                remove(vid, format);
            }
        }

        @Override
        public void onIntegrityVerifyFailed(String vid, String format, int errorCode, long totalBytes) {

        }
    };

    /**
     * 根据vid和format查询，不存在时生成一个新的ID
     *
     * @param vid
     * @param format
     * @return 本地唯一ID
     */
    public String query(String vid, String format) {
        String recordKey = getRecordKey(vid, format);
        // An empty vid or format gives an empty key, so "" is returned without taking the lock.
        if (TextUtils.isEmpty(recordKey)) {
            return "";
        }

        synchronized (mGlobalIdMap) {
            // If the init task has not run yet, or the default storage id was empty, there is no
            // map and no ID is generated.
            if (mCurStorageGlobalMap == null) {
                return "";
            }
            String globalId;
            if (mCurStorageGlobalMap.containsKey(recordKey)) {
                globalId = mCurStorageGlobalMap.get(recordKey);
            } else {
                // On a miss a new UUID is stored, so later queries for the same pair return the
                // same string. Calling add while holding the lock works because Java monitors are
                // reentrant.
                globalId = buildGlobalId();
                add(recordKey, globalId);
            }
            return globalId;
        }
    }

    /**
     * 根据key移除
     *
     * @param vid
     * @param format
     * @return
     */
    public boolean remove(String vid, String format) {
        String recordKey = getRecordKey(vid, format);
        if (TextUtils.isEmpty(recordKey)) {
            return false;
        }

        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return false;
            }

            // Returns true only if an entry for that key existed.
            return mCurStorageGlobalMap.remove(recordKey) != null;
        }
    }

    /**
     * 添加
     *
     * @param vid
     * @param format
     * @return
     */
    public boolean add(String vid, String format, String globalId) {
        // For example, vid "a1" and format "hd" store under "a1_hd", replacing any ID already held
        // for that pair.
        return add(getRecordKey(vid, format), globalId);
    }

    /**
     * 添加
     *
     * @param recordKey
     * @return
     */
    private boolean add(String recordKey, String globalId) {
        if (TextUtils.isEmpty(recordKey) || TextUtils.isEmpty(globalId)) {
            return false;
        }

        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null) {
                return false;
            }
            mCurStorageGlobalMap.put(recordKey, globalId);
            return true;
        }
    }

    private void init() {
        // The lock is held across the storage lookup, the switch and the seeding, so query blocks
        // until the map is fully seeded instead of seeing it half filled.
        SubmarineThreadManager.getInstance().execIOTask(() -> {
            synchronized (mGlobalIdMap) {
                String curStorageId = DownloadStorageManager.getInstance().getDefaultStorageId();
                if (!TextUtils.isEmpty(curStorageId)) {
                    // When the storage id is empty, mCurStorageGlobalMap stays null and every
                    // public method keeps returning "" or false.
                    switchStorage(curStorageId);
                    loadCurStorageGlobalIds();
                }
            }
        });
    }

    private String getRecordKey(IVBDownloadRecord record) {
        return record != null ? getRecordKey(record.getVid(), record.getFormat()) : "";
    }

    private String getRecordKey(String vid, String format) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return "";
        }
        return vid + "_" + format;
    }

    private boolean isCurStorageHasLoaded() {
        synchronized (mGlobalIdMap) {
            // A map that exists but is empty counts as not loaded, so seeding can still run for
            // it.
            return mCurStorageGlobalMap != null && mCurStorageGlobalMap.size() > 0;
        }
    }

    private void loadCurStorageGlobalIds() {
        if (isCurStorageHasLoaded()) {
            return;
        }

        // Only unfinished records are seeded. A finished download gets a new ID the first time it
        // is queried.
        List<IVBDownloadRecord> recordList = mOfflineDownloaderService.getUnFinishedRecords();
        insertGlobalIds(recordList);
    }

    private void insertGlobalIds(List<IVBDownloadRecord> recordList) {
        synchronized (mGlobalIdMap) {
            if (mCurStorageGlobalMap == null || recordList == null) {
                return;
            }
            for (IVBDownloadRecord record : recordList) {
                String recordKey = getRecordKey(record);
                if (TextUtils.isEmpty(recordKey)) {
                    continue;
                }

                // Each seeded record gets a new random UUID, so IDs differ after a process
                // restart. A duplicate key overwrites the earlier ID.
                mCurStorageGlobalMap.put(recordKey, buildGlobalId());
            }
        }
    }

    private void switchStorage(String storageId) {
        synchronized (mGlobalIdMap) {
            if (!mGlobalIdMap.containsKey(storageId)) {
                mCurStorageGlobalMap = new HashMap<>();
                mGlobalIdMap.put(storageId, mCurStorageGlobalMap);
            }
            mCurStorageGlobalMap = mGlobalIdMap.get(storageId);
        }
    }

    private String buildGlobalId() {
        // A random version 4 UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }

    public static class InstanceHolder {
        /**
         * Built once when InstanceHolder is first initialized by the JVM, which happens on the
         * first getInstance call.
         */
        private static DownloadGlobalIdMemoryMap mInstance = new DownloadGlobalIdMemoryMap();

        private InstanceHolder() {
        }

        public static DownloadGlobalIdMemoryMap getInstance() {
            return mInstance;
        }
    }
}
