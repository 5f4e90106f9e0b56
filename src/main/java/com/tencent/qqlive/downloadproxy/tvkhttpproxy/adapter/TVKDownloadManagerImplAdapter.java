/*
 * Implements ITVKDownloadManager by routing each call one of three ways. Record reads go straight
 * to the TVKDatabaseManager singleton. State-changing requests (start, stop, resume, remove,
 * storage changes, app events) are wrapped in a numbered TVKMessageManger.Message and queued with
 * putMessage, and a return of 0 counts as success. User and carrier settings go both to the native
 * ITPDownloadProxy for the configured platform and into TVKProxyConfig. startDownload and
 * resumeDownload register the request's extra parameters with TVKCGIConfig under the record id
 * before they queue their message.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKFileDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKFileDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.TVKDownloadTask;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKMessageManger;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineSpeedRule;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state; every method works through process-wide singletons, so separate
 * instances share all effects.
 */
public class TVKDownloadManagerImplAdapter implements ITVKDownloadManager {

    private static final String TAG = "downloadProxy";
    /**
     * Passed as the first argument of every printTag call in this class.
     */
    private static final String FILE_NAME = "TVKDownloadManagerImplAdapter.java";

    @Override
    public void appToBack() {
        // Goes through pushEvent, so the native proxy and the message queue both receive the
        // event.
        pushEvent(13);
    }

    @Override
    public void appToFront() {
        pushEvent(14);
    }

    @Override
    public List<IVBDownloadRecord> getAllDownloadRecords() {
        ArrayList<TVKRecordInfo> records = new ArrayList<>();
        TVKDatabaseManager.getInstace().getAllRecord(records);
        // The copy is needed because an ArrayList<TVKRecordInfo> is not an
        // ArrayList<IVBDownloadRecord> under Java generics, even though each element is one.
        return new ArrayList<IVBDownloadRecord>(records);
    }

    @Override
    public int getCkeyVer() {
        return TVKDownloadProxy.getCkeyVer();
    }

    @Override
    public String getCurrentVersion() {
        return TPDownloadProxyHelper.getNativeLibVersion();
    }

    @Override
    public IVBDownloadRecord getDownloadRecord(String vid, String format) {
        // The key comes from makeRecordID, the same key startDownload uses when it creates
        // records, so lookups match those records.
        return TVKDatabaseManager.getInstace().getRecord(TVKUtils.makeRecordID(vid, format));
    }

    @Override
    public List<IVBDownloadRecord> getDownloadRecordsByState(int state) {
        return TVKDatabaseManager.getInstace().getRecordsByState(state);
    }

    @Override
    public List<IVBDownloadRecord> getFinishedRecords() {
        return TVKDatabaseManager.getInstace().getFinishedRecords();
    }

    @Override
    public List<IVBDownloadRecord> getUnFinishedRecords() {
        return TVKDatabaseManager.getInstace().getUnFinRecord();
    }

    @Override
    public boolean isExistP2P() {
        // Reports P2P as present whatever the proxy state.
        return true;
    }

    @Override
    public boolean isLocalRecord(String vid, String format) {
        boolean result = false;

        // Any Throwable from the lookup is printed and swallowed, so the method answers false
        // instead of throwing.
        try {
            IVBDownloadRecord record = queryDownload(vid, format);

            if (null != record) {
                // 3: the download has finished
                if (record.getState() == 3) {
                    result = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void pushEvent(int event) {
        int platform = TVKProxyConfig.getInstance().getPlatform();
        // fall back to the default platform id when none is configured
        ITPDownloadProxy proxy = TPDownloadProxyFactory
                .getTPDownloadProxy(platform <= 0 ? 10303 : platform);
        // The factory may hand back no proxy; the event is still queued for the offline side
        // below.
        if (null != proxy) {
            proxy.pushEvent(event);
        }

        // Message 1002 carries the raw event code in param1.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1002);
        msg.param1 = event;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public IVBDownloadRecord queryDownload(String vid, String format) {
        String recordID = TVKUtils.makeRecordID(vid, format);
        TVKRecordInfo tmpRecord = new TVKRecordInfo();
        // queryRecord fills tmpRecord in place, so the returned object is non-null whether or not
        // a row matched; callers must check its fields.
        TVKDatabaseManager.getInstace().queryRecord(recordID, tmpRecord);
        return tmpRecord;
    }

    @Override
    public TVKFileDownloadRecord queryFileRecord(String fileId) {
        return null;
    }

    @Override
    public boolean removeDownload(String vid, String format) {
        TVKMessageManger.Message msg = new TVKMessageManger.Message(2003);
        msg.param1 = vid;
        msg.param2 = format;
        // True only when putMessage returns 0; any other code gives false.
        return TVKMessageManger.getInstance().putMessage(msg) == 0;
    }

    @Override
    public boolean removeFileRecord(String fileId) {
        return false;
    }

    @Override
    public void removeVideoStorage(String storagePath) {
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1005);
        msg.param1 = storagePath;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public boolean resumeDownload(TVKDownloadParam downloadParam) {

        String vid = downloadParam.getVid();
        String fmt = downloadParam.getFormat();
        String recordId = TVKUtils.makeRecordID(vid, fmt);
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                "resume download vid:" + vid + ", format:" + fmt + " ,size:"
                        + downloadParam.getRequestExtParamMap().size());
        // An empty record id ends the request before any parameters are stored or messages queued.
        if (TextUtils.isEmpty(recordId)) {
            return false;
        }

        try {
            Map<String, String> TmpData = downloadParam.getRequestExtParamMap();

            if (TmpData != null) {
                // Writes into the caller's own map, so the flag is also visible to whoever holds
                // that map.
                TmpData.put("spwm", "1");
            }
            // Stored under the same id as recordId, so the parameters are in place before the
            // resume message is queued.
            TVKCGIConfig.getInstance().setRequestExtParam(
                    TVKUtils.makeRecordID(downloadParam.getVid(), downloadParam.getFormat()),
                    TmpData);
            // Message 5007 carries vid and format rather than a record object, unlike the 2000
            // start message.
            TVKMessageManger.Message msg = new TVKMessageManger.Message(5007);
            msg.param1 = downloadParam.getVid();
            msg.param2 = downloadParam.getFormat();
            return TVKMessageManger.getInstance().putMessage(msg) == 0;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure in storing parameters or queueing yields false.
            return false;
        }
    }

    @Override
    public boolean restartDownloads() {
        return false;
    }

    @Override
    public void setCanDownloadAndPlay(boolean value) {
    }

    @Override
    public void setCookie(String cookie) {
        // The cookie goes only to TVKProxyConfig, not to the native proxy.
        TVKProxyConfig.getInstance().setCookie(cookie);
    }

    @Override
    public void setDownloadListener(IVBDownloadListener listener) {
        TVKDownloadProxy.setDownloadListener(listener);
        // Runs after the listener is stored in TVKDownloadProxy.
        TVKDownloadTask.setDownloadLister();
    }

    @Override
    public void setFileDownloadListener(ITVKFileDownloadListener listener) {
    }

    @Override
    public void setIsVip(boolean value) {
        int platform = TVKProxyConfig.getInstance().getPlatform();
        ITPDownloadProxy proxy = TPDownloadProxyFactory
                .getTPDownloadProxy(platform <= 0 ? 10303 : platform);
        if (null != proxy) {
            proxy.setUserData("qq_is_vip", value);
        }
        // The speed rule is updated even when no native proxy is available.
        TVKOfflineSpeedRule.getInstance().setQQIsVip(value);
    }

    @Override
    public void setOfflineDownloadMultCount(int count) {
        // The count is passed on without any range check here.
        TVKOfflineManager.getInstance().setMultCount(count);
    }

    @Override
    public void setServerConfig(String serverConfig) {
    }

    @Override
    public void setTryAccelerate(boolean value) {
        TVKOfflineSpeedRule.getInstance().setTryAccelerate(value);
    }

    @Override
    public void setUpc(String upc) {
        // A null upc is logged as an empty string, since TextUtils.isEmpty treats null as empty.
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                "set upc, upc:" + (TextUtils.isEmpty(upc) ? "" : upc));
        int platform = TVKProxyConfig.getInstance().getPlatform();
        ITPDownloadProxy proxy = TPDownloadProxyFactory
                .getTPDownloadProxy(platform <= 0 ? 10303 : platform);
        if (null != proxy) {
            // The native proxy gets upc unchanged, possibly null; the branch below stores ""
            // instead, so for upc null the proxy sees null and TVKProxyConfig sees "".
            proxy.setUserData("carrier_pesudo_code", upc);
        }
        if (TextUtils.isEmpty(upc)) {
            TVKProxyConfig.getInstance().setUserData("carrier_pesudo_code", "");
        } else {
            TVKProxyConfig.getInstance().setUserData("carrier_pesudo_code", upc);
        }
    }

    @Override
    public void setUpcState(int upcSate) {
        int platform = TVKProxyConfig.getInstance().getPlatform();
        ITPDownloadProxy proxy = TPDownloadProxyFactory
                .getTPDownloadProxy(platform <= 0 ? 10303 : platform);
        if (null != proxy) {
            // The state reaches only the native proxy; TVKProxyConfig is not updated.
            proxy.setUserData("carrier_pesudo_state", upcSate);
        }
    }

    @Override
    public void setUserData(Map<String, Object> userData) {
        int platform = TVKProxyConfig.getInstance().getPlatform();
        ITPDownloadProxy proxy = TPDownloadProxyFactory
                .getTPDownloadProxy(platform <= 0 ? 10303 : platform);
        if (null != proxy) {
            // userData must not be null, as entrySet() is called on it. Every entry, null values
            // included, goes to the native proxy; the loop below skips null values, so for {a:
            // null, b: 1} the proxy gets both and TVKProxyConfig gets only b.
            for (Map.Entry<String, Object> Entry : userData.entrySet()) {
                proxy.setUserData(Entry.getKey(), Entry.getValue());
            }
        }

        for (Map.Entry<String, Object> Entry : userData.entrySet()) {
            if (Entry == null) {
                continue;
            } else {
                // Each entry is guarded on its own, so a failing toString or setUserData is logged
                // at level 6 and the remaining entries are still applied.
                try {
                    if (Entry.getValue() == null) {
                        continue;
                    }

                    TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                            "setuserdata key:" + Entry.getKey() + " ,value:" + Entry.getValue()
                                    .toString());
                    TVKProxyConfig.getInstance().setUserData(Entry.getKey(), Entry.getValue());
                } catch (Throwable e) {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void setVideoStorage(String storagePath, String mapStorage) {
        // Message 1004 carries both paths; switching uses 1003 and removal 1005, each with only
        // the storage path.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1004);
        msg.param1 = storagePath;
        msg.param2 = mapStorage;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public boolean startDownload(TVKDownloadParam downloadParam, @Nullable IVBDownloadRecord trackInfo) {
        String vid = downloadParam.getVid();
        String format = downloadParam.getFormat();
        String recordId = TVKUtils.makeRecordID(vid, format);
        // An existing record is reused; only a missing one is created with the fields set below.
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG,
                "start download vid:" + vid + ", format:" + format + ", size:"
                        + downloadParam.getRequestExtParamMap().size());
        if (null == record) {
            // trackInfo may be null; if no record can be created the call fails before anything is
            // queued.
            record = TVKDatabaseManager.getInstace().createRecordInfo(vid, format, recordId, trackInfo);
            if (null == record) {
                Log.d(TAG, "create record failed!");
                return false;
            }

            try {
                // Download type is 2 by default and 1 for DRM, so isDrm true gives downloadType 1
                // and setIsDrm(1).
                int downloadType = 2;

                if (downloadParam.isDrm()) {
                    downloadType = 1;
                }
                record.setCharge(downloadParam.isCharge() ? 1 : 0);
                record.setIsDrm(downloadParam.isDrm() ? 1 : 0);
                record.setDownloadType(downloadType);
                record.setRecordType(downloadParam.getRecordType());
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // already finished, nothing to download
            if (record.getState() == 3) {
                return true;
            }
        }

        // Runs for new records and for existing unfinished ones alike, so a restarted download
        // carries the latest maps and global id.
        record.setControlExtInfoMap(downloadParam.GetControlExtInfoMap());
        record.setGlobalId(downloadParam.getGlobalId());
        record.setExtraInfoMap(downloadParam.getRequestExtParamMap());

        Map<String, String> TmpData = downloadParam.getRequestExtParamMap();

        if (TmpData != null) {
            TmpData.put("spwm", "1");
        }
        // Registered before queueing, under the same record id the record was looked up with.
        TVKCGIConfig.getInstance().setRequestExtParam(recordId, TmpData);
        TVKMessageManger.Message msgObj = new TVKMessageManger.Message(2000);
        // Message 2000 carries the record object itself, not vid and format.
        msgObj.param1 = record;

        return TVKMessageManger.getInstance().putMessage(msgObj) == 0;
    }

    @Override
    public boolean startFileDownload(TVKFileDownloadParam fileDownloadParam) {
        return false;
    }

    @Override
    public boolean stopDownload(String vid, String format) {
        TVKMessageManger.Message msgObj = new TVKMessageManger.Message(2001);
        msgObj.param1 = vid;
        msgObj.param2 = format;
        // True only when putMessage returns 0.
        return TVKMessageManger.getInstance().putMessage(msgObj) == 0;
    }

    @Override
    public boolean stopFileDownload(String fileId) {
        return false;
    }

    @Override
    public void switchOffAllDownload() {
    }

    @Override
    public void switchOnAllDownload() {
    }

    @Override
    public void switchVideoStorage(String storagePath) {
        TVKMessageManger.Message msg = new TVKMessageManger.Message(1003);
        msg.param1 = storagePath;
        TVKMessageManger.getInstance().putMessage(msg);
    }

    @Override
    public boolean updateDownloadPosition(String vid, String format, int index) {
        // Message 2004 carries vid and format; index is not placed in the message.
        TVKMessageManger.Message msg = new TVKMessageManger.Message(2004);
        msg.param1 = vid;
        msg.param2 = format;

        TVKMessageManger.getInstance().putMessage(msg);
        // Returns true whatever putMessage returns.
        return true;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void deinit() {
    }

    @Override
    public long getCacheSize() {
        // Always reports a cache size of 0.
        return 0;
    }

    @Override
    public void startUpdateRecordByIndex(int index) {
    }

}
