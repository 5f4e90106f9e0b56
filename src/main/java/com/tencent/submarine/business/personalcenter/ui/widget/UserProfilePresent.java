/*
 * Keeps a profile view in step with the login state. initView fills the avatar and nickname from
 * the WeChat account when logged in, or an empty avatar and the click-to-login text otherwise. It
 * then registers a callback that refreshes the view on successful login or on logout; detachView
 * unregisters it, so each initView should be paired with a detachView. A click opens a login
 * dialog when logged out. When logged in, three clicks inside a three-second window started by the
 * first click share and upload logs from the top activity.
 */
package com.tencent.submarine.business.personalcenter.ui.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.share.ShareLogUtils;

public class UserProfilePresent {
    private static final String TAG = "UserProfilePresent";
    /**
     * Number of clicks while logged in that triggers the log share.
     */
    private static final int THRESHOLD_LOG_SHARE = 3;
    @NonNull
    private final BaseUserProfileView userProfileView;
    /**
     * Logged-in clicks counted in the current window; it is set back to 0 by a logged-out click,
     * by reaching the threshold and by the delayed reset.
     */
    private int clickCount;

    public UserProfilePresent(@NonNull BaseUserProfileView userProfileView) {
        this.userProfileView = userProfileView;
        userProfileView.setOnClickListener(this::onProfileViewClick);
    }

    private boolean allowShare() {
        // An equality test is enough because the counter is reset to 0 the moment it reaches 3, so
        // it never goes past it.
        return clickCount == THRESHOLD_LOG_SHARE;
    }

    private void doLoginAction() {
        LoginTitle loginTitle = new LoginTitle();
        loginTitle.setTitle(StringUtils.getString(R.string.loginimpl_module_login_dialog_title));
        LoginServer.get().doLogin(LifeCycleModule.getTopStackActivity(), 3, LoginPageType.DIALOG, loginTitle);
    }

    private void doShareAction() {
        Activity topActivity = LifeCycleModule.getTopStackActivity();
        if (topActivity == null) {
            return;
        }
        ShareLogUtils.shareAndUploadLog(topActivity);
    }

    private String getAvatar() {
        // Stays empty when logged out or when there is no WeChat account, so the view gets an
        // empty string rather than null.
        String avatarUrl = "";
        UserAccount userAccount = AccountManager.getInstance().getWXAccount();
        if (LoginServer.get().isLogin() && userAccount != null) {
            avatarUrl = userAccount.getHeadImgUrl();
        }
        return avatarUrl;
    }

    private String getNickName() {
        String nickName = Utils.getString(R.string.click_to_login);
        UserAccount userInfo = AccountManager.getInstance().getWXAccount();
        if (LoginServer.get().isLogin() && userInfo != null) {
            nickName = userInfo.getNickName();
        }
        return nickName;
    }

    private void initUserInfo() {
        String avatarUrl = getAvatar();
        String nickName = getNickName();
        updateUserInfo(avatarUrl, nickName);
    }

    private void onProfileViewClick(View view) {
        // The click handling is wrapped between these before and after reporting calls.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (!LoginServer.get().isLogin()) {
            // A click while logged out also discards any partial count, so clicks made before
            // login do not count toward the share.
            clickCount = 0;
            doLoginAction();
        } else {
            // Example: a click at 0 s schedules the reset for 3 s and makes the count 1; clicks at
            // 1 s and 2 s make it 2 and then 3, so the share runs and the count returns to 0. If
            // the third click comes after 3 s, the timer has already zeroed the count and counting
            // starts over. The timer is not cancelled after a share, so it also zeroes a new count
            // begun before it fires.
            if (clickCount == 0) {
                HandlerUtils.postDelayed(() -> clickCount = 0, 3000);
            }
            clickCount++;
            if (allowShare()) {
                clickCount = 0;
                doShareAction();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    //更改头像与昵称
    private void updateUserInfo(@NonNull String avatarUrl, @NonNull String nickName) {
        QQLiveLog.d(TAG, String.format("avatarUrl:%s , nickName:%s", avatarUrl, nickName));
        if (userProfileView == null) {
            return;
        }
        userProfileView.updateNickName(nickName);
        userProfileView.updateAvatar(avatarUrl);
        // The logo follows the login state at the time of the call, not the strings passed in.
        if (LoginServer.get().isLogin()) {
            userProfileView.showLogo();
        } else {
            userProfileView.hideLogo();
        }
    }


    public void detachView() {
        LoginServer.get().unRegister(loginCallback);
    }

    /**
     * The view is filled once from the current state before the callback is registered; later
     * changes come only through the callback.
     */
    public void initView() {
        initUserInfo();
        LoginServer.get().register(loginCallback);
    }

    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType loginType, int ret, String msg, int arg) {
            super.onLogin(loginType, ret, msg, arg);
            // Only a login result of 0 refreshes the view; any other result leaves it as it was.
            if (ret == 0) {
                refreshUserInfo(getAvatar(), getNickName());
            }
        }

        @Override
        public void onLogout(LoginType type, int arg) {
            super.onLogout(type, arg);
            // Resets to the same values getAvatar and getNickName give when logged out, without
            // asking the account manager.
            refreshUserInfo("", Utils.getString(R.string.click_to_login));
        }
    };

    // 原因，登陆信息变更
    private void refreshUserInfo(String avatar, String nickName) {
        updateUserInfo(avatar, nickName);
    }
}
