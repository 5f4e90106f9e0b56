package com.tencent.qqlive.qaduikit.common.condition;

import android.widget.TextView;

/**
 * Receives the text a TextCondition computed, and the buffer type to set it with.
 */
public interface TextConditionResultListener {
    void onResult(String text, TextView.BufferType type);
}
