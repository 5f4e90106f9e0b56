/*
 * Shows a two-button permission tip dialog, routes the user's choice to an optional callback, and
 * keeps a persisted flag recording whether store authorization was given. showDialog builds a
 * CommonChoiceDialog with cancel and permission labels. Its click listener first notifies the
 * callback, then dismisses the dialog. The dialog is shown through a guard that reports
 * window-token failures before rethrowing them.
 */
package com.tencent.submarine.business.framework.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.business.framework.R;

public class PermissionTipsDialogHelper {

    /**
     * Persisted key-value flag that reads false until authorizeStore writes it.
     */
    public static KVBool KV_APPLY_STORE_AUTHORITY = new KVBool("kv_apply_store_authority", false);

    /**
     * When the window-token hook is enabled, any Throwable from show is passed to
     * WindowTokenInfoHandle, then rethrown, so a failed show still reaches showDialog's caller.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void showDialogWithWindowTokenGuard(CommonChoiceDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable th) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, th);
            }
            throw th;
        }
    }

    public static boolean hasAuthorizeStore() {
        return KV_APPLY_STORE_AUTHORITY.get();
    }

    public static void authorizeStore(boolean auth) {
        KV_APPLY_STORE_AUTHORITY.put(auth);
    }

    /**
     * 显示本地授权弹窗
     */
    public static void showDialog(@NonNull Activity activity, int titleResId, int contentResId, @Nullable final PermissionTipsCallback callback) {
        // Resolves both resource ids to strings through Utils, then delegates, so the string
        // overload does all the work.
        String title = Utils.getString(titleResId);
        String content = Utils.getString(contentResId);
        showDialog(activity, title, content, callback);
    }

    public static void showDialog(@NonNull final Activity activity,
                                  @NonNull final String title,
                                  @NonNull final String content,
                                  @Nullable final PermissionTipsCallback callback) {
        // The click is handled before dismiss, so the callback runs while the dialog is still
        // showing; a null callback still dismisses.
        CommonChoiceDialog commonChoiceDialog = generateDialog(activity, title, content, (di, which) -> {
            handleClick(callback, which);
            di.dismiss();
        });

        showDialogWithWindowTokenGuard(commonChoiceDialog);
    }

    private static CommonChoiceDialog generateDialog(Activity activity, String title, String content, DialogInterface.OnClickListener onClickListener) {
        CommonChoiceDialog commonChoiceDialog = new CommonChoiceDialog(activity, onClickListener);
        commonChoiceDialog.setTitle(title);
        commonChoiceDialog.setContent(content);
        commonChoiceDialog.setLeftText(Utils.getString(R.string.cancel));
        commonChoiceDialog.setRightText(Utils.getString(R.string.permission));
        return commonChoiceDialog;
    }

    /**
     * BUTTON_NEGATIVE maps to onCancel and BUTTON_POSITIVE to onGranted; any other value, such as
     * BUTTON_NEUTRAL, is ignored, and nothing is called when callback is null.
     */
    private static void handleClick(@Nullable PermissionTipsCallback callback, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: {
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }

            case DialogInterface.BUTTON_POSITIVE: {
                if (callback != null) {
                    callback.onGranted();
                }
                break;
            }

            default:
                break;
        }
    }

    public interface PermissionTipsCallback {
        void onGranted();

        void onCancel();
    }
}
