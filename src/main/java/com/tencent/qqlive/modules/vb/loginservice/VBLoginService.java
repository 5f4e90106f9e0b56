/*
 * Service implementation bound to IVBLoginService that forwards every call unchanged to
 * VBLoginCenter.getInstance() and returns the center's result. Construction first runs the
 * service-wide init task, which wires logging, key-value storage, protobuf requests and a
 * background executor from RAFT services. It then obtains the login center once. Login, logout and
 * refresh return the long produced by the center, and account listeners registered here go
 * straight to the center.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;

import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;

@RServiceImpl(bindInterface = IVBLoginService.class)
public class VBLoginService implements IVBLoginService {

    public VBLoginService() {
        // Runs before this constructor first reaches VBLoginCenter.getInstance(), so the suppliers
        // handed to VBLoginInitTask are built before the center is touched from here.
        VBLoginServiceInitTask.doInit();
        // The result is discarded; the call only makes the center be obtained during service
        // construction rather than on the first forwarded call.
        VBLoginCenter.getInstance();
    }

    @Override
    public void clearExpiredLocalAccounts(int currentTimestamp_) {
        VBLoginCenter.getInstance().clearExpiredLocalAccounts(currentTimestamp_);
    }

    @Override
    public List<VBLocalAccountInfo> getAllLocalAccounts() {
        return VBLoginCenter.getInstance().getAllLocalAccounts();
    }

    @Override
    public int getLocalLastLoginType() {
        return VBLoginCenter.getInstance().getLocalLastLoginType();
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType_) {
        return VBLoginCenter.getInstance().getLoginAccountInfo(loginType_);
    }

    @Override
    public void handleWXIntent(Activity activity, Intent data_) {
        VBLoginCenter.getInstance().handleWXIntent(activity, data_);
    }

    @Override
    public boolean isLogin(int loginType_) {
        return VBLoginCenter.getInstance().isLogin(loginType_);
    }

    @Override
    public long login(int loginType_, int flags_, boolean allowRefresh_, IVBLoginEventListener eventListener_) {
        return VBLoginCenter.getInstance().login(loginType_, flags_, allowRefresh_, eventListener_);
    }

    @Override
    public long loginByLocalAccount(VBLocalAccountInfo localAccountInfo_, IVBLoginEventListener eventListener_) {
        return VBLoginCenter.getInstance().loginByLocalAccount(localAccountInfo_, eventListener_);
    }

    @Override
    public long logout(int loginType, IVBLogoutEventListener eventListener_) {
        return VBLoginCenter.getInstance().logout(loginType, eventListener_);
    }

    @Override
    public long refresh(int loginType_, int flags_, IVBRefreshEventListener eventListener_) {
        return VBLoginCenter.getInstance().refresh(loginType_, flags_, eventListener_);
    }

    @Override
    public void refreshAllLocalAccount() {
        VBLoginCenter.getInstance().refreshAllLocalAccount();
    }

    @Override
    public void registerListener(IVBLoginAccountListener listener_) {
        VBLoginCenter.getInstance().registerListener(listener_);
    }

    @Override
    public void unregisterListener(IVBLoginAccountListener listener_) {
        VBLoginCenter.getInstance().unregisterListener(listener_);
    }
}
