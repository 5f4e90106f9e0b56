/*
 * A dialog whose layout and behaviour are delegated to a CommonController, with a fluent Builder
 * that gathers every setting into a CommonController.CommonParams before any dialog exists.
 * Builder.create makes the dialog, lets the params apply themselves to its controller, and then
 * copies the priority, touch-outside and listener settings onto the dialog. Builder.show also
 * shows the dialog through a wrapper that records window-token details when showing throws. When
 * the system later calls onCreate, the controller installs its content and a weakly held
 * view-prepared listener is told the views exist. Each dialog also registers for app
 * foreground/background switches and can dismiss itself when the app goes to the background.
 */
package com.tencent.qqlive.ona.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.qqlive.modules.universal.commonview.ExpandableEllipsizeText;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.view.TXSimpleImageView;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;

public class CommonDialog extends CommonPriorityDialog implements CommonDialogInterface, AppSwitchObserver.IFrontBackgroundSwitchListener {
    /**
     * Weak, so the dialog does not keep its Activity reachable. It stays null when the dialog was
     * built from a non-Activity context, and then dismiss does nothing.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Created in the constructor, before any builder settings are applied. It backs every view
     * getter, onCreate, onKeyUp and the background check, and it is public so Builder.create can
     * pass it to CommonParams.apply.
     */
    public CommonController mController;
    /**
     * Held weakly, so the callback in onCreate runs only if something else still references the
     * listener at that moment.
     */
    private WeakReference<CommonDialogInterface.OnViewPreparedListener> mOnViewPreparedRef;

    /**
     * All three constructors go through init, so every instance gets a controller and
     * background-switch registration however it is built.
     */
    public CommonDialog(Context context) {
        super(context);
        init(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
        init(context);
    }

    /**
     * Runs after the Dialog super constructor, so getWindow() already returns the window that is
     * handed to the controller. Registering here means the dialog hears background switches from
     * construction on, even before it is first shown.
     */
    private void init(Context context) {
        initController(context);
        AppSwitchObserver.register(this);
        if (context instanceof Activity) {
            this.mActivityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * Dismisses only when the attached Activity is still reachable, is not finishing, and the
     * dialog is showing. A collected or absent Activity, a finishing one, or a hidden dialog all
     * make this return silently. An Exception from the platform dismissal is logged rather than
     * propagated, which keeps callers such as onSwitchBackground from failing here.
     */
    public void dismiss() {
        WeakReference<Activity> weakReference = this.mActivityRef;
        Activity activity = null;
        if (weakReference != null) {
            activity = weakReference.get();
        }
        try {
            if (activity != null) {
                if (!activity.isFinishing()) {
                    if (isShowing()) {
                        super.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            QQLiveLog.e("CommonDialog", e);
        }
    }

    /**
     * Returns null both when the dialog was built from a non-Activity context and when the
     * Activity has since been garbage-collected.
     */
    public Activity getAttachActivity() {
        WeakReference<Activity> weakReference = this.mActivityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Forwards to the controller; which ids are accepted, and what is returned for an unknown one,
     * is decided there.
     */
    public Button getButton(int whichButton) {
        return this.mController.getButton(whichButton);
    }

    public View getContentView() {
        return this.mController.getContentView();
    }

    public TXSimpleImageView getIconView() {
        return this.mController.getIconView();
    }

    public TXSimpleImageView getImageView(int whichImage) {
        return this.mController.getImageView(whichImage);
    }

    public ExpandableEllipsizeText getMessageView() {
        return this.mController.getMessageView();
    }

    /**
     * Public and overridable, so a subclass can supply its own controller. It is called from the
     * constructor, so an override runs before any subclass field initialisers have executed.
     */
    public void initController(Context context) {
        this.mController = new CommonController(context, this, getWindow());
    }

    /**
     * The order matters: super.onCreate runs first, then the controller installs its content, and
     * only after that is the view-prepared listener called, so it can reach getButton,
     * getMessageView and the other getters. If no listener was set, or it has been collected,
     * nobody is notified.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mController.installContent();
        WeakReference<CommonDialogInterface.OnViewPreparedListener> weakReference = this.mOnViewPreparedRef;
        CommonDialogInterface.OnViewPreparedListener onViewPreparedListener = null;
        if (weakReference != null) {
            onViewPreparedListener = weakReference.get();
        }
        if (onViewPreparedListener != null) {
            onViewPreparedListener.onViewPrepared(this);
        }
    }

    /**
     * The controller gets the first chance at every key-up. Only when it returns false does the
     * default Dialog handling run, such as cancelling on the back key.
     */
    @Override // android.app.Dialog
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!this.mController.onKeyUp(keyCode, event)) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Called by AppSwitchObserver. It dismisses only when the controller reports that background
     * dismissal is enabled, and dismiss still applies its own Activity and showing checks.
     */
    @Override // com.tencent.qqlive.utils.AppSwitchObserver.IFrontBackgroundSwitchListener
    public void onSwitchBackground() {
        if (this.mController.isIsDismissWhenAppBackGround()) {
            dismiss();
        }
    }

    /**
     * Returning to the foreground needs no action here; the method exists because the listener
     * interface requires it.
     */
    @Override // com.tencent.qqlive.utils.AppSwitchObserver.IFrontBackgroundSwitchListener
    public void onSwitchFront() {
    }

    /**
     * A null argument clears any earlier listener, and a non-null one is wrapped weakly. The
     * caller must therefore keep its own strong reference until onCreate runs, or the callback is
     * skipped.
     */
    public void setOnViewPreparedListener(CommonDialogInterface.OnViewPreparedListener onViewPreparedListener) {
        WeakReference<CommonDialogInterface.OnViewPreparedListener> weakReference;
        if (onViewPreparedListener != null) {
            weakReference = new WeakReference<>(onViewPreparedListener);
        } else {
            weakReference = null;
        }
        this.mOnViewPreparedRef = weakReference;
    }

    /**
     * Every setter writes into one CommonParams built from the constructor's context and returns
     * the builder for chaining. Nothing reaches a dialog until create or show is called, and each
     * create call builds a new dialog from that same params object.
     */
    public static class Builder {
        public CommonController.CommonParams mParams;

        public Builder(Context context) {
            initParams(context);
        }

        /**
         * Calls show on the given dialog. On any Throwable, if StabilityGuardConfig enables the
         * window-token hook, the dialog and the error are passed to
         * WindowTokenInfoHandle.collectDialogExInfo. The same Throwable is then rethrown, so the
         * caller still sees the failure.
         */
        @HookCaller("show")
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
        public static void INVOKEVIRTUAL_com_tencent_qqlive_ona_dialog_CommonDialog$Builder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(CommonDialog commonDialog) {
            try {
                commonDialog.show();
            } catch (Throwable th) {
                if (StabilityGuardConfig.enableWindowTokenHook()) {
                    WindowTokenInfoHandle.collectDialogExInfo("", commonDialog, th);
                }
                throw th;
            }
        }

        /**
         * Fills the given UIParams in place. Every caller in this class passes a freshly created
         * instance, so earlier image settings for that slot are replaced rather than merged.
         */
        public void setImageParams(TXSimpleImageView.UIParams uiParams, ImageView.ScaleType scaleType, int defaultImageResId, ImageView.ScaleType defaultScaleType, boolean isDefaultNinePatch) {
            uiParams.imageScaleType = scaleType;
            uiParams.defaultImageResId = defaultImageResId;
            uiParams.defaultScaleType = defaultScaleType;
            uiParams.isDefaultNinePatch = isDefaultNinePatch;
        }

        /**
         * The steps run in a fixed order: a dialog is made through the overridable createDialog,
         * the params apply themselves to its controller, and then priority, touch-outside
         * behaviour and listeners are set on the dialog. Dismiss, view-prepared and show listeners
         * are always assigned, even when null. Cancel and key listeners are set only when
         * non-null, so a null keeps whatever the dialog already has, such as a cancel listener
         * passed to the three-argument constructor by an overriding createDialog.
         */
        public CommonDialog create() {
            CommonDialog createDialog = createDialog();
            this.mParams.apply(createDialog.mController);
            createDialog.setPriority(this.mParams.mPrority);
            createDialog.setCanceledOnTouchOutside(this.mParams.mCanceledOnTouchOutside);
            createDialog.setOnDismissListener(this.mParams.mDismissListener);
            createDialog.setOnViewPreparedListener(this.mParams.mOnViewPreparedListener);
            createDialog.setOnShowListener(this.mParams.mOnShowListener);
            DialogInterface.OnCancelListener onCancelListener = this.mParams.mOnCancelListener;
            if (onCancelListener != null) {
                createDialog.setOnCancelListener(onCancelListener);
            }
            DialogInterface.OnKeyListener onKeyListener = this.mParams.mOnKeyListener;
            if (onKeyListener != null) {
                createDialog.setOnKeyListener(onKeyListener);
            }
            return createDialog;
        }

        /**
         * An override point for builders that need a CommonDialog subtype; here it always uses the
         * context the builder was constructed with.
         */
        public CommonDialog createDialog() {
            return new CommonDialog(this.mParams.mContext);
        }

        public Builder enableVerSplit(boolean enable) {
            this.mParams.mEnableVerSplit = enable;
            return this;
        }

        /**
         * Public so a subclass builder can install its own params. It runs from the constructor,
         * so an override sees its own subclass fields still uninitialised.
         */
        public void initParams(Context context) {
            this.mParams = new CommonController.CommonParams(context);
        }

        public Builder setBanChangeWidth(boolean banChangeWidth) {
            this.mParams.mBanChangeWidth = banChangeWidth;
            return this;
        }

        /**
         * Maps the platform button ids to four slots: BUTTON_POSITIVE (-1) to the first,
         * BUTTON_NEGATIVE (-2) to the second, BUTTON_NEUTRAL (-3) to the third, and BUTTON4 (-9)
         * to the fourth; any other id changes nothing. The text is resolved from the resource id
         * at once, so a bad id fails from getText here rather than at show time. For example,
         * setButton(-2, id, l) fills mSecondButtonStr and mSecondButtonListenr.
         */
        public Builder setButton(int whichButton, int textResId, DialogInterface.OnClickListener onClickListener) {
            if (whichButton != CommonDialogInterface.BUTTON4) {
                if (whichButton != DialogInterface.BUTTON_NEUTRAL) {
                    if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            CommonController.CommonParams commonParams = this.mParams;
                            commonParams.mFirstButtonStr = commonParams.mContext.getText(textResId);
                            this.mParams.mFirstButtonListener = onClickListener;
                        }
                    } else {
                        CommonController.CommonParams commonParams2 = this.mParams;
                        commonParams2.mSecondButtonStr = commonParams2.mContext.getText(textResId);
                        this.mParams.mSecondButtonListenr = onClickListener;
                    }
                } else {
                    CommonController.CommonParams commonParams3 = this.mParams;
                    commonParams3.mThirdButtonStr = commonParams3.mContext.getText(textResId);
                    this.mParams.mThirdButtonListener = onClickListener;
                }
            } else {
                CommonController.CommonParams commonParams4 = this.mParams;
                commonParams4.mFourthButtonStr = commonParams4.mContext.getText(textResId);
                this.mParams.mFourthButtonListener = onClickListener;
            }
            return this;
        }

        /**
         * Uses the same slot mapping as setButton. The colour string is stored as given, in fields
         * separate from the colour resource set by the int overload, so both can be set at the
         * same time.
         */
        public Builder setButtonColor(int whichButton, String color) {
            if (whichButton != CommonDialogInterface.BUTTON4) {
                if (whichButton != DialogInterface.BUTTON_NEUTRAL) {
                    if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            this.mParams.mFirstButtonColorStr = color;
                        }
                    } else {
                        this.mParams.mSeconButtonColorStr = color;
                    }
                } else {
                    this.mParams.mThirdButtonColorStr = color;
                }
            } else {
                this.mParams.mFourthButtonColorStr = color;
            }
            return this;
        }

        /**
         * CommonDialogInterface defines BUTTON_HORIONTAL (1) and BUTTON_VERTICAL (2); the value is
         * stored here without any check.
         */
        public Builder setButtonOrientation(int orientation) {
            this.mParams.mButtonOrientation = orientation;
            return this;
        }

        /**
         * Uses the same four-slot mapping; ids outside it are ignored.
         */
        public Builder setButtonTextStyle(int whichButton, int textStyle) {
            if (whichButton != CommonDialogInterface.BUTTON4) {
                if (whichButton != DialogInterface.BUTTON_NEUTRAL) {
                    if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            this.mParams.mFirstButtonTextStyle = textStyle;
                        }
                    } else {
                        this.mParams.mSecondButtonTextStyle = textStyle;
                    }
                } else {
                    this.mParams.mThirdButtonTextStyle = textStyle;
                }
            } else {
                this.mParams.mFourthButtonTextStyle = textStyle;
            }
            return this;
        }

        /**
         * This int overload writes the per-slot colour-id fields and leaves any string colour
         * untouched.
         */
        public Builder setButtonColor(int whichButton, int colorId) {
            if (whichButton != CommonDialogInterface.BUTTON4) {
                if (whichButton != DialogInterface.BUTTON_NEUTRAL) {
                    if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            this.mParams.mFirstButtonColorId = colorId;
                        }
                    } else {
                        this.mParams.mSeconButtonColorId = colorId;
                    }
                } else {
                    this.mParams.mThirdButtonColorId = colorId;
                }
            } else {
                this.mParams.mFourthButtonColorId = colorId;
            }
            return this;
        }

        /**
         * Applied in create through Dialog.setCanceledOnTouchOutside, so it replaces the platform
         * default on each dialog created.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mParams.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Clears the spacing flag. Spacing values left by an earlier five-argument call stay
         * stored, but the flag now marks them as unspecified.
         */
        public Builder setCustomView(View view) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mCustomView = view;
            commonParams.mViewSpacingSpecified = false;
            return this;
        }

        public Builder setDialogAlwaysVerticalStyle(boolean alwaysVertical) {
            this.mParams.mIsAlwaysVertical = alwaysVertical;
            return this;
        }

        /**
         * The dialog checks the controller's matching flag in onSwitchBackground.
         */
        public Builder setDismissWhenAppBackground(boolean dismiss) {
            this.mParams.mIsDismissWhenAppBackGround = dismiss;
            return this;
        }

        public Builder setDismissWhenBackPressed(boolean dismiss) {
            this.mParams.mIsDismissWhenBackPressed = dismiss;
            return this;
        }

        /**
         * The icon can be given as a resource id, a Drawable or a URL. Each overload writes only
         * its own field and clears none of the others.
         */
        public Builder setIcon(int iconId) {
            this.mParams.mIconId = iconId;
            return this;
        }

        /**
         * Delegates to CommonParams, which decides how whichImage selects a slot.
         */
        public Builder setImageSize(int whichImage, int width, int height) {
            this.mParams.setImageSize(whichImage, width, height);
            return this;
        }

        public Builder setMessage(CharSequence charSequence) {
            this.mParams.mMessageStr = charSequence;
            return this;
        }

        public Builder setMessageColor(int colorResId) {
            this.mParams.mMessageColorResId = colorResId;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.mParams.mMessageGravity = gravity;
            return this;
        }

        public Builder setMessageLineSpace(int lineSpace) {
            this.mParams.mMessageLineSpace = lineSpace;
            return this;
        }

        /**
         * The text is resolved from the resource id immediately, as in setButton.
         */
        public Builder setMessageOne(int textResId) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mMessageStrOne = commonParams.mContext.getText(textResId);
            return this;
        }

        /**
         * The four values are stored in left, top, right, bottom order, matching the parameters.
         */
        public Builder setMessagePadding(int left, int top, int right, int bottom) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mMessageLeftPadding = left;
            commonParams.mMessageTopPadding = top;
            commonParams.mMessageRightPadding = right;
            commonParams.mMessageBottomPadding = bottom;
            return this;
        }

        public Builder setMessageStyleId(int styleResId) {
            this.mParams.mMessageStyleResId = styleResId;
            return this;
        }

        public Builder setMessageTitle(CharSequence charSequence) {
            this.mParams.mMessageTitleStr = charSequence;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mParams.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.mParams.mDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.mParams.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.mParams.mOnShowListener = onShowListener;
            return this;
        }

        public Builder setOnViewPreparedListener(CommonDialogInterface.OnViewPreparedListener onViewPreparedListener) {
            this.mParams.mOnViewPreparedListener = onViewPreparedListener;
            return this;
        }

        /**
         * Stored in mPrority and passed to the dialog's setPriority in create.
         */
        public Builder setPriority(int priority) {
            this.mParams.mPrority = priority;
            return this;
        }

        public Builder setRootBackgroundColor(int colorResId) {
            this.mParams.mRootColorResId = colorResId;
            return this;
        }

        public Builder setTitle(CharSequence charSequence) {
            this.mParams.mTitleStr = charSequence;
            return this;
        }

        public Builder setVerSplitColor(int color) {
            this.mParams.mVerSplitColor = color;
            return this;
        }

        /**
         * Every call creates a new dialog from the current params and shows it through the wrapper
         * above, so calling it twice yields two dialogs. An exception from showing propagates
         * after the wrapper has had a chance to record it.
         */
        public CommonDialog show() {
            CommonDialog create = create();
            INVOKEVIRTUAL_com_tencent_qqlive_ona_dialog_CommonDialog$Builder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(create);
            return create;
        }

        public Builder setIcon(Drawable drawable) {
            this.mParams.mIconDrawable = drawable;
            return this;
        }

        /**
         * The resource text is resolved at once and replaces any CharSequence message set earlier,
         * since both overloads write mMessageStr.
         */
        public Builder setMessage(int textResId) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mMessageStr = commonParams.mContext.getText(textResId);
            return this;
        }

        public Builder setMessageOne(CharSequence charSequence) {
            this.mParams.mMessageStrOne = charSequence;
            return this;
        }

        public Builder setMessageTitle(int textResId) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mMessageTitleStr = commonParams.mContext.getText(textResId);
            return this;
        }

        /**
         * Both setTitle overloads share mTitleStr, so the later call wins.
         */
        public Builder setTitle(int textResId) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mTitleStr = commonParams.mContext.getText(textResId);
            return this;
        }

        /**
         * Sets the flag and all four spacing values together, overwriting any earlier spacing.
         */
        public Builder setCustomView(View view, int spacingLeft, int spacingTop, int spacingRight, int spacingBottom) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mCustomView = view;
            commonParams.mViewSpacingSpecified = true;
            commonParams.mViewSpacingLeft = spacingLeft;
            commonParams.mViewSpacingTop = spacingTop;
            commonParams.mViewSpacingRight = spacingRight;
            commonParams.mViewSpacingBottom = spacingBottom;
            return this;
        }

        /**
         * A new UIParams is created for the icon on each call, so a second call replaces the
         * earlier scale and default-image settings.
         */
        public Builder setIcon(String url, ImageView.ScaleType scaleType, int defaultImageResId, ImageView.ScaleType defaultScaleType, boolean isDefaultNinePatch) {
            CommonController.CommonParams commonParams = this.mParams;
            commonParams.mIconUrl = url;
            commonParams.mIconParams = new TXSimpleImageView.UIParams();
            setImageParams(this.mParams.mIconParams, scaleType, defaultImageResId, defaultScaleType, isDefaultNinePatch);
            return this;
        }

        /**
         * Fills in CENTER_CROP for the default image's scale type and turns off nine-patch
         * handling.
         */
        public Builder setIcon(String url, ImageView.ScaleType scaleType, int defaultImageResId) {
            ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;
            return setIcon(url, scaleType, defaultImageResId, defaultScaleType, false);
        }

        /**
         * For example, setIcon(url, R) becomes setIcon(url, CENTER_CROP, R, CENTER_CROP, false).
         */
        public Builder setIcon(String url, int defaultImageResId) {
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
            return setIcon(url, scaleType, defaultImageResId, scaleType, false);
        }

        /**
         * Same mapping as the resource-id overload, but the text is stored as given, without any
         * lookup.
         */
        public Builder setButton(int whichButton, CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            if (whichButton != CommonDialogInterface.BUTTON4) {
                if (whichButton != DialogInterface.BUTTON_NEUTRAL) {
                    if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            this.mParams.mFirstButtonStr = charSequence;
                            this.mParams.mFirstButtonListener = onClickListener;
                        }
                    } else {
                        this.mParams.mSecondButtonStr = charSequence;
                        this.mParams.mSecondButtonListenr = onClickListener;
                    }
                } else {
                    this.mParams.mThirdButtonStr = charSequence;
                    this.mParams.mThirdButtonListener = onClickListener;
                }
            } else {
                this.mParams.mFourthButtonStr = charSequence;
                this.mParams.mFourthButtonListener = onClickListener;
            }
            return this;
        }

        /**
         * Maps TOP_IMAGE (-4), LEFT_IMAGE (-5), RIGHT_IMAGE (-6) and BOTTOM_IMAGE (-7) to their
         * slots; TOP_OVER_IMAGE (-8) and any other id store nothing. A resource id, a Drawable and
         * a URL for one slot live in separate fields, so setting one does not clear another. The
         * slot's click listener is shared by all three forms, so the last call wins.
         */
        public Builder setImage(int whichImage, int imageResId, DialogInterface.OnClickListener onClickListener) {
            if (whichImage != CommonDialogInterface.BOTTOM_IMAGE) {
                if (whichImage != CommonDialogInterface.RIGHT_IMAGE) {
                    if (whichImage != CommonDialogInterface.LEFT_IMAGE) {
                        if (whichImage == CommonDialogInterface.TOP_IMAGE) {
                            CommonController.CommonParams commonParams = this.mParams;
                            commonParams.mTopImageId = imageResId;
                            commonParams.mTopImageListener = onClickListener;
                        }
                    } else {
                        CommonController.CommonParams commonParams2 = this.mParams;
                        commonParams2.mLeftImageId = imageResId;
                        commonParams2.mLeftImageListener = onClickListener;
                    }
                } else {
                    CommonController.CommonParams commonParams3 = this.mParams;
                    commonParams3.mRightImageId = imageResId;
                    commonParams3.mRightImageListenr = onClickListener;
                }
            } else {
                CommonController.CommonParams commonParams4 = this.mParams;
                commonParams4.mBottomImageId = imageResId;
                commonParams4.mBottomImageListener = onClickListener;
            }
            return this;
        }

        /**
         * Same slot mapping as the resource-id overload; it writes the slot's Drawable and
         * replaces its listener.
         */
        public Builder setImage(int whichImage, Drawable drawable, DialogInterface.OnClickListener onClickListener) {
            if (whichImage != CommonDialogInterface.BOTTOM_IMAGE) {
                if (whichImage != CommonDialogInterface.RIGHT_IMAGE) {
                    if (whichImage != CommonDialogInterface.LEFT_IMAGE) {
                        if (whichImage == CommonDialogInterface.TOP_IMAGE) {
                            CommonController.CommonParams commonParams = this.mParams;
                            commonParams.mTopDrawable = drawable;
                            commonParams.mTopImageListener = onClickListener;
                        }
                    } else {
                        CommonController.CommonParams commonParams2 = this.mParams;
                        commonParams2.mLeftDrawable = drawable;
                        commonParams2.mLeftImageListener = onClickListener;
                    }
                } else {
                    CommonController.CommonParams commonParams3 = this.mParams;
                    commonParams3.mRightDrawable = drawable;
                    commonParams3.mRightImageListenr = onClickListener;
                }
            } else {
                CommonController.CommonParams commonParams4 = this.mParams;
                commonParams4.mBottomDrawable = drawable;
                commonParams4.mBottomImageListener = onClickListener;
            }
            return this;
        }

        /**
         * Besides the URL and the listener, each matched slot gets a fresh UIParams filled by
         * setImageParams. Unmatched ids, TOP_OVER_IMAGE among them, leave everything unchanged.
         */
        public Builder setImage(int whichImage, String url, DialogInterface.OnClickListener onClickListener, ImageView.ScaleType scaleType, int defaultImageResId, ImageView.ScaleType defaultScaleType, boolean isDefaultNinePatch) {
            if (whichImage != CommonDialogInterface.BOTTOM_IMAGE) {
                if (whichImage != CommonDialogInterface.RIGHT_IMAGE) {
                    if (whichImage != CommonDialogInterface.LEFT_IMAGE) {
                        if (whichImage == CommonDialogInterface.TOP_IMAGE) {
                            CommonController.CommonParams commonParams = this.mParams;
                            commonParams.mTopImageUrl = url;
                            commonParams.mTopImageListener = onClickListener;
                            commonParams.mTopImageParams = new TXSimpleImageView.UIParams();
                            setImageParams(this.mParams.mTopImageParams, scaleType, defaultImageResId, defaultScaleType, isDefaultNinePatch);
                        }
                    } else {
                        CommonController.CommonParams commonParams2 = this.mParams;
                        commonParams2.mLeftImageUrl = url;
                        commonParams2.mLeftImageListener = onClickListener;
                        commonParams2.mLeftImageParams = new TXSimpleImageView.UIParams();
                        setImageParams(this.mParams.mLeftImageParams, scaleType, defaultImageResId, defaultScaleType, isDefaultNinePatch);
                    }
                } else {
                    CommonController.CommonParams commonParams3 = this.mParams;
                    commonParams3.mRightImageUrl = url;
                    commonParams3.mRightImageListenr = onClickListener;
                    commonParams3.mRightImageParams = new TXSimpleImageView.UIParams();
                    setImageParams(this.mParams.mRightImageParams, scaleType, defaultImageResId, defaultScaleType, isDefaultNinePatch);
                }
            } else {
                CommonController.CommonParams commonParams4 = this.mParams;
                commonParams4.mBottomImageUrl = url;
                commonParams4.mBottomImageListener = onClickListener;
                commonParams4.mBottomImageParams = new TXSimpleImageView.UIParams();
                setImageParams(this.mParams.mBottomImageParams, scaleType, defaultImageResId, defaultScaleType, isDefaultNinePatch);
            }
            return this;
        }

        /**
         * Fills in CENTER_CROP for the default image's scale type and turns off nine-patch
         * handling.
         */
        public Builder setImage(int whichImage, String url, DialogInterface.OnClickListener onClickListener, ImageView.ScaleType scaleType, int defaultImageResId) {
            ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_CROP;
            return setImage(whichImage, url, onClickListener, scaleType, defaultImageResId, defaultScaleType, false);
        }

        /**
         * For example, setImage(TOP_IMAGE, url, l, R) becomes setImage(-4, url, l, CENTER_CROP, R,
         * CENTER_CROP, false).
         */
        public Builder setImage(int whichImage, String url, DialogInterface.OnClickListener onClickListener, int defaultImageResId) {
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
            return setImage(whichImage, url, onClickListener, scaleType, defaultImageResId, scaleType, false);
        }
    }
}
