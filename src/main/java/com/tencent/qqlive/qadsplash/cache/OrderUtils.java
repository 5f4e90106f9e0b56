/*
 * Helpers for splash-ad orders. They decide whether an order may be played, using a daily PV cap,
 * the price mode and time-of-day windows. They decide whether its picture, video, rich-media and
 * interactive-icon files are ready. They read fields out of the order protocol objects, returning
 * empty defaults when a field is missing, and find an order's preload property in the cached
 * per-day indices and the long-term list. Readiness checks first look in a lazily loaded map of
 * resource records keyed by uoid, filled by refreshResourceDao and dropped by clearResourceDao,
 * and fall back to probing files through the image, video and H5 managers. An order counts as
 * first-screen when its splash UID matches some cached index's cold-launch or hot-launch
 * first-play order; orders can also be wrapped into holders with a type code, and a realtime-poll
 * response can be merged into an existing order.
 */
package com.tencent.qqlive.qadsplash.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdAnimationItem;
import com.tencent.qqlive.ona.protocol.jce.AdEasterEggInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdGestureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdGestureItem;
import com.tencent.qqlive.ona.protocol.jce.AdHotAreaAction;
import com.tencent.qqlive.ona.protocol.jce.OneShotPlusInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.db.QAdSplashOrderResourceDao;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.cache.storage.PvLocalStorage;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.model.QAdSplashOrderInfoCache;
import com.tencent.qqlive.qadsplash.model.QAdSplashUIInfoCache;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.interactive.DoubleElevenLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlopeCardInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 开屏广告订单工具类
 * 作用:
 * 1、订单信息的读取、判断与包装
 * 2、订单资源是否就绪、能否播放的判断
 */

public class OrderUtils {
    /**
     * Compared with adBaseInfo.isEmptyAd in isEmptyOrder; a match marks the order as empty no
     * matter what its uoid is.
     */
    public static final int IS_EMPTY_AD = 1;
    /**
     * Linked-order type that getLinkAdFocusOrderInfo looks for; getLinkAdOneShotPlusInfo tests the
     * same literal value, so both helpers read the same kind of linked entry.
     */
    public static final int LINK_TYPE_FOCUS = 1;
    /**
     * The orderSourceType value that isSpaOrder tests for.
     */
    public static final int SPA_ORDER = 2;
    // 兜底随机号
    public static final String EMPTY_ROT = "55";
    /**
     * Marker uoid for empty orders: newEmptyOrderInfo stamps it, and isEmptyOrder and
     * isEmptySplashUID compare against it by string equality.
     */
    public static final String EMPTY_UOID = "NwAAAAAAAAA=";
    public static final int REAL_TIME_DOWNLOAD_MATERIAL_TYPE = 2;
    public static final int SPLASH_AD_ONESHOT_PLUS_ANIMATION_IMAGE_COUNT = 3;
    /**
     * getOid returns this value as text for an empty order that is not first-screen, before any
     * property lookup is done.
     */
    public static final int EMPTY_OID = 55;
    // 兜底广告默认oid
    public static final String NEW_EMPTY_OID = String.valueOf(EMPTY_OID);
    // 实时拉取回包中需要更新上报信息的标志值
    private static final int NEED_UPDATE_SPA_REPORT_INFO = 1;
    // 实时拉取默认超时时长
    private static final long DOWNLOAD_MATERIAL_TIME_OUT_MS = 100L;
    // 实时拉取默认额外等待时长
    private static final long DEFAULT_BEST_ORDER_EXTRA_TIME_MS = 0L;
    // SPA更新间隔实验id
    public static final String SPA_UPDATE_INTERVAL_EXPERIMENT_ID = "93001";
    private static String TAG = "[Splash]QADOrderUtils";

    /**
     * Volatile so a load in refreshResourceDao is visible to readers on other threads; it stays
     * null until loaded and after clearResourceDao. Readers copy it into a local first, so a
     * concurrent reset to null cannot strike between the null check and the lookup.
     */
    private static volatile ConcurrentHashMap<String, QAdSplashOrderResourceDao> resourceDaoMap;

    /**
     * Monitor for the double-checked load in refreshResourceDao; the zero-length array only serves
     * as a lock object.
     */
    private static final byte[] resourceDaoLock = new byte[0];

    /**
     * Play gate only, not resource readiness: the order must be under its PV cap, must not use
     * price mode 2, and the current minute must fall in one of the property's effective-time
     * windows. A null order or property gives false at once.
     */
    public static boolean canOrderBePlayed(SplashAdOrderInfo splashAdOrderInfo, SplashAdPreloadAdProperty property) {
        if (splashAdOrderInfo == null || property == null) {
            return false;
        }
        // The non-short-circuit & runs every check, and so every log line, even after an earlier
        // check has already failed.
        boolean result = checkPvLimit(splashAdOrderInfo) & checkNotCPD(splashAdOrderInfo);
        result = checkOrderPlayTime(property) & result;
        QAdLog.i(TAG, "order id=" + getOrderId(splashAdOrderInfo) + "canOrderBePlayed, result=" + result);
        return result;
    }

    // videoType为1的订单依赖视频打底，需检查视频文件是否存在
    private static boolean checkBrokenVideoReady(SplashAdOrderInfo splashAdOrderInfo) {
        // Only orders whose video type is 1 are checked against the video file; every other order,
        // including one with no UI or video info, passes this gate.
        if (splashAdOrderInfo != null && splashAdOrderInfo.splashUIInfo != null
                && splashAdOrderInfo.splashUIInfo.videoInfo != null
                && splashAdOrderInfo.splashUIInfo.videoInfo.videoType == 1) {
            boolean isVideoExist = isVideoResourceReadyFromFile(splashAdOrderInfo);
            QAdLog.d(TAG, "checkBrokenVideoReady() isVideoExist: " + isVideoExist);
            return isVideoExist;
        }
        return true;
    }

    /**
     * An order with no double-eleven icon URL has nothing to wait for and passes; otherwise the
     * icon must already be in the image manager's cache.
     */
    public static boolean checkDELightInteractiveIconReady(@NonNull SplashAdOrderInfo splashAdOrderInfo) {
        String iconUrl = DoubleElevenLightInteractive.getIconUrl(splashAdOrderInfo);
        if (TextUtils.isEmpty(iconUrl)) {
            return true;
        }
        boolean isExist = QADImageManager.get().isFileExists(iconUrl);
        QAdLog.i(TAG, "checkDELightInteractiveIconReady() " + isExist + ", " + iconUrl);
        return isExist;
    }

    /**
     * The slide icon URL stays empty when lightInteractionItem or its slideItem is missing; the
     * image manager maps the URL to a local file name, and that file has to exist on disk.
     */
    private static boolean checkFileExistsAndValid(SplashAdOrderInfo orderInfo) {
        String iconUrl = "";
        if (orderInfo != null && orderInfo.lightInteractionItem != null
                && orderInfo.lightInteractionItem.slideItem != null) {
            iconUrl = orderInfo.lightInteractionItem.slideItem.iconUrl;
        }
        String fileName = QADImageManager.get().getFileName(iconUrl);
        return !TextUtils.isEmpty(fileName) && new File(fileName).exists();
    }

    /**
     * Price mode 2 is refused; null orders pass here because canOrderBePlayed rejects them before
     * this runs. getOnlineOrderType maps the same mode to holder type 7.
     */
    private static boolean checkNotCPD(SplashAdOrderInfo splashAdOrderInfo) {
        return splashAdOrderInfo == null || splashAdOrderInfo.splashAdPriceMode != 2;
    }

    /**
     * An order with no valid one-shot-plus video vid passes, and so does one whose video is
     * already cached. A missing video blocks the order only when the config flag forbids selecting
     * such orders.
     */
    public static boolean checkOneShotPlusVideoBrokenOrderReady(@NonNull SplashAdOrderInfo splashAdOrderInfo) {
        String videoVid = getOneShotPlusVideoOrderVid(splashAdOrderInfo);
        if (TextUtils.isEmpty(videoVid)) {
            QAdLog.i(TAG, "checkOneShotPlusVideoBrokenOrderReady, vid empty");
            return true;
        }
        if (QADVideoManager.get().isFileExists(videoVid)) {
            QAdLog.i(TAG, "checkOneShotPlusVideoBrokenOrderReady, resource ready");
            return true;
        }
        return !QAdSplashConfigInstance.forbidOneShotPlusVideoBrokenOrderSelect();
    }

    // effectiveTime格式为"开始分钟-结束分钟"，多段以逗号分隔，未配置时不限制
    private static boolean checkOrderPlayTime(SplashAdPreloadAdProperty property) {
        if (property == null) {
            return false;
        }
        QAdLog.i(TAG, "checkOrderPlayTime, effectiveTime=" + property.effectiveTime);
        String effectiveTime = property.effectiveTime;
        if (TextUtils.isEmpty(effectiveTime)) {
            return true;
        }
        String[] timeRanges = effectiveTime.split(",");
        // A value made only of commas, such as ",", splits to an empty array in Java and is
        // treated like no restriction.
        if (AdCoreUtils.isEmpty(timeRanges)) {
            return true;
        }
        for (String timeRange : timeRanges) {
            // Blank entries are skipped, and each entry is split on "-" into the two-part array
            // that isInRange expects.
            if (!TextUtils.isEmpty(timeRange) && isInRange(timeRange.split("-"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The main picture must always be cached. A followU order also needs its followU icon, and a
     * valid one-shot-plus picture order also needs its animation frames and button picture. The
     * followU branch returns first, so an order that is both kinds is only checked for followU.
     */
    private static boolean checkPictureReady(SplashAdOrderInfo splashAdOrderInfo) {
        boolean isPicExist = isPicResourceReadyFromFile(splashAdOrderInfo);
        if (isValidFollowUOrder(splashAdOrderInfo)) {
            String followUIcon = getFollowUIcon(splashAdOrderInfo);
            boolean isFollowUExist = QADImageManager.get().isFileExists(followUIcon);
            QAdLog.d(TAG, "[followU] isPicExist:" + isPicExist + ", isFollowUExist:" + isFollowUExist
                    + ", followUIcon:" + followUIcon);
            return isPicExist && isFollowUExist;
        }
        if (isValidOneShotPlusPicOrder(splashAdOrderInfo)) {
            return isPicExist && isOneShotPlusPicOrderResourceReady(splashAdOrderInfo);
        }
        return isPicExist;
    }

    /**
     * An order with no uoid fails. pvFcs and pvLimit both zero means no cap, and a negative limit
     * also means no cap. Otherwise the locally stored count for the uoid plus pvFcs must stay
     * below the limit: a stored count of 2, pvFcs 1 and limit 3 gives 3 < 3, which fails, while a
     * stored count of 1 passes.
     */
    private static boolean checkPvLimit(SplashAdOrderInfo splashAdOrderInfo) {
        String orderId = getOrderId(splashAdOrderInfo);
        if (TextUtils.isEmpty(orderId)) {
            return false;
        }
        if (splashAdOrderInfo.pvFcs == 0 && splashAdOrderInfo.pvLimit == 0) {
            return true;
        }
        int pvLocal = PvLocalStorage.getInt(orderId, 0);
        QAdLog.i(TAG, "checkPvLimit, uoid=" + orderId + "; pvLocal=" + pvLocal + "; pvFcs=" + splashAdOrderInfo.pvFcs
                + "; pvLimit=" + splashAdOrderInfo.pvLimit);
        return splashAdOrderInfo.pvLimit < 0 || pvLocal + splashAdOrderInfo.pvFcs < splashAdOrderInfo.pvLimit;
    }

    /**
     * Every red-rain icon must be cached; the loop stops at the first missing one, and an order
     * with no icons passes.
     */
    public static boolean checkRainLightInteractiveIconReady(@NonNull SplashAdOrderInfo splashAdOrderInfo) {
        ArrayList<String> iconUrls = QAdRedRainHelper.getIconUrls(splashAdOrderInfo);
        if (SplashUtils.isEmpty(iconUrls)) {
            return true;
        }
        for (String iconUrl : iconUrls) {
            boolean isExist = QADImageManager.get().isFileExists(iconUrl);
            QAdLog.i(TAG, "checkRainLightInteractiveIconReady, exist = " + isExist + ", iconUrl = " + iconUrl);
            if (!isExist) {
                return false;
            }
        }
        return true;
    }

    /**
     * The H5 package on disk is enough by itself; without it a rich-media order can still be shown
     * if its picture resources pass checkPictureReady.
     */
    private static boolean checkRichMediaReady(SplashAdOrderInfo splashAdOrderInfo) {
        if (isRichMediaResourceReadyFromFile(splashAdOrderInfo)) {
            return true;
        }
        return checkPictureReady(splashAdOrderInfo);
    }

    /**
     * Same rule as the red-rain check, applied to the slope-card icon list: all icons must be
     * cached, and an empty list passes.
     */
    public static boolean checkSlopeCardInteractiveIconReady(@NonNull SplashAdOrderInfo splashAdOrderInfo) {
        ArrayList<String> iconUrls = SlopeCardInteractive.getIconUrls(splashAdOrderInfo);
        if (SplashUtils.isEmpty(iconUrls)) {
            return true;
        }
        for (String iconUrl : iconUrls) {
            boolean isExist = QADImageManager.get().isFileExists(iconUrl);
            QAdLog.i(TAG, "checkSlopeCardInteractiveIconReady, exist = " + isExist + ", iconUrl = " + iconUrl);
            if (!isExist) {
                return false;
            }
        }
        return true;
    }

    /**
     * A video order is ready either with its video and companion resources, or, failing that, with
     * everything checkPictureReady needs for a picture fallback.
     */
    private static boolean checkVideoReady(SplashAdOrderInfo splashAdOrderInfo) {
        if (checkVideoRealReady(splashAdOrderInfo)) {
            QAdLog.d(TAG, "video ready");
            return true;
        }
        return checkPictureReady(splashAdOrderInfo);
    }

    /**
     * The video file, found by vid, must exist first. A followU order then needs its followU icon
     * plus either the followU picture or the main picture. A valid one-shot-plus picture order
     * needs its animation frames and button picture.
     */
    private static boolean checkVideoRealReady(SplashAdOrderInfo splashAdOrderInfo) {
        if (!isVideoResourceReadyFromFile(splashAdOrderInfo)) {
            return false;
        }
        if (isValidFollowUOrder(splashAdOrderInfo)) {
            if (!QADImageManager.get().isFileExists(getFollowUIcon(splashAdOrderInfo))) {
                QAdLog.w(TAG, "[followU] is video ad, followU icon not exist");
                return false;
            }
            boolean isFollowUPicExist = QADImageManager.get().isFileExists(getFollowUPic(splashAdOrderInfo));
            // splashUIInfo cannot be null here, because isVideoResourceReadyFromFile only returned
            // true after reading splashUIInfo.videoInfo.
            SplashAdPictureInfo pictureInfo = splashAdOrderInfo.splashUIInfo.pictureInfo;
            boolean isPicExist = pictureInfo != null && QADImageManager.get().isFileExists(pictureInfo.picUrl);
            QAdLog.w(TAG, "[followU] is video ad, isFollowUPicExist:" + isFollowUPicExist + ", isPicExist:" + isPicExist);
            return isFollowUPicExist || isPicExist;
        }
        if (isValidOneShotPlusPicOrder(splashAdOrderInfo)) {
            return isOneShotPlusPicOrderResourceReady(splashAdOrderInfo);
        }
        return true;
    }

    /**
     * Runs on the IO pool. When the stored last-update stamp falls before today's start, every
     * per-order PV count is wiped and the stamp is set to now, so later calls on the same day
     * leave the counts untouched.
     */
    public static void clearPvLocalIfNeed() {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                if (!isToday()) {
                    PvLocalStorage.clear();
                    PvLocalStorage.putLong("last_update_time", System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Clears the shared map and then drops the reference; from then on the readiness checks fall
     * back to file probes, and the next refreshResourceDao call loads it again because it only
     * loads while the field is null.
     */
    public static void clearResourceDao() {
        QAdLog.i(TAG, "clearResourceDao");
        ConcurrentHashMap<String, QAdSplashOrderResourceDao> daoMap = resourceDaoMap;
        if (daoMap != null) {
            daoMap.clear();
            resourceDaoMap = null;
        }
    }

    /**
     * Tries launch type 1 first and then launch type 2 within one index, and the first matching
     * property wins; null if the order is in neither.
     */
    private static SplashAdPreloadAdProperty findAdProperty(final SplashAdPreloadIndex preloadIndices,
            final SplashAdOrderInfo orderInfo) {

        // 依次按两种启动类型查找
        SplashAdPreloadAdProperty property = findAdProperty(preloadIndices, orderInfo, 1);
        if (property != null) {
            return property;
        }
        property = findAdProperty(preloadIndices, orderInfo, 2);
        if (property != null) {
            return property;
        }
        return null;
    }

    /**
     * True only when the day string saved by refreshFirstOrderShowDay equals today's date string
     * from SplashUtils.
     */
    public static boolean firstOrderShown() {
        String orderDay = SplashStorage.getString("first_order_show_day", "");
        String currentDay = SplashUtils.getTodayDate();
        return currentDay.equals(orderDay);
    }

    /**
     * Returns an empty string rather than null when the report info or its key is missing or
     * empty.
     */
    public static String getAdReportKey(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.adBaseInfo != null
                && splashAdOrderInfo.adBaseInfo.reportInfo != null
                && !TextUtils.isEmpty(splashAdOrderInfo.adBaseInfo.reportInfo.adReportKey)) {
            return splashAdOrderInfo.adBaseInfo.reportInfo.adReportKey;
        }
        return "";
    }

    /**
     * Same empty-string default as getAdReportKey, applied to the report params.
     */
    public static String getAdReportParams(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.adBaseInfo != null
                && splashAdOrderInfo.adBaseInfo.reportInfo != null
                && !TextUtils.isEmpty(splashAdOrderInfo.adBaseInfo.reportInfo.adReportParams)) {
            return splashAdOrderInfo.adBaseInfo.reportInfo.adReportParams;
        }
        return "";
    }

    /**
     * Null when no order cache has been loaded; hasSpaOrderToday and the property search both read
     * this long-term list.
     */
    public static List<SplashAdPreloadAdProperty> getAllLongTermProperties() {
        QAdSplashOrderInfoCache orderInfoCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderInfoCache == null) {
            return null;
        }
        return orderInfoCache.getLongTermOrders();
    }

    /**
     * 获取实时拉取的额外等待时长，未下发时为0
     */
    public static long getBestOrderExtraTimeMs(SplashAdOrderInfo splashAdOrderInfo) {
        // A zero or negative delivered value falls back to the 0 ms default.
        if (splashAdOrderInfo != null && splashAdOrderInfo.realtimePullInfo != null &&
                splashAdOrderInfo.realtimePullInfo.realtimeExtraTimeOut > 0) {
            return splashAdOrderInfo.realtimePullInfo.realtimeExtraTimeOut;
        }
        return DEFAULT_BEST_ORDER_EXTRA_TIME_MS;
    }

    /**
     * 获取实时拉取的阈值时间，未下发时不限制
     */
    public static long getBestOrderHoldTimeMs(SplashAdOrderInfo splashAdOrderInfo) {
        // A zero or negative threshold is treated as no limit, returned as Integer.MAX_VALUE.
        if (splashAdOrderInfo != null && splashAdOrderInfo.realtimePullInfo != null &&
                splashAdOrderInfo.realtimePullInfo.realtimePullThreshhold > 0) {
            return splashAdOrderInfo.realtimePullInfo.realtimePullThreshhold;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 获取实时拉取的链接超时时长
     */
    public static long getBestOrderLinkTimeOutMs(SplashAdOrderInfo splashAdOrderInfo) {
        // Unlike the two getters above there is no positivity check: once realtimePullInfo exists,
        // its link timeout is returned as is, even when zero. The 100 ms default applies only when
        // realtimePullInfo is absent.
        if (splashAdOrderInfo != null && splashAdOrderInfo.realtimePullInfo != null) {
            return splashAdOrderInfo.realtimePullInfo.realtimePullLinkTimeOut;
        }
        return DOWNLOAD_MATERIAL_TIME_OUT_MS;
    }

    /**
     * 获取实时拉取的超时时长
     */
    public static long getBestOrderTranTimeOutMs(SplashAdOrderInfo splashAdOrderInfo) {
        // Same rule as the link timeout: the delivered value is returned unchanged, and 100 ms
        // applies only when realtimePullInfo is missing.
        if (splashAdOrderInfo != null && splashAdOrderInfo.realtimePullInfo != null) {
            return splashAdOrderInfo.realtimePullInfo.realtimePullTimeOut;
        }
        return DOWNLOAD_MATERIAL_TIME_OUT_MS;
    }

    /**
     * 获取cid，第一屏订单需要校验splashUID
     */
    public static String getCid(SplashAdOrderInfo splashAdOrderInfo) {
        String newCid = "";
        // isFirstOrder scans every cached index, but the cid is read only from today's index. The
        // UID comparison therefore rejects a first-screen order that belongs to another day,
        // giving "".
        if (isFirstOrder(splashAdOrderInfo)) {
            // 第一屏保单直接从preloadindex中获取
            SplashAdPreloadIndex preloadIndices = getTodayIndex(SplashUtils.getTodayDate());
            if (preloadIndices == null) {
                return "";
            }
            SplashAdPreloadAdProperty property = getFirstOrderProperty(splashAdOrderInfo, preloadIndices);
            if (property != null && isSplashUIDEqual(splashAdOrderInfo.splashUID, property.splashUID) && !TextUtils.isEmpty(
                    property.newCid)) {
                newCid = property.newCid;
            }
        } else {
            // 从orders中获取非第一屏保单数据
            SplashAdPreloadAdProperty property = getProperty(splashAdOrderInfo);
            if (property != null && !TextUtils.isEmpty(property.newCid)) {
                newCid = property.newCid;
            }
        }
        return newCid;
    }

    /**
     * Minutes since local midnight, from 0 to 1439; 13:45 gives 60 * 13 + 45 = 825.
     */
    private static int getCurrentTimeInMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hours = 60 * calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return hours + minutes;
    }

    /**
     * The order must be non-null, since its gestureItem is read directly. Null is returned when
     * gestures are absent or disabled.
     */
    public static AdEasterEggInfo getEasterEggInfo(SplashAdOrderInfo splashOrderInfo) {
        AdGestureItem adGestureItem = splashOrderInfo.gestureItem;
        if (adGestureItem == null || !adGestureItem.enableGesture) {
            return null;
        }
        return adGestureItem.easterEggInfo;
    }

    /**
     * Returns the cold-launch or hot-launch first-play property of the given index, chosen by
     * getFirstOrderType. That type may have been found in a different day's index, so callers
     * still compare UIDs against the result.
     */
    private static SplashAdPreloadAdProperty getFirstOrderProperty(SplashAdOrderInfo splashAdOrderInfo,
            SplashAdPreloadIndex preloadIndex) {
        if (preloadIndex == null) {
            return null;
        }
        int firstOrderType = getFirstOrderType(splashAdOrderInfo);
        if (firstOrderType == FirstOrderType.COLD_START_FIRST_ORDER) {
            return preloadIndex.firstPlayOrder;
        }

        if (firstOrderType == FirstOrderType.HOT_START_FIRST_ORDER) {
            return preloadIndex.hotLaunchFirstPlayOrder;
        }
        return null;
    }

    /**
     * Walks the cached indices in order and, inside each one, tests the cold-launch order before
     * the hot-launch order; the first UID match decides the type. An invalid or missing UID means
     * not first-screen.
     */
    private static int getFirstOrderType(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null || !isValidSplashUID(splashAdOrderInfo.splashUID)) {
            return FirstOrderType.NOT_FIRST_ORDER;
        }
        // 开屏保单用splash的preloadindex里面拿
        List<SplashAdPreloadIndex> splashAdPreloadIndices = getSplashPreloadIndices();
        // getSplashPreloadIndices always returns a non-null copy, so this loop needs no null guard
        // on the list.
        for (SplashAdPreloadIndex preloadIndex : splashAdPreloadIndices) {
            if (preloadIndex == null) {
                continue;
            }

            SplashAdPreloadAdProperty property = preloadIndex.firstPlayOrder;
            if (property != null && isSplashUIDEqual(splashAdOrderInfo.splashUID, property.splashUID)) {
                return FirstOrderType.COLD_START_FIRST_ORDER;
            }

            property = preloadIndex.hotLaunchFirstPlayOrder;
            if (property != null && isSplashUIDEqual(splashAdOrderInfo.splashUID, property.splashUID)) {
                return FirstOrderType.HOT_START_FIRST_ORDER;
            }
        }
        return FirstOrderType.NOT_FIRST_ORDER;
    }

    /**
     * Empty string when the order has no followU info. isValidFollowUOrder additionally requires
     * this URL to be http.
     */
    public static String getFollowUIcon(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.splashFollowUInfo != null) {
            return splashAdOrderInfo.splashFollowUInfo.iconUrl;
        }
        return "";
    }

    /**
     * Zero when the order has no followU info.
     */
    public static int getFollowUIconTimeLife(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.splashFollowUInfo != null) {
            return splashAdOrderInfo.splashFollowUInfo.iconTimeLife;
        }
        return 0;
    }

    /**
     * Empty string when followU info is absent; checkVideoRealReady accepts this picture in place
     * of the main picture.
     */
    public static String getFollowUPic(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.splashFollowUInfo != null) {
            return splashAdOrderInfo.splashFollowUInfo.picUrl;
        }
        return "";
    }

    /**
     * Like getEasterEggInfo, the order must be non-null; null comes back when gestures are absent
     * or disabled.
     */
    public static AdGestureInfo getGestureInfo(SplashAdOrderInfo splashOrderInfo) {
        AdGestureItem adGestureItem = splashOrderInfo.gestureItem;
        if (adGestureItem == null || !adGestureItem.enableGesture) {
            return null;
        }
        return adGestureItem.gestureInfo;
    }

    /**
     * Null unless the order passes isValidGestureOrder and carries easter-egg info; the vid itself
     * may still be empty.
     */
    public static String getGestureOrderBonusVid(SplashAdOrderInfo splashOrderInfo) {
        if (!isValidGestureOrder(splashOrderInfo)) {
            return null;
        }
        AdEasterEggInfo easterEggInfo = splashOrderInfo.gestureItem.easterEggInfo;
        if (easterEggInfo != null) {
            return easterEggInfo.vid;
        }
        return null;
    }

    public static SplashAdMraidRichMediaInfo getH5Info(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null) {
            return splashUIInfo.richmediaInfo;
        }
        return null;
    }

    /**
     * Returns the first linked entry of type LINK_TYPE_FOCUS that carries focus info; matching
     * entries without focus info are skipped, and null comes back when none qualifies.
     */
    private static AdFocusOrderInfo getLinkAdFocusOrderInfo(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && !AdCoreUtils.isEmpty(splashAdOrderInfo.linkAdOrderInfoList)) {
            for (SplashAdLinkAdOrderInfo linkAdOrderInfo : splashAdOrderInfo.linkAdOrderInfoList) {
                if (linkAdOrderInfo != null && linkAdOrderInfo.orderType == LINK_TYPE_FOCUS &&
                        linkAdOrderInfo.linkFocusInfo != null) {
                    return linkAdOrderInfo.linkFocusInfo;
                }
            }
        }
        return null;
    }

    /**
     * Scans the same type-1 linked entries as the focus lookup and returns the first non-null
     * one-shot-plus info, so a single linked entry can supply both.
     */
    public static OneShotPlusInfo getLinkAdOneShotPlusInfo(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && !AdCoreUtils.isEmpty(splashAdOrderInfo.linkAdOrderInfoList)) {
            for (SplashAdLinkAdOrderInfo linkAdOrderInfo : splashAdOrderInfo.linkAdOrderInfoList) {
                if (linkAdOrderInfo != null && linkAdOrderInfo.orderType == 1) {
                    if (linkAdOrderInfo.oneShotPlusInfo != null) {
                        return linkAdOrderInfo.oneShotPlusInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Poster image URL of the linked focus order, or "" when there is no focus entry or no poster.
     */
    public static String getLinkFocusImageUrl(SplashAdOrderInfo splashAdOrderInfo) {
        AdFocusOrderInfo linkAdOrder = OrderUtils.getLinkAdFocusOrderInfo(splashAdOrderInfo);
        if (linkAdOrder != null && linkAdOrder.posterInfo != null) {
            return linkAdOrder.posterInfo.imageUrl;
        }
        return "";
    }

    /**
     * Mask image of the linked focus video, or "" when any link in that chain is missing.
     */
    public static String getLinkFocusLogo(SplashAdOrderInfo splashAdOrderInfo) {
        AdFocusOrderInfo linkAdOrder = OrderUtils.getLinkAdFocusOrderInfo(splashAdOrderInfo);
        if (linkAdOrder != null && linkAdOrder.videoInfo != null &&
                linkAdOrder.videoInfo.maskInfo != null) {
            return linkAdOrder.videoInfo.maskInfo.imageUrl;
        }
        return "";
    }

    /**
     * Vid of the linked focus video, or "" when there is no focus entry or no video info.
     */
    public static String getLinkFocusVid(SplashAdOrderInfo splashAdOrderInfo) {
        AdFocusOrderInfo linkAdOrder = OrderUtils.getLinkAdFocusOrderInfo(splashAdOrderInfo);
        if (linkAdOrder != null && linkAdOrder.videoInfo != null) {
            return linkAdOrder.videoInfo.vid;
        }
        return "";
    }

    /**
     * 获取oid，第一屏订单需要校验splashUID
     */
    public static String getOid(SplashAdOrderInfo splashAdOrderInfo) {
        // Follows getCid for first-screen orders. For other orders, an empty order gets EMPTY_OID
        // as text before any property lookup; all others take newOid from getProperty, or "" when
        // it is missing.
        String newOid = "";
        if (isFirstOrder(splashAdOrderInfo)) {
            // 第一屏保单直接从preloadindex中获取
            SplashAdPreloadIndex preloadIndices = getTodayIndex(SplashUtils.getTodayDate());
            if (preloadIndices == null) {
                return "";
            }
            SplashAdPreloadAdProperty property = getFirstOrderProperty(splashAdOrderInfo, preloadIndices);
            if (property != null && isSplashUIDEqual(splashAdOrderInfo.splashUID, property.splashUID)
                    && !TextUtils.isEmpty(property.newOid)) {
                newOid = property.newOid;
            }
        } else {
            // 兜底单直接返回兜底oid
            if (isEmptyOrder(splashAdOrderInfo)) {
                return String.valueOf(EMPTY_OID);
            }
            // 从orders中获取非第一屏保单数据
            SplashAdPreloadAdProperty property = getProperty(splashAdOrderInfo);
            if (property != null && !TextUtils.isEmpty(property.newOid)) {
                newOid = property.newOid;
            }
        }
        return newOid;
    }

    /**
     * Null when the order has no linked entries or no one-shot-plus info; the list is handed back
     * as stored in the info, not copied here.
     */
    public static ArrayList<AdAnimationItem> getOneShotPlusPicOrderAnimationList(SplashAdOrderInfo splashAdOrderInfo) {
        ArrayList<AdAnimationItem> animationItemList = null;
        if (splashAdOrderInfo != null && splashAdOrderInfo.linkAdOrderInfoList != null) {
            final OneShotPlusInfo oneShotPlusInfo = getLinkAdOneShotPlusInfo(splashAdOrderInfo);
            if (oneShotPlusInfo != null) {
                animationItemList = oneShotPlusInfo.animationItemList;
            }
        }
        return animationItemList;
    }

    /**
     * Same lookup as the animation list; isOneShotPlusPicOrderResourceReady counts how many of
     * these URLs are cached.
     */
    public static ArrayList<String> getOneShotPlusPicOrderAnimationPicUrls(SplashAdOrderInfo splashAdOrderInfo) {
        ArrayList<String> animationPicUrls = null;
        if (splashAdOrderInfo != null && splashAdOrderInfo.linkAdOrderInfoList != null) {
            final OneShotPlusInfo oneShotPlusInfo = getLinkAdOneShotPlusInfo(splashAdOrderInfo);
            if (oneShotPlusInfo != null) {
                animationPicUrls = oneShotPlusInfo.animationPicUrls;
            }
        }
        return animationPicUrls;
    }

    /**
     * Null unless the linked one-shot-plus info passes the video validity check.
     */
    public static String getOneShotPlusVideoOrderVid(SplashAdOrderInfo splashAdOrderInfo) {
        return getOneShotPlusVideoOrderVid(OrderUtils.getLinkAdOneShotPlusInfo(splashAdOrderInfo));
    }

    /**
     * 返回已缓存的视频文件路径，未缓存时返回null
     */
    public static String getOneShotPlusVideoOrderVideoUrl(OneShotPlusInfo oneShotPlusInfo) {
        String videoVid = getOneShotPlusVideoOrderVid(oneShotPlusInfo);
        if (TextUtils.isEmpty(videoVid)) {
            return null;
        }
        if (!QADVideoManager.get().isFileExists(videoVid)) {
            return null;
        }
        return QADVideoManager.get().getFileName(videoVid);
    }

    /**
     * Null when no one-shot-plus info is linked; isButtonPicReady then fails on the empty URL.
     */
    public static String getOneshotPlusPicOrderButtonPicUrl(SplashAdOrderInfo splashAdOrderInfo) {
        String buttonPicUrl = null;
        if (splashAdOrderInfo != null && splashAdOrderInfo.linkAdOrderInfoList != null) {
            final OneShotPlusInfo oneShotPlusInfo = getLinkAdOneShotPlusInfo(splashAdOrderInfo);
            if (oneShotPlusInfo != null) {
                buttonPicUrl = oneShotPlusInfo.buttonPicUrl;
            }
        }
        return buttonPicUrl;
    }

    /**
     * Price mode 2 maps to holder type 7 and mode 3 to type 8; any other mode maps to type 3.
     */
    private static int getOnlineOrderType(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null) {
            if (orderInfo.splashAdPriceMode == 2) {
                return 7;
            } else if (orderInfo.splashAdPriceMode == 3) {
                return 8;
            }
        }

        return 3;
    }

    /**
     * Looks up the UI cache by uoid alone; orderSourceType is not compared, unlike
     * isSplashUIDEqual.
     */
    public static SplashAdOrderInfo getOrderBySplashAdUID(SplashAdUID splashAdUID) {
        if (!isValidSplashUID(splashAdUID)) {
            return null;
        }
        QAdSplashUIInfoCache uiCache = SplashAdPreloadModel.getUIInfoCache();
        if (uiCache != null) {
            return uiCache.getOrder(splashAdUID.uoid);
        }
        return null;
    }

    /**
     * Returns the dateKey of the first cached index that holds the order under either launch type.
     * Long-term orders are not searched, so they give "".
     */
    public static String getOrderDay(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || !isValidSplashUID(orderInfo.splashUID)) {
            return "";
        }
        QAdSplashOrderInfoCache orderCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderCache == null) {
            return "";
        }
        ArrayList<SplashAdPreloadIndex> indices = orderCache.getSplashAdPreloadIndices();
        if (SplashUtils.isEmpty(indices)) {
            return "";
        }
        for (SplashAdPreloadIndex index : indices) {
            if (findAdProperty(index, orderInfo) != null) {
                return index.dateKey;
            }
        }
        return "";
    }

    /**
     * Delegates to the UID overload, so a null order, a null UID or an empty uoid all give "".
     */
    public static String getOrderId(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null) {
            return "";
        }
        return getOrderId(splashAdOrderInfo.splashUID);
    }

    /**
     * Zero when the order has no UI info.
     */
    public static int getOrderResourcePriority(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null) {
            return splashUIInfo.orderResourcePriority;
        }
        return 0;
    }

    /**
     * Raw type field with no validation; getValidOneShotPlusOrderType reports the type only when
     * the content matches it.
     */
    public static int getOriginOneShotPlusOrderType(OneShotPlusInfo oneShotPlusInfo) {
        if (oneShotPlusInfo == null) {
            return 0;
        }
        return oneShotPlusInfo.oneShotPlusType;
    }

    public static SplashAdPictureInfo getPicInfo(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null) {
            return splashUIInfo.pictureInfo;
        }
        return null;
    }

    /**
     * Counts entries that are non-null, http URLs and cached. Skipped entries make the count fall
     * short of the list size, and that shortfall fails isOneShotPlusPicOrderResourceReady.
     */
    private static int getPicReadyCount(ArrayList<String> picUrls) {
        int ret = 0;
        if (picUrls == null) {
            return ret;
        }
        for (String picUrl : picUrls) {
            if (picUrl != null && AppUtils.isHttpUrl(picUrl) && QADImageManager.get().isFileExists(picUrl)) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Round-robin pick by poll modulo list size: 3 properties and poll 7 select index 1. Java
     * keeps the sign of the dividend, so a negative poll such as -1 gives -1 and the method
     * returns null.
     */
    public static SplashAdPreloadAdProperty getProperty(List<SplashAdPreloadAdProperty> properties, int poll) {
        if (AdCoreUtils.isEmpty(properties)) {
            return null;
        }
        int index = poll % properties.size();
        return index >= 0 ? properties.get(index) : null;
    }

    /**
     * Null for a null order; otherwise the lookup is by uoid.
     */
    private static QAdSplashOrderResourceDao getResourceDao(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null) {
            return null;
        }
        return getResourceDao(getOrderId(splashAdOrderInfo));
    }

    /**
     * Reads only today's index. A first-screen order uses only the matching first-play property,
     * and a UID mismatch gives null without any further search. Otherwise the order is searched
     * under both launch types. isIntraAd equal to 1 selects serverDataEx instead of serverData.
     */
    public static String getServerData(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null) {
            QAdLog.e(TAG, "Get service data, order is null!");
            return null;
        }
        SplashAdPreloadIndex preloadIndex = getTodayIndex(SplashUtils.getTodayDate());
        if (preloadIndex == null) {
            QAdLog.e(TAG, "Get service data, preload index is null");
            return null;
        }
        SplashAdPreloadAdProperty property = getFirstOrderProperty(splashAdOrderInfo, preloadIndex);
        if (property != null) {
            if (isSplashUIDEqual(splashAdOrderInfo.splashUID, property.splashUID)) {
                return property.isIntraAd == 1 ? property.serverDataEx : property
                        .serverData;
            }
            return null;
        }

        property = findAdProperty(preloadIndex, splashAdOrderInfo);
        if (property != null) {
            return property.isIntraAd == 1 ? property.serverDataEx : property
                    .serverData;
        }
        return null;
    }

    /**
     * 获取开屏广告视频请求的sdtfrom
     */
    @NonNull
    public static String getServerSdtfromFromSplashAdOrderInfo(SplashAdOrderInfo splashAdOrderInfo) {
        // Starts from "" so the @NonNull contract holds whenever the video info or its sdtfrom is
        // missing or empty.
        String serverSdtfrom = "";
        if (splashAdOrderInfo != null
                && splashAdOrderInfo.splashUIInfo != null
                && splashAdOrderInfo.splashUIInfo.videoInfo != null) {
            final String sdtfrom = splashAdOrderInfo.splashUIInfo.videoInfo.sdtfrom;
            if (!TextUtils.isEmpty(sdtfrom)) {
                serverSdtfrom = sdtfrom;
            }
        }
        return serverSdtfrom;
    }

    /**
     * 获取soid
     */
    public static String getSoid(SplashAdOrderInfo splashOrderInfo) {
        // Empty string for a null order; the soid field itself is returned unchecked.
        return splashOrderInfo != null ? splashOrderInfo.soid : "";
    }

    /**
     * Defaults to picture type 1 when the order has no picture info.
     */
    public static int getSplashPicType(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.pictureInfo != null) {
            return splashUIInfo.pictureInfo.picType;
        }
        return 1;
    }

    /**
     * Null, not "", when the picture info is missing.
     */
    public static String getSplashPicUrl(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.pictureInfo != null) {
            return splashUIInfo.pictureInfo.picUrl;
        }
        return null;
    }

    /**
     * Copies the cache's indices into a new list, so callers get a non-null snapshot even when no
     * cache is loaded.
     */
    private static ArrayList<SplashAdPreloadIndex> getSplashPreloadIndices() {
        ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices = new ArrayList<>();
        QAdSplashOrderInfoCache orderInfoCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderInfoCache != null && orderInfoCache.getSplashAdPreloadIndices() != null) {
            splashAdPreloadIndices.addAll(orderInfoCache.getSplashAdPreloadIndices());
        }
        return splashAdPreloadIndices;
    }


    /**
     * Scales the video info's time by 1000, so a time of 5 gives 5000; 0 comes back without video
     * info.
     */
    public static long getSplashVideoTime(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.videoInfo != null) {
            return splashUIInfo.videoInfo.time * 1000;
        }
        return 0;
    }

    /**
     * ALL returns the stored list itself, while REQUIRE and UN_REQUIRE build a new list filtered
     * on isRequireResource and skip null entries. Any other mode yields an empty list, and a
     * missing or empty sub-resource list yields null.
     */
    public static List<SplashAdMraidRichMediaInfo> getSubH5Infos(SplashAdOrderInfo splashOrderInfo,
            @SubResourceMode int requireMode) {
        if (isSubResourceInValid(splashOrderInfo)) {
            return null;
        }
        List<SplashAdMraidRichMediaInfo> h5List = splashOrderInfo.splashUIInfo.subResourceInfo.h5List;
        if (AdCoreUtils.isEmpty(h5List)) {
            return null;
        }
        if (requireMode == SubResourceMode.ALL) {
            return h5List;
        } else {
            List<SplashAdMraidRichMediaInfo> returnInfoList = new ArrayList<>();
            for (SplashAdMraidRichMediaInfo info : h5List) {
                if (info == null) {
                    continue;
                }
                if (requireMode == SubResourceMode.REQUIRE && info.isRequireResource) {
                    returnInfoList.add(info);
                } else if (requireMode == SubResourceMode.UN_REQUIRE && !info.isRequireResource) {
                    returnInfoList.add(info);
                }
            }
            return returnInfoList;
        }
    }

    /**
     * Same filtering rules as getSubH5Infos, applied to the sub-resource image list.
     */
    public static List<SplashAdPictureInfo> getSubPicInfos(SplashAdOrderInfo splashOrderInfo,
            @SubResourceMode int requireMode) {
        if (isSubResourceInValid(splashOrderInfo)) {
            return null;
        }
        List<SplashAdPictureInfo> imageList = splashOrderInfo.splashUIInfo.subResourceInfo.imageList;
        if (AdCoreUtils.isEmpty(imageList)) {
            return null;
        }
        if (requireMode == SubResourceMode.ALL) {
            return imageList;
        } else {
            List<SplashAdPictureInfo> returnInfoList = new ArrayList<>();
            for (SplashAdPictureInfo info : imageList) {
                if (info == null) {
                    continue;
                }
                if (requireMode == SubResourceMode.REQUIRE && info.isRequireResource) {
                    returnInfoList.add(info);
                } else if (requireMode == SubResourceMode.UN_REQUIRE && !info.isRequireResource) {
                    returnInfoList.add(info);
                }
            }
            return returnInfoList;
        }
    }

    /**
     * Same filtering rules as getSubH5Infos, applied to the sub-resource video list.
     */
    public static List<SplashAdVideoInfo> getSubVideoInfos(SplashAdOrderInfo splashOrderInfo,
            @SubResourceMode int requireMode) {
        if (isSubResourceInValid(splashOrderInfo)) {
            return null;
        }
        List<SplashAdVideoInfo> videoList = splashOrderInfo.splashUIInfo.subResourceInfo.videoList;
        if (AdCoreUtils.isEmpty(videoList)) {
            return null;
        }
        if (requireMode == SubResourceMode.ALL) {
            return videoList;
        } else {
            List<SplashAdVideoInfo> returnInfoList = new ArrayList<>();
            for (SplashAdVideoInfo info : videoList) {
                if (info == null) {
                    continue;
                }
                if (requireMode == SubResourceMode.REQUIRE && info.isRequireResource) {
                    returnInfoList.add(info);
                } else if (requireMode == SubResourceMode.UN_REQUIRE && !info.isRequireResource) {
                    returnInfoList.add(info);
                }
            }
            return returnInfoList;
        }
    }

    /**
     * Returns the first cached index whose dateKey equals the given string exactly; null for an
     * empty date, no cache or no match.
     */
    public static SplashAdPreloadIndex getTodayIndex(String todayDate) {
        if (TextUtils.isEmpty(todayDate)) {
            return null;
        }
        QAdSplashOrderInfoCache orderInfoCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderInfoCache == null) {
            return null;
        }
        ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices = orderInfoCache.getSplashAdPreloadIndices();
        if (SplashUtils.isEmpty(splashAdPreloadIndices)) {
            return null;
        }
        for (SplashAdPreloadIndex index : splashAdPreloadIndices) {
            if (index != null && todayDate.equals(index.dateKey)) {
                return index;
            }
        }
        return null;
    }


    /**
     * Unlike getOrderId, this returns the uoid field unchecked once the UID exists, so the value
     * may be null or empty.
     */
    public static String getUoid(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo != null && splashAdOrderInfo.splashUID != null) {
            return splashAdOrderInfo.splashUID.uoid;
        }
        return "";
    }

    /**
     * The picture check runs first; both checks test oneShotPlusType, so a single info cannot
     * satisfy both. The result is 1, 2, or 0 when neither check passes.
     */
    public static int getValidOneShotPlusOrderType(OneShotPlusInfo oneShotPlusInfo) {
        if (isValidOneShotPlusPicOrder(oneShotPlusInfo)) {
            return 1;
        } else if (isValidOneShotPlusVideoOrder(oneShotPlusInfo)) {
            return 2;
        }
        return 0;
    }

    /**
     * Empty string when the order has no video info; isVideoResourceReadyFromFile looks files up
     * by this vid.
     */
    public static String getVid(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.videoInfo != null) {
            return splashUIInfo.videoInfo.vid;
        }
        return "";
    }

    /**
     * Null when the order has no UI info.
     */
    public static SplashAdVideoInfo getVideoInfo(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null) {
            return splashUIInfo.videoInfo;
        }
        return null;
    }

    /**
     * Empty string when the order has no video info.
     */
    public static String getVideoUrl(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.videoInfo != null) {
            return splashUIInfo.videoInfo.videoUrl;
        }
        return "";
    }

    /**
     * A cold-launch first-play order counts only with a non-empty uoid that is not EMPTY_UOID, so
     * an empty placeholder is not a first order.
     */
    public static boolean hasFirstOrder(SplashAdPreloadIndex preloadIndex) {
        return preloadIndex != null &&
                preloadIndex.firstPlayOrder != null && isValidSplashUID(preloadIndex.firstPlayOrder.splashUID)
                && !isEmptySplashUID(preloadIndex.firstPlayOrder.splashUID);
    }

    /**
     * Looks only at today's index. A first order for the request type counts; otherwise any
     * property that is not empty under isEmptyOrder(property) counts.
     */
    public static boolean hasGPOrderToday(int requestType) {
        SplashAdPreloadIndex preloadIndex = getTodayIndex(SplashUtils.getTodayDate());
        if (preloadIndex == null) {
            return false;
        }
        if (SplashSelectOrderLaunchTypeUtil.hasFirstOrder(preloadIndex, requestType)) {
            return true;
        }
        List<SplashAdPreloadAdProperty> properties =
                SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(preloadIndex, requestType);
        if (SplashUtils.isEmpty(properties)) {
            return false;
        }
        for (SplashAdPreloadAdProperty property : properties) {
            if (property == null) {
                continue;
            }
            if (!isEmptyOrder(property)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hot-launch counterpart of hasFirstOrder, with the same UID rules.
     */
    public static boolean hasHotStartFirstOrder(SplashAdPreloadIndex preloadIndex) {
        return preloadIndex != null &&
                preloadIndex.hotLaunchFirstPlayOrder != null && isValidSplashUID(
                preloadIndex.hotLaunchFirstPlayOrder.splashUID) && !isEmptySplashUID(
                preloadIndex.hotLaunchFirstPlayOrder.splashUID);
    }

    /**
     * True when any cached index holds a non-empty order for the launch type. Failing that, the
     * result is true exactly when long-term orders exist, and false when both sources are empty.
     */
    public static boolean hasOrderInCache(int requestType) {
        QAdSplashOrderInfoCache orderInfoCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderInfoCache == null) {
            return false;
        }
        ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices = orderInfoCache.getSplashAdPreloadIndices();
        if (!AdCoreUtils.isEmpty(splashAdPreloadIndices) || !AdCoreUtils.isEmpty(
                orderInfoCache.getLongTermOrders())) {
            if (splashAdPreloadIndices != null) {
                for (SplashAdPreloadIndex index : splashAdPreloadIndices) {
                    if (OrderUtils.hasOrderInCache(index, requestType)) {
                        return true;
                    }
                }
            }
            return !AdCoreUtils.isEmpty(orderInfoCache.getLongTermOrders());
        }
        return false;
    }

    /**
     * True whenever the long-term list is non-empty; no date is checked here.
     */
    public static boolean hasSpaOrderToday() {
        return !AdCoreUtils.isEmpty(getAllLongTermProperties());
    }

    /**
     * True only when the realtime pull type is 2; hasOrder checks elsewhere use this through
     * isResponseValid.
     */
    public static boolean isBestOrder(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.realtimePullInfo != null) {
            QAdLog.d(TAG, "isBestOrder realtimePullType" + orderInfo.realtimePullInfo.realtimePullType);
            return orderInfo.realtimePullInfo.realtimePullType == 2;
        }
        return false;
    }

    private static boolean isButtonPicReady(SplashAdOrderInfo splashAdOrderInfo) {
        String buttonPicUrl = OrderUtils.getOneshotPlusPicOrderButtonPicUrl(splashAdOrderInfo);
        // 按钮图需为http地址且已下载完成
        return !TextUtils.isEmpty(buttonPicUrl) && AppUtils.isHttpUrl(buttonPicUrl)
                && QADImageManager.get().isFileExists(buttonPicUrl);
    }

    /**
     * 是否允许流量网络下载资源
     *
     * @param splashAdVideoInfo 视频信息
     * @return true 允许流量下载资源
     */
    public static boolean isCellularNetworkDownloadEnable(SplashAdVideoInfo splashAdVideoInfo) {
        return splashAdVideoInfo != null && splashAdVideoInfo.enableCellularNetworkLoad;
    }

    /**
     * The UID must be valid first, so even an order flagged isEmptyAd returns false without a
     * uoid. After that, either the flag or the EMPTY_UOID marker makes it empty.
     */
    public static boolean isEmptyOrder(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null || !isValidSplashUID(splashAdOrderInfo.splashUID)) {
            return false;
        }
        if (splashAdOrderInfo.adBaseInfo != null && splashAdOrderInfo.adBaseInfo.isEmptyAd == IS_EMPTY_AD) {
            return true;
        }
        return splashAdOrderInfo.splashUID != null && EMPTY_UOID.equals(splashAdOrderInfo.splashUID.uoid);
    }

    /**
     * Null-safe marker check that ignores orderSourceType.
     */
    public static boolean isEmptySplashUID(SplashAdUID splashAdUID) {
        return splashAdUID != null && EMPTY_UOID.equals(splashAdUID.uoid);
    }

    /**
     * Scans every cached index, not just today's, through getFirstOrderType.
     */
    public static boolean isFirstOrder(SplashAdOrderInfo splashAdOrderInfo) {
        return getFirstOrderType(splashAdOrderInfo) != FirstOrderType.NOT_FIRST_ORDER;
    }

    /**
     * True only when convertSuccessType is 1.
     */
    public static boolean isGoldReward(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }
        return orderInfo.convertSuccessType == 1;
    }

    /**
     * Expects exactly two parts. Start defaults to 0 and end to -1, and a parse failure keeps
     * whatever defaults remain, so an unreadable end rejects the window. The end is capped at 1440
     * and the start raised to 0; start >= end rejects the window, and both bounds are inclusive.
     * "1200-1500" becomes 1200..1440, so 23:59 (1439) matches.
     */
    private static boolean isInRange(String[] timeRange) {
        if (timeRange == null || timeRange.length != 2) {
            return false;
        }
        int start = 0;
        int end = -1;
        try {
            if (!TextUtils.isEmpty(timeRange[0])) {
                start = Integer.valueOf(timeRange[0].trim());
            }
            if (!TextUtils.isEmpty(timeRange[1])) {
                end = Integer.valueOf(timeRange[1].trim());
            }
        } catch (Throwable e) {
        }
        if (end > 1440) {
            end = 1440;
        }
        if (start < 0) {
            start = 0;
        }
        if (start >= end) {
            return false;
        }
        int now = getCurrentTimeInMinute();
        return now >= start && now <= end;
    }

    /**
     * Looks only at today's index under both launch types; an order found elsewhere gives false.
     */
    public static boolean isIntraAd(SplashAdOrderInfo splashAdOrderInfo) {
        if (splashAdOrderInfo == null) {
            return false;
        }
        SplashAdPreloadIndex preloadIndex = getTodayIndex(SplashUtils.getTodayDate());
        if (preloadIndex == null) {
            return false;
        }
        SplashAdPreloadAdProperty property = findAdProperty(preloadIndex, splashAdOrderInfo);
        return property != null && property.isIntraAd == 1;
    }

    // 检查是否是无效的世界杯广告
    public static boolean isInvalidWorldCupAd(SplashAdOrderInfo orderInfo) {
        // Orders whose light interaction type is not 7 never count as invalid here; for type 7,
        // the slide icon file must exist on disk.
        if (!isWorldCupAd(orderInfo)) {
            return false;
        }
        return !checkFileExistsAndValid(orderInfo);
    }

    /**
     * True when the order carries a non-empty linkId or a linked focus entry exists; either source
     * is enough.
     */
    public static boolean isLinkageWithFocusAd(SplashAdOrderInfo splashAdOrderInfo) {
        if ((splashAdOrderInfo != null && splashAdOrderInfo.splashLinkInfo != null &&
                !TextUtils.isEmpty(splashAdOrderInfo.splashLinkInfo.linkId)) || getLinkAdFocusOrderInfo(
                splashAdOrderInfo) != null) {
            return true;
        }
        return false;
    }

    /**
     * Treated as muted unless video info exists and its muted flag is false, so orders without
     * video count as muted.
     */
    public static boolean isMute(SplashAdOrderInfo splashOrderInfo) {
        SplashUIInfo splashUIInfo = splashOrderInfo != null ? splashOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.videoInfo != null && !splashUIInfo.videoInfo.muted) {
            return false;
        }
        return true;
    }

    /**
     * Needs at least one animation URL, every URL cached, a cached-URL count equal to the
     * animation item count, and a ready button picture. For example 3 URLs and 3 items with only 2
     * files cached fail.
     */
    public static boolean isOneShotPlusPicOrderResourceReady(SplashAdOrderInfo splashAdOrderInfo) {
        final ArrayList<String> animationPicUrls = getOneShotPlusPicOrderAnimationPicUrls(splashAdOrderInfo);
        final int animationCount = getPicReadyCount(animationPicUrls);
        final boolean isButtonPicReady = isButtonPicReady(splashAdOrderInfo);
        QAdLog.d(TAG, "OneShotPlus pic ready count:" + animationCount);
        ArrayList<AdAnimationItem> animationItems = getOneShotPlusPicOrderAnimationList(splashAdOrderInfo);
        return animationCount > 0
                && animationCount == SplashUtils.size(animationPicUrls)
                && animationCount == SplashUtils.size(animationItems)
                && isButtonPicReady;
    }

    /**
     * Non-null order with a non-empty uoid; getProperty relies on this before touching splashUID.
     */
    private static boolean isOrderValid(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && isValidSplashUID(orderInfo.splashUID);
    }

    /**
     * A stored resource record wins over the disk, even when it says false; the file probe runs
     * only for orders without a record or before the map is loaded.
     */
    public static boolean isPicResourceReady(SplashAdOrderInfo splashAdOrderInfo) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(splashAdOrderInfo);
        if (resourceDao != null) {
            return resourceDao.picReady;
        }
        boolean ready = isPicResourceReadyFromFile(splashAdOrderInfo);
        QAdLog.d(TAG, "isPicResourceReadyFromFile, order:" + getOrderId(splashAdOrderInfo) + ", ready:" + ready);
        return ready;
    }

    /**
     * False when the order has no picture info; otherwise the image manager's cache is asked about
     * picUrl.
     */
    public static boolean isPicResourceReadyFromFile(SplashAdOrderInfo splashAdOrderInfo) {
        SplashUIInfo splashUIInfo = splashAdOrderInfo != null ? splashAdOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.pictureInfo != null) {
            String picUrl = splashUIInfo.pictureInfo.picUrl;
            return QADImageManager.get().isFileExists(picUrl);
        }
        return false;
    }

    /**
     * False both before loading and when the loaded map is empty.
     */
    public static boolean isResourceDaoValid() {
        return !AdCoreUtils.isEmpty(resourceDaoMap);
    }

    /**
     * Requires errCode 0 plus either a non-empty uoid set or a best order in the response.
     */
    public static boolean isResponseValid(SplashAdRealtimePollResponse response) {
        return response != null && response.errCode == 0
                && (!SplashUtils.isEmpty(response.uoidSet) || isBestOrder(response.bestOrderInfo));
    }

    /**
     * Record first, then the H5 file probe; unlike the picture variant this path logs nothing.
     */
    public static boolean isRichMediaResourceReady(SplashAdOrderInfo splashAdOrderInfo) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(splashAdOrderInfo);
        if (resourceDao != null) {
            return resourceDao.h5Ready;
        }
        return isRichMediaResourceReadyFromFile(splashAdOrderInfo);
    }

    /**
     * False without rich-media info; otherwise the H5 manager is asked about resUrl.
     */
    public static boolean isRichMediaResourceReadyFromFile(SplashAdOrderInfo splashAdOrderInfo) {
        final SplashUIInfo splashUIInfo = splashAdOrderInfo != null ? splashAdOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.richmediaInfo != null) {
            String resUrl = splashUIInfo.richmediaInfo.resUrl;
            return QADH5Manager.get().isFileExists(resUrl);
        }
        return false;
    }

    /**
     * True only for UIDs whose orderSourceType equals SPA_ORDER.
     */
    public static boolean isSpaOrder(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.splashUID != null && orderInfo.splashUID.orderSourceType == SPA_ORDER;
    }

    /**
     * Both UIDs must be valid, so two null UIDs are not equal; then both uoid and orderSourceType
     * must match.
     */
    public static boolean isSplashUIDEqual(SplashAdUID splashUID, SplashAdUID splashUID2) {
        return isValidSplashUID(splashUID) && isValidSplashUID(splashUID2) && splashUID.uoid.equals(splashUID2.uoid)
                && splashUID.orderSourceType == splashUID2.orderSourceType;
    }

    /**
     * True when any of order, UI info or sub-resource info is missing; all three getSub*Infos
     * helpers then return null.
     */
    private static boolean isSubResourceInValid(SplashAdOrderInfo splashOrderInfo) {
        return splashOrderInfo == null || splashOrderInfo.splashUIInfo == null
                || splashOrderInfo.splashUIInfo.subResourceInfo == null;
    }

    /**
     * A missing stamp reads as 0, which is before today's start, so the first clearPvLocalIfNeed
     * on a fresh install clears and stamps.
     */
    private static boolean isToday() {
        long lastUpdateTimeLong =
                PvLocalStorage.getLong("last_update_time", 0L);
        return lastUpdateTimeLong >= QADUtil.getTodayTimestamp();
    }

    /**
     * 是否是合法的followU广告, 符合条件：1、存在followU; 2、followU的icon为http地址
     */
    public static boolean isValidFollowUOrder(SplashAdOrderInfo splashOrderInfo) {
        if (splashOrderInfo == null) {
            return false;
        }
        // The icon URL must pass AppUtils.isHttpUrl; followU info with a non-http icon is treated
        // as absent.
        return splashOrderInfo.splashFollowUInfo != null && AppUtils.isHttpUrl(splashOrderInfo.splashFollowUInfo.iconUrl);
    }

    /**
     * 是否是合法的手势广告
     */
    public static boolean isValidGestureOrder(SplashAdOrderInfo splashOrderInfo) {
        if (splashOrderInfo != null
                && splashOrderInfo.gestureItem != null && splashOrderInfo.gestureItem.enableGesture
                && splashOrderInfo.gestureItem.gestureInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * 合法的手势广告，且彩蛋信息含视频并开启了彩蛋页
     */
    public static boolean isValidGestureOrderWithBonusPage(SplashAdOrderInfo splashOrderInfo) {
        if (!isValidGestureOrder(splashOrderInfo)) {
            return false;
        }
        // isValidGestureOrder already guaranteed gestureItem is non-null, so this dereference
        // holds.
        AdEasterEggInfo easterEggInfo = splashOrderInfo.gestureItem.easterEggInfo;
        if (easterEggInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(easterEggInfo.vid)) {
            return false;
        }
        return splashOrderInfo.gestureItem.easterEggInfo.enableEasterEggPage;
    }

    /**
     * Null orders and orders without linked one-shot-plus info yield false through the info-level
     * check.
     */
    public static boolean isValidOneShotPlusPicOrder(SplashAdOrderInfo splashAdOrderInfo) {
        OneShotPlusInfo oneshotPlusInfo = getLinkAdOneShotPlusInfo(splashAdOrderInfo);
        return isValidOneShotPlusPicOrder(oneshotPlusInfo);
    }
    /**
     * 判断一个全面开屏订单是否是合法的全面开屏视频broken订单
     *
     * @param splashAdOrderInfo 全面开屏订单信息
     */
    public static boolean isValidOneShotPlusVideoOrder(SplashAdOrderInfo splashAdOrderInfo) {
        OneShotPlusInfo oneshotPlusInfo = getLinkAdOneShotPlusInfo(splashAdOrderInfo);
        // Delegates to the info-level check, which needs type 2 plus a non-empty video-broken vid.
        return isValidOneShotPlusVideoOrder(oneshotPlusInfo);
    }

    /**
     * EMPTY_UOID counts as valid here, so empty orders pass this check and are told apart by
     * isEmptyOrder.
     */
    public static boolean isValidSplashUID(SplashAdUID splashAdUID) {
        return splashAdUID != null && !TextUtils.isEmpty(splashAdUID.uoid);
    }

    /**
     * Record first, else the video file by vid, with a debug log of the result.
     */
    public static boolean isVideoResourceReady(SplashAdOrderInfo splashAdOrderInfo) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(splashAdOrderInfo);
        if (resourceDao != null) {
            return resourceDao.videoReady;
        }
        boolean ready = isVideoResourceReadyFromFile(splashAdOrderInfo);
        QAdLog.d(TAG, "isVideoResourceReadyFromFile, order:" + getOrderId(splashAdOrderInfo) + ", ready:" + ready);
        return ready;
    }

    /**
     * False without video info; otherwise the video manager is asked whether the vid is cached.
     */
    public static boolean isVideoResourceReadyFromFile(SplashAdOrderInfo splashAdOrderInfo) {
        final SplashUIInfo splashUIInfo = splashAdOrderInfo != null ? splashAdOrderInfo.splashUIInfo : null;
        if (splashUIInfo != null && splashUIInfo.videoInfo != null) {
            String vid = splashUIInfo.videoInfo.vid;
            return QADVideoManager.get().isFileExists(vid);
        }
        return false;
    }

    // 检查是否是世界杯广告
    private static boolean isWorldCupAd(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }
        SplashAdLightInteractionItem lightInteractionItem = orderInfo.lightInteractionItem;
        // Only light interaction type 7 is treated as this kind of order.
        if (lightInteractionItem != null
                && lightInteractionItem.lightInteractionType == 7) {
            return true;
        }
        return false;
    }
    /**
     * Only the UID is set, carrying EMPTY_UOID with the default orderSourceType, so isEmptyOrder
     * returns true for this object.
     */
    public static SplashAdOrderInfo newEmptyOrderInfo() {
        SplashAdOrderInfo dynamicAdOrderInfo = new SplashAdOrderInfo();
        SplashAdUID splashAdUID = new SplashAdUID();
        splashAdUID.uoid = OrderUtils.EMPTY_UOID;
        dynamicAdOrderInfo.splashUID = splashAdUID;
        return dynamicAdOrderInfo;
    }

    /**
     * A stored record's resourceReady flag wins; without a record the full file-based check runs.
     */
    public static boolean orderResourceReady(SplashAdOrderInfo splashAdOrderInfo) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(splashAdOrderInfo);
        if (resourceDao != null) {
            return resourceDao.resourceReady;
        }
        boolean ready = orderResourceReadyFromFile(splashAdOrderInfo);
        QAdLog.d(TAG, "orderResourceReadyFromFile, order:" + getOrderId(splashAdOrderInfo) + ", ready:" + ready);
        return ready;
    }

    /**
     * Gates run in a fixed order: double-eleven and red-rain icons, the one-shot-plus video, the
     * type-1 video fallback, the type-7 slide icon and slope-card icons. The UI-type check comes
     * last, and the first failing gate returns false.
     */
    public static boolean orderResourceReadyFromFile(SplashAdOrderInfo splashAdOrderInfo) {
        // 订单为空不需要展示
        if (splashAdOrderInfo == null) {
            return false;
        }
        // 判断双十一光效icon是否存在
        if (!checkDELightInteractiveIconReady(splashAdOrderInfo)) {
            return false;
        }
        if (!checkRainLightInteractiveIconReady(splashAdOrderInfo)) {
            return false;
        }
        if (!checkOneShotPlusVideoBrokenOrderReady(splashAdOrderInfo)) {
            QAdLog.i(TAG, "orderResourceReady, oneshotplus video broken order not ready");
            return false;
        }
        // 依赖视频打底的订单，检查视频文件是否存在
        if (!checkBrokenVideoReady(splashAdOrderInfo)) {
            return false;
        }
        // 检查是否是无效的世界杯广告
        if (isInvalidWorldCupAd(splashAdOrderInfo)) {
            QAdLog.i(TAG, "orderResourceReady, WorldCupAd broken order not ready");
            return false;
        }
        // 检查SlopeCard光效的icon是否存在
        if (!checkSlopeCardInteractiveIconReady(splashAdOrderInfo)) {
            QAdLog.i(TAG, "orderResourceReady, SlopeCard order not ready");
            return false;
        }
        // UI type 0 is a picture, 1 is a video with picture fallback, and 2 is rich media with
        // picture fallback; any other type is never ready.
        switch (splashAdOrderInfo.splashUIType) {
            case 0:
                return checkPictureReady(splashAdOrderInfo);
            case 1:
                return checkVideoReady(splashAdOrderInfo);
            case 2:
                return checkRichMediaReady(splashAdOrderInfo);
        }
        return false;
    }

    /**
     * Returns only the first hot-area action, or null when the loader has no order or the list is
     * empty.
     */
    public static AdHotAreaAction parseSplashAdHotAreaAction(QADSplashAdLoader loader) {
        SplashAdOrderInfo splashOrderInfo = parseSplashOrderInfo(loader);
        return (splashOrderInfo != null && !AdCoreUtils.isEmpty(
                splashOrderInfo.hotAreaActionList)) ? splashOrderInfo.hotAreaActionList.get(0) : null;
    }

    public static SplashAdOrderInfo parseSplashOrderInfo(QADSplashAdLoader loader) {
        // Null when the loader or its order holder is missing.
        return loader != null && loader.getOrder() != null ? loader.getOrder().splashAdOrderInfo : null;
    }

    /**
     * Stores today's date string under the key that firstOrderShown reads back.
     */
    public static void refreshFirstOrderShowDay() {
        String currentDay = SplashUtils.getTodayDate();
        QAdLog.d(TAG, "refreshFirstOrderShowDay --> day = " + currentDay);
        SplashStorage.putString("first_order_show_day", currentDay);
    }

    /**
     * Double-checked lazy load: the unlocked read skips the lock once loaded, and the second check
     * under the lock stops two threads from both loading. Later calls do nothing until
     * clearResourceDao resets the field.
     */
    public static void refreshResourceDao() {
        if (resourceDaoMap != null) {
            return;
        }
        synchronized (resourceDaoLock) {
            if (resourceDaoMap == null) {
                final long firstCost = SystemClock.elapsedRealtime();
                resourceDaoMap = QAdSplashOrderResourceDao.getAllItem();
                QAdLog.i(TAG, "refreshResourceDao costTime:" + (SystemClock.elapsedRealtime() - firstCost));
            }
        }
    }

    /**
     *  用实时拉取回包更新订单信息
     * */
    public static SplashAdOrderInfo replaceOrderInfo(SplashAdOrderInfo oldOrderInfo, @NonNull SplashAdRealtimePollResponse response) {
        if (oldOrderInfo == null) {
            QAdLog.i(TAG, "replaceOrderInfo, old order == null");
            return null;
        }
        if (response.needUpdateOrderInfo) {
            QAdLog.i(TAG, "replaceOrderInfo, needUpdateOrderInfo");
            //需要校验 updateOrderInfo
            SplashAdOrderInfo updateOrderInfo = response.updateOrderInfo;
            if (OrderUtils.orderResourceReadyFromFile(updateOrderInfo)) {
                QAdLog.i(TAG, "replaceOrderInfo, updateOrderInfo resource ready");
                return updateOrderInfo;
            }
        }
        QAdLog.i(TAG, "replaceOrderInfo, use old logic");
        if (oldOrderInfo.adBaseInfo != null) {
            //判断是否需要更新上报信息
            if (response.needUpdateReportInfo == NEED_UPDATE_SPA_REPORT_INFO
                    && response.updateReportInfo != null) {
                oldOrderInfo.adBaseInfo.reportInfo = response.updateReportInfo;
            }
        }
        //替换已存在的orderInfo中的ActionInfo信息
        if (response.needUpdateActionInfo && response.updateActionInfo != null) {
            oldOrderInfo.actionInfo = response.updateActionInfo;
        }
        // 更新实验信息
        Map<String, String> updateAdExperiment = response.adExperiment;
        // The response's experiment map replaces the old one whole; entries are not merged.
        if (updateAdExperiment != null) {
            oldOrderInfo.adExperiment = updateAdExperiment;
        }
        return oldOrderInfo;
    }

    /**
     * Writes 0 under the uoid, the same key checkPvLimit reads, so the order's local PV count
     * starts over.
     */
    public static void resetOrderShowTimeToZero(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.splashUID != null && !TextUtils.isEmpty(orderInfo.splashUID.uoid)) {
            QAdLog.e(TAG, "resetOrderShowTimeToZero, uoid=" + orderInfo.splashUID.uoid);
            PvLocalStorage.putInt(orderInfo.splashUID.uoid, 0);
        }
    }

    /**
     * True only when the order names a linkId but no linked focus entry exists; orders without a
     * linkId are never replaced.
     */
    public static boolean shouldReplaced(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.splashLinkInfo != null
                && !TextUtils.isEmpty(orderInfo.splashLinkInfo.linkId)) {
            final AdFocusOrderInfo focusOrderInfo = getLinkAdFocusOrderInfo(orderInfo);
            if (focusOrderInfo == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null for a null order; the holder type comes from the price mode through getOnlineOrderType.
     */
    public static QADOrderHolder wrapOnlineOrder(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        final QADOrderHolder orderHolder = new QADOrderHolder();
        orderHolder.orderType = OrderUtils.getOnlineOrderType(orderInfo);
        orderHolder.originOrder = orderInfo;
        return orderHolder;
    }

    /**
     * Same as the three-argument overload except the holder's property stays unset.
     */
    public static QADOrderHolder wrapOrder(SplashAdOrderInfo orderInfo, int type) {
        if (orderInfo == null) {
            return null;
        }
        final QADOrderHolder orderHolder = new QADOrderHolder();
        orderHolder.orderType = type;
        orderHolder.originOrder = orderInfo;
        return orderHolder;
    }

    /**
     * Values returned by getFirstOrderType; source retention means they are only compile-time int
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FirstOrderType {
        int NOT_FIRST_ORDER = 0;
        int COLD_START_FIRST_ORDER = 1;
        int HOT_START_FIRST_ORDER = 2;
    }

    /**
     * Filter modes for the getSub*Infos helpers: ALL hands back the stored list, and the other two
     * select by isRequireResource.
     */
    public @interface SubResourceMode {
        int ALL = 1;
        int REQUIRE = 2;
        int UN_REQUIRE = 3;
    }

    /**
     * Empty string for a null property; otherwise the same uoid rules as the UID overload.
     */
    public static String getOrderId(SplashAdPreloadAdProperty property) {
        if (null == property) {
            return "";
        }
        return getOrderId(property.splashUID);
    }

    /**
     * The order must be non-null, since its UID is read directly. The launch type's first-play
     * order is tested before today's property list, and null entries in the list are skipped.
     */
    private static SplashAdPreloadAdProperty findAdProperty(SplashAdPreloadIndex preloadIndex, SplashAdOrderInfo orderInfo, final int statusType) {
        final SplashAdPreloadAdProperty firstPlayOrder = SplashSelectOrderLaunchTypeUtil.getFirstOrderProperty(preloadIndex, statusType);
        if (firstPlayOrder != null && isSplashUIDEqual(orderInfo.splashUID, firstPlayOrder.splashUID)) {
            return firstPlayOrder;
        }
        final List<SplashAdPreloadAdProperty> todayProperties = SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(preloadIndex, statusType);
        if (SplashUtils.isEmpty(todayProperties)) {
            return null;
        }
        for (SplashAdPreloadAdProperty todayProperty : todayProperties) {
            if (todayProperty == null) {
                continue;
            }
            if (isSplashUIDEqual(orderInfo.splashUID, todayProperty.splashUID)) {
                return todayProperty;
            }
        }
        return null;
    }

    /**
     * Null unless the info is a valid video one-shot-plus order, which also guarantees
     * videoBrokenInfo is non-null here.
     */
    public static String getOneShotPlusVideoOrderVid(OneShotPlusInfo splashAdOrderInfo) {
        if (!isValidOneShotPlusVideoOrder(splashAdOrderInfo)) {
            return null;
        }
        return splashAdOrderInfo.videoBrokenInfo.vid;
    }

    /**
     * Returns the uoid only when it is non-empty; every other case gives "".
     */
    public static  String getOrderId(SplashAdUID splashAdUID) {
        return splashAdUID != null && !TextUtils.isEmpty(splashAdUID.uoid) ? splashAdUID.uoid : "";
    }

    /**
     * Works on a local copy of the volatile field so clearResourceDao cannot null it mid-lookup;
     * an empty id or an unloaded map gives null.
     */
    private static QAdSplashOrderResourceDao getResourceDao(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        ConcurrentHashMap<String, QAdSplashOrderResourceDao> daoMap = resourceDaoMap;
        if (daoMap != null && daoMap.containsKey(orderId)) {
            return daoMap.get(orderId);
        }
        return null;
    }

    /**
     * Type 1, at least one animation URL, and as many URLs as animation items; whether the files
     * are cached is checked elsewhere.
     */
    private static boolean isValidOneShotPlusPicOrder(OneShotPlusInfo oneshotPlusInfo) {
        //判断图片类型的全面广告是否合法
        return oneshotPlusInfo != null
                && oneshotPlusInfo.oneShotPlusType == 1
                && oneshotPlusInfo.animationPicUrls != null
                && oneshotPlusInfo.animationPicUrls.size() > 0
                && SplashUtils.size(oneshotPlusInfo.animationPicUrls) == SplashUtils.size(oneshotPlusInfo.animationItemList);
    }

    /**
     * Type 2 with a non-empty video-broken vid; caching is checked by
     * checkOneShotPlusVideoBrokenOrderReady.
     */
    private static boolean isValidOneShotPlusVideoOrder(OneShotPlusInfo oneshotPlusInfo) {
        //判断视频broken类型的全面广告是否合法
        return oneshotPlusInfo != null
                && oneshotPlusInfo.oneShotPlusType == 2
                && oneshotPlusInfo.videoBrokenInfo != null
                && !TextUtils.isEmpty(oneshotPlusInfo.videoBrokenInfo.vid);
    }

    /**
     * Broader than the order variant: once the UID is valid, the EMPTY_UOID marker, a newOid equal
     * to NEW_EMPTY_OID, or a rot equal to EMPTY_ROT each mark the property as empty.
     */
    public static boolean isEmptyOrder(SplashAdPreloadAdProperty property) {
        if (property == null) {
            return false;
        }
        if (!isValidSplashUID(property.splashUID)) {
            return false;
        }
        if (property.splashUID != null && EMPTY_UOID.equals(property.splashUID.uoid)) {
            return true;
        }
        return NEW_EMPTY_OID.equals(property.newOid) || EMPTY_ROT.equals(property.rot);
    }

    /**
     * Also keeps the property the order was chosen by, which the two-argument wrapOrder leaves
     * unset.
     */
    public static QADOrderHolder wrapOrder(SplashAdOrderInfo orderInfo, int type, SplashAdPreloadAdProperty property) {
        if (orderInfo == null) {
            return null;
        }
        final QADOrderHolder orderHolder = new QADOrderHolder();
        orderHolder.orderType = type;
        orderHolder.property = property;
        orderHolder.originOrder = orderInfo;
        return orderHolder;
    }

    /**
     * Searches every cached index in order under both launch types, then the long-term list by UID
     * equality; the first match wins, and an invalid order gives null.
     */
    public static SplashAdPreloadAdProperty getProperty(SplashAdOrderInfo orderInfo) {
        if (!isOrderValid(orderInfo)) {
            return null;
        }
        QAdSplashOrderInfoCache orderCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderCache == null) {
            return null;
        }
        ArrayList<SplashAdPreloadIndex> indices = orderCache.getSplashAdPreloadIndices();
        if (SplashUtils.isEmpty(indices)) {
            return null;
        }
        for (SplashAdPreloadIndex index : indices) {
            SplashAdPreloadAdProperty property = findAdProperty(index, orderInfo);
            if (property != null) {
                return property;
            }
        }
        ArrayList<SplashAdPreloadAdProperty> longTermProperties = orderCache.getLongTermOrders();
        if (SplashUtils.isEmpty(longTermProperties)) {
            return null;
        }
        for (SplashAdPreloadAdProperty property : longTermProperties) {
            if (property == null) {
                continue;
            }
            if (isSplashUIDEqual(orderInfo.splashUID, property.splashUID)) {
                return property;
            }
        }

        return null;
    }

    /**
     * Record-only variant: without a loaded record it returns false and never probes files.
     */
    public static boolean isPicResourceReady(String orderId) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(orderId);
        if (resourceDao != null) {
            return resourceDao.picReady;
        }
        return false;
    }

    /**
     * Record-only like isPicResourceReady(String): false when no record is loaded.
     */
    public static boolean isVideoResourceReady(String orderId) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(orderId);
        if (resourceDao != null) {
            return resourceDao.videoReady;
        }
        return false;
    }

    /**
     * Record-only like the two above: false when no record exists for the id.
     */
    public static boolean orderResourceReady(String orderId) {
        QAdSplashOrderResourceDao resourceDao = getResourceDao(orderId);
        if (resourceDao != null) {
            return resourceDao.resourceReady;
        }
        return false;
    }

    /**
     * Shortcut for today's index, keyed by SplashUtils.getTodayDate.
     */
    public static SplashAdPreloadIndex getTodayIndex() {
        return getTodayIndex(SplashUtils.getTodayDate());
    }

    /**
     * Per-index form used by hasOrderInCache(int): a first order for the launch type counts, as
     * does any property that is not empty.
     */
    private static boolean hasOrderInCache(
            SplashAdPreloadIndex preloadIndex, int statusType) {
        if (preloadIndex == null) {
            return false;
        }
        if (SplashSelectOrderLaunchTypeUtil.hasFirstOrder(preloadIndex, statusType)) {
            return true;
        }
        List<SplashAdPreloadAdProperty> properties =
                SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(preloadIndex, statusType);
        if (SplashUtils.isEmpty(properties)) {
            return false;
        }
        for (SplashAdPreloadAdProperty property : properties) {
            if (property != null && !isEmptyOrder(property)) {
                return true;
            }
        }
        return false;
    }

}
