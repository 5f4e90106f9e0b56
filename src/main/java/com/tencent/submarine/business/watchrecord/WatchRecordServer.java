/*
 * Process-wide singleton facade over IWatchRecordService, backed by a WatchRecordServiceImpl built
 * once in the private constructor. Most methods forward straight to that service. It adds three
 * things of its own: prepare reaches the service only on the first call, a delete with deleteAll
 * also removes the watch-record group from configuration, and the core-data variants convert
 * through WatchRecordTool before and after forwarding.
 */
package com.tencent.submarine.business.watchrecord;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.protocol.pb.WatchRecordUiData;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.watchrecord.api.IWatchRecordService;
import com.tencent.submarine.business.watchrecord.entity.WatchRecordCoreData;
import com.tencent.submarine.business.watchrecord.tools.WatchRecordTool;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WatchRecordServer {

    /**
     * create ignores its args, and each instance comes from the private constructor.
     */
    private final static Singleton<WatchRecordServer> INSTANCE = new Singleton<WatchRecordServer>() {
        @Override
        public WatchRecordServer create(Object... args) {
            return new WatchRecordServer();
        }
    };

    @NonNull
    private final IWatchRecordService mWatchRecordService;

    /**
     * Set by the first prepare call so that later calls do nothing.
     */
    @NonNull
    private final AtomicBoolean mIsPrepare;

    private WatchRecordServer() {
        // Constructing the impl also configures the library watch-history service.
        mWatchRecordService = new WatchRecordServiceImpl();
        mIsPrepare = new AtomicBoolean(false);
    }

    public static WatchRecordServer getInstance() {
        return INSTANCE.get();
    }

    public boolean checkHasWatchRecordUpdated(){
        return mWatchRecordService.checkHasWatchRecordUpdated();
    }

    public void clearAllLocalWatchRecord() {
        mWatchRecordService.clearAllLocalWatchRecord();
    }

    /**
     * The config group is removed right after the delete is handed over and does not depend on
     * what the callback later reports.
     */
    public void deleteWatchRecords(List<VBWatchRecord> watchRecords, boolean deleteAll, IVBWatchRecordDeleteCallback callback) {
        mWatchRecordService.deleteWatchRecords(watchRecords, deleteAll, callback);
        if (deleteAll) {
            ConfigHelper.getInstance().getWatchRecordConfig().removeGroup();
        }
    }

    /**
     * deleteGroup is forwarded as deleteAll, so true also removes the config group.
     */
    public void deleteWatchRecordsByCoreData(List<WatchRecordCoreData> watchRecords, boolean deleteGroup, IVBWatchRecordDeleteCallback callback) {
        deleteWatchRecords(WatchRecordTool.convertToVBWatchRecord(watchRecords), deleteGroup, callback);
    }

    public List<WatchRecordCoreData> getAllWatchRecordCoreData() {
        return WatchRecordTool.convertToWatchRecordCoreData(getAllWatchRecords());
    }

    public List<VBWatchRecord> getAllWatchRecords(){
        return mWatchRecordService.getAllWatchRecords();
    }

    public VBWatchRecord getLastWatchRecord(){
        return mWatchRecordService.getLastWatchRecord();
    }

    public VBWatchRecord getWatchRecord(String cid, String keyType, String access, String afterVid){
        return mWatchRecordService.getWatchRecord(cid, keyType, access, afterVid);
    }

    public IWatchRecordService getWatchRecordService(){
        return mWatchRecordService;
    }

    public boolean hasExistInWatchRecord(VBWatchRecord watchRecord) {
        return mWatchRecordService.hasExistInWatchRecord(watchRecord);
    }

    /**
     * The flag is set before the service call, so a prepare that throws is not retried by later
     * calls.
     */
    public synchronized void prepare(){
        if (mIsPrepare.compareAndSet(false, true)) {
            mWatchRecordService.prepare();
        }
    }

    public void refreshWatchRecords() {
        mWatchRecordService.refreshWatchRecords();
    }

    public void registerRecordStateCallback(IVBWatchRecordStateCallback callback){
        mWatchRecordService.registerRecordStateCallback(callback);
    }

    public void unregisterRecordStateCallback(IVBWatchRecordStateCallback callback){
        mWatchRecordService.unregisterRecordStateCallback(callback);
    }

    public void updateWatchRecord(WatchRecordUiData data, boolean isFinished){
        mWatchRecordService.updateWatchRecord(data, isFinished);
    }

    public void updateWatchRecord(VBWatchRecord watchRecord, boolean isFinished){
        mWatchRecordService.updateWatchRecord(watchRecord, isFinished);
    }

    /**
     * Sends every local record through the app's upload request model in batches, unlike
     * uploadWatchRecords, which asks the library to upload.
     */
    public void uploadAllWatchRecord(){
        mWatchRecordService.uploadAllWatchRecord();
    }

    public void uploadWatchRecords(){
        mWatchRecordService.uploadWatchRecords();
    }


}
