/*
 * Callback that BasicApplication gives BasicConfig, forwarding each URL to its own handleUrl.
 */
package com.tencent.videolite.android.basicapi;

import android.content.Context;

/**
 * @brief 外部URl跳转接口
 */
public interface UrlHandler {

    boolean handleUrl(Context context, String url);
}
