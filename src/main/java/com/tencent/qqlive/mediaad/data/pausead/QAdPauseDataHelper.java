/*
 * Static helpers that turn pause-ad protocol objects into play-ready items and read nested fields
 * without null checks at the call site. convertItemWrapper builds a wrapper for each item that has
 * an order, via buildVideoItemWrapper, which decides whether the video is already cached and picks
 * its URL and cache path. convertQAdVideoList then maps those wrappers to QAdVideoItem objects for
 * the player. The getters return null, an empty string, 0 or false when any link is missing, and
 * the package-name checks match an installed app against an order's action.
 */
package com.tencent.qqlive.mediaad.data.pausead;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

public class QAdPauseDataHelper {

    private static final String TAG = "QAdPauseDataHelper";

    /**
     * data = pauseOrderItem, videoItem
     * 补充 QAdVideoItem
     *
     * @return AdPauseVideoItemWrapper
     */
    public static AdPauseVideoItemWrapper buildVideoItemWrapper(AdInsideVideoPauseItem pauseItem, String definition) {

        if (pauseItem == null) {
            return null;
        }

        // The wrapper gets the order item and the protocol video item; the url rewrite below
        // changes pauseItem.videoItem itself.
        AdPauseVideoItemWrapper itemWrapper = new AdPauseVideoItemWrapper(pauseItem.pauseOrderItem.orderItem, pauseItem.videoItem);

        itemWrapper.definition = definition;

        // Stays false when there is no videoItem, and in that case cachePath is not set by this
        // method.
        boolean isCache = false;

        if (pauseItem.videoItem != null) {

            //判断本地缓存中是否存在
            String cacheFileName = QAdVideoCache.getCacheFileName(pauseItem.videoItem.vid, definition, 0);

            // A cache hit needs both the config switch turned on and a non-empty cached file name.
            // With caching disabled, an existing cached file is ignored.
            isCache = QAdInsideConfigHelper.isVideoCacheAllowed() && !TextUtils.isEmpty(cacheFileName);

            QAdLog.d(TAG, "vid = " + pauseItem.videoItem.vid + ", isCache = " + isCache);
            itemWrapper.isCache = isCache;

            if (isCache) {
                // On a hit, the protocol item's url is overwritten with the local cache file name,
                // so later readers of this videoItem's url get the local file instead of the
                // remote address.
                pauseItem.videoItem.url = cacheFileName;
            }

            // On a miss, cachePath comes from getVideoFileName; on a hit it is the same name just
            // written into url.
            itemWrapper.cachePath = !isCache ? QAdVideoCache.getVideoFileName(pauseItem.videoItem.vid, definition, 0) : cacheFileName;
            QAdLog.d(TAG, "vid = " + pauseItem.videoItem.vid + ", cachePath = " + itemWrapper.cachePath);

        }

        return itemWrapper;
    }

    public static ArrayList<AdPauseVideoItemWrapper> convertItemWrapper(ArrayList<AdInsideVideoPauseItem> items, QAdRequestInfo requestInfo) {

        // Null or empty input gives null, not an empty list. A non-empty input whose items all
        // lack pauseOrderItem gives an empty list.
        if (Utils.isEmpty(items)) {
            return null;
        }

        ArrayList<AdPauseVideoItemWrapper> list = new ArrayList<>();

        for (AdInsideVideoPauseItem item : items) {

            // Items without pauseOrderItem are dropped, so the result can be shorter than the
            // input and its indexes need not match the input's.
            if (item.pauseOrderItem != null) {

                // The definition is recomputed for each item from the same requestInfo. Since item
                // is non-null here, buildVideoItemWrapper returns a wrapper rather than null.
                AdPauseVideoItemWrapper itemWrapper = buildVideoItemWrapper(item, getDefinition(requestInfo));

                itemWrapper.setPauseVideoType(item.pauseVideoType);

                list.add(itemWrapper);
            }


        }

        return list;
    }

    //再convert一次
    public static ArrayList<QAdVideoItem> convertQAdVideoList(ArrayList<AdPauseVideoItemWrapper> itemWrappers, String cid) {

        // Null or empty input gives null. Null wrappers and wrappers without a video item are
        // skipped below, so the output may be shorter than the input.
        if (Utils.isEmpty(itemWrappers)) {
            return null;
        }

        ArrayList<QAdVideoItem> videoItems = new ArrayList<>();

        for (AdPauseVideoItemWrapper context : itemWrappers) {

            if(context == null || context.mAdVideoItem == null) {
                continue;
            }

            QAdVideoItem item = new QAdVideoItem();
            item.setCid(cid);
            item.setVid(context.mAdVideoItem.vid);
            item.setDuration(context.mAdVideoItem.duration);
            item.setEncodeFormat(String.valueOf(context.mAdVideoItem.encodeFormat));
            item.setFileSize(context.mAdVideoItem.fileSize);
            item.setFileMd5(context.mAdVideoItem.md5);
            item.setCachePath(context.cachePath);
            item.setDefinition(context.definition);
            // If buildVideoItemWrapper found a cache hit on this same video item, its url already
            // holds the local cache file name, so the player reads from disk.
            item.setPlayUrl(context.mAdVideoItem.url);
            item.setCached(context.isCache);
            // Only pauseVideoType 1 marks a video with alpha; every other value, including 0,
            // plays as a normal video.
            item.setVideoWithAlpha(isVideoWithAlpha(context.mPauseVideoType));

            videoItems.add(item);

            QAdLog.i(TAG, "convertQAdVideoList, vid = " + context.mAdVideoItem.vid + ", playUrl = " + context.mAdVideoItem.url
                    + ", pauseVideoType = " + context.mPauseVideoType);

        }

        return videoItems;
    }

    public static String getDefinition(QAdRequestInfo requestInfo) {
        // Missing request or video info gives an empty definition, and that empty value is what
        // the cache lookups in buildVideoItemWrapper then receive.
        return requestInfo != null && requestInfo.adVideoInfo != null ? requestInfo.adVideoInfo.defn : "";
    }

    public static AdOrderItem getOrderItem(AdInsideVideoPauseItem data) {
        return data != null && data.pauseOrderItem != null ? data.pauseOrderItem.orderItem : null;
    }

    public static AdOrderItem getOrderItem(AdInsideCoolSpaPauseItem data) {
        return data != null && data.pauseOrderItem != null ? data.pauseOrderItem.orderItem : null;
    }

    /**
     * ADX items nest the pause order one level deeper, under adxOrderItem, so three links are
     * checked before orderItem is read.
     */
    public static AdOrderItem getOrderItem(AdInsideCoolAdxPauseItem data) {
        return data != null && data.adxOrderItem != null && data.adxOrderItem.pauseOrderItem != null ? data.adxOrderItem.pauseOrderItem.orderItem : null;
    }

    public static AdAction getButtonAction(AdInsideCoolSpaPauseItem data) {
        return data != null && data.pauseOrderItem != null ? data.pauseOrderItem.buttonAction : null;
    }

    public static AdAction getVideoButtonAction(AdInsideVideoPauseItem data) {
        return data != null && data.pauseOrderItem != null ? data.pauseOrderItem.buttonAction : null;
    }

    public static AdShareItem getShareItem(AdInsideCoolAdxPauseItem data) {
        return data != null && data.adxOrderItem != null ? data.adxOrderItem.shareItem : null;
    }

    public static String getSoid(AdInsideCoolAdxPauseItem data) {
        // Returns "" rather than null when the report item is missing; when it is present, its
        // soid is returned as is, even if that is null.
        return data != null && data.adxOrderItem != null && data.adxOrderItem.extraReportItem != null ? data.adxOrderItem.extraReportItem.soid : "";
    }

    public static String getAdid(AdInsideCoolAdxPauseItem data) {
        return data != null && data.adxOrderItem != null && data.adxOrderItem.extraReportItem != null ? data.adxOrderItem.extraReportItem.adid : "";

    }

    public static String getSpaAdId(AdInsideCoolSpaPauseItem data) {
        return data != null && data.pauseOrderItem != null && data.pauseOrderItem.orderItem != null ? data.pauseOrderItem.orderItem.orderId : "";
    }

    public static String getClickId(@Nullable AdOrderItem data) {
        // Walks order, then action, then report, then click report, then headerInfo. Any null
        // link, including a null headerInfo itself, gives an empty string.
        return data != null && data.adAction != null && data.adAction.actionReport != null && data.adAction.actionReport.clickReport != null && data.adAction.actionReport.clickReport.headerInfo != null ? data.adAction.actionReport.clickReport.headerInfo : "";
    }

    public static int getActionType(AdInsideVideoPauseItem data) {

        AdAction action = getVideoButtonAction(data);

        // Returns 0 when there is no button action. This reads pauseOrderItem.buttonAction, not
        // orderItem.adAction.
        return action != null ? action.actionType : 0;
    }

    public static boolean isAutoPlay(AdInsideVideoPauseItem data) {
        // Missing pause info counts as no autoplay.
        return data != null && data.pauseInfo != null ? data.pauseInfo.isAutoPlay : false;
    }

    public static boolean isMutePlay(AdInsideVideoPauseItem data) {
        // Missing pause info counts as not muted.
        return data != null && data.pauseInfo != null ? data.pauseInfo.muted : false;
    }

    public static int getActionBannerIcon(int actionType, boolean ctaReport) {

        // Action types 1, 2, 100 and 102 get the download icon unless ctaReport is true; every
        // other type gets the enter icon. For example, (2, false) gives download, (2, true) gives
        // enter, and (3, false) gives enter.
        switch (actionType) {
            case 1:
            case 2:
            case 100:
            case 102: {
                return ctaReport ? R.drawable.pause_ad_banner_icon_enter : R.drawable.pause_ad_banner_icon_download;
            }

            default: {
                return R.drawable.pause_ad_banner_icon_enter;
            }
        }


    }

    /**
     * 模拟数据填充
     *
     * @return
     */
    public static AdInsideVideoPauseItemList mockData() {

        // Builds one fixed sample item: a video with duration 15 and size 640x360, an order whose
        // adAction has actionType 1 with a download item, and autoplay on without mute. No
        // buttonAction is set, so getActionType on this item returns 0, even though
        // orderItem.adAction.actionType is 1.
        AdInsideVideoPauseItemList pauseItemList = new AdInsideVideoPauseItemList();

        ArrayList<AdInsideVideoPauseItem> itemList = new ArrayList<>();

        AdInsideVideoPauseItem adPauseVideoItem = new AdInsideVideoPauseItem();

        //video
        AdVideoItem videoItem = new AdVideoItem();
        videoItem.duration = 15;
        videoItem.url = "https://bla.gtimg.com/qqlive/201808/BRDS_20180829163449499.mp4";
        videoItem.height = 360;
        videoItem.width = 640;
        videoItem.md5 = "2e3918351279e35f8eede11b74cea3ec";
        videoItem.vid = "d02008dxnxo";
        videoItem.fileSize = 200;
        adPauseVideoItem.videoItem = videoItem;

        AdOrderItem orderItem = new AdOrderItem();
        orderItem.orderId = "4398294";
        orderItem.adType = 1;

        //button action
        AdAction adAction = new AdAction();
        adAction.actionType = 1;

        //adDownload
        AdActionItem adActionItem = new AdActionItem();
        AdDownloadItem recommendDownloadItem = new AdDownloadItem();
        recommendDownloadItem.downloadType = 2;
        recommendDownloadItem.appName = "wechat";
        recommendDownloadItem.packageName = "com.tencent.mm";
        recommendDownloadItem.appIconUrl = "https://avatar.example/icon_sample.jpg";
        AdUrlItem urlItem = new AdUrlItem("https://dd.myapp.com/16891/9D60CB1BA20E6EC8AD30483F223CA197.apk?fsname=com%2Etencent%2Empay%5F2%2E2%2E1%5F1.apk");
        recommendDownloadItem.urlItem = urlItem;

        adActionItem.adDownload = recommendDownloadItem;

        adAction.actionItem = adActionItem;

        orderItem.adAction = adAction;

        AdPauseOrderItem pauseOrderItem = new AdPauseOrderItem();

        pauseOrderItem.orderItem = orderItem;

        adPauseVideoItem.pauseOrderItem = pauseOrderItem;

        AdInsideVideoPauseInfo pauseInfo = new AdInsideVideoPauseInfo();
        pauseInfo.isAutoPlay = true;
        pauseInfo.muted = false;

        adPauseVideoItem.pauseInfo = pauseInfo;

        itemList.add(adPauseVideoItem);

        pauseItemList.itemList = itemList;

        return pauseItemList;
    }

    public static boolean isVideoWithAlpha(int videoType) {
        return videoType == 1;
    }

    /**
     * 不比较scheme
     */
    public static boolean isCurrentAdDownload(AdOrderItem orderItem, String installPackageName) {

        // An empty installed name or any missing action data means no match.
        if (TextUtils.isEmpty(installPackageName) || orderItem == null || orderItem.adAction == null || orderItem.adAction.actionItem == null) {
            return false;
        }

        AdAction adAction = orderItem.adAction;

        int actionType = adAction.actionType;

        // Starts empty, so an action type other than 1, 2 or 4, or a missing sub-item, compares
        // the non-empty installed name against "" and yields false.
        String packageName = "";

        if (actionType == 1 && adAction.actionItem.adDownload != null) {
            packageName = adAction.actionItem.adDownload.packageName;
        }

        if (actionType == 2 && adAction.actionItem.adOpenApp != null) {
            packageName = adAction.actionItem.adOpenApp.packageName;
        }

        // Type 4 consults both the open-app and download items, preferring the open-app package.
        if (actionType == 4) {
            packageName = getDoubleLinkPackageName(orderItem);
        }

        // Case-insensitive match. equalsIgnoreCase returns false for a null packageName, so a null
        // package from the protocol cannot throw here.
        return installPackageName.equalsIgnoreCase(packageName);
    }

    private static String getDoubleLinkPackageName(AdOrderItem orderItem) {

        // isCurrentAdDownload, the only caller, has already checked these links and actionType ==
        // 4, so the null returns are not reached from there.
        if (orderItem == null || orderItem.adAction == null || orderItem.adAction.actionItem == null) {
            return null;
        }

        if (orderItem.adAction.actionType != 4) {
            return null;
        }

        String packageName = "";
        AdOpenAppItem openAppItem = orderItem.adAction.actionItem.adOpenApp;

        if (openAppItem != null) {
            packageName = openAppItem.packageName;
        }

        // Falls back to the download item when the open-app item is missing or has an empty
        // package. For example, a null adOpenApp with adDownload's package set returns the
        // download's package.
        if (TextUtils.isEmpty(packageName)) {
            AdDownloadItem downloadItem =  orderItem.adAction.actionItem.adDownload;
            if (downloadItem != null) {
                packageName = downloadItem.packageName;
            }
        }


        return packageName;
    }
}
