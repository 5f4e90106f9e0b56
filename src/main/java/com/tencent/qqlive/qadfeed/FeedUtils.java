/*
 * Shared helpers for the ad feed: a small cache of recently seen ids, extraction of the query part
 * of report URLs, lookups in report maps keyed by event name, conversion of label info into
 * MarkData for the UI, reflective conversion of JCE structs to JSON, and chunked logging of long
 * text. The id cache is the only state. It is a static queue that cacheRecentIds and getRecentIds
 * both lock on.
 */
package com.tencent.qqlive.qadfeed;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdMarkLableInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedUtils {
    private static final String TAG = "qad_feed_" + FeedUtils.class.getSimpleName();
    /**
     * Kept in insertion order with the oldest at the head. cacheRecentIds caps it at six entries,
     * and every access locks on it.
     */
    private static Queue<String> recentIds = new LinkedList<>();

    public static void cacheRecentIds(ArrayList<String> items) {
        if (items == null) {
            return;
        }
        // Ids are added in list order and skipped if already queued, so a repeat keeps its old
        // place instead of moving to the tail. When the queue is full, the oldest is dropped
        // first. Example: with A..F queued, adding [C, G] leaves C in place, evicts A and ends
        // with B..G.
        int queueSize = 6;
        int dataSize = items.size();
        synchronized (recentIds) {
            for (int i = 0; i < dataSize; i++) {
                String id = items.get(i);
                if (!recentIds.contains(id)) {
                    if (recentIds.size() >= queueSize) {
                        recentIds.poll();
                    }
                    recentIds.offer(id);
                }
            }
        }
    }

    public static ArrayList<String> getRecentIds() {
        // Copies under the lock, so callers get a snapshot, oldest first, that later caching
        // cannot change.
        ArrayList<String> ids = new ArrayList<>();
        synchronized (recentIds) {
            for (String id : recentIds) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * 提取上报params里面的问号后面的query部分
     * 不提取问号
     */
    public static String extractQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            int index = url.indexOf("?");
            if (index > 0) {
                return url.substring(index + 1);
            }
        }
        return null;
    }

    public static AdReport getReport(Map<String, AdReport> reportMap, String key) {
        if (reportMap != null) {
            return reportMap.get(key);
        }
        return null;
    }

    public static ArrayList<MarkData> buildMarkLabels(ArrayList<AdMarkLableInfo> markLableInfos) {
        if (markLableInfos == null) {
            return null;
        }
        // A null list gives null, while an empty one gives an empty list. Each getter reads the
        // info field at call time, so later edits to the info are seen. The three text getters
        // always return null.
        ArrayList<MarkData> marks = new ArrayList<>();
        for (final AdMarkLableInfo info : markLableInfos) {
            MarkData mark = new MarkData(new MarkData.MarkDataSource() {
                @Override
                public byte getStyle() {
                    return info.type;
                }

                @Override
                public byte getPosition() {
                    return info.position;
                }

                @androidx.annotation.Nullable
                @Override
                public String getColor() {
                    return info.bgColor;
                }

                @androidx.annotation.Nullable
                @Override
                public String getImageUrl() {
                    return info.imageUrl;
                }

                @androidx.annotation.Nullable
                @Override
                public CharSequence getPrimaryText() {
                    return null;
                }

                @androidx.annotation.Nullable
                @Override
                public CharSequence getSecondaryText() {
                    return null;
                }

                @androidx.annotation.Nullable
                @Override
                public CharSequence getTertiaryText() {
                    return null;
                }
            });
            marks.add(mark);
        }
        return marks;
    }

    public static JSONObject toJson(JceStruct jot) {
        JSONObject json = new JSONObject();
        // getFields returns public fields, inherited ones included. Nested structs are converted
        // recursively, but list items and map values only one level deep. Maps keep only String
        // keys, and any other value is put as is. A null value leaves its key out.
        Field[] fields = jot.getClass().getFields();
        if (fields == null) {
            return json;
        }
        for (Field field : fields) {
            field.setAccessible(true);
            // 忽略所有的static字段
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object val = field.get(jot);
                if (val instanceof JceStruct) {
                    json.put(field.getName(), toJson((JceStruct) val));
                } else if (val instanceof List) {
                    JSONArray jsonArr = new JSONArray();
                    for (Object item : (List) val) {
                        if (item instanceof JceStruct) {
                            jsonArr.put(toJson((JceStruct) item));
                        } else {
                            jsonArr.put(item);
                        }
                    }
                    json.put(field.getName(), jsonArr);
                } else if (val instanceof Map) {
                    JSONObject mapObj = new JSONObject();
                    for (Object key : ((Map) val).keySet()) {
                        if (key instanceof String) {
                            Object mapVal = ((Map) val).get(key);
                            if (mapVal instanceof JceStruct) {
                                mapObj.put((String) key, toJson((JceStruct) mapVal));
                            } else {
                                mapObj.put((String) key, mapVal);
                            }
                        }
                    }
                    json.put(field.getName(), mapObj);
                } else {
                    json.put(field.getName(), val);
                }
            } catch (Throwable tr) {
                QAdLog.w(TAG, "covertJceToJson fail:" + tr.getMessage());
            }
        }
        return json;
    }

    // 超长字符串分段打印
    public static void logChunked(String tag, String content) {
        // Each chunk is 2001 minus the tag length. With a 25-character tag and 4000 characters of
        // content, the log gets 1976, 1976 and then 48 characters.
        int count = 2001 - tag.length();
        while (content.length() > count) {
            QAdLog.i(tag, content.substring(0, count));
            content = content.substring(count);
        }
        QAdLog.i(tag, content);
    }

}
