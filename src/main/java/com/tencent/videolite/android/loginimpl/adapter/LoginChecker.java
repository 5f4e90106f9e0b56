/*
 * Gives the app the login state and login actions of the wrapper login service through a lazily
 * created, process-wide singleton. The service is looked up once in the constructor. If it is
 * absent, every query returns false, 0, null or an empty account, and every action does nothing
 * apart from the start report in loginQQ and loginWX. Service login type 0 is treated as QQ and 1
 * as WX. Callbacks are wrapped in adapters cached per callback, and login, logout and refresh also
 * emit LoginReporter events, with the service's request id tying a logout or refresh to its
 * recorded start time.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.QQFastEntryActivity;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.loginimpl.adapter.account.InnerUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;

import java.util.HashMap;
import java.util.WeakHashMap;

public class LoginChecker implements BaseListenerAdapter.UnbindCallback {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile LoginChecker instance;


    /**
     * Stays null when no IVBWrapperLoginService is registered, which is why every method checks it
     * first.
     */
    private IVBWrapperLoginService loginService = null;

    /**
     * Strong keys: a callback and its LoginAdapter stay here until onUnbind removes them.
     */
    private HashMap<LoginCallback, LoginAdapter> loginAdapters = new HashMap<LoginCallback, LoginAdapter>();
    /**
     * Weak keys, so an entry can disappear once its listener is unreachable; this works because
     * AccountListenerAdapter holds its listener only weakly.
     */
    private WeakHashMap<AccountListener, AccountListenerAdapter> accountAdapters = new WeakHashMap<AccountListener, AccountListenerAdapter>();

    /**
     * Never reassigned here; it is traced below and passed as the mainAccount flag of login start
     * reports.
     */
    private boolean useNX = true;

    private LoginChecker() {
        loginService = com.tencent.raft.raftframework.RAApplicationContext.getInstance()
                .getService(IVBWrapperLoginService.class);

        // Only the main process reports. Posting to the main looper runs the report after the
        // constructor has returned; for example, with only QQ logged in it sends LoginType "1".
        if (ProcessUtil.isMainProcess()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LoginReporter.reportLoginType(isQQLoggedIn(), isWXLoggedIn());
                }
            });
        }

        TraceLog.trace(
                "LoginThirdParty_LoginAdapter", "",
                "LoginAdapter, useNX:" + useNX + " service:" + loginService
        );
    }

    /**
     * 获取LoginChecker单例
     *
     * @return 返回单例
     */
    public static LoginChecker getInstance() {
        if (instance == null) {
            synchronized (LoginChecker.class) {
                if (instance == null) {
                    instance = new LoginChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 添加账号监听器
     *
     * @param listener 要添加的监听器
     */
    public void addAccountListener(AccountListener listener) {
        // A listener that was already added reuses its cached adapter instead of getting a new
        // one.
        if (loginService != null) {
            AccountListenerAdapter adapter = getAccountAdapter(listener);
            loginService.registerListener(adapter);
        }
    }

    /**
     * 是否使用新登录
     *
     * @return useNX标记
     */
    public boolean isUseNX() {
        return useNX;
    }


    /**
     * 获取内部账号
     *
     * @return 内部账号，登录服务不可用时返回null
     */
    public InnerUserAccount getInnerAccount() {
        InnerUserAccount innerUserAccount = null;
        if (loginService != null) {
            // Also null when the service has no account info, because toInnerAccount returns null
            // for null input.
            innerUserAccount = AccountConverter.toInnerAccount(loginService.getLoginAccountInfo());
        }
        return innerUserAccount;
    }


    /**
     * 获取QQ账号<br>
     * 如果QQ账号不存在，会返回一个空账号<br>
     *
     * @return QQ账号
     */
    public QQUserAccount getQQAccount() {
        QQUserAccount qqUserAccount = null;
        if (loginService != null) {
            // Any non-QQ type, WX included, returns a fresh empty account, so callers never get
            // null from this method.
            if (loginService.getLoginType() != 0) {
                return new QQUserAccount();
            }

            qqUserAccount = AccountConverter
                    .toQQAccount(loginService.getLoginAccountInfo());
        }

        // Also covers a missing service and missing account info.
        return qqUserAccount == null ? new QQUserAccount() : qqUserAccount;
    }

    public WXUserAccount getWXAccount() {
        WXUserAccount wxUserAccount = null;
        if (loginService != null) {
            // Mirrors getQQAccount, using type 1 for WX.
            if (loginService.getLoginType() != 1) {
                return new WXUserAccount();
            }
            wxUserAccount = AccountConverter
                    .toWXAccount(loginService.getLoginAccountInfo());
        }

        return wxUserAccount == null ? new WXUserAccount() : wxUserAccount;
    }

    /**
     * 判断当前QQ账号是否登录<br>
     *
     * @return true - 已登录；false - 未登陆
     */
    public boolean isQQLoggedIn() {
        boolean result = false;
        if (loginService != null) {
            // Both conditions must hold: QQ must be the current type and the service must report a
            // login.
            if (loginService.getLoginType() != 0) {
                return false;
            }
            result = loginService.isLogin();
        }
        return result;
    }

    /**
     * 判断当前微信账号是否登录<br>
     *
     * @return true - 已登陆；false - 未登陆
     */
    public boolean isWXLoggedIn() {
        boolean result = false;
        if (loginService != null) {
            if (loginService.getLoginType() != 1) {
                return false;
            }
            result = loginService.isLogin();
        }
        return result;
    }

    /**
     * 当前QQ账号是否过期（当前登录方式为QQ且账号信息标为过期）
     */
    public boolean isQqOverdue() {
        return isOverdue(0);
    }

    /**
     * 当前微信账号是否过期
     */
    public boolean isWxOverdue() {
        return isOverdue(1);
    }

    /**
     * Returns false when the service is missing, the current type differs or there is no account
     * info; otherwise it returns the info's overdue flag.
     */
    private boolean isOverdue(int serviceLoginType) {
        if (loginService == null || loginService.getLoginType() != serviceLoginType) {
            return false;
        }
        IVBLoginBaseAccountInfo accountInfo = loginService.getLoginAccountInfo();
        return accountInfo != null && accountInfo.isOverdue();
    }

    /**
     * 判断当前是否已登录
     *
     * @return true - 已登录；false - 未登陆
     */
    public boolean isLoggedIn() {
        boolean result = false;
        if (loginService != null) {
            result = loginService.isLogin();
        }
        return result;
    }

    /**
     * 获取当前登录方式
     *
     * @return 当前登录方式
     */
    public int getLoginType() {
        // 0 when the service is missing, the same value toLoginType gives for service type -1.
        int loginType = 0;
        if (loginService != null) {
            loginType = AccountConverter.toLoginType(loginService.getLoginType());
        }
        return loginType;
    }

    /**
     * 登录QQ账号<br>
     *
     * @param activity 上下文
     * @param callback 登录结果回调
     */
    public void loginQQ(Activity activity, int source, LoginCallback callback) {
        // Reported before the service check, so the start event goes out even when no login can
        // begin. "1" is the QQ code produced by toLoginTypeString.
        LoginReporter.reportLoginStart(useNX, "1", true, source);
        if (loginService != null) {
            LoginAdapter adapter = getLoginAdapter(callback);

            // Type 0 is the service type treated as QQ, as in isQQLoggedIn; the same callback
            // always maps to the same adapter.
            loginService.login(
                    0,
                    0,
                    true,
                    adapter
            );
        }
    }

    /**
     * 登录微信账号<br>
     *
     * @param activity 上下文
     * @param callback 登录结果回调
     */
    public void loginWX(Activity activity, int source, LoginCallback callback) {
        // "2" is the WX code, matching toLoginTypeString(1).
        LoginReporter.reportLoginStart(useNX, "2", true, source);
        if (loginService != null) {
            LoginAdapter adapter = getLoginAdapter(callback);

            loginService.login(
                    1,
                    0,
                    true,
                    adapter
            );
        }
    }

    /**
     * 注销当前账号
     *
     * @param callback 注销回调<br>
     */
    public void logout(com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener callback) {
        if (loginService != null) {
            // Read before logout so the report names the type that was active when logout was
            // requested.
            int type = loginService.getLoginType();
            long requestId = loginService.logout(callback);
            // Service type 0 becomes 2 and then "1", and type 1 stays 1 and becomes "2", matching
            // logoutQQ and logoutWX; other types report "0". reportLogout also records a start
            // time under the request id.
            LoginReporter.reportLogout(requestId, LoginReporter.toLoginTypeString(
                    AccountConverter.toLoginType(type)), true);
        }
    }

    /**
     * 注销当前QQ账号
     *
     * @param callback 注销回调<br>
     */
    public void logoutQQ(com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener callback) {
        if (loginService != null) {
            // Does nothing unless QQ is the current type, so in that case there is neither a
            // logout nor a report.
            if (loginService.getLoginType() != 0) {
                return;
            }
            long requestId = loginService.logout(callback);

            LoginReporter.reportLogout(requestId, "1", true);
        }
    }

    /**
     * 注销当前微信账号
     *
     * @param callback 注销回调<br>
     */
    public void logoutWX(com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener callback) {
        if (loginService != null) {
            if (loginService.getLoginType() != 1) {
                return;
            }
            long requestId = loginService.logout(callback);

            LoginReporter.reportLogout(requestId, "2", true);
        }
    }


    /**
     * 刷新账号session<br>
     */
    public void refreshLogin(com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperRefreshEventListener callback) {
        if (loginService != null) {
            // Captured before refresh() so the later TotalTime includes the request itself;
            // reportRefreshStart stores it under the returned request id.
            long startTime = System.currentTimeMillis();
            long requestId = loginService.refresh(1, callback);
            // getLoginType() already returns the converted type, which is what toLoginTypeString
            // expects.
            LoginReporter.reportRefreshStart(
                    requestId, LoginReporter.toLoginTypeString(getLoginType()), true, startTime
            );
        }
    }

    /**
     * 处理微信登录回调
     */
    public void handleWXIntent(Activity activity, Intent intent) {
        if (loginService != null) loginService.handleWXIntent(activity, intent);
    }

    public boolean isQQFastEntryActivity(Activity activity) {
        if (activity instanceof QQFastEntryActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void onUnbind(Object listener, BaseListenerAdapter adapter) {
        TraceLog.trace(
                "LoginThirdParty_LoginAdapter", "", "onUnbind, listener:" + listener + " adapter:"
                        + adapter
        );

        // Only the map that matches the adapter's class is touched, keyed by the listener; any
        // other adapter type leaves both counts at 0.
        int beforeCount = 0;
        int afterCount = 0;

        if (adapter instanceof LoginAdapter) {
            synchronized (loginAdapters) {
                beforeCount = loginAdapters.size();
                loginAdapters.remove(listener);
                afterCount = loginAdapters.size();
            }
        } else if (adapter instanceof AccountListenerAdapter) {
            synchronized (accountAdapters) {
                beforeCount = accountAdapters.size();
                accountAdapters.remove(listener);
                afterCount = accountAdapters.size();
            }
        }

        TraceLog.trace(
                "LoginThirdParty_LoginAdapter", "", "onUnbind end, size before:" + beforeCount
                        + " size after:" + afterCount
        );
    }

    private LoginAdapter getLoginAdapter(LoginCallback listener) {
        LoginAdapter adapter;
        synchronized (loginAdapters) {
            // The instanceof test also covers a missing key, for which get returns null.
            Object o = loginAdapters.get(listener);
            if (o instanceof LoginAdapter) {
                adapter = (LoginAdapter) o;
                TraceLog.trace(
                        "LoginThirdParty_LoginAdapter", "", "getNXLoginListenerAdapter, adapter exist."
                );
            } else {
                // Passes this as the unbind callback so the adapter can later remove its own entry
                // through onUnbind.
                adapter = new LoginAdapter(this, listener);
                loginAdapters.put(listener, adapter);
                TraceLog.trace(
                        "LoginThirdParty_LoginAdapter", "",
                        "getNXLoginListenerAdapter, create new adapter." + adapter
                );
            }
        }
        return adapter;
    }

    private AccountListenerAdapter getAccountAdapter(AccountListener listener) {
        AccountListenerAdapter adapter;
        synchronized (accountAdapters) {
            Object o = accountAdapters.get(listener);
            if (o instanceof AccountListenerAdapter) {
                adapter = (AccountListenerAdapter) o;
                TraceLog.trace(
                        "LoginThirdParty_LoginAdapter", "",
                        "getNXAccountListenerAdapter, adapter exist."
                );
            } else {
                // Created without an unbind callback, so this entry leaves the map only when its
                // key is collected.
                adapter = new AccountListenerAdapter(listener);
                accountAdapters.put(listener, adapter);
                TraceLog.trace(
                        "LoginThirdParty_LoginAdapter", "",
                        "getNXAccountListenerAdapter, create new adapter." + adapter
                );
            }
        }
        return adapter;
    }


}
