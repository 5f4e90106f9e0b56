package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.VBLocalAccountInfo;
import com.tencent.raft.raftannotation.RService;

import java.util.List;

@RService(process = "ALL", scope = "Singleton")
public interface IVBWrapperLoginService {
    /**
     * 以当前登录账号为基础进行新的登录操作
     *
     * @param type     登录类型
     * @param affinity 登录亲和性
     * @param silence  是否静默刷新
     * @param listener 监听
     */
    long addLogin(int type, int affinity, boolean silence, IVBWrapperLoginEventListener listener);

    /**
     * 以当前登录账号为基础进行新的登录操作，使用传进来的本地账号信息
     *
     * @param localAccountInfo 本地账号信息
     * @param listener         监听
     */
    long addLoginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener);

    /**
     * 清理过期的本地登录信息
     *
     * @param loginType 登录类型
     */
    void clearExpiredLocalAccounts(int loginType);

    /**
     * 获取所有的本地账号信息
     */
    List<VBLocalAccountInfo> getAllLocalAccounts();

    /**
     * 获取所有的登录信息
     */
    List<IVBLoginBaseAccountInfo> getAllLoginAccountInfos();

    /**
     * 获取本地上一次登陆的 LoginType
     */
    int getLocalLastLoginType();

    /**
     * 获取当前正在登录的 IVBLoginBaseAccountInfo
     *
     * @return AccountInfo
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo();

    /**
     * 获取当前正在登录的 LoginType
     *
     * @return LoginType
     */
    int getLoginType();

    /**
     * @param intent 微信跳转回App时的intent
     */
    void handleWXIntent(Activity activity, Intent intent);

    /**
     * The no-argument form asks about the current login. isLogin(int) asks about one given login
     * type, in the same way that getLoginAccountInfo() and getLoginAccountInfo(int) are paired.
     */
    boolean isLogin();

    /**
     * 普通登录方法
     *
     * @param type     登录类型
     * @param affinity 登录亲和性
     * @param silence  是否静默刷新
     * @param listener 监听
     */
    long login(int type, int affinity, boolean silence, IVBWrapperLoginEventListener listener);

    /**
     * 使用本地账号信息登录
     *
     * @param localAccountInfo 账号信息
     * @param listener         监听
     */
    long loginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener);

    /**
     * 注销
     *
     * @param listener 监听
     */
    long logout(IVBWrapperLogoutEventListener listener);

    /**
     * 刷新某一种登录类型
     *
     * @param loginType LoginType
     * @param listener  监听
     */
    long refresh(int loginType, IVBWrapperRefreshEventListener listener);

    /**
     * 刷新所有本地登录信息
     */
    void refreshAllLocalAccount();

    /**
     * 注册监听
     *
     * @param listener 监听
     */
    void registerListener(IVBWrapperLoginAccountListener listener);

    /**
     * 反注册监听
     *
     * @param listener 监听
     */
    void unregisterListener(IVBWrapperLoginAccountListener listener);

    /**
     * 获取对应的登录信息
     *
     * @param type loginType
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo(int type);

    /**
     * 判断是否登录到对应的类型
     *
     * @param type LoginType
     * @return 是否登录到对应的类型
     */
    boolean isLogin(int type);

    /**
     * 注销
     *
     * @param type     登录类型
     * @param listener 监听
     */
    long logout(int type, IVBWrapperLogoutEventListener listener);

    /**
     * 刷新某一种登录方式
     *
     * @param loginType LoginType
     * @param affinity  登录亲和性
     * @param listener  监听
     */
    long refresh(int loginType, int affinity, IVBWrapperRefreshEventListener listener);
}
