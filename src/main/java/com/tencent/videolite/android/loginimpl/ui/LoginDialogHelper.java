/*
 * Static helpers that show confirmation dialogs for WeChat or QQ login, and dialogs that send the
 * user to an app store to install either app. In the login dialogs the positive button registers
 * the optional listener with the global login controller and, when the activity is an
 * EventActivity, starts a login for its page id; the negative button, a cancel, or an unusable
 * activity instead report onCancel to the listener with the matching login type. The install
 * dialogs open a market link and fall back to the vendor website in a browser when no app handles
 * that link.
 */
package com.tencent.videolite.android.loginimpl.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.util.AppGlobals;

import java.lang.ref.WeakReference;

public class LoginDialogHelper {

    public static CommonDialog showWeChatLoginDialog(Activity activity) {
        // With a null listener no caller is told about cancellation.
        return showWeChatLoginDialog(activity, null);
    }

    public static CommonDialog showWeChatLoginDialog(final Activity activity, final LoginListener listener) {
        // A missing or finishing activity cannot host a dialog, so the call counts as a cancel and
        // returns null; callers must handle the null result.
        if (activity == null || activity.isFinishing()) {
            notifyWeChatCancelled(listener);
            return null;
        }
        // One listener serves both buttons: BUTTON_POSITIVE confirms, and any other value, here
        // BUTTON_NEGATIVE, is treated as a cancel.
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (listener != null) {
                        // The listener is added only on confirm so it hears the login result;
                        // nothing here removes it afterwards.
                        LoginHolder.getController().addListener(listener);
                    }

                    // If the activity is not an EventActivity, confirm only adds the listener, and
                    // that listener then receives neither a result from this call nor a cancel.
                    if (activity instanceof EventActivity) {
                        EventActivity eventActivity = (EventActivity) activity;
                        LoginHolder.getController().login(eventActivity,
                                eventActivity.getPageId(), 1);
                    }
                    break;
                default:
                    notifyWeChatCancelled(listener);
                    break;
            }
        };
        // The cancel listener reports a cancel when the dialog is cancelled without either button
        // being pressed.
        CommonDialog loginDialog = new CommonDialog.Builder(activity)
                .setMessage(activity.getString(R.string.f2))
                .setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.es), clickListener)
                .setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.ey), clickListener)
                .setOnCancelListener(dialog -> notifyWeChatCancelled(listener))
                .show();
        return loginDialog;
    }

    private static void notifyWeChatCancelled(LoginListener listener) {
        if (listener != null) {
            listener.onCancel(LoginType.WX);
        }
    }

    public static void showWeChatDownloadDialog(Activity activity) {
        // Returns silently for a missing or finishing activity, because unlike the login dialogs
        // there is no listener to notify.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.f4))
                .setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.er),
                        new WeChatMarketClickListener(activity))
                .setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.ey),
                        null)
                .show();
    }

    public static void showQqDownloadDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.f1))
                .setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.eq),
                        new QqMarketClickListener(activity))
                .setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(R.string.ey),
                        null)
                .show();
    }

    /**
     * Holds the activity weakly so the dialog's click handler does not keep a destroyed activity
     * alive; a cleared reference makes the click do nothing.
     */
    private static class WeChatMarketClickListener implements DialogInterface.OnClickListener {

        private WeakReference<Activity> activity;

        public WeChatMarketClickListener(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Activity activityCompact = activity.get();
            if (activityCompact != null) {
                openWeChatMarket(activityCompact);
            }
        }
    }

    /**
     * Same weak-reference pattern as the WeChat listener, opening the QQ store page instead.
     */
    private static class QqMarketClickListener implements DialogInterface.OnClickListener {

        private WeakReference<Activity> activity;

        public QqMarketClickListener(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Activity activityCompact = activity.get();
            if (activityCompact != null) {
                openQqMarket(activityCompact);
            }
        }
    }

    private static void openWeChatMarket(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // startActivity throws when no installed app handles the market scheme; that is caught and
        // the WeChat website is opened in a browser instead.
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        } catch (Exception ex) {
            openUrlInBrowser("http://weixin.qq.com/");
        }
    }

    private static void openQqMarket(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Same market-then-website fallback as openWeChatMarket, for QQ.
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mobileqq");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        } catch (Exception ex) {
            openUrlInBrowser("https://im.qq.com/mobileqq/");
        }
    }

    public static CommonDialog showQqLoginDialog(Activity activity) {
        return showQqLoginDialog(activity, null);
    }

    /**
     * Same flow as the WeChat login dialog but cancels report LoginType.QQ; the order of setButton
     * calls does not affect which branch runs, since that depends only on the button constant
     * passed as which.
     */
    public static CommonDialog showQqLoginDialog(Activity activity, LoginListener listener) {
        if (activity == null || activity.isFinishing()) {
            notifyQqCancelled(listener);
            return null;
        }
        DialogInterface.OnClickListener clickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (listener != null) {
                        LoginHolder.getController().addListener(listener);
                    }
                    if (activity instanceof EventActivity) {
                        EventActivity eventActivity = (EventActivity) activity;
                        LoginHolder.getController().login(eventActivity,
                                eventActivity.getPageId(), 1);
                    }
                    break;
                default:
                    notifyQqCancelled(listener);
                    break;
            }
        };

        CommonDialog loginDialog = new CommonDialog.Builder(activity)
                .setMessage(activity.getString(R.string.ez))
                .setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.ey), clickListener)
                .setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.es), clickListener)
                .setOnCancelListener(dialog -> notifyQqCancelled(listener))
                .show();
        return loginDialog;
    }

    private static void notifyQqCancelled(LoginListener listener) {
        if (listener != null) {
            listener.onCancel(LoginType.QQ);
        }
    }

    /**
     * Launches from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added;
     * starting an activity from a non-activity context without it fails.
     */
    private static void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Try the system browser first.
        String browserPkg = "com.android.browser";
        intent.setPackage(browserPkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Records whether the first launch, pinned to the browser package, succeeded.
        boolean parseRet = true;
        try {
            AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
        } catch (Exception ex) {
            parseRet = false;
        }

        if (!parseRet) {
            // If failed, try again without specify browser package.
            try {
                // Clearing the package lets the system pick any app that handles the URL; if this
                // also fails the error is only logged and nothing opens.
                intent.setPackage(null);
                AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
            } catch (Throwable tr) {
                LogUtil.debug("LoginDialog", tr);
            }
        }
    }

}
