/*
 * Callbacks for a shake interaction: a click with its info map, and completion with close info and
 * a flag.
 */
package com.tencent.qqlive.qaduikit.focus.interaction;

import android.view.View;

import java.util.Map;

public interface OnFocusShakeListener {
    void onShakeClick(View view, Map<String, Object> clickInfo);

    void onShakeComplete(View view, Map<String, Object> closeInfo, boolean b);
}
