/*
 * Keeps a rolling history of main-thread message executions for ANR reports. A caller opens each
 * message with onNewEntity, attaches sampled stacks through recordStack with the returned id, and
 * closes it with onEntityFinish. All three write the one reusable tmpTraceEntity, so the calls for
 * one message must come in that order. Finished messages are stored as snapshots and pruned to
 * msgKeepTime. dumpAnrMessageInfo turns them, plus any in-flight message, into text and reports
 * the longest duration.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import java.util.Iterator;
import java.util.LinkedList;

class MessageRecorder {
    private static final String TAG = "MessageRecorder";

    private static final long COMPRESS_MSG_EXE_TIME = 100;// 100ms
    private final LinkedList<IMessageEntity> entities;
    private final IDGenerator idGenerator;
    /**
     * Collects consecutive short messages. It enters entities only when a long message finishes,
     * so a pending one is not part of a dump.
     */
    private CompressedEntity currentCompressedEntity;
    private long currentStartTimeInUs;
    /* entity的维护上限时长，默认30s */
    private long msgKeepTime = 30 * 1000L;

    /**
     * Working record of the running message. Its entityId is 0 between messages because reset
     * clears it, and dumpAnrMessageInfo uses that to decide whether to print it.
     */
    private final MessageTraceEntity tmpTraceEntity;

    public MessageRecorder() {
        idGenerator = new IDGenerator();
        entities = new LinkedList<>();
        tmpTraceEntity = new MessageTraceEntity();
    }

    public synchronized AnrMessageInfo dumpAnrMessageInfo(long elapsedTime, boolean dupStackStub) {
        removeOldEntities(elapsedTime);
        long max = 0;
        String maxDesc = null;
        StringBuilder builder = new StringBuilder();
        builder.append("Main Thread Message Samples:");
        if (tmpTraceEntity.entityId != 0) {
            builder.append("\n");
            builder.append(tmpTraceEntity.dump(dupStackStub, elapsedTime));
        }

        boolean hasLongDurationStack = false;

        // Walks from newest to oldest and skips entities that began at or after the ANR time. max
        // and maxDesc track the longest duration among the printed ones.
        for (int i = entities.size() - 1; i >= 0; i -= 1) {
            IMessageEntity entity = entities.get(i);
            if (entity.getStartTimeInMillis() >= elapsedTime) {
                continue;
            }
            builder.append("\n");
            builder.append(entity.dump(dupStackStub, elapsedTime));
            if (entity.getDurationInMillis() > max) {
                max = entity.getDurationInMillis();
                maxDesc = entity.getDesc();
            }
            if (entity instanceof MessageTraceEntity) {
                MessageTraceEntity entity1 = (MessageTraceEntity) entity;
                hasLongDurationStack |= entity1.hasLongDurationStack();
            }
        }
        builder.append("\nMain Thread Message Samples End");
        AnrMessageInfo info = new AnrMessageInfo();
        // Building one large string can exhaust memory, so a fixed message replaces it rather than
        // failing the whole dump.
        try {
            info.anrMessages = builder.toString();
        } catch (OutOfMemoryError e) {
            info.anrMessages = "OutOfMemoryError when generate anr message";
        }
        info.descOfMaxDurationMessage = StackTraceUtils.parseLooperMsgDesc(maxDesc);
        info.maxDuration = max;
        info.hasLongDurationStack = hasLongDurationStack;
        return info;
    }

    public synchronized long getCurrentEntityId() {
        return tmpTraceEntity.getEntityId();
    }

    public synchronized void onEntityFinish(long jankEndTimeInUs) {
        try {
            // Compares the raw microseconds since onNewEntity with 200. Below that the message is
            // dropped, and the finally block still resets the working record.
            if (jankEndTimeInUs - currentStartTimeInUs < 2 * COMPRESS_MSG_EXE_TIME) {
                return;
            }

            long currentStartTimeInMillis = (currentStartTimeInUs / 1000);
            long jankEndTimeInMillis = (jankEndTimeInUs / 1000);
            tmpTraceEntity.endEntity(jankEndTimeInMillis);
            // The copy gets its own stack list, so the reset in finally, which nulls the working
            // record's list, leaves the stored snapshot intact.
            MessageTraceEntity traceEntity = new MessageTraceEntity(tmpTraceEntity);
            // Messages lasting at least 100 ms are kept one by one. Appending keeps the list in
            // start order, which removeOldEntities relies on.
            if (jankEndTimeInMillis - tmpTraceEntity.startTimeInMillis >= COMPRESS_MSG_EXE_TIME) {
                if (currentCompressedEntity != null) {
                    entities.add(currentCompressedEntity);
                    currentCompressedEntity = null;
                }
                entities.add(traceEntity);
                removeOldEntities(jankEndTimeInMillis);
            } else {
                // Shorter messages are folded into one compressed entity until the next long one.
                if (currentCompressedEntity == null) {
                    currentCompressedEntity = new CompressedEntity();
                    currentCompressedEntity.setStartTime(currentStartTimeInMillis);
                }
                currentCompressedEntity.addEntity(traceEntity);
            }
        } finally {
            tmpTraceEntity.reset();
        }
    }

    /**
     * Assumes entities are in start order. It removes from the front only while the start is
     * before elapsedTime minus msgKeepTime, and stops at the first kept one. Example: with keep
     * 30000, elapsedTime 50000 and starts 15000, 18000, 21000, the first two are dropped.
     */
    private synchronized void removeOldEntities(long elapsedTime) {
        if (entities.isEmpty()) {
            return;
        }
        long current = elapsedTime;
        long total = current - entities.getFirst().getStartTimeInMillis();
        if (total <= msgKeepTime) { // 小于时间窗口，不需要清楚
            return;
        }

        long firstNeedKeepStartTime = current - msgKeepTime; // 需要保留的第一个元素的起始时间
        for (Iterator<IMessageEntity> iterator = entities.iterator(); iterator.hasNext(); ) {
            IMessageEntity e = iterator.next();
            if (e.getStartTimeInMillis() < firstNeedKeepStartTime) {
                iterator.remove();
            } else {
                break;
            }
        }
    }

    /**
     * Overwrites id, description and start without clearing stacks, relying on the reset from the
     * previous onEntityFinish.
     */
    public synchronized long onNewEntity(String desc, long jankStartTimeInUs) {
        long currentEntityId = idGenerator.nextId();
        tmpTraceEntity.entityId = currentEntityId;
        tmpTraceEntity.entityDesc = desc;
        tmpTraceEntity.startTimeInMillis = jankStartTimeInUs / 1000;
        currentStartTimeInUs = jankStartTimeInUs;
        return currentEntityId;
    }

    public synchronized void recordStack(String stackTrace, long jankEntityId) {
        // Stacks tagged with another id are ignored, such as a sample arriving after its message
        // finished and the id was reset to 0.
        if (jankEntityId != tmpTraceEntity.entityId) {
            return;
        }
        tmpTraceEntity.addStackTrace(stackTrace);
    }

    public void setMsgKeepTime(long keepTimeInMs) {
        msgKeepTime = keepTimeInMs;
    }

    public static class IDGenerator {
        public long seq = 0L;

        private IDGenerator() {
        }

        public long nextId() {
            // Wraps to 0 before overflow so ++seq yields 1. Ids are never 0, which stays meaning
            // no message in progress.
            if (seq >= Long.MAX_VALUE) {
                seq = 0L;
            }
            return ++seq;
        }
    }
}
