/*
 * Builds and runs a configurable dialog. Builder methods write into a
 * DialogController.DialogParams object. create() makes the dialog through the overridable
 * createDialog(), copies the params into that dialog's controller with apply(), and then sets its
 * outside-touch, dismiss, view-prepared, show, cancel and key listeners. During onCreate the
 * controller builds the content view, and only then does the view-prepared callback run. Every
 * dialog registers with AppSwitchObserver when constructed and dismisses itself on going to the
 * background if the controller reports it cancelable. Builder.show() and onDismiss both report the
 * dialog to DialogManager, with codes 0 and 1.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.videolite.android.component.log.LogUtil;

import java.lang.ref.WeakReference;

public class CommonDialog extends SafeDialog implements DialogInterface, AppSwitchObserver.AppSwitchListener, DialogListener {

    /**
     * Created by initController inside every constructor, so it exists before Builder.create()
     * applies params to it.
     */
    protected DialogController                           mController;
    private   WeakReference<DialogListener.DialogCallback> mOnViewPreparedRef;
    
    /**
     * Set only when the constructor's context is an Activity; dismiss() depends on it.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Collects settings without touching any dialog; nothing is built until create() or show().
     */
    public static class Builder {

        /**
         * create() does not reset this object, so a second create() from the same Builder starts
         * from the same values.
         */
        protected DialogController.DialogParams params;

        public Builder(Context context) {
            initParams(context);
        }

        /**
         * Overridable so a subclass can supply its own params object; the constructor calls it
         * before any setter can run.
         */
        protected void initParams(Context context) {
            params = new DialogController.DialogParams(context);
        }

        public Builder setMessage(CharSequence message) {
            params.messageText = message;
            return this;
        }

        public Builder setFlag(Boolean flag) {
            params.keepOpenOnClick = flag;
            return this;
        }

        /**
         * The text is resolved through params.context right away, not when the dialog is built.
         */
        public Builder setMessage(int messageId) {
            params.messageText = params.context.getText(messageId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.titleText = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            params.titleText = params.context.getText(titleId);
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            params.messageGravity = titleColor;
            return this;
        }

        //-3 -2 -1
        public Builder setButton(int whichButton, CharSequence text,
                OnClickListener listener) {
            // Only the three DialogInterface button ids are recognised; any other value is ignored
            // and the builder is returned unchanged.
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    params.positiveText = text;
                    params.positiveListener = listener;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    params.negativeText = text;
                    params.negativeListener = listener;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    params.neutralText = text;
                    params.neutralListener = listener;
                    break;
            }
            return this;
        }

        /**
         * Same mapping as the CharSequence overload, with the label looked up from params.context
         * at call time.
         */
        public Builder setButton(int whichButton, int textId,
                OnClickListener listener) {
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    params.positiveText = params.context.getText(textId);
                    params.positiveListener = listener;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    params.negativeText = params.context.getText(textId);
                    params.negativeListener = listener;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    params.neutralText = params.context.getText(textId);
                    params.neutralListener = listener;
                    break;
            }
            return this;
        }


        public Builder setButtonTextColor(int whichButton, int color) {
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    params.positiveTextColor = color;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    params.negativeTextColor = color;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    params.neutralTextColor = color;
                    break;
            }
            return this;
        }

        public Builder setButtonBackground(int whichButton, int backgroundResId) {
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    params.positiveBackgroundColor = backgroundResId;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    params.negativeBackgroundColor = backgroundResId;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    params.neutralBackgroundColor = backgroundResId;
                    break;
            }
            return this;
        }

        public Builder setButtonTextSize(int whichButton, int textSize) {
            switch (whichButton) {

                case DialogInterface.BUTTON_POSITIVE:
                    params.positiveTypeface = textSize;
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    params.negativeTypeface = textSize;
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    params.neutralTypeface = textSize;
                    break;
            }
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.closeOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setPadding(int padding) {
            params.buttonLayoutStyle = padding;
            return this;
        }

        /**
         * The last setCustomView call decides hasCustomPadding; padding values stored by an
         * earlier call stay in params.
         */
        public Builder setCustomView(View customView) {
            params.contentView = customView;
            params.hasCustomPadding = false;
            return this;
        }

        /**
         * Records explicit padding and sets hasCustomPadding, which the single-argument overload
         * clears again.
         */
        public Builder setCustomView(View customView, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            params.contentView = customView;
            params.hasCustomPadding = true;
            params.paddingLeft = paddingLeft;
            params.paddingTop = paddingTop;
            params.paddingRight = paddingRight;
            params.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setExtraFlag(boolean flag) {
            params.backKeyBlocked = flag;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            params.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener listener) {
            params.onKeyListener = listener;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            params.style = animStyle;
            return this;
        }


        public CommonDialog create() {
            CommonDialog dialog = createDialog();

            // Copies the collected settings into the new dialog's controller; the view itself is
            // only built later, in onCreate.
            params.apply(dialog.mController);

            dialog.setCanceledOnTouchOutside(params.closeOnTouchOutside);
            // Dismiss, view-prepared and show listeners are set even when null, which clears any
            // earlier value.
            dialog.setOnDismissListener(params.onDismissListener);
            dialog.setOnViewPreparedListener(params.onDialogEventListener);
            dialog.setOnShowListener(params.onShowListener);
            // Cancel and key listeners are set only when given, leaving whatever the dialog
            // already had.
            if (params.onCancelListener != null) {
                dialog.setOnCancelListener(params.onCancelListener);
            }

            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }

            return dialog;
        }

        /**
         * Hook for subclasses to return their own dialog type; create() still applies params to
         * its mController.
         */
        protected CommonDialog createDialog() {
            return new CommonDialog(params.context);
        }

        /**
         * Builds the dialog, shows it at once and reports it to DialogManager with code 0.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            DialogManager.getInstance().dispatch(dialog, 0);
            return dialog;
        }
    }

    protected CommonDialog(Context context) {
        super(context);
        init(context);
    }

    protected CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Shared by all constructors: builds the controller with this dialog's window, then registers
     * for foreground and background switches.
     */
    private void init(Context context) {
        initController(context);
        
        AppSwitchObserver.register(this);

        if (context instanceof Activity) {
            mActivityRef = new WeakReference<Activity>((Activity) context);
        }
    }

    /**
     * Overridable so a subclass can install a different controller; it runs inside the
     * constructor, before the subclass's own field initialisers.
     */
    protected void initController(Context context) {
        mController = new DialogController(context, this, getWindow());
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceled) {
        super.setCanceledOnTouchOutside(canceled);
    }

    /**
     * 设置弹窗创建回调。
     *
     * @param callback 监听器实例
     */
    public void setOnViewPreparedListener(DialogCallback callback) {
        // Stored weakly, so the caller must keep the callback reachable until onCreate or it is
        // silently skipped; null clears it.
        mOnViewPreparedRef = callback == null ? null : new WeakReference<DialogCallback>(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller builds the content view first, so the callback below always runs after
        // the views exist.
        mController.initContentView();
        DialogCallback listener = mOnViewPreparedRef != null ? mOnViewPreparedRef.get() : null;
        if (listener != null) {
            listener.onEvent(this);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only when the dialog was constructed with an Activity that is still referenced
        // and not finishing, and the dialog is showing; with any other context this call does
        // nothing. Exceptions are logged, not thrown.
        Activity activity = mActivityRef != null ? mActivityRef.get() : null;
        try {
            if (activity != null && !activity.isFinishing() && this.isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            LogUtil.debug("CommonDialog", e);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The controller sees key-up events first; when it reports the event handled, the default
        // Dialog handling is skipped.
        if (mController.onBackKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onSwitchFront() {
    }

    @Override
    public void onSwitchBackground() {
        // Goes through the overridden dismiss(), so its activity and showing checks still apply.
        if (mController.isCancelable()) {
            dismiss();
        }
    }
    
    /**
     * Gets one of the buttons used in the dialog.
     *
     * @param whichButton The identifier of the button that should be returned.
     * For example, this can be
     * {@link DialogInterface#BUTTON_POSITIVE}.
     * @return The button from the dialog.
     */
    @Override
    public Button getButton(int whichButton) {
        return mController.getButton(whichButton);
    }

    public TXSimpleImageView getIconView() {
        return mController.getTitleImageView();
    }

    public TXSimpleImageView getImageView(int resId){
        return mController.getImageView(resId);
    }

    public ExpandableEllipsizeText getMessageView(){
        return mController.getMessageView();
    }
    

    @Override
    protected void onDismiss(DialogInterface dialog) {
        // Reports the dismissal to DialogManager with code 1 after the base handling.
        super.onDismiss(dialog);
        DialogManager.getInstance().dispatch(this, 1);
    }
}
