package com.tencent.submarine.business.loginimpl.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.submarine.business.framework.dialog.ImmersiveDialog;
import com.tencent.submarine.business.loginimpl.constants.LoginType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import tracker.ActivityTracker;

import service.BusinessData;
import service.ServiceLocator;

import immersive.ImmersiveUtils;

import navigation.JumpRequest;

import log.Logger;

import router.Router;

import loginstate.LoginStateHelper;

import login.FissionManager;
import login.LoginDimens;
import login.LoginDrawables;
import login.LoginIds;
import login.LoginLayouts;
import login.LoginStrings;
import login.LoginStyles;
import login.LoginTracker;

import utils.StringUtils;
import utils.ThreadUtils;

import display.DialogSizeUtils;

import com.tencent.submarine.business.report.ReportHelper;

import callback.LoginCallback;

/**
 * Login dialog whose WeChat login runs only after the agreement box is checked. Dismissal stops
 * the animation, drops pending bubble tasks and unregisters the login callback.
 */
public class LoginDialog extends ImmersiveDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener {

    private static final long DELAY_HIDE = 5000L;
    private static final String TAG = "LoginDialog";

    @SuppressWarnings("PMD.SingularField")
    private ImageView checkedView;
    private CommonLoginButtonAnimView wxLoginView;
    private boolean isChecked;
    private Runnable bubbleViewHideRunnable;
    /**
     * 隐藏气泡的的Task
     */
    private final Runnable cancelRunnable = () -> hideBubble();
    private LoginBubbleTextView bubbleTextView;

    private final Map<String, Object> reportMap = new HashMap<>(1);
    /**
     * The first reportPrivacyBtn call comes from initView with the starting state. It only clears
     * this flag, so that state is never reported as a user toggle.
     */
    private boolean firstReport = true;
    private View confirmLayout;
    public Activity context;
    private final String customTitle;
    private final String customSubtitle;
    private final LoginView loginView;
    private final View rootView;
    private View closeView;

    // 入口来源
    public int source;

    private final LoginCallback loginCallback;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoginDialog(Activity context, LoginView loginView, int source, String customTitle, String customSubtitle) {
        super(context, LoginStyles.DIALOG);
        this.context = context;
        this.customTitle = customTitle;
        this.customSubtitle = customSubtitle;
        this.source = source;
        this.loginView = loginView;
        // Inflated before initView, which looks up every child view in it.
        this.rootView = View.inflate(context, LoginLayouts.LOGIN_DIALOG, null);
        setCancelable(true);
        initView();
        setOnDismissListener(this::onDismiss);
        setOnKeyListener(this);
        // Holds the dialog only weakly, so registering with the FissionManager singleton does not
        // keep the dialog alive. onDismiss unregisters it.
        this.loginCallback = new WeakLoginCallback(this);
        FissionManager.getInstance().addLoginCallback(loginCallback);
    }

    /**
     * 点击后转发给勾选框
     */
    private final View.OnClickListener clickCheckListener = v -> {
        ActivityTracker.getInstance().beforeViewClick(v);
        clickCheckView();
        ActivityTracker.getInstance().afterViewClick(v);
    };

    private void clickCheckView() {
        if (null == checkedView) {
            return;
        }

        checkedView.performClick();
    }

    private void doAction(String url) {
        JumpRequest request = new JumpRequest();
        request.uri = Router.page("H5CommonActivity").param("url", url).param("hidetitlebar", "1").build();
        Router.jump(getContext(), request);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public float getDimAmount() {
        return 0.75f;
    }

    @Override
    public void initReport() {
        ReportHelper.setPageId(this, "page_login");
        ReportHelper.setElementId(closeView, "quit");
        ReportHelper.setElementId(wxLoginView, "login_wechat");
        ReportHelper.setElementId(checkedView, "privacy_agreement_btn");
        ReportHelper.bindExposure(checkedView);
        ReportHelper.bindClick(checkedView);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Removing the queued hide tasks keeps them from touching the bubble after dismissal.
        loginView.onDestroy();
        if (null != wxLoginView) {
            wxLoginView.stop();
        }
        if (bubbleViewHideRunnable != null) {
            ThreadUtils.removeCallbacks(bubbleViewHideRunnable);
        }

        ThreadUtils.removeCallbacks(cancelRunnable);
        FissionManager.getInstance().removeLoginCallback(loginCallback);

        LoginTracker.getInstance().reportDismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Returns false in every case, so default back handling still runs and the dialog cancels,
        // since it is cancelable.
        if (!isShowing()) {
            return false;
        }
        // Repeat count 0 reports one cancel per back press, not one per auto-repeat of a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LoginTracker.getInstance().reportCancel(source);
        }

        return false;
    }

    @Override
    public void show() {
        super.show();
        LoginTracker.getInstance().reportShow();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        checkedView = rootView.findViewById(LoginIds.CHECKED_VIEW);
        wxLoginView = rootView.findViewById(LoginIds.WX_LOGIN_VIEW);
        // Must run after checkedView is found, because it is used without a null check. With the
        // initial false state this shows the unchecked image and resets the animation.
        updateCheckedImage(isChecked);
        bubbleTextView = rootView.findViewById(LoginIds.BUBBLE_TEXT_VIEW);
        confirmLayout = rootView.findViewById(LoginIds.CONFIRM_LAYOUT);

        // Taps on the whole confirm row go through checkedView.performClick, so every toggle
        // passes through the same listener.
        confirmLayout.setOnClickListener(clickCheckListener);
        View.OnClickListener checkViewClickListener = v -> {
            ActivityTracker.getInstance().beforeViewClick(v);
            updateCheckedImage(!isChecked);
            ActivityTracker.getInstance().afterViewClick(v);
        };
        checkedView.setOnClickListener(checkViewClickListener);

        TextView userAgreementView = rootView.findViewById(LoginIds.USER_AGREEMENT_VIEW);
        userAgreementView.setOnClickListener(v -> {
            ActivityTracker.getInstance().beforeViewClick(v);
            BusinessData businessData = ServiceLocator.get(BusinessData.class);
            if (businessData != null) {
                doAction(businessData.getUserAgreementUrl());
            }
            ActivityTracker.getInstance().afterViewClick(v);
        });
        TextView privacyTextView = rootView.findViewById(LoginIds.PRIVACY_VIEW);
        privacyTextView.setOnClickListener(v -> {
            ActivityTracker.getInstance().beforeViewClick(v);
            BusinessData businessData = ServiceLocator.get(BusinessData.class);
            if (businessData != null) {
                doAction(businessData.getPrivacyUrl());
            }
            ActivityTracker.getInstance().afterViewClick(v);
        });

        wxLoginView.setOnClickListener(v -> {
            ActivityTracker.getInstance().beforeViewClick(v);
            // Without agreement, the bubble prompt is shown instead of starting login.
            if (!isChecked) {
                showBubble();
            } else {
                loginView.login(LoginType.WX);
            }
            ActivityTracker.getInstance().afterViewClick(v);
        });
        closeView = rootView.findViewById(LoginIds.CLOSE_VIEW);
        ImmersiveUtils.applyPadding(closeView);
        closeView.setOnClickListener(v -> {
            ActivityTracker.getInstance().beforeViewClick(v);
            LoginStateHelper.cancel(this);
            loginView.onCancel();
            LoginTracker.getInstance().reportCancel(source);
            ActivityTracker.getInstance().afterViewClick(v);
        });
        TextView titleView = rootView.findViewById(LoginIds.TITLE_VIEW);
        chooseLoginTitle(titleView, customTitle);
        TextView subtitleView = rootView.findViewById(LoginIds.SUBTITLE_VIEW);
        // Subtitle is hidden for null or empty text.
        if (TextUtils.isEmpty(customSubtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(customSubtitle);
        }

    }

    /**
     * One reused map. Each call overwrites agreement_status: "1" when checked, "0" when not.
     */
    private void reportPrivacyBtn(boolean needCheck) {
        if (needCheck) {
            reportMap.put("agreement_status", "1");
        } else {
            reportMap.put("agreement_status", "0");
        }
        if (!firstReport) {
            ReportHelper.reportEvent(checkedView, reportMap);
        } else {
            this.firstReport = false;
        }
    }

    /**
     * 根据登录入口更新标题
     *
     * @param view View
     */
    public void chooseLoginTitle(TextView view, String title) {
        // 如果title为空, 使用默认的title
        if (TextUtils.isEmpty(title)) {
            // The fallback title is also what gets reported as title_txt.
            title = StringUtils.getString(LoginStrings.DEFAULT_TITLE);
        }
        view.setText(title);
        // 上报页面参数title_txt
        HashMap reportParams = new HashMap(1);
        reportParams.put("title_txt", title);
        ReportHelper.setPageParams(this, reportParams);
    }

    private void showBubble() {
        // Returns while the bubble is shown, so repeated taps neither move it, nor report exposure
        // again, nor restart its hide timer.
        if (confirmLayout == null || bubbleTextView == null || bubbleTextView.isShown()) {
            return;
        }
        Rect visibleRect = new Rect();
        confirmLayout.getGlobalVisibleRect(visibleRect);
        // Global coordinates, shifted left and down by the offsets. For example, a left of 100 px
        // with an x offset of 20 px gives x = 80.
        float x = visibleRect.left - DialogSizeUtils.getDimenPx(LoginDimens.BUBBLE_OFFSET_X);
        float y = visibleRect.top + DialogSizeUtils.getDimenPx(LoginDimens.BUBBLE_OFFSET_Y);
        bubbleTextView.setX(x);
        bubbleTextView.setY(y);
        String content = StringUtils.getString(LoginStrings.BUBBLE_TEXT);
        bubbleTextView.setText(content);
        bubbleTextView.setVisibility(View.VISIBLE);
        bubbleTextView.setOnClickListener(clickCheckListener);
        ReportHelper.reportExposure(true, bubbleTextView, "prompt_toast", null);
        // 5秒后隐藏气泡
        ThreadUtils.removeCallbacks(cancelRunnable);
        // The removal just before this keeps one pending hide at most, timed 5000 ms from the
        // latest show.
        ThreadUtils.postDelayed(cancelRunnable, DELAY_HIDE);
    }

    /**
     * 隐藏气泡
     */
    private void hideBubble() {
        // Kept in a field so onDismiss can remove it if it is still queued. INVISIBLE keeps the
        // bubble's layout space.
        this.bubbleViewHideRunnable = () -> {
            if (bubbleTextView != null && bubbleTextView.isShown()) {
                bubbleTextView.setVisibility(View.INVISIBLE);
            }
        };
        ThreadUtils.runOnUiThread(this.bubbleViewHideRunnable);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateCheckedImage(boolean isChecked) {
        reportPrivacyBtn(isChecked);
        // Checking the box also hides any visible bubble at once.
        if (isChecked && null != wxLoginView) {
            wxLoginView.startAnimation();
            ThreadUtils.runOnUiThread(cancelRunnable);
        } else if (!isChecked && null != wxLoginView) {
            wxLoginView.resetAnimation();
        }

        Drawable checkedDrawable = getContext().getDrawable(LoginDrawables.CHECKED);
        Drawable uncheckedDrawable = getContext().getDrawable(LoginDrawables.UNCHECKED);
        checkedView.setImageDrawable(isChecked ? checkedDrawable : uncheckedDrawable);
        // The parameter shadows the field, so the field changes only here, after the drawable
        // update.
        this.isChecked = isChecked;
    }

    /**
     * When the login flow reports a cancel, this cancels the dialog if it is still reachable.
     * Otherwise it only logs a warning.
     */
    public static class WeakLoginCallback extends LoginCallback {

        public final WeakReference<LoginDialog> dialogRef;

        public WeakLoginCallback(LoginDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(LoginType type) {
            super.onCancel(type);
            LoginDialog loginDialog = dialogRef.get();
            if (loginDialog == null) {
                Logger.warn(TAG, "onCancel loginDialogReference abnormal");
                return;
            }

            LoginStateHelper.cancel(loginDialog);
        }
    }
}
