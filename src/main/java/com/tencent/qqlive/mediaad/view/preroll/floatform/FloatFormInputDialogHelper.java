/*
 * Shows a full-screen input dialog for one text area of a float form, checks the typed text and
 * passes the result back through IFormInputListener. showInputDialog builds the dialog on its
 * first call and fills the edit field with the area's hint, text and length limit from the current
 * AdFormInfo. It then registers for keyboard state and shows the dialog. Confirming, cancelling,
 * tapping outside the input bar or the keyboard closing all end in doDialogDismiss. The dialog and
 * its views are reused between calls until onPageOut drops the dialog, and updateAdInfo supplies
 * the form info that hints, limits and validation read.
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

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.utils.AppUIUtils;

class FloatFormInputDialogHelper implements SoftKeyboardHelper.SoftKeyboardStateListener {
    private static final String TAG = "FloatFormInputDialogHelper";
    private static final InputFilter [] NO_FILTERS = new InputFilter[0];
    /**
     * Padding by which the confirm button's touch area is enlarged on every side.
     */
    private static final int W20 = AppUIUtils.getDimen(R.dimen.w20);

    private final IFormInputListener mInputCallBack;
    private SoftKeyboardHelper mSoftKeyboardHelper;
    /**
     * Form config used for hints, length limits and validation; it is set only through
     * updateAdInfo.
     */
    private AdFormInfo mAdFormInfo;
    /**
     * Id of the area being edited; showInputDialog sets it and the confirm handler reads it.
     */
    private int mTextAreaId;

    private EditText mContentEdit;
    private Dialog mInputDialog;
    private View mRootView;

    /**
     * Validates the typed text for the current area. On success the dialog is dismissed first,
     * which clears the edit field, but the text was already read into content; onConfirm then
     * receives it. On failure an error toast is shown and the dialog stays open.
     */
    private View.OnClickListener mConfirmClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (mInputCallBack != null && mContentEdit != null) {
                String content = mContentEdit.getText().toString();
                if (FloatFormDataHelper.verify(mAdFormInfo, mTextAreaId, content)) {
                    doDialogDismiss();
                    mInputCallBack.onConfirm(mTextAreaId, content);
                } else {
                    ToastUtil.showToastLong(FloatFormDataHelper.getErrorHint(mAdFormInfo, mTextAreaId));
                }
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    /**
     * Runs whenever the dialog is cancelled, including by a touch outside it, since init enables
     * that.
     */
    private DialogInterface.OnCancelListener mCancelClick = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            doDialogDismiss();
            if (null != mInputCallBack) {
                mInputCallBack.onCancel();
            }
        }
    };


    /**
     * Bound to the full-screen root view, so a tap anywhere that no child view consumes cancels
     * the input.
     */
    private View.OnClickListener mEmptyAreaClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            doDialogDismiss();
            if (null != mInputCallBack) {
                mInputCallBack.onCancel();
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    public FloatFormInputDialogHelper(IFormInputListener listener) {
        mInputCallBack = listener;
    }

    /**
     * Does nothing until init has created the dialog, so it can be called repeatedly. The keyboard
     * is hidden while the edit field still has its window token, and the keyboard listener is
     * detached so keyboard changes stop reaching this helper; showInputDialog adds it back.
     */
    private void doDialogDismiss(){
        if (null != mInputDialog) {
            hideKeyBoard();
            if (null != mSoftKeyboardHelper) {
                mSoftKeyboardHelper.removeSoftKeyboardStateListener();
            }
            QAdLog.d(TAG, "doDialogDismiss");
            QADUtil.dismissDialog(mInputDialog);
            // Clearing here means a reused dialog never shows leftover text; showInputDialog sets
            // the text anew on each show.
            clearText();
        }
    }

    private void clearText() {
        if (null != mContentEdit) {
            mContentEdit.setText("");
        }
    }

    /**
     * Builds the dialog once. If context is null nothing is created, and showInputDialog then logs
     * an error and returns.
     */
    private void init(Context context) {
        if (null == context) {
            return;
        }

        mInputDialog = new ReportDialog(context, R.style.FloatFormInputStyle);
        mRootView = View.inflate(context, R.layout.float_form_input_layout, null);
        mRootView.setOnClickListener(mEmptyAreaClick);
        mInputDialog.setContentView(mRootView);
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setOnCancelListener(mCancelClick);

        View configBar = mInputDialog.findViewById(R.id.config_bar);
        // In Android a null listener still makes the bar clickable, so taps on it are consumed and
        // do not reach the root view's cancel listener.
        configBar.setOnClickListener(null);

        mContentEdit = mInputDialog.findViewById(R.id.float_form_input_edittext);
        mContentEdit.requestFocus();

        Button confirmBtn = mInputDialog.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(mConfirmClick);
        AppUIUtils.expandTouchAreaAdvanced(confirmBtn, W20, W20, W20, W20);


        // Full-screen size lets the root view catch taps everywhere, and ADJUST_RESIZE makes the
        // layout shrink above the keyboard instead of being covered by it.
        Window window = mInputDialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void hideKeyBoard() {
        if (null == mInputDialog) {
            return;
        }
        Context context = mInputDialog.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager && null != mContentEdit) {
            inputMethodManager.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
        }
    }

    /**
     * Dismisses and then drops the dialog, so the next showInputDialog builds a new one.
     */
    public void onPageOut() {
        doDialogDismiss();
        mInputDialog = null;
    }

    /**
     * Treats the keyboard closing as leaving the input: the dialog is dismissed and the listener
     * notified, but onCancel is not called.
     */
    @Override
    public void onSoftKeyboardClosed() {
        doDialogDismiss();
        if (null != mInputCallBack) {
            mInputCallBack.onSoftKeyboardClosed();
        }
    }

    @Override
    public void onSoftKeyboardOpened(int height) {
        if (null != mInputCallBack) {
            mInputCallBack.onSoftKeyboardOpened();
        }
    }

    /**
     * Needs a listener whose getDialogContext is non-null; that context is resolved to an activity
     * before the dialog is built.
     */
    public void showInputDialog(int textAreaId, String content) {
        if (null == mInputCallBack || null == mInputCallBack.getDialogContext()) {
            QAdLog.e(TAG, "showInputDialog error, mInputCallBack.getDialogContext() is null.");
            return;
        }
        // Null content becomes a safe string so that length() below cannot fail.
        content = QADUtil.getSafeString(content);
        mTextAreaId = textAreaId;
        if(null == mInputDialog) {
            init(QADUtil.getActivityThoughContext(mInputCallBack.getDialogContext()));
        }
        if(null == mInputDialog) {
            QAdLog.e(TAG, "showInputDialog error, InputDialog is null.");
            return;
        }
        if(null != mContentEdit) {
            String hint = FloatFormDataHelper.getKeyBoardHint(mAdFormInfo, mTextAreaId);
            int maxLength = FloatFormDataHelper.getMaxLength(mAdFormInfo, mTextAreaId);
            // The cursor goes to the end of the text, capped at the length limit: content of 8
            // characters with maxLength 5 puts the cursor at 5.
            int selection = content.length();

            mContentEdit.setHint(hint);
            mContentEdit.setText(content);
            // Filters are replaced on every call because the same EditText serves every area.
            // NO_FILTERS removes a limit left from a previous area when this area has none
            // (maxLength 0 or less).
            if(maxLength > 0) {
                InputFilter [] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(maxLength);
                mContentEdit.setFilters(filters);
                selection = Math.min(selection, maxLength);
            } else {
                mContentEdit.setFilters(NO_FILTERS);
            }
            mContentEdit.setSelection(selection);
        }

        // The helper is created once for the root view; the listener is added on every show
        // because doDialogDismiss removes it.
        if(null == mSoftKeyboardHelper) {
            mSoftKeyboardHelper = new SoftKeyboardHelper(mRootView);
            mSoftKeyboardHelper.addSoftKeyboardStateListener(mRootView, this);
        }else {
            mSoftKeyboardHelper.addSoftKeyboardStateListener(mRootView, this);
        }

        QAdLog.d(TAG, "showInputDialog");

        QADUtil.showDialog(mInputDialog);
    }

    public void updateAdInfo(AdFormInfo adFormInfo) {
        this.mAdFormInfo = adFormInfo;
    }

    /**
     * Callbacks to the owner of the form; getDialogContext supplies the context the dialog is
     * built from.
     */
    public interface IFormInputListener {
        Context getDialogContext();
        void onConfirm(int areaId, String content);
        void onCancel();
        void onSoftKeyboardOpened();
        void onSoftKeyboardClosed();
    }

}
