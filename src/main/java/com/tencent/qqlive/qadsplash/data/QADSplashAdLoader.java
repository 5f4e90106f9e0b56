/*
 * Holds one splash ad order and works out from it what the splash screen needs: the UI type,
 * cached resource paths, decoded bitmaps, display times, report objects and click action info.
 * setOrder fills this state in a fixed order: copy raw fields, check the resources for the order's
 * uiType and downgrade video or H5 orders to image (0) when their files are missing, resolve cache
 * paths, then read the image size. Bitmap getters decode lazily from a cached path and keep the
 * result until a recycle method clears it. They and the one-shot-plus preloads lock on this
 * instance. Many getters read order without a null check, so they need a prior setOrder with a
 * non-null order.
 */
package com.tencent.qqlive.qadsplash.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.cache.minprogram.QADMiniProgramManager;
import com.tencent.qqlive.qadsplash.cache.storage.PvLocalStorage;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.report.reportinfo.QAdSplashClickReportInfo;
import com.tencent.qqlive.qadsplash.report.reportinfo.QAdSplashEffectReport;
import com.tencent.qqlive.qadsplash.report.reportinfo.QAdSplashExposureReportInfo;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 负责开屏广告的各种信息的获取和更新
 */
public class QADSplashAdLoader {

    private static final String TAG = "[Splash]QADSplashAdLoader";
    /**
     * Returned unchanged by getSplashMargin.
     */
    private static final int SPLAH_MARGIN = 288;
    /**
     * Fallback display time in milliseconds (5000), used when the order gives zero seconds or the
     * UI type is unknown.
     */
    private static final int SPLASH_TIME_SKIP = 5 * 1000;

    /**
     * Stored as webviewType only when updateAdxH5Url has to create a new AdH5UrlItem.
     */
    private final static int WEB_URL_USE_SDK_LANDINGPAGE = 1;

    /**
     * Filled lazily by getSplashImageBitmap or directly by setSplashImageBitmap, and dropped by
     * recycleImageBitmap.
     */
    private Bitmap imageBitmap;
    private String imgPath;
    private String videoPath;
    private int volume;
    private boolean muted = true;
    private int width;
    private int height;
    /**
     * Current UI type per the switch comments (0 image, 1 video, 2 H5). It stays -1 until setOrder
     * runs, and becomes -1 when an image order's file has no readable size.
     */
    private int type = -1;
    private int origUIType = 0;
    private QADOrder order;
    private int clickActionType;
    private String icon;
    private String dsp;
    private String vid;

    private Bitmap followUIconBitmap; // 关注 U 的 icon 图片
    private Bitmap followUPicBitmap; // 关注 U 的 图片

    private String followUIconImgPath; // 关注 U 的 icon 图片本地路径
    private String followUPicImgPath; // 关注 U 的 图片本地路径

    private String linkageVideoPath;  // 联动广告 - Axel 视频播放路径.
    private String linkageFocusVid; // 联动广告 -  Axel 视频focusVid.
    private String linkageImgPath; // 联动广告 - 图片路径.
    private Bitmap linkageBitmap; // 联动广告 - 图片.
    /**
     * Only 1 or 2 once setLaunchWay runs. setVidVideoUiType reads it for its dev reports, so
     * setLaunchWay must come before setOrder for those reports to carry the real value.
     */
    private int mLaunchType = 1;

    // oneshot plus
    private Bitmap oneshotPlusActionBitmap;
    /**
     * Null means not preloaded or preload failed; when set, it holds every animation frame in URL
     * order.
     */
    private List<Bitmap> oneshotPlusBitmaps = null;


    /**
     * A null order is ignored and the previous state stays. The order of steps matters:
     * setOrderRawInfo sets type before setOrderUiType may downgrade it, and setOrderBaseImgInfo
     * needs the imgPath resolved by setOrderResourcePath.
     */
    public void setOrder(QADOrder adOrder, int launchType) {
        if (adOrder == null) {
            return;
        }
        QAdLog.i(TAG, "setOrder:" + adOrder.toString());
        setOrderRawInfo(adOrder, launchType);
        setOrderUiType(adOrder);
        setOrderResourcePath(adOrder);
        setOrderBaseImgInfo();
    }

    /**
     * order的基础信息设置
     * <p>
     * 1. 设置order raw信息
     * 2. 设置uiType，校验资源的有效性，主要是视频资源的下载是否完成等
     * 3. 图片和视频文件的设置
     */
    private void setOrderRawInfo(@NonNull QADOrder adOrder, int launchType) {
        order = adOrder;
        // type and origUIType both start from the order's uiType. setOrderUiType may later force
        // type to 0, but origUIType keeps the original value.
        type = adOrder.uiType;
        origUIType = adOrder.uiType;
        clickActionType = adOrder.clickActionType;
        icon = adOrder.adIcon;
        dsp = adOrder.dspName;
        vid = adOrder.videoVid;
    }

    private void setOrderUiType(@NonNull QADOrder adOrder) {
        // Switches on the uiType that setOrderRawInfo just copied. The helpers may rewrite both
        // the type field and adOrder.uiType to 0.
        switch (adOrder.uiType) {
            case 0: // 图片
                setFullScreenPicUiType(adOrder);
                break;
            case 1: // 视频
                setVidVideoUiType(adOrder);
                break;
            case 2: // H5
                setRichMediaUiType(adOrder);
                break;
            default:
                break;
        }
    }

    private void setOrderResourcePath(@NonNull QADOrder adOrder) {
        // 图片的缓存路径
        if (imgPath == null) {
            // Each path is resolved only while still null, so calling setOrder again on the same
            // loader keeps the paths of the first order.
            imgPath = QADImageManager.get().getFileName(adOrder.imgUrl);
        }
        // 关注 U icon 图片的缓存路径
        if (followUIconImgPath == null) {
            followUIconImgPath = QADImageManager.get().getFileName(OrderUtils.getFollowUIcon(adOrder.splashAdOrderInfo));
        }
        // 关注 U 图片的缓存路径
        if (followUPicImgPath == null) {
            followUPicImgPath = QADImageManager.get().getFileName(OrderUtils.getFollowUPic(adOrder.splashAdOrderInfo));
        }
        // 联动广告图片的缓存路径
        if (linkageImgPath == null) {
            linkageImgPath = QADImageManager.get().getFileName(adOrder.linkageImgUrl);
        }
        // 联动广告video的缓存路径和linkageFocusVid
        String linkFocusVid = OrderUtils.getLinkFocusVid(adOrder.splashAdOrderInfo);
        // Linkage video fields are only written when a focus vid exists. Otherwise they keep their
        // earlier values.
        if (!TextUtils.isEmpty(linkFocusVid)) {
            // With P2P off, both the local path and the vid are set. With P2P on, the vid is
            // always set, but the local path only when link-focus P2P is off, so linkageVideoPath
            // can stay null.
            if (!QAdSplashConfig.sSplashVideoP2PDownload.get()) {
                // 关闭P2P下载的情况下，总是能播放
                linkageVideoPath = QADVideoManager.get().getFileName(linkFocusVid);
                linkageFocusVid = linkFocusVid;
            } else {
                // 打开P2P下载的情况下，如果需要Axel播放的时候还判断P2P下载是否开启
                if (!QAdSplashConfig.sSplashVideoLinkFocusP2PDownload.get()) {
                    linkageVideoPath = QADVideoManager.get().getFileName(linkFocusVid);
                }
                linkageFocusVid = linkFocusVid;
            }
        }

        QAdLog.i(TAG, "linkageVideoPath: " + linkageVideoPath + ", linkageFocusVid: " + linkageFocusVid);
    }

    private void setOrderBaseImgInfo() {
        // With no image path, width, height and type keep their earlier values.
        if (imgPath == null) {
            return;
        }
        final File imgFile = new File(imgPath);
        // 解析 图片尺寸
        BitmapFactory.Options options = QADImageManager.get().decodeBitmapBounds(imgFile);
        height = options.outHeight;
        width = options.outWidth;
        QAdLog.d(TAG, "setOrder, height: " + height + ", width: " + width + ", type: " + type + ", imgPath: " + imgPath);
        // Only type 0 drops to -1. A video order that was downgraded earlier can chain down:
        // missing video gives 0, then a 0x0 image gives -1. An H5 or video order with a bad image
        // keeps its type, though isValidImageAd turns false.
        if (type == 0 && (height <= 0 || width <= 0)) { // 图片下载失败
            type = -1;
        }
    }

    /**
     * 为 图片 类型的 QADOrder 设置
     */
    private void setFullScreenPicUiType(@NonNull QADOrder adOrder) {
    }

    /**
     * 为 视频 类型的 QADOrder 设置
     */
    private void setVidVideoUiType(@NonNull QADOrder adOrder) {
        // A dev report is sent for every video order, and a second one only when the video file is
        // already on disk.
        OVBSplashDevReport.reportQQLive(mLaunchType, "247");
        final boolean isLocalVideoFileExist = QADVideoManager.get().isFileExists(adOrder.videoVid);
        if (isLocalVideoFileExist) {
            OVBSplashDevReport.reportQQLive(mLaunchType, "247_1");
        }

        // Both checks below write to adOrder.uiType as well, so exposure reports that read
        // order.uiType see the downgrade, while origUIType still holds 1.
        String tmpVideoPath = QADVideoManager.get().getFileName(adOrder.videoVid);
        // 检查视频的路劲
        if (!TextUtils.isEmpty(tmpVideoPath)) {
            videoPath = tmpVideoPath;
            adOrder.videoPath = videoPath;
            volume = adOrder.videoVolume;
            muted = adOrder.muted;
        } else {
            type = 0; // 视频获取失败时, 降级成图片
            adOrder.uiType = 0;
        }

        // 检查视频是否已经下载
        if (!QADVideoManager.get().isFileExists(adOrder.videoVid)) {
            type = 0; // 视频下载未完成, 降级为图片
            adOrder.uiType = 0;
        }

        // 视频类型设置结束后, 处理关注 u 的信息
        if (OrderUtils.isValidFollowUOrder(order.splashAdOrderInfo)) {
            String followUPicUrl = OrderUtils.getFollowUPic(order.splashAdOrderInfo);
            // 图片未下载完成
            if (!(AppUtils.isHttpUrl(followUPicUrl) && QADImageManager.get().isFileExists(followUPicUrl))) {
                type = 0; // 图片未下载完成,降级为图片
                adOrder.uiType = 0;
            }
        }
    }

    /**
     * 为 应用内富媒体 类型的 QADOrder 设置
     */
    private void setRichMediaUiType(@NonNull QADOrder adOrder) {
        // 下载失败, 降级成图片
        if (!QADH5Manager.get().isFileExists(adOrder.resUrl)) {
            type = 0;
            // order and adOrder are the same object here, since setOrderRawInfo assigned it first.
            order.uiType = 0;
        }
    }

    public String getAdReportKey() {
        // Returns an empty string rather than null when there is no order or no key.
        return order != null && !TextUtils.isEmpty(order.adReportKey) ? order.adReportKey : "";
    }

    public String getAdReportParams() {
        return order != null && !TextUtils.isEmpty(order.adReportParams) ? order.adReportParams : "";
    }

    public int getBannerStyle() {
        //noinspection ConstantConditions
        return order != null && order.actionBanner != null ? order.actionBanner.splashBannerStyle : 1;
    }

    public String getCID() {
        return order.cid;
    }

    public int getClickActionType() {
        return clickActionType;
    }

    public String getDsp() {
        return dsp;
    }

    /**
     * 关注 U 的 icon 图片
     */
    public synchronized Bitmap getFollowUIconBitmap() {
        // A null result from the cache is not remembered, so the next call tries to decode again.
        // A loaded bitmap is kept until recycleFollowUBitmaps.
        if (followUIconBitmap == null && !TextUtils.isEmpty(followUIconImgPath)) {
            followUIconBitmap = QADImageManager.get().getCacheFile(followUIconImgPath);
        }
        return followUIconBitmap;
    }

    /**
     * 关注 U 的图片，路径与开屏图片相同时复用开屏图片
     */
    public synchronized Bitmap getFollowUPicBitmap() {
        if (followUPicBitmap == null && !TextUtils.isEmpty(followUPicImgPath)) {
            // Reuses the splash bitmap when both paths match, so the same file is not decoded
            // twice. The nested synchronized call is fine because Java monitors are reentrant.
            if (followUPicImgPath.equals(imgPath)) {
                followUPicBitmap = getSplashImageBitmap();
            } else {
                followUPicBitmap = QADImageManager.get().getCacheFile(followUPicImgPath);
            }
        }
        return followUPicBitmap;
    }

    public int getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * 图片广告的有效播放时长ms
     */
    public int getImageSplashLifeTime() {
        // 返回毫秒
        int lifeTime = order.imageSplashTime != 0 ? order.imageSplashTime * 1000 : SPLASH_TIME_SKIP;
        // Example: imageSplashTime 3 gives 3000 ms, and 0 gives 5000 ms. Unlike getTimelife, this
        // ignores the current UI type.
        return lifeTime;
    }

    public int getLaunchWay() {
        return mLaunchType;
    }

    public String getLinkageFocusVid() {
        return linkageFocusVid;
    }

    public String getLinkageVideoPath() {
        return linkageVideoPath;
    }

    public String getOID() {
        return order.oid;
    }

    public synchronized Bitmap getOneShotPlusAnimationBitmap(int index) {
        // A missing list or an index out of range gives null instead of an exception.
        if ((oneshotPlusBitmaps != null)
                && (index >= 0)
                && (index < oneshotPlusBitmaps.size())) {
            return oneshotPlusBitmaps.get(index);
        } else {
            return null;
        }
    }

    public List<Bitmap> getOneShotPlusAnimationBitmapList() {
        // Returns the live list, not a copy. recycleOneShotPlusAnimationBitmaps empties it in
        // place.
        return oneshotPlusBitmaps;
    }

    public Bitmap getOneshotPlusActionBitmap() {
        return oneshotPlusActionBitmap;
    }

    public QADOrder getOrder() {
        return order;
    }

    /**
     * order id，取uoid
     */
    public String getOrderId() {
        // Can return null when uoid is null, whereas getOrderUoid returns an empty string then.
        return order != null ? order.uoid : "";
    }

    public String getOrderUoid() {
        return order != null && order.uoid != null ? order.uoid : "";
    }

    public int getOrigUIType() {
        return origUIType;
    }

    /**
     * 和richMediaUrl对应的key
     */
    public String getRichMediaKey() {
        // The MD5 of resUrl is the key that QADH5Manager stores the rich media files under.
        return order != null && !TextUtils.isEmpty(order.resUrl) ? SplashUtils.toMd5(order.resUrl) : "";
    }

    public String getRichMediaPath() {
        String key = getRichMediaKey();
        String path = QADH5Manager.get().getFileName(key);
        // This log line reads order.resUrl, so the method needs a non-null order even though
        // getRichMediaKey handles null.
        QAdLog.d(TAG, "Get rich media path ! resurl = " + order.resUrl + " , key = " + key + " , richMeidaPath = " + path);

        return path;
    }

    public String getSOID() {
        return order.soid;
    }

    public synchronized Bitmap getSplashImageBitmap() {
        QAdLog.d(TAG, "getSplashImageBitmap, imageBitmap: " + imageBitmap + ", imgPath: " + imgPath);
        // Decodes at most once per non-null result. A failed decode is retried on the next call.
        if (imageBitmap == null && !TextUtils.isEmpty(imgPath)) {
            imageBitmap = QADImageManager.get().getCacheFile(imgPath);
        }
        return imageBitmap;
    }

    /**
     * 联动广告图片.
     *
     * @return 图片bitmap.
     */
    public synchronized Bitmap getSplashLinkageBitmap() {
        if (null == linkageBitmap && !TextUtils.isEmpty(linkageImgPath)) {
            linkageBitmap = QADImageManager.get().getCacheFile(linkageImgPath);
        }
        // The URL is read only for the log line.
        String url = order != null ? order.linkageImgUrl : "";
        QAdLog.i(TAG, "LINKAGE, getSplashLinkageBitmap, imageBitmap: " + linkageBitmap + ", imgPath: " + linkageImgPath + ";linkageUrl=" + url);
        return linkageBitmap;
    }

    /**
     * 开屏样式，普通开屏，还是联动开屏
     */
    public int getSplashStyle() {
        return order.splashStyle;
    }

    /**
     * 当前 UI 类型的展示时长ms
     */
    public int getTimelife() {
        int time;
        // Uses the current type, so a video downgraded to image uses imageSplashTime. Example:
        // type 1 with splashVideoTime 15 gives 15000 ms.
        switch (type) {
            case 1: // 视频
                time = order.splashVideoTime * 1000;
                break;

            case 0: // 图片
                time = order.imageSplashTime * 1000;
                break;

            case 2: // h5
                time = order.splashRichTime * 1000;
                break;

            default:
                time = 0;
                break;
        }
        // Covers both a zero-second field and an unknown type (-1). Either way the ad shows for
        // 5000 ms.
        if (time == 0) {
            time = SPLASH_TIME_SKIP;
        }
        return time;
    }

    public int getUIType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVolume() {
        return volume;
    }

    public int getWidth() {
        return width;
    }

    public boolean hideSkipButton() {
        return order.hideSkip;
    }

    public boolean isActionBannerValid() {
        //noinspection ConstantConditions
        return order != null && order.actionBanner != null && order.actionBanner.enable;
    }

    public boolean isLinkageSplashStyle() {
        // Style 2 marks a linkage splash, matching the split that getSplashStyle describes.
        return (order != null && order.splashStyle == 2);
    }

    /**
     * 图片广告是否可播放
     */
    public boolean isValidImageAd() {
        // Depends on the size set by setOrderBaseImgInfo or setSplashImageBitmap. Both are 0
        // before either runs.
        return height > 0 && width > 0;
    }

    public boolean isWisdomReportEnable() {
        return order.wisdomReportEnable;
    }

    public QAdReportBaseInfo makeBannerClickReportInfo(final Map<String, String> params, int actionType, int type) {
        // Banner clicks also count action type 1 as opening an app, unlike isOpenApp, which uses
        // 2, 4 and 7. For example, type 1 marks the banner report as open-app but not the plain
        // click report.
        boolean isOpenApp = Utils.isIntInArray(actionType, new int[]{2, 4, 1, 7});
        return QAdSplashClickReportInfo.createReportInfo(
                order.splashAdOrderInfo,
                order.serverData,
                params,
                order.encryptData,
                order.appVersion,
                isOpenApp,
                type);
    }

    /**
     * 点击QAD上报
     *
     * @param params 点击时的x, y坐标参数
     */
    public QAdReportBaseInfo makeClickReportInfo(final Map<String, String> params, int actionType, int type) {
        return QAdSplashClickReportInfo.createReportInfo(
                order.splashAdOrderInfo,
                order.serverData,
                params,
                order.encryptData,
                order.appVersion,
                isOpenApp(actionType),
                type);
    }

    /**
     * @param reportType   上报的类型
     * @param reportResult 上报的是否成功,成功是true，失败是false
     */
    public QAdReportBaseInfo makeEffectReportInfo(String reportType, String reportResult) {

        QAdSplashEffectReport qAdReport = QAdSplashEffectReport.createReportInfo(
                order.splashAdOrderInfo,
                order.serverData,
                order.encryptData,
                order.appVersion,
                reportType,
                reportResult);
        // The launch way is added after creation because the factory takes no launch argument.
        qAdReport.setLaunchWay(getLaunchWay());
        return qAdReport;
    }


    /**
     * 包装曝光上报需要的数据
     *
     * @param type 3为图片曝光，4为视频曝光
     */
    public QAdReportBaseInfo makeExposureQADReportInfo(int type) {
        QAdSplashExposureReportInfo baseInfo = null;
        String orderType = getOrderType();

        // Type 3 passes 0 and type 4 passes 1 as the final argument. Any other type is logged and
        // the method returns null. order.uiType reflects any downgrade done in setOrder.
        switch (type) {
            case 3:
                baseInfo = QAdSplashExposureReportInfo.createReportInfo(order.splashAdOrderInfo, order.serverData, order.encryptData,
                        order.appVersion, orderType, order.uiType, 0);
                break;
            case 4:
                baseInfo = QAdSplashExposureReportInfo.createReportInfo(order.splashAdOrderInfo, order.serverData, order.encryptData,
                        order.appVersion, orderType, order.uiType, 1);
                break;
            default:
                QAdLog.e(TAG, "Make QAdReport Error , type is wrong : " + type);
        }
        // instanceof is false for null, so the invalid-type path skips this without a null
        // pointer.
        if (baseInfo instanceof QAdSplashExposureReportInfo) {
            baseInfo.setLaunchWay(mLaunchType);
        }
        return baseInfo;
    }

    public QADCoreActionInfo makeQADActionInfo() {
        QADCoreActionInfo info = new QADCoreActionInfo();
        // With no order, the caller gets an empty info object rather than null.
        if (order != null) {
            info.adActionItem = order.adActionItem;
            info.eAdActionType = order.clickActionType;
            info.adShareItem = order.shareInfo;
            info.adid = order.adid;
            info.isNeedParse = (order.parseType == 1); // 是否Clickmon 转链 int -> boolean
            info.effectReport = order.effectReport;
            // The ad type is fixed at 101 for every splash action.
            info.adType = 101;
            info.oid = order.oid;
            info.soid = order.soid;
            info.requestId = order.requestId;
            // The experiment map is copied only when present; otherwise the info keeps its
            // default.
            if (order.splashAdOrderInfo != null && order.splashAdOrderInfo.adExperiment != null) {
                info.adExperimentMap = order.splashAdOrderInfo.adExperiment;
            }
            // 开屏点击区域-包括图片或视频
            info.from = (info.eAdActionType == 2 || info.eAdActionType == 4) ? 3 : 1;
            info.profileExtraInfo = order.profileExtraInfo;
        }

        return info;
    }

    public boolean muted() {
        return muted;
    }

    public void preloadMiniProgramPackageInfoIfNeed() {
        // Preloads only for click action 102 when the mini program's appName is set.
        if (order != null &&
                order.clickActionType == 102 &&
                order.adActionItem != null &&
                order.adActionItem.adOpenMiniProgram != null &&
                !TextUtils.isEmpty(order.adActionItem.adOpenMiniProgram.appName)) {
            QADMiniProgramManager.get().loadPackageInfo(order.adActionItem.adOpenMiniProgram.appName);
        }
    }

    public synchronized void preloadOneShotPlusBitmaps() {
        // Animation frames load first, then the action button. Each step does nothing if its
        // bitmaps are already loaded or the order is not a valid one-shot-plus order.
        preloadOneShotPlusAnimationBitmaps();
        preloadOneShotPlusActionBitmap();
    }

    /**
     * 释放关注 U 的图片
     */
    public void recycleFollowUBitmaps() {
        QAdLog.d(TAG,"recycleFollowUBitmaps");
        // Only drops the references, without calling Bitmap.recycle. The next getter call decodes
        // the files again.
        followUIconBitmap = null;
        followUPicBitmap = null;
    }

    public void recycleImageBitmap() {
        imageBitmap = null;
    }

    public synchronized void recycleOneShotPlusAnimationBitmaps() {
        if (oneshotPlusBitmaps != null) {
            // Clears in place, so a list that getOneShotPlusAnimationBitmapList returned earlier
            // also becomes empty.
            oneshotPlusBitmaps.clear();
            oneshotPlusBitmaps = null;
        }
    }

    /**
     * 曝光后，调用一次，刷新当前pv数区间，下次曝光累加
     */
    public void refreshPvLocal() {
        String ouid = order.uoid;
        // Reads, increments, and writes back the show count keyed by uoid. Example: a stored 2
        // becomes 3, and a missing key becomes 1.
        int showTime = PvLocalStorage.getInt(ouid, 0);
        QAdLog.d(TAG, "refreshPvLocal --> ouid = " + ouid + " , showTime = " + showTime);
        PvLocalStorage.putInt(ouid, ++showTime);
    }

    /**
     * 关注 U 图片改用开屏图片路径
     */
    public void setFollowUPicImgPathToImgPath() {
        // An empty path or one already equal to imgPath is left alone. Clearing followUPicBitmap
        // makes the next getFollowUPicBitmap reuse the splash image through the path match.
        if (!TextUtils.isEmpty(followUPicImgPath) && !followUPicImgPath.equals(imgPath)) {
            followUPicImgPath = imgPath;
            followUPicBitmap = null;
        }
    }

    public void setLaunchWay(String launchWay) {
        // Only the exact string "1" gives 1; anything else, including null, gives 2.
        mLaunchType = "1".equals(launchWay) ? 1 : 2;
    }

    public synchronized void setSplashImageBitmap(Bitmap bitmap) {
        // A non-null bitmap overrides the size read from the file and forces image type. A null
        // argument clears the cache but leaves size and type alone.
        imageBitmap = bitmap;
        if (imageBitmap != null) {
            width = imageBitmap.getWidth();
            height = imageBitmap.getHeight();
            type = 0;
        }
    }

    public boolean showVolumeBtn() {
        return order.showVolumeBtn;
    }

    public Bitmap tryGetSplashImageBitmap(int tryTimes) {
        // Polls up to tryTimes times, about 1 ms apart, holding the lock only for the check so
        // setSplashImageBitmap can run in between. Example: 100 tries wait about 100 ms at most.
        // Zero or fewer tries return null at once.
        for (int i = 0; i < tryTimes; i++) {
            synchronized (this) {
                if (imageBitmap != null) {
                    return imageBitmap;
                }
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void updateAdxCanvasInfo(final String adxSplashH5Url) {
        // Any missing part of the order aborts silently and changes nothing.
        if (order == null) {
            return;
        }
        if (order.splashAdOrderInfo == null) {
            return;
        }
        if (order.adActionItem == null) {
            return;
        }
        // Forces click action 103 in both the order and its splashAdOrderInfo, so both agree.
        if (order.clickActionType != 103) {
            QAdLog.w(TAG, "Origin click action type not canvas, now change click type to canvas! origin type = " + order.clickActionType);
            order.clickActionType = 103;
            order.splashAdOrderInfo.splashActionType = 103;
        }

        if (order.adActionItem.adOpenCanvasItem != null) {
            order.adActionItem.adOpenCanvasItem.verticalUrl = adxSplashH5Url;
        } else {
            order.adActionItem.adOpenCanvasItem = new AdOpenCanvasItem();
            order.adActionItem.adOpenCanvasItem.verticalUrl = adxSplashH5Url;
        }
        // Writes the action item back into splashAdOrderInfo so that report objects built from it
        // carry the new URL.
        order.splashAdOrderInfo.actionInfo = order.adActionItem;
    }

    public void updateAdxH5Url(final String adxSplashH5Url) {
        if (order == null) {
            return;
        }
        if (order.splashAdOrderInfo == null) {
            return;
        }
        if (order.adActionItem == null) {
            return;
        }
        // webviewType is set only on a newly created item. An existing item keeps its own
        // webviewType and only its URL changes.
        if (order.adActionItem.adH5UrlItem == null) {
            order.adActionItem.adH5UrlItem = new AdH5UrlItem();
            order.adActionItem.adH5UrlItem.adxSplashH5Url = adxSplashH5Url;
            order.adActionItem.adH5UrlItem.webviewType = WEB_URL_USE_SDK_LANDINGPAGE;
        } else {
            order.adActionItem.adH5UrlItem.adxSplashH5Url = adxSplashH5Url;
        }
        order.splashAdOrderInfo.actionInfo = order.adActionItem;
        // Both the order-info and order click types become 0, so later click reports and action
        // info treat the order as an H5 click.
        order.splashAdOrderInfo.splashActionType = 0;
        order.clickActionType = 0;
    }

    public void updateAdxNativeUrl(final String adxNativeUrl) {
        if (order == null) {
            return;
        }
        if (order.splashAdOrderInfo == null) {
            return;
        }
        if (order.adActionItem == null) {
            return;
        }

        // Creates the URL item if needed, then sets click type 101 in both places.
        if (order.adActionItem.adUrl == null) {
            order.adActionItem.adUrl = new AdUrlItem();
            order.adActionItem.adUrl.url = adxNativeUrl;
        } else {
            order.adActionItem.adUrl.url = adxNativeUrl;
        }
        order.splashAdOrderInfo.actionInfo = order.adActionItem;
        order.splashAdOrderInfo.splashActionType = 101;
        order.clickActionType = 101;
    }

    public void updateUIType(int adUiType) {
        QAdLog.d(TAG, "update ui type : ui type = " + adUiType);
        // origUIType, width and height stay as they were, so getTimelife and the exposure reports
        // follow the new type while getOrigUIType does not.
        order.uiType = adUiType;
        type = adUiType;
    }

    @NonNull
    private String getOrderType() {
        // Any order type not listed maps to an empty string.
        switch (order.orderType) {
            case 1:
                return "first_order";
            case 2:
                return "local_cpd";
            case 3:
                return "online_cpm";
            case 4:
                return "local_cpm";
            case 5:
                return "long_term";
            case 6:
                return "intra_ad";
            case 7:
                return "online_cpd";
            case 8:
                return "online_first_brush";
        }
        return "";
    }

    private boolean isOpenApp(int actionType) {
        // Only action types 2, 4 and 7 count as opening an app here.
        return actionType == 2
                || actionType == 4
                || actionType == 7;
    }

    private synchronized void preloadOneShotPlusActionBitmap() {
        if ((order == null)
                || (!OrderUtils.isValidOneShotPlusPicOrder(order.splashAdOrderInfo))) {
            return;
        }

        // Already loaded means nothing to do. After a failed load the field stays null, so a later
        // call tries again.
        if (oneshotPlusActionBitmap != null) {
            return;
        }

        String oneshotPlusActionBitmapUrl =
                OrderUtils.getOneshotPlusPicOrderButtonPicUrl(order.splashAdOrderInfo);
        if (TextUtils.isEmpty(oneshotPlusActionBitmapUrl)) {
            return;
        }

        // Any Throwable from loading is logged and swallowed, leaving the action bitmap null.
        try {
            oneshotPlusActionBitmap = QADImageManager.get().getCacheFile(QADImageManager.get().getFileName(oneshotPlusActionBitmapUrl));
        } catch (Throwable t) {
            QAdLog.i(TAG, "preloadOneShotPlusBitmaps error, msg=" + t.getMessage());
        }
    }

    private synchronized void preloadOneShotPlusAnimationBitmaps() {
        if ((order == null)
                || (!OrderUtils.isValidOneShotPlusPicOrder(order.splashAdOrderInfo))) {
            return;
        }

        // A non-null list means frames are already loaded. After an all-or-nothing failure the
        // list is null again, so a later call retries.
        if (oneshotPlusBitmaps != null) {
            return;
        }

        ArrayList<String> oneshotPlusAnimationBitmapUrlList =
                OrderUtils.getOneShotPlusPicOrderAnimationPicUrls(order.splashAdOrderInfo);
        if (SplashUtils.isEmpty(oneshotPlusAnimationBitmapUrlList)) {
            return;
        }

        oneshotPlusBitmaps = new ArrayList<>();
        fillPreloadOneShotPlusBitmaps(oneshotPlusBitmaps, oneshotPlusAnimationBitmapUrlList);
        // All or nothing: with 5 URLs and frame 3 missing, only 2 frames load, the sizes differ,
        // and the list is cleared and set back to null.
        if (!canPlayOneShotPlusAnimation(oneshotPlusBitmaps, oneshotPlusAnimationBitmapUrlList)) {
            recycleOneShotPlusAnimationBitmaps();
        }
    }

    private void fillPreloadOneShotPlusBitmaps(@NonNull List<Bitmap> oneshotPlusBitmapList, @NonNull ArrayList<String> oneshotPlusAnimationBitmapUrlList) {
        // Stops at the first frame that fails to load, so the list holds only a gapless prefix of
        // the URLs.
        for (String uri : oneshotPlusAnimationBitmapUrlList) {
            Bitmap bitmap = null;
            try {
                bitmap = QADImageManager.get().getCacheFile(QADImageManager.get().getFileName(uri));
            } catch (Throwable t) {
                QAdLog.i(TAG, "preloadOneShotPlusAnimationBitmaps error, msg="  + t.getMessage());
            }
            if (bitmap == null) {
                // 任一帧预加载失败，剩退出循环
                break;
            } else {
                oneshotPlusBitmapList.add(bitmap);
            }
        }
    }

    private boolean canPlayOneShotPlusAnimation(@NonNull List<Bitmap> successBitmap, @NonNull ArrayList<String> intendBitmap) {
        // Compares counts only. That is enough because the fill loop adds frames in URL order and
        // never skips one.
        return successBitmap.size() == intendBitmap.size();
    }

    public int getSplashMargin() {
        return SPLAH_MARGIN;
    }
}
