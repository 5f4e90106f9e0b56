/*
 * Holds ad orders from preload responses in one shared instance and picks one at a time by
 * rotating through them. handleAdResponse routes a response into one of two parallel map groups
 * (adType 17 or any other type). For each key it rebuilds the list of order ids, a random starting
 * index and a map from order id to decoded item, then downloads each item's image on a background
 * thread. selectAdItem builds the same key from today's date, advances that key's index and
 * returns the cached item or null. getAdImage reads the bitmap the download stored; until a
 * response is handled, every selection returns null.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAdDateInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderAbstract;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdIndex;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QAdWidgetAdManager {
    private static final String TAG = "QAdWidgetAdManager";
    private static QAdWidgetAdManager instance;
    /**
     * Key is mediaId_mediaType_date_adType as built by createRotMapKey; the value lists order ids
     * in response order, duplicates kept, for every adType except 17.
     */
    private Map<String, List<String>> rotMap = new HashMap<String, List<String>>(); // 存储轮询情况
    /**
     * Holds, per key, the index into the matching rotMap list that the next selection will read.
     */
    private Map<String, Integer> roundMap = new HashMap<String, Integer>(); // 存储轮询轮次
    /**
     * Decoded items keyed by the order id turned into a string, which is what the rotation lists
     * hold.
     */
    private Map<String, AdInsideImageAdItem> orderMap = new HashMap<String, AdInsideImageAdItem>(); // 存储物料数据

    /**
     * Same three roles as the maps above but used only for adType 17, so the two groups never
     * overwrite each other.
     */
    private Map<String, List<String>> rotRateMap = new HashMap<String, List<String>>(); // 存储轮询情况
    private Map<String, Integer> roundRateMap = new HashMap<String, Integer>(); // 存储轮询轮次
    private Map<String, AdInsideImageAdItem> orderRateMap = new HashMap<String, AdInsideImageAdItem>(); // 存储物料数据
    /**
     * Written by the background fetch task and read by callers, hence the synchronized wrapper;
     * keyed by image url and left untouched by resetData, so bitmaps outlive the order data.
     */
    private Map<String, Bitmap> adImageMap = Collections.synchronizedMap(new HashMap<String, Bitmap>()); // 存储图片流
    private Map<String, Long> costMap = new HashMap<>(); // 存儲上报cost

    private String rateADReRequestId = "";

    public String getRateADReRequestId() {
        return rateADReRequestId;
    }

    public void setRateADReRequestId(final String rateADReRequestId) {
        this.rateADReRequestId = rateADReRequestId;
    }

    private QAdFileFetcher fetcher = new QAdFileFetcher();


    private QAdWidgetAdManager() {

    }

    /**
     * Lazily creates the single instance under the class lock; the other maps are plain HashMaps
     * and no other method locks.
     */
    public static synchronized QAdWidgetAdManager getInstance() {
        if (instance == null) {
            instance = new QAdWidgetAdManager();
        }
        return instance;
    }

    /**
     * Empties both rotation groups and item maps; downloaded bitmaps stay in adImageMap.
     */
    public void resetData() {
        rotMap.clear();
        roundMap.clear();
        orderMap.clear();
        rotRateMap.clear();
        roundRateMap.clear();
        orderRateMap.clear();
    }

    public void handleAdResponse(AdInsidePreloadAdResponse response) {
        if (response == null) {
            return;
        }

        // A non-17 response replaces all earlier non-17 data, since those types share one group.
        if (response.adType == 17) {
            handleData(response, rotRateMap, roundRateMap, orderRateMap);
        } else {
            handleData(response, rotMap, roundMap, orderMap);
        }
    }

    private void handleData(AdInsidePreloadAdResponse response,
                            Map<String, List<String>> rotMap,
                            Map<String, Integer> roundMap,
                            Map<String, AdInsideImageAdItem> orderMap) {
        ArrayList<AdInsidePreloadAdIndex> indexList = response.indexList;
        ArrayList<AdTempletItem> templetItemList = response.templetItemList;
        // An empty index or templet list returns before any clearing, so the data already held
        // stays usable.
        if (checkAdResponseDataIsEmpty(indexList, templetItemList)) {
            return;
        }
        // Only the group passed in is cleared; the other adType group is kept.
        rotMap.clear();
        roundMap.clear();
        orderMap.clear();
        Random random = new Random();
        for (AdInsidePreloadAdIndex index : indexList) {
            if (adDateInfoIsEmpty(index)) {
                continue;
            }
            for (AdInsideAdDateInfo adInsideAdDateInfo : index.dateInfoList) {
                if (adOrderIsEmpty(adInsideAdDateInfo)) {
                    continue;
                }
                for (int i = 0; i < adInsideAdDateInfo.orderAbstractList.size(); i++) {
                    AdInsideOrderAbstract item = adInsideAdDateInfo.orderAbstractList.get(i);
                    // Abstracts with the same adType in one date entry append to one list, e.g.
                    // two adType 5 abstracts with orders [a,b] and [c] give key m_t_D_5 the list
                    // [a,b,c].
                    String key = createRotMapKey(index.mediaId, index.mediaType, adInsideAdDateInfo.dateKey, item.adType);
                    List<String> value = rotMap.get(key);
                    if (value == null) {
                        value = new ArrayList<String>();
                        rotMap.put(key, value);
                    }
                    if (item.orderIndexItemList != null) {
                        for (AdInsideOrderIndexItem adInsideOrderIndexItem: item.orderIndexItemList) {
                            value.add(adInsideOrderIndexItem.orderId);
                        }
                    }
                    // The start index is set only after the last abstract, so it is drawn over
                    // that key's full list; keys touched only by earlier abstracts of another
                    // adType get no entry here and get a random start at selection time instead.
                    if (i == adInsideAdDateInfo.orderAbstractList.size() - 1) { // 每类广告初始化为随机数
                        // For a list of 3, nextInt(3) gives 0, 1 or 2; a list of 0 or 1 starts at
                        // 0.
                        int latestRoundIdx = value.size() > 1 ? random.nextInt(value.size()) : 0;
                        roundMap.put(key, latestRoundIdx);
                    }
                }
            }
        }
        // Items whose orderItem is missing are dropped, and a later item with the same order id
        // replaces an earlier one.
        for (AdTempletItem templetItem : templetItemList) {
            AdInsideImageAdItem imageAdItem = convertAdItem(templetItem);
            if (adItemIsNotNull(imageAdItem)) {
                orderMap.put(String.valueOf(imageAdItem.orderItem.orderId), imageAdItem);
            }
        }
        // Starts image downloads for this group's items only.
        fetchFodder(orderMap);
    }

    private boolean adItemIsNotNull(AdInsideImageAdItem imageAdItem) {
        return imageAdItem != null && imageAdItem.orderItem != null;
    }

    private AdInsideImageAdItem convertAdItem(AdTempletItem templetItem) {
        AdInsideImageAdItem imageAdItem = new AdInsideImageAdItem();
        // Decodes the templet bytes into the fresh item; handleData checks the result for null
        // before using it.
        imageAdItem = Utils.bytesToJce(templetItem.data, imageAdItem);
        return imageAdItem;
    }

    private boolean adOrderIsEmpty(AdInsideAdDateInfo adInsideAdDateInfo) {
        return adInsideAdDateInfo.orderAbstractList == null || adInsideAdDateInfo.orderAbstractList.size() == 0;
    }

    private boolean adDateInfoIsEmpty(AdInsidePreloadAdIndex index) {
        return index.dateInfoList == null || index.dateInfoList.size() == 0;
    }

    private boolean checkAdResponseDataIsEmpty(ArrayList<AdInsidePreloadAdIndex> indexList,
                                               ArrayList<AdTempletItem> templetItemList) {
        return indexList == null || indexList.size() == 0 ||
                templetItemList == null || templetItemList.size() == 0;
    }

    /**
     * Returns the next item in rotation for this media and ad type today, or null when nothing is
     * held or the chosen order has nothing to show.
     */
    public AdInsideImageAdItem selectAdItem(String mediaId, String mediaType, int adType) {
        // 1. 取下一个广告订单id，2. 在orderMap取对应的广告物料信息，没有则不显示广告
        AdInsideImageAdItem item;
        if (TextUtils.isEmpty(mediaId)) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty mediaId");
            return null;
        }

        String requestDate = "";
        try {
            // Uses the device's default time zone, and the text must equal the dateKey sent in the
            // response or no key matches.
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
            requestDate = d.format(new Date());
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        String key = createRotMapKey(mediaId, mediaType, requestDate, adType);
        if (adType == 17) {
           item = getAdInsideImageAdItemByEADTypeRate(mediaId, adType, key);
        } else {
            item = getAdInsideImageAdItemByOthers(mediaId, adType, key);
        }
        return item;
    }

    /**
     * Walks the list in a ring: with [a,b,c] and a stored index of 2 it returns c and stores 0, so
     * the next call returns a. The index advances before the skip checks, so an order that is
     * skipped or not found still uses up its turn.
     */
    private AdInsideImageAdItem getAdInsideImageAdItemByOthers(String mediaId, int adType, String key) {
        AdInsideImageAdItem item;
        List<String> value = rotMap.get(key);
        if (value == null || value.size() == 0) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty rots");
            return null;
        }
        Integer latestRoundIdx = roundMap.get(key);
        if (latestRoundIdx == null) {
            latestRoundIdx = value.size() > 1 ? new Random().nextInt(value.size()) : 0;
        }
        // Resets a stored index past the end to 0 before reading.
        if (latestRoundIdx >= value.size()) {
            latestRoundIdx = 0;
        }
        String orderId = value.get(latestRoundIdx);
        latestRoundIdx++;
        if (latestRoundIdx >= value.size()) {
            latestRoundIdx = 0;
        }
        roundMap.put(key, latestRoundIdx);
        // 是think数据，不显示
        if (isEmptyItem(orderId)) {
            // The logged round is the index already advanced, not the one just read.
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return null: 90 oid");
            return null;
        }
        item = orderMap.get(orderId);
        // 不是think数据，获取不到素材缓存
        if (item == null) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return null: not found oid=" + orderId);
            return null;
        }
        QAdLog.i(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return oid=" + orderId);
        return item;
    }

    /**
     * Same ring walk as getAdInsideImageAdItemByOthers but over the adType 17 maps; a change to
     * one should be made to both.
     */
    private AdInsideImageAdItem getAdInsideImageAdItemByEADTypeRate(String mediaId, int adType, String key) {
        AdInsideImageAdItem item;
        List<String> value = rotRateMap.get(key);
        if (value == null || value.size() == 0) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty rots");
            return null;
        }
        Integer latestRoundIdx = roundRateMap.get(key);
        if (latestRoundIdx == null) {
            latestRoundIdx = value.size() > 1 ? new Random().nextInt(value.size()) : 0;
        }
        if (latestRoundIdx >= value.size()) {
            latestRoundIdx = 0;
        }
        String orderId = value.get(latestRoundIdx);
        latestRoundIdx++;
        if (latestRoundIdx >= value.size()) {
            latestRoundIdx = 0;
        }
        roundRateMap.put(key, latestRoundIdx);
        // 是think数据，不显示
        if (isEmptyItem(orderId)) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return null: 90 oid");
            return null;
        }
        item = orderRateMap.get(orderId);
        // 不是think数据，获取不到素材缓存
        if (item == null) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return null: not found oid=" + orderId);
            return null;
        }
        QAdLog.i(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ", round=" + latestRoundIdx + ", total="+value.size()+") return oid=" + orderId);
        return item;
    }

    private boolean isEmptyItem(String orderId) {
        // Empty ids and the two listed ids count as having nothing to show.
        return TextUtils.isEmpty(orderId) || "90".equals(orderId) || "1".equals(orderId);
    }

    private String createRotMapKey(String mediaId, String mediaType, String date, int adType) {
        String key = "";
        try {
            // handleData and selectAdItem both build keys here, so their formats agree; a null
            // part becomes the text "null".
            key = mediaId + "_" + mediaType + "_" + date + "_" + adType;
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return key;
    }

    /**
     * Tells whether the group holds any decoded item at all, not whether one matches a given media
     * or date.
     */
    public boolean contains(int adType) {
        if (adType == 17) {
            return !orderRateMap.isEmpty();
        }
        return !orderMap.isEmpty();
    }

    private void fetchFodder(Map<String, AdInsideImageAdItem> orderMap) {
        QAdLog.i(TAG, "fetchFodder");
        // Urls are collected on the calling thread, so the task never iterates orderMap while a
        // later response clears it.
        final ArrayList<Pair<String, String>> urls = new ArrayList<Pair<String, String>>();
        for (AdInsideImageAdItem imageAdItem : orderMap.values()) {
            if (imageAdItem == null || imageAdItem.imageInfo == null) {
                continue;
            }
            urls.add(new Pair<String, String>(imageAdItem.imageInfo.url, imageAdItem.imageInfo.md5));
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                for (Pair<String, String> urlPair: urls) {
                    QAdLog.i(TAG, "fetch image="+urlPair.first + ", md5="+urlPair.second);
                    // Fetches run one after another on the worker, and whatever fetchImgSync
                    // returns replaces any earlier entry for that url.
                    bitmap = fetcher.fetchImgSync(urlPair.first, urlPair.second);
                    adImageMap.put(urlPair.first, bitmap);
                }
            }
        };
        QAdThreadManager.INSTANCE.execTask(r);
    }

    /**
     * Returns null until the background download for that url has stored something.
     */
    public Bitmap getAdImage(AdInsideImageAdItem imageAdItem) {
        if (imageAdItem != null && imageAdItem.imageInfo != null) {
            return adImageMap.get(imageAdItem.imageInfo.url);
        }
        return null;
    }
}
