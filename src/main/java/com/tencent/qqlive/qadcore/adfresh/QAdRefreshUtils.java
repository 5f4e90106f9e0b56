/*
 * Holds two separate static stores of ad ids, each locked on its own collection. The first is a
 * per-channel "fresh context" list, capped at MAX_FRESH_NUM. The second is a global de-duplicated
 * queue of fetched ids, capped at MAX_AD_NUM. addHasGetAdId feeds the global queue and forwards
 * the same ids to AdOutSideRequestFilterManager's history. Readers return copies taken under the
 * same lock as the writers.
 */
package com.tencent.qqlive.qadcore.adfresh;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class QAdRefreshUtils {
    public static final String AD_REFRESH_TAG = "adRefreshContextTag";
    public static final String DETAIL_AD_FRESH_DATA_LIST = "detailAdFreshDataList";
    /**
     * A value of -1 means not yet loaded; addHasGetAdId resolves it under the queue lock on its
     * first call.
     */
    private static int MAX_AD_NUM = -1;
    public static final String MAX_AD_SPA_NUM = "max_ad_spa_num";
    /**
     * Maps a channel id to its ids, oldest first. The map object is the lock for every channel
     * list.
     */
    private static final HashMap<String, LinkedList<String>> adFreshContextListMap = new HashMap<String, LinkedList<String>>();

    private static int MAX_FRESH_NUM = 6;

    /**
     * removeAdList holds both the class lock and this queue's lock; the other methods hold only
     * the queue lock.
     */
    private static final Queue<String> adIdQueue = new LinkedList<String>();

    static {
        // Runs once at class initialization, so later feed config changes do not alter the cap.
        QAdFeedAdConfig config = QAdCommonConfigManager.shareInstance().getFeedAdConfig();
        if (null != config) {
            MAX_FRESH_NUM = config.freshDataListMaxCount;
        }
    }

    public static void addAdFreshContext(String channelId, List<String> adIdList, boolean refresh) {
        QAdLog.d("AdFreshContext", "add[" + channelId + "][" + refresh + "]:" + adIdList);
        if (adIdList == null) {
            return;
        }
        synchronized (adFreshContextListMap) {
            LinkedList<String> adsList = adFreshContextListMap.get(channelId);
            if (adsList == null) {
                adsList = new LinkedList<String>();
                adFreshContextListMap.put(channelId, adsList);
            } else if (refresh) {
                adsList.clear();
            }
            int size = adIdList.size();
            for (int i = 0; i < size; i++) {
                String adId = adIdList.get(i);
                // Null or empty ids are dropped, but duplicates are kept here, unlike in the
                // global queue.
                if (TextUtils.isEmpty(adId)) {
                    continue;
                }
                // When the list is full, the head is dropped before appending. With a cap of 6 and
                // six ids held, adding a seventh removes the oldest.
                if (adsList.size() >= MAX_FRESH_NUM) {
                    adsList.poll();
                }
                adsList.offer(adId);
            }
        }
    }

    public static void addHasGetAdId(List<String> adIdList) {
        if (adIdList != null) {
            int size = adIdList.size();
            synchronized (adIdQueue) {
                // The cap is resolved once, defaulting to 6. The cast requires the handler's value
                // to be an Integer.
                if (MAX_AD_NUM < 0) {
                    QADServiceHandler sh = QADUtilsConfig.getServiceHandler();
                    MAX_AD_NUM = 6;
                    if (sh != null) {
                        Object value = sh.getConfig(MAX_AD_SPA_NUM, 6);
                        if (value != null) {
                            MAX_AD_NUM = (int) value;
                        }
                    }
                }
                for (int i = 0; i < size; i++) {
                    String adID = adIdList.get(i);
                    if (!adIdQueue.contains(adID)) {
                        if (adIdQueue.size() >= MAX_AD_NUM) {
                            adIdQueue.poll();
                        }
                        adIdQueue.offer(adID);
                    }
                }
            }
        }
        // This runs even for a null list, which saveHistory ignores.
        AdOutSideRequestFilterManager.getInstance().saveHistory(adIdList);
    }

    /**
     * Returns a fresh mutable copy, which is empty for an unknown channel.
     */
    public static ArrayList<String> getAdFreshContext(String channelId) {
        ArrayList<String> adlist = new ArrayList<String>();
        synchronized (adFreshContextListMap) {
            LinkedList<String> adsList = adFreshContextListMap.get(channelId);
            if (adsList != null) {
                for (String ad : adsList) {
                    adlist.add(ad);
                }
            }
        }
        QAdLog.d("AdFreshContext", "get[" + channelId + "]" + adlist);
        return adlist;
    }

    /**
     * Returns an immutable empty list for an empty channel id or an empty list, and otherwise a
     * mutable copy.
     */
    public static List<String> getAdFreshContextByChannelId(String channelId){
        if(TextUtils.isEmpty(channelId)){
            return Collections.emptyList();
        }
        synchronized (adFreshContextListMap) {
            List<String> contextList = adFreshContextListMap.get(channelId);
            if(AdCoreUtils.isEmpty(contextList)){
                return Collections.emptyList();
            }
            return new ArrayList<>(contextList);
        }

    }
    /**
     * Both this and getHasAdList return an oldest-first snapshot of the same queue.
     */
    public static ArrayList<String> getAdIdList() {
        ArrayList<String> adIdList = new ArrayList<>();
        synchronized (adIdQueue) {
            adIdList.addAll(adIdQueue);
        }

        return adIdList;
    }

    public static ArrayList<String> getHasAdList() {
        ArrayList<String> list = new ArrayList<>();
        synchronized (adIdQueue) {
            for (String id : adIdQueue) {
                list.add(id);
            }
        }

        return list;
    }

    public static void insertAdFreshContext(String channelId, int index, String url) {
        QAdLog.d("AdFreshContext", "insert[" + channelId + "][" + index + "]:" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (adFreshContextListMap) {
            LinkedList<String> adsList = adFreshContextListMap.get(channelId);
            if (adsList == null) {
                adsList = new LinkedList<String>();
                adFreshContextListMap.put(channelId, adsList);
            }
            // Valid indexes run from 0 to size inclusive. An out-of-range index returns, but a
            // list just created for the channel stays in the map.
            if (index < 0 || index > adsList.size()) {
                return;
            }
            if (index == adsList.size()) {
                adsList.offer(url);
            } else {
                adsList.add(index, url);
            }
            // Overflow is trimmed from the head after the insert. In a full list of 6, inserting
            // at index 0 puts the new id at the head, so it is removed at once.
            if (adsList.size() > MAX_FRESH_NUM) {
                adsList.poll();
            }
        }
    }

    /**
     * 从已获取的广告id队列中删除指定的广告id
     */
    public static synchronized void removeAdList(Collection<String> adKey2ReportList) {
        if (AdCoreUtils.isEmpty(adKey2ReportList)) {
            return;
        }
        synchronized (adIdQueue) {
            // Removes every queued id contained in the given collection.
            adIdQueue.removeAll(adKey2ReportList);
        }
    }
}
