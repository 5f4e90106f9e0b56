/*
 * Acts as the app-wide singleton front end to the login service from WrapperLoginInst. It forwards
 * login, logout and refresh requests and account queries, wrapping each caller's event listener in
 * a proxy that also reports whether the event's type is the main login type. At construction it
 * registers itself with that service for account events. On each event it updates the shared
 * WrapperAccountPattern, writes PBHeaderRecorder data where needed, and passes the event to the
 * listeners in mAccountListeners. It also keeps a binder to the LoginDaemon service, binds again
 * when the connection drops or the binder dies, and tells listeners onDaemonReady on each
 * connection.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.loginservice.ILoginDaemon;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginAccountListener;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.LoginDaemon;
import com.tencent.qqlive.modules.vb.loginservice.VBLocalAccountInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class WrapperLoginProxy implements IVBWrapperLoginService, IVBLoginAccountListener, IWrapperLoginProxyListener {

    private static final String TAG = "WrapperLoginProxy";
    /**
     * Created eagerly, so the constructor's registration with the login service runs when this
     * class is first initialised.
     */
    private static final WrapperLoginProxy sInstance = new WrapperLoginProxy();
    /**
     * Holds the daemon interface while a connection is live and null otherwise; every write to it
     * is made while holding this object's monitor.
     */
    private ILoginDaemon mLoginDaemon;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            doOnDaemonConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field first is required: ensureLoginDaemon returns at once while the
            // field is non-null, so without this it would never bind again.
            synchronized (WrapperLoginProxy.this) {
                mLoginDaemon = null;
            }
            ensureLoginDaemon();
        }
    };
    public ListenerMgr<IVBWrapperLoginAccountListener> mAccountListeners = new ListenerMgr<>();
    // 用于存放业务层传递的listener，防止这些listener在注册时间过长后失效
    private final WeakHashMap<Object, Object> mWeakMapListeners = new WeakHashMap<>();
    /**
     * Shared with every logout and refresh proxy, so their main-type checks use the pattern as it
     * stands when the callback fires.
     */
    private final WrapperAccountPattern mAccountPattern = new WrapperAccountPattern();
    /**
     * Holds the elapsedRealtime of the last bindService call. The value -1 makes the first attempt
     * pass the throttle once the clock exceeds 4999 ms.
     */
    private long mLastBindTime = -1;

    public static WrapperLoginProxy getInstance() {
        return sInstance;
    }

    private WrapperLoginProxy() {
        // Receives onAccountLogin, onAccountLogout and the other account events that drive the
        // pattern and header updates below.
        WrapperLoginInst.getLoginService().registerListener(this);
    }

    /**
     * Stores the new daemon interface, arranges cleanup when its binder dies, then tells every
     * account listener the daemon is ready, all under this object's monitor.
     */
    private void doOnDaemonConnected(ComponentName componentName, IBinder iBinder) {
        WrapperLoginLog.i(TAG, "onDaemonConnected, componentName=" + componentName);
        synchronized (WrapperLoginProxy.this) {
            mLoginDaemon = ILoginDaemon.Stub.asInterface(iBinder);
            try {
                iBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        WrapperLoginLog.d(TAG, "binderDied, componentName=" + componentName);
                        synchronized (WrapperLoginProxy.this) {
                            // The identity check clears the field only if it still holds this
                            // binder. A newer connection that arrived before this death notice is
                            // kept.
                            if (mLoginDaemon != null && mLoginDaemon.asBinder() == iBinder) {
                                mLoginDaemon = null;
                            }
                        }
                        ensureLoginDaemon();
                    }
                }, 0);
            } catch (RemoteException e) {
                // If linkToDeath throws, the stack trace is printed and listeners are still told
                // the daemon is ready.
                e.printStackTrace();
            }
            mAccountListeners.startNotify(new ListenerMgr.INotifyCallback<IVBWrapperLoginAccountListener>() {
                @Override
                public void onNotify(IVBWrapperLoginAccountListener listener) {
                    listener.onDaemonReady();
                }
            });
        }
    }

    /**
     * Binds to LoginDaemon with BIND_AUTO_CREATE only when no daemon is held and a context exists,
     * and at most once per 5 seconds. Any exception from binding is logged and not rethrown.
     */
    private void ensureLoginDaemon() {
        if (mLoginDaemon != null) {
            // 已经链接上了，不需要监听binder死亡通知了，不然之前的binder已经不对了
            return;
        }
        // 开启service
        if (WrapperLoginConfig.getContext() != null) {
            try {
                // For example, with the last bind at 10000 ms, a call at 12000 ms fails 12000 >
                // 15000 and only logs; a call at 15001 ms binds again.
                if (SystemClock.elapsedRealtime() > mLastBindTime + 5 * 1000) {
                    WrapperLoginLog.i(TAG, "ensureLoginDaemon, start bindservice");
                    mLastBindTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(WrapperLoginConfig.getContext(), LoginDaemon.class);
                    WrapperLoginConfig.getContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                } else {
                    WrapperLoginLog.i(TAG, "ensureLoginDaemon, in binding");
                }
            } catch (Exception e) {
                WrapperLoginLog.e(TAG, e);
            }
        }
    }

    @Override
    public long addLogin(int loginType, int supportMergeLoginType, boolean isLogout, IVBWrapperLoginEventListener listener) {
        WrapperLoginLog.i(TAG, "addLogin type " + loginType + " loginMode " + supportMergeLoginType + " isManual " + isLogout);
        WrapperLoginEventListenerProxy eventListener = new WrapperLoginEventListenerProxy(listener, false, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        // This is set before the service call, so a login event for this request sees the value it
        // set.
        mAccountPattern.updateAdvanceLoginAccountType(2);
        return WrapperLoginInst.getLoginService().login(loginType, supportMergeLoginType, isLogout, eventListener);
    }

    @Override
    public long addLoginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener) {
        WrapperLoginLog.i(TAG, "addLoginByLocalAccount accountInfo " + localAccountInfo);
        WrapperLoginEventListenerProxy eventListener = new WrapperLoginEventListenerProxy(listener, false, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        mAccountPattern.updateAdvanceLoginAccountType(2);
        return WrapperLoginInst.getLoginService().loginByLocalAccount(localAccountInfo, eventListener);
    }

    @Override
    public void clearExpiredLocalAccounts(int weChatSysBelow) {
        WrapperLoginInst.getLoginService().clearExpiredLocalAccounts(weChatSysBelow);
    }

    @Override
    public List<VBLocalAccountInfo> getAllLocalAccounts() {
        return WrapperLoginInst.getLoginService().getAllLocalAccounts();
    }

    /**
     * Collects the main type's account first, then each bound type's account in the order the
     * pattern returns them, and skips types with no account.
     */
    @Override
    public List<IVBLoginBaseAccountInfo> getAllLoginAccountInfos() {
        WrapperLoginLog.i(TAG, "getAllLoginAccountInfos");
        List<IVBLoginBaseAccountInfo> list = new ArrayList<>();
        int loginType = mAccountPattern.getMainLoginType();
        List<Integer> bindLoginTypes = mAccountPattern.getBindLoginTypes();
        IVBLoginBaseAccountInfo accountInfo = WrapperLoginInst.getLoginService().getLoginAccountInfo(loginType);
        if (accountInfo != null) {
            list.add(accountInfo);
        }
        if (bindLoginTypes != null && !bindLoginTypes.isEmpty()) {
            for (Integer bindLoginType : bindLoginTypes) {
                IVBLoginBaseAccountInfo accountInfo1 = WrapperLoginInst.getLoginService().getLoginAccountInfo(bindLoginType);
                if (accountInfo1 != null) {
                    list.add(accountInfo1);
                }
            }
        }
        WrapperLoginLog.i(TAG, "getAllLoginAccountInfos " + list);
        // Returns null rather than an empty list when no account was found.
        return !list.isEmpty() ? list : null;
    }

    @Override
    public int getLocalLastLoginType() {
        return WrapperLoginInst.getLoginService().getLocalLastLoginType();
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo() {
        // The main type is read from the pattern on each call, so the result follows the latest
        // login or logout event.
        int loginType = mAccountPattern.getMainLoginType();
        return WrapperLoginInst.getLoginService().getLoginAccountInfo(loginType);
    }

    @Override
    public int getLoginType() {
        return mAccountPattern.getMainLoginType();
    }

    @Override
    public void handleWXIntent(Activity activity, Intent intent) {
        WrapperLoginLog.i(TAG, "handleWXIntent");
        WrapperLoginInst.getLoginService().handleWXIntent(activity, intent);
    }

    @Override
    public boolean isLogin() {
        return WrapperLoginInst.getLoginService().isLogin(mAccountPattern.getMainLoginType());
    }


    @Override
    public long login(int loginType, int supportMergeLoginType, boolean isLogout, IVBWrapperLoginEventListener listener) {
        WrapperLoginLog.i(TAG, "login type " + loginType + " loginMode " + supportMergeLoginType + " isManual " + isLogout);
        WrapperLoginEventListenerProxy eventListener = new WrapperLoginEventListenerProxy(listener, true, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        mAccountPattern.updateAdvanceLoginAccountType(1);
        return WrapperLoginInst.getLoginService().login(loginType, supportMergeLoginType, isLogout, eventListener);
    }

    @Override
    public long loginByLocalAccount(VBLocalAccountInfo localAccountInfo, IVBWrapperLoginEventListener listener) {
        WrapperLoginLog.i(TAG, "loginByLocalAccount accountInfo " + localAccountInfo);
        WrapperLoginEventListenerProxy eventListener = new WrapperLoginEventListenerProxy(listener, true, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        mAccountPattern.updateAdvanceLoginAccountType(1);
        return WrapperLoginInst.getLoginService().loginByLocalAccount(localAccountInfo, eventListener);
    }

    @Override
    public long logout(IVBWrapperLogoutEventListener listener) {
        WrapperLoginLog.i(TAG, "logout listener " + listener);
        // The type is fixed when logout is called, so a later change of the main type does not
        // redirect this request.
        int logoutType = mAccountPattern.getMainLoginType();
        WrapperLogoutEventListenerProxy eventListener = new WrapperLogoutEventListenerProxy(listener, mAccountPattern, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        return WrapperLoginInst.getLoginService().logout(logoutType, eventListener);
    }

    @Override
    public void onAccountFreeze(int loginType, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onAccountFreeze type " + loginType + " account " + accountInfo);
        // Freeze events only notify listeners and leave the pattern and header untouched.
        mAccountListeners.startNotify(listener -> listener.onAccountFreeze(loginType, mAccountPattern.isMainLoginType(loginType), accountInfo));
    }

    @Override
    public void onAccountLogin(int loginType, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onAccountLogin type " + loginType + " account " + accountInfo);
        // The pattern is updated before the header write and the notification, so both see the
        // account that just logged in, and isMainLoginType reflects the new layout.
        mAccountPattern.updatePattern(loginType, mAccountPattern.getAdvanceLoginType());
        PBHeaderRecorder.writePBHeaderInfo(mAccountPattern.getAdvanceLoginType() == 1, accountInfo, mAccountPattern.getMainLoginType(), mAccountPattern.getBindLoginTypes());
        // 更新listener
        mAccountListeners.startNotify(listener -> listener.onAccountLogin(loginType, mAccountPattern.isMainLoginType(loginType), accountInfo));
    }

    @Override
    public void onAccountLogout(int loginType) {
        WrapperLoginLog.i(TAG, "onAccountLogout type " + loginType);
        // Computed before updatePattern, because clearing this type may change which type is main
        // and the value would then be lost.
        boolean isOpenMain = mAccountPattern.getMainLoginType() == loginType;
        mAccountPattern.updatePattern(loginType, 0);
        // The header is written from the pattern after removal, using whatever account info the
        // service still returns for the logged-out type.
        PBHeaderRecorder.writePBHeaderInfo(isOpenMain, WrapperLoginInst.getLoginService().getLoginAccountInfo(loginType), mAccountPattern.getMainLoginType(), mAccountPattern.getBindLoginTypes());
        // 更新listener
        mAccountListeners.startNotify(listener -> listener.onAccountLogout(loginType, isOpenMain));
    }

    @Override
    public void onAccountOverdue(int loginType, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onAccountOverdue type " + loginType + " account " + accountInfo);
        // 更新listener
        mAccountListeners.startNotify(listener -> listener.onAccountOverdue(loginType, mAccountPattern.isMainLoginType(loginType), accountInfo));
    }

    @Override
    public void onAccountRefresh(int loginType, IVBLoginBaseAccountInfo accountInfo) {
        WrapperLoginLog.i(TAG, "onAccountRefresh type " + loginType + " account " + accountInfo);
        // Refresh writes header data for the refreshed type but does not change the pattern.
        PBHeaderRecorder.writePBHeaderInfo(mAccountPattern.isMainLoginType(loginType), accountInfo, mAccountPattern.getMainLoginType(), mAccountPattern.getBindLoginTypes());
        mAccountListeners.startNotify(listener -> listener.onAccountRefresh(loginType, mAccountPattern.isMainLoginType(loginType), accountInfo));
    }

    @Override
    public long refresh(int refreshPriority, IVBWrapperRefreshEventListener listener) {
        WrapperLoginLog.i(TAG, "refresh priority " + refreshPriority);
        // When no type is given, the refresh targets the main login type as it stands at call
        // time.
        int refreshType = mAccountPattern.getMainLoginType();
        WrapperRefreshEventListenerProxy eventListener = new WrapperRefreshEventListenerProxy(listener, mAccountPattern, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        return WrapperLoginInst.getLoginService().refresh(refreshType, refreshPriority, eventListener);
    }

    @Override
    public void refreshAllLocalAccount() {
        WrapperLoginInst.getLoginService().refreshAllLocalAccount();
    }

    @Override
    public void registerListener(IVBWrapperLoginAccountListener listener) {
        mAccountListeners.register(listener);
    }

    @Override
    public void removeListener(Object listener) {
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.remove(listener);
        }
    }

    @Override
    public void unregisterListener(IVBWrapperLoginAccountListener listener) {
        mAccountListeners.unregister(listener);
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType) {
        return WrapperLoginInst.getLoginService().getLoginAccountInfo(loginType);
    }

    @Override
    public boolean isLogin(int loginType) {
        return WrapperLoginInst.getLoginService().isLogin(loginType);
    }

    @Override
    public long logout(int logoutType, IVBWrapperLogoutEventListener listener) {
        WrapperLoginLog.i(TAG, "logout type " + logoutType);
        WrapperLogoutEventListenerProxy eventListener = new WrapperLogoutEventListenerProxy(listener, mAccountPattern, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        return WrapperLoginInst.getLoginService().logout(logoutType, eventListener);
    }

    @Override
    public long refresh(int refreshType, int refreshPriority, IVBWrapperRefreshEventListener listener) {
        WrapperLoginLog.i(TAG, "refresh type " + refreshType + " priority " + refreshPriority);
        WrapperRefreshEventListenerProxy eventListener = new WrapperRefreshEventListenerProxy(listener, mAccountPattern, this);
        synchronized (mWeakMapListeners) {
            mWeakMapListeners.put(listener, eventListener);
        }
        return WrapperLoginInst.getLoginService().refresh(refreshType, refreshPriority, eventListener);
    }
}
