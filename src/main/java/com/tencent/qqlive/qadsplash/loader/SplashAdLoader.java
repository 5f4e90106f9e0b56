/*
 * Holds one splash ad order and works out what the splash screen can show from it. It decides
 * which display mode is usable, finds cached image, video and rich-media paths, chooses the bitmap
 * to draw, and builds the report and click configs. setOrder must run first, because most getters
 * dereference order without a null check. The requested mode drops to image (0) when its video or
 * rich-media file is not cached. It drops further to -1 when the image bounds are empty. Bitmaps
 * come from a real-time fetcher when it has delivered one, otherwise from the cached image file,
 * which is decoded lazily and then kept. The URL setters rewrite the order's action info and click
 * type in place, so configs and reports built later pick up the change.
 */
package com.tencent.qqlive.qadsplash.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadsplash.cache.h5.H5CacheManager;
import com.tencent.qqlive.qadsplash.cache.image.RealTimeImageFetcher;
import com.tencent.qqlive.qadsplash.cache.image.SplashImageManager;
import com.tencent.qqlive.qadsplash.cache.storage.OrderSpStorage;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSpStorage;
import com.tencent.qqlive.qadsplash.cache.video.VideoCacheManager;
import com.tencent.qqlive.qadsplash.report2.SplashClickReportInfo;
import com.tencent.qqlive.qadsplash.report2.SplashEffectReportInfo;
import com.tencent.qqlive.qadsplash.report2.SplashExposureReportInfo;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Map;

/**
 * The switch comments in setOrder show the uiType values: -1 cannot be shown, 0 is image, 1 is
 * video and 2 is rich media.
 */
public class SplashAdLoader {
    /** 当前ui类型，-1 表示不可展示 */
    private int uiType = -1;

    /** initialUiType 初始ui */
    private int initialUiType = 0;

    /** 广告title */
    private String adTitle;

    /** 图片路径 */
    private String imagePath;

    /** 关联线上图路径 */
    private String linkageImagePath;

    /** 贴片素材路径 */
    private String extraPath;

    /** 视频或富媒体文件路径 */
    private String resourcePath;

    /** 开屏注册Order */
    private SplashOrder order;

    /** 广告dsp */
    private String adSource;

    /** 实时位图获取器 */
    private RealTimeImageFetcher imageFetcher;

    /** 实时开屏位图 */
    private Bitmap realTimeImageBitmap;

    /** 开屏位图 */
    private Bitmap imageBitmap;

    /** 关联线上图图片 */
    private Bitmap linkageBitmap;

    /** 是否使用实时图片 */
    private boolean usingRealTimeImage;

    /** 开屏跳过文字*/
    private String skipText;

    /** 视频或富媒体广告资源URL */
    private String resourceUrl;

    /** 点击动作类型 */
    private int actionType;

    /** 视频长度 */
    private int mediaDuration;

    /** 是否静音 */
    private boolean playable = true;

    /** 开屏图片真实高度 */
    private int height;

    /** 开屏图片真实宽度 */
    private int width;

    /** 上报标志 */
    private String reportFlag = "1";

    /**
     * initialUiType keeps the requested type even after the cache checks below lower uiType. The
     * switch reads order.uiType, not the parameter, so the order's own type decides which cache
     * check runs.
     */
    public void setOrder(SplashOrder order, int uiType) {
        this.order = order;
        this.uiType = uiType;
        this.initialUiType = uiType;

        // Captured once here; setCanvasUrl, setClickUrl and setH5Url later change
        // order.clickActionType but not this field, so getActionType keeps the setOrder value.
        actionType = order.clickActionType;
        adSource = order.adIcon;

        // A null or empty skip text from the order falls back to the default label.
        if (TextUtils.isEmpty(order.skipText)) {
            skipText = "跳过";
        } else {
            skipText = order.skipText;
        }
        adTitle = order.dspName;

        resourceUrl = order.videoVid;

        //根据uiType判断，做一些数据的设置
        switch (order.uiType) {
            //视频类型
            case 1:
                // With no cached file path, the mode falls back to image, and the order is updated
                // too so the loader and the order agree.
                String cachePath = VideoCacheManager.getInstance().getVideoFilePath(order.videoVid);
                if (!TextUtils.isEmpty(cachePath)) {
                    resourcePath = cachePath;
                    order.videoFilePath = resourcePath;
                    mediaDuration = order.videoVolume;
                    playable = order.videoMuted;
                } else {
                    this.uiType = 0;
                    this.order.uiType = this.uiType;
                }
                //检查视频是否已缓存
                if (!VideoCacheManager.getInstance().isVideoCached(order.videoVid)) {
                    // Runs even when a path was found, so a path whose video is not fully cached
                    // still falls back to image.
                    this.uiType = 0;
                    this.order.uiType = this.uiType;
                }
                break;

            //富媒体类型
            case 2:
                // Rich media is looked up by its resource URL; if it is missing from the H5 cache,
                // the mode falls back to image.
                if (!H5CacheManager.getInstance().isCached(order.resUrl)) {
                    this.uiType = 0;
                    this.order.uiType = this.uiType;
                }
                break;
        }

        // The path is looked up only while the field is still null, so a repeated setOrder call
        // keeps an earlier non-null path.
        if (imagePath == null) {
            imagePath = SplashImageManager.getInstance().getImagePath(order.picUrl);
        }

        if (this.linkageImagePath == null) {
            this.linkageImagePath = SplashImageManager.getInstance().getImagePath(order.linkPicUrl);
        }

        // extraPath is assigned only when the order carries a focus video vid; otherwise it keeps
        // its previous value.
        String vid = SplashAdOrderUtils.getFocusVideoVid(order.orderInfo);
        if (!TextUtils.isEmpty(vid)) {
            this.extraPath = VideoCacheManager.getInstance().getVideoFilePath(vid);
        }

        File file = new File(imagePath);
        // Only the bounds are decoded here, to learn the image size without loading pixels; the
        // full bitmap is decoded later.
        BitmapFactory.Options options = SplashImageManager.getInstance().decodeBounds(file);
        height = options.outHeight;
        width = options.outWidth;

        QAdLog.debug("[Splash]QADSplashAdLoader", "setOrder, height: " + height + ", width: " + width
                + ", type: " + this.uiType + ", imgPath: " + imagePath + ", selectTIme: " + order
                .createTime);

        // Only image mode is rejected for missing bounds. For example, a requested video that is
        // not cached becomes 0, and a 0x0 image then makes it -1. A cached video with a bad image
        // stays 1.
        if (this.uiType == 0 && (height <= 0 || width <= 0)) {
            this.uiType = -1;
        }
    }

    /**
     * Registers a success callback that refreshes realTimeImageBitmap, then reads the fetcher once
     * right away in case the image is already available. Passing null clears the field but leaves
     * any earlier listener registered.
     */
    public void setRealTimeImageFetcher(RealTimeImageFetcher imageFetcher) {
        this.imageFetcher = imageFetcher;

        if (this.imageFetcher != null) {
            this.imageFetcher.setListener(new FodderFetcher.FetcherCallback() {

                @Override
                public void onSuccess(String url) {
                    // Re-reads the field because a later call may have replaced or nulled the
                    // fetcher before this callback fires.
                    if (null != SplashAdLoader.this.imageFetcher) {
                        SplashAdLoader.this.realTimeImageBitmap = SplashAdLoader.this.imageFetcher
                                .getBitmapWithTimeout(false);
                        QAdLog.debug("[Splash]QADSplashAdLoader",
                                "onTaskFinish，imageBitmapRealTime:" + SplashAdLoader.this.realTimeImageBitmap);
                    }
                }

                @Override
                public void onFailure(String url) {
                }
            });

            // Uses false here, unlike the true that tryLoadRealTimeImage passes.
            this.realTimeImageBitmap = this.imageFetcher.getBitmapWithTimeout(false);
            QAdLog.debug("[Splash]QADSplashAdLoader",
                    "setRealTimeImageFetcher，realTimeImageBitmap:" + this.realTimeImageBitmap);
        }
    }

    public int getUiType() {
        return uiType;
    }

    public int getInitialUiType() {
        return initialUiType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    /**
     * The longer skip label is shortened to the same default label that setOrder uses.
     */
    public String getSkipText() {
        if ("跳过广告".equalsIgnoreCase(skipText)) {
            return "跳过";
        }
        return skipText;
    }

    /**
     * Durations are stored in seconds and converted to milliseconds. For example, image mode with
     * picShowTime 3 gives 3000. Video with videoTime 0, or uiType -1, falls back to 5000.
     */
    public int getDisplayDuration() {
        int duration = 0;
        if (uiType == 0) {
            //图片
            duration = order.picShowTime * 1000;
        } else if (uiType == 1) {
            //视频
            duration = order.videoTime * 1000;
        } else if (uiType == 2) {
            //富媒体
            duration = order.richTime * 1000;
        }

        if (duration == 0) {
            duration = 5000;
        }

        return duration;
    }

    /**
     * Always based on the picture time, whatever the current mode; 0 gives 5000.
     */
    public int getDefaultDuration() {
        return order.picShowTime != 0 ? order.picShowTime * 1000 : 5000;
    }

    public void setReportFlag(String reportFlag) {
        this.reportFlag = reportFlag;
    }

    /**
     * Never returns null, even after setReportFlag(null).
     */
    public String getReportFlag() {
        return this.reportFlag != null ? this.reportFlag : "";
    }

    public SplashOrder getOrder() {
        return order;
    }

    public boolean isSkippable() {
        return order.hideSkipButton;
    }

    public boolean isInteractive() {
        return order.showVolumeBtn;
    }

    public String getOuid() {
        return order != null ? order.uoid : "";
    }

    public String getCoverUrl() {
        return order != null && !TextUtils.isEmpty(order.coverUrl) ? order.coverUrl : "";
    }

    /**
     * Returns the order's adReportKey, or an empty string when it is missing.
     */
    public String getIconUrl() {
        return order != null && !TextUtils.isEmpty(order.adReportKey) ? order.adReportKey : "";
    }

    /**
     * Unlike setOrder, this applies the type without any cache or size check and leaves
     * initialUiType unchanged.
     */
    public void updateUiType(int type) {
        QAdLog.debug("[Splash]QADSplashAdLoader", "update ui type : ui type = " + type);
        order.uiType = type;
        uiType = type;
    }

    /**
     * Does nothing unless order, orderInfo and actionInfo all exist. It forces click type 103 on
     * both the order and orderInfo, then stores the URL in a canvas item, reusing the existing one
     * if present.
     */
    public void setCanvasUrl(String url) {
        if (order == null) {
            return;
        }

        if (order.orderInfo == null) {
            return;
        }

        if (order.actionInfo == null) {
            return;
        }

        if (order.clickActionType != 103) {
            QAdLog.warn("[Splash]QADSplashAdLoader",
                    "Origin click action type not canvas, now change click type to canvas! origin type = "
                            + order.clickActionType);
            order.clickActionType = 103;
            order.orderInfo.splashActionType = 103;
        }

        if (order.actionInfo.adOpenCanvasItem != null) {
            order.actionInfo.adOpenCanvasItem.verticalUrl = url;
        } else {
            order.actionInfo.adOpenCanvasItem = new AdOpenCanvasItem();
            order.actionInfo.adOpenCanvasItem.verticalUrl = url;
        }

        // orderInfo shares the same action info object, so reports built from orderInfo see the
        // new URL.
        order.orderInfo.actionInfo = order.actionInfo;
    }

    /**
     * Same guards as setCanvasUrl. The URL goes into the adUrl item, and the click type becomes
     * 101 on both the order and orderInfo.
     */
    public void setClickUrl(String url) {
        if (order == null) {
            return;
        }

        if (order.orderInfo == null) {
            return;
        }

        if (order.actionInfo == null) {
            return;
        }

        if (order.actionInfo.adUrl == null) {
            order.actionInfo.adUrl = new AdUrlItem();
            order.actionInfo.adUrl.url = url;
        } else {
            order.actionInfo.adUrl.url = url;
        }

        order.orderInfo.actionInfo = order.actionInfo;
        order.orderInfo.splashActionType = 101;
        order.clickActionType = 101;
    }

    /**
     * Same guards again. A new H5 item gets webviewType 1, while an existing item keeps its
     * webviewType; the click type becomes 0 on both the order and orderInfo.
     */
    public void setH5Url(String url) {
        if (order == null) {
            return;
        }

        if (order.orderInfo == null) {
            return;
        }

        if (order.actionInfo == null) {
            return;
        }

        if (order.actionInfo.adH5UrlItem == null) {
            order.actionInfo.adH5UrlItem = new AdH5UrlItem();
            order.actionInfo.adH5UrlItem.adxSplashH5Url = url;
            order.actionInfo.adH5UrlItem.webviewType = 1;
        } else {
            order.actionInfo.adH5UrlItem.adxSplashH5Url = url;
        }

        order.orderInfo.actionInfo = order.actionInfo;
        order.orderInfo.splashActionType = 0;
        order.clickActionType = 0;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * The key is the MD5 of resUrl, or an empty string when there is no order or resUrl.
     */
    public String getResourceKey() {
        return order != null && !TextUtils.isEmpty(order.resUrl) ? SplashUtils
                .md5(order.resUrl) : "";
    }

    /**
     * Looks up the H5 cache with getResourceKey's value, even when it is empty. The log line
     * dereferences order, so setOrder must have run.
     */
    public String getRichMediaPath() {
        String key = getResourceKey();
        String richMeidaPath = H5CacheManager.getInstance().getCachePath(key);

        QAdLog.debug("[Splash]QADSplashAdLoader",
                "Get rich media path ! resurl = " + order.resUrl + " , key = " + key
                        + " , richMeidaPath = " + richMeidaPath);

        return richMeidaPath;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean hasValidSize() {
        return height > 0 && width > 0;
    }

    public String getAdId() {
        return order.oid;
    }

    public String getAdDetail() {
        return order.soid;
    }

    public String getAdCode() {
        return order.cid;
    }

    public boolean isFullScreen() {
        return order.wisdomReportEnable;
    }

    public boolean isLandscape() {
        return order.landscape;
    }

    public boolean isUsingRealTimeImage() {
        return this.usingRealTimeImage;
    }

    /**
     * Returns at once if a real-time bitmap is already held. Otherwise it asks the fetcher again,
     * passing true, and reports whether that produced a bitmap.
     */
    protected boolean tryLoadRealTimeImage() {
        if (realTimeImageBitmap != null) {
            return true;
        }

        if (imageFetcher != null) {
            realTimeImageBitmap = imageFetcher.getBitmapWithTimeout(true);
            return realTimeImageBitmap != null;
        }

        return false;
    }

    /**
     * Tries the real-time image first, then the cached file. usingRealTimeImage is set to match
     * whichever bitmap is actually returned.
     */
    public synchronized Bitmap getSplashImageBitmap() {
        QAdLog.debug("[Splash]QADSplashAdLoader", "getSplashImageBitmap, imageBitmap: " + imageBitmap
                + ", realTimeImageBitmap: " + realTimeImageBitmap + ", imgPath: " + this.imagePath);

        if (tryLoadRealTimeImage()) {
            if (null != realTimeImageBitmap) {
                this.usingRealTimeImage = true;
                return realTimeImageBitmap;
            }
        }

        // The file is decoded only once and kept in imageBitmap, even when a real-time bitmap is
        // returned instead. The check after the decode catches a real-time bitmap that the fetcher
        // callback stored while decoding ran.
        if (imageBitmap == null && !TextUtils.isEmpty(this.imagePath)) {
            imageBitmap = SplashImageManager.getInstance().loadBitmap(this.imagePath);

            //实时图片加载成功，替换为新图片
            if (null != realTimeImageBitmap) {
                this.usingRealTimeImage = true;
                return realTimeImageBitmap;
            }
        }

        this.usingRealTimeImage = false;
        return imageBitmap;
    }

    /**
     * 预加载开屏广告位图，如果有缓存的实时位图则不预加载，减少耗费内存
     */
    public synchronized Bitmap preloadSplashImageBitmap() {
        if (realTimeImageBitmap != null) {
            QAdLog.debug("[Splash]QADSplashAdLoader", "no need to preload cached ImageBitmap");
            return null;
        }

        // Returns null when there is no image path; a decoded bitmap is cached and reused by
        // getSplashImageBitmap.
        if (imageBitmap == null && !TextUtils.isEmpty(this.imagePath)) {
            imageBitmap = SplashImageManager.getInstance().loadBitmap(this.imagePath);
        }

        return imageBitmap;
    }

    /**
     *
     * 等待开屏广告位图加载成功，在Timeout时长内，如果成功即返回，如果失败，返回空。
     *
     * @param maxAttempts 等待最大时长，单位：1ms
     * @return 返回开屏@{@link Bitmap},如果失败，返回空
     */
    public Bitmap waitForSplashImageBitmap(int maxAttempts) {
        // Polls with about one millisecond of sleep per attempt, so maxAttempts roughly bounds the
        // wait in milliseconds; 0 returns null at once. With a fetcher set, only the real-time
        // bitmap ends the wait. Without one, it waits for imageBitmap, which only
        // getSplashImageBitmap or preloadSplashImageBitmap fill. The method is not synchronized,
        // so it can poll while those hold the lock.
        for (int index = 0; index < maxAttempts; index++) {
            if (imageFetcher != null) {
                if (null != realTimeImageBitmap) {
                    this.usingRealTimeImage = true;
                    QAdLog.debug("[Splash]QADSplashAdLoader", "tryGetRealTimeSplashImageBitmap :" + index);
                    return realTimeImageBitmap;
                }
            } else if (null != imageBitmap) {
                QAdLog.debug("[Splash]QADSplashAdLoader", "tryGetSplashImageBitmap:" + index);
                this.usingRealTimeImage = false;
                return imageBitmap;
            }

            try {
                Thread.sleep(1);
            } catch(InterruptedException e) {
                // The interrupt is only logged and polling goes on. Thread.sleep clears the
                // interrupt status when it throws, so later sleeps are not cut short.
                e.printStackTrace();
            }
        }

        return null;
    }

    public synchronized Bitmap getSplashLinkageBitmap() {
        // Decoded once and kept; clearBitmaps does not release this bitmap.
        if (linkageBitmap == null && !TextUtils.isEmpty(this.linkageImagePath)) {
            linkageBitmap = SplashImageManager.getInstance().loadBitmap(this.linkageImagePath);
        }

        String linkPicUrl = this.order != null ? this.order.linkPicUrl : "";

        QAdLog.info("[Splash]QADSplashAdLoader",
                "LINKAGE, getSplashLinkageBitmap, imageBitmap: " + this.linkageBitmap + ", imgPath: "
                        + this.linkageImagePath + ";linkageUrl=" + linkPicUrl);
        return linkageBitmap;
    }

    public String getExtraPath() {
        return extraPath;
    }

    /**
     * After this, the next getSplashImageBitmap queries the fetcher again and re-decodes the file
     * if needed.
     */
    public void clearBitmaps() {
        imageBitmap = null;
        realTimeImageBitmap = null;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Reads the order at call time, so earlier URL setter changes are included; with no order, an
     * empty config is returned.
     */
    public ActionConfig buildReportInfo() {
        ActionConfig config = new ActionConfig();

        if (null != order) {
            config.actionItem = order.actionInfo;
            config.actionType = order.clickActionType;
            config.shareItem = order.shareItem;
            config.title = order.adId;
            config.needConfirm = order.parseType == 1;
            config.report = order.effectReport;
            config.adType = 101;
            config.orderId = order.oid;
            config.subOrderId = order.soid;
            config.requestId = order.requestId;
            if (null != order.orderInfo && null != order.orderInfo.adExperiment) {
                config.extraReport = order.orderInfo.adExperiment;
            }
            // Click types 2 and 4 map to click mode 3; every other type maps to 1.
            config.clickMode = (order.clickActionType == 2
                    || order.clickActionType == 4) ?
                    3 : 1;
        }

        return config;
    }

    public AdReportBase buildReportWithMap(Map<String, String> map, int actionType, int buttonType) {
        // The boolean argument uses the same 2-or-4 test as clickMode in buildReportInfo.
        AdReportBase reportInfo = SplashClickReportInfo.create(order.orderInfo,
                order.cacheKey, map, order.requestSign, order.adTraceId,
                actionType == 2
                        || actionType == 4, buttonType);
        return reportInfo;
    }

    public AdReportBase buildReportWithKeys(String key, String action) {
        AdReportBase reportInfo = SplashEffectReportInfo
                .create(order.orderInfo, order.cacheKey, order.requestSign, order.adTraceId, key,
                        action);
        return reportInfo;
    }

    public AdReportBase buildQAdReport(int clickType) {
        AdReportBase report = null;

        SplashAdOrderInfo orderInfo = order.orderInfo;
        String cacheKey = order.cacheKey;
        String extra = order.requestSign;
        String spider = order.adTraceId;
        String orderType = getOrderTypeName();

        // Type 3 builds an exposure report with flag 0 and type 4 with flag 1; any other type is
        // logged and yields null.
        switch (clickType) {
            case 3:
                report = SplashExposureReportInfo.create(orderInfo, cacheKey, extra, spider, orderType, 0);
                break;

            case 4:
                report = SplashExposureReportInfo.create(orderInfo, cacheKey, extra, spider, orderType, 1);
                break;

            default:
                QAdLog.error("[Splash]QADSplashAdLoader", "Make QAdReport Error , type is wrong : " + clickType);
                break;
        }

        if (report instanceof SplashExposureReportInfo) {
            SplashExposureReportInfo reportInfo = (SplashExposureReportInfo) report;
            // Uses the raw reportFlag field, which can be null, unlike getReportFlag.
            reportInfo.setLaunchWay(reportFlag);
        }

        return report;
    }

    /**
     * Per-order show counter keyed by uoid; a missing entry counts as 0. For example, a stored 2
     * becomes 3.
     */
    public void refreshShowCount() {
        String ouid = order.uoid;
        int showTime = OrderSpStorage.getInt(ouid, 0);
        QAdLog.debug("[Splash]QADSplashAdLoader",
                "refreshPvLocal --> ouid = " + ouid + " , showTime = " + showTime);
        OrderSpStorage.putInt(ouid, showTime + 1);
    }

    /**
     * Stores today's date under a fixed key in splash storage.
     */
    public void refreshFirstOrderShowDay() {
        String day = AdUtil.getTodayDate();
        QAdLog.debug("[Splash]QADSplashAdLoader", "refreshFirstOrderShowDay --> day = " + day);
        SplashSpStorage.putString("first_order_show_day", day);
    }

    public boolean isCpmOrder() {
        // Index 3 is online CPM and index 4 is local CPM, matching getOrderTypeName.
        return order.orderIndex == 4
                || order.orderIndex == 3;
    }

    public boolean isFirstOrder() {
        return order.orderIndex == 1;
    }

    public int getOrderMode() {
        return order.splashStyle;
    }

    /**
     * Maps orderIndex 1 to 6 to the names used in exposure reports; any other index gives an empty
     * name.
     */
    private String getOrderTypeName() {
        switch (order.orderIndex) {
            case 1:
                return "first_order";

            case 2:
                return "cpd";

            case 3:
                return "online_cpm";

            case 4:
                return "local_cpm";

            case 5:
                return "long_term";

            case 6:
                return "intra_ad";

            default:
                return "";
        }
    }

    public boolean isActionBannerEnabled() {
        return null != order && null != order.actionBanner && order.actionBanner.enable;
    }

    /**
     * Tests splashStyle, not orderIndex, so it can disagree with getOrderTypeName's "cpd" for
     * index 2.
     */
    public boolean isCpdOrder() {
        return null != order && order.splashStyle == 2;
    }

    /**
     * Returns 0 when there is no order or no action banner.
     */
    public int getBannerStyle() {
        return null != order && null != order.actionBanner
                ? order.actionBanner.splashBannerStyle
                : 0;
    }

    public int getBannerHeight() {
        return 288;
    }
}
