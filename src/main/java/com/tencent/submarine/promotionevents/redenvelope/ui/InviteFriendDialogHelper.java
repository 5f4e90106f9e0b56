package com.tencent.submarine.promotionevents.redenvelope.ui;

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
import com.tencent.submarine.business.report.ReportHelper;

import common.ClickFilter;

import resource.LayoutIds;
import resource.ResIds;

import tracker.ActivityTracker;

import jump.JumpRequest;

import log.Logger2;

import router.Router;

import login.FissionManager;

import config.FeatureFlags;

import util.CollectionUtils;
import util.StringUtils;

import loginlistener.LoginCallbackAdapter;

/**
 * Builds, shows and dismisses the invite-friend dialog. sourceType selects the report ids: only 1
 * and 2 get page and element ids, and any other value is shown without them.
 */
public class InviteFriendDialogHelper {

    public final Activity activity;
    public ImmersiveDialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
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

        ActivityTracker.getInstance().onClickBefore(v);
        invite.InviteFriendManager.getInstance().onCloseClick(sourceType);
        dismissDialog();
        Logger2.info("InviteFriendDialogHelper", "closeView click");

        ActivityTracker.getInstance().onClickAfter(v);
    }

    /**
     * 邀请好友点击事件
     *
     * @param v
     */
    private void onInviteClick(View v) {

        ActivityTracker.getInstance().onClickBefore(v);
        // Repeated taps inside the fast-click window are ignored. The tracker before/after calls
        // still run for every tap.
        if (!ClickFilter.isFastClick()) {
            invite.InviteFriendManager.getInstance().onInviteClick(sourceType);
            // dismissDialog notifies dismissListener before closing the dialog. Login or the H5
            // page then opens with no dialog on top.
            dismissDialog();

            checkLoginAndInvite();
            Logger2.info("InviteFriendDialogHelper", "inviteFriendIv click");
        }

        ActivityTracker.getInstance().onClickAfter(v);
    }

    public final void notifyDismiss() {
        if (dismissListener != null) {
            // Listeners receive a null DialogInterface here, so they must not use their argument.
            dismissListener.onDismiss(null);
        }
    }

    public final void handleInviteFriendClick() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 跳转url 获取
        String rawUrl = FeatureFlags.getString("fission_friends_url");
        if (StringUtils.isEmpty(rawUrl)) {
            Logger2.error("InviteFriendDialogHelper", "handleInviteFriendClick url null");
            return;
        }

        // 打开邀请好友页面
        String url = rawUrl + (rawUrl.contains("?") ? "&" : "?") + "hidetitlebar=1&hidestatusbar=1&ovscroll=0";
        JumpRequest request = new JumpRequest();
        request.target = Router.route("H5CommonActivity")
                .param("url", url).build();
        Router.open(activity, request);
    }

    @SuppressLint("InflateParams")
    public View createContentView() {
        return CollectionUtils.getLayoutInflater().inflate(LayoutIds.invite_friend_dialog, null);
    }

    public final void checkLoginAndInvite() {

        // 登录
        if (!FissionManager.getInstance().isLogin()) {
            // 11 is the scene id that onLoginFinish checks below, so the two values must change
            // together.
            FissionManager.getInstance().doLogin(activity, 11,
                    LoginPageType.DIALOG);

            FissionManager.getInstance().registerListener(new LoginCallbackAdapter() {
                @Override
                public void onLoginFinish(LoginType loginType, int retCode, String errMsg, int scenesId) {
                    super.onLoginFinish(loginType, retCode, errMsg, scenesId);
                    // Any retCode other than 0 only logs, and the invite page is not opened.
                    if (retCode != 0) {
                        Logger2.info("InviteFriendDialogHelper", "handleInviteFriendClick login error: " + retCode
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
        if (dialog == null || dialogContentView == null) {
            Logger2.info("InviteFriendDialogHelper", "initClickListener params null");
            return;
        }
        // 添加监听器，当对话框消失时触发
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger2.info("InviteFriendDialogHelper", "DismissListener onDismiss");
            }
        });

        View closeIv = dialogContentView.findViewById(ResIds.invite_friend_close);
        closeIv.setOnClickListener(this::onCloseClick); // 关闭页面事件


        ImageView inviteFriendIv = dialogContentView.findViewById(ResIds.invite_friend_button);
        inviteFriendIv.setOnClickListener(this::onInviteClick);

        // 数据上报
        if (sourceType == 1 || sourceType == 2) {
            ReportHelper.setElementId(closeIv, "quit");
            ReportHelper.setElementId(inviteFriendIv, "invite_btn");
        }

        // Focus starts on the close button when the dialog opens, including in touch mode.
        closeIv.setFocusable(true);
        closeIv.setFocusableInTouchMode(true);
        closeIv.requestFocus();
        closeIv.requestFocusFromTouch();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        Logger2.info("InviteFriendDialogHelper", "onDismiss");
        // The listener is notified even when no dialog is showing. dismiss is only called on a
        // showing dialog.
        notifyDismiss();
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnDismissListener2(DialogInterface.OnDismissListener dismissListener) {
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
            Logger2.info("InviteFriendDialogHelper", "showInviteFriendDialog activity finishing");
            return;
        }
        // A second call while the dialog is showing is ignored, so each helper has at most one
        // dialog.
        if (isDialogShowing()) {
            Logger2.info("InviteFriendDialogHelper", "showInviteFriendDialog, dialog isShowing");
            return;
        }

        Logger2.info("InviteFriendDialogHelper", "showInviteFriendDialog sourceType: " + sourceType);

        // 创建内容 View
        View contentView = createContentView();
        dialog = new ImmersiveDialog(this.activity) {
            @Override
            public View getContentView() {
                return contentView;
            }
        };
        // The listener is read at show time, so setOnDismissListener2 must be called before this.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // 数据上报
        if (1 == sourceType) {
            ReportHelper.setPageId(contentView, "page_invite_friend");
        } else if (2 == sourceType) {
            ReportHelper.setPageId(contentView, "page_stay_friend");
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
     * Static entry point used by the login callback to continue once login has succeeded.
     */
    public static void handleClickAfterLogin(InviteFriendDialogHelper helper) {
        helper.handleInviteFriendClick();
    }
}
