package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;

import com.tencent.raft.raftannotation.RService;

import java.util.List;

/**
 * VB 账号模块对外提供的接口
 *
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBLoginService {

    /**
     * 登录
     *
     * @param loginType          登录方式
     * @param loginMode          登录模式
     * @param forceLogin         设置强制登录
     * @param eventListener      登录事件监听
     * @return 登录请求Id,回调时指定ID
     */
    long login(@IVBLoginConstants.VBLoginType int loginType, @IVBLoginConstants.VBLoginMode int loginMode,
               boolean forceLogin, IVBLoginEventListener eventListener);

    /**
     * 退出登录
     *
     * @param loginType          登录方式
     * @param eventListener      登出事件监听
     * @return 登出请求Id,回调时指定ID
     */
    long logout(@IVBLoginConstants.VBLoginType int loginType, IVBLogoutEventListener eventListener);

    /**
     * 刷新
     *
     * @param loginType          登录方式
     * @param refreshPriority    刷新的优先级
     * @param eventListener      刷新事件监听
     * @return 刷新请求Id,回调时指定ID
     */
    long refresh(@IVBLoginConstants.VBLoginType int loginType,
                        @IVBLoginConstants.VBRefreshPriority int refreshPriority, IVBRefreshEventListener eventListener);

    /**
     * 通过本地帐号信息进行用户登录（用于切换本地已登录账号场景）
     *
     * @param localAccountInfo 本地帐号信息
     * @param eventListener      登录事件监听
     * @return 登录请求Id,回调时指定ID
     */
    long loginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBLoginEventListener eventListener);

    /**
     * 获取指定登录方式账号信息
     *
     * @param type 登录方式
     * @return 账号信息
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo(@IVBLoginConstants.VBLoginType int type);

    /**
     * 判断登录态
     *
     * @param type 登录方式
     * @return 是否登录
     */
    boolean isLogin(@IVBLoginConstants.VBLoginType int type);

    /**
     * 添加监听
     *
     * @param listener 监听器
     */
    void registerListener(IVBLoginAccountListener listener);

    /**
     * 移除监听
     *
     * @param listener 监听器
     */
    void unregisterListener(IVBLoginAccountListener listener);

    /**
     * 微信登录的时候。通过拉起微信。跳转回来的时候，通知该方法
     *
     * @param activity 微信回调的Activity
     * @param intent   微信回调的Intent
     */
    void handleWXIntent(Activity activity, Intent intent);

    /**
     * 刷新所有本地帐号信息
     */
    void refreshAllLocalAccount();

    /**
     * 根据和视频后台交互的 Token 过期时间来清理过期的帐号
     *
     * @param videoServerTokenExpireDay 和视频后台交互的 Token 过期时间（单位：天 ）
     */
    void clearExpiredLocalAccounts(int videoServerTokenExpireDay);

    /**
     * 获取所有本地登录帐号信息
     *
     * @return VBLocalAccountInfo 列表
     */
    List<VBLocalAccountInfo> getAllLocalAccounts();

    /**
     * 获取本地上一次登录类型
     *
     * @return 类型
     */
    int getLocalLastLoginType();
}
