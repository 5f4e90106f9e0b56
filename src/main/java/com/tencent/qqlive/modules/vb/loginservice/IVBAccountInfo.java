/*
 * Read-only view of an account: video session fields, the third-party app identity and tokens,
 * profile data and login state. Extending Parcelable lets it travel inside Bundles and across
 * Binder.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcelable;

public interface IVBAccountInfo extends Parcelable {
    long getVideoUserId();
    String getVideoSessionKey();
    long getVideoExpireTime();
    long getVideoCreateTime();

    int getLoginType();

    String getAppId();
    String getOpenId();

    String getAccessToken();
    long getAccessTokenExpireTime();

    String getRefreshToken();

    String getNickName();
    String getHeadImageUrl();

    boolean isLogin();
    boolean isOverdue();

}
