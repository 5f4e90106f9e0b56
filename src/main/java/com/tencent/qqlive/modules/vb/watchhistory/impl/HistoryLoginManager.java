/*
 * Singleton that reads the current video user id from the wrapper login service and passes its
 * account events on to LoginStateCallback objects. register builds a listener that forwards only
 * login and logout results, stores it in the callback, and then adds it to the login service.
 * Freeze, overdue, refresh and daemon-ready events are ignored.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginAccountListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.raft.raftframework.RAApplicationContext;

class HistoryLoginManager {

    public static HistoryLoginManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance and its login-service lookup are created on the first getInstance
     * call, because class initialization runs once.
     */
    public static class Holder {
        private final static HistoryLoginManager INSTANCE = new HistoryLoginManager();

        private Holder() {
        }
    }

    private final IVBWrapperLoginService mLoginService;

    private HistoryLoginManager() {
        mLoginService = RAApplicationContext.getInstance().getService(IVBWrapperLoginService.class);
    }

    public String getUserId() {
        IVBLoginBaseAccountInfo accountInfo = mLoginService.getLoginAccountInfo();
        // With no account info the id is the empty string; otherwise getVideoUserId() is turned
        // into a String by concatenation.
        return accountInfo != null ? accountInfo.getVideoUserId() + "" : "";
    }

    public void register(LoginStateCallback action) {
        // A null callback, or one that already holds a listener, is ignored, so registering the
        // same callback twice adds only one listener.
        if (action != null && !action.hasAttached()) {
            IVBWrapperLoginAccountListener listener = new IVBWrapperLoginAccountListener() {
                @Override
                public void onAccountLogin(int loginType, boolean isSuccess, IVBLoginBaseAccountInfo baseAccountInfo) {
                    action.onLoginFinish(isSuccess);
                }

                @Override
                public void onAccountLogout(int loginType, boolean isSuccess) {
                    action.onLogoutFinish(isSuccess);
                }

                @Override
                public void onAccountFreeze(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo) {
                }

                @Override
                public void onAccountOverdue(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo) {
                }

                @Override
                public void onAccountRefresh(int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo) {
                }

                @Override
                public void onDaemonReady() {
                }
            };
            // The listener is attached before it is registered, so hasAttached is already true if
            // the same callback reaches register again.
            action.attach(listener);
            mLoginService.registerListener(listener);
        }
    }


    public static abstract class LoginStateCallback {

        /**
         * The listener built for this callback, kept as Object; it is non-null once register has
         * processed the callback.
         */
        private Object listener;

        private void attach(Object listener) {
            this.listener = listener;
        }

        private boolean hasAttached() {
            return this.listener != null;
        }

        public abstract void onLoginFinish(boolean isSuccess);
        public abstract void onLogoutFinish(boolean isSuccess);
    }
}
