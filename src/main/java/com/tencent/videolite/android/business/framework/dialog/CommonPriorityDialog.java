/*
 * Shows dialogs under a process-wide priority rule. A dialog with a non-zero priority is compared
 * with the dialogs in the static showingDialogList when shown. It is refused if any of them is
 * higher, and otherwise it dismisses the lower ones, then is shown and added. An internal
 * DismissListener, installed by every constructor, removes the dialog and any collected entries
 * from that list on dismissal. It then forwards to the listener a caller set through
 * setOnDismissListener. Priority 0 dialogs skip the list entirely.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.videolite.android.component.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonPriorityDialog extends ReportAlertDialog implements DialogInterface {
    
    public static final int PRIORITY_UNICOM_FREE = 1;
    public static final int PRIORITY_STAR_THEME = 2;  //星主题弹窗优先级
    public static final int PRIORITY_3G_DOWNLOAD = 3; //3G环境下立即下载弹窗优先级
    public static final int PRIORITY_APP_UPDATE = 4;  //发现新版本弹窗优先级
    public static final int PRIORITY_UPGRADE_GUIDE = 5;
    public static final int PRIORITY_PIIVATE_PROTOCOL = 6;  //隐私协议弹窗优先级
    public static final int PRIORITY_FORCE_APP_UPDATE = 7;  //强制更新弹窗优先级
    private static final String TAG = "CommonPriorityDialog";
    
    /**
     * Shared by all instances; entries are weak, and cleared entries are skipped on show and
     * pruned when any priority dialog is dismissed.
     */
    public static final List<WeakReference<CommonPriorityDialog>> showingDialogList = new ArrayList<>();
    
    /**
     * Caller's listener; setOnDismissListener stores it here instead of replacing the internal
     * DismissListener.
     */
    private OnDismissListener onDismissListener;
    
    private int priority = 0;  //优先级。 0-不受限制直接显示 1，2，3，4，...,数值越大优先级越高
    
    protected CommonPriorityDialog(Context context) {
        // Each constructor installs the internal listener through super, bypassing the overriding
        // setter; the listener field is already built because instance initialisers run right
        // after the super constructor returns.
        super(context);
        super.setOnDismissListener(listener);
    }

    protected CommonPriorityDialog(Context context, int theme) {
        super(context, theme);
        super.setOnDismissListener(listener);
    }

    protected CommonPriorityDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        super.setOnDismissListener(listener);
    }

    protected void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }
    
    public int getPriority() {
        return priority;
    }
    
    /**
     * 设置弹窗显示优先级，priority值越大，优先级越高，0级不受限制直接显示
     *
     * @param priority 优先级值
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    DismissListener listener = new DismissListener(this);

    private static class DismissListener implements OnDismissListener {

        private WeakReference<CommonPriorityDialog> dialogRef;

        public DismissListener(CommonPriorityDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (showingDialogList.size() > 0) {
                // Removes this dialog and every cleared reference; the iterator's remove avoids
                // modifying the list while iterating it.
                Iterator<WeakReference<CommonPriorityDialog>> iterator = showingDialogList.iterator();
                while (iterator.hasNext()) {
                    CommonPriorityDialog showingDialog = iterator.next().get();
                    if (showingDialog == null || showingDialog.equals(dialog)) {
                        iterator.remove();
                    }
                }

                LogUtil.warn(TAG, "remove showingDialog = " + (dialog == null ? "" : dialog.getClass().getSimpleName())
                        + ", size = " + showingDialogList.size());

            }
            // Then forwards to onDismiss, which calls the caller's listener, provided the dialog
            // has not been collected.
            CommonPriorityDialog priorityDialog = dialogRef.get();
            if (priorityDialog != null) {
                priorityDialog.onDismiss(priorityDialog);
            }
        }
    }

    @Override
    public void show() {
        try {
            // Unwraps one ContextWrapper layer so a dialog built on a wrapped Activity is still
            // recognised; if no Activity is found or it is finishing, nothing is shown.
            Context testContext = getContext();
            if (testContext instanceof ContextWrapper) {
                testContext = ((ContextWrapper) testContext).getBaseContext();
            }
            if (testContext instanceof Activity && !((Activity) testContext).isFinishing()) {
                if (priority == 0) {
                    // 不参与优先级比较，直接显示
                    super.show();
                } else {
                    if (showingDialogList == null) {
                        return;
                    }
                    if (showingDialogList.size() > 0) {
                        // Example: with a priority 4 dialog showing, a new priority 7 dialog
                        // passes this loop, dismisses the 4 in the next loop and is shown; a new
                        // priority 2 dialog returns here unshown. Equal priorities are neither
                        // refused nor dismissed.
                        for (WeakReference<CommonPriorityDialog> weakRefDialog : showingDialogList) {
                            CommonPriorityDialog showingDialog = weakRefDialog.get();
                            if (showingDialog == null) {
                                continue;
                            }
                            LogUtil.warn(TAG, "I showingDialog priority=" + showingDialog.priority + ";this priority=" + this.priority);
                            if (this.priority < showingDialog.priority) {
                                //比showingDialog的优先级低，不显示
                                LogUtil.warn(TAG, "not show showingDialog");
                                return;
                            }
                        }
                        // Reached only when no showing dialog outranks this one, so nothing is
                        // dismissed for a dialog that ends up refused.
                        for (WeakReference<CommonPriorityDialog> weakRefDialog : showingDialogList) {
                            CommonPriorityDialog showingDialog = weakRefDialog.get();
                            if (showingDialog == null) {
                                continue;
                            }
                            LogUtil.warn(TAG, "II showingDialog priority=" + showingDialog.priority + ";this priority=" + this.priority);
                            if (this.priority > showingDialog.priority) {
                                LogUtil.warn(TAG, "dismiss showingDialog");
                                //优先级比showingDialog的高，dismiss showingDialog
                                showingDialog.dismiss();
                            }
                        }
                    }
                    super.show();
                    // Added only after super.show() returns; an exception there skips the add and
                    // is logged below.
                    showingDialogList.add(new WeakReference<>(this));
                }
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, e.toString());
        }
    }

    @Override
    public void dismiss() {
        try {
            // Dismisses only when the base context is an Activity that is not destroyed and the
            // dialog is showing; otherwise the call does nothing.
            Context testContext = getContext();
            if (testContext instanceof ContextWrapper) {
                testContext = ((ContextWrapper) testContext).getBaseContext();
            }
            if (testContext instanceof Activity && !((Activity) testContext).isDestroyed()) {
                if (this.isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            LogUtil.warn("DialogException", e,"dismissDialog");
        }

    }
}
