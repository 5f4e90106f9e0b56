package com.tencent.qqlive.qadcommon.view.skip;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds the "skip" button of one style.
 */
public interface SkipViewGenerator {
    TextView newSkipView(@NonNull Context context, String skipText);
}
