/*
 * Progress dialog that closes itself after a set delay: the first show() schedules this object as
 * a Runnable on the UI thread, and run() re-enables back-key dismissal before dismissing. Display
 * and dismissal still pass through the parent's checks on the owning Activity, and the listener
 * hears about every dismiss() call.
 */
package com.tencent.qqlive.qadview.dialog;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdAutoDismissDialog extends QAdProgressDialog implements Runnable {

    private final long mTimeMills;
    private final boolean mShowProgress;
    private final AutoDismissListener mListener;
    private boolean mShowCalled = false;
    public interface AutoDismissListener {
        public void dismiss();
    }

    /**
     * Calls the parent's show(), which keeps its finishing-Activity check; any Throwable is handed
     * to WindowTokenInfoHandle when StabilityGuardConfig.enableWindowTokenHook() is true, then
     * rethrown.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip( {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"} )
    private void showWithWindowTokenGuard() {
        try {
            super.show();
        } catch (Throwable tr) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", this, tr);
            }
            throw tr;
        }
    }

    /**
     * 显示一个弹窗，指定时间后自动消失
     *
     * @param context         上下文
     * @param tip             提示文案
     * @param timeMills       显示时间
     * @param showProgress    是否显示带旋转的进度条
     * @param listener        监听器
     */
    public QAdAutoDismissDialog(Context context, String tip, long timeMills, boolean showProgress, AutoDismissListener listener) {
        super(context, tip);

        mTimeMills = timeMills;
        mShowProgress = showProgress;
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after the parent's dismiss() even when that call skipped closing the window, so the
        // listener may hear both a manual and the timed dismissal.
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // mProgressBar is only assigned in the parent's initView(), so super must come first.
        if (!mShowProgress) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void run() {
        setIsDismissWhenBackPressed(true);
        dismiss();
    }

    @Override
    public void show() {
        showWithWindowTokenGuard();
        // Keeps repeated show() calls from queuing more than one timer; the timer is queued even
        // if the parent declined to display the window.
        if (!mShowCalled) {
            mShowCalled = true;
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(this, mTimeMills);
        }
    }
}
