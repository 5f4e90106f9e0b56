/*
 * Merges many looper messages into a single entry by grouping them on their description text. Each
 * group keeps a count, a summed duration and the start time of its first message, and the entry
 * also keeps overall totals. addEntity is called once per message. dump prints a header with the
 * totals, then lists the groups by summed duration, largest first. Groups of at least 10 ms get a
 * line each, and the smaller ones are folded into one "other" line. The entry's start time comes
 * only from setStartTime and is 0 until that is called.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompressedEntity implements IMessageEntity {
    private static final String TAG = "CompressedEntity";

    /**
     * Compared in appendMessageList against a group's summed duration, in milliseconds.
     */
    private static final long MIN_DURATION_TO_DUMP = 10L; // 单个消息执行阈值
    // 压缩的总条数
    private long compressEntityCount = 0L;
    // 压缩的总时长
    private long totalDuration;

    // 压缩队列的开始时间
    private long startTime;

    // 压缩的消息集合列表
    private Map<String, CompressedItem> compressedItemMap = new HashMap<>();

    /**
     * Groups whose first message started at or after the dump time are skipped entirely and are
     * not added to the "other" totals. Example: groups of 25 ms/3, 4 ms/2 and 3 ms/1 print one
     * line for the first, then "otherCount=3, otherDuration=7".
     */
    private void appendMessageList(long currentTimeInMillis, StringBuilder localStringBuilder) {
        // 将压缩的消息队列进行消息总耗时从大到小排序
        List<CompressedItem> localList = sortCompressedListItems();
        long otherCount = 0;
        long otherDuration = 0;
        // 遍历压缩的消息列表
        for (int i = 0; i < localList.size(); i++) {
            CompressedItem compressedItem = localList.get(i);
            // 跳过开始时间不早于当前时间的消息
            if (compressedItem.startTime >= currentTimeInMillis) {
                continue;
            }
            // 过滤掉执行时长小于10ms的其他消息
            if (compressedItem.totalDuration >= MIN_DURATION_TO_DUMP) {
                localStringBuilder.append("\n");
                localStringBuilder.append(StackTraceUtils.parseLooperMsgDesc(compressedItem.description));
                localStringBuilder.append(", count=");
                localStringBuilder.append(compressedItem.count);
                localStringBuilder.append(", total_duration=");
                localStringBuilder.append(compressedItem.totalDuration);
            } else {
                // 将其他消息合并在一起
                otherCount += compressedItem.count;
                otherDuration += compressedItem.totalDuration;
            }
        }
        localStringBuilder.append("\n");
        localStringBuilder.append("otherCount=");
        localStringBuilder.append(otherCount);
        localStringBuilder.append(", otherDuration=");
        localStringBuilder.append(otherDuration);
        localStringBuilder.append("\n");
    }

    /**
     * 根据消息总耗时对消息队列cell进行排序
     */
    private List<CompressedItem> sortCompressedListItems() {
        ArrayList<CompressedItem> compressedItemArrayList = new ArrayList<>(compressedItemMap.values());
        // Orders by summed duration, largest first, so the heaviest groups appear at the top of
        // the dump.
        Collections.sort(compressedItemArrayList,
                ((o1, o2) -> (int) (o2.totalDuration - o1.totalDuration)));
        return compressedItemArrayList;
    }

    public void addEntity(MessageTraceEntity paramMessageTraceEntity) {
        // Overall totals grow for every message, whether or not it opens a new group.
        compressEntityCount++;
        totalDuration += paramMessageTraceEntity.getDurationInMillis();

        CompressedItem compressedItem = compressedItemMap.get(paramMessageTraceEntity.getDesc());
        if (compressedItem == null) {
            compressedItem = new CompressedItem();
            compressedItem.description = paramMessageTraceEntity.getDesc();
            // A group's start time is that of its first message; later messages with the same
            // description add only to count and duration.
            compressedItem.startTime = paramMessageTraceEntity.startTimeInMillis;
            // 存储相同的消息类型
            compressedItemMap.put(paramMessageTraceEntity.getDesc(), compressedItem);
        }
        compressedItem.count ++;
        compressedItem.totalDuration += paramMessageTraceEntity.getDurationInMillis();
    }

    @Override
    public String dump(boolean paramBoolean, long paramLong) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("MSG: ");
        localStringBuilder.append("duration=");
        localStringBuilder.append(totalDuration);
        localStringBuilder.append(", size=");
        localStringBuilder.append(compressEntityCount);
        localStringBuilder.append(", elapsedTime=");
        // Elapsed time is the dump time minus the value given to setStartTime.
        localStringBuilder.append(paramLong - startTime);
        localStringBuilder.append("ms");
        localStringBuilder.append(", description=");
        localStringBuilder.append(getDesc());
        appendMessageList(paramLong, localStringBuilder);
        return localStringBuilder.toString();
    }

    @Override
    public long getDurationInMillis() {
        return totalDuration;
    }

    @Override
    public long getStartTimeInMillis() {
        return startTime;
    }

    public void setStartTime(long startTimeInMillis) {
        startTime = startTimeInMillis;
    }

    /**
     * One group of messages that share a description.
     */
    public static class CompressedItem {
        public int count;
        public String description;
        public long startTime;
        public long totalDuration;

        private CompressedItem() {
        }
    }

    @Override
    public String getDesc() {
        // The header's description is therefore always the constant tag text.
        return TAG;
    }
}
