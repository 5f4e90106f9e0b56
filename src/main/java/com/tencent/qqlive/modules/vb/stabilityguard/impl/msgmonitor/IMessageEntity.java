package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

/**
 * One entry of the recorded main-thread messages: a single message or a group of short ones.
 */
interface IMessageEntity {
    String dump(boolean onlyContinuesStack, long anrTimeInMillis);

    long getDurationInMillis();

    long getStartTimeInMillis();

    String getDesc();
}
