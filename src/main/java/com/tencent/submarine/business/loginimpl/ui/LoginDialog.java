/*
 * Shows a full-screen login dialog in which WeChat login works only after the user ticks a privacy
 * agreement checkbox. Clicks on the confirm row or on the hint bubble are forwarded to the
 * checkbox, and each toggle updates its image, the login button animation and the agreement
 * report. Tapping login while unchecked shows a bubble that hides itself after a delay. The
 * constructor inflates and wires the views and registers a callback with LoginServer; onDismiss
 * undoes this and tells LoginObserver. The agreement links open their pages through a routing
 * action.
 */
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

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginObserver;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.R;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;

public class LoginDialog extends ImmersiveDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener {

    /**
     * Delay in milliseconds that showBubble passes to postDelayed before the bubble is hidden.
     */
    private static final long DELAY_HIDE = 5000L;
    private static final String TAG = "LoginDialog";

    @SuppressWarnings("PMD.SingularField")
    private ImageView checkedView;
    private CommonLoginButtonAnimView wxLoginView;
    /**
     * Starts false, so login is blocked until the user ticks the box; only the last line of
     * updateCheckedImage writes it.
     */
    private boolean isChecked;
    /**
     * Keeps the most recently posted hide task so onDismiss can remove it if it has not run yet;
     * each hideBubble call replaces it.
     */
    private Runnable bubbleViewHideRunnable;
    /**
     * 隐藏气泡的的Task
     */
    private final Runnable cancelRunnable = () -> hideBubble();
    private LoginBubbleTextView bubbleTextView;

    /**
     * Reused for every checkbox click report, so the agreement_status entry is overwritten rather
     * than added.
     */
    private final Map<String, Object> reportMap = new HashMap<>(1);
    /**
     * Lets reportPrivacyBtn skip the call that initView makes to set the starting image, which is
     * not a user click.
     */
    private boolean firstReport = true;
    private View confirmLayout;
    public Activity context;
    private final String customTitle;
    private final String customSubtitle;
    private final ILoginView loginView;
    private final View rootView;
    private View closeView;

    // 入口来源
    public int source;

    /**
     * Kept as a field so onDismiss can pass the same instance to unRegister.
     */
    private final LoginCallback loginCallback;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoginDialog(Activity context, ILoginView loginView, int source, String customTitle, String customSubtitle) {
        super(context, R.style.Common_Dialog);
        this.context = context;
        this.customTitle = customTitle;
        this.customSubtitle = customSubtitle;
        this.source = source;
        this.loginView = loginView;
        this.rootView = View.inflate(context, R.layout.login_dialog, null);
        setCancelable(true);
        initView();
        // A dismiss, including one caused by cancel(), runs the cleanup in onDismiss.
        setOnDismissListener(this::onDismiss);
        setOnKeyListener(this);
        // Holds the dialog only weakly, so registering with the login service does not
        // keep the dialog alive. onDismiss unregisters it.
        this.loginCallback = new WeakLoginCallback(this);
        LoginServer.get().register(loginCallback);
    }

    /**
     * 点击后转发给勾选框
     */
    private final View.OnClickListener clickCheckListener = v -> {
        EventCollector.getInstance().onViewClickedBefore(v);
        clickCheckView();
        EventCollector.getInstance().onViewClicked(v);
    };

    /**
     * Sends forwarded clicks through performClick, so they take the same toggle and report path as
     * a direct tap on the checkbox.
     */
    private void clickCheckView() {
        if (null == checkedView) {
            return;
        }

        checkedView.performClick();
    }

    /**
     * Builds a route to /H5CommonActivity that carries the target page as the url parameter and
     * hidetitlebar=1, then dispatches it from the dialog's context.
     */
    private void doAction(String url) {
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", url).appendParams("hidetitlebar", "1").getUrl();
        ActionUtils.doAction(getContext(), action);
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
        // Registers the page and element ids used for automatic reporting; checkbox clicks are
        // also reported explicitly with agreement_status through reportPrivacyBtn.
        VideoReportUtils.setPageId(this, "page_login");
        VideoReportUtils.setElementId(closeView, "quit");
        VideoReportUtils.setElementId(wxLoginView, "login_wechat");
        VideoReportUtils.setElementId(checkedView, "privacy_agreement_btn");
        VideoReportUtils.setElementExposureReportAll(checkedView);
        VideoReportUtils.setElementClickReportAll(checkedView);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        loginView.onDestroy();
        if (null != wxLoginView) {
            wxLoginView.stopAnim();
        }
        if (bubbleViewHideRunnable != null) {
            HandlerUtils.removeCallbacks(bubbleViewHideRunnable);
        }

        // Removes a cancelRunnable that showBubble or updateCheckedImage may still have pending,
        // so hideBubble does not run after the dialog is gone.
        HandlerUtils.removeCallbacks(cancelRunnable);
        LoginServer.get().unRegister(loginCallback);

        // Observers hear about the dismiss only after this dialog's own cleanup has finished.
        LoginObserver.getInstance().notifyDialogDismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Ignores keys while hidden. Returning false in every case lets the dialog still handle
        // the back key itself, which cancels it because it is cancelable.
        if (!isShowing()) {
            return false;
        }
        // Counts only the first ACTION_DOWN of a back press, so holding the key or releasing it
        // does not notify the close again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            LoginObserver.getInstance().notifyDialogCloseClick(source);
        }

        return false;
    }

    @Override
    public void show() {
        super.show();
        LoginObserver.getInstance().notifyDialogShow();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        checkedView = rootView.findViewById(R.id.checked_view);
        wxLoginView = rootView.findViewById(R.id.wx_login_view);
        // Starting call with false: wxLoginView is already assigned, so its animation is reset,
        // and the first report is skipped.
        updateCheckedImage(isChecked);
        bubbleTextView = rootView.findViewById(R.id.bubble_text_view);
        confirmLayout = rootView.findViewById(R.id.confirm_layout);

        confirmLayout.setOnClickListener(clickCheckListener);
        // Passes the negation of the current state, so each tap flips it.
        View.OnClickListener checkViewClickListener = v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            updateCheckedImage(!isChecked);
            EventCollector.getInstance().onViewClicked(v);
        };
        checkedView.setOnClickListener(checkViewClickListener);

        TextView userAgreementView = rootView.findViewById(R.id.user_agreement_view);
        userAgreementView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // When no IBusinessData is registered, tapping the link does nothing.
            IBusinessData businessData = ProxyContainer.get(IBusinessData.class);
            if (businessData != null) {
                doAction(businessData.getServiceUrl());
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        TextView privacyTextView = rootView.findViewById(R.id.privacy_view);
        privacyTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            IBusinessData businessData = ProxyContainer.get(IBusinessData.class);
            if (businessData != null) {
                doAction(businessData.getPrivacyUrl());
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        wxLoginView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // While unchecked, a tap shows the hint bubble and does not start login.
            if (!isChecked) {
                showBubble();
            } else {
                loginView.doLogin(LoginType.WX);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        closeView = rootView.findViewById(R.id.close_view);
        // Adds the status bar height to the top padding so the close button clears the status bar
        // area of the immersive dialog.
        closeView.setPadding(closeView.getPaddingLeft(), closeView.getPaddingTop() + AppUIUtils.getStatusBarHeight(),
                closeView.getPaddingRight(), closeView.getPaddingBottom());
        closeView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            cancel();
            loginView.onCancel();
            LoginObserver.getInstance().notifyDialogCloseClick(source);
            EventCollector.getInstance().onViewClicked(v);
        });
        TextView titleView = rootView.findViewById(R.id.title_view);
        chooseLoginTitle(titleView, customTitle);
        TextView subtitleView = rootView.findViewById(R.id.subtitle_view);
        // A null or empty subtitle hides the subtitle view completely.
        if (TextUtils.isEmpty(customSubtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(customSubtitle);
        }

    }

    /**
     * Example: the initView call with false stores "0" and sends nothing; a later tap that ticks
     * the box stores "1" and reports it.
     */
    private void reportPrivacyBtn(boolean needCheck) {
        if (needCheck) {
            reportMap.put("agreement_status", "1");
        } else {
            reportMap.put("agreement_status", "0");
        }
        if (!firstReport) {
            VideoReportUtils.reportClickEvent(checkedView, reportMap);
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
            title = StringUtils.getString(R.string.loginimpl_module_login_dialog_title);
        }
        view.setText(title);
        // 上报页面参数title_txt
        HashMap reportParams = new HashMap(1);
        reportParams.put("title_txt", title);
        VideoReportUtils.setPageParams(this, reportParams);
    }

    private void showBubble() {
        // Returns while the bubble is already visible, so repeated taps neither move it nor report
        // it again.
        if (confirmLayout == null || bubbleTextView == null || bubbleTextView.isShown()) {
            return;
        }
        Rect visibleRect = new Rect();
        confirmLayout.getGlobalVisibleRect(visibleRect);
        // Places the bubble relative to the confirm row on screen: x is its left edge minus
        // offset_x, and y is its top edge plus offset_y.
        float x = visibleRect.left - AppUIUtils.getDimen(R.dimen.loginimpl_bubble_offset_x);
        float y = visibleRect.top + AppUIUtils.getDimen(R.dimen.loginimpl_bubble_offset_y);
        bubbleTextView.setX(x);
        bubbleTextView.setY(y);
        String content = StringUtils.getString(R.string.loginimpl_module_bubble_text);
        bubbleTextView.setText(content);
        bubbleTextView.setVisibility(View.VISIBLE);
        // Tapping the bubble toggles the checkbox, just like tapping the confirm row.
        bubbleTextView.setOnClickListener(clickCheckListener);
        VideoReportUtils.manualReportEvent(true, bubbleTextView, "prompt_toast", null);
        // 5秒后隐藏气泡
        HandlerUtils.removeCallbacks(cancelRunnable);
        HandlerUtils.postDelayed(cancelRunnable, DELAY_HIDE);
    }

    /**
     * 隐藏气泡
     */
    private void hideBubble() {
        // Posts the hide step to the handler. INVISIBLE keeps the bubble's layout space, and the
        // isShown check makes a second hide do nothing.
        this.bubbleViewHideRunnable = () -> {
            if (bubbleTextView != null && bubbleTextView.isShown()) {
                bubbleTextView.setVisibility(View.INVISIBLE);
            }
        };
        HandlerUtils.post(this.bubbleViewHideRunnable);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void updateCheckedImage(boolean isChecked) {
        // Ticking the box starts the login button animation and posts cancelRunnable at once,
        // which hides any bubble on screen; unticking resets the animation.
        reportPrivacyBtn(isChecked);
        if (isChecked && null != wxLoginView) {
            wxLoginView.startAnim();
            HandlerUtils.post(cancelRunnable);
        } else if (!isChecked && null != wxLoginView) {
            wxLoginView.resetAndStopAnim();
        }

        // Loads both drawables on every call and shows the one that matches the new state.
        Drawable checkedDrawable = getContext().getDrawable(R.drawable.loginimpl_agreement_checked);
        Drawable uncheckedDrawable = getContext().getDrawable(R.drawable.loginimpl_agreement_unchecked);
        checkedView.setImageDrawable(isChecked ? checkedDrawable : uncheckedDrawable);
        // Assigned last, so reportPrivacyBtn and the branches above run before the field changes.
        this.isChecked = isChecked;
    }

    /**
     * Forwards a login cancel from the service to the dialog through a weak reference. If the
     * dialog has already been collected, it logs a warning and does nothing.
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
                QQLiveLog.w(TAG, "onCancel loginDialogReference abnormal");
                return;
            }

            loginDialog.cancel();
        }
    }
}
