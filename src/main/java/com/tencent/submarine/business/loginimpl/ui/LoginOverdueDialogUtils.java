/*
 * Shows the two WeChat choice dialogs of the login flow: one asks the user to install WeChat, and
 * the other says the WeChat authorization has expired. The install dialog sends the user to the
 * app market page, or to the WeChat site in a browser if the market cannot be opened. The expired
 * dialog offers a new login through LoginServer or reports a cancel to the caller's LoginCallback.
 * A process-wide condition set with setCondition can suppress the expired dialog for a given
 * activity. Neither dialog is shown when the activity is null or finishing.
 */
package com.tencent.submarine.business.loginimpl.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.submarine.basic.basicapi.functionalinterface.Function;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;
import com.tencent.submarine.business.loginimpl.LoginObserver;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.R;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;

public class LoginOverdueDialogUtils {

    private static final String TAG = "LoginOverdueDialogUtils";

    /**
     * Shared by all callers. When it returns true for an activity, showWXOverdue skips the dialog;
     * when it is null, the dialog is always allowed.
     */
    private static Function<Activity,Boolean> sCondition = null;

    private static void goWXDownloadPage(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 优先通过应用市场打开微信下载页，失败时改用浏览器
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            openBrowser();
        }
    }

    private static void onWXLoginCancel(LoginCallback callback) {
        if (callback != null) {
            callback.onCancel(LoginType.WX);
        }
    }

    /**
     * Starts the activity from the application context rather than from an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    private static void openBrowser() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://weixin.qq.com/");
        intent.setData(content_url);
        // Tries the stock browser package first. If starting it throws, the package is cleared and
        // the system picks any app that can view the URL.
        intent.setPackage("com.android.browser");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean openSuc = false;
        try {
            Config.getContext().startActivity(intent);
            openSuc = true;
        } catch (Exception e) {
            QQLiveLog.d(TAG, e.toString());
        }
        if (!openSuc) {
            try {
                intent.setPackage(null);
                Config.getContext().startActivity(intent);
            } catch (Throwable e) {
                QQLiveLog.e(TAG, e);
            }
        }
    }

    public static void setCondition(Function<Activity,Boolean> condition){
        sCondition = condition;
    }

    public static void showWXInstall(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The right button opens the WeChat download page. The left button closes the dialog and
        // tells LoginObserver listeners that the install was declined.
        DialogInterface.OnClickListener dialogBtnListener = (dialogInterface, btnIndex) -> {
            switch (btnIndex) {
                case DialogInterface.BUTTON_POSITIVE:
                    goWXDownloadPage(activity);
                    dialogInterface.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialogInterface.dismiss();
                    LoginObserver.getInstance().notifyCancelOnWXInstallDialog();
                    break;
                default:
                    // ignore
            }
        };
        CommonChoiceDialog dialog = new CommonChoiceDialog(activity, dialogBtnListener);
        dialog.setTitle(activity.getString(R.string.loginimpl_module_wx_not_install_tip));
        dialog.setContent("");
        dialog.setLeftText(activity.getString(R.string.loginimpl_module_next_time));
        dialog.setRightText(activity.getString(R.string.loginimpl_module_install_wx));
        dialog.show();
    }

    /**
     * 展示微信授权过期弹框
     *
     * @param activity activity
     * @return true: 有可能会弹出 dialog,需要上层做特殊处理,等待界面尽快消失
     */
    public static boolean showWXOverdue(Activity activity) {
        // Same as the two-argument form with no callback, so a cancel is not reported to anyone.
        return showWXOverdue(activity, null);
    }

    /**
     * 展示微信授权过期弹框
     * @param activity  activity
     * @param callback  点击弹框之后的回调
     * @return true:    有可能会出现 dialog， 需要上层尽快关闭等待界面
     */
    public static boolean showWXOverdue(Activity activity, LoginCallback callback) {
        if (activity == null || activity.isFinishing()) {
            // A missing or finishing activity counts as a cancel: the callback gets onCancel(WX),
            // and returning false says that no dialog can appear.
            onWXLoginCancel(callback);
            return false;
        }
        if (sCondition != null){
            // A suppressed dialog still returns true, so callers act as if a dialog might show.
            if (sCondition.invoke(activity)){
                QQLiveLog.i(TAG,"showWXOverdue not show dialog:"+activity);
                return true;
            }
        }
        DialogInterface.OnClickListener dialogBtnListener = (dialogInterface, btnIndex) -> {
            switch (btnIndex) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The right button starts a new login dialog through LoginServer on the same
                    // activity, then closes this dialog.
                    LoginServer.get().doLogin(activity, 1, LoginPageType.DIALOG);
                    dialogInterface.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialogInterface.dismiss();
                    // The left button reports the cancel only after the dialog has been closed.
                    onWXLoginCancel(callback);
                    break;
                default:
                    // ignore
            }
        };
        CommonChoiceDialog dialog = new CommonChoiceDialog(activity, dialogBtnListener);
        dialog.setTitle(activity.getString(R.string.loginimpl_module_wx_expire));
        dialog.setContent("");
        dialog.setLeftText(activity.getString(R.string.loginimpl_module_next_time));
        dialog.setRightText(activity.getString(R.string.loginimpl_module_login_again));
        dialog.show();
        return true;
    }
}
