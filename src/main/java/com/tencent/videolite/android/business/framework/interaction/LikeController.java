/*
 * Keeps a like button animation and a like count view in step with one LikeInfo record, and sends
 * like or unlike requests. bind sets the record and video id, and then bindCountView and
 * bindLikeButton show or hide their views depending on whether both are set. A click asks for
 * login if needed and otherwise toggles. A toggle updates the record, animation and count at once
 * and then calls LikeOperator, sending reports at the start and on success. Both views must be
 * bound before a toggle, since toggleLike and refreshCount use them without null checks.
 */
package com.tencent.videolite.android.business.framework.interaction;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.NumberFormatUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.service.LikeOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.LikeInfo;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 点赞按钮控件
 */
public class LikeController {

    /**
     * Sent with every report; it and likeInfo must both be non-null for the controller to act.
     */
    private String vid;
    // 点赞信息
    private LikeInfo likeInfo;
    // 点赞动画按钮
    private LottieAnimationView likeAnimation;
    // 点赞计数器
    private TextView likeCountView;

    /**
     * Removes itself after any login outcome, so a successful login toggles once, for the click
     * that started it.
     */
    private LoginListener loginListener =
            new LoginListener() {
                @Override
                public void onLogin(LoginType loginType, int ret, String msg) {
                    super.onLogin(loginType, ret, msg);
                    LoginHolder.getController().removeListener(loginListener);
                    switch (ret) {
                        case 0:
                            // 登录成功
                            toggleLike();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDialogDismiss() {
                    super.onDialogDismiss();
                    LoginHolder.getController().removeListener(loginListener);
                }

                @Override
                public void onCancel(LoginType loginType) {
                    super.onCancel(loginType);
                    LoginHolder.getController().removeListener(loginListener);
                }
            };

    public LikeController() {}

    public void release() {
        // Stops a pending login from toggling after release and halts a running animation.
        LoginHolder.getController().removeListener(loginListener);
        if (likeAnimation != null) {
            likeAnimation.cancelAnimation();
        }
    }

    public void bind(LikeInfo likeInfo, String vid) {
        // A null record or an empty dataKey leaves the previous likeInfo and vid untouched, so the
        // views keep showing the earlier record, or stay hidden if there was none.
        if (likeInfo == null || TextUtils.isEmpty(likeInfo.dataKey)) {
            return;
        }

        this.likeInfo = likeInfo;
        this.vid = vid;
    }

    public void bindCountView(TextView likeCountView) {
        this.likeCountView = likeCountView;
        // Hidden when invalid, so bind must run first for the view to show.
        if (isInvalid()) {
            ViewUtils.setVisibility(this.likeCountView, View.GONE);
        } else {
            ViewUtils.setVisibility(this.likeCountView, View.VISIBLE);
            refreshCount();
        }
    }

    public void bindLikeButton(LottieAnimationView likeButton) {
        this.likeAnimation = likeButton;
        if (isInvalid()) {
            ViewUtils.setVisibility(this.likeAnimation, View.GONE);
        } else {
            ViewUtils.setVisibility(this.likeAnimation, View.VISIBLE);
            // 初始化点赞状态
            if (this.likeInfo.likeType == 0) {
                // Progress 0 is the unliked frame and 1 the liked end frame; any other likeType
                // leaves the animation where it is.
                this.likeAnimation.setProgress(0f);
            } else if (this.likeInfo.likeType == 1) {
                this.likeAnimation.setProgress(1f);
            }
            // 添加点击事件
            this.likeAnimation.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A repeat call flagged by isDuplicateCall skips login and toggle, but
                            // the click is still passed to EventCollector.
                            if (!AppUtils.isDuplicateCall(LikeController.class)) {
                                if (!LoginHolder.getController().isLoggedIn()) {
                                    LoginHolder.getController().addListener(loginListener);
                                    LoginHolder.getController()
                                            .login(
                                                    LifecycleManager.getTopActivity(),
                                                    StatsFacade.getCurrentPageId(),
                                                    11);
                                } else {
                                    toggleLike();
                                }
                            }
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });
        }
    }

    /**
     * Reports a button-click event named for the action the button would perform next: like when
     * unliked, unlike when liked. Nothing is reported for other likeType values or for an invalid
     * controller.
     */
    public void onImpression() {
        if (isInvalid()) {
            return;
        }
        if (this.likeInfo.likeType == 0) {
            reportLikeClick("like");
        } else if (this.likeInfo.likeType == 1) {
            reportLikeClick("unlike");
        }
    }

    private void toggleLike() {
        if (isInvalid()) {
            return;
        }
        LikeOperator likeActionService = ServiceRegistry.get(
                LikeOperator.class);
        // Without a LikeOperator nothing changes, neither the views nor the record.
        if (likeActionService == null) {
            return;
        }
        if (this.likeInfo.likeType == 0) {
            reportLikeStart("like");
            // 点赞动画
            this.likeAnimation.playAnimation();
            // 当前用户已点赞
            setLikeState(1, this.likeInfo.likeCount + 1);
            refreshCount();
            // 点赞请求
            likeActionService.like(
                    this.likeInfo.dataKey,
                    new LikeOperator.LikeCallback() {
                        @Override
                        public void onSuccess(LikeInfo info) {
                            reportLikeSuccess("like");
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        } else if (this.likeInfo.likeType == 1) {
            reportLikeStart("unlike");
            // Cancelling first keeps a like animation that is still running from moving the
            // progress away from 0.
            this.likeAnimation.cancelAnimation();
            this.likeAnimation.setProgress(0f);
            // Unliking a count of 0 gives max(-1, 0) = 0 in setLikeState, so the count never goes
            // negative.
            setLikeState(0, this.likeInfo.likeCount - 1);
            refreshCount();
            // 取消点赞请求
            likeActionService.unlike(
                    this.likeInfo.dataKey,
                    new LikeOperator.LikeCallback() {
                        @Override
                        public void onSuccess(LikeInfo info) {
                            reportLikeSuccess("unlike");
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        }
    }

    private void setLikeState(int likeType, int likeCount) {
        this.likeInfo.likeType = likeType;
        this.likeInfo.likeCount = Math.max(likeCount, 0);
    }

    private void refreshCount() {
        // The text is set even when the count is hidden, so it is already current if the view is
        // shown again.
        this.likeCountView.setText(NumberFormatUtils.formatCount(this.likeInfo.likeCount));
        if (this.likeInfo.likeCount <= 0) {
            ViewUtils.setVisibility(this.likeCountView, View.GONE);
        } else {
            ViewUtils.setVisibility(this.likeCountView, View.VISIBLE);
        }
        // Colour follows likeType 0 or 1; other values keep the current colour.
        if (this.likeInfo.likeType == 0) {
            this.likeCountView.setTextColor(
                    AppGlobals.getAppContext().getResources().getColor(R.color.b0));
        } else if (this.likeInfo.likeType == 1) {
            this.likeCountView.setTextColor(
                    AppGlobals.getAppContext().getResources().getColor(R.color.b4));
        }
    }

    /**
     * Sends the same fields as reportLikeStart plus function_status success; eid doubles as the
     * action value.
     */
    private void reportLikeSuccess(String eid) {
        new ReportAssistant()
                .setStatusType()
                .addParam("eid", eid)
                .addParam("type", "small")
                .addParam("action", eid)
                .addParam("function_status", "success")
                .addParam("vid", vid)
                .report();
    }

    private void reportLikeStart(String eid) {
        new ReportAssistant().setStatusType().addParam("eid", eid).addParam("type", "small").addParam("action", eid).addParam("vid", vid).report();
    }

    private void reportLikeClick(String eid) {
        new ReportAssistant().setButtonClickType().addParam("eid", eid).addParam("type", "small").addParam("action", eid).addParam("vid", vid).report();
    }

    /**
     * vid may be empty but not null; bind already requires a non-empty dataKey.
     */
    private boolean isInvalid() {
        return likeInfo == null || vid == null;
    }
}
