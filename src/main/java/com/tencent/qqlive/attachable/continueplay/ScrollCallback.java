/*
 * Receives the manager, adapter and adapter position to scroll to; RecyclerScroller supplies the
 * default handling.
 */
package com.tencent.qqlive.attachable.continueplay;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;

/**
 *
 * 详述: 滚动的回调
 *
 */
public interface ScrollCallback {
    void scrollToItem(AttachPlayManager controller, AttachableAdapter itemList, int position);
}
