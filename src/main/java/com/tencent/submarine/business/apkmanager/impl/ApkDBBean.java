/*
 * Holds the list of APK download records and a version stamp. ApkDBImpl stores the whole object as
 * one key-value entry.
 */
package com.tencent.submarine.business.apkmanager.impl;

import com.tencent.submarine.business.apkmanager.api.ApkRecord;

import java.util.ArrayList;
import java.util.List;

public class ApkDBBean {
    // 记录DB的版本号
    private long mVersion = System.currentTimeMillis();

    /**
     * Starts as an empty list. setRecords swaps in the caller's list object rather than copying
     * it.
     */
    private List<ApkRecord> mRecords = new ArrayList<>();

    public List<ApkRecord> getRecords() {
        return mRecords;
    }

    public long getVersion() {
        return mVersion;
    }

    public void setRecords(List<ApkRecord> mRecords) {
        this.mRecords = mRecords;
    }

    public void setVersion(long mVersion) {
        this.mVersion = mVersion;
    }

}
