/*
 * Relays the wrapper login service's account callbacks to a single AccountListener. Each callback
 * first traces its raw arguments, then fetches the weakly held listener and returns quietly if it
 * has been collected. Otherwise it converts the type with AccountConverter.toLoginType and calls
 * the matching listener method. onDaemonReady is ignored.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.videolite.android.log2.TraceLog;

public class AccountListenerAdapter extends BaseListenerAdapter<AccountListener> implements
        com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginAccountListener {

    public AccountListenerAdapter(AccountListener listener) {
        // No unbind callback is given, so notifyUnbind never reaches LoginChecker. The listener is
        // held weakly so that the WeakHashMap entry keyed by it can still be dropped.
        super(null, listener, true);
    }

    @Override
    public void onAccountLogin(int errorCode, boolean isMainAccount,
            IVBLoginBaseAccountInfo accountInfo) {
        TraceLog.trace(
                "LoginImpl_Adapter", "", "onAccountLogin, type:" + errorCode
                        + " mainAccount:" + isMainAccount + " account:" + accountInfo
        );

        // Null once a weakly held listener has been collected; the event is then dropped after
        // tracing.
        AccountListener listener = getListener();
        if (listener == null) return;

        // toLoginErrorCode(0, ...) is 0 for any type, so this always reports a zero error code
        // with an empty message.
        listener.onLogin(
                isMainAccount,
                AccountConverter.toLoginType(errorCode),
                AccountConverter.toLoginErrorCode(0, errorCode),
                ""
        );
    }

    @Override
    public void onAccountLogout(int type, boolean isMainAccount) {
        TraceLog.trace(
                "LoginImpl_Adapter", "", "onAccountLogout, type:" + type
                        + " mainAccount:" + isMainAccount
        );

        AccountListener listener = getListener();
        if (listener == null) return;
        listener.onLogout(isMainAccount, AccountConverter.toLoginType(type));
    }

    @Override
    public void onAccountOverdue(int type, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        TraceLog.trace(
                "LoginImpl_Adapter", "", "onAccountOverdue, type:" + type
                        + " mainAccount:" + isMainAccount + " account:" + accountInfo
        );

        AccountListener listener = getListener();
        if (listener == null) return;
        listener.onOverdue(isMainAccount, AccountConverter.toLoginType(type));
    }

    @Override
    public void onAccountRefresh(int type, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        TraceLog.trace(
                "LoginImpl_Adapter", "", "onAccountRefresh, type:" + type
                        + " mainAccount:" + isMainAccount + " account:" + accountInfo
        );

        AccountListener listener = getListener();
        if (listener == null) return;
        // toErrorCode(0) is 0, so every refresh is reported with a zero error code.
        listener.onRefresh(
                isMainAccount,
                AccountConverter.toLoginType(type),
                AccountConverter.toErrorCode(0)
        );
    }

    @Override
    public void onAccountFreeze(int type, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        TraceLog.trace(
                "LoginImpl_Adapter", "", "onAccountFreeze, type:" + type
                        + " mainAccount:" + isMainAccount + " account:" + accountInfo
        );

        AccountListener listener = getListener();
        if (listener == null) return;
        // Passes -1 as the vuid when no account info arrives.
        listener.onFreeze(
                isMainAccount,
                AccountConverter.toLoginType(type),
                accountInfo != null ? accountInfo.getVideoUserId() : -1
        );
    }

    @Override
    public void onDaemonReady() {
    }
}
