/*
 * Outcome callbacks for a share, each naming the channel; the failure case also carries an error
 * code and message.
 */
package com.tencent.videolite.android.share.callback;

import com.tencent.videolite.android.share.api.ShareChannel;

public abstract class ShareResultListener {
  public abstract void onShareSucceed(ShareChannel channel);

  public abstract void onShareFailed(ShareChannel channel, int errorCode, String errorMsg);

  public abstract void onShareCanceled(ShareChannel channel);
}
