package com.tencent.commoninterface.login;

/** Plain stand-in for the NOW live SDK's login observer (the SDK is not in the tree). */
public interface LoginObserver {

    void onNoLogin();

    void onLoginDataInvalid(int code);

    void onGetNowTicket(int code, int subCode, NowLoginInfo info);
}
