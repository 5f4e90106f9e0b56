/*
 * Stores anchor ad responses on disk, one file per video id, and prefetches their creative assets.
 * saveCache writes the response file and records the vid/cid pair in AnchorStorage. removeCache
 * deletes both again, and getOfflineAnchorCache reads the file back and filters it for offline
 * use. fetchAnchorFodder walks a response, decodes the first template of each supported item and
 * hands its resource to cacheFodder. cacheFodder downloads the resource through QAdFileFetcher and
 * reports begin, success and failure. The cache read, write and delete methods and cacheFodder
 * synchronize on the class, while cleanup and refresh run on the IO thread through
 * AnchorOrderManager.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaDownloadManager;
import com.tencent.qqlive.mediaad.manager.QAdAnchorRichMediaManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.WriteResult;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;

import java.io.File;
import java.util.ArrayList;

public class AnchorCache {

    private static final String TAG = "[QAd][Anchor]AnchorCache";

    /**
     * Checks only that a file exists at the vid's cache path and does not parse it, so an
     * unreadable file still counts here while getOfflineAnchorCache returns null for it.
     */
    public static boolean cacheExist(String vid) {
        return QADUtil.isFileExist(ModelCachePath.getAnchorCacheFile(vid));
    }

    /**
     * 获取角标素材
     */
    private static synchronized void cacheFodder(AdCornerResourceInfo cornerResourceInfo, final QAdRequestInfo adRequestInfo,
                                                 final AdOrderItem adOrderItem, final VideoFunnelInfo funnelInfo) {
        if (cornerResourceInfo == null) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: resourceInfo is null");
            return;
        }

        // Type 2 is fetched as an image and type 1 as a file, and any other value only logs. The
        // begin reports below are sent before the type is checked.
        final int resourceType = cornerResourceInfo.type;
        final String url = cornerResourceInfo.url;
        String md5 = cornerResourceInfo.md5;
        final QAdFileFetcher theQAdFileFetcher = new QAdFileFetcher();
        // Both url and md5 must be non-null; empty strings pass this check and go on to the
        // fetcher.
        if (url != null && md5 != null) {
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_begin",
                    null, adOrderItem, funnelInfo);
            QAdBaseMTAReport.doResourceDownloadStartReport(adRequestInfo, adOrderItem, url, resourceType);
            theQAdFileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
                @Override
                public void onFetchFailed(int failReason, String failMsg, int errorCode, String httpCode, String detailInfo) {
                    QAdLog.i(TAG, "[RESPONSE]fetchFodder fodder fail");
                    QAdBaseMTAReport.doResourceDownloadFailReport(adRequestInfo, adOrderItem, detailInfo, resourceType, failReason);
                    QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_fail",
                            new QAdFunnelParams().newBuilder()
                                    .addFailReason(failReason).addErrorCode(errorCode).build(), adOrderItem, funnelInfo);
                }

                @Override
                public void onFetchFileSuccessed(File fileResult, String filePath, boolean needUpdateList) {
                    QAdLog.i(TAG, "[RESPONSE]cacheFodder: fetchFodder file success");
                    // Success is reported only when needUpdateList is true; a fetch that completes
                    // with it false only logs, with no funnel or MTA success report.
                    if (needUpdateList) {
                        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_success",
                                null, adOrderItem, funnelInfo);
                        QAdBaseMTAReport.doResourceDownloadSuccessReport(adRequestInfo, adOrderItem, url, resourceType);
                    }
                }

                @Override
                public void onFetchImgSuccessed(Bitmap btmapResult, String cacheImgKey, String imgUrl,
                                                boolean needUpdateList) {
                    QAdLog.i(TAG, "[RESPONSE]cacheFodder: fetchFodder img success");
                    // The image path reports the imgUrl given by the callback rather than the
                    // captured url.
                    if (needUpdateList) {
                        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_success",
                                null, adOrderItem, funnelInfo);
                        QAdBaseMTAReport.doResourceDownloadSuccessReport(adRequestInfo, adOrderItem, imgUrl, resourceType);
                    }
                }
            });
            if (resourceType == 2) {
                theQAdFileFetcher.fetchImg(url, md5);
            } else if (resourceType == 1) {
                theQAdFileFetcher.fetchFile(url, md5);
            } else {
                QAdLog.i(TAG, "[RESPONSE]fetchFodder fail, resourceType is wrong");
            }
        } else {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
        }
    }

    /**
     * Downloads the light-interaction zip of a super-corner item into the rich-media cache.
     * cornerItem must be non-null, which the only caller ensures by decoding it first. Nothing
     * happens when the interaction info, light info or zip URL is absent, or when
     * QAdRichMediaCache already holds the URL.
     */
    private static void cacheInteractionFodder(AdInsideCornerItem cornerItem) {
        if (cornerItem.interactionInfo == null ||
                cornerItem.interactionInfo.lightInteractionInfo == null) {
            return;
        }
        String zipUrlStr = cornerItem.interactionInfo.lightInteractionInfo.zipUrlStr;
        if (TextUtils.isEmpty(zipUrlStr)) {
            return;
        }
        if (!QAdRichMediaCache.isInCache(zipUrlStr)) {
            QAdRichMediaDownloadManager.get().loadRichMedia(zipUrlStr);
        }
    }

    private static void doFetchFoddlerDp3Report(AdAnchorItem adAnchorItem, AdInSideExtraReportItem extraReportItem, AdOrderItem orderItem, QAdRequestInfo adRequestInfo) {
        // 数据上报: 角标素材获取
        QAdAnchorDp3Helper.doAnchorFetchFodderDp3Report(adAnchorItem, orderItem, extraReportItem, adRequestInfo);
    }

    /**
     * Creates a fresh QAdAnchorRichMediaManager on each call, so no state is kept between
     * downloads.
     */
    private static void downloadInteractAd(AdAnchorItem anchorItem) {
        QAdAnchorRichMediaManager manager = new QAdAnchorRichMediaManager();
        manager.downloadRichMediaFodder(anchorItem);
    }

    /**
     * 角标创意素材获取
     */
    public static void fetchAnchorFodder(AdInsideAnchorResponse response, QAdRequestInfo requestInfo,
                                         VideoFunnelInfo videoFunnelInfo) {
        if (response == null || AdCoreUtils.isEmpty(response.anchorItemList)) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: response is null");
            return;
        }

        // Only the first template of each item is used, and null items or items without templates
        // are skipped. adType 7 goes to the normal-corner handler, adType 11 to the super-corner
        // handler, and every other type is ignored. Example: for a list holding an adType 7 item
        // with a viewType 6 template and an adType 14 item, only the first item's resource is
        // fetched.
        for (AdAnchorItem item : response.anchorItemList) {
            if (item == null || AdCoreUtils.isEmpty(item.templetItemList)) {
                continue;
            }
            switch (item.adType) {
                case 7:
                    AdTempletItem templetItem7 = item.templetItemList.get(0);
                    QAdLog.i(TAG, "fetchAnchorFodder, adType = " + item.adType);
                    QAdLog.i(TAG, "handlerFetchCornerFodder");
                    handlerFetchCornerFodder(templetItem7, item, requestInfo);
                    break;
                case 11:
                    AdTempletItem templetItem11 = item.templetItemList.get(0);
                    QAdLog.i(TAG, "fetchAnchorFodder, adType = " + item.adType);
                    QAdLog.i(TAG, "handlerFetchSuperCornerFodder");
                    handlerFetchSuperCornerFodder(templetItem11, item, requestInfo, videoFunnelInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns a response holding only adType 11 and 14 items, or null when the read fails, the
     * list is empty or none match. errCode is set to 0 and adCookie to an empty string on the
     * returned object. Each call gets a new object from getRawCache, so these in-place edits never
     * reach the file.
     */
    public synchronized static AdInsideAnchorResponse getOfflineAnchorCache(String vid) {
        AdInsideAnchorResponse cache = getRawCache(vid);
        if (cache == null ||
                AdCoreUtils.isEmpty(cache.anchorItemList)) {
            return null;
        }

        ArrayList<AdAnchorItem> items = new ArrayList<>();
        for (AdAnchorItem item : cache.anchorItemList) {
            if (item == null) {
                continue;
            }
            if (item.adType == 11
                    || item.adType == 14) {
                items.add(item);
            }
        }

        if (!AdCoreUtils.isEmpty(items)) {
            cache.anchorItemList = items;
            cache.errCode = 0;
            cache.adCookie = "";
            return cache;
        }
        return null;
    }

    /**
     * readCache fills the new empty response in place, and a false return becomes null.
     */
    private static AdInsideAnchorResponse getRawCache(String vid) {
        AdInsideAnchorResponse cache = new AdInsideAnchorResponse();
        boolean ret = QADSyncFileUtil.readCache(cache, ModelCachePath.getAnchorCacheFile(vid));
        return ret ? cache : null;
    }

    /**
     * 角标创意素材获取 -- viewType 6
     */
    private static void handlerFetchCornerFodder(AdTempletItem templetItem, AdAnchorItem anchorItem, QAdRequestInfo requestInfo) {
        // Requires viewType 6. The data bytes are decoded into AdInsideNormalCornerItem, and a
        // null decode skips both the download and the report. Funnel info is passed as null, so
        // this path's funnel reports carry no VideoFunnelInfo.
        if (templetItem == null || anchorItem == null || templetItem.viewType != 6) {
            return ;
        }
        AdInsideNormalCornerItem jceNormalCornerItem = Utils.bytesToJce(templetItem.data, new AdInsideNormalCornerItem());
        if (jceNormalCornerItem != null) {
            QAdLog.d(TAG, "handlerFetchCornerFodder");
            cacheFodder(jceNormalCornerItem.resourceInfo, requestInfo, jceNormalCornerItem.orderItem, null);
            // The dp3 report is sent even when cacheFodder returned early because of a null
            // resourceInfo or a missing url or md5.
            doFetchFoddlerDp3Report(anchorItem, jceNormalCornerItem.extraReportItem, jceNormalCornerItem.orderItem, requestInfo);
        }
    }

    /**
     * 超级角标素材获取 -- viewType 5
     */
    private static void handlerFetchSuperCornerFodder(AdTempletItem templetItem, AdAnchorItem anchorItem,
                                                      QAdRequestInfo requestInfo, VideoFunnelInfo funnelInfo) {
        if (templetItem == null || anchorItem == null) {
            return;
        }
        AdInsideCornerItem cornerItem;
        // Only viewType 5 templates are decoded, and other view types under adType 11 are dropped
        // without logging. For each decoded item the asset download, the interaction zip download
        // and the dp3 report run in that order.
        if (templetItem.viewType == 5) {
            cornerItem = Utils.bytesToJce(templetItem.data, new AdInsideCornerItem());
            if (cornerItem != null) {
                QAdLog.d(TAG, "[WSJ] handlerFetchSuperCornerFodder");
                cacheFodder(cornerItem.resourceInfo, requestInfo, cornerItem.orderItem, funnelInfo);
                cacheInteractionFodder(cornerItem);
                doFetchFoddlerDp3Report(anchorItem, cornerItem.extraReportItem, cornerItem.orderItem, requestInfo);
            }
        }

    }

    /**
     * An empty vid is a no-op. The AnchorStorage entry is removed whenever the file existed,
     * whatever delete returns.
     */
    public static synchronized void removeCache(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        String path = ModelCachePath.getAnchorCacheFile(vid);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            AnchorStorage.remove(vid);
            QAdLog.i(TAG,"delete file, path=" + file.getAbsolutePath());
        }
    }

    /**
     * Writes the whole response to the vid's cache file; cid is not checked. The vid/cid pair goes
     * into AnchorStorage only on WriteResult.SUCCESS, and that entry is what lets
     * AnchorOrderManager.updateAnchorAdInfo later re-request an aged file with its cid.
     */
    public static synchronized void saveCache(String vid, String cid, AdInsideAnchorResponse adInsideAnchorResponse) {
        if (TextUtils.isEmpty(vid) || adInsideAnchorResponse == null) {
            return;
        }
        WriteResult writeResult = QADSyncFileUtil.writeCache(adInsideAnchorResponse,
                ModelCachePath.getAnchorCacheFile(vid));
        if (writeResult == WriteResult.SUCCESS) {
            QAdLog.i(TAG, String.format("saveCache, vid=%s; cid=%s", vid, cid));
            AnchorStorage.putValue(vid, new AnchorRequestParams(vid, cid));
        }
    }

    /**
     * Deletes the expired and over-size cache files on the IO thread, without the refresh pass.
     */
    public static void cleanExpiredCache() {
        // The work runs asynchronously on the IO thread, so cleanup may still be in progress after
        // this returns.
        QAdThreadManager.INSTANCE.execIo(AnchorOrderManager::updateCacheFiles);
    }

    public static void updateAnchorCache() {
        // updateCacheFiles runs before updateAnchorAdInfo inside the same task. Files just deleted
        // for expiry or size are therefore no longer listed when the refresh pass chooses what to
        // re-request.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                AnchorOrderManager.updateCacheFiles();
                AnchorOrderManager.updateAnchorAdInfo();
            }
        });
    }
}
