/*
 * Holds one shared cache of the request info and today's splash order lists needed for online
 * order selection, so selection can read them without rebuilding them each time. preloadSysInfo
 * and preloadOrderCacheInfo fill the cache on an IO thread. The getters return cached values or
 * build them on the spot when they are missing. sysInfoLock guards the three request-info fields
 * and orderCacheInfoLock guards the property map, so a getter called while a preload runs waits
 * for it instead of loading twice. Order lists keep only entries with a valid UID, and an entry
 * without ready resources is swapped for a placeholder property. reset empties everything, so the
 * next getter rebuilds.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.data.storage.QAdRequestExtraInfo;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.model.QAdSplashOrderInfoCache;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QAdSplashOnlineSelectPreLoader {

    public interface PreloadComplete {
        void onComplete();
    }

    /**
     * Keys of mOrderPropertiesMap; preload fills only COLD and SPA, so HOT is always computed on
     * demand.
     */
    public enum OrderType {
        /**
         * 冷启动广告
         */
        COLD,
        /**
         * 热启动广告
         **/
        HOT,
        /**
         * 长效开屏广告
         */
        SPA
    }

    /**
     * Values written into imageCachedStatus and videoCachedStatus by setResourceCachedStatus.
     */
    public static final int RESOURCE_UN_READY = 0;
    public static final int RESOURCE_READY = 1;
    private static final String TAG = "QAdSplashOnlineSelectPreLoader";
    /**
     * Null means not loaded yet or cleared by reset; written by the preload task and by the
     * getters while holding sysInfoLock.
     */
    private volatile AdVideoPlatformInfo mAdVideoPlatformInfo = null;
    private volatile AdRequestInfo mAdRequestInfo = null;
    private volatile AdSdkRequestInfo mAdSdkRequestInfo = null;
    /**
     * A missing key means the list is not cached; preload never stores a null list, so an absent
     * entry is the only miss signal.
     */
    private ConcurrentHashMap<OrderType, List<SplashAdPreloadAdProperty>> mOrderPropertiesMap = new ConcurrentHashMap<>();

    /**
     * Zero-length arrays used only as monitor objects for the two synchronized sections.
     */
    private byte[] sysInfoLock = new byte[0];
    private byte[] orderCacheInfoLock = new byte[0];


    public static QAdSplashOnlineSelectPreLoader getInstance() {
        return InnerInstance.instance;
    }

    private QAdSplashOnlineSelectPreLoader() {
    }

    /**
     * Takes neither lock, so a preload task still running can store values again after this
     * returns.
     */
    public void reset() {
        mAdVideoPlatformInfo = null;
        mAdRequestInfo = null;
        mAdSdkRequestInfo = null;
        mOrderPropertiesMap.clear();
    }

    /**
     * Returns at once; the task holds sysInfoLock across all three loads, so a getter called
     * meanwhile blocks and then sees filled fields.
     */
    public void preloadSysInfo() {
        QAdLog.i(TAG, "preloadSysInfo prepare");
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                synchronized (sysInfoLock) {
                    QAdLog.i(TAG, "preloadSysInfo start");
                    // 预加载设备信息及运营信息
                    mAdVideoPlatformInfo = getAdVideoPlatformInfoInner();
                    QAdLog.i(TAG, "preloadSysInfo mAdVideoPlatformInfo end");
                    // 预加载设备request信息
                    mAdRequestInfo = getAdRequestInfoInner();
                    QAdLog.i(TAG, "preloadSysInfo mAdRequestInfo end");
                    // 预加载 sdk request 信息
                    mAdSdkRequestInfo = SplashUtils.getAdSdkRequestInfo();
                    QAdLog.i(TAG, "preloadSysInfo mAdSdkRequestInfo end");
                }
            }
        });
    }

    /**
     * A null result, such as no index for today, leaves the key absent so getTodayProperties
     * recomputes later.
     */
    public void preloadOrderCacheInfo() {
        QAdLog.i(TAG, "preloadOrderCacheInfo prepare");
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                synchronized (orderCacheInfoLock) {
                    QAdLog.i(TAG, "preloadOrderCacheInfo start");
                    // 预加载开屏广告properties
                    // 冷启动广告properties
                    List<SplashAdPreloadAdProperty> coldProperties = getColdTodayProperties();
                    if (coldProperties != null) {
                        mOrderPropertiesMap.put(OrderType.COLD, coldProperties);
                    }
                    QAdLog.i(TAG, "preloadOrderCacheInfo cold end");

                    // 长效开屏adProperty
                    List<SplashAdPreloadAdProperty> spaProperties = getSpaTodayProperties();
                    if (spaProperties != null) {
                        mOrderPropertiesMap.put(OrderType.SPA, spaProperties);
                    }
                    QAdLog.i(TAG, "preloadOrderCacheInfo spa end");
                }
            }
        });
    }

    /**
     * On a miss the list is computed under the lock and returned without being stored, so every
     * such call repeats the lookup; it may return null when there is no index or no orders.
     */
    public List<SplashAdPreloadAdProperty> getTodayProperties(OrderType orderType) {
        synchronized (orderCacheInfoLock) {
            QAdLog.i(TAG, "getTodayProperties start, orderType:" + orderType);
            // A null orderType throws NullPointerException here, because ConcurrentHashMap.get
            // rejects null keys.
            if (mOrderPropertiesMap.get(orderType) == null) {
                QAdLog.i(TAG, "getTodayProperties reGet, orderType:" + orderType);
                // 缓存尚未建立，则直接取订单信息
                switch (orderType) {
                    case COLD:
                        return getColdTodayProperties();
                    case SPA:
                        return getSpaTodayProperties();
                    case HOT:
                        return getHotTodayProperties();
                    default:
                        break;
                }
            }
            QAdLog.i(TAG, "getTodayProperties end, orderType:" + orderType);
            return mOrderPropertiesMap.get(orderType);
        }
    }

    /**
     * Builds and caches the value synchronously when preload has not finished storing it or reset
     * cleared it; the next call reuses it.
     */
    public AdVideoPlatformInfo getAdVideoPlatformInfo() {
        synchronized (sysInfoLock) {
            QAdLog.i(TAG, "getAdVideoPlatformInfo start");
            if (mAdVideoPlatformInfo == null) {
                QAdLog.i(TAG, "getAdVideoPlatformInfo reGet");
                mAdVideoPlatformInfo = getAdVideoPlatformInfoInner();
            }
            QAdLog.i(TAG, "getAdVideoPlatformInfo end");
            return mAdVideoPlatformInfo;
        }
    }

    public AdRequestInfo getAdRequestInfo() {
        synchronized (sysInfoLock) {
            QAdLog.i(TAG, "getAdRequestInfo start");
            if (mAdRequestInfo == null) {
                QAdLog.i(TAG, "getAdRequestInfo reGet");
                mAdRequestInfo = getAdRequestInfoInner();
            }
            QAdLog.i(TAG, "getAdRequestInfo end");
            return mAdRequestInfo;
        }
    }

    public AdSdkRequestInfo getAdSdkRequestInfo() {
        synchronized (sysInfoLock) {
            QAdLog.i(TAG, "getAdSdkRequestInfo start");
            if (mAdSdkRequestInfo == null) {
                QAdLog.i(TAG, "getAdSdkRequestInfo reGet");
                mAdSdkRequestInfo = SplashUtils.getAdSdkRequestInfo();
            }
            QAdLog.i(TAG, "getAdSdkRequestInfo end");
            return mAdSdkRequestInfo;
        }
    }

    /**
     * A config flag chooses between the stored (SP) copy and a freshly built request info.
     */
    @NonNull
    private AdRequestInfo getAdRequestInfoInner() {
        AdRequestInfo requestInfo;
        if (QAdSplashConfigInstance.enableSplashDeviceInfoCached()) {
            requestInfo = AdRequestParamUtils.getAdRequestInfoFromSP();
        } else {
            requestInfo = AdRequestParamUtils.getAdRequestInfo();
        }
        return requestInfo;
    }

    @NonNull
    private AdVideoPlatformInfo getAdVideoPlatformInfoInner() {
        // Network status is read once and passed both to the platform info and to the user map, so
        // they share one snapshot.
        QAdRequestExtraInfo extraInfo = QAdRequestExtraInfo.builder()
                .networkStatus(QAdDeviceUtils.getNetStatusWithPrivateProtocol())
                .build();
        // 获取运营信息
        AdVideoPlatformInfo videoPlatformInfo;
        if (QAdSplashConfigInstance.enableSplashDeviceInfoCached()) {
            videoPlatformInfo = AdRequestParamUtils.getAdVideoPlatformInfoFromSP(extraInfo);
        } else {
            videoPlatformInfo = AdRequestParamUtils.getAdVideoPlatformInfo();
        }
        // Runs after either source, so both paths get the same encrypt fields.
        addEncryptData(videoPlatformInfo, extraInfo);
        return videoPlatformInfo;
    }

    /**
     * Example with forbidden=false and new=false: user map filled, adxEncryData encrypted, map
     * field null. With forbidden=true and new=false: map left empty, adxEncryData "", map field
     * null. With new=true, the map is filled and stored in adxEncryDataMap whatever forbidden is.
     */
    private void addEncryptData(@NonNull AdVideoPlatformInfo videoPlatformInfo, QAdRequestExtraInfo extraInfo) {
        Map<String, String> userMap = new HashMap<>();
        boolean forbiddenEncryptData = QAdSplashConfigInstance.isSplashForbiddenEncryptData();
        boolean useNewEncryptData = QAdSplashConfigInstance.isSplashUseNewEncryptData();
        QAdLog.i(TAG, "forbiddenEncryptData = " + forbiddenEncryptData + ", useNewEncryptData = " + useNewEncryptData);
        // 仅在需要加密数据或使用新版数据时才取用户信息
        if (useNewEncryptData || !forbiddenEncryptData) {
            userMap.putAll(getUserMapInner(extraInfo));
        }
        // Always overwrites whatever the source put in these two fields.
        videoPlatformInfo.adxEncryData = forbiddenEncryptData ? "" : QADAdxEncryDataUtils.getEncryptData(userMap);
        videoPlatformInfo.adxEncryDataMap = useNewEncryptData ? userMap : null;
    }


    @NonNull
    private HashMap<String, String> getUserMapInner(QAdRequestExtraInfo extraInfo) {
        HashMap<String, String> userMap;
        if (QAdSplashConfigInstance.enableSplashDeviceInfoCached()) {
            userMap = QADAdxEncryDataUtils.getUserMapFromSp(extraInfo);
        } else {
            userMap = QADAdxEncryDataUtils.getUserMap();
        }
        return userMap;
    }


    /**
     * Cold and hot both read today's preload index and differ only in which list they filter:
     * splashProperties or hotLaunchOrders.
     */
    private List<SplashAdPreloadAdProperty> getColdTodayProperties() {
        SplashAdPreloadIndex index = OrderUtils.getTodayIndex(SplashUtils.getTodayDate());
        if (index != null && !SplashUtils.isEmpty(index.splashProperties)) {
            return getTodayProperties(index.splashProperties);
        }
        return null;
    }

    private List<SplashAdPreloadAdProperty> getHotTodayProperties() {
        SplashAdPreloadIndex index = OrderUtils.getTodayIndex(SplashUtils.getTodayDate());
        if (index != null && !SplashUtils.isEmpty(index.hotLaunchOrders)) {
            return getTodayProperties(index.hotLaunchOrders);
        }
        return null;
    }

    /**
     * Long-term orders come from the model's order cache rather than the daily index.
     */
    private List<SplashAdPreloadAdProperty> getSpaTodayProperties() {
        QAdSplashOrderInfoCache orderInfoCache = SplashAdPreloadModel.getOrderInfoCache();
        if (orderInfoCache != null && !SplashUtils.isEmpty(orderInfoCache.getLongTermOrders())) {
            return getTodayProperties(orderInfoCache.getLongTermOrders());
        }
        return null;
    }

    /**
     * Keeps input order and skips null entries and invalid UIDs; returns null only for empty
     * input, but can return an empty list when every entry is filtered out.
     */
    private List<SplashAdPreloadAdProperty> getTodayProperties(List<SplashAdPreloadAdProperty> properties) {
        if (!SplashUtils.isEmpty(properties)) {
            List<SplashAdPreloadAdProperty> today = new ArrayList<>();
            for (SplashAdPreloadAdProperty adProperty : properties) {
                if (adProperty != null) {
                    if (OrderUtils.isValidSplashUID(adProperty.splashUID)) {
                        addProperty(today, adProperty);
                    }
                }
            }
            return today;
        }
        return null;
    }

    /**
     * Both branches keep the property when its resources are ready and add a placeholder
     * otherwise; they differ only in looking up by order id or by full order info.
     */
    private void addProperty(List<SplashAdPreloadAdProperty> properties, SplashAdPreloadAdProperty adProperty) {
        //需要兼容之前的实现，这边按照是否启用新增资源Dao层来进行分流
        if (QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()
                && OrderUtils.isResourceDaoValid()) {
            addPropertyNew(properties, adProperty);
        } else {
            addPropertyOld(properties, adProperty);
        }
    }

    /**
     * Status flags are set on the original property before the choice, so a substituted
     * placeholder does not carry them.
     */
    private void addPropertyOld(List<SplashAdPreloadAdProperty> properties, SplashAdPreloadAdProperty adProperty) {
        // 判断是否有资源，有则使用当前property，没有则使用id为NwAAAAAAAAA=的假property
        SplashAdOrderInfo orderInfo = OrderUtils.getOrderBySplashAdUID(adProperty.splashUID);
        setResourceCachedStatus(adProperty, orderInfo);
        properties.add(OrderUtils.orderResourceReady(orderInfo) ? adProperty : replaceByEmptyProperty(adProperty));
    }

    private void addPropertyNew(List<SplashAdPreloadAdProperty> properties, SplashAdPreloadAdProperty adProperty) {
        // 判断是否有资源，有则使用当前property，没有则使用id为NwAAAAAAAAA=的假property
        String orderId = OrderUtils.getOrderId(adProperty);
        setResourceCachedStatus(adProperty, orderId);
        properties.add(OrderUtils.orderResourceReady(orderId) ? adProperty : replaceByEmptyProperty(adProperty));
    }

    /**
     * The placeholder keeps effectiveTime, serverData, isIntraAd, newCid and the UID's
     * orderSourceType, and gets fixed uoid, rot and newOid constants.
     */
    private SplashAdPreloadAdProperty replaceByEmptyProperty(SplashAdPreloadAdProperty adProperty) {
        SplashAdPreloadAdProperty property = new SplashAdPreloadAdProperty();
        property.effectiveTime = adProperty.effectiveTime;
        property.serverData = adProperty.serverData;
        property.isIntraAd = adProperty.isIntraAd;

        SplashAdUID emptyUid = new SplashAdUID();
        property.splashUID = emptyUid;
        emptyUid.uoid = "NwAAAAAAAAA=";
        // Falls back to 0 when the original UID is null.
        emptyUid.orderSourceType = adProperty.splashUID != null ? adProperty.splashUID.orderSourceType : 0;
        property.rot = "55";
        property.newOid = OrderUtils.NEW_EMPTY_OID;
        // Turns a null or empty newCid into "".
        if (TextUtils.isEmpty(adProperty.newCid)) {
            property.newCid = "";
        } else {
            property.newCid = adProperty.newCid;
        }
        return property;
    }

    /**
     * Does nothing unless the realtime resource check is enabled; image and video are then marked
     * independently, e.g. picture ready and video not gives 1 and 0.
     */
    private void setResourceCachedStatus(SplashAdPreloadAdProperty property, String orderId) {
        if (property == null) {
            return;
        }
        if (!QAdSplashConfigInstance.enableRealtimePullCheckResource()) {
            return;
        }
        property.imageCachedStatus = OrderUtils.isPicResourceReady(orderId) ? RESOURCE_READY : RESOURCE_UN_READY;
        property.videoCachedStatus = OrderUtils.isVideoResourceReady(orderId) ? RESOURCE_READY : RESOURCE_UN_READY;
    }

    private void setResourceCachedStatus(SplashAdPreloadAdProperty property, SplashAdOrderInfo order) {
        if (property == null) {
            return;
        }
        if (!QAdSplashConfigInstance.enableRealtimePullCheckResource()) {
            return;
        }
        property.imageCachedStatus = OrderUtils.isPicResourceReady(order) ? RESOURCE_READY : RESOURCE_UN_READY;
        property.videoCachedStatus = OrderUtils.isVideoResourceReady(order) ? RESOURCE_READY : RESOURCE_UN_READY;
    }

    /**
     * Holder idiom: the instance is created on first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    public static class InnerInstance {
        private static final QAdSplashOnlineSelectPreLoader instance = new QAdSplashOnlineSelectPreLoader();

        private InnerInstance() {
        }
    }
}
