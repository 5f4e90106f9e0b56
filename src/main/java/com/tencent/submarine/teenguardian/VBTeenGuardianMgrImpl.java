/*
 * Gives the teen guardian module the app's login id, device id, login state and clock;
 * RServiceImpl binds this class to IVBTeenGuardianMgr. register stores the module's listener and
 * hooks the inner callback into LoginServer, and that callback forwards login, logout and cancel
 * events to the listener. The other interface methods return fixed values or do nothing.
 */
package com.tencent.submarine.teenguardian;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.modules.vb.teenguardian.export.IVBLoginManagerListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.IVBTeenGuardianMgr;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;

import java.util.Map;

/**
 * 青少年模式实现类
 */
@RServiceImpl(bindInterface = IVBTeenGuardianMgr.class)
public class VBTeenGuardianMgrImpl implements IVBTeenGuardianMgr {

    private static final String TAG = "VBTeenGuardianMgrImpl_submarine";

    // 登录回调
    private IVBLoginManagerListener loginManagerListener;

    /**
     * One callback instance is reused, so each register call adds this same object to LoginServer
     * again.
     */
    private VBTeenGuardianLoginCallBack loginCallBack = new VBTeenGuardianLoginCallBack();

    @Override
    public String getLoginId() {
        // Account user id, used as the id when logged in.
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getNonLoginId() {
        // Device QIMEI36, the same id TeenGuardianManager waits for in onQimeiDispatch.
        return DeviceUtil.getDeviceQIMEI36();
    }

    @Override
    public boolean isLogined() {
        LoginApi loginApi = LoginServer.get();
        // With no login service available, the user is treated as logged out.
        if (loginApi == null) {
            return false;
        }
        return loginApi.isLogin();
    }

    @Override
    public void register(IVBLoginManagerListener callback) {
        // Stored before the null check, and each call replaces the previous listener, so only the
        // last one gets events.
        this.loginManagerListener = callback;
        LoginApi loginApi = LoginServer.get();
        if (loginApi == null) {
            return;
        }
        loginApi.register(loginCallBack);
    }

    @Override
    public boolean isMainProcess() {
        return false;
    }

    @Override
    public boolean isUsePb() {
        return true;
    }

    @Override
    public long getCurrentSystemTime() {
        // Device clock in milliseconds.
        return System.currentTimeMillis();
    }

    @Override
    public void report(Map<String, String> map) {
    }

    @Override
    public String getSessionCode() {
        return null;
    }

    @Override
    public void saveSessionCode(String s) {
    }

    @Override
    public void jumpToPasswordActivity(String s, Context context) {
    }

    @Override
    public boolean isShowTeenGuardianDialog(Activity activity) {
        return false;
    }

    @Override
    public boolean isDelayShowTeenGuardDialog(Activity activity) {
        return false;
    }

    @Override
    public int getShowTeenGuardianDialogPageType(Activity activity) {
        return 0;
    }

    @Override
    public void showToastLong(int stringId) {
    }

    /**
     * Converts login events into listener calls, always passing true first and the loginType
     * ordinal; events arriving before register are dropped.
     */
    public class VBTeenGuardianLoginCallBack extends LoginCallback {
        @Override
        public void onLogin(LoginType loginType, int ret, String msg, int errType) {
            QQLiveLog.i(TAG, "onLogin finish: " + ret);
            if (loginManagerListener != null) {
                // 登录完成
                loginManagerListener.onLoginFinish(true, loginType.ordinal(), ret, msg);
            }
        }

        @Override
        public void onLogout(LoginType loginType, int ret) {
            QQLiveLog.i(TAG, "onLogout finish: " + ret);
            if (loginManagerListener != null) {
                // 登出
                loginManagerListener.onLogoutFinish(true, loginType.ordinal(), ret);
            }
        }

        @Override
        public void onCancel(LoginType loginType) {
            QQLiveLog.i(TAG, "onCancel finish: ");
            if (loginManagerListener != null) {
                // 取消登录
                loginManagerListener.onLoginCancel(true, loginType.ordinal());
            }
        }

    }
}
