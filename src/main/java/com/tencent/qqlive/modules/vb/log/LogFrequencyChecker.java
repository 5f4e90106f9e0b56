/*
 * Counts logs per joined tag string in an LRU cache. When a tag reaches the per-second limit
 * within its window, it queues a frequency report on the IO executor and resets that tag's count.
 * White-listed tags are skipped entirely. The limit, the cache and the white list are static, so
 * every instance shares them.
 */
package com.tencent.qqlive.modules.vb.log;

import android.os.Build;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class LogFrequencyChecker implements ILogChecker {

    private static final int SECOND = 1000;
    private static final int DEFAULT_MAX_LOG_COUNT_IN_ONE_SECOND = 100;
    private static int sMaxLogCountInOneSecond = DEFAULT_MAX_LOG_COUNT_IN_ONE_SECOND;

    private static final int DEFAULT_TAG_MAP_MAX_SIZE = 100;
    private static final LruCache<String, TagInfo> sTagMap = new LruCache<String, TagInfo>(
        DEFAULT_TAG_MAP_MAX_SIZE);

    private static final CopyOnWriteArrayList<String> sTagWhiteList = new CopyOnWriteArrayList<>();

    public static void setMaxLogCountInOneSecond(int maxLogCount) {
        if (maxLogCount <= 0) {
            return;
        }
        LogFrequencyChecker.sMaxLogCountInOneSecond = maxLogCount;
    }

    /**
     * Resizing needs LruCache.resize, which exists only from API 21, so on older devices the cache
     * stays at 100 entries.
     */
    public static void setTagCacheMaxSize(int maxSize) {
        if (maxSize <= 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sTagMap.resize(maxSize);
        }
    }

    public static void setTagWhiteList(List<String> tagWhiteList) {
        if (tagWhiteList == null) {
            return;
        }
        // Adds to the list rather than replacing it, so repeated init calls accumulate tags.
        sTagWhiteList.addAll(tagWhiteList);
    }


    private boolean isOutOfFrequency(@NonNull TagInfo tagInfo) {
        long currentTime = System.currentTimeMillis();
        // Example with the default limit of 100: a tag whose window began 800 ms ago and whose
        // count has reached 100 is reported. Once more than 1000 ms have passed, reset is called
        // and nothing is reported.
        if (currentTime - tagInfo.getFirstLogTime() > SECOND) {
            // 超过1s整，重置频次信息
            tagInfo.reset();
            return false;
        } else {
            // 不到1s
            return tagInfo.getCount() >= sMaxLogCountInOneSecond;
        }
    }

    @Override
    public void check(@NonNull String[] tagArray, @Nullable final String content) {
        final String tagString = LogTagHelper.getTagString(tagArray);
        if (sTagWhiteList.contains(tagString)) {
            return;
        }
        TagInfo tagInfo = sTagMap.get(tagString);
        // The first log for a tag only creates its entry and is not counted. A tag evicted from
        // the cache starts over the same way.
        if (tagInfo == null) {
            //not exist tag info, create a new one
            sTagMap.put(tagString, new TagInfo());
            return;
        }
        tagInfo.updateCount();
        if (isOutOfFrequency(tagInfo)) {
            LogThreadExecutor.execIOTask(new Runnable() {
                @Override
                public void run() {
                    Report.reportCheckFrequencyError(tagString);
                }
            });
            tagInfo.reset();
        }
    }
}
