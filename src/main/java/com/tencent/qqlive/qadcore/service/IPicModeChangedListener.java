/*
 * Declares a single callback that receives the new picture-mode state as a boolean.
 */
package com.tencent.qqlive.qadcore.service;

/**
 * 图片模式（省流量模式）切换监听。
 */
public interface IPicModeChangedListener {
    void onPicModeChangedModeChanged(boolean isPicMode);
}
