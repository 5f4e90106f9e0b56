package com.tencent.qqlive.mediaad.controller;

import android.view.View;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.uidetect.IQAdUIDetectManager;
import com.tencent.qqlive.uidetect.QAdUIDetectManager;
import com.tencent.qqlive.uidetect.QAdUIDetectReporter;
import com.tencent.qqlive.uidetect.data.UIDetectRequestParam;
import com.tencent.qqlive.util.timer.QAdTimerHandler;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one UI detection on the registered root views once playback passes a randomly chosen
 * position. The timer polls every CHECK_TIME ms until that happens.
 */
public class QAdUIDetectController implements QAdTimerHandler.ITimeOutCallback {
    /**
     * Poll interval in milliseconds: 20 * 1000 = 20000, so the position is checked every 20
     * seconds.
     */
    private static final int CHECK_TIME = 20 * 1000;

    private static final String TAG = "[QAdCheck]QAdUIDetectController";

    private volatile IQAdMgrListener mQAdMgrListener;
    private final AtomicBoolean mHasDetected = new AtomicBoolean();
    private final AtomicBoolean mIsPlaying = new AtomicBoolean();
    private final Map<Class<?>, WeakReference<View>> mDetectViewList = new ConcurrentHashMap<>();
    private volatile QAdTimerHandler mTimerHandler;
    private int mRandomDetectPosition;

    public QAdUIDetectController() {
        // Polling starts at construction. Until updateVideoInfo runs, the target position stays at
        // its default of 0.
        mTimerHandler = new QAdTimerHandler(CHECK_TIME, this);
        mTimerHandler.checkTimeout("QAdUIDetectChecker");
    }

    private void checkAgain() {
        if (mTimerHandler != null) {
            mTimerHandler.startCheck();
        }
    }

    private void closeTimeCheck() {
        if (mTimerHandler != null) {
            mTimerHandler.closeHandlerThread();
        }
    }

    /**
     * Keeps one view per concrete class. A later view of the same class is ignored even if the
     * first was collected, because its key stays in the map.
     */
    public synchronized void addDetectView(View view) {
        if (view == null) {
            return;
        }
        Class<?> aClass = view.getClass();
        if (mDetectViewList.containsKey(aClass)) {
            return;
        }
        mDetectViewList.put(aClass, new WeakReference<>(view));
    }

    /**
     * Event 1 marks playing, picks a new target position and detects at once. Event 3 only marks
     * playing, and event 2 marks stopped. Other codes are ignored.
     */
    public void onEvent(int event, QAdVideoInfo videoInfo) {
        switch (event) {
            case 1:
                mIsPlaying.set(true);
                updateVideoInfo(videoInfo);
                startUIDetect();
                break;
            case 3:
                mIsPlaying.set(true);
                break;
            case 2:
                mIsPlaying.set(false);
            default:
                break;
        }
    }

    public synchronized void release() {
        mQAdMgrListener = null;
        mIUIDetectCallback = null;
        mDetectViewList.clear();
        mIsPlaying.set(false);
        closeTimeCheck();
    }

    public void setQAdMgrListener(IQAdMgrListener listener) {
        mQAdMgrListener = listener;
    }

    /**
     * Views are touched on the UI thread. The lock serializes this with addDetectView and release.
     */
    public void startUIDetect() {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            synchronized (QAdUIDetectController.this) {
                if (Utils.isEmpty(mDetectViewList)) {
                    return;
                }
                // Collected views are skipped but not removed, so their class keys keep blocking
                // new views of that class.
                for (WeakReference<View> weakView : mDetectViewList.values()) {
                    View view = weakView.get();
                    if (view == null) {
                        QAdLog.i(TAG, "rootView has recycle, no need check");
                        continue;
                    }
                    UIDetectRequestParam param = new UIDetectRequestParam(
                            /*rootView*/ view,
                            /*isVideoPlaying*/ mIsPlaying.get()
                    );
                    // A failure for one view is logged so the remaining views are still checked.
                    try {
                        QAdUIDetectManager.getInstance().startDetect(
                                param,
                                mIUIDetectCallback
                        );
                    } catch (Exception e) {
                        QAdLog.e(TAG, "detectUI, exception = " + e.getMessage());
                    }
                }
            }
        });
    }

    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // The skipped tail is excluded. Example: duration 120000 minus skip-end 10000 gives
        // 110000.
        long realDuration = videoInfo.getVideoDuration() - videoInfo.getSkipEndMilsec();
        if (realDuration <= 0) {
            QAdLog.i(TAG, "realDuration is invalid");
            return;
        }
        QAdLog.i(TAG, "startUIDetect, realDuration = " + realDuration);
        // nextInt's bound is exclusive, so the +1 makes the range 0..realDuration inclusive, e.g.
        // 0..110000.
        mRandomDetectPosition = new Random().nextInt((int) realDuration + 1);
        QAdLog.i(TAG, "mRandomDetectPosition = " + mRandomDetectPosition);
    }

    public IQAdUIDetectManager.IUIDetectCallback mIUIDetectCallback = (rootView, result) -> {
        QAdLog.i("[QAdCheck]", "onDetectFinish, result = " + result);
        QAdUIDetectReporter.doUIExceptionReport(rootView, result);
    };

    @Override
    public void timeOutToDo() {
        synchronized (this) {
            // Detection fires at most once. After mHasDetected is set, later timeouts return at
            // once.
            if (mRandomDetectPosition < 0 || mHasDetected.get()) {
                return;
            }
            IQAdMgrListener listener = mQAdMgrListener;
            if (listener == null) {
                QAdLog.i(TAG, "timeOutToDo, listener is null, check again");
                checkAgain();
                return;
            }
            long curPosition = listener.onGetPlayerPosition();
            QAdLog.d(TAG, "curPosition = " + curPosition);
            // The comparison is strict, so a target of 0 fires on the first poll after the
            // position moves past 0.
            if (curPosition > mRandomDetectPosition) {
                QAdLog.i(TAG, "hit position, curPosition = " + curPosition);
                mHasDetected.set(true);
                // The timer is closed before detecting so no further polls run.
                closeTimeCheck();
                startUIDetect();
            } else {
                QAdLog.i(TAG, "timeOutToDo, check again");
                // Re-arms the timer for another CHECK_TIME wait.
                checkAgain();
            }
        }
    }
}
