package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcelable;

/**
 * 账号登录的基本数据结构
 *
 */
public interface IVBLoginBaseAccountInfo extends Parcelable {
    /**
     * 获取视频后台登录态的创建时间
     */
    long getVideoCreateTime();

    /**
     * 获取视频后台登录态的过期时间
     */
    long getVideoExpireTime();

    /**
     * 获取视频后台登录态的 Id
     */
    long getVideoUserId();

    /**
     * 获取视频后台登录态的 SessionKey
     */
    String getVideoSessionKey();

    /**
     * 获取 IM Token
     */
    String getImToken();

    /**
     * 获取基于角色的 AccessToken
     */
    String getAccessToken();

    /**
     * 获取基于角色的 AccessToken 过期时间
     */
    long getAccessTokenExpireTime();

    /**
     * 获取基于角色的刷新 Token
     */
    String getRefreshToken();

    /**
     * 获取用户在该应用下唯一标识
     */
    String getOpenId();

    /**
     * 获取从第三方平台获取到的 appId
     */
    String getAppId();

    /**
     * 获取从第三方平台获取到的半匿名用户唯一标识
     */
    long getVUServerUserId();

    /**
     * 获取从第三方平台获取到的半匿名用户后台登录态
     */
    String getVUServerToken();

    /**
     * 获取用户昵称
     */
    String getNickName();

    /**
     * 获取用户头像 URL
     */
    String getHeadImageUrl();

    /**
     * 获取登录方式
     */
    @IVBLoginConstants.VBLoginType
    int getLoginType();

    /**
     * 账号是否登录
     *
     * @return 账号是否登录。true 登录，false 未登录
     */
    boolean isLogin();

    /**
     * 账号是否过期
     *
     * @return 账号是否过期。true 过期，false 未过期
     */
    boolean isOverdue();

    /**
     * 账号第三方是否过期
     *
     * @return 账号第三方是否过期。true 过期，false 未过期
     */
    boolean isPlatformOverdue();

    /**
     * 账户是否过期
     */
    boolean isExpired();
}
