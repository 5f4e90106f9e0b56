/*
 * Static getters and setters for page-tracking state held in the app's store through StoreAccess,
 * keyed by the prefixed StatsKeys constants. Without a store handler every write is dropped, and
 * reads fall back to null, 0 or an empty string.
 */
package com.tencent.videolite.android.component.stats;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.collection.BoundedQueue;

import java.util.LinkedList;
import java.util.Queue;

public class PageStats {

    public static void removeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StoreAccess.removeValue(key);
    }

    public static String getStoreValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return (String) StoreAccess.getValue(key);
    }

    public static void setRefPageId(String pageId) {
        StoreAccess.putValue(StatsKeys.REF_PAGE_ID, pageId);
    }

    public static String getRefPageId() {
        String refId = (String) StoreAccess.getValue(StatsKeys.REF_PAGE_ID);
        return TextUtils.isEmpty(refId) ? "" : refId;
    }

    /**
     * Appends to the stored queue and writes it back; the queue is built with a bound of 20 when
     * it is absent or not a Queue. It also makes pageId the current page id.
     */
    public static void pushPageId(String pageId) {
        Object object = StoreAccess.getValue(StatsKeys.PAGE_ID_LIST);
        Queue<String> queue;
        if (object == null || !(object instanceof Queue)) {
            queue = new BoundedQueue<>(20); // 最大存20个
            queue.offer(pageId);
        } else {
            queue = (Queue<String>) object;
            queue.offer(pageId);
        }
        StoreAccess.putValue(StatsKeys.PAGE_ID_LIST, queue);
        StoreAccess.putValue(StatsKeys.PAGE_ID, pageId);
    }

    public static void setStepCount(int count) {
        StoreAccess.putValue(StatsKeys.PAGE_STEP, count);
    }

    /**
     * A missing value reads as 0, the same as the reset done at session start.
     */
    public static int getStepCount() {
        Object value = StoreAccess.getValue(StatsKeys.PAGE_STEP);
        return value == null ? 0 : (int) value;
    }

    public static void setCallType(String type) {
        StoreAccess.putValue(StatsKeys.CALL_TYPE, type);
    }

    /**
     * Returns a copy, so callers can change the list without touching the stored queue.
     */
    public static LinkedList<String> getPageQueue() {
        Object object = StoreAccess.getValue(StatsKeys.PAGE_ID_LIST);
        if (object != null && object instanceof Queue) {
            return new LinkedList<String>((Queue) object);
        } else {
            return new LinkedList<String>();
        }
    }

    /**
     * An empty value falls back to SELF; the result is stripped, so field_push gives push and
     * field_self gives self.
     */
    public static String getCallType() {
        String value = (String) StoreAccess.getValue(StatsKeys.CALL_TYPE);
        value = TextUtils.isEmpty(value) ? StatsKeys.SELF : value;
        return StatsKeys.stripFieldPrefix(value);
    }

    public static void setFromPage(String fromPageId) {
        StoreAccess.putValue(StatsKeys.FROM, fromPageId);
    }

    /**
     * Can return null, unlike the page id getters, which map an empty value to an empty string.
     */
    public static String getFromPage() {
        return (String) StoreAccess.getValue(StatsKeys.FROM);
    }

    public static String getCurrentPageId() {
        String pageId = (String) StoreAccess.getValue(StatsKeys.PAGE_ID);
        return TextUtils.isEmpty(pageId) ? "" : pageId;
    }

}
