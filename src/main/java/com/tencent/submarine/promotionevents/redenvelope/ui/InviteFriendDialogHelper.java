/*
 * Shows an invite-friend dialog over the activity, wires its close and invite buttons, and opens a
 * configured web page for inviting friends. showInviteFriendDialog builds an ImmersiveDialog
 * around the inflated layout and shows it. It then tags the dialog for reporting by sourceType,
 * wires clicks through initClickListener and fades it in. Close records a rejection and dismisses.
 * Invite records the invite, dismisses, then either opens the page at once or starts a login whose
 * success callback opens it. dismissListener is shared state: dismissDialog calls it directly and
 * detaches the dialog's own listener first, so one dismissal through dismissDialog notifies it
 * once.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui;

import android.text.TextUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.util.InviteFriendCircleHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
public class InviteFriendDialogHelper {

    public final Activity activity;
    public ImmersiveDialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Read at click time and at show time, so setSourceType affects later clicks and reporting;
     * only the values 1 and 2 get page and element IDs.
     */
    public int sourceType;

    public InviteFriendDialogHelper(@NonNull Activity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    /**
     * 关闭按钮点击事件
     *
     * @param v
     */

    private void onCloseClick(View v) {

        // The handler's work sits between onViewClickedBefore and onViewClicked, the pair the
        // reporting collector receives for this click.
        EventCollector.getInstance().onViewClickedBefore(v);
        // The rejection is recorded with the current sourceType before the dialog is dismissed.
        InviteFriendCircleHelper.getInstance().rejectInviteFriend(sourceType);
        dismissDialog();
        QQLiveLog.i("InviteFriendDialogHelper", "closeView click");

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * 邀请好友点击事件
     *
     * @param v
     */
    private void onInviteClick(View v) {

        EventCollector.getInstance().onViewClickedBefore(v);
        // Taps that TimeUtils counts as too fast are dropped entirely, so a burst of taps records
        // one invite and starts at most one login; the reporting calls around this block still
        // run.
        if (!TimeUtils.isFastClick()) {
            InviteFriendCircleHelper.getInstance().inviteFriend(sourceType);
            dismissDialog();

            // Dismissing first means the dismiss listener fires before any login dialog or web
            // page appears.
            checkLoginAndInvite();
            QQLiveLog.i("InviteFriendDialogHelper", "inviteFriendIv click");
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Passes null as the DialogInterface, so listeners must not rely on their argument.
     */
    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    public final void handleInviteFriendClick() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 跳转url 获取
        String rawUrl = TabManagerHelper.getConfigString("fission_friends_url");
        // An empty or missing config value opens nothing; only an error is logged.
        if (TextUtils.isEmpty(rawUrl)) {
            QQLiveLog.e("InviteFriendDialogHelper", "handleInviteFriendClick url null");
            return;
        }

        // 打开邀请好友页面
        String url = rawUrl + (rawUrl.contains("?") ? "&" : "?") + "hidetitlebar=1&hidestatusbar=1&ovscroll=0";
        ActionUtils.doAction(activity, ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", url).getUrl());
    }

    @SuppressLint("InflateParams")
    public View createContentView() {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container at this point.
        return AndroidUtils.getLayoutInflater().inflate(R.layout.invite_friend_dialog, null);
    }

    public final void checkLoginAndInvite() {

        // 登录
        if (!LoginServer.get().isLogin()) {
            // 11 is the scene id that onLogin checks below, so the two values must change
            // together.
            LoginServer.get().doLogin(activity, 11,
                    LoginPageType.DIALOG);

            // The callback may hear logins from other scenes, so it checks both the result code
            // and the scene ID; a failed login only logs and nothing opens.
            LoginServer.get().register(new LoginCallback() {
                @Override
                public void onLogin(LoginType loginType, int retCode, String errMsg, int scenesId) {
                    super.onLogin(loginType, retCode, errMsg, scenesId);
                    if (retCode != 0) {
                        QQLiveLog.i("InviteFriendDialogHelper", "handleInviteFriendClick login error: " + retCode
                                + ", errMsg: " + errMsg);
                        return;
                    }
                    if (scenesId == 11) {
                        handleClickAfterLogin(InviteFriendDialogHelper.this);
                    }
                }
            });
        } else {
            handleInviteFriendClick();
        }
    }

    public void initClickListener(View dialogContentView) {
        // Needs dialog to be assigned; showInviteFriendDialog calls it only after creating and
        // showing the dialog.
        if (dialog == null || dialogContentView == null) {
            QQLiveLog.i("InviteFriendDialogHelper", "initClickListener params null");
            return;
        }
        // 添加监听器，当对话框消失时触发
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                QQLiveLog.i("InviteFriendDialogHelper", "DismissListener onDismiss");
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });

        View closeIv = dialogContentView.findViewById(R.id.invite_friend_close);
        closeIv.setOnClickListener(this::onCloseClick); // 关闭页面事件


        ImageView inviteFriendIv = dialogContentView.findViewById(R.id.invite_friend_button);
        inviteFriendIv.setOnClickListener(this::onInviteClick);

        // 数据上报
        if (sourceType == 1 || sourceType == 2) {
            VideoReportUtils.setElementId(closeIv, "quit");
            VideoReportUtils.setElementId(inviteFriendIv, "invite_btn");
        }

        // In touch mode a view needs focusableInTouchMode to take focus, so both flags are set
        // before focus is requested on the close button.
        closeIv.setFocusable(true);
        closeIv.setFocusableInTouchMode(true);
        closeIv.requestFocus();
        closeIv.requestFocusFromTouch();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        QQLiveLog.i("InviteFriendDialogHelper", "onDismiss");
        notifyDismiss();
        // The dialog's listener is detached before dismiss() because notifyDismiss has already
        // told dismissListener; leaving it would notify a second time through the wrapper.
        if (isDialogShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /* 渐显动画*/
    public final void startFadeInAnimation(@NonNull View decorView) {

        // 定义贝塞尔曲线的控制点
        // 第一个控制点决定曲线的开始弧度
        float controlPoint1X = 0.37f;
        float controlPoint1Y = 0f;

        // 第二个控制点决定曲线的结束弧度
        float controlPoint2X = 0.63f;
        float controlPoint2Y = 0f;

        // 创建一个使用路径插值器的渐显动画
        PathInterpolator pathInterpolator = new PathInterpolator(controlPoint1X, controlPoint1Y,
                controlPoint2X, controlPoint2Y);
        // Both control points have y = 0, so the fade starts slowly and finishes steeply. At
        // Bezier parameter 0.5, x = 0.5 and y = 0.125, so about 133 ms into the 267 ms run alpha
        // is only 0.125.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(decorView, "alpha", 0f, 1f);
        // 将路径插值器应用到动画上
        alphaAnimator.setInterpolator(pathInterpolator);
        // 设置动画持续时间
        alphaAnimator.setDuration(267).start();
    }

    /**
     * 展示邀请好友弹窗
     */
    public void showInviteFriendDialog() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.i("InviteFriendDialogHelper", "showInviteFriendDialog activity finishing");
            return;
        }
        // A second call while the dialog is showing is ignored, so repeated triggers do not stack
        // dialogs or overwrite the dialog field.
        if (isDialogShowing()) {
            QQLiveLog.i("InviteFriendDialogHelper", "showInviteFriendDialog, dialog isShowing");
            return;
        }

        QQLiveLog.i("InviteFriendDialogHelper", "showInviteFriendDialog sourceType: " + sourceType);

        // 创建内容 View
        View contentView = createContentView();
        // A new dialog is built on every show; the anonymous subclass returns the content view
        // captured here.
        dialog = new ImmersiveDialog(this.activity) {
            @Override
            public View getContentView() {
                return contentView;
            }
        };
        // The listener is read at show time, so setOnDismissListener must be called before this.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // 数据上报
        if (1 == sourceType) {
            VideoReportUtils.setPageId(contentView, "page_invite_friend");
        } else if (2 == sourceType) {
            VideoReportUtils.setPageId(contentView, "page_stay_friend");
        }

        // 点击事件
        initClickListener(contentView);
        // 动画
        if (contentView != null) {
            startFadeInAnimation(contentView);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Static forwarder used by the login callback with the helper that started the login.
     */
    public static void handleClickAfterLogin(InviteFriendDialogHelper helper) {
        helper.handleInviteFriendClick();
    }
}
