/*
 * Provides timing logic over a map that each subclass supplies. beginTime stores a start timestamp
 * under each tag, and endTime overwrites that same entry with the elapsed milliseconds, so an
 * entry holds a start time until it is ended and a duration afterwards.
 */
package com.tencent.submarine.rmonitor.launch.recorder;

import androidx.annotation.NonNull;

import java.util.Map;

/***
 * 时间记录
 */
abstract class TimeRecorder {
    /**
     * 启动任务耗时统计
     *
     * @param tags 标签
     */
    public void beginTime(@NonNull final String... tags) {
        long time = System.currentTimeMillis();

        for (String tag : tags) {
            getCollection().put(tag, time);
        }
    }

    public void clear() {
        final Map collection = getCollection();
        collection.clear();
    }

    public void endTime(@NonNull final String... tags) {
        final long endTime = System.currentTimeMillis();

        for (String tag : tags) {
            long beginTime = getDuration(tag);
            // A missing start makes getDuration return 0; using endTime as the start then stores 0
            // instead of the whole epoch time. Example: begin at 1000 and end at 1250 stores 250.
            if (beginTime == 0) {
                beginTime = endTime;
            }
            getCollection().put(tag, endTime - beginTime);
        }
    }

    /**
     * 耗时计算
     *
     * @param tag 标签
     * @return long
     */
    public long getDuration(final String tag) {
        long duration = 0;
        try {
            // For the ConcurrentHashMap collections shown, a null tag makes get throw, and the
            // catch turns that into 0.
            if (getCollection().get(tag) != null) {
                duration = getCollection().get(tag);
            }
        } catch (Exception e) {
            // ignored
        }
        return duration;
    }

    public Map<String, Long> getRecorder() {
        return getCollection();
    }

    @NonNull
    public abstract Map<String, Long> getCollection();

    public void remove(@NonNull final String tag) {
        final Map collection = getCollection();
        collection.remove(tag);
    }
}
