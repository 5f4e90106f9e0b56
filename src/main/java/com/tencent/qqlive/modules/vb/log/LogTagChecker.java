/*
 * Reports a tag-format error the first time each joined tag string is seen, if fewer than two
 * non-empty tags were given. Seen strings live in a 100-entry LRU cache, so a tag string is
 * checked again only after it is evicted. Reports run on the IO executor.
 */
package com.tencent.qqlive.modules.vb.log;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class LogTagChecker implements ILogChecker {

    private static final int MIN_TAG_COUNT = 2;
    private static final LruCache<String, String> sCheckedTagMap = new LruCache<String, String>(100);

    private boolean needCheck(@NonNull String tag, @Nullable String content) {
        if (sCheckedTagMap.get(tag) == null) {
            // The content is stored only so that the entry exists; null content becomes an empty
            // string because LruCache rejects null values.
            sCheckedTagMap.put(tag, content == null ? "" : content);
            return true;
        }
        return false;
    }

    /**
     * Example: {"a", "", null} has one non-empty tag and is invalid, while {"a", "b"} returns
     * false as soon as the second tag is counted.
     */
    private boolean isInvalidTags(@Nullable String[] tags) {
        if (tags == null || tags.length < MIN_TAG_COUNT) {
            return true;
        }
        int count = 0;
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                count++;
            }
            if (count >= MIN_TAG_COUNT) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void check(@NonNull String[] tags, @Nullable final String content) {
        final String tagStr = LogTagHelper.getTagString(tags);
        if (!needCheck(tagStr, content)) {
            return;
        }
        if (!isInvalidTags(tags)) {
            return;
        }
        LogThreadExecutor.execIOTask(new Runnable() {
            @Override
            public void run() {
                Report.reportCheckTagsError(tagStr, content);
            }
        });
    }
}
