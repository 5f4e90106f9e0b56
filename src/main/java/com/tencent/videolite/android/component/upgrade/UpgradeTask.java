/*
 * Runs one upgrade check and turns its outcome into a status for the listener. It must be called
 * on the main thread. For LIFTCYCLE and HOME sources, UpgradeModule's shared inBackground flag
 * acts as a gate. If it is already set, LIFECYCLER_HAS_SEND_REQUEST is reported without a request;
 * otherwise the flag is set and the request goes out. The checker starts the request, and the
 * status provider builds a status holder, with or without a response. The flag is cleared again
 * after a BACKGROUND result or when the app returns to the foreground.
 */
package com.tencent.videolite.android.component.upgrade;

import android.os.Looper;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeResultCallback;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusListener;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;
import com.tencent.videolite.android.component.upgrade.constants.Status;
import com.tencent.videolite.android.component.upgrade.check.UpgradeChecker;
import com.tencent.videolite.android.component.upgrade.check.UpgradeStatusProvider;
import com.tencent.videolite.android.log2.TraceLog;

class UpgradeTask {

    private UpgradeStatusListener callback;
    private SourceType sourceType;
    /**
     * provider starts the request, and parser builds the status holders reported to the callback.
     */
    private UpgradeChecker provider;
    private UpgradeStatusProvider parser;

    public UpgradeTask(UpgradeStatusListener callback, SourceType sourceType) {
        this.callback = callback;
        this.sourceType = sourceType;
        // Both getters run the module's lazy setup and throw if nothing is registered, so building
        // a task can throw.
        this.provider = UpgradeModule.getProvider();
        this.parser = UpgradeModule.getListener();
    }

    public void execute() {
        // Throws before any logging or flag change when called off the main thread.
        checkMainThread();
        TraceLog.trace("UpgradeCenter", "", "in main thread");
        TraceLog.trace("UpgradeCenter", "", "SourceType = " + sourceType);
        TraceLog.trace("UpgradeCenter", "", "lifeCycleHasSendRequest = " + UpgradeModule.isInBackground());
        // Other source types skip the gate, always send a request and leave the flag alone.
        if (sourceType == SourceType.LIFTCYCLE || sourceType == SourceType.HOME) {
            // A first LIFTCYCLE call sets the flag and sends; a HOME call before the app returns
            // to the foreground finds it set and gets no request.
            if (UpgradeModule.isInBackground()) {
                // A holder built without a response; its status is overwritten on the next line.
                UpgradeStatusHolder result = parser.getUpgradeStatus();
                TraceLog.trace("UpgradeCenter", "",
                        "result status = " + Status.LIFECYCLER_HAS_SEND_REQUEST);
                result.setStatus(Status.LIFECYCLER_HAS_SEND_REQUEST);
                callback.onStatusChanged(result);
                return;
            } else {
                UpgradeModule.setInBackground(true);
            }
        }
        provider.startUpgrade(sourceType, new UpgradeResultCallback() {

            @Override
            public void onSuccess(Object response) {
                // Checks run in order: parse failure, then app in background, then no new version,
                // else show the dialog.
                UpgradeStatusHolder result = parser.getUpgradeStatusFor(response);
                if (result.getStatus() == Status.PARSE_FAIL) {
                    TraceLog.trace("UpgradeCenter", "", "result status = " + Status.PARSE_FAIL);
                    callback.onStatusChanged(result);
                    return;
                }
                //顶部activity为空，且app不在前台
                if (LifecycleManager.getTopActivity() == null && !LifecycleManager.isAppOnTop()) {
                    // BACKGROUND needs both no top activity and the app not on top, and it
                    // replaces the parsed status.
                    TraceLog.trace("UpgradeCenter", "", "result status = " + Status.BACKGROUND);
                    result.setStatus(Status.BACKGROUND);
                    callback.onStatusChanged(result);
                    // The reset is posted to the main thread, where execute reads and sets the
                    // flag, reopening the gate for the next check.
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeModule.setInBackground(false);
                        }
                    });
                    return;
                }
                // A parsed result that is not upgrading reports NON_NEWVERSION.
                if (!result.isUpgrading()) {
                    TraceLog.trace("UpgradeCenter", "",
                            "result status = " + Status.NON_NEWVERSION);
                    result.setStatus(Status.NON_NEWVERSION);
                    callback.onStatusChanged(result);
                    return;
                }
                TraceLog.trace("UpgradeCenter", "", "result status = " + Status.SHOWDIALOG);
                result.setStatus(Status.SHOWDIALOG);
                callback.onStatusChanged(result);
            }

            @Override
            public void onError(Throwable e) {
                // Errors get a response-free holder; the flag is not cleared here, so gated
                // sources stay blocked until the app returns to the foreground.
                UpgradeStatusHolder result = parser.getUpgradeStatus();
                TraceLog.trace("UpgradeCenter", "", "result status = " + Status.REQUEST_FAIL);
                result.setStatus(Status.REQUEST_FAIL);
                callback.onStatusChanged(result);
            }
        });
    }

    private void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("you must call in main thread");
        }
    }
}
