/*
 * Static helpers that answer questions about splash ad orders held in the cached preload response
 * returned by SplashPreloadModel.getCachedResponse(). That response holds per-date indices of ad
 * properties, an optional first-play property per date, long-term properties, and the full order
 * list. Most lookups start from a property's SplashAdUID and resolve it to an order through
 * findOrderByUid, or go from an order back to its property. Playability combines a per-uoid play
 * counter in OrderSpStorage with the order's pv fields and minute-of-day windows. Resource
 * readiness asks the image, video and H5 cache managers. Missing resources are reported through
 * MonitorReport at most once per event code.
 */
package com.tencent.qqlive.qadsplash.cache;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadsplash.cache.h5.H5CacheManager;
import com.tencent.qqlive.qadsplash.cache.image.SplashImageManager;
import com.tencent.qqlive.qadsplash.cache.storage.OrderSpStorage;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSpStorage;
import com.tencent.qqlive.qadsplash.cache.video.VideoCacheManager;
import com.tencent.qqlive.qadsplash.loader.SplashPreloadItem;
import com.tencent.qqlive.qadsplash.preload.SplashPreloadModel;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 开屏广告工具类。
 */
public class SplashAdOrderUtils {

    /**
     * Log tag shared by every log call in this class.
     */
    private static       String           logTag  = "[Splash]QADOrderUtils";
    /**
     * Holds "55"; isEmptyAd treats a property whose newOid equals it as an empty ad, and getNewOid
     * returns it for empty ads.
     */
    public static final  String           emptyAdOid = String.valueOf(55);

    /**
     * 是否能够播放相应的广告数据，依据PV量和PV上限来判定
     * @param order             开屏数据
     * @param item              批量下载数据
     * @return                  true，可以播放
     */
    public static boolean canOrderBePlayed(SplashAdOrderInfo order, SplashAdPreloadAdProperty item) {
        // Without both the order and its property there is nothing to check, so the order is never
        // playable.
        if (order == null || item == null) {
            return false;
        }
        // The non-short-circuit & runs every check even after one fails, so checkPvLimit and
        // checkEffectiveTime always write their log lines.
        boolean canPlay = checkPvLimit(order) & isNotPriceModeTwo(order);
        canPlay = canPlay & checkEffectiveTime(item);
        QAdLog.i(logTag, "order id=" + getSafeUoid(order) + "canOrderBePlayed, result=" + canPlay);
        return canPlay;
    }

    /**
     * Never returns null, so callers can use the result as a storage key or concatenate it into
     * logs.
     */
    public static String getSafeUoid(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.splashUID == null || TextUtils.isEmpty(orderInfo.splashUID.uoid)) {
            return "";
        }
        return orderInfo.splashUID.uoid;
    }

    /**
     * Only the orderSourceType field is compared; the uoid may be empty.
     */
    public static boolean isSourceTypeTwoOrder(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.splashUID != null && orderInfo.splashUID.orderSourceType == 2;
    }

    /**
     * Empty ads count as needing the report even when the order's reportInfo does not enable it.
     */
    public static boolean needsDp3Report(SplashAdOrderInfo orderInfo) {
        boolean isReport = false;
        if (orderInfo != null && orderInfo.adBaseInfo != null && orderInfo.adBaseInfo.reportInfo != null &&
                orderInfo.adBaseInfo.reportInfo.dp3ReportEnable == 1) {
            isReport = true;
        }
        return isReport || isEmptyAd(orderInfo);
    }

    /**
     * Scans the whole cached index list and returns the first index whose dateKey equals the
     * argument exactly. It returns null for an empty key, a missing response or no match.
     */
    public static SplashAdPreloadIndex findPreloadIndexByDate(String dateKey) {
        if (TextUtils.isEmpty(dateKey)) {
            return null;
        }
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return null;
        }
        List<SplashAdPreloadIndex> preloadIndexList = response.splashAdPreloadIndices;
        if (SplashUtils.isEmpty(preloadIndexList)) {
            return null;
        }
        for (SplashAdPreloadIndex index : preloadIndexList) {
            if (index == null) {
                continue;
            }
            if (dateKey.equals(index.dateKey)) {
                return index;
            }
        }
        return null;
    }

    /**
     * Looks at every cached date index, not just today's. An index counts if it has a non-empty
     * first-play order, or if any of its properties resolves to an order that is not an empty ad.
     * Long-term entries count just by being present; they are not resolved to orders here.
     */
    public static boolean hasOrdersToPlay() {
        boolean hasTodayPlayableOrder = false;
        boolean hasLongTermOrder = false;
        // 获取缓存的请求数据
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return false;
        }
        List<SplashAdPreloadIndex> preloadIndexList = response.splashAdPreloadIndices;
        // Returns false early only when both sources are empty; either one alone is enough to
        // continue.
        if (AdUtil.isEmpty(preloadIndexList) && AdUtil.isEmpty(response.longTermOrders)) {
            return false;
        }
        // A null index list with non-empty long-term orders is swapped for an empty list, so the
        // loop is skipped and only the long-term check decides.
        if (preloadIndexList == null) {
            preloadIndexList = new ArrayList<>();
        }
        // 遍历查找是否有非NULL order
        for (SplashAdPreloadIndex index : preloadIndexList) {
            if (index == null || SplashUtils.isEmpty(index.splashProperties)) {
                continue;
            }
            // A valid first-play order settles the answer without resolving the other properties
            // of that index.
            if (hasFirstPlayOrder(index)) {
                hasTodayPlayableOrder = true;
                break;
            }
            for (SplashAdPreloadAdProperty property : index.splashProperties) {
                SplashAdUID uid = null;
                if (property != null) {
                    uid = property.splashUID;
                }
                SplashAdOrderInfo order = findOrderByUid(uid);
                if (order == null || isEmptyAd(order)) {
                    continue;
                }
                hasTodayPlayableOrder = true;
                break;
            }
        }
        // Checked after the loop, so a long-term list makes the result true even when no dated
        // order was playable.
        if (!AdUtil.isEmpty(response.longTermOrders)) {
            hasLongTermOrder = true;
        }
        return hasTodayPlayableOrder || hasLongTermOrder;
    }

    /**
     * Maps splashUIType 0, 1 and 2 to the strings "1", "2" and "3". Any other type, or a null
     * order, gives "".
     */
    public static String getSplashUiTypeCode(SplashAdOrderInfo orderInfo) {
        String splashUiTypeCode = "";
        if (orderInfo != null) {
            switch (orderInfo.splashUIType) {
                case 0:
                    splashUiTypeCode = "1";
                    break;
                case 1:
                    splashUiTypeCode = "2";
                    break;
                case 2:
                    splashUiTypeCode = "3";
                    break;
            }
        }
        return splashUiTypeCode;
    }

    /**
     * Same as checkResourceReady with reporting turned on.
     */
    public static boolean isResourceReady(SplashAdOrderInfo orderInfo) {
        return checkResourceReady(orderInfo, true);
    }

    /**
     * Type 0 needs the picture cached. Type 1 needs the video cached or, failing that, the
     * picture. Type 2 needs the rich-media resource cached or, failing that, the picture. A miss
     * on the primary video or H5 resource is reported when doReport is true, even if the picture
     * fallback then succeeds.
     */
    public static boolean checkResourceReady(SplashAdOrderInfo orderInfo, boolean doReport) {
        if (orderInfo == null) {
            return false;
        }
        switch (orderInfo.splashUIType) {
            case 0: {
                if (orderInfo.splashUIInfo != null && orderInfo.splashUIInfo.pictureInfo != null) {
                    String url = orderInfo.splashUIInfo.pictureInfo.picUrl;
                    return SplashImageManager.getInstance().isCached(url);
                }
                // A picture order with no pictureInfo is not ready.
                break;
            }
            case 1: {
                if (orderInfo.splashUIInfo != null && orderInfo.splashUIInfo.videoInfo != null) {
                    boolean hasCached = false;
                    String url = orderInfo.splashUIInfo.videoInfo.vid;
                    if (VideoCacheManager.getInstance().isVideoCached(url)) {
                        hasCached = true;
                    } else { // 上报视频资源未命中
                        if (doReport) {
                            // reportDp3EventIfAbsent skips this if event 1250 is already held by
                            // MonitorReport, so repeated checks report it once.
                            reportDp3EventIfAbsent(1250, orderInfo);
                        }
                        if (orderInfo.splashUIInfo.pictureInfo != null) {
                            hasCached = SplashImageManager.getInstance().isCached(orderInfo.splashUIInfo.pictureInfo.picUrl);
                        }
                    }
                    return hasCached;
                }
                break;
            }
            case 2: {
                if (orderInfo.splashUIInfo != null && orderInfo.splashUIInfo.richmediaInfo != null) {
                    String url = orderInfo.splashUIInfo.richmediaInfo.resUrl;
                    boolean hasCached = H5CacheManager.getInstance().isCached(url);
                    if (hasCached) {
                        return true;
                    }
                    if (doReport) {
                        // Same once-only reporting for event 1253 when the rich-media resource is
                        // missing.
                        reportDp3EventIfAbsent(1253, orderInfo);
                    }
                    if (orderInfo.splashUIInfo.pictureInfo != null) {
                        hasCached = SplashImageManager.getInstance().isCached(orderInfo.splashUIInfo.pictureInfo.picUrl);
                    }
                    return hasCached;
                }
            }
            // A type 2 order without splashUIInfo or richmediaInfo ends up here as well and
            // returns false.
            default:
                break;
        }
        return false;
    }

    /**
     * Resolves each long-term property to its order and skips properties with no matching order.
     * The result holds only found orders, in the order of the properties. It is null when there is
     * no response or no long-term list.
     */
    public static List<SplashAdOrderInfo> getAllLongTermOrders() {
        QAdLog.d(logTag, "start getAllTodayOrders...");

        // 获取缓存的请求数据
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return null;
        }

        List<SplashAdPreloadAdProperty> longTermOrders = response.longTermOrders;
        if (SplashUtils.isEmpty(longTermOrders)) {
            return null;
        }

        List<SplashAdOrderInfo> orders = new ArrayList<>();
        for (SplashAdPreloadAdProperty property : longTermOrders) {
            SplashAdOrderInfo order = findOrderByUid(property.splashUID);
            if (order == null) {
                continue;
            }
            orders.add(order);
        }
        QAdLog.d(logTag, "getAllLongTermOrders, size=" + orders.size());

        return orders;
    }

    /**
     * Loads the cached response from storage if it is not yet in memory. It then takes the first
     * order whose adExperiment map has a positive integer under key "93001", treating that value
     * as seconds. For example, "3" gives 3000 ms. A missing, unparsable, zero or negative value
     * moves on to the next order, and -1 means none was found.
     */
    public static int getExperimentTimeoutMillis() {

        if (SplashPreloadModel.getCachedResponse() == null) {
            SplashPreloadModel.loadCachedResponse();
        }

        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return -1;
        }

        List<SplashAdOrderInfo> orderInfoList = response.splashAdPreloadOrderInfo;
        if (SplashUtils.isEmpty(orderInfoList)) {
            return -1;
        }

        for (SplashAdOrderInfo order : orderInfoList) {
            if (order == null || AdUtil.isEmpty(order.adExperiment)) {
                continue;
            }
            String value = order.adExperiment.get("93001");
            int second = AdUtil.parseIntOrDefault(value, -1);
            if (second <= 0) {
                continue;
            }
            return second * 1000;
        }

        return -1;
    }

    /**
     * Returns one entry per property, in property order, so positions line up with
     * todayIndex.splashProperties. An entry is null when its uid has no matching order and is not
     * the empty-ad uid; callers must allow null elements.
     */
    public static List<SplashAdOrderInfo> getAllTodayOrders(SplashAdPreloadIndex todayIndex) {
        if (todayIndex == null) {
            return null;
        }
        if (SplashUtils.isEmpty(todayIndex.splashProperties)) {
            return null;
        }

        List<SplashAdOrderInfo> ordersOfToday = new ArrayList<>();
        for (SplashAdPreloadAdProperty property : todayIndex.splashProperties) {
            SplashAdUID uid = null;
            if (property != null) {
                uid = property.splashUID;
            }
            SplashAdOrderInfo order = findOrderByUid(uid);
            // 增加空广告处理：如果属于空广告Uid，则创建假数据
            if (order == null && isEmptyAdUid(uid)) {
                order = createEmptyAdOrder();
            }
            ordersOfToday.add(order);
        }
        QAdLog.d(logTag, "getAllTodayOrders, size=" + ordersOfToday.size());

        return ordersOfToday;
    }

    /**
     * Unlike getAllTodayOrders, this checks only today's index, ignores the first-play order, and
     * does not count empty ads or unresolved uids as playable.
     */
    public static boolean hasTodayPlayableOrder() {
        SplashAdPreloadIndex todayIndex = findPreloadIndexByDate(AdUtil.getTodayDate());
        if (todayIndex == null) {
            return false;
        }
        if (SplashUtils.isEmpty(todayIndex.splashProperties)) {
            return false;
        }
        for (SplashAdPreloadAdProperty property : todayIndex.splashProperties) {
            SplashAdUID uid = null;
            if (property != null) {
                uid = property.splashUID;
            }
            SplashAdOrderInfo order = findOrderByUid(uid);
            if (order == null || isEmptyAd(order)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * True only when at least one long-term property resolves to a real order, which is stricter
     * than the presence check in hasOrdersToPlay.
     */
    public static boolean hasLongTermOrders() {
        List<SplashAdOrderInfo> longTermOrderInfoList = getAllLongTermOrders();
        return !AdUtil.isEmpty(longTermOrderInfoList);
    }

    /**
     * 获得所有当天的order property对象集合
     * @return      {@link SplashAdPreloadAdProperty}
     */
    public static List<SplashAdPreloadAdProperty> getAllTodayProperties() {
        // The result is a new ArrayList, so callers can reorder or remove entries without changing
        // the cached index.
        SplashAdPreloadIndex todayIndex = findPreloadIndexByDate(AdUtil.getTodayDate());
        if (todayIndex == null) {
            return null;
        }
        if (SplashUtils.isEmpty(todayIndex.splashProperties)) {
            return null;
        }

        List<SplashAdPreloadAdProperty> properties = new ArrayList<>(todayIndex.splashProperties);
        QAdLog.d(logTag, "getAllTodayProperties, size=" + properties.size());

        return properties;
    }

    /**
     * The match needs both an equal uoid and an equal orderSourceType (see isSameUid), so two
     * orders with the same uoid but different source types stay distinct. The first match in the
     * cached order list wins.
     */
    public static SplashAdOrderInfo findOrderByUid(SplashAdUID uedUid) {
        if (!hasUoid(uedUid)) {
            return null;
        }
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return null;
        }
        List<SplashAdOrderInfo> orderList = response.splashAdPreloadOrderInfo;
        if (orderList == null || orderList.isEmpty()) {
            return null;
        }
        for (SplashAdOrderInfo order : orderList) {
            if (order == null) {
                continue;
            }
            if (order.splashUID == null) {
                continue;
            }
            if (isSameUid(order.splashUID, uedUid)) {
                return order;
            }
        }
        return null;
    }

    // 按“循环数组”方式取值：下标超出范围时取模
    public static SplashAdPreloadAdProperty getPropertyByIndex(List<SplashAdPreloadAdProperty> list, int index) {
        // Non-negative indices wrap around: with 3 items, index 7 gives 7 % 3 = 1. Java's % keeps
        // the sign, so -1 % 3 = -1, and a negative index returns null instead of throwing.
        if (AdUtil.isEmpty(list)) {
            return null;
        }
        index = index % list.size();
        return index >= 0 ? list.get(index) : null;
    }

    /**
     * The status field takes the type argument as given; the item has no preload property.
     */
    public static SplashPreloadItem createPlayInfo(SplashAdOrderInfo orderInfo, int type) {
        if (orderInfo == null) {
            return null;
        }
        SplashPreloadItem playInfo = new SplashPreloadItem();
        playInfo.status = type;
        playInfo.orderInfo = orderInfo;
        return playInfo;
    }

    /**
     * Like createPlayInfo but also links the property. A null property is stored as is; only a
     * null order gives null.
     */
    public static SplashPreloadItem createPlayInfoWithProperty(SplashAdOrderInfo orderInfo, int type,
                                                               SplashAdPreloadAdProperty property) {
        if (orderInfo == null) {
            return null;
        }
        SplashPreloadItem info = new SplashPreloadItem();
        info.status = type;
        info.preloadProperty = property;
        info.orderInfo = orderInfo;
        return info;
    }

    /**
     * False whenever either uid is null or has an empty uoid, so two uids that both lack a uoid
     * never count as the same.
     */
    public static boolean isSameUid(SplashAdUID uid1, SplashAdUID uid2) {
        return hasUoid(uid1) && hasUoid(uid2) && uid1.uoid.equals(uid2.uoid) && uid1.orderSourceType == uid2.orderSourceType;
    }

    /**
     * Only today's index is searched, and only its splashProperties list; the first-play property
     * is not checked here.
     */
    public static boolean isIntraAd(SplashAdOrderInfo order) {
        if (order == null) {
            return false;
        }
        SplashAdPreloadIndex index = SplashAdOrderUtils.findPreloadIndexByDate(AdUtil.getTodayDate());
        if (index == null) {
            return false;
        }
        List<SplashAdPreloadAdProperty> propertyList = index.splashProperties;
        if (SplashUtils.isEmpty(propertyList)) {
            return false;
        }
        for (SplashAdPreloadAdProperty property : propertyList) {
            if (property == null) {
                continue;
            }
            if (isSameUid(order.splashUID, property.splashUID) && property.isIntraAd == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * First-play orders read their data from today's firstPlayOrder, and the uid must match it.
     * Other orders read from the matching entry in today's property list. In both cases isIntraAd
     * == 1 picks serverDataEx, and anything else picks serverData.
     */
    public static String getServiceData(SplashAdOrderInfo order) {
        if (order == null) {
            QAdLog.e(logTag, "Get service data, order is null!");
            return null;
        }
        SplashAdPreloadIndex index = SplashAdOrderUtils.findPreloadIndexByDate(AdUtil.getTodayDate());
        if (index == null) {
            QAdLog.e(logTag, "Get service data, preload index is null");
            return null;
        }
        SplashAdPreloadAdProperty property;
        // isFirstPlayOrder searches every date, so an order that is first-play on another day
        // reaches this branch and then fails the uid match with today's firstPlayOrder.
        if (isFirstPlayOrder(order)) {
            property = index.firstPlayOrder;
            if (property == null) {
                return null;
            }
            if (isSameUid(order.splashUID, property.splashUID)) {
                return property.isIntraAd == 1 ? property.serverDataEx : property.serverData;
            }
            return null;
        } else {
            List<SplashAdPreloadAdProperty> propertyList = index.splashProperties;
            if (SplashUtils.isEmpty(propertyList)) {
                return null;
            }
            for (SplashAdPreloadAdProperty item : propertyList) {
                if (item == null) {
                    continue;
                }
                if (isSameUid(order.splashUID, item.splashUID)) {
                    return item.isIntraAd == 1 ? item.serverDataEx : item.serverData;
                }
            }
        }

        return null;
    }

    /**
     * Writes 0 to the same per-uoid counter that checkPvLimit reads as the local play count, so
     * the order's local plays count from zero again.
     */
    public static void resetShowTimeToZero(SplashAdOrderInfo order) {
        if (order == null || order.splashUID == null || TextUtils.isEmpty(order.splashUID.uoid)) {
            return;
        }
        QAdLog.e(logTag, "resetOrderShowTimeToZero, uoid=" + order.splashUID.uoid);
        OrderSpStorage.putInt(order.splashUID.uoid, 0);
    }

    /**
     * Searches the property lists of all dates in index order and returns the first uid match.
     * First-play properties are not searched.
     */
    public static SplashAdPreloadAdProperty findPropertyByOrder(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || !hasUoid(orderInfo.splashUID)) {
            return null;
        }
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return null;
        }
        List<SplashAdPreloadIndex> indexList = response.splashAdPreloadIndices;
        if (SplashUtils.isEmpty(indexList)) {
            return null;
        }
        for (SplashAdPreloadIndex index : indexList) {
            List<SplashAdPreloadAdProperty> propertyList = index.splashProperties;
            if (SplashUtils.isEmpty(propertyList)) {
                continue;
            }
            for (SplashAdPreloadAdProperty item : propertyList) {
                if (item == null) {
                    continue;
                }
                if (isSameUid(orderInfo.splashUID, item.splashUID)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Follows the same search as findPropertyByOrder but returns the dateKey of the index that
     * holds the match, or "" when there is none.
     */
    public static String getDateKeyOfOrder(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || !hasUoid(orderInfo.splashUID)) {
            return "";
        }
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return "";
        }
        List<SplashAdPreloadIndex> indexList = response.splashAdPreloadIndices;
        if (SplashUtils.isEmpty(indexList)) {
            return "";
        }
        for (SplashAdPreloadIndex index : indexList) {
            List<SplashAdPreloadAdProperty> propertyList = index.splashProperties;
            if (SplashUtils.isEmpty(propertyList)) {
                continue;
            }
            for (SplashAdPreloadAdProperty item : propertyList) {
                if (item == null) {
                    continue;
                }
                if (isSameUid(orderInfo.splashUID, item.splashUID)) {
                    return index.dateKey;
                }
            }
        }

        return "";
    }

    /**
     * Compares the order's uid with the firstPlayOrder of every cached date, not only today's.
     */
    public static boolean isFirstPlayOrder(SplashAdOrderInfo orderInfo) {
        if (orderInfo == null || !hasUoid(orderInfo.splashUID)) {
            return false;
        }
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null) {
            return false;
        }
        List<SplashAdPreloadIndex> indexList = response.splashAdPreloadIndices;
        if (SplashUtils.isEmpty(indexList)) {
            return false;
        }
        for (SplashAdPreloadIndex index : indexList) {
            SplashAdPreloadAdProperty property = index.firstPlayOrder;
            if (property == null) {
                continue;
            }
            if (isSameUid(orderInfo.splashUID, property.splashUID)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPriceModeOne(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.splashAdPriceMode == 1;
    }

    /**
     * Returns soid as stored, which may itself be null even when the order is not.
     */
    public static String getSoid(SplashAdOrderInfo orderInfo) {
        return orderInfo != null ? orderInfo.soid : "";
    }

    public static String getUoid(SplashAdOrderInfo orderInfo) {
        return orderInfo != null && orderInfo.splashUID != null ? orderInfo.splashUID.uoid : "";
    }

    /**
     * First-play orders take newOid only from today's firstPlayOrder. Other orders give emptyAdOid
     * if they are empty ads, otherwise the newOid of their property from any date. An empty or
     * missing newOid gives "".
     */
    public static String getNewOid(SplashAdOrderInfo orderInfo) {
        if (isFirstPlayOrder(orderInfo)) {
            SplashAdPreloadIndex index = findPreloadIndexByDate(AdUtil.getTodayDate());
            if (index == null) {
                return "";
            }
            SplashAdPreloadAdProperty property = index.firstPlayOrder;
            if (property != null && isSameUid(orderInfo.splashUID, property.splashUID)) {
                if (!TextUtils.isEmpty(property.newOid)) {
                    return property.newOid;
                }
            }
        } else {
            if (isEmptyAd(orderInfo)) {
                return emptyAdOid;
            }
            SplashAdPreloadAdProperty property = findPropertyByOrder(orderInfo);
            if (property != null) {
                if (!TextUtils.isEmpty(property.newOid)) {
                    return property.newOid;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as getNewOid but for newCid, with no empty-ad special case.
     */
    public static String getNewCid(SplashAdOrderInfo orderInfo) {
        if (isFirstPlayOrder(orderInfo)) {
            SplashAdPreloadIndex index = findPreloadIndexByDate(AdUtil.getTodayDate());
            if (index == null) {
                return "";
            }
            SplashAdPreloadAdProperty property = index.firstPlayOrder;
            if (property != null && isSameUid(orderInfo.splashUID, property.splashUID)) {
                if (!TextUtils.isEmpty(property.newCid)) {
                    return property.newCid;
                }
            }
        } else {
            SplashAdPreloadAdProperty property = findPropertyByOrder(orderInfo);
            if (property != null) {
                if (!TextUtils.isEmpty(property.newCid)) {
                    return property.newCid;
                }
            }
        }
        return "";
    }

    /**
     * Checked in this order: an order without a uoid is never empty; adBaseInfo.isEmptyAd == 1
     * marks it empty; the fixed uoid written by createEmptyAdOrder marks it empty. Otherwise the
     * matching property decides.
     */
    public static boolean isEmptyAd(SplashAdOrderInfo orderInfo) {
        boolean isEmpty = false;
        if (orderInfo == null || !hasUoid(orderInfo.splashUID)) {
            return false;
        }
        if (orderInfo.adBaseInfo != null && orderInfo.adBaseInfo.isEmptyAd == 1) {
            return true;
        }
        if (orderInfo.splashUID != null && "NwAAAAAAAAA=".equals(orderInfo.splashUID.uoid)) {
            return true;
        }
        // With no matching property on any date, the order is treated as not empty.
        SplashAdPreloadAdProperty property = SplashAdOrderUtils.findPropertyByOrder(orderInfo);
        if (property != null) {
            // rot=55表示空广告，newOid=55也表示空广告
            isEmpty = emptyAdOid.equals(property.newOid) || "55".equals(property.rot);
        }
        return isEmpty;
    }

    public static boolean isPriceModeTwo(SplashAdOrderInfo orderInfo) {
        return orderInfo != null  && orderInfo.splashAdPriceMode == 2;
    }

    /**
     * The basic validity test for a uid; most lookups here return null, "" or false when it fails.
     */
    public static boolean hasUoid(SplashAdUID splashUID) {
        return splashUID != null && !TextUtils.isEmpty(splashUID.uoid);
    }

    /**
     * Compares with the same fixed uoid that createEmptyAdOrder writes, so placeholder orders and
     * empty-ad uids from the server match.
     */
    public static boolean isEmptyAdUid(SplashAdUID splashUid) {
        return splashUid != null && "NwAAAAAAAAA=".equals(splashUid.uoid);
    }

    /**
     * A first-play slot that holds only the empty-ad uid does not count as having a first-play
     * order.
     */
    public static boolean hasFirstPlayOrder(SplashAdPreloadIndex todayIndex) {
        return todayIndex != null && todayIndex.firstPlayOrder != null
                && hasUoid(todayIndex.firstPlayOrder.splashUID)
                && !isEmptyAdUid(todayIndex.firstPlayOrder.splashUID);
    }

    /**
     * 检查当天是否已经展示过第一个订单
     */
    public static boolean isFirstOrderShownToday() {
        // 读取首单展示日期，并与今天的日期比较。
        String showDay = SplashSpStorage.getString("first_order_show_day", "");
        // If no day was stored, the "" default is compared with today's date string.
        return AdUtil.getTodayDate().equals(showDay);
    }

    /**
     * Only the uid is set; every other field keeps the default of the generated class.
     * orderSourceType is left at its default, which isSameUid compares like any other value.
     */
    public static SplashAdOrderInfo createEmptyAdOrder() {
        SplashAdOrderInfo order = new SplashAdOrderInfo();
        SplashAdUID uid = new SplashAdUID();
        uid.uoid = "NwAAAAAAAAA=";
        order.splashUID = uid;
        return order;
    }

    /**
     * Negation of isPriceModeTwo, so a null order passes this check.
     */
    private static boolean isNotPriceModeTwo(SplashAdOrderInfo orderInfo) {
        return !(orderInfo != null && orderInfo.splashAdPriceMode == 2);
    }

    /**
     * Returns false for an order without a uoid. If pvFcs and pvLimit are both 0 there is no
     * limit, and a negative pvLimit also means unlimited. Otherwise the local count plus pvFcs
     * must stay below pvLimit. For example, local 3 with pvFcs 1 and pvLimit 5 gives 4 < 5 and can
     * play, while local 4 gives 5 < 5 and cannot.
     */
    private static boolean checkPvLimit(SplashAdOrderInfo orderInfo) {
        String uoid = getSafeUoid(orderInfo);
        if (TextUtils.isEmpty(uoid)) {
            return false;
        }
        if (orderInfo.pvFcs == 0 && orderInfo.pvLimit == 0) {
            return true;
        }
        // 本地PV
        int localPv = OrderSpStorage.getInt(uoid, 0);
        QAdLog.i(logTag, "checkPvLimit, uoid=" + uoid + "; pvLocal=" + localPv
                + "; pvFcs=" + orderInfo.pvFcs + "; pvLimit=" + orderInfo.pvLimit);
        return orderInfo.pvLimit < 0 || localPv + orderInfo.pvFcs < orderInfo.pvLimit;
    }

    /**
     * True when the stored last update time is at or after the start of today. A missing value
     * defaults to 0 and gives false.
     */
    public static boolean isUpdatedToday() {
        boolean ret;
        long lastTime = OrderSpStorage.getLong("last_update_time", 0L);
        ret = lastTime >= AdUtil.getTodayStartMillis();
        return ret;
    }

    /**
     * effectiveTime is a comma-separated list of "start-end" minute ranges, such as
     * "480-720,1080-1320". An empty value means the order plays at any time. The order is playable
     * if the current minute falls in any listed range.
     */
    private static boolean checkEffectiveTime(SplashAdPreloadAdProperty order) {
        if (order == null) {
            return false;
        }
        QAdLog.i(logTag, "checkOrderPlayTime, effectiveTime=" + order.effectiveTime);
        String effectiveTime = order.effectiveTime;
        if (TextUtils.isEmpty(effectiveTime)) {
            return true;
        }
        String[] timeRangeArr = effectiveTime.split(",");
        if (AdUtil.isEmpty(timeRangeArr)) {
            return true;
        }
        for (String timeRange: timeRangeArr) {
            if (TextUtils.isEmpty(timeRange)) {
                continue;
            }
            String[] startEndTime = timeRange.split("-");
            if (isInEffectiveTimeRange(startEndTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both bounds are minutes of the day and both are inclusive. A part that is blank or not a
     * number keeps its default, 0 for start and -1 for end. That makes a missing end fail the
     * start < end check, while a missing start means the range opens at midnight.
     */
    private static boolean isInEffectiveTimeRange(String[] startEndTime) {
        if (startEndTime == null || startEndTime.length != 2) {
            return false;
        }
        int startTime = 0, endTime = -1;
        try {
            if (!TextUtils.isEmpty(startEndTime[0])) {
                startTime = Integer.valueOf(startEndTime[0].trim());
            }
            if (!TextUtils.isEmpty(startEndTime[1])) {
                endTime = Integer.valueOf(startEndTime[1].trim());
            }
        } catch (Throwable e) {
        }
        // 最多只能是一天内，结束时间最大取 1440 分钟
        endTime = endTime > 1440 ? 1440 : endTime;
        // End is capped at 1440 and start is raised to 0. For example, "-30-100" splits into three
        // parts and fails the length check, whereas " 0 - 2000 " becomes 0..1440 and matches all
        // day.
        startTime = startTime < 0 ? 0 : startTime;
        if (startTime >= endTime) {
            return false;
        }
        int curMinute = getCurrentMinuteOfDay();
        return curMinute >= startTime && curMinute <= endTime;
    }

    /**
     * Minutes since local midnight, from 0 to 1439, using the device's default time zone.
     */
    private static int getCurrentMinuteOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Gathers the order's ids and its first-play and price-mode flags, then passes them with the
     * event code to MonitorReport. Each getter here tolerates a null order.
     */
    public static void reportDp3Event(int event, SplashAdOrderInfo orderInfo) {
        String soid = getSoid(orderInfo);
        String newCid = getNewCid(orderInfo);
        String newOid = getNewOid(orderInfo);
        boolean isFirst = isFirstPlayOrder(orderInfo);
        boolean isOne = isPriceModeOne(orderInfo);
        MonitorReport.getInstance().reportOrderError(event, newOid, soid, newCid, isFirst, isOne);
    }

    /**
     * 不存在时再上报
     */
    public static void reportDp3EventIfAbsent(int event, SplashAdOrderInfo orderInfo) {
        // Deduplicates on the event code alone, so a second order missing the same resource is not
        // reported once the code is held.
        boolean isInMonitor = MonitorReport.getInstance().hasErrorCode(event);
        if (isInMonitor) {
            QAdLog.w(logTag, "doDp3ReportIfNotExist --> event = " + event + " , this event has put in monitor!");
            return;
        }

        reportDp3Event(event, orderInfo);
    }

    /**
     * A poll is usable only with errCode 0 and a non-empty uoidSet.
     */
    public static boolean isRealtimePollValid(SplashAdRealtimePollResponse response) {
        return response != null && response.errCode == 0 && !SplashUtils.isEmpty(response.uoidSet);
    }

    public static boolean hasPicture(SplashAdOrderInfo order) {
        return order != null && order.splashUIInfo != null && order.splashUIInfo.pictureInfo != null
                && !TextUtils.isEmpty(order.splashUIInfo.pictureInfo.picUrl);
    }

    /**
     * Because && binds tighter than ||, this is true either when the order names a linkId or when
     * it holds a focus link order, whichever applies.
     */
    public static boolean hasLinkAd(SplashAdOrderInfo order) {
        return order != null && order.splashLinkInfo != null && !TextUtils.isEmpty(order.splashLinkInfo.linkId) ||
                findFocusLinkOrder(order) != null;
    }

    /**
     * 判断是否存在错误的link配置。判定标准是 #指定了linkId# 并且 #找不到对应的Link对象#。
     */
    public static boolean hasBrokenLink(SplashAdOrderInfo order) {
        if (order == null) {
            return false;
        }

        // True when a linkId is set but no usable focus order exists in linkAdOrderInfoList.
        return order.splashLinkInfo != null && !TextUtils.isEmpty(order.splashLinkInfo.linkId) && findFocusLinkOrder(order) == null;
    }

    public static boolean isCellularLoadVideoEnabled(SplashAdOrderInfo order) {
        return order != null && order.enableCellularNetworkLoadVideo;
    }

    /**
     * Returns "" when there is no focus link order or it has no videoInfo.
     */
    public static String getFocusVideoVid(SplashAdOrderInfo order) {
        AdFocusOrderInfo focusOrder = findFocusLinkOrder(order);
        if (focusOrder != null) {
            AdFocusVideoInfo videoInfo = focusOrder.videoInfo;
            return videoInfo != null ? videoInfo.vid : "";
        }
        return "";
    }

    public static String getFocusPosterImageUrl(SplashAdOrderInfo order) {
        AdFocusOrderInfo focusOrder = findFocusLinkOrder(order);
        if (focusOrder != null) {
            AdcPoster adcPoster = focusOrder.posterInfo;
            return adcPoster != null ? adcPoster.imageUrl : "";
        }
        return "";
    }

    public static String getFocusMaskImageUrl(SplashAdOrderInfo order) {
        AdFocusOrderInfo focusOrder = findFocusLinkOrder(order);
        if (focusOrder != null) {
            AdFocusVideoInfo videoInfo = focusOrder.videoInfo;
            if (videoInfo != null && videoInfo.maskInfo != null) {
                return videoInfo.maskInfo.imageUrl;
            }
        }
        return "";
    }

    /**
     * Returns the linkFocusInfo of the first list item whose orderType is 1 and whose
     * linkFocusInfo is not null. Null items, other order types and items without focus info are
     * skipped.
     */
    private static AdFocusOrderInfo findFocusLinkOrder(SplashAdOrderInfo order) {
        if (order == null || AdUtil.isEmpty(order.linkAdOrderInfoList)) {
            return null;
        }
        for (SplashAdLinkAdOrderInfo item : order.linkAdOrderInfoList) {
            if (item == null) {
                continue;
            }
            if (item.orderType != 1) {
                continue;
            }
            if (item.linkFocusInfo == null) {
                continue;
            }
            return item.linkFocusInfo;
        }
        return null;
    }

    /**
     * Returns "0" when no vid is given, "2" when it equals the focus video's vid, and "1"
     * otherwise, including when the order has no focus video.
     */
    public static String getFocusVideoMatchCode(SplashAdOrderInfo order, String vid) {
        if (TextUtils.isEmpty(vid)) {
            return "0";
        }
        String focusVid = getFocusVideoVid(order);
        if (TextUtils.equals(vid, focusVid)) {
            return "2";
        }
        return "1";
    }

    /**
     * Falls back to "" when any part of the reportInfo chain is missing or the key is empty, so
     * callers never get null.
     */
    public static String getAdReportKey(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.adBaseInfo != null && orderInfo.adBaseInfo.reportInfo != null) {
            if (!TextUtils.isEmpty(orderInfo.adBaseInfo.reportInfo.adReportKey)) {
                return orderInfo.adBaseInfo.reportInfo.adReportKey;
            }
        }
        return "";
    }

    /**
     * Same null-safe fallback as getAdReportKey, applied to adReportParams.
     */
    public static String getAdReportParams(SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.adBaseInfo != null && orderInfo.adBaseInfo.reportInfo != null) {
            if (!TextUtils.isEmpty(orderInfo.adBaseInfo.reportInfo.adReportParams)) {
                return orderInfo.adBaseInfo.reportInfo.adReportParams;
            }
        }
        return "";
    }

}
