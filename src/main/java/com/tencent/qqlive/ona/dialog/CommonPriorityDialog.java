/*
 * Arbitrates between competing pop-ups by a numeric priority, tracked in a static list of weak
 * references to dialogs shown with a non-default priority. show() proceeds only when the base
 * context is an Activity that is not finishing. A default-priority dialog shows unconditionally.
 * Any other is refused if a tracked dialog has a higher priority; otherwise it dismisses tracked
 * dialogs of lower priority, then shows and registers itself. The constructors route the
 * platform's cancel, dismiss and show callbacks through nested forwarders, which prune the list
 * and then call the listeners set through the overridden setters, so setPriority must be called
 * before show.
 */
package com.tencent.qqlive.ona.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.qqlivelog.QQLiveLog;

/**
 * 带优先级设置的dialog
 */
public class CommonPriorityDialog extends ReportAlertDialog{

    private static final String TAG = "CommonPriorityDialog";

    /**
     * Higher numbers win; a dialog shown at the default value bypasses arbitration and is never
     * added to the shared list.
     */
    public static final int PRIORITY_DEFAULT = 0; // 默认, 不存在互斥现象
    public static final int PRIORITY_HIGH_RAIL = 1;// 高铁弹窗
    public static final int PRIORITY_UNICOM_FREE = 2; // 大王卡
    public static final int PRIORITY_STAR_THEME = 3; // 主题皮肤
    public static final int PRIORITY_3G_DOWNLOAD = 4;
    public static final int PRIORITY_APP_UPDATE = 5; //app更新
    public static final int PRIORITY_UPGRADE_GUIDE = 6;
    public static final int PRIORITY_PIIVATE_PROTOCOL = 7; //隐私协议更新
    public static final int PRIORITY_FORCE_APP_UPDATE = 8; //强制app更新

    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnShowListener onShowListener;
    /**
     * Read by other instances' show() through the shared list, so only the value held when show is
     * called matters.
     */
    private int priority = PRIORITY_DEFAULT;
    /**
     * One forwarder of each kind per instance, each holding this dialog weakly, installed by
     * setSuperListener in every constructor.
     */
    private SuperDismissListener mSuperDismissListener = new SuperDismissListener(this);
    private SuperCancelListener mSuperCancelListener = new SuperCancelListener(this);
    private SuperShowListener mSuperShowListener = new SuperShowListener(this);

    /**
     * Shared by all instances; weak references let an undismissed dialog still be collected, and
     * cleared entries are skipped by readers and pruned on the next removal.
     */
    private static final List<WeakReference<CommonPriorityDialog>> SHOWING_DIALOG_LIST = new ArrayList<>();

    public CommonPriorityDialog(Context context) {
        super(context);
        setSuperListener();
    }

    public CommonPriorityDialog(Context context, int themeResId) {
        super(context, themeResId);
        setSuperListener();
    }

    public CommonPriorityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setSuperListener();
    }

    /**
     * 是否有 弹框正在显示
     */
    public static boolean hasDialogShowing() {
        if (Utils.isEmpty(SHOWING_DIALOG_LIST)) {
            return false;
        }
        for (WeakReference<CommonPriorityDialog> showingDialogRef : SHOWING_DIALOG_LIST) {
            // Null or cleared entries count as not showing, so a non-empty list can still yield
            // false.
            CommonPriorityDialog showingDialog = showingDialogRef == null ? null : showingDialogRef.get();
            if(showingDialog == null) continue;

            return true;
        }

        return false;
    }

    private void onCancel(final DialogInterface dialog) {
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    private void onDismiss(final DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void onShow(DialogInterface dialog) {
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }

    /**
     * One pass drops every entry equal to the given dialog plus any cleared reference; removing
     * through the iterator keeps the traversal valid.
     */
    private static void removeFromShowingDialogList(DialogInterface dialog) {
        if (SHOWING_DIALOG_LIST.size() > 0) {
            Iterator<WeakReference<CommonPriorityDialog>> iterator = SHOWING_DIALOG_LIST.iterator();
            while (iterator.hasNext()) {
                CommonPriorityDialog showingDialog = iterator.next().get();
                if(showingDialog == null || showingDialog.equals(dialog)) {
                    iterator.remove();
                }
            }

            QQLiveLog.i(TAG, "remove showingDialog = " + (dialog == null ? "" : dialog.getClass().getSimpleName()) + ", size = " + SHOWING_DIALOG_LIST.size());
        }
    }

    private void setSuperListener() {
        // Goes through super because the setters below are overridden to store caller listeners,
        // which would otherwise capture these forwarders.
        super.setOnDismissListener(mSuperDismissListener);
        super.setOnCancelListener(mSuperCancelListener);
        super.setOnShowListener(mSuperShowListener);
    }

    @Override
    public void dismiss() {
        try {
            Context context = this.getContext();
            // Unwraps one level, e.g. a theme wrapper around the Activity; dismissal happens only
            // when that base context is an Activity and the dialog is showing.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                if (this.isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception exception) {
            // Window exceptions are logged and swallowed rather than rethrown.
            QQLiveLog.e("DialogException", exception, "dismissDialog");
        }
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Only stores the caller's listener; the forwarder installed in the constructor stays
        // registered with the platform and calls this one after updating the list.
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * 设置对话框的显示优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void show() {
        try {
            Context mContext = getContext();

            if (mContext instanceof ContextWrapper) {
                // Same one-level unwrap as dismiss; a finishing Activity gets no dialog.
                mContext = ((ContextWrapper) mContext).getBaseContext();
            }
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                // Default priority skips both loops and is not registered.
                if (priority == PRIORITY_DEFAULT) {
                    super.show();
                } else {
                    if (SHOWING_DIALOG_LIST != null) {
                        if (SHOWING_DIALOG_LIST.size() > 0) {
                            //已有更高优先级的对话框在显示时不再显示
                            for (WeakReference<CommonPriorityDialog> showingDialogRef : SHOWING_DIALOG_LIST) {
                                CommonPriorityDialog showingDialog = showingDialogRef.get();
                                if(showingDialog == null) continue;

                                QQLiveLog.i(TAG, "I showingDialog priority=" + showingDialog.priority + ";this priority=" + priority);
                                if (priority < showingDialog.priority) {
                                    QQLiveLog.i(TAG, "not show showingDialog");
                                    return;
                                }
                            }

                            //关闭优先级更低的对话框
                            for (WeakReference<CommonPriorityDialog> showingDialogRef : SHOWING_DIALOG_LIST) {
                                CommonPriorityDialog showingDialog = showingDialogRef.get();
                                if(showingDialog == null) continue;

                                QQLiveLog.i(TAG, "II showingDialog priority=" + showingDialog.priority + ";this priority=" + priority);
                                if (priority > showingDialog.priority) {
                                    QQLiveLog.i(TAG, "dismiss showingDialog");
                                    // Goes through the overridden dismiss, so the Activity and
                                    // isShowing checks apply to the displaced dialog too.
                                    showingDialog.dismiss();
                                }
                            }
                        }
                        // Registered only after super.show() returns, so a refusal or exception
                        // leaves the list unchanged.
                        super.show();
                        SHOWING_DIALOG_LIST.add(new WeakReference<>(this));
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception is logged at info level and swallowed; the dialog may then be neither
            // shown nor registered.
            QQLiveLog.i(TAG, exception.toString());
        }
    }

    /**
     * Forwards the platform's cancel callback after pruning the shared list.
     */
    public static class SuperCancelListener implements DialogInterface.OnCancelListener {
        public WeakReference<CommonPriorityDialog> dialogRef;

        public SuperCancelListener(CommonPriorityDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Removal runs before the caller's listener, so hasDialogShowing inside that listener
            // no longer counts this dialog.
            removeFromShowingDialogList(dialog);
            CommonPriorityDialog loadingDialog = dialogRef.get();
            if (loadingDialog != null) {
                // Passes the owning dialog itself rather than the callback argument.
                loadingDialog.onCancel(loadingDialog);
            }
        }
    }

    /**
     * Forwards the platform's dismiss callback after pruning the shared list.
     */
    public static class SuperDismissListener implements DialogInterface.OnDismissListener {
        public WeakReference<CommonPriorityDialog> dialogRef;

        public SuperDismissListener(CommonPriorityDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            removeFromShowingDialogList(dialog);
            CommonPriorityDialog loadingDialog = dialogRef.get();
            if (loadingDialog != null) {
                loadingDialog.onDismiss(loadingDialog);
            }
        }
    }

    public static class SuperShowListener implements DialogInterface.OnShowListener {
        public WeakReference<CommonPriorityDialog> dialogRef;

        public SuperShowListener(CommonPriorityDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // Does not touch the list; registration happens in show() instead.
            CommonPriorityDialog loadingDialog = dialogRef.get();
            if (loadingDialog != null) {
                loadingDialog.onShow(loadingDialog);
            }
        }
    }
}
