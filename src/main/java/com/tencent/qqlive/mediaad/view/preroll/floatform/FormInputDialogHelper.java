/*
 * Shows a full-screen input dialog for one field of a floating ad form, checks what the user types
 * and reports the result to the owner through InputDialogCallback. showInputDialog builds the
 * dialog lazily from the callback's context and reuses it on later calls. It fills the text field
 * with the hint, length limit and current value that FormTextHelper picks for the given type and
 * for the formInfo set through setFormInfo. Confirm, close, cancel and keyboard-closed events all
 * end in dismissDialog, which hides the keyboard, unbinds the keyboard listener and clears the
 * text. release dismisses the dialog and drops it, so the next show builds a new one.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.qadcore.qadtoast.QAdToastUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

/**
 * 悬浮表单输入类
 */

class FormInputDialogHelper implements KeyboardVisibilityListener.SoftKeyboardCallback {
    /**
     * Shared empty filter array: a type with no length limit removes any LengthFilter left on the
     * reused field by an earlier type.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];
    private static final int PADDING = DensityUtils.dimenToPx(R.dimen.p2);
    private AdFormInfo formInfo;
    private Dialog dialog;
    private View dialogView;
    private EditText inputField;
    private KeyboardVisibilityListener keyboardHelper;
    /**
     * Type of the field being edited; set on each showInputDialog and read by the confirm listener
     * to validate and report the value.
     */
    private int inputType;
    private final InputDialogCallback callback;
    private View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View confirmButton) {
            // Validation runs only when both a callback and a field exist; the click is reported
            // to EventCollector either way.
            if (!(FormInputDialogHelper.this.callback == null || FormInputDialogHelper.this.inputField == null)) {
                String inputValue = FormInputDialogHelper.this.inputField.getText().toString();
                if (FormTextHelper.isValidInput(FormInputDialogHelper.this.formInfo, FormInputDialogHelper.this.inputType, inputValue)) {
                    // The value is read before dismissDialog, which clears the field, so the
                    // callback still gets what was typed; invalid input keeps the dialog open and
                    // shows the type's error tip instead.
                    FormInputDialogHelper.this.dismissDialog();
                    FormInputDialogHelper.this.callback.onConfirmed(FormInputDialogHelper.this.inputType, inputValue);
                } else {
                    QAdToastUtil.showToastLong(FormTextHelper.getErrorTip(FormInputDialogHelper.this.formInfo, FormInputDialogHelper.this.inputType));
                }
            }
            EventCollector.getInstance().onViewClicked(confirmButton);
        }
    };
    /**
     * Runs when the dialog is cancelled, for example by a touch outside it, and is handled the
     * same way as the close button.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            FormInputDialogHelper.this.dismissDialog();
            if (FormInputDialogHelper.this.callback != null) {
                FormInputDialogHelper.this.callback.onCancelled();
            }
        }
    };
    private View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View closeButton) {
            FormInputDialogHelper.this.dismissDialog();
            if (FormInputDialogHelper.this.callback != null) {
                FormInputDialogHelper.this.callback.onCancelled();
            }
            EventCollector.getInstance().onViewClicked(closeButton);
        }
    };

    public interface InputDialogCallback {
        void onCancelled();

        void onConfirmed(int type, String value);

        void onDismissed();

        void onShown();

        Context getDialogContext();
    }

    FormInputDialogHelper(InputDialogCallback callback) {
        this.callback = callback;
    }

    private void createDialog(Context context) {
        if (context != null) {
            this.dialog = new ReportDialog(context, R.style.dp);
            this.dialogView = View.inflate(context, R.layout.b5, null);
            // The root view is the close target: a tap anywhere outside the inner panel dismisses
            // the dialog and reports onCancelled.
            this.dialogView.setOnClickListener(this.closeListener);
            this.dialog.setContentView(this.dialogView);
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setOnCancelListener(this.cancelListener);
            // Setting a click listener, even a null one, makes the inner panel clickable, so taps
            // on it are consumed instead of reaching the root's close listener.
            this.dialog.findViewById(R.id.dv).setOnClickListener(null);
            this.inputField = (EditText) this.dialog.findViewById(R.id.hi);
            this.inputField.requestFocus();
            Button confirmButton = (Button) this.dialog.findViewById(R.id.cc);
            confirmButton.setOnClickListener(this.confirmListener);
            DensityUtils.setPadding(confirmButton, PADDING, PADDING, PADDING, PADDING);
            Window window = this.dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // -1 is MATCH_PARENT, so the dialog window covers the whole screen and the root
                // view can catch taps outside the panel.
                lp.width = -1;
                lp.height = -1;
                window.setAttributes(lp);
                window.setSoftInputMode(16);
            }
        }
    }

    /**
     * Shows the dialog for buttonTitleType with currentValue filled in; it only logs and returns
     * when there is no callback, no context, or no dialog could be created.
     */
    void showInputDialog(int buttonTitleType, String currentValue) {
        if (this.callback == null || this.callback.getDialogContext() == null) {
            QAdLog.error("FloatFormInputDialogHelper", "showInputDialog error, mInputCallBack.getDialogContext() is null.");
            return;
        }
        String inputText = AdUtil.nullToEmpty(currentValue);
        this.inputType = buttonTitleType;
        if (this.dialog == null) {
            createDialog(this.callback.getDialogContext());
        }
        if (this.dialog == null) {
            QAdLog.error("FloatFormInputDialogHelper", "showInputDialog error, InputDialog is null.");
            return;
        }
        if (this.inputField != null) {
            String hint = FormTextHelper.getPlaceholder(this.formInfo, this.inputType);
            int maxLength = FormTextHelper.getMaxLength(this.formInfo, this.inputType);
            int length = inputText.length();
            this.inputField.setHint(hint);
            // Filters are reset on every show because the same field is reused across types.
            this.inputField.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : NO_FILTERS);
            this.inputField.setText(inputText);
            // Clamp the cursor: the LengthFilter has already cut the text that was set, so with
            // maxLength 11 and a 15-character value the field holds 11 characters and
            // setSelection(15) would be out of range; min gives 11.
            if (maxLength > 0) {
                this.inputField.setSelection(Math.min(length, maxLength));
            } else {
                this.inputField.setSelection(length);
            }
        }
        // The listener is created once for the dialog view and rebound on every show, because
        // dismissDialog unbinds it.
        if (this.keyboardHelper == null) {
            this.keyboardHelper = new KeyboardVisibilityListener(this.dialogView);
            this.keyboardHelper.bindView(this.dialogView, this);
        } else {
            this.keyboardHelper.bindView(this.dialogView, this);
        }
        QAdLog.debug("FloatFormInputDialogHelper", "showInputDialog");
        AdUtil.showDialogSafely(this.dialog);
    }

    private void dismissDialog() {
        if (this.dialog != null) {
            hideKeyboard();
            if (this.keyboardHelper != null) {
                this.keyboardHelper.unbindView();
            }
            QAdLog.debug("FloatFormInputDialogHelper", "doDialogDismiss");
            AdUtil.dismissDialogSafely(this.dialog);
            clearInputText();
        }
    }

    /**
     * Clearing dialog makes showInputDialog build a fresh dialog next time; keyboardHelper is kept
     * and rebound to the new view.
     */
    void release() {
        dismissDialog();
        this.dialog = null;
    }

    private void clearInputText() {
        if (this.inputField != null) {
            this.inputField.setText("");
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm;
        if (this.dialog != null && (imm = (InputMethodManager) this.dialog.getContext().getSystemService("input_method")) != null && this.inputField != null) {
            imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        }
    }

    /**
     * While the keyboard is up the host gets onDismissed; it gets onShown once the keyboard closes
     * and the dialog has been dismissed.
     */
    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        if (this.callback != null) {
            this.callback.onDismissed();
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Closing the keyboard closes the whole dialog, and neither onConfirmed nor onCancelled is
        // sent.
        dismissDialog();
        if (this.callback != null) {
            this.callback.onShown();
        }
    }

    void setFormInfo(AdFormInfo formInfo) {
        this.formInfo = formInfo;
    }
}
