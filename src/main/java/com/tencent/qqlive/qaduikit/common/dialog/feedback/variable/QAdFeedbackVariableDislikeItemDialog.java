/*
 * Full-screen dimmed dialog whose content and placement come from a bound IQAdFeedbackDialogView;
 * the dialog itself holds the title, dislike tips, style, feedback items and anchor that the view
 * reads back. show(View) stores the anchor and shows the dialog. onCreate then installs the bound
 * view at zero alpha and sets up the window. When the dialog reports it is shown, the view is
 * positioned against the anchor and made opaque, and only then is an outside show listener told.
 * Clicks reported back by the view are passed on to the option listener.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdFeedbackVariableDislikeItemDialog extends ReportDialog implements IQADFeedbackVariableDislikeItemDialog, DialogInterface.OnShowListener {
    public IQAdFeedbackDialogView mIQAdFeedbackDialogView;
    public String mTitle;
    /**
     * Default tips text, kept unless setDislikeTips gets a non-empty string.
     */
    public String mDislikeTips = "\u5c06\u4e3a\u4f60\u51cf\u5c11\u7c7b\u4f3c\u63a8\u8350";
    public ComplainFeedbackItem mComplainFeedbackItem;
    public DislikeFeedbackItem mDislikeFeedbackItem;

    /**
     * Outside show listener, kept apart from the dialog's own listener, which is this instance
     * itself.
     */
    private OnShowListener mOnShowListener;
    public IQADFeedBackDialog.OnOptionClickListener mOnOptionClickListener;

    /**
     * Returned by getType(); style 5 also selects the fade window animation in initWindow.
     */
    public int mStyle;
    public View mAnchorView;

    public QAdFeedbackVariableDislikeItemDialog(@NonNull Context context) {
        super(context);
        // Registers this instance directly on the base dialog, because the overridden
        // setOnShowListener only stores a listener and never replaces this one.
        super.setOnShowListener(this);
    }

    @Override
    public void bindQAdFeedbackDialogView(@NonNull IQAdFeedbackDialogView IQAdFeedbackDialogView) {
        mIQAdFeedbackDialogView = IQAdFeedbackDialogView;
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        mOnShowListener = listener;
    }

    @Override
    public View getRootView() {
        // Requires a view bound with bindQAdFeedbackDialogView; the same holds for creating and
        // showing the dialog.
        return  mIQAdFeedbackDialogView.getDialogView();
    }

    @Override
    public void setComplainFeedbackItem(ComplainFeedbackItem feedbackItem) {
        mComplainFeedbackItem = feedbackItem;
    }

    @Override
    public void setDislikeFeedbackItem(DislikeFeedbackItem feedbackItem) {
        mDislikeFeedbackItem = feedbackItem;
    }

    @Override
    public void setDislikeTips(String tips) {
        // Null or empty input is ignored, so the previous tips stay.
        if(TextUtils.isEmpty(tips)) return;
        mDislikeTips = tips;
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored; mTitle stays null until a non-empty title arrives.
        if(TextUtils.isEmpty(title)) return;
        mTitle = title;
    }

    @Override
    public void setStyle(int style) {
        mStyle = style;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return mStyle;
    }

    @Override
    public String getDislikeTips() {
        return mDislikeTips;
    }

    @Override
    public ComplainFeedbackItem getComplainFeedbackItem() {
        return mComplainFeedbackItem;
    }

    @Override
    public DislikeFeedbackItem getDislikeFeedbackItem() {
        return mDislikeFeedbackItem;
    }

    @Override
    public void setOnOptionClickListener(IQADFeedBackDialog.OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
    }

    @Nullable
    @Override
    public View getViewByType(int type) {
        // This dialog exposes no views by type, so every type yields null.
        return  null;
    }

    @Override
    public void setComplainItem(FeedBackItem complainItem) {

    }

    @Override
    public void setDislikeItem(FeedBackItem complainItem) {

    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKESPECIAL_com_tencent_qqlive_qaduikit_common_dialog_feedback_variable_QAdFeedbackVariableDislikeItemDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(Dialog instance) {
        // Only works for instances of this class because of the cast; errors are reported to the
        // window-token collector when that hook is on and then rethrown.
        try {
            ((QAdFeedbackVariableDislikeItemDialog) instance).showBase();
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", instance, throwable);
            }
            throw throwable;
        }
    }

    @Override
    public void show(@NonNull View anchorView) {
        // Must be stored before showing, because onShow reads it to place the view.
        mAnchorView = anchorView;
        INVOKESPECIAL_com_tencent_qqlive_qaduikit_common_dialog_feedback_variable_QAdFeedbackVariableDislikeItemDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(this);
    }

    private void showBase() {
        super.show();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // Starts transparent so the content is not seen at a wrong spot before onShow positions
        // it.
        mIQAdFeedbackDialogView.getDialogView().setAlpha(0f);
        setContentView(mIQAdFeedbackDialogView.getDialogView());
    }

    public void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Window animations are turned off first, and only style 5 gets the fade-in and fade-out
        // animation.
        window.setWindowAnimations(0);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager.LayoutParams layoutParams = params == null ? new WindowManager.LayoutParams() : params;
        if(mStyle == 5) {
            window.setWindowAnimations(R.style.FadeInToUpFadeOutToBottom);
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and the real screen height, anchored top-left, so the
        // bound view can place itself by absolute coordinates.
        layoutParams.height = QAdUIUtils.getRealWindowScreenHeight(getContext());
        // Assignment replaces any flags the window already had with these three; FLAG_DIM_BEHIND
        // plus dimAmount 0.5 darkens the screen behind by half.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);

        if (window.getDecorView() != null) {
            // 设置边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (AndroidUtils.hasJellyBean()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to come before initView, because Android rejects
        // window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initWindow();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs after the window is laid out, so the view can measure itself against the anchor
        // before its alpha goes to 1.
        mIQAdFeedbackDialogView.updatePosition(mAnchorView);
        mIQAdFeedbackDialogView.getDialogView().setAlpha(1f);
        if(mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
    }


    @Override
    public void onViewComplainClick(View complainView) {
        if(mOnOptionClickListener != null) {
            mOnOptionClickListener.onComplainClick(complainView, mComplainFeedbackItem);
        }
    }

    @Override
    public void onViewConfirmClick(View confirmView, DislikeItem confirmItem) {
        if(mOnOptionClickListener != null) {
            mOnOptionClickListener.onConfirmClick(confirmView, confirmItem);
        }
    }

    @Override
    public void onViewCancelClick(View cancelView) {
        if(mOnOptionClickListener != null) {
            mOnOptionClickListener.onCancelClick(cancelView);
        }
    }
}
