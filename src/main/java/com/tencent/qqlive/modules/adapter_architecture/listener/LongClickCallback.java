package com.tencent.qqlive.modules.adapter_architecture.listener;

/**
 * ItemEventListener passes the long-pressed view's id as viewType.
 */
public interface LongClickCallback {
    void onItemLongClick(int position, int viewType);
}
