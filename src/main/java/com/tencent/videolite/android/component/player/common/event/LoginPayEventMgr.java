/*
 * Keeps the player's user info in line with account changes and opens a purchase page for non-VIP
 * users on request. The login and logout listeners refresh user info only on errorCode 0. The VIP
 * listener refreshes it only when AccountManager reports VIP, and traces every successful
 * callback. A RetryCount event with count 1 can open a pay action and report a stat. Every
 * callback that arrives after release is ignored.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.SwitchablePlayer;
import com.tencent.videolite.android.component.player.common.data.RetryCount;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

public class LoginPayEventMgr extends BaseEventMgr {

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType type, int errorCode, String username) {
            if (hasReleased()) {
                return;
            }
            // Only a successful login or logout (errorCode 0) updates the player's user info. Failed
            // attempts leave it as is.
            if (errorCode == 0) {
                mPlayerContext.getPlayerFeatures().updateUserInfo();
            }
        }

        @Override
        public void onLogout(LoginType type, int errorCode) {
            if (hasReleased()) {
                return;
            }
            // Logout uses the same rule as login: only errorCode 0 refreshes the user info.
            if (errorCode == 0) {
                mPlayerContext.getPlayerFeatures().updateUserInfo();
            }
        }
    };

    private VipInfoListener payListener = new VipInfoListener() {
        @Override
        public void onVipInfoChanged(int errorCode, boolean isVip) {
            if (hasReleased()) {
                return;
            }
            // A non-zero errorCode drops the callback before any refresh or trace.
            if (errorCode != 0) {
                return;
            }
            PlayerInfo playerInfo = mPlayerContext.getPlayerInfo();
            SwitchablePlayer player = mPlayerContext.getPlayerFeatures();
            // This reads VIP status from AccountManager, not from the isVip parameter; a non-VIP
            // result leaves user info unchanged but is still traced.
            if (AccountManager.getInstance().isVip()) {
                player.updateUserInfo();
            }
            PlayerTracer.infoWithTag("PlayerTrace_Main_Account",
                    mPlayerContext.getVideoId(),
                    "onGetUserVIPInfoFinish isVip : " + AccountManager.getInstance().isVip()
                            + ", state : " + playerInfo.getState());
        }
    };

    public LoginPayEventMgr(PlayerContext playerContext) {
        super(playerContext);
        PayApiHolder.getInstance().addListener(payListener);
        LoginHolder.getController().addListener(loginListener);
    }

    @Subscribe
    public void onCheckLoginStateEvent(RetryCount retryCount) {
        // All three conditions must hold: the count is exactly 1, the user is not VIP and the
        // activity is an EventActivity. Any other count, including a second retry, does nothing.
        if (retryCount.count == 1 && !AccountManager.getInstance().isVip() && mPlayerContext.getActivity() instanceof EventActivity) {
            // 不是vip的时候，进入开通页
            Action action = PlayerConfig.getInjector().getAction(1, mPlayerContext.getCurrentVideo());
            ActionUtils.open(AppGlobals.getAppContext(), action);
            // The action_type value is 9 when status flag 2 is set and 10 otherwise, sent as a
            // string.
            StatReporter.report("video_jce_pay_vip_open",
                    "action_type",
                    (mPlayerContext.getPlayerInfo().hasStatusFlag(2) ? 9 : 10) + "");
        }
    }

    @Override
    public void release() {
        // Both listeners are removed before the base release.
        PayApiHolder.getInstance().removeListener(payListener);
        LoginHolder.getController().removeListener(loginListener);
        super.release();
    }
}
