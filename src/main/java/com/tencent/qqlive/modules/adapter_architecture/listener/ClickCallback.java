/*
 * Callback for an item click, taking its position and an int code.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

public interface ClickCallback {
    void onItemClick(int position, int viewType);
}
