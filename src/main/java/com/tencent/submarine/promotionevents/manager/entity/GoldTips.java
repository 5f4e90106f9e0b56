/*
 * Describes one gold tip whose fields live in the Builder it was built from, plus a sequence
 * number stamped on each enqueue. compareTo ranks tips for a priority queue by priority value,
 * then IMMEDIATELY before DELAY, then larger amount, then smaller sequence number, returning -1
 * for the tip that should come out first. Equality uses only id and amount, so it is looser than
 * the ordering, and the manager's removal relies on it.
 */
package com.tencent.submarine.promotionevents.manager.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncouragePriorityType;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;

import java.util.concurrent.atomic.AtomicLong;

public class GoldTips implements Comparable<GoldTips> {
    /**
     * Kept by reference, not copied: changing the builder after build, or calling setExecuteType,
     * alters this tip, and a queued tip changed this way is not reordered until it is re-inserted.
     */
    private Builder params;
    // 序列号
    private long seqNum;
    /**
     * Static counter shared by every GoldTips, so sequence numbers increase across all tips; a tip
     * that was never enqueued keeps seqNum 0.
     */
    private static AtomicLong atomicLong = new AtomicLong(0);

    @Override
    public String toString() {
        return "GoldTips{" +
                "seqNum=" + seqNum +
                ", params=" + params +
                '}';
    }

    private GoldTips(@NonNull Builder builder) {
        this.params = builder;
    }

    /**
     * 保证入队列的任务都有唯一而顺序的"编号"，防止队列在优先级和执行类型相同时混乱
     */
    public void incrementSeqNum() {
        this.seqNum = atomicLong.getAndIncrement();
    }

    public long getSeqNum() {
        return seqNum;
    }

    @Override
    public int compareTo(@NonNull GoldTips goldTips) {
        // Enum constants are compared by reference; only distinct priorities fall back to
        // getValue, where the larger value returns -1 and so heads the queue. For example, values
        // 3 vs 1 give -1 for the first tip.
        if (this.params.priority != goldTips.getPriorityType()) {
            // params.priority值越大，优先级越大
            return this.params.priority.getValue() <= goldTips.getPriorityType().getValue() ? 1 : -1;
        } else if (this.params.executeType != goldTips.getExecuteType()) {
            // 立即执行的高于延后执行
            return this.params.executeType != ExecuteType.IMMEDIATELY ? 1 : -1;
        } else if (this.params.amount != goldTips.getAmount()) {
            // Larger amount comes first: 100 vs 50 gives -1 for the 100 tip.
            return this.params.amount <= goldTips.getAmount() ? 1 : -1;
        } else {
            // 入队列的序列号越小（即越早入队列），优先级越大
            return seqNum >= goldTips.getSeqNum() ? 1 : -1;
        }
    }

    public static class Builder {
        // 任务标识
        private String id = "";
        // 任务类型
        private EncourageTaskType taskType = EncourageTaskType.ENCOURAGE_TASK_TYPE_UNKNOWN;
        // 任务执行立即还是延后
        private ExecuteType executeType = ExecuteType.IMMEDIATELY;
        // 任务执行优先级
        private EncouragePriorityType priority = EncouragePriorityType.ENCOURAGE_PRIORITY_TYPE_LOW_LEVEL;
        private String content = "";
        private int amount = 0;
        private String scheme = "";
        private Long duration = 5000L;
        // 是否放入循环队列
        private boolean cycleOffer = true;

        /**
         * Each build returns a new GoldTips that shares this same builder, so tips built from one
         * builder share all their fields.
         */
        public GoldTips build() {
            return new GoldTips(this);
        }

        public Builder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        public Builder taskType(@NonNull EncourageTaskType taskType) {
            this.taskType = taskType;
            return this;
        }

        public Builder executeType(@NonNull ExecuteType executeType) {
            this.executeType = executeType;
            return this;
        }

        public Builder priority(@NonNull EncouragePriorityType priority) {
            this.priority = priority;
            return this;
        }

        public Builder content(@NonNull String content) {
            this.content = content;
            return this;
        }

        public Builder amount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder scheme(@NonNull String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder cycleOffer(boolean cycleOffer) {
            this.cycleOffer = cycleOffer;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "id='" + id + '\'' +
                    ", taskType=" + taskType +
                    ", executeType=" + executeType +
                    ", priority=" + priority +
                    ", content='" + content + '\'' +
                    ", amount=" + amount +
                    ", scheme='" + scheme + '\'' +
                    ", duration=" + duration +
                    ", cycleOffer=" + cycleOffer +
                    '}';
        }

    }

    public String getContent() {
        return params.content;
    }


    public boolean isCycleOffer() {
        return params.cycleOffer;
    }

    public long getDuration() {
        return params.duration;
    }


    public ExecuteType getExecuteType() {
        return params.executeType;
    }

    /**
     * Writes through to the shared Builder; takeTips uses it to turn IMMEDIATELY into DELAY before
     * re-queuing.
     */
    public void setExecuteType(ExecuteType executeType) {
        params.executeType(executeType);
    }

    public String getId() {
        return params.id;
    }

    public String getScheme() {
        return params.scheme;
    }

    public EncourageTaskType getTaskType() {
        return params.taskType;
    }

    public EncouragePriorityType getPriorityType() {
        return params.priority;
    }

    public int getAmount() {
        return params.amount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GoldTips goldTips = (GoldTips) obj;
        // Two tips are equal when id and amount match, even if priority, execution type or content
        // differ.
        return TextUtils.equals(this.params.id, goldTips.getId()) && this.params.amount == goldTips.getAmount();
    }

}
