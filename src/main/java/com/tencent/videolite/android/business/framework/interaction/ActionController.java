/*
 * Drives a single action button with two states: unchecked, which is clickable, and done, which is
 * not. A click checks the cached network state and asks for login when needed, retrying through
 * the login listener. It then flips the button to done and hands the action id to the
 * TaskScheduler service. setActionState must come before bind, since bind reads state to choose
 * the text and whether to attach the click listener.
 */
package com.tencent.videolite.android.business.framework.interaction;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.service.TaskScheduler;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 操作按钮
 */
public class ActionController {

    private TextView button;
    /**
     * Starts at -1, which isInvalid treats as unset; doAction does nothing until setActionState
     * supplies a non-negative id.
     */
    private int actionId = -1;
    /**
     * 0 means not yet done and the button stays clickable; any other value shows the done text and
     * attaches no click listener.
     */
    private int state = 0;

    private LoginListener loginListener =
            new LoginListener() {
                @Override
                public void onLogin(LoginType loginType, int ret, String msg) {
                    super.onLogin(loginType, ret, msg);
                    // The listener removes itself on every outcome, so one login attempt triggers
                    // at most one doAction.
                    LoginHolder.getController().removeListener(loginListener);
                    switch (ret) {
                        // Any ret other than 0 ends the attempt with no action.
                        case 0:
                            // 登录成功
                            doAction();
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

    public ActionController() {
    }

    public void release() {
        // Drops a pending login listener so that a login finishing after release cannot run
        // doAction.
        LoginHolder.getController().removeListener(loginListener);
    }

    public void bind(TextView actionButton, View.OnClickListener clickListener) {
        this.button = actionButton;
        refreshButton();
        // For a done state the button keeps whatever click listener it had before.
        if (state != 0) {
            return;
        }
        this.button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs before the caller's listener and the click report.
                        performAction();
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
    }

    public void setActionState(int actionId, int state) {
        this.actionId = actionId;
        this.state = state;
    }

    private void refreshButton() {
        // stateUnchecked
        if (state == 0) {
            this.button.setText(R.string.h4);
            this.button.setTextColor(AppGlobals.getAppContext().getResources().getColor(R.color.b4));
        } else {
            // stateAlreadyChecked
            this.button.setText(R.string.b1);
            this.button.setTextColor(AppGlobals.getAppContext().getResources().getColor(R.color.b3));
        }
    }

    public void performAction() {
        if (!AppNetworkUtils.isNetworkAvailableCached()) {
            // 无网络
            ToastUtils.showShortText(
                    AppGlobals.getAppContext(), AppGlobals.getAppContext().getString(R.string.ah));
            return;
        }
        // When logged out, the listener is added before login starts so that the result is not
        // missed.
        if (!LoginHolder.getController().isLoggedIn()) {
            LoginHolder.getController().addListener(loginListener);
            LoginHolder.getController()
                    .login(
                            LifecycleManager.getTopActivity(),
                            StatsFacade.getCurrentPageId(),
                            12);
        } else {
            doAction();
        }
    }

    private void doAction() {
        if (isInvalid()) {
            return;
        }
        TaskScheduler actionService =
                ServiceRegistry.get(TaskScheduler.class);
        if (actionService == null) {
            return;
        }
        // State flips to done and the click listener is cleared before scheduling, so the button
        // no longer calls performAction even if scheduling fails; neither callback changes the
        // state.
        state = 1;
        refreshButton();
        button.setOnClickListener(null);
        ToastUtils.showShortText(
                AppGlobals.getAppContext(), AppGlobals.getAppContext().getString(R.string.h5));
        actionService.schedule(
                actionId,
                new TaskScheduler.TaskCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private boolean isInvalid() {
        return actionId < 0;
    }
}
