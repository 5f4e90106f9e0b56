/*
 * Abstract share backend reached through ShareServer: requests are shown, dialogs created, images
 * preloaded and channel availability checked through it.
 */
package com.tencent.videolite.android.share.api;

import com.tencent.videolite.android.share.callback.ShareItemAdapter;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.share.dialog.ShareDialogView;

public abstract class ShareService<T> {
  public abstract void show(ShareParams<T> params);

  public abstract void preloadImage(String url);

  public abstract ShareItemAdapter getListenerAdapter();

  public abstract boolean isAvailable(ShareChannel channel);

  public abstract ShareDialogView createDialog(ShareDialogBuilder builder);
}
