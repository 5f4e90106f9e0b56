/*
 * Exposes the offline download module as static methods. Each method fetches the download manager
 * from TVKFactoryManager on every call and forwards to it, so the class keeps no per-instance
 * state. Single-record lookups are copied into VBDownloadRecord objects, while record lists come
 * back exactly as the manager returns them. Download requests pass through vbToTvkParam to become
 * TVKDownloadParam objects. Callbacks flow the other way: one shared adapter listener is handed to
 * the manager, and it fans each event out to every listener added through registerListener.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.List;

class VBTVKDownloadProxy {

    /**
     * Listeners added through registerListener; the shared adapter notifies all of them for each
     * manager callback. Being static, the set is shared by every caller of this class.
     */
    private static final ListenerMgr<IVBDownloadListener> sListenerAdapters = new ListenerMgr<>();
    /**
     * The single adapter handed to the manager. It stays null until the first registerListener
     * call creates it, and that same instance is reused for every later registration.
     */
    private static IVBDownloadListener sTvkListener;

    public VBTVKDownloadProxy() {
    }

    public static void appToBack() {
        TVKFactoryManager.getDownloadManager().appToBack();
    }

    public static void appToFront() {
        TVKFactoryManager.getDownloadManager().appToFront();
    }

    public static void clearCache() {
        TVKFactoryManager.getDownloadManager().clearCache();
    }

    /**
     * Unlike getDownloadRecord and queryDownload, the items in this list are not copied into
     * VBDownloadRecord.
     */
    public static List<IVBDownloadRecord> getAllDownloadRecords() {
        return TVKFactoryManager.getDownloadManager().getAllDownloadRecords();
    }

    public static long getCacheSize() {
        return TVKFactoryManager.getDownloadManager().getCacheSize();
    }

    public static String getCurrentVersion() {
        return TVKFactoryManager.getDownloadManager().getCurrentVersion();
    }

    @Nullable
    public static VBDownloadRecord getDownloadRecord(String vid, String format) {
        // Returns null when the manager has no record for this vid and format; otherwise the
        // result is copied into a VBDownloadRecord through fromIVBDownloadRecord.
        final IVBDownloadRecord iVBDownloadRecord = TVKFactoryManager.getDownloadManager().getDownloadRecord(vid, format);
        if (iVBDownloadRecord == null) return null;
        return VBDownloadRecord.fromIVBDownloadRecord(iVBDownloadRecord);
    }

    /**
     * The index is passed to the manager unchanged; nothing here gives meaning to its values.
     */
    public static List<IVBDownloadRecord> getDownloadRecordsByState(int index) {
        return TVKFactoryManager.getDownloadManager().getDownloadRecordsByState(index);
    }

    public static List<IVBDownloadRecord> getFinishedRecords() {
        return TVKFactoryManager.getDownloadManager().getFinishedRecords();
    }

    public static List<IVBDownloadRecord> getUnFinishedRecords() {
        return TVKFactoryManager.getDownloadManager().getUnFinishedRecords();
    }

    public static void pushEvent(int index) {
        TVKFactoryManager.getDownloadManager().pushEvent(index);
    }

    @Nullable
    public static VBDownloadRecord queryDownload(String vid, String format) {
        // Same null check and copying as getDownloadRecord, but the record comes from the
        // manager's queryDownload.
        final IVBDownloadRecord iVBDownloadRecord = TVKFactoryManager.getDownloadManager().queryDownload(vid, format);
        if (iVBDownloadRecord == null) return null;
        return VBDownloadRecord.fromIVBDownloadRecord(iVBDownloadRecord);
    }

    /**
     * Each call adds the listener and then hands the same adapter to the manager again. As a
     * result, the manager is only ever given one listener from this class, however many are
     * registered.
     */
    public static void registerListener(IVBDownloadListener listener) {
        sListenerAdapters.register(listener);
        if (sTvkListener == null) {
            // Created lazily on the first registration. Each callback passes its arguments,
            // positionally and unchanged, to every listener in sListenerAdapters.
            sTvkListener = new IVBDownloadListener() {
                @Override
                public void onDownloadFacadeNetworkChange(int networkType) {
                    sListenerAdapters.startNotify(l -> l.onDownloadFacadeNetworkChange(networkType));
                }

                @Override
                public void onDownloadOperateFinish(String vid, String format, int operateType, int errCode, String extraInfo) {
                    sListenerAdapters.startNotify(l -> l.onDownloadOperateFinish(vid, format, operateType, errCode, extraInfo));
                }

                @Override
                public void onDownloadProgress(String vid, String format, long fileSize, int duration, int downloadSize, long createTime, String definition, long videoType) {
                    sListenerAdapters.startNotify(l -> l.onDownloadProgress(vid, format, fileSize, duration, downloadSize, createTime, definition, videoType));
                }

                @Override
                public void onDownloadStatusChange(String vid, String format, int state, int errCode, String extraInfo) {
                    sListenerAdapters.startNotify(l -> l.onDownloadStatusChange(vid, format, state, errCode, extraInfo));
                }

                @Override
                public void onLoadOfflineSuccess(String vid) {
                    sListenerAdapters.startNotify(l -> l.onLoadOfflineSuccess(vid));
                }

                @Override
                public void onSwitchVideoStorage(String to, int state) {
                    sListenerAdapters.startNotify(l -> l.onSwitchVideoStorage(to, state));
                }

                @Override
                public void onUpdateProcessChanged(int height, int width, int duration, String filePath, IVBDownloadRecord iVBDownloadRecord) {
                    sListenerAdapters.startNotify(l -> l.onUpdateProcessChanged(height, width, duration, filePath, iVBDownloadRecord));
                }

                @Override
                public void onVerifyOfflineFailed(String vid, String format, int err, long record) {
                    sListenerAdapters.startNotify(l -> l.onVerifyOfflineFailed(vid, format, err, record));
                }
            };
        }
        // Runs on every registration, not only the first, re-setting the same adapter instance
        // each time.
        TVKFactoryManager.getDownloadManager().setDownloadListener(sTvkListener);
    }

    public static boolean removeDownload(String vid, String format) {
        return TVKFactoryManager.getDownloadManager().removeDownload(vid, format);
    }

    public static void removeVideoStorage(String contentProvider) {
        TVKFactoryManager.getDownloadManager().removeVideoStorage(contentProvider);
    }

    public static boolean resumeDownload(VBDownloadParamInternal downloadParam) {
        // A null parameter returns false at once, so the manager is not called and vbToTvkParam
        // never receives null.
        if (downloadParam == null) return false;
        return TVKFactoryManager.getDownloadManager().resumeDownload(vbToTvkParam(downloadParam));
    }

    public static void setCanDownloadAndPlay(boolean canPlay) {
        TVKFactoryManager.getDownloadManager().setCanDownloadAndPlay(canPlay);
    }

    public static void setCookie(String cookie) {
        TVKFactoryManager.getDownloadManager().setCookie(cookie);
    }

    public static void setIsVip(boolean isVip) {
        TVKFactoryManager.getDownloadManager().setIsVip(isVip);
    }

    public static void setOfflineDownloadMultCount(int count) {
        TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(count);
    }

    public static void setTryAccelerate(boolean accelerate) {
        TVKFactoryManager.getDownloadManager().setTryAccelerate(accelerate);
    }

    public static void setUpc(String upc) {
        TVKFactoryManager.getDownloadManager().setUpc(upc);
    }

    public static void setUserData(Bundle bundle) {
        // A null bundle is skipped without calling the manager; otherwise bundleToMap flattens the
        // bundle into a map.
        if (bundle != null) {
            TVKFactoryManager.getDownloadManager().setUserData(VBDownloadParamUtils.bundleToMap(bundle));
        }
    }

    public static void setVideoStorage(String path, String contentProvider) {
        TVKFactoryManager.getDownloadManager().setVideoStorage(path, contentProvider);
    }

    public static boolean startDownload(VBDownloadParamInternal downloadParam, @Nullable IVBDownloadRecord downloadRecord) {
        // Same null guard as resumeDownload. The optional record is forwarded as given, including
        // null.
        if (downloadParam == null) return false;
        return TVKFactoryManager.getDownloadManager().startDownload(vbToTvkParam(downloadParam), downloadRecord);
    }

    public static void startUpdateRecordByIndex(int index) {
        TVKFactoryManager.getDownloadManager().startUpdateRecordByIndex(index);
    }

    public static boolean stopDownload(String vid, String format) {
        return TVKFactoryManager.getDownloadManager().stopDownload(vid, format);
    }

    public static void switchVideoStorage(String contentProvider) {
        TVKFactoryManager.getDownloadManager().switchVideoStorage(contentProvider);
    }


    /**
     * Builds the download proxy's parameter from vid, format and charge flag, then copies global
     * id, DRM flag, record type and request extras. The argument must be non-null; resumeDownload
     * and startDownload both check this before calling.
     */
    private static TVKDownloadParam vbToTvkParam(@NonNull VBDownloadParamInternal downloadParam) {
        final TVKDownloadParam tvkDownloadParam = new TVKDownloadParam(downloadParam.getVid(), downloadParam.getFormat(), downloadParam.isCharge());
        tvkDownloadParam.setGlobalId(downloadParam.getGlobalId());
        tvkDownloadParam.setDrm(downloadParam.isDrm());
        // 将 upc 库的 RecordType 转化为 downloadproxy 的 RecordType
        final int recordType = downloadParam.getRecordType();
        // Only recordType 2 maps to PREPARATION; any other value, for example 0 or 1, falls
        // through to NORMAL.
        tvkDownloadParam.setRecordType(
                recordType == 2 ?
                        TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_PREPARATION :
                        TVKDownloadParam.RecordType.RECORD_TYPE_ENUM_NORMAL
        );
        // The request extras arrive as a Bundle and are flattened into a string map by
        // bundleToMapOfString before being set.
        tvkDownloadParam.setRequestExtParamMap(
                VBDownloadParamUtils.bundleToMapOfString(downloadParam.getRequestExtParamMap())
        );
        return tvkDownloadParam;
    }


}
