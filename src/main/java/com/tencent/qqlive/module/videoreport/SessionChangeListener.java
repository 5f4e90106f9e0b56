/*
 * Single-method listener interface whose callback receives a SessionChangeReason value.
 */
package com.tencent.qqlive.module.videoreport;

/**
 * Session变更监听器.
 */

public interface SessionChangeListener {
    void onSessionChanged(SessionChangeReason reason);
}
