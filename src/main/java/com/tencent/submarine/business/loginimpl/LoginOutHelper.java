/*
 * Asks the user to confirm logging out through a two-choice dialog and logs out only when the
 * positive button is pressed. logout builds the dialog from string resources, routes both buttons
 * through one click listener, and shows the dialog through a wrapper that records window token
 * details when showing throws. The optional OnLogoutListener runs after the logout call and after
 * the dialog is dismissed.
 */
package com.tencent.submarine.business.loginimpl;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;

public class LoginOutHelper {

    public interface OnLogoutListener {

        void onLogout(Activity activity);
    }

    /**
     * 显示弹窗，出错时收集窗口token信息后重新抛出
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_loginimpl_LoginOutHelper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(CommonChoiceDialog dialog) {
        // Any Throwable from show is rethrown unchanged after the optional collection step, so
        // callers see the same failure they would see without the wrapper.
        try {
            dialog.show();
        } catch (Throwable e) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            throw e;
        }
    }

    public static void logout(Activity activity) {
        logout(activity, null);
    }

    public static void logout(Activity activity, OnLogoutListener listener) {
        // With no activity, no dialog is built and neither the logout nor the listener runs.
        if (activity == null) {
            return;
        }
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            // Any other button value, such as a neutral button, matches no case and leaves the
            // dialog open.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    LoginServer.get().doLogout();
                    dialog.dismiss();
                    // The listener is invoked only on the confirm path, after doLogout has been
                    // called. A null listener, as passed by the one-argument overload, is skipped.
                    if (listener != null) {
                        listener.onLogout(activity);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        CommonChoiceDialog dialog = new CommonChoiceDialog(activity, dialogClickListener);
        dialog.setTitle("");
        dialog.setContent(StringUtils.getString(R.string.loginimpl_module_logout_retain_text));
        dialog.setLeftText(StringUtils.getString(R.string.loginimpl_module_logout_retain_cancel));
        dialog.setRightText(StringUtils.getString(R.string.loginimpl_module_logout_retain_confirm));
        INVOKEVIRTUAL_com_tencent_submarine_business_loginimpl_LoginOutHelper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(dialog);
        dialog.setReportParams("page_logout", "not_log_out", "log_out");
    }
}
