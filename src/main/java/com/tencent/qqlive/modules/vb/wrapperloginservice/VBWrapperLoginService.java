/*
 * Implements the wrapper login interface, bound to it through the RServiceImpl annotation, by
 * forwarding every call to the WrapperLoginProxy singleton with the same arguments and returning
 * its result. The constructor first runs VBWrapperLoginServiceInitTask.doInit and then calls
 * WrapperLoginProxy.getInstance, so both happen when the service object is built rather than on
 * the first method call. The class holds no fields; listeners, account state and request ids all
 * come from the proxy. Methods that start a request return the proxy's long value, which the event
 * listeners also receive as requestId.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.VBLocalAccountInfo;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;

@RServiceImpl(bindInterface = IVBWrapperLoginService.class)
public class VBWrapperLoginService implements IVBWrapperLoginService {

    /**
     * This init task is a different class from VBWrapperLoginInitTask and takes no arguments; it
     * runs before the proxy instance is fetched.
     */
    public VBWrapperLoginService() {
        VBWrapperLoginServiceInitTask.doInit();
        // The returned proxy is discarded; the call is there only so the singleton is obtained at
        // construction.
        WrapperLoginProxy.getInstance();
    }

    @Override
    public long addLogin(int type, int affinity, boolean silence, IVBWrapperLoginEventListener listener) {
        // Returns the proxy's id for this login so callers can match it against the requestId
        // given to the listener.
        return WrapperLoginProxy.getInstance().addLogin(type, affinity, silence, listener);
    }

    @Override
    public long addLoginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener) {
        return WrapperLoginProxy.getInstance().addLoginByLocalAccount(localAccountInfo, listener);
    }

    @Override
    public void clearExpiredLocalAccounts(int loginType) {
        WrapperLoginProxy.getInstance().clearExpiredLocalAccounts(loginType);
    }

    @Override
    public List<VBLocalAccountInfo> getAllLocalAccounts() {
        return WrapperLoginProxy.getInstance().getAllLocalAccounts();
    }

    @Override
    public List<IVBLoginBaseAccountInfo> getAllLoginAccountInfos() {
        return WrapperLoginProxy.getInstance().getAllLoginAccountInfos();
    }

    @Override
    public int getLocalLastLoginType() {
        return WrapperLoginProxy.getInstance().getLocalLastLoginType();
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo() {
        return WrapperLoginProxy.getInstance().getLoginAccountInfo();
    }

    @Override
    public int getLoginType() {
        return WrapperLoginProxy.getInstance().getLoginType();
    }

    @Override
    public void handleWXIntent(Activity activity, Intent intent) {
        // Hands both the activity and the intent to the proxy unchanged.
        WrapperLoginProxy.getInstance().handleWXIntent(activity, intent);
    }

    @Override
    public boolean isLogin() {
        return WrapperLoginProxy.getInstance().isLogin();
    }

    @Override
    public long login(int type, int affinity, boolean silence,
                      IVBWrapperLoginEventListener listener) {
        return WrapperLoginProxy.getInstance().login(type, affinity, silence, listener);
    }

    @Override
    public long loginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener) {
        return WrapperLoginProxy.getInstance().loginByLocalAccount(localAccountInfo, listener);
    }

    @Override
    public long logout(IVBWrapperLogoutEventListener listener) {
        // Overload without a type; the typed overload further down forwards to the proxy's
        // two-argument logout.
        return WrapperLoginProxy.getInstance().logout(listener);
    }

    @Override
    public long refresh(int loginType, IVBWrapperRefreshEventListener listener) {
        // Overload without affinity; the three-argument refresh below passes affinity through as
        // well.
        return WrapperLoginProxy.getInstance().refresh(loginType, listener);
    }

    @Override
    public void refreshAllLocalAccount() {
        WrapperLoginProxy.getInstance().refreshAllLocalAccount();
    }

    @Override
    public void registerListener(IVBWrapperLoginAccountListener listener) {
        // Registration and its storage are handled by the proxy; this class keeps no listener
        // list.
        WrapperLoginProxy.getInstance().registerListener(listener);
    }

    @Override
    public void unregisterListener(IVBWrapperLoginAccountListener listener) {
        WrapperLoginProxy.getInstance().unregisterListener(listener);
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int type) {
        // Type-specific overload of getLoginAccountInfo; the no-argument form above asks the proxy
        // for the current account instead.
        return WrapperLoginProxy.getInstance().getLoginAccountInfo(type);
    }

    @Override
    public boolean isLogin(int type) {
        return WrapperLoginProxy.getInstance().isLogin(type);
    }

    /**
     * 注销
     *
     * @param type     登录类型
     * @param listener 监听
     */
    @Override
    public long logout(int type, IVBWrapperLogoutEventListener listener) {
        // Forwards the login type so the proxy logs out only that type, unlike the no-type
        // overload.
        return WrapperLoginProxy.getInstance().logout(type, listener);
    }

    /**
     * 刷新某一种登录方式
     *
     * @param loginType LoginType
     * @param affinity  登录亲和性
     * @param listener  监听
     */
    @Override
    public long refresh(int loginType, int affinity, IVBWrapperRefreshEventListener listener) {
        // Same as the two-argument refresh but also passes affinity to the proxy.
        return WrapperLoginProxy.getInstance().refresh(loginType, affinity, listener);
    }
}
