/*
 * Periodic task that, on every tick of the base timer runnable (period() returns PERIOD, 20 ms),
 * fans the current ad play position out to every registered HighPrecisionHandler. Each tick reads
 * the controller through a weak reference and does nothing unless the controller is still alive,
 * the ad is prepared and an ad listener exists. The raw position, the pre-ad duration and their
 * difference go to each handler's checkDoRepeatedWork. Handlers are added and removed by class
 * simple name in a concurrent map, and each tick dispatches from a snapshot of that map.
 */
package com.tencent.qqlive.mediaad.controller.highprecisioncountdown;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.videoad.BaseAdListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.BaseTimerRunnable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Desc: 高精度定时器
 * Tips: 每隔20ms更新一次，执行已注册的HighPrecisionHandler
 */
public class QAdVideoAdHighPrecisionTimer extends BaseTimerRunnable {
    private static final String TAG = "[QAd]QAdVideoAdHighPrecisionTimer";
    public static final int PERIOD = 20;
    /**
     * Keyed by handler.getClass().getSimpleName(), so at most one handler per class name is held;
     * adding a second instance of the same class replaces the first.
     */
    private final ConcurrentHashMap<String, HighPrecisionHandler> mDispatcherMap = new ConcurrentHashMap<>();
    /**
     * Weak so the timer does not keep the controller alive; once it is collected every tick logs
     * an error and returns.
     */
    @NonNull
    private final WeakReference<QAdBaseVideoController> mController;

    public QAdVideoAdHighPrecisionTimer(@NonNull QAdBaseVideoController controller) {
        mController = new WeakReference<>(controller);
    }

    @Override
    public void doPreparation() {
        // 保持空实现
    }

    @Override
    public int period() {
        return PERIOD;
    }

    @Override
    public void doRepeatedWork() {
        QAdBaseVideoController controller = mController.get();
        if (controller == null) {
            QAdLog.e(TAG, "CountDownRunnable.doPreparation -> mController.get() = null");
            return;
        }
        BaseAdListener adListener = controller.getAdListener();
        if (!controller.isAdPrepared() || adListener == null) {
            return;
        }
        int position = adListener.reportPlayPosition();
        int preAdDuration = controller.getPreAdDurationMs();
        // Position relative to the end of the pre-ad part, e.g. position 12000 and preAdDuration
        // 10000 give curPosition 2000; it is negative while still inside the pre-ad part.
        int curPosition = position - preAdDuration;
        QAdLog.d(TAG, "position=" + position + ", preAdDuration=" + preAdDuration + ", curPosition=" + curPosition);
        // 先拷贝一份再分发，分发过程中handler可能被反注册
        Map<String, HighPrecisionHandler> mapCopy = new HashMap<>(mDispatcherMap);
        Iterator<Map.Entry<String, HighPrecisionHandler>> iterator = mapCopy.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, HighPrecisionHandler> entry = iterator.next();
            entry.getValue().checkDoRepeatedWork(position, preAdDuration, curPosition);
        }
    }

    public void addHandler(@NonNull HighPrecisionHandler handler) {
        String key = handler.getClass().getSimpleName();
        mDispatcherMap.put(key, handler);
    }

    /**
     * Removes by class simple name, so passing any instance of the same class removes whichever
     * instance is registered.
     */
    public void removeHandler(@NonNull HighPrecisionHandler handler) {
        String key = handler.getClass().getSimpleName();
        mDispatcherMap.remove(key);
    }

    public void clearHandler() {
        mDispatcherMap.clear();
    }

}
