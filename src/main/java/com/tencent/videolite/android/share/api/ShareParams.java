/*
 * Carries one share request: the target channel, a typed payload, the host activity, a result
 * listener, a share type and string extras. Every setter returns this for chaining, and show hands
 * the whole object to ShareServer's service; because that service is declared raw, the payload
 * type is not checked at that call.
 */
package com.tencent.videolite.android.share.api;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.tencent.videolite.android.share.callback.ShareResultListener;

import java.util.Map;

public class ShareParams<T> {
  private ShareChannel channel;
  private T data;
  private Activity activity;
  private ShareResultListener resultListener;
  private int shareType;
  /**
   * Each request has its own map; a repeated key overwrites the earlier value, and getExtra
   * returns null for a key never put.
   */
  private Map<String, String> extras = new ArrayMap<>();

  public ShareChannel getChannel() {
    return channel;
  }

  public ShareParams<T> setChannel(ShareChannel channel) {
    this.channel = channel;
    return this;
  }

  public Activity getActivity() {
    return activity;
  }

  public ShareParams<T> setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  public T getData() {
    return data;
  }

  public ShareParams<T> setData(T data) {
    this.data = data;
    return this;
  }

  public ShareResultListener getResultListener() {
    return resultListener;
  }

  public ShareParams<T> setResultListener(ShareResultListener resultListener) {
    this.resultListener = resultListener;
    return this;
  }

  public int getShareType() {
    return shareType;
  }

  public ShareParams<T> setShareType(int shareType) {
    this.shareType = shareType;
    return this;
  }

  public ShareParams<T> putExtra(String key, String value) {
    this.extras.put(key, value);
    return this;
  }

  public String getExtra(String key) {
    return extras.get(key);
  }

  public void show() {
    ShareServer.getService().show(this);
  }
}
