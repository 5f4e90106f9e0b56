package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

/**
 * What the message monitor dumps for an ANR: the recorded messages as text, and the longest one.
 */
public class AnrMessageInfo {
    public String anrMessages;
    public String descOfMaxDurationMessage;
    public long maxDuration;
    public boolean hasLongDurationStack;
}
