/*
 * Shows and dismisses a Dialog only while its unwrapped context is a live Activity that is not
 * finishing, logging exceptions instead of propagating them. showDialog goes through
 * showDialogWithHook, which records window-token details when StabilityGuardConfig enables that
 * and rethrows. showDialog then catches and logs any Exception.
 */
package com.tencent.submarine.business.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.log.QQLiveLog;

public class DialogUtils {
    /**
     * When show() throws, records details through WindowTokenInfoHandle if the config allows, then
     * rethrows the same throwable unchanged.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void showDialogWithHook(Dialog dialog) {
        try {
            dialog.show();
        }catch(Throwable t){
            if(StabilityGuardConfig.enableWindowTokenHook()){
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, t);

            }
            throw t;
        }
    }

    /**
     * Dismisses only when the unwrapped context is a non-finishing Activity and the dialog is
     * showing. A null dialog or a non-Activity context does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            Context context = getDialogContext(dialog);
            if (context instanceof Activity && !((Activity) context).isFinishing() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            QQLiveLog.i("DialogException", e, "dismissDialog");
        }
    }

    /**
     * Unwraps exactly one ContextWrapper level, e.g. a theme wrapper around an Activity yields
     * that Activity.
     */
    private static Context getDialogContext(@NonNull Dialog dialog) {
        Context context = dialog.getContext();
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Shows only when the unwrapped context is a non-finishing Activity; otherwise the call is a
     * silent no-op.
     */
    public static void showDialog(Dialog dialog){
        if (dialog == null) {
            return;
        }
        try {
            Context context = getDialogContext(dialog);
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                DialogUtils.showDialogWithHook(dialog);
            }
        } catch (Exception e) {
            QQLiveLog.i("DialogException", e, "showDialog");
        }
    }
}
