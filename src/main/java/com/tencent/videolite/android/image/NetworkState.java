/*
 * Reports the connection type. OkHttpClientFactory checks isWifi before isMobile.
 */
package com.tencent.videolite.android.image;

public interface NetworkState {
    boolean isWifi();

    boolean isMobile();
}
