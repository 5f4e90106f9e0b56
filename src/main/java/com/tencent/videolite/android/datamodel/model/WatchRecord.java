/*
 * Wraps a WatchRecordV1 with an int operation type (UPDATE_OPERATION or DELETE_OPERATION) and an
 * optional duration, and gives it an identity and an order. Equality and hash code come from one
 * key built from the record's pid, cid, lid and vid, so two records for the same item match
 * however their other fields differ. compareTo sorts by viewDate alone, newest first. clear marks
 * the wrapper invalid by dropping the record and setting the type to -1.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;

public class WatchRecord implements Comparable<WatchRecord> {

    public static final int UPDATE_OPERATION = 0;
    public static final int DELETE_OPERATION = 1;

    private WatchRecordV1 mWatchRecordV1;
    private int mOperationType = UPDATE_OPERATION;
    /**
     * 视频时长
     */
    private long mDuration;


    public WatchRecord(WatchRecordV1 watchRecordV1, int operationType, long duration) {
        mWatchRecordV1 = watchRecordV1;
        mOperationType = operationType;
        mDuration = duration;
    }

    /**
     * Leaves mDuration at 0.
     */
    public WatchRecord(WatchRecordV1 watchRecordV1, int operationType) {
        mWatchRecordV1 = watchRecordV1;
        mOperationType = operationType;
    }

    public WatchRecordV1 getWatchRecordV1() {
        return mWatchRecordV1;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * 按照观看历史时间倒序排列
     */
    @Override
    public int compareTo(WatchRecord watchRecord) {
        if (watchRecord.mWatchRecordV1.viewDate == mWatchRecordV1.viewDate) {
            return 0;
        }
        // Example: this viewDate 100 and other 200 give 200 - 100 > 0, so the result is 1 and this
        // sorts after the later record; equal dates give 0 even when the keys differ.
        return watchRecord.mWatchRecordV1.viewDate - mWatchRecordV1.viewDate > 0 ? 1 : -1;
    }

    public void clear() {
        mWatchRecordV1 = null;
        mOperationType = -1;
    }

    public boolean isValid() {
        return mOperationType != -1 && mWatchRecordV1 != null;
    }

    @Override
    public String toString() {
        return getWatchRecordKeyId(mWatchRecordV1.lid, mWatchRecordV1.cid, mWatchRecordV1.vid, mWatchRecordV1.pid) + "---" + mWatchRecordV1.videoTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof WatchRecord) {
            WatchRecord record = (WatchRecord) obj;
            String keyId1 = getWatchRecordKeyId(mWatchRecordV1.lid, mWatchRecordV1.cid, mWatchRecordV1.vid, mWatchRecordV1.pid);
            String keyId2 = getWatchRecordKeyId(record.mWatchRecordV1.lid, record.mWatchRecordV1.cid, record.mWatchRecordV1.vid, record.mWatchRecordV1.pid);
            if (!keyId1.equals(keyId2)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String keyId1 = getWatchRecordKeyId(mWatchRecordV1.lid, mWatchRecordV1.cid, mWatchRecordV1.vid, mWatchRecordV1.pid);
        return keyId1.hashCode();
    }


    private String getWatchRecordKeyId(String lid, String cid, String vid, String pid) {
        //如果pid不为空，则使用pid做唯一id, 否则继续走原有逻辑
        if (TextUtils.isEmpty(pid)) {
            // Only reached when pid is empty; nulls become empty strings so the length checks
            // below do not throw.
            if (lid == null) lid = "";
            if (cid == null) cid = "";
            if (vid == null) vid = "";
            // cid wins over lid and lid over vid: cid abc with lid x gives cid_abc, no cid with
            // lid x gives lid_x, and all empty gives vid_.
            if (cid.length() > 0) {
                return ("cid_" + cid);
            } else if (lid.length() > 0) {
                return ("lid_" + lid);
            } else {
                return ("vid_" + vid);
            }
        } else {
            // A non-empty pid overrides the other ids, so pid 7 gives p=7.
            return String.format("p=%s", pid);
        }
    }
}
