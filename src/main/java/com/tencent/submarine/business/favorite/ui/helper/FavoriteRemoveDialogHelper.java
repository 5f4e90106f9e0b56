/*
 * Shows a two-button confirm dialog for removing favorites and reports the choice through
 * OnRemoveListener. The negative (left, cancel) button reports false and the positive (right,
 * confirm) button reports true. Both dismiss the dialog first. A null listener just leaves the
 * dialog to dismiss. The show call is wrapped so a failure gathers window-token info before it
 * propagates.
 */
package com.tencent.submarine.business.favorite.ui.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.business.favorite.R;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;

public class FavoriteRemoveDialogHelper {

    /**
     * Called once per button press, with true only for the positive button.
     */
    public interface OnRemoveListener {
        void onRemove(boolean confirm);
    }

    /**
     * Same dialog with no listener, so the choice only dismisses it.
     */
    public static void remove(Activity activity) {
        remove(activity, null);
    }

    public static void remove(Activity activity, final OnRemoveListener listener) {
        // With no activity no dialog appears and the listener is never called, so a caller waiting
        // on it gets no answer.
        if (activity == null) {
            return;
        }

        DialogInterface.OnClickListener clickListener = (dialog1, which) -> {
            // Any other button code leaves the dialog open and the listener untouched.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog1.dismiss();
                    if (listener != null) {
                        listener.onRemove(false);
                    }
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog1.dismiss();
                    if (listener != null) {
                        listener.onRemove(true);
                    }
                    break;
                default:
                    break;
            }
        };

        CommonChoiceDialog dialog = new CommonChoiceDialog(activity, clickListener);
        dialog.setTitle(Utils.getString(R.string.favorite_remove_tips));
        dialog.setContent("");
        dialog.setLeftText(Utils.getString(R.string.favorite_edit_cancel));
        dialog.setRightText(Utils.getString(R.string.favorite_remove_sure));
        showDialogSafely(dialog);
    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void showDialogSafely(CommonChoiceDialog dialog) {
        // The exception is rethrown after collecting, so callers still see the failure; info is
        // gathered only when the stability config enables the window-token hook.
        try {
            dialog.show();
        } catch (Throwable e) {
            // collect window token info before rethrowing
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            throw e;
        }
    }
}
