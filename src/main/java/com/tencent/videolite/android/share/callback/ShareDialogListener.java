/*
 * Base dialog callback with no-op methods, so subclasses override only what they need. ShareDialog
 * passes one of the four CLICK_ constants as onClose's source.
 */
package com.tencent.videolite.android.share.callback;

import com.tencent.videolite.android.share.api.ShareChannel;

public class ShareDialogListener {
  public static final int CLICK_CLOSE_BTN = 0;
  public static final int CLICK_CANCEL_BTN = 1;
  public static final int CLICK_ITEM = 2;
  public static final int CLICK_OUTSIDE = 3;

  public void onClose(int source) {}

  public void onItemClick(ShareChannel channel, int position, int totalSize, Object data) {}

  public void onItemExposure(
      ShareChannel channel, int position, int totalSize, Object data) {}
}
