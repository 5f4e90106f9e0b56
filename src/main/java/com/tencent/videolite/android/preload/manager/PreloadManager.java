/*
 * Keeps the running preload tasks in step with the currently playable items. updatePreloadTasks
 * keys each item by the text form of its video info and reuses a task already running under that
 * key. It starts missing tasks through the handler taken from FeedPlayerManager and stops tasks
 * whose keys dropped out of the list. stopAllTasks stops every task. taskMap is the only shared
 * state and holds key to task id in list order.
 */
package com.tencent.videolite.android.preload.manager;

import com.tencent.videolite.android.feedplayer.FeedPlayerManager;
import com.tencent.videolite.android.feedplayer.player.DataConverter;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreloadManager {
    private PreloadTaskHandler taskHandler;
    /**
     * Text key from DataConverter mapped to the id returned by startTask; after an update that
     * gets past its early returns, it holds exactly the keys of that list.
     */
    private LinkedHashMap<String, Integer> taskMap;
    private int preloadNum;

    public PreloadManager(int preloadNum) {
        if (preloadNum < 0) {
            TraceLog.illegalTrace("FeedPlayer_Preload", "", "preloadNum is illegal : " + preloadNum);
        }
        this.preloadNum = preloadNum;
        // an illegal count is logged above; the map must not be created with a negative capacity
        taskMap = new LinkedHashMap<>(Math.max(preloadNum, 0));
        taskHandler = FeedPlayerManager.getCacheManager();

        TraceLog.trace("FeedPlayer_Preload", "", "init preloadNum=" + preloadNum);
    }

    public void updatePreloadTasks(List<PlayItem> playableList) {
        if (preloadNum <= 0) {
            TraceLog.trace("FeedPlayer_Preload", "", "preloadNum=" + preloadNum + ", ignore");
            return;
        }
        if (playableList == null || playableList.size() == 0) {
            TraceLog.trace("FeedPlayer_Preload", "", "playableItems is invalid : " + playableList);
            return;
        }
        // preloadNum only gates this method and sizes the map; every distinct non-null item in
        // the list gets a task.
        Map<String, Integer> tempMap = new LinkedHashMap<>(preloadNum);
        boolean isFirst;
        for (PlayItem item : playableList) {
            if (item == null) {
                continue;
            }
            String convertText = DataConverter.convertToText(item.getVideoInfo());
            // Repeated keys within one list are collapsed, so one video never gets two tasks.
            if (tempMap.containsKey(convertText)) {
                continue;
            }
            // Removing the entry from taskMap here is what marks the task as kept; whatever is
            // still in taskMap after the loop is treated as stale and stopped below.
            if (taskMap.containsKey(convertText)) {
                tempMap.put(convertText, taskMap.remove(convertText));
                TraceLog.trace("FeedPlayer_Preload", "", "already has " + convertText + " task, ignore");
                continue;
            }

            Object videoInfo = item.getVideoInfo();
            // isFirst is true only for the first entry placed in tempMap, whether reused or new;
            // e.g. list [B, C] with B already running starts C with isFirst false.
            isFirst = (tempMap.size() == 0);
            int preloadTaskId = taskHandler.startTask(videoInfo, isFirst);
            tempMap.put(convertText, preloadTaskId);

            TraceLog.trace("FeedPlayer_Preload", "", "add " + convertText + " task, start preload, isFirst=" + isFirst);
        }
        // Example: taskMap {A:1, B:2} and list [B, C] keeps B:2, starts C, then stops task 1 here,
        // leaving {B:2, C:new id} after putAll.
        Iterator<Map.Entry<String, Integer>> iterator = taskMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int preloadTaskId = entry.getValue();
            taskHandler.stopTask(preloadTaskId);
            iterator.remove();
            TraceLog.trace("FeedPlayer_Preload", "", "find dirty task : " + entry.getKey() + " , remove and stop");
        }
        taskMap.putAll(tempMap);
    }

    public void stopAllTasks() {
        Iterator<Map.Entry<String, Integer>> iterator = taskMap.entrySet().iterator();
        TraceLog.trace("FeedPlayer_Preload", "", "stop all task");
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int preloadTaskId = entry.getValue();
            taskHandler.stopTask(preloadTaskId);
            iterator.remove();
        }
    }
}
