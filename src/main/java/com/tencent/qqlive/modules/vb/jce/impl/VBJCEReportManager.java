/*
 * Keeps one report record per request id in a process-wide singleton, so that different stages of
 * a request can fill in timing, size and error fields as the request moves along. addReportInfo
 * creates the record and seeds its bucket id from the personalization bucket info. Each setter
 * looks the record up by id, writes one or two fields, and returns false when no record exists for
 * that id. A record stays in the map until removeReportInfo is called, so the expected order is
 * add, then any setters and reads, then remove.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;

import java.util.concurrent.ConcurrentHashMap;

public class VBJCEReportManager {

    /**
     * Keyed by request id, one record per request; ConcurrentHashMap lets lookups, inserts and
     * removals come from different threads without external locking.
     */
    private ConcurrentHashMap<Integer, VBJCEReportInfo> mReportInfoMap = new ConcurrentHashMap<Integer, VBJCEReportInfo>();

    /**
     * Private so the holder's instance is the only one.
     */
    private VBJCEReportManager() {
    }

    /**
     * Holder idiom: the instance is built when the holder class is first initialized, which here
     * is the first getInstance call, and class initialization makes that happen once across
     * threads.
     */
    public static VBJCEReportManager getInstance() {
        return VBJCEReportManagerHolder.sInstance;
    }


    /**
     * Must run before any setter for this id, otherwise every setter returns false and drops its
     * value.
     */
    public void addReportInfo(int requestId) {
        VBJCEReportInfo reportInfo = new VBJCEReportInfo();
        reportInfo.setRequestId(requestId);
        VBBucketInfo bucketInfo = VBJCEPersonalize.getBucketInfo();
        // With no bucket info available the bucket id defaults to 0; setBucketId can override it
        // later.
        reportInfo.setBucketId(bucketInfo==null?0:bucketInfo.mBucketId);
        // put replaces any record already stored under the same id, so a repeated add discards
        // fields set on the earlier record.
        mReportInfoMap.put(requestId, reportInfo);
    }

    /**
     * Returns null when the id was never added or has already been removed.
     */
    public VBJCEReportInfo getReportInfo(int requestId) {
        return mReportInfoMap.get(requestId);
    }

    /**
     * Without this call, records stay in the map for the life of the process.
     */
    public void removeReportInfo(int requestId) {
        mReportInfoMap.remove(requestId);
    }

    /**
     * Every setter follows the same pattern: look up by id, write, return true; a false return
     * means the id is not registered (before add or after remove) and the value was ignored.
     */
    public boolean setBucketId(int requestId, int bucketId) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBucketId(bucketId);
            return true;
        }
        return false;
    }

    public boolean setBusinessErrCode(int requestId, int businessErrCode) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusinessErrorCode(businessErrCode);
            return true;
        }
        return false;
    }

    public boolean setBusinessErrType(int requestId, String businessErrType) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusinessErrType(businessErrType);
            return true;
        }
        return false;
    }

    public boolean setCmdId(int requestId, String cmdId) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setCmdId(cmdId);
            return true;
        }
        return false;
    }

    public boolean setErrorCode(int requestId, int errorCode) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorCode(errorCode);
            return true;
        }
        return false;
    }

    public boolean setErrorMessage(int requestId, String errorMessage) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorMessage(errorMessage);
            return true;
        }
        return false;
    }

    public boolean setPackageHeaderTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageHeaderTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setPackageJCEFrameTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageJCEFrameTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setPackageQmfFrameTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageQmfFrameTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setPackageTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setQmfCmdId(int requestId, String qmfCmdId) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQmfCmdId(qmfCmdId);
            return true;
        }
        return false;
    }

    public boolean setQueueUpTimeSpent(int requestId, long queueUpTs) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQueueUpTimeSpent(queueUpTs);
            return true;
        }
        return false;
    }

    public boolean setRequestPackageLength(int requestId, long requestLength) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestPackageLength(requestLength);
            return true;
        }
        return false;
    }

    public boolean setResponsePackageLength(int requestId, long responseLength) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setResponsePackageLength(responseLength);
            return true;
        }
        return false;
    }

    public boolean setTotalTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setTotalTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    /**
     * Stores both stamps in a single lookup; it does not derive the total time spent, which
     * setTotalTimeSpent sets separately.
     */
    public boolean setTotalTimeStamp(int requestId, long totalStartTs, long totalEndTs) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setTotalStartTs(totalStartTs);
            reportInfo.setTotalEndTs(totalEndTs);
            return true;
        }
        return false;
    }

    public boolean setUnpackageErrorCode(int requestId, int unpackageErrorCode) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageErrorCode(unpackageErrorCode);
            return true;
        }
        return false;
    }

    /**
     * The value is passed through unchanged as the header unpack time; no subtraction happens here
     * despite the parameter name.
     */
    public boolean setUnpackageHeaderTimeSpent(int requestId, long startTs) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageHeaderTimeSpent(startTs);
            return true;
        }
        return false;
    }

    public boolean setUnpackageJCEFrameTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageJCEFrameTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setUnpackageQmfFrameTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageQmfFrameTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    public boolean setUnpackageTimeSpent(int requestId, long timeSpent) {
        VBJCEReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageTimeSpent(timeSpent);
            return true;
        }
        return false;
    }

    /**
     * Holds the singleton; its private constructor stops anyone from instantiating the holder
     * itself.
     */
    public static class VBJCEReportManagerHolder {
        private static VBJCEReportManager sInstance = new VBJCEReportManager();

        private VBJCEReportManagerHolder() {
        }
    }
}
