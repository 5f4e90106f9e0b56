/*
 * Fetches the item adapter from the current share service on each call, with no caching.
 */
package com.tencent.videolite.android.share.callback;

import com.tencent.videolite.android.share.api.ShareServer;

public class ShareCallbackProvider<T> {
  public ShareItemAdapter<T> getCallback() {
    return ShareServer.getService().getListenerAdapter();
  }
}
