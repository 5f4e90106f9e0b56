/*
 * Plain mutable holder pairing an optional vibrate point info with a long start time in
 * milliseconds (default 0) and a finished flag (default false).
 */
package com.tencent.qqlive.mediaad.controller.highprecisioncountdown;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdVibratePointInfo;

public class QAdVibratePointWrapper {
    public long mStartTimeMs = 0L;
    public boolean mIsFinished = false;
    @Nullable
    public AdVibratePointInfo mVibrateInfo;
}
