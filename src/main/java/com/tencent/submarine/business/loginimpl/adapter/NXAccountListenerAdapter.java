/*
 * Translates account-level events from the wrapper login service into ILoginListener calls,
 * converting each raw account type with ConvertUtils. Every callback first traces its arguments,
 * then returns early when getListener() yields no listener, and otherwise forwards the event.
 * LoginAdapter.registerLoginListener creates and registers it.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginAccountListener;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class NXAccountListenerAdapter extends BaseListenerAdapter<ILoginListener> implements IVBWrapperLoginAccountListener {

    public NXAccountListenerAdapter(ILoginListener listener) {
        // Passes null as the IAdapterListener, so unlike NXLoginListenerAdapter it is not built
        // with LoginAdapter as its callback.
        super(null, listener, true);
    }

    @Override
    public void onAccountFreeze(int accountType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onAccountFreeze, type:" + accountType
                + " mainAccount:" + isMainAccount
                + " account:" + accountInfo);
        final ILoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // When accountInfo is null the listener receives -1 as the video user id, and
        // getVideoUserId() is not called.
        listener.onAccountFreeze(isMainAccount, ConvertUtils.convertNXAccountType(accountType), (accountInfo != null) ? accountInfo.getVideoUserId() : -1L);
    }

    @Override
    public void onAccountLogin(int accountType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onAccountLogin, type:" + accountType
                + " mainAccount:" + isMainAccount
                + " account:" + accountInfo);
        final ILoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // A login event becomes onLoginFinish with the converted form of error code 0 and an empty
        // message; the account info is only traced.
        listener.onLoginFinish(isMainAccount, ConvertUtils.convertNXAccountType(accountType),
                ConvertUtils.convertNXLoginErrorCode(0, accountType), "");
    }

    @Override
    public void onAccountLogout(int accountType, boolean isMainAccount) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onAccountLogout, type:" + accountType
                + " mainAccount:" + isMainAccount);
        final ILoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // Logout carries no account info, so only the main-account flag and the converted type are
        // passed.
        listener.onLogoutFinish(isMainAccount, ConvertUtils.convertNXAccountType(accountType));
    }

    @Override
    public void onAccountOverdue(int accountType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onAccountOverdue, type:" + accountType
                + " mainAccount:" + isMainAccount
                + " account:" + accountInfo);
        final ILoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // accountInfo is traced but not forwarded.
        listener.onAccountOverdue(isMainAccount, ConvertUtils.convertNXAccountType(accountType));
    }

    @Override
    public void onAccountRefresh(int accountType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        SimpleTracer.trace("LoginImpl_Adapter", "", "onAccountRefresh, type:" + accountType
                + " mainAccount:" + isMainAccount
                + " account:" + accountInfo);
        final ILoginListener listener = getListener();
        if (listener == null) {
            return;
        }
        // A refresh always reports the converted form of refresh code 0; accountInfo is only
        // traced.
        listener.onRefreshFinish(isMainAccount, ConvertUtils.convertNXAccountType(accountType),
                ConvertUtils.convertNXRefreshErrorCode(0));
    }

    @Override
    public void onDaemonReady() {
        // Only traced; the ILoginListener is not called.
        SimpleTracer.trace("LoginImpl_Adapter", "", "onDaemonReady()");
    }
}
