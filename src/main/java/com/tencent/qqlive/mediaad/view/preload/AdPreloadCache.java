/*
 * Process-wide cache of preloaded in-app ads. onPreloadResponse replaces the per-key order-id
 * lists, the per-key random pick and the decoded ad items with the contents of a new response,
 * then starts a background download of each ad's image. Keys combine media id, media type, date
 * key and ad type; the maps link a key to its order ids and chosen index, each order id to its
 * decoded ad item, and each image URL to its bitmap.
 */
package com.tencent.qqlive.mediaad.view.preload;

import android.graphics.Bitmap;
import android.util.Pair;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAdDateInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderAbstract;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdIndex;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告预拉取数据缓存
 */
public class AdPreloadCache {
    private static final String TAG = "b";

    private static AdPreloadCache instance;  // 单例

    private Map<String/*key*/, List<String>/*OrderIndexItems*/> orderIdsByKey = new HashMap<>();  // 预拉取的order_id列表
    /**
     * Only keys that close a date's order-abstract list get an entry; see the loop in
     * onPreloadResponse.
     */
    private Map<String/*key*/, Integer> randomIndexes = new HashMap<>();  // 随机选取的index
    private Map<String/*orderId*/, AdInsideImageAdItem/*广告数据*/> imageAdItems = new HashMap<>();  // 预拉取的广告数据
    private QAdFileFetcher imageLoader;
    private Map<String/*imageUrl*/, Bitmap> bitmaps = new HashMap<>();  // 图片数据
    private Map<String/*imageUrl*/, Long> timestamps = new HashMap<>();  // 图片时间戳

    private AdPreloadCache() {
        this.imageLoader = new QAdFileFetcher();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized AdPreloadCache getInstance() {
        if (instance == null) {
            instance = new AdPreloadCache();
        }
        return instance;
    }

    /**
     * 预拉取数据的处理
     */
    public void onPreloadResponse(final AdInsidePreloadAdResponse response) {
        ArrayList<AdInsidePreloadAdIndex/*广告位*/> indexList = response.indexList;
        ArrayList<AdTempletItem> templetItemList = response.templetItemList;
        // An empty or incomplete response returns before clear, so the previous cache stays in
        // place.
        if (indexList == null || indexList.size() == 0 || templetItemList == null || templetItemList.size() == 0) {
            return;
        }

        // 清空
        clear();

        // 将结果放到map里面
        Random random = new Random();  // 随机数
        for (AdInsidePreloadAdIndex index : indexList) {
            if (index.dateInfoList == null || index.dateInfoList.size() == 0) {
                continue;
            }

            for (AdInsideAdDateInfo info : index.dateInfoList) {
                if (info.orderAbstractList == null || info.orderAbstractList.size() == 0) {
                    continue;
                }

                for (int i = 0; i < info.orderAbstractList.size(); i++) {
                    AdInsideOrderAbstract orderAbstract = info.orderAbstractList.get(i);
                    // Example: mediaId "m1", mediaType "v", dateKey "d1" and adType 2 give
                    // "m1_v_d1_2".
                    String key = buildKey(index.mediaId, index.mediaType, info.dateKey, orderAbstract.adType);

                    // Ids for the same key from several abstracts, dates or indexes are appended
                    // to one list, duplicates included.
                    List<String> orderIds = orderIdsByKey.get(key);
                    if (orderIds == null) {
                        orderIds = new ArrayList<>();
                        orderIdsByKey.put(key, orderIds);
                    }

                    if (orderAbstract.orderIndexItemList != null) {
                        for (AdInsideOrderIndexItem ad : orderAbstract.orderIndexItemList) {
                            orderIds.add(ad.orderId);
                        }
                    }

                    // The random index is drawn once per date, after its last abstract, and stored
                    // under that abstract's key; a key seen only in earlier abstracts of the list
                    // gets no index from this date. Example: 3 ids give nextInt(3), so 0, 1 or 2;
                    // 0 or 1 ids give 0.
                    if (i == info.orderAbstractList.size() - 1) {
                        int randomIndex;
                        if (orderIds.size() > 1) {
                            randomIndex = random.nextInt(orderIds.size());
                        } else {
                            randomIndex = 0;
                        }
                        randomIndexes.put(key, randomIndex);
                    }
                }
            }
        }

        // 解析数据
        for (AdTempletItem item : templetItemList) {
            // Items that fail to decode or lack orderItem are skipped; a later item with the same
            // order id replaces an earlier one.
            AdInsideImageAdItem imageAdItem = parseImageAd(item);
            if (imageAdItem != null && imageAdItem.orderItem != null) {
                imageAdItems.put(String.valueOf(imageAdItem.orderItem.orderId), imageAdItem);
            }
        }

        // 拉取资源
        fetchImages();
    }

    /**
     * 解析图片广告数据结构体
     *
     * @param item 广告数据
     * @return 解析后的广告数据
     */
    private AdInsideImageAdItem parseImageAd(AdTempletItem item) {
        return QadUtils.decodeJce(item.data, new AdInsideImageAdItem());
    }

    /**
     * 根据canvasId、mediaType、date和adType生成key
     */
    private String buildKey(String canvasId, String mediaType, String date, int adType) {
        try {
            return canvasId + "_" + mediaType + "_" + date + "_" + adType;
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Collects (url, md5) pairs on the calling thread so the background task never iterates
     * imageAdItems, then fetches each image synchronously on a QAdThreadManager thread.
     */
    private void fetchImages() {
        QAdLog.info(TAG, "fetchFodder");
        // 收集广告域的image拉取
        final ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        for (AdInsideImageAdItem item : imageAdItems.values()) {
            if (item == null || item.imageInfo == null) {
                continue;
            }
            pairs.add(new Pair<>(item.imageInfo.url, item.imageInfo.md5));
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (Pair<String, String> pair : pairs) {
                    QAdLog.info(TAG, "fetch image=" + pair.first + ", md5=" + pair.second);
                    // Whatever the fetcher returns, null included, is stored under the URL and
                    // replaces any earlier bitmap.
                    Bitmap bitmap = imageLoader.fetchImgSync(pair.first, pair.second);
                    bitmaps.put(pair.first, bitmap);
                }
            }
        };
        QAdThreadManager.INSTANCE.execTask(runnable);
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Bitmaps and timestamps are not cleared, so images from earlier responses stay cached.
        orderIdsByKey.clear();
        randomIndexes.clear();
        imageAdItems.clear();
    }
}
