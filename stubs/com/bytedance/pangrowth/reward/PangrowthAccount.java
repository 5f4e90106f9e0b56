// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward;

/** The host's user as the reward center sees it; a new account is logged out with user id 0. */
public class PangrowthAccount {
    private long userId;
    private boolean login;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
