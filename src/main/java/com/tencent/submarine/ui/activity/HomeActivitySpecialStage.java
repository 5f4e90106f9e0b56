/*
 * Holds a process-wide home-screen stage in a static field, starting at STAGE_INITIALIZED. The
 * two-argument setStage may also show an overdue login dialog.
 */
package com.tencent.submarine.ui.activity;

import android.app.Activity;

import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.ui.LoginOverdueDialogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  该类为 HomeActivity 特定的业务状态管理。
 */
public class HomeActivitySpecialStage {
    /**
     * Any int is accepted; the annotation has source retention only, so nothing checks the value
     * at runtime.
     */
    private static int sStage = HomeActivityStage.STAGE_INITIALIZED;

    public static int getStage() {
        return sStage;
    }

    public static void setStage(int stage) {
        sStage = stage;
    }

    /**
     * The previous stage is captured before being overwritten. For example, moving from
     * STAGE_PENDING_OVERDUE (1) to STAGE_SPLASH_CLOSED (2) while the login state is not VALID
     * calls showWXOverdue.
     */
    public static void setStage(int stage, Activity activity) {
        int lastStage = sStage;
        sStage = stage;
        if (lastStage == HomeActivityStage.STAGE_PENDING_OVERDUE && LoginServer.get().getLoginState() != LoginState.VALID) {
            LoginOverdueDialogUtils.showWXOverdue(activity);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeActivityStage {
        /**
         * 初始状态
         */
        int STAGE_INITIALIZED = 0;

        /**
         * 待微信账号的 callback
         */
        int STAGE_PENDING_OVERDUE = 1;

        /**
         *  Splash 结束
         */
        int STAGE_SPLASH_CLOSED = 2;
    }
}
