/*
 * Shows the privacy consent dialogs: the first-time or changed-policy dialog, and two retain
 * dialogs for a user who declines. Each is a PrivacyAuthDialog with its own layout, description
 * string and report params, given as a page id followed by two button ids. All of them are shown
 * through showDialog. If show throws, showDialog collects window token information when the
 * stability guard enables it, then rethrows. The caller's listener receives the button clicks, so
 * the order of dialogs is left to the caller.
 */
package com.tencent.submarine.privacy;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.R;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.manager.LaunchTimeReportManager;
import com.tencent.submarine.ui.widget.PrivacyAuthDialog;

public class UserAuthorizationHelper {

    /**
     * 呈现隐私政策视窗
     *
     * @param onClickListener 回调监听
     */
    public static void showUserAuthDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        // An authorized user seeing this dialog means the policy has changed, so the
        // changed-policy layout is used with a single "iknow" button id and an empty second id.
        if (PrivacyVersionHelper.isAuthorized()) { // 已经同意了隐私协议，更新了
            PrivacyAuthDialog dialog = buildPrivacyAuthGuardDialog(context, onClickListener,
                    R.layout.dialog_privacy_changed, R.string.string_privacy_policy_changed_detail);
            showDialog(dialog);
            dialog.setReportParams("pg_private_old", "iknow", "");
        } else { // 未经同意隐私协议首次弹
            PrivacyAuthDialog dialog = buildPrivacyAuthGuardDialog(context, onClickListener,
                    R.layout.dialog_privacy_protocol, R.string.string_privacy_policy_detail);
            showDialog(dialog);
            dialog.setReportParams("pg_private", "agree", "disagree");
        }

        // 隐私政策弹窗出现，启动耗时上报
        LaunchTimeReportManager.onPrivacy();
    }

    /**
     * 呈现用户取消隐私协议的视窗
     */
    public static void showRetainUserAuthDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        PrivacyAuthDialog dialog = buildPrivacyAuthDialog(context, onClickListener,
                R.layout.dialog_privacy_retain, R.string.retain_authorization_content);
        showDialog(dialog);
        dialog.setReportParams("pg_private_retain", "agree", "disagree");
    }

    /**
     * 呈现用户再次取消隐私协议的视窗
     */
    public static void showRetainUserAgainAuthDialog(Context context,
            DialogInterface.OnClickListener onClickListener) {
        PrivacyAuthDialog dialog = buildPrivacyAuthDialog(context, onClickListener,
                R.layout.dialog_privacy_retain_again, R.string.retain_authorization_again_content);
        showDialog(dialog);
        dialog.setReportParams("pg_private_retain_again", "agree", "quit");
    }

    /**
     * 构建隐私政策弹窗
     */
    private static PrivacyAuthDialog buildPrivacyAuthDialog(Context context,
            DialogInterface.OnClickListener onClickListener,
            int layoutResId, int descResId) {
        // The description id comes before the listener here but after it in
        // buildPrivacyAuthGuardDialog; that argument order selects a different PrivacyAuthDialog
        // constructor, and only the first dialog uses the guard one.
        PrivacyAuthDialog dialog = new PrivacyAuthDialog(context,
                layoutResId, descResId, onClickListener);
        return dialog;
    }

    /**
     * 构建隐私政策弹窗
     */
    private static PrivacyAuthDialog buildPrivacyAuthGuardDialog(Context context,
            DialogInterface.OnClickListener onClickListener,
            int layoutResId, int descResId) {
        PrivacyAuthDialog dialog = new PrivacyAuthDialog(context,
                layoutResId, onClickListener, descResId);
        return dialog;
    }

    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller("show")
    public static void showDialog(PrivacyAuthDialog dialog) {
        try {
            // Any Throwable from show is caught so it can be recorded, and throw e below passes
            // the same error on to the caller.
            dialog.show();
        } catch (Throwable e) {
            // Window token information is collected only when the stability guard config allows
            // it; the error is rethrown either way.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            throw e;
        }
    }
}
