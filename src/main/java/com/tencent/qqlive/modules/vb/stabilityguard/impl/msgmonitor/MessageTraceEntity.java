/*
 * Holds one main-thread message's timing and the stack samples taken while it ran, and renders
 * them as text for ANR reports. A sample identical to the one before is stored as a stub marker.
 * dump can then fold a run into one stack with a count, and hasLongDurationStack can spot repeated
 * samples. The recorder reuses one instance as a working record, calls reset between messages and
 * stores copies made by the copy constructor.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每条Message的执行轨迹记录
 */
class MessageTraceEntity implements IMessageEntity {
    private static final String DUP_STACK_STUB = "dup_stack_stub";
    // 入参固定
    public long entityId;
    public String entityDesc;
    public long startTimeInMillis;
    public long endTimeInMillis = -1;

    // 状态变量
    public boolean isFinished;
    /**
     * -1 marks a message not yet ended; dump then measures total duration against the current
     * clock.
     */
    public long durationInMillis = -1;
    // 记录多次采样的堆栈，并标注时间点
    public List<StackItem> stackTraces;
    /**
     * Last real stack added, compared with the next sample; the copy constructor does not copy it.
     */
    public String lastStack = null;
    public static class StackItem {
        public String stack;
        public long time;
        public StackItem(String stack, long time) {
            this.stack = stack;
            this.time = time;
        }
    }

    public MessageTraceEntity() {

    }

    public MessageTraceEntity(MessageTraceEntity m) {
        this.entityId = m.entityId;
        this.entityDesc = m.entityDesc;
        this.startTimeInMillis = m.startTimeInMillis;
        this.endTimeInMillis = m.endTimeInMillis;
        this.isFinished = m.isFinished;
        this.durationInMillis = m.durationInMillis;
        if (m.stackTraces != null) {
            this.stackTraces = new ArrayList<>(m.stackTraces);
        }
    }

    /**
     * Empty or null stacks are dropped. Sample times are System.nanoTime converted to
     * milliseconds, and dump compares them with anrTime.
     */
    public synchronized void addStackTrace(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return;
        }
        if (stackTraces == null) {
            stackTraces = new ArrayList<>();
        }
        long time = System.nanoTime() / 1000000;
        if (lastStack == null) {
            stackTraces.add(new StackItem(stackTrace, time));
        //如果堆栈相同，记录一个标记
        } else if (lastStack.length() == stackTrace.length() &&
                TextUtils.equals(lastStack, stackTrace)) {
            stackTraces.add(new StackItem(DUP_STACK_STUB, time));
        } else {
            stackTraces.add(new StackItem(stackTrace, time));
        }
        // lastStack always keeps the real text, so samples A, A, A are stored as A, stub, stub.
        lastStack = stackTrace;
    }

    public long getEntityId() {
        return entityId;
    }

    @Override
    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public String getDesc() {
        return entityDesc;
    }

    @Override
    public String dump(boolean hasVmtrace, long anrTime) {
        StringBuilder builder = new StringBuilder();
        long durationInAnr;
        // Duration up to the ANR: start 1000, end 1500 and anrTime 3000 give 500; an unfinished
        // message gives 2000.
        if (endTimeInMillis != -1 && endTimeInMillis < anrTime) {
            durationInAnr = endTimeInMillis - startTimeInMillis;
        } else {
            durationInAnr = anrTime - startTimeInMillis;
        }
        builder.append("\nMSG: ").append("Total duration=")
                .append(durationInMillis == -1 ? ((System.nanoTime() / 1000000) - startTimeInMillis) : durationInMillis).append("ms")
                .append(", duration in anr=").append(durationInAnr).append("ms")
                .append(", elapsedTime=" + (anrTime - startTimeInMillis)).append("ms")
                .append(", isFinished=" + isFinished)
                .append(", description=").append(StackTraceUtils.parseLooperMsgDesc(entityDesc))
                .append("\n");

        if (stackTraces == null || stackTraces.isEmpty()) {
            return builder.toString();
        }

        appendStackTrace(hasVmtrace, anrTime, builder, 0);

        return builder.toString();
    }

    /**
     * Groups each sample taken before anrTime with the stub entries right after it into one block
     * with a count, numbering blocks from startIndex plus 1. Example: A, stub, stub, B gives A
     * with count 3 and B with count 1. When hasVmtrace is true, single-count blocks such as B are
     * left out.
     */
    private void appendStackTrace(boolean hasVmtrace, long anrTime, StringBuilder builder, int startIndex) {
        int i = 0;
        while (i < stackTraces.size()) {
            StackItem element = stackTraces.get(i);
            if (element.time >= anrTime) {
                i++;
                continue;
            }
            String stackTrace = element.stack;
            int currentEndIndex = 1;  // 记录stack出现的次数，从1开始计数
            int temp = i + 1;
            while (temp < stackTraces.size() && stackTraces.get(temp).time < anrTime &&
                    TextUtils.equals(DUP_STACK_STUB, stackTraces.get(temp).stack)) {
                currentEndIndex += 1;
                temp  += 1;
                i += 1;
            }
            i++;
            if (currentEndIndex == 1 && hasVmtrace) { // 没有重复的，过滤掉
                continue;
            }
            startIndex++;
            builder.append("StackTrace_").append(startIndex).append(", ").append("count=").append(currentEndIndex).append("\n");
            builder.append(stackTrace);
        }
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void endEntity(long endTimeInMillis) {
        this.endTimeInMillis = endTimeInMillis;
        this.durationInMillis = endTimeInMillis - startTimeInMillis;
        isFinished = true;

    }

    /**
     * Clears everything including the stack list, so each message starts with no samples; entityId
     * 0 marks no message in progress.
     */
    public void reset() {
        entityId = 0;
        entityDesc = null;
        startTimeInMillis = -1;
        endTimeInMillis = -1;
        isFinished = false;
        stackTraces = null;
        durationInMillis = -1;
        lastStack = null;
    }

    // 连续多条的堆栈都一致，则认为有可能发生了耗时长堆栈
    public boolean hasLongDurationStack() {
        // Repeats are stored as stubs, so two equal neighbours mean two stubs in a row. Samples A,
        // A, A give true, while A, A is stored as A, stub and returns false.
        if (stackTraces == null || stackTraces.size() <= 1) {
            return false;
        }
        StackItem pre = stackTraces.get(0);
        for (int i = 1; i < stackTraces.size(); i++) {
            if (TextUtils.equals(pre.stack, stackTraces.get(i).stack)) {
                return true;
            }
            pre = stackTraces.get(i);
        }
        return false;
    }
}
