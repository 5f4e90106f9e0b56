/*
 * Implements the watch-history service interface by handing every call to the
 * VBWatchHistoryManager singleton with the same arguments and returning its result. The class
 * keeps no state of its own, so records, state callbacks and the cloud-merge monitor all live in
 * the manager. The manager is looked up again on each call through getManager rather than kept in
 * a field. setup is the one method that calls a static method on the manager class instead of
 * going through that instance.
 */
package com.tencent.qqlive.modules.vb.watchhistory.service;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBCloudDataMergeMonitor;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordUpdateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.modules.vb.watchhistory.impl.VBWatchHistoryManager;

import java.util.List;

/**
 * The class is package-private, so code outside this package gets an instance only through
 * VBWatchHistoryServiceFactory.create.
 */
class VBWatchHistoryService implements IVBWatchHistoryService {
    public VBWatchHistoryService() {}

    /**
     * Calls getInstance on every use instead of caching, so each call reaches whatever instance
     * the manager returns at that moment.
     */
    private VBWatchHistoryManager getManager() {
        return VBWatchHistoryManager.getInstance();
    }

    @Override
    public void clearAllLocalData() {
        getManager().clearAllLocalData();
    }

    @Override
    public void deleteWatchRecords(List<VBWatchRecord> watchRecords, boolean needDeleteAtServer, IVBWatchRecordDeleteCallback watchRecordCallback) {
        // A null callback is passed through unchanged; the interface marks this parameter as
        // nullable even though this override does not repeat the annotation.
        getManager().deleteWatchRecords(watchRecords, needDeleteAtServer, watchRecordCallback);
    }

    @Override
    public List<VBWatchRecord> getAllWatchRecords() {
        return getManager().getAllWatchRecords();
    }

    @Override
    public int getTotalRecordsCount() {
        return getManager().getTotalRecordsCount();
    }

    @Override
    public VBWatchRecord getWatchRecord(String cid, String vid, String type, String pid) {
        return getManager().getWatchRecord(cid, vid, type, pid);
    }

    @Override
    public void monitorCloudDataMergeAction(IVBCloudDataMergeMonitor cloudDataMergeMonitor) {
        // The public name monitorCloudDataMergeAction maps onto the manager's
        // setCloudDataMergeMonitor; nothing is stored here.
        getManager().setCloudDataMergeMonitor(cloudDataMergeMonitor);
    }

    @Override
    public void prepare() {
        getManager().prepare();
    }

    @Override
    public void refreshWatchRecords() {
        getManager().refreshWatchRecords();
    }

    @Override
    public void registerWatchRecordStateCallback(@NonNull IVBWatchRecordStateCallback watchRecordStateCallback) {
        getManager().registerWatchRecordStateCallback(watchRecordStateCallback);
    }

    @Override
    public void setup(IVBWatchHistoryConfigProvider configProvider) {
        // Static call on the manager class, not on the instance returned by getManager, so it is
        // the only method here that does not use getInstance.
        VBWatchHistoryManager.setup(configProvider);
    }

    @Override
    public void unregisterWatchRecordStateCallback(@NonNull IVBWatchRecordStateCallback watchRecordStateCallback) {
        getManager().unregisterWatchRecordStateCallback(watchRecordStateCallback);
    }

    @Override
    public void updateWatchRecord(@NonNull VBWatchRecord watchRecord, IVBWatchRecordUpdateCallback watchRecordCallback) {
        getManager().updateWatchRecord(watchRecord, watchRecordCallback);
    }

    @Override
    public void uploadAllWatchRecords() {
        getManager().uploadAllWatchRecords();
    }
}
