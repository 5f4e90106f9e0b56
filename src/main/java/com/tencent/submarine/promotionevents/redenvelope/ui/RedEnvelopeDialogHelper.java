/*
 * Shows a red-envelope dialog whose inner right view drives the flow: it can hand a callback to
 * the left view, open web pages and close the dialog. showRedEnvelope creates the view and dialog,
 * shows it, wires the close button and fades it in. When it cannot show, it reports a dismissal at
 * once so the caller still hears back. dismissListener is shared by the dialog and the helper, and
 * dismissDialog chooses one path to notify it so a dismissal is not reported by both.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.redenvelope.ui.widget.RedEnvelopeLeftView;
import com.tencent.submarine.promotionevents.redenvelope.ui.widget.RedEnvelopeRightView;

public class RedEnvelopeDialogHelper {

    public final Activity activity;
    public ImmersiveDialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Holds the view from the latest successful showRedEnvelope; an early return leaves the
     * earlier value in place.
     */
    public View contentView;

    public RedEnvelopeDialogHelper(Activity activity) {
        this.activity = activity;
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
        dismissDialog();

        EventCollector.getInstance().onViewClicked(v);
    }


    /**
     * Calls the listener with a null DialogInterface for dismissals the dialog will not report
     * itself, such as a show that never happened.
     */
    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
            QQLiveLog.i("RedEnvelopeDialogHelper", "callbackDismissWithoutDialog");
        }
    }

    public final void openH5Page(String url) {
        Activity activity = this.activity;
        // A finishing activity makes this a no-op, so a late request from the right view starts
        // nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 打开页面
        // The URL is passed unchanged; hidetitlebar goes as a separate route parameter, not
        // appended to the query.
        ActionUtils.doAction(activity, ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", url)
                .appendParams("hidetitlebar", "1").getUrl());
    }

    public final View createContentView() {
        View leftView = AndroidUtils
                .getLayoutInflater()
                .inflate(R.layout.red_envelope_dialog, null);
        // The left view may be absent; the callback below checks it before forwarding.
        RedEnvelopeLeftView leftVvIew = leftView.findViewById(R.id.red_envelope_left_view);

        RedEnvelopeRightView redEnvelopeRightView = leftView.findViewById(R.id.red_envelope_right_view);
        // The right view gets its only links to the rest of the dialog here: it can pass a
        // readiness callback to the left view, open a URL through openH5Page and close through
        // dismissDialog.
        redEnvelopeRightView.setDialogDismissCallback(new RedEnvelopeRightView.DialogDismissListener() {
            @Override
            public void setLeftViewCallback(RedEnvelopeLeftView.LeftViewCallback callback) {
                if (leftVvIew != null) {
                    leftVvIew.setLeftViewReadyCallback(callback);
                }
            }

            @Override
            public void openUrl(String url) {
                openH5Page(url);
            }

            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });

        return leftView;
    }

    public final void initClickListener(View dialogContentView) {
        QQLiveLog.i("RedEnvelopeDialogHelper", "initClickListener");
        // Skipped when no dialog exists; showRedEnvelope calls it only after creating and showing
        // one.
        if (dialog == null || dialogContentView == null) {
            return;
        }

        // 关闭按钮事件
        View closeIv = dialogContentView.findViewById(R.id.red_envelope_close);
        closeIv.setOnClickListener(this::onCloseClick);

        // 数据上报
        VideoReportUtils.setElementId(closeIv, "quit_btn");
        VideoReportUtils.setElementReportAll(closeIv);

        // 聚焦
        closeIv.setFocusable(true);
        // In touch mode a view needs focusableInTouchMode to take focus, so this is set before
        // focus is requested.
        closeIv.setFocusableInTouchMode(true);
        closeIv.requestFocus();
        closeIv.requestFocusFromTouch();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 关闭弹框
     */
    public final void dismissDialog() {
        QQLiveLog.i("RedEnvelopeDialogHelper", "onDismiss");
        // The same listener is also set on the dialog in showRedEnvelope, so it is notified
        // directly only when the dialog is not showing and will not notify it itself.
        if (!isDialogShowing()) {
            notifyDismiss();
        }
        // When the dialog was showing, its own dismiss listener, given in showRedEnvelope,
        // delivers the notification through this dismiss().
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置关闭回调,当弹框dismiss时，会触发
     *
     * @param dismissListener2
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener2) {
        // The dialog receives the listener when it is shown, so a change made while it is showing
        // reaches only the direct notifyDismiss path.
        this.dismissListener = dismissListener2;
        QQLiveLog.i("RedEnvelopeDialogHelper", "setOnDismissListener");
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
        // Same curve and 267 ms duration as the invite dialog: with both control points at y = 0,
        // alpha is 0.125 about 133 ms in, then climbs steeply to 1.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(decorView, "alpha", 0f, 1f);
        // 将路径插值器应用到动画上
        alphaAnimator.setInterpolator(pathInterpolator);
        // 设置动画持续时间
        alphaAnimator.setDuration(267).start();
    }

    /**
     * 展示红包弹窗
     */
    public void showRedEnvelope() {
        Activity activity = this.activity;
        // Both early exits call notifyDismiss, so a caller waiting for a dismissal still receives
        // one even though no dialog was shown.
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.i("RedEnvelopeDialogHelper", "callbackDismissWithoutDialog activity is null or finishing");
            notifyDismiss();
            return;
        }
        // An already visible dialog is left alone, yet the listener is still told of a dismissal
        // for this rejected call.
        if (isDialogShowing()) {
            QQLiveLog.i("RedEnvelopeDialogHelper", "callbackDismissWithoutDialog , dialog isShowing");
            notifyDismiss();
            return;
        }

        QQLiveLog.i("RedEnvelopeDialogHelper", "showRedEnvelope");
        // 创建内容 View
        View view = createContentView();
        // Stored in the field before the dialog exists, so initClickListener and the fade-in below
        // work on the same view.
        contentView = view;
        dialog = new ImmersiveDialog(this.activity) {
            @Override
            public View getContentView() {
                return view;
            }
        };

        // The listener is read here, so setOnDismissListener must be called before
        // showRedEnvelope.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // 点击事件
        initClickListener(contentView);
        // 动画
        if (contentView != null) {
            startFadeInAnimation(contentView);
        }
    }
}
