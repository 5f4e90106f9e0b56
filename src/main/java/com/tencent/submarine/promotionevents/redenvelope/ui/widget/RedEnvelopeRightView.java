/*
 * Drives the right half of the red envelope dialog: the agreement checkbox, the two privacy links,
 * the withdraw button that starts login, a check animation and a reminder bubble. Content is built
 * lazily. setDialogDismissCallback hands leftViewCallback to the dialog listener, and each
 * onLeftViewReady call inflates the login layout, binds and wires its views, then applies
 * animationShown. A withdraw tap starts login only when the agreement is checked or no dismiss
 * listener is set. Otherwise a bubble appears, which hides after five seconds or once the box is
 * checked. A login listener is registered at construction and removed on detach, and a successful
 * login posts onDismiss.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.baseactivity.output.VBBaseActivityStackManager;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.commonview.ColorClickableSpan;
import com.tencent.submarine.promotionevents.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.ui.LoginBubbleTextView;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包dialog右边视图，包含登录按钮、隐私协议等内容
 */
public class RedEnvelopeRightView extends ConstraintLayout {

    /**
     * These view fields stay null until bindViews runs, and each method that uses them checks for
     * null first.
     */
    public CheckBox checkBox;
    public TextView privacyText;
    public LoginButtonAnimView loginButton;
    public LottieAnimationView animView;
    public View clickArea;
    /**
     * The wanted animation state. It starts false, toggleAnimation flips it, and onLeftViewReady
     * applies it again after each rebuild.
     */
    public boolean animationShown;
    /**
     * Also acts as a gate: when it is null, onWithdrawClicked logs in without the agreement check,
     * and the privacy links do nothing.
     */
    public DialogDismissListener dismissListener;
    public LoginBubbleTextView bubbleText;

    public RedEnvelopeRightView(Context context) {
        this(context, null);
    }

    public RedEnvelopeRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered before any content exists; it is paired with unRegister in
        // onDetachedFromWindow.
        LoginServer.get().register(loginListener);
    }

    private void hideBubble() {
        if (bubbleText != null && bubbleText.isShown()) {
            // INVISIBLE rather than GONE, so the bubble keeps its space in the layout when hidden.
            bubbleText.setVisibility(INVISIBLE);
        }
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
        // 选中勾选框时隐藏气泡
        if (isChecked) {
            // Cancels the pending five-second hide posted by showBubble, then hides through a
            // fresh post straight away.
            HandlerUtils.removeCallbacks(hideBubbleTask);
            postHideBubble();
        }
        // select_type is "1" when the box becomes checked and "2" when it becomes unchecked.
        reportClick(
                buttonView, "select_btn", "select_type", isChecked ? "1" : "2");
        EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
    }

    private void onCheckboxClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // callOnClick runs only the checkbox's click listener (toggleListener) without toggling
        // the box itself, so the checked state changes only through setAnimationStatus.
        checkBox.callOnClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onToggleClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        toggleAnimation();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onWithdrawClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        onWithdrawClicked();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onButtonClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Forwards the larger click area to the button, so both run onWithdrawClick.
        loginButton.performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onBubbleClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        reportClick(bubbleText, "prompt_toast", "", "");
        // performClick toggles the box first and then runs toggleListener. That listener sets the
        // box to the flipped animationShown, so both end up in the same state when they matched
        // before.
        checkBox.performClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private IBusinessData getBusinessData() {
        return ProxyContainer.get(IBusinessData.class);
    }

    /**
     * 设置动画状态
     *
     * @param isShown 是否展示动画
     */
    private void setAnimationStatus(boolean isShown) {
        // Stored before the checks below, so the state is kept even when views are not bound yet,
        // and a later onLeftViewReady applies it.
        this.animationShown = isShown;
        Rank deviceLevel = DeviceClassifierHelper.getRank(getContext());
        // 低端机不切换动画状态
        if (deviceLevel == Rank.LOW) {
            if (checkBox != null) {
                checkBox.setChecked(isShown);
            }
            return;
        }

        if (loginButton == null || animView == null || checkBox == null) {
            return;
        }
        // 展示动画
        if (isShown) {
            // Shown state: the check animation is hidden, the box is checked and visible, and the
            // button animation runs. The else branch reverses each step. Each setChecked that
            // really changes the box also fires onCheckChanged, which reports it.
            animView.setVisibility(View.GONE);
            checkBox.setChecked(true);
            checkBox.setVisibility(View.VISIBLE);
            loginButton.startAnim();
        } else {
            checkBox.setChecked(false);
            animView.setVisibility(View.VISIBLE);
            animView.playAnimation();
            checkBox.setVisibility(View.GONE);
            loginButton.resetAndStopAnim();
        }
    }

    public final LoginCallback loginListener = new LoginCallback() {
        private void dismissDialog() {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

        @Override
        public void onLogin(LoginType type, int errCode, String s, int flag) {
            super.onLogin(type, errCode, s, flag);
            QQLiveLog.i("RedEnvelopeRightView", "onLogin:" + errCode);
            // 登录成功后在主线程关闭dialog
            if (errCode == 0) {
                HandlerUtils.post(this::dismissDialog);
            }
        }
    };
    /**
     * Kept as one Runnable instance so removeCallbacks in onCheckChanged can cancel the delayed
     * post from showBubble; when run, it hides through another post.
     */
    public final Runnable hideBubbleTask = this::postHideBubble;
    /**
     * Shared by the checkbox and the agreement row, so tapping either one toggles the state.
     */
    public final View.OnClickListener toggleListener = this::onToggleClick;

    public final void addContentView(@NonNull View contentView) {
        // Removes all earlier children, so each call rebuilds the content and bindViews points
        // every field at the new views.
        removeAllViews();
        addView(contentView);
        bindViews(contentView);
    }

    public final boolean isAgreementChecked() {
        // Returns false until the content is bound.
        return checkBox != null && checkBox.isChecked();
    }

    public final void toggleAnimation() {
        setAnimationStatus(!animationShown);
    }

    /**
     * 点击提现按钮
     */
    public final void onWithdrawClicked() {
        // 点击登录
        reportClick(loginButton, "wx_withdrawal_btn", "", null);
        // 触发登录的条件：已勾选同意隐私政策，或未设置dialog回调
        if (isAgreementChecked() || dismissListener == null) {
            // Holds the single page_type entry sent with the login request.
            Map<String, String> extraParams = new HashMap<>(1);
            extraParams.put("page_type", "page_new_user_reward");
            LoginServer.get().doLogin(VBBaseActivityStackManager.getTopActivity(),
                    7, LoginPageType.CURRENT_PAGE,
                    extraParams);
        } else {
            // 不触发登录的条件：出来气泡提示
            showBubble();
        }
    }

    public final void postHideBubble() {
        HandlerUtils.post(this::hideBubble);
    }

    public final void setupPrivacyText() {
        String hintString = getResources().getString(R.string.red_envelope_privacy_hint);
        String titleString = getResources().getString(R.string.red_envelope_privacy_title);
        // Index of the last character of the joined text. For example, a hint of 10 chars and a
        // title of 6 give 16 chars and maxIndex 15.
        int maxIndex = (hintString + titleString).length() - 1;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(hintString).append(titleString);

        ColorClickableSpan policySpan =
                new ColorClickableSpan(
                        Utils.getColor(R.color.red_envelope_link)) {
                    @Override
                    public void onClick(@NonNull View view) {
                        IBusinessData businessData = getBusinessData();
                        if (businessData == null) {
                            return;
                        }
                        if (dismissListener != null) {
                            dismissListener.openUrl(businessData.getServiceUrl());
                        }
                    }
                };
        ColorClickableSpan privacySpan =
                new ColorClickableSpan(
                        Utils.getColor(R.color.red_envelope_link)) {
                    @Override
                    public void onClick(@NonNull View view) {
                        IBusinessData businessData = getBusinessData();
                        if (businessData == null) {
                            return;
                        }
                        if (dismissListener != null) {
                            dismissListener.openUrl(businessData.getPrivacyUrl());
                        }
                    }
                };
        // End indices are exclusive. With the numbers above, the policy span covers chars 0–8 and
        // the privacy span covers 10–14.
        builder.setSpan(
                policySpan, 0, hintString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                privacySpan, hintString.length(), maxIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(builder);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Utils.getColor(R.color.red_envelope_link_highlight));
    }

    public final void initContent() {
        QQLiveLog.d("RedEnvelopeRightView", "initContent");
        // Inflated with attachToRoot false, so addContentView can clear the old children and add
        // this view itself.
        addContentView(
                AndroidUtils.getLayoutInflater().inflate(R.layout.red_envelope_login, this, false));
    }

    public final void bindViews(@NonNull View contentView) {
        loginButton = contentView.findViewById(R.id.red_envelope_login_button);
        clickArea = contentView.findViewById(R.id.red_envelope_login_button_area);
        animView = contentView.findViewById(R.id.red_envelope_check_animation);
        privacyText = contentView.findViewById(R.id.red_envelope_privacy_text);
        checkBox = contentView.findViewById(R.id.red_envelope_agreement_check_box);
        View layoutLoginAgreement = contentView.findViewById(R.id.red_envelope_agreement_layout);
        bubbleText = contentView.findViewById(R.id.red_envelope_login_bubble);
        LayoutParams layoutParams = (LayoutParams) bubbleText.getLayoutParams();
        // Left margin = agreement start margin + checkbox centre offset − the bubble's own
        // left-to-centre offset. This puts that point of the bubble over the checkbox centre. For
        // example, 16 + 10 − 12 gives 14 px, and the int cast truncates any fraction.
        layoutParams.leftMargin = (int) (Utils.getResources().getDimension(R.dimen.red_envelope_agreement_margin_start) +
                Utils.getResources().getDimension(R.dimen.red_envelope_check_box_center_offset) - bubbleText.getLeftOffsetToCenter());
        bubbleText.setLayoutParams(layoutParams);
        checkBox.setOnClickListener(toggleListener);
        layoutLoginAgreement.setOnClickListener(toggleListener);
        setupPrivacyText();
        // Fires only when the checked state really changes, including changes made by
        // setAnimationStatus.
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);

        VideoReportUtils.setElementId(loginButton, "wx_withdrawal_btn");
        VideoReportUtils.setElementReportAll(loginButton);

        View checkBoxArea = contentView.findViewById(R.id.red_envelope_check_box_area);
        checkBoxArea.setOnClickListener(this::onCheckboxClick);
        setButtonListeners();
    }

    /**
     * 上报点击
     *
     * @param view     点击控件
     * @param btn_name 按钮标签
     * @param keyName  键名
     * @param value    键值
     */
    public final void reportClick(View view, String btn_name, String keyName, Object value) {
        Map<String, Object> map = new HashMap<>(1);
        // The key is added only when both the key name and the value are present. For example,
        // onWithdrawClicked passes "" and null, so an empty map is reported.
        if (!StringUtils.isEmpty(keyName) && value != null) {
            map.put(keyName, value);
        }
        VideoReportUtils.manualReportEvent(false, view, btn_name, map);
    }

    public final void reportBubbleExposure(View view) {
        VideoReportUtils.manualReportEvent(true, view, "prompt_toast", null);
    }

    public final void setButtonListeners() {
        // Without both views there is nothing to wire; the rest of bindViews has already run by
        // then.
        if (loginButton == null || clickArea == null) {
            QQLiveLog.i("RedEnvelopeRightView", "setButtonListener: lottieButton is null.");
            return;
        }
        loginButton.setOnClickListener(this::onWithdrawClick);
        clickArea.setOnClickListener(this::onButtonClick);
    }

    public final void showBubble() {
        // Skips while the bubble is already showing, so repeated withdraw taps post only one
        // delayed hide.
        if (bubbleText == null || bubbleText.isShown() || checkBox == null) {
            return;
        }
        bubbleText.setVisibility(VISIBLE);
        bubbleText.setOnClickListener(this::onBubbleClick);
        // The bubble hides after 5000 ms unless checking the box cancels this task first.
        HandlerUtils.postDelayed(hideBubbleTask, 5000L);
        reportBubbleExposure(bubbleText);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register call in the constructor, so a detached view no longer closes the
        // dialog on login.
        LoginServer.get().unRegister(loginListener);

        if (loginButton != null) {
            loginButton.stopAnim();
        }
    }

    public final RedEnvelopeLeftView.LeftViewCallback leftViewCallback = new RedEnvelopeLeftView.LeftViewCallback() {
        @Override
        public void onLeftViewReady() {
            QQLiveLog.i("RedEnvelopeRightView", "onLeftViewReady");
            // Each ready signal rebuilds the content and then applies animationShown, so the
            // toggle state carries over the rebuild.
            initContent();
            setAnimationStatus(animationShown);
        }

        @Override
        public void onLeftViewClick() {
            QQLiveLog.i("RedEnvelopeRightView", "onLeftViewClick");
            // loginButton stays null until content is bound, so a left-side click before the ready
            // signal is ignored.
            if (loginButton != null) {
                loginButton.performClick();
            }
        }
    };

    /**
     * 设置dialog取消交互
     *
     * @param listener 取消回调
     */
    public void setDialogDismissCallback(DialogDismissListener listener) {
        // Handing leftViewCallback to the listener is the only path here that leads to
        // initContent. Passing null clears the gate but does not take back a callback given
        // earlier.
        this.dismissListener = listener;
        if (listener != null) {
            listener.setLeftViewCallback(leftViewCallback);
        }
    }

    public interface DialogDismissListener {

        /**
         * 设置左视图就绪的callback
         *
         * @param callback 回调
         */
        void setLeftViewCallback(RedEnvelopeLeftView.LeftViewCallback callback);

        /**
         * 打开链接
         * @param url 链接
         */
        void openUrl(String url);

        /**
         * Called from the posted task after a login with errCode 0.
         */
        void onDismiss();
    }
}
