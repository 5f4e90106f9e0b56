/*
 * Keeps a bounded, de-duplicated first-in-first-out history of ad ids in one lazily created shared
 * instance. The capacity comes from the inside-video config and is 3 when that config is absent.
 * saveHistory appends ids it has not seen and evicts the oldest once the queue is full. getHistory
 * returns a snapshot copy, and both methods lock on the queue.
 */
package com.tencent.qqlive.qadcore.adfresh;

import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 本策略是根据历史缓存填充记录来过滤
 */
public class AdOutSideRequestFilterManager {

    /**
     * The instance is built on the first getInstance call, when this holder class is loaded.
     */
    public static class HOLDER{
        public static AdOutSideRequestFilterManager instance = new AdOutSideRequestFilterManager();

        private HOLDER() {}
    }
    public static AdOutSideRequestFilterManager getInstance(){
        return HOLDER.instance;
    }
    private final Queue<String> adIdQueue = new LinkedList<>();
    private final int cacheSize;
    private AdOutSideRequestFilterManager(){
        // The capacity is read once here, so later config changes do not resize the history.
        cacheSize = getMaxCacheResponseListTimes();
    }

    public static int getMaxCacheResponseListTimes(){
        QAdInsideVideoConfig config = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (config == null){
            return 3;
        }
        return config.maxCacheResponseListTimes;
    }
    public ArrayList<String> getHistory(){
        synchronized (adIdQueue) {
            return new ArrayList<>(adIdQueue);
        }
    }
    public void saveHistory(List<String> adIdList){
        if (adIdList == null){
            return;
        }
        int size = adIdList.size();
        synchronized (adIdQueue) {
            for(int i = 0; i < size; i++) {
                String adID = adIdList.get(i);
                // A repeated id is skipped and keeps its old position, so it does not count as
                // newer.
                if(!adIdQueue.contains(adID)) {
                    // With cacheSize 3 and queue [a, b, c], saving [d] polls a and leaves [b, c,
                    // d].
                    if(adIdQueue.size() >= cacheSize) {
                        adIdQueue.poll();
                    }
                    adIdQueue.offer(adID);
                }
            }

        }
    }
}
