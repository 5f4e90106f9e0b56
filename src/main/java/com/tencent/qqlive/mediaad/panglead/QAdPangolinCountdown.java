/*
 * A timer task that drives a Pangolin ad's countdown display. The preparation step shows the
 * view's component and loads countdown data from the play manager's ad info. After that, every 200
 * ms the view refreshes its countdown time from the play manager. Both targets are held weakly and
 * every view call is posted to the UI thread through QAdThreadManager.
 */
package com.tencent.qqlive.mediaad.panglead;

import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.mediaad.panglead.view.QAdPangolinBaseVideoView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.util.BaseTimerRunnable;

import java.lang.ref.WeakReference;

public class QAdPangolinCountdown extends BaseTimerRunnable {
    /**
     * Weak references keep the task from holding the manager or the view alive. Once either is
     * collected, each timer step does nothing.
     */
    private final WeakReference<QAdPangolinPlayManager> mPangolinManager;
    private final WeakReference<QAdPangolinBaseVideoView> mPangolinView;
    /**
     * Interval in milliseconds between doRepeatedWork calls, returned by period().
     */
    private static final int REPEAT_GAP_MS = 200;

    public QAdPangolinCountdown(QAdPangolinPlayManager playManager, QAdPangolinBaseVideoView view) {
        this.mPangolinManager = new WeakReference<>(playManager);
        this.mPangolinView = new WeakReference<>(view);
    }

    @Override
    public int period() {
        return REPEAT_GAP_MS;
    }

    @Override
    public void doPreparation() {
        final QAdPangolinPlayManager pangolinPlayManager = mPangolinManager.get();
        QAdPangolinBaseVideoView baseView = mPangolinView.get();
        if (pangolinPlayManager != null && baseView != null) {
            // The lambda captures the strong locals checked just above, so it uses those objects
            // even if the weak references clear before it runs.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                baseView.showComponent();
                baseView.initAdCountDownData(pangolinPlayManager.getQAdPangolinAdInfo());
            });
        }
    }

    @Override
    public void doRepeatedWork() {
        final QAdPangolinPlayManager pangolinPlayManager = mPangolinManager.get();
        QAdPangolinBaseVideoView baseView = mPangolinView.get();
        if (pangolinPlayManager != null && baseView != null) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                baseView.updateAdCountDownTime(pangolinPlayManager);
            });
        }
    }
}
