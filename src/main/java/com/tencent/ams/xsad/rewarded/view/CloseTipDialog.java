/*
 * Builds and shows a small two-button confirmation dialog with a message, laid out entirely in
 * code. The Builder collects the message, button texts, click listeners and cancel settings.
 * create() then constructs the dialog and wires those values into the views. By that point the
 * constructor has already built the view tree and stored the message and button views in fields.
 * show() runs create() and displays the dialog through a wrapper that records extra information on
 * failure before rethrowing.
 */
package com.tencent.ams.xsad.rewarded.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ams.xsad.rewarded.RewardedAdConfig;
import com.tencent.ams.xsad.rewarded.utils.RewardedAdUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * The three view fields below are assigned by createContentView during construction, so they are
 * non-null once the constructor returns, which Builder.create relies on.
 */
public class CloseTipDialog extends ReportDialog
{
    private TextView mMessageTv;
    private TextView mNegativeButton;
    private TextView mPositiveButton;

    /**
     * Sizes are in dp and are converted to pixels with RewardedAdUtils.dip2px when the layout is
     * built.
     */
    private static final int ROOT_WIDTH = 280;
    private static final int ROOT_HEIGHT = 144;
    private static final int BG_CORNER = 10;

    /**
     * Fluent builder in which each setter stores one value and returns this. Unset values keep
     * Java defaults, so a dialog built without setCancelable(true) is not cancelable, and unset
     * texts leave the views empty.
     */
    public static class Builder
    {

        private Context mContext;
        private String mMessage;
        private String mNegativeButtonText;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private String mPositiveButtonText;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private boolean mCancelable;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Constructs a new dialog on every call, so calling create twice gives two independent
         * dialogs sharing the same builder listeners.
         */
        public CloseTipDialog create()
        {
            CloseTipDialog dialog = new CloseTipDialog(mContext);
            dialog.setCancelable(mCancelable);
            // Outside-touch cancelling is switched on only for cancelable dialogs; otherwise the
            // call is skipped and the dialog keeps its default.
            if (mCancelable)
            {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(mOnCancelListener);
            dialog.mMessageTv.setText(mMessage);

            dialog.mNegativeButton.setText(mNegativeButtonText);
            // The click handlers read mNegativeButtonListener and mPositiveButtonListener from the
            // builder at click time, not at create time. A later setNegativeButton or
            // setPositiveButton therefore changes the listener of a dialog already created, while
            // its button text stays as set here. Neither handler dismisses the dialog; that is
            // left to the listener, and with a null listener a click only reports the event.
            dialog.mNegativeButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // onViewClickedBefore and onViewClicked bracket the listener call in this
                    // order on every click, whether or not a listener is set.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (mNegativeButtonListener != null)
                    {
                        mNegativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }

            });

            dialog.mPositiveButton.setText(mPositiveButtonText);
            // Same pattern as the negative button, passing BUTTON_POSITIVE as the button id.
            dialog.mPositiveButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (mPositiveButtonListener != null)
                    {
                        mPositiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            return dialog;
        }

        public Builder setCancelable(boolean cancelable)
        {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message)
        {
            this.mMessage = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
        {
            this.mNegativeButtonText = text;
            this.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener)
        {
            this.mOnCancelListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
        {
            this.mPositiveButtonText = text;
            this.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Creates and immediately displays the dialog, returning it so the caller can dismiss it
         * later; any exception thrown while showing propagates to the caller.
         */
        public CloseTipDialog show()
        {
            CloseTipDialog dialog = create();

            INVOKEVIRTUAL_com_tencent_ams_xsad_rewarded_view_CloseTipDialog$Builder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(dialog);

            return dialog;
        }

        @HookCaller(value = "show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip(value = {"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
        public static void INVOKEVIRTUAL_com_tencent_ams_xsad_rewarded_view_CloseTipDialog$Builder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(CloseTipDialog dialog) {
            // Any Throwable from show, errors included, is caught only to record the dialog and
            // the throwable through WindowTokenInfoHandle when StabilityGuardConfig enables it. It
            // is then rethrown unchanged, so callers see the same failure as a plain show call.
            try {
                dialog.show();
            } catch (Throwable t) {
                if (StabilityGuardConfig.enableWindowTokenHook()) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, t);
                }
                throw t;
            }
        }
    }

    /**
     * requestWindowFeature must run before setContentView, or Android throws. The transparent
     * window background lets the rounded white card's corners show, and dimAmount 0 leaves the
     * content behind the dialog undimmed. If getWindow returns null, only this styling is skipped.
     */
    public CloseTipDialog(Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.alpha = 1.0f;
            params.dimAmount = 0.0f;
            dialogWindow.setAttributes(params);
        }

        this.setContentView(createContentView(context));
    }

    /**
     * Builds a vertical 280 by 144 dp card holding a message area, a 0.5 dp horizontal divider,
     * and a 47.5 dp row. That row holds the negative button, a 0.5 dp vertical divider and the
     * positive button. As a side effect, the three text views are stored in fields.
     */
    private View createContentView(Context context)
    {
        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(RewardedAdUtils.dip2px(context, ROOT_WIDTH), RewardedAdUtils.dip2px(context, ROOT_HEIGHT));
        rootView.setLayoutParams(rootParams);
        rootView.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(RewardedAdUtils.dip2px(context, BG_CORNER));
        backgroundDrawable.setColor(Color.WHITE);
        rootView.setBackgroundDrawable(backgroundDrawable);

        TextView messageTv = new TextView(context);
        // Height 0 with weight 1 makes the message take the height left over: 144 - 0.5 - 47.5 =
        // 96 dp. The 24 dp top and bottom margins leave 48 dp for text, and the 44 dp side margins
        // leave 280 - 88 = 192 dp of width.
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        messageParams.leftMargin = messageParams.rightMargin = RewardedAdUtils.dip2px(context, 44);
        messageParams.topMargin = messageParams.bottomMargin = RewardedAdUtils.dip2px(context, 24);
        messageTv.setLayoutParams(messageParams);
        messageTv.setTextColor(Color.parseColor("#000028"));
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        messageTv.setLineSpacing(RewardedAdUtils.dip2px(context, 2), 1.0f);
        rootView.addView(messageTv);
        mMessageTv = messageTv;

        View divider1 = new View(context);
        divider1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RewardedAdUtils.dip2px(context, 0.5f)));
        divider1.setBackgroundColor(Color.parseColor("#EBEBEB"));
        rootView.addView(divider1);

        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RewardedAdUtils.dip2px(context, 47.5f)));
        // CENTER_VERTICAL centres the 32 dp tall divider within the 47.5 dp row, since the buttons
        // already fill the row's height.
        buttonsLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootView.addView(buttonsLayout);

        TextView buttonNegative = new TextView(context);
        LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both buttons have width 0 and weight 1, so they split the row equally after the 0.5 dp
        // divider: (280 - 0.5) / 2 = 139.75 dp each.
        negativeParams.weight = 1;
        buttonNegative.setLayoutParams(negativeParams);
        buttonNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        buttonNegative.setTextColor(Color.parseColor("#000028"));
        buttonNegative.setGravity(Gravity.CENTER);
        buttonsLayout.addView(buttonNegative);
        mNegativeButton = buttonNegative;

        View divider2 = new View(context);
        divider2.setLayoutParams(new LinearLayout.LayoutParams(RewardedAdUtils.dip2px(context, 0.5f), RewardedAdUtils.dip2px(context, 32)));
        divider2.setBackgroundColor(Color.parseColor("#EBEBEB"));
        buttonsLayout.addView(divider2);

        TextView buttonPositive = new TextView(context);
        LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        positiveParams.weight = 1;
        buttonPositive.setLayoutParams(positiveParams);
        buttonPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The positive text colour comes from RewardedAdConfig's theme colour. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse, and that would make the
        // constructor fail.
        buttonPositive.setTextColor(Color.parseColor(RewardedAdConfig.getInstance().getThemeColor()));
        buttonPositive.setGravity(Gravity.CENTER);
        buttonsLayout.addView(buttonPositive);
        mPositiveButton = buttonPositive;
        return rootView;
    }

    /**
     * The button getters let callers restyle the views after create(); calling setOnClickListener
     * on them replaces the handler the builder installed.
     */
    public TextView getNegativeButton()
    {
        return mNegativeButton;
    }

    public TextView getPositiveButton()
    {
        return mPositiveButton;
    }
}
