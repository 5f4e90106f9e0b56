/*
 * Generic jump-click callback whose argument of type T may be null.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import androidx.annotation.Nullable;

public interface OnJumpClickListener<T> {
    /**
     * 跳转点击回调
     */
    void onJumpClick(@Nullable T jumpArg);
}
