/*
 * Keeps every APK download record in one key-value entry that holds an ApkDBBean. Each operation
 * reads that bean, edits its list and writes the whole bean back. Lookup, key-based delete and
 * update find a record by regenerating its key from its download params with the download module's
 * key generator; they do not read the stored key field. synDeleteByPkg matches on the package name
 * instead. Searches walk the list in order, so the first match wins, and adds, deletes and updates
 * report to the apk manager's DB callback.
 */
package com.tencent.submarine.business.apkmanager.impl;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.kvimpl.config.KVObject;
import com.tencent.submarine.business.apkmanager.ApkMgrModule;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 这里使用的是KV的存储方案，存放{@link ApkRecord}的数据
 */
public class ApkDBImpl implements DownloadDBApi<ApkDownloadParams, ApkRecord> {
    /**
     * Name of the single entry that holds the whole record list; changing it leaves records stored
     * under the old name unread.
     */
    private static final String DB_KEY = "apk_download_db";

    private KVObject<ApkDBBean> downloadDBData;

    public ApkDBImpl() {
        downloadDBData = new KVObject<>(DB_KEY, new ApkDBBean());

        // Writes an empty bean when the entry reads back null, so synAdd, which reads without a
        // null check, gets a list to append to.
        if (downloadDBData.get() == null) {
            downloadDBData.put(new ApkDBBean());
        }
    }

    @Override
    public List<ApkRecord> synQueryAll() {
        // An absent entry gives a new empty list; otherwise the bean's own list is returned.
        ApkDBBean apkDBBean = downloadDBData.get();
        if (apkDBBean == null) {
            return new ArrayList<>();
        }

        return apkDBBean.getRecords();
    }

    @Override
    public List<ApkRecord> synQueryState(DownloadStateV2 downloadState, boolean isNotWhat) {
        // isNotWhat inverts the filter, and states are compared with ==. For example, with records
        // in states A, B, A and a query for A, false returns the two A records and true returns
        // the one B record.
        ApkDBBean apkDBBean = downloadDBData.get();
        ArrayList<ApkRecord> list = new ArrayList<>();
        if (apkDBBean == null) {
            return list;
        }

        List<ApkRecord> records = apkDBBean.getRecords();
        for (int i = 0; i < Utils.size(records); i++) {
            ApkRecord apkRecord = records.get(i);
            // 反向查找
            if (isNotWhat) {
                // 查找不是此状态的
                if (apkRecord.downloadState != downloadState) {
                    list.add(apkRecord);
                }
            } else {
                // 查找此状态的
                if (apkRecord.downloadState == downloadState) {
                    list.add(apkRecord);
                }
            }
        }

        return list;
    }

    @Override
    public ApkRecord create(ApkDownloadParams downloadParams, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        ApkRecord record = new ApkRecord();
        // Uses the same generator that synQuery, synDelete and synUpdate use, so those methods can
        // find this record again.
        record.key = DownloadV2Module.keyGenerator().generateKeyFromParams(downloadParams);
        record.downloadParams = downloadParams;
        record.downloadState = downloadState;
        record.errorCode = errorCode;
        record.createTime = System.currentTimeMillis();

        return record;
    }

    @Override
    public ApkRecord createErrRecord(String key, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        ApkRecord record = new ApkRecord();
        record.key = key;
        record.downloadState = downloadState;
        record.errorCode = errorCode;
        record.createTime = System.currentTimeMillis();

        return record;
    }

    @Override
    public boolean synAdd(ApkRecord downloadRecord) {
        ApkDBBean apkDBBean = downloadDBData.get();
        // Appends without checking for an existing record with the same key, so adding twice
        // stores two entries, and synQuery returns the earlier one.
        apkDBBean.getRecords().add(downloadRecord);
        // Writes the whole bean back and then reports the add; the method returns true in every
        // case.
        downloadDBData.put(apkDBBean);

        // 监控add
        ApkMgrModule.dbCallback().onAdd(downloadRecord);
        return true;
    }

    @Override
    public ApkRecord synDelete(String key) {
        ApkDBBean apkDBBean = downloadDBData.get();
        if (apkDBBean == null) {
            return null;
        }

        ApkRecord resultRecord = null;

        // Removes only the first record whose regenerated key equals key, then stops.
        Iterator<ApkRecord> iterator = apkDBBean.getRecords().iterator();
        ApkRecord apkRecord = null;
        while (iterator.hasNext()) {
            apkRecord = iterator.next();
            if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(apkRecord.downloadParams))) {
                resultRecord = apkRecord;
                // 移除掉元素
                iterator.remove();
                break;
            }
        }

        // The bean is written back even when nothing matched.
        downloadDBData.putSafely(apkDBBean);

        // 有删除时才回调监控
        if (resultRecord != null) {
            // apkRecord is the same object as resultRecord here, because the loop breaks right
            // after the match.
            ApkMgrModule.dbCallback().onDelete(apkRecord);
        }

        return resultRecord;
    }

    @Override
    public ApkRecord synDeleteByPkg(String pkgName) {
        ApkDBBean apkDBBean = downloadDBData.get();
        if (apkDBBean == null) {
            return null;
        }

        ApkRecord resultRecord = null;

        Iterator<ApkRecord> iterator = apkDBBean.getRecords().iterator();
        ApkRecord apkRecord = null;
        while (iterator.hasNext()) {
            apkRecord = iterator.next();
            // A null record, or one without params, is compared using a null package name.
            String currPkgName = null;
            if (apkRecord != null && apkRecord.downloadParams != null) {
                currPkgName = apkRecord.downloadParams.pkgName();
            }
            if (StringHelper.equal(pkgName, currPkgName)) {
                resultRecord = apkRecord;
                // 移除掉元素
                iterator.remove();
                break;
            }
        }

        // The bean is written back even when no package matched.
        downloadDBData.putSafely(apkDBBean);

        // 有删除时才回调监控
        if (resultRecord != null) {
            ApkMgrModule.dbCallback().onDelete(apkRecord);
        }

        return resultRecord;
    }

    @Override
    public ApkRecord synQuery(String key) {
        ApkDBBean apkDBBean = downloadDBData.get();
        if (apkDBBean == null) {
            return null;
        }

        List<ApkRecord> records = apkDBBean.getRecords();
        for (int i = 0; i < Utils.size(records); i++) {
            ApkRecord apkRecord = records.get(i);
            if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(apkRecord.downloadParams))) {
                return apkRecord;
            }
        }

        return null;
    }

    @Override
    public boolean synUpdate(ApkRecord updateRecord) {
        // The key comes from updateRecord's params. For example, if the second of three records
        // regenerates the same key, modifyIndex becomes 1 and that slot is replaced by
        // updateRecord.
        String key = DownloadV2Module.keyGenerator().generateKeyFromParams(updateRecord.downloadParams);
        ApkDBBean apkDBBean = downloadDBData.get();
        if (apkDBBean == null) {
            return false;
        }
        boolean hasUpdate = false;

        int modifyIndex = -1;
        List<ApkRecord> records = apkDBBean.getRecords();
        for (int i = 0; i < Utils.size(records); i++) {
            ApkRecord apkRecord = records.get(i);
            if (StringHelper.equal(key, DownloadV2Module.keyGenerator().generateKeyFromParams(apkRecord.downloadParams))) {
                modifyIndex = i;
                break;
            }
        }

        // With no match the list is left unchanged and false is returned; updateRecord is not
        // appended.
        if (modifyIndex != -1) {
            records.set(modifyIndex, updateRecord);
            hasUpdate = true;
        }
        // The bean is written back and onUpdate is reported whether or not a record was replaced.
        downloadDBData.putSafely(apkDBBean);
        // 上报update
        ApkMgrModule.dbCallback().onUpdate(updateRecord);
        return hasUpdate;
    }
}
