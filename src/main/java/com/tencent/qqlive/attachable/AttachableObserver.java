/*
 * Observer for items shown or hidden and for refresh signals.
 */
package com.tencent.qqlive.attachable;

import java.util.List;

public interface AttachableObserver {
    void onItemsShown(List<Object> items);
    void onItemsHidden(List<Object> items);
    void onRefresh();
}
