/*
 * Immutable dialog description made with the nested Builder: each setter stores one value and
 * returns the builder for chaining, and build copies every field into a new AdDialogData. Texts,
 * icon and listeners left unset stay null and color ids left unset stay 0, so whoever shows the
 * dialog treats those as absent.
 */
package com.tencent.qqlive.qadcore.data;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Content and listeners of a dialog that the ad modules ask the host to show
 * (QADServiceHandler.showCustomDialog).
 */
public class AdDialogData {

    /**
     * Every field is final and copied once from the Builder, so later builder calls do not change
     * an instance already built.
     */
    private final Drawable mIconDrawable;
    private final String mMessage;
    private final String mPositiveText;
    private final String mNegativeText;
    /**
     * Plain ints that default to 0 when never set; nothing checks that they name real resources.
     */
    private final int mPositiveColorId;
    private final int mNegativeColorId;
    /**
     * Listeners are held as given, so every instance built from one builder shares the same
     * listener objects.
     */
    private final DialogInterface.OnClickListener mPositiveListener;
    private final DialogInterface.OnClickListener mNegativeListener;
    private final DialogInterface.OnCancelListener mCancelListener;
    private final DialogInterface.OnShowListener mOnShowListener;
    private final DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Private so instances come only from Builder.build.
     */
    private AdDialogData(Builder builder) {
        mIconDrawable = builder.mIconDrawable;
        mMessage = builder.mMessage;
        mPositiveText = builder.mPositiveText;
        mNegativeText = builder.mNegativeText;
        mPositiveColorId = builder.mPositiveColorId;
        mNegativeColorId = builder.mNegativeColorId;
        mPositiveListener = builder.mPositiveListener;
        mNegativeListener = builder.mNegativeListener;
        mCancelListener = builder.mCancelListener;
        mOnShowListener = builder.mOnShowListener;
        mOnDismissListener = builder.mOnDismissListener;
    }

    /**
     * Getters return the stored references directly, so callers get the very Drawable and listener
     * objects that were set.
     */
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getPositiveText() {
        return mPositiveText;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return mPositiveListener;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return mNegativeListener;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return mCancelListener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    /**
     * Fields start at null and 0; only values set before build reach the built data.
     */
    public static class Builder {
        private Drawable mIconDrawable;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private int mPositiveColorId;
        private int mNegativeColorId;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnShowListener mOnShowListener;
        private DialogInterface.OnDismissListener mOnDismissListener;

        /**
         * Setters accept null and check nothing; a later call overwrites an earlier one.
         */
        public Builder setIconDrawable(Drawable iconDrawable) {
            mIconDrawable = iconDrawable;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            mPositiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            mNegativeText = negativeText;
            return this;
        }

        public Builder setPositiveColorId(int positiveColorId) {
            mPositiveColorId = positiveColorId;
            return this;
        }

        public Builder setNegativeColorId(int negativeColorId) {
            mNegativeColorId = negativeColorId;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            mPositiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            mNegativeListener = negativeListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            mCancelListener = cancelListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            mOnShowListener = onShowListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can make several dialogs that differ
         * only in what was changed between builds.
         */
        public AdDialogData build() {
            return new AdDialogData(this);
        }
    }
}
