/*
 * Item factory for a channel; all three methods return null unless a subclass overrides them.
 */
package com.tencent.videolite.android.share.callback;

import com.tencent.videolite.android.share.api.ShareChannel;

public abstract class ShareItemAdapter<T> {
  public T createItem(ShareChannel channel) {
    return null;
  }

  public T createItemForState(ShareChannel channel, boolean isShowActive) {
    return null;
  }

  public T createItemAlt(ShareChannel channel) {
    return null;
  }
}
