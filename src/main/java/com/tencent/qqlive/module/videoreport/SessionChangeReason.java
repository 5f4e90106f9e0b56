/*
 * Carries the integer code for why a session changed, fixed at construction.
 */
package com.tencent.qqlive.module.videoreport;

/**
 * Session 变更的原因码.
 */
public class SessionChangeReason {
    public final int reason;

    public SessionChangeReason(int reason) {
        this.reason = reason;
    }
}
