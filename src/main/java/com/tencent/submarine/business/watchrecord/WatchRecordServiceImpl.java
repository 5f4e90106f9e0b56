/*
 * Implements the watch record service on the library watch-history service obtained from RAFT. The
 * constructor configures that service with a reporter, the clock, PB endpoints, a migrator,
 * login-gated intervals and a record limit, and it reads a minimum-time threshold from tab config.
 * Most methods then forward to the library. Updates are filtered by that threshold, written to the
 * library, sent through the upload request model and recorded in a volatile flag read by
 * checkHasWatchRecordUpdated. Bulk upload splits the local list into batches of 100.
 */
package com.tencent.submarine.business.watchrecord;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryDatabaseMigrator;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryPBServiceConfig;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryReporter;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchHistoryServiceProtocolType;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.modules.vb.watchhistory.service.IVBWatchHistoryService;
import com.tencent.qqlive.protocol.pb.WatchRecordUiData;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.watchrecord.api.IWatchRecordService;
import com.tencent.submarine.business.watchrecord.model.WatchRecordUploadRequestModel;
import com.tencent.submarine.business.watchrecord.reporter.WatchRecordReporter;
import com.tencent.submarine.business.watchrecord.tools.WatchRecordTool;

import java.util.List;

public class WatchRecordServiceImpl implements IWatchRecordService {

    private static final String TAG = "WatchRecordServiceImpl";
    /**
     * Becomes true after any accepted update and is never set back to false here; volatile so
     * readers on other threads see the write.
     */
    private volatile boolean hasUpdatedRecord;

    /**
     * Static, so each construction overwrites it for all instances. While it is 0, the time check
     * in updateWatchRecord lets any non-negative watch time through.
     */
    private static int DEFAULT_WATCH_RECORD_MIN_SECONDS;


    private final IVBWatchHistoryService mWatchHistoryService;
    private final WatchRecordUploadRequestModel mWatchRecordUploadRequestModel;

    public WatchRecordServiceImpl() {
        // The library service gets its configuration through setup before this class makes any
        // other call on it.
        mWatchHistoryService = RAFT.get(IVBWatchHistoryService.class);

        mWatchHistoryService.setup(new IVBWatchHistoryConfigProvider() {

            // One reporter instance is returned on every getReporter call.
            private final IVBWatchHistoryReporter reporter  = new WatchRecordReporter();

            @NonNull
            @Override
            public IVBWatchHistoryReporter getReporter() {
                return reporter;
            }

            @Override
            public long getNowTimeMillis() {
                return System.currentTimeMillis();
            }

            @NonNull
            @Override
            public IVBWatchHistoryPBServiceConfig getPBServiceConfig() {
                // A new config object is built on each call. FETCH and DELETE map to their
                // function paths, any other request type gets an empty string, and every type uses
                // the same callee.
                return new IVBWatchHistoryPBServiceConfig() {
                    @NonNull
                    @Override
                    public String funcWithRequestType(@NonNull PBServiceRequestType requestType) {
                        switch (requestType) {
                            case FETCH:
                                return WATCH_RECORD_FEATCH_FUNC;
                            case DELETE:
                                return WATCH_RECORD_DELETE_FUNC;
                            default:
                                return "";
                        }
                    }

                    @NonNull
                    @Override
                    public String calleeWithRequestType(@NonNull PBServiceRequestType requestType) {
                        return WATCH_RECORD_CALLEE;
                    }
                };
            }

            @NonNull
            @Override
            public VBWatchHistoryServiceProtocolType getProtocolType() {
                return VBWatchHistoryServiceProtocolType.VBWatchHistoryServicePBProtocol;
            }

            @NonNull
            @Override
            public IVBWatchHistoryDatabaseMigrator getMigrator() {
                // A new migrator instance is returned on each call.
                return new WatchRecordCoreDataMigrator();
            }

            @Override
            public long getRefreshIntervalMillis() {
                // Logged in gives 5 * 60 * 1000 = 300000 ms. Logged out gives Long.MAX_VALUE, the
                // longest interval a long can hold.
                return LoginServer.get().isLogin() ? getDefaultWatchRecordRefresh() : Long.MAX_VALUE;
            }

            @Override
            public long getPushIntervalMillis() {
                // Uses the same 300000 ms constant as the refresh interval, read directly rather
                // than through the getter.
                return LoginServer.get().isLogin() ? DEFAULT_WATCH_RECORD_REFRESH : Long.MAX_VALUE;
            }

            @Override
            public int getRecordLimitCount() {
                // Record count limit handed to the library.
                return 1500;
            }
        });
        // The merge callback ignores every argument.
        mWatchHistoryService.monitorCloudDataMergeAction((vbWatchRecord, b, i, watchRecordCloudData, watchRecordCloudData2) -> {
            // Do nothing
        });
        mWatchRecordUploadRequestModel = new WatchRecordUploadRequestModel();
        // Read after the library is set up, so each construction refreshes the shared threshold.
        DEFAULT_WATCH_RECORD_MIN_SECONDS = TabManagerHelper.getConfigInt("watch_history_record_interval");
    }

    @Override
    public boolean checkHasWatchRecordUpdated() {
        return hasUpdatedRecord;
    }

    @Override
    public void clearAllLocalWatchRecord() {
        mWatchHistoryService.clearAllLocalData();
    }

    @Override
    public void deleteWatchRecords(List<VBWatchRecord> watchRecords, boolean deleteGroup, IVBWatchRecordDeleteCallback callback) {
        mWatchHistoryService.deleteWatchRecords(watchRecords, deleteGroup, callback);
    }

    @Override
    public List<VBWatchRecord> getAllWatchRecords() {
        return mWatchHistoryService.getAllWatchRecords();
    }

    /**
     * Treats the first element of the library's list as the latest record; returns null when the
     * list is null or empty.
     */
    @Override
    public VBWatchRecord getLastWatchRecord() {
        List<VBWatchRecord> watchRecordList = getAllWatchRecords();
        if (watchRecordList != null && watchRecordList.size() > 0) {
            return watchRecordList.get(0);
        }
        return null;
    }

    @Override
    public VBWatchRecord getWatchRecord(String cid, String keyType, String access, String afterVid) {
        return mWatchHistoryService.getWatchRecord(cid, keyType, access, afterVid);
    }

    /**
     * Linear scan by key id over a fresh copy of the full list on each call; TextUtils.equals
     * treats two null ids as equal.
     */
    @Override
    public boolean hasExistInWatchRecord(VBWatchRecord watchRecord) {
        List<VBWatchRecord> watchRecordList = getAllWatchRecords();
        for (VBWatchRecord record : watchRecordList) {
            if (TextUtils.equals(record.getKeyId(), watchRecord.getKeyId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepare() {
        mWatchHistoryService.prepare();
    }

    @Override
    public void refreshWatchRecords() {
        mWatchHistoryService.refreshWatchRecords();
    }

    @Override
    public void registerRecordStateCallback(IVBWatchRecordStateCallback callback) {
        mWatchHistoryService.registerWatchRecordStateCallback(callback);
    }

    @Override
    public void unregisterRecordStateCallback(IVBWatchRecordStateCallback callback) {
        mWatchHistoryService.unregisterWatchRecordStateCallback(callback);
    }

    /**
     * Converts the protocol record and then applies the same validity and threshold checks as the
     * VBWatchRecord overload.
     */
    @Override
    public void updateWatchRecord(WatchRecordUiData data, boolean syncSave) {
        VBWatchRecord record = WatchRecordTool.convertToVBWatchRecord(data.record);
        updateWatchRecord(record, syncSave);
    }

    @Override
    public void uploadAllWatchRecord() {
        List<VBWatchRecord> watchRecordList = getAllWatchRecords();
        if (Utils.isEmpty(watchRecordList)) {
            return;
        }
        // Lists.partition cuts consecutive views of up to 100 records. Example: 250 records give
        // batches of 100, 100 and 50, each sent as its own request with a null callback.
        List<List<VBWatchRecord>> splitList = Lists.partition(watchRecordList, 100);
        for (List<VBWatchRecord> item : splitList) {
            if (Utils.isEmpty(item)) {
                continue;
            }
            mWatchRecordUploadRequestModel.sendRequest(item, null);
        }
    }

    @Override
    public void uploadWatchRecords() {
        mWatchHistoryService.uploadAllWatchRecords();
    }

    /**
     * Null or invalid records are dropped silently. A record under the threshold is kept only if
     * its key already exists, so existing entries keep getting updates. Example: with a threshold
     * of 10, a new record at 5 is skipped, but the same record already in history is updated.
     * Accepted records are written to the library, then uploaded, then the updated flag is set.
     */
    @Override
    public void updateWatchRecord(VBWatchRecord watchRecord, boolean syncSave) {
        if (watchRecord != null && watchRecord.isValid()) {
            if (watchRecord.totalWatchTime < DEFAULT_WATCH_RECORD_MIN_SECONDS
                    && !hasExistInWatchRecord(watchRecord)) {
                return;
            }
            mWatchHistoryService.updateWatchRecord(watchRecord, newRecord -> QQLiveLog.d(TAG, "onRecordUpdated"));
            mWatchRecordUploadRequestModel.sendRequest(watchRecord, null);
            hasUpdatedRecord = true;
        }
    }


    /******************************************云同步**********************************************/
    private static final String WATCH_RECORD_CALLEE = "trpc.submarine.access.history";
    /**
     * Function path returned for FETCH requests; DELETE uses the path below.
     */
    private static final String WATCH_RECORD_FEATCH_FUNC = "/trpc.submarine.access.history/GetWatchRecordList";
    private static final String WATCH_RECORD_DELETE_FUNC = "/trpc.submarine.access.history/DeleteWatchRecord";
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final Long DEFAULT_WATCH_RECORD_REFRESH = 5 * 60 * 1000L;

    public static Long getDefaultWatchRecordRefresh() {
        return DEFAULT_WATCH_RECORD_REFRESH;
    }
}
