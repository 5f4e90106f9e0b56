package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.qadcore.view.AdServiceListener;

/**
 * Login listener that the frame ad manager registers with the service handler: a finished login
 * (error code 0) is passed on as status 1 with the new cookie, a finished logout as status 0.
 */
public class QAdLoginStatusListener extends AdServiceListener {

    public interface ILoginStatusListener {
        void onLoginStatusChange(String loginCookie, int status);
    }

    private volatile ILoginStatusListener mListener;

    public void setListener(ILoginStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void handleLoginFinish(boolean isMainAccount, int type, int errCode, String errMsg, String loginUserInfo, String loginCookie) {
        ILoginStatusListener listener = mListener;
        if (errCode == 0 && listener != null) {
            listener.onLoginStatusChange(loginCookie, 1);
        }
    }

    @Override
    public void handleLogoutFinish(boolean isMainAccount, int type, int errCode, String loginCookie) {
        ILoginStatusListener listener = mListener;
        if (errCode == 0 && listener != null) {
            listener.onLoginStatusChange(loginCookie, 0);
        }
    }
}
