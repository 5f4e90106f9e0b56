/*
 * Passes an integer progress value to the interactive immersive progress view, skipping the view
 * when it is null, and logs each call; onNotifyEvent ignores all events.
 */
package com.tencent.qqlive.immersivead.interactive;

import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveProgressView;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdInteractiveImmersiveProgressController
        extends QAdInteractiveImmersiveBaseController<QAdImmersiveItem, QAdInteractiveImmersiveProgressView> {

    private static final String TAG = "QAdInteractiveImmersiveProgressController";

    public QAdInteractiveImmersiveProgressController(QAdInteractiveImmersiveProgressView view) {
        super(view);
    }

    @Override
    public void onNotifyEvent(int eventType, Object... params) {

    }

    public void setProgress(int progress) {
        if (view != null) {
            view.setProgress(progress);
        }
        // Logs even when there is no view, so calls made without one still show in the log.
        QAdLog.i(TAG, "setProgress, progress:" + progress);
    }
}
