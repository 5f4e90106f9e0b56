/*
 * Singleton listener that turns focus-ad player events into video play reports. Each event is
 * offered to a fixed chain of interceptors, and the first whose interceptEvent accepts it handles
 * it and ends the chain. A GET_FOCUSAD_DATA event must arrive first: it builds the shared report
 * from the order info. The state and progress interceptors forward later events to that report and
 * drop them while none exists.
 */
package com.tencent.qqlive.qadfocus.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @desc 焦点广告播放上报的监听器
 */
public enum FocusAdPlayerReportListener implements PlayerEventListener {

    /**
     * Enum singleton; the static nested interceptors reach the shared report through INSTANCE.
     */
    INSTANCE;

    /**
     * 播放器类型(开始)
     */
    public static final int PLAY_TYPE_START = 1;
    /**
     * 播放器类型(暂停)
     */
    public static final int PLAY_TYPE_PAUSE = 2;
    /**
     * 播放器类型(继续播放)
     */
    public static final int PLAY_TYPE_RESUME = 3;
    /**
     * 播放器类型(完成播放)
     */
    public static final int PLAY_TYPE_COMPLETE = 4;
    /**
     * 播放器类型(重新开始)
     */
    public static final int PLAY_TYPE_RESTART = 5;
    /**
     * 播放器类型(播放错误)
     */
    public static final int PLAY_TYPE_ERROR = 6;
    /**
     * 播放器类型(被打断)
     */
    public static final int PLAY_TYPE_INTERRUPT = 10;
    private static final String TAG = "FocusAdPlayerReportListener";
    /**
     * Iterated in insertion order. The three interceptors accept disjoint ids (1–5, 6 and 7), so
     * order matters only for interceptors added later.
     */
    private static final ConcurrentLinkedQueue<EventInterceptor> sOnEventInterceptQueue = new ConcurrentLinkedQueue<>();
    /**
     * Report for the latest order. It is replaced on each GET_FOCUSAD_DATA, possibly with null,
     * and is read only inside the synchronized onEvent.
     */
    private FocusBaseVideoAdPlayReport mFocusBaseVideoAdPlayReport;

    static {
        sOnEventInterceptQueue.add(new UpdatePlayerInterceptor());
        sOnEventInterceptQueue.add(new UpdateProgressInterceptor());
        sOnEventInterceptQueue.add(new GetFocusAdDataInterceptor());
    }

    @Override
    public synchronized void onEvent(PlayerEvent event) {
        // Any other PlayerEvent subtype throws ClassCastException here; a null passes the cast and
        // is ignored.
        final FocusAdPlayerEvent playerEvent = (FocusAdPlayerEvent) event;
        if (playerEvent == null) {
            return;
        }

        // An id that no interceptor accepts, such as 0, is dropped without a log.
        for (EventInterceptor eventInterceptor : sOnEventInterceptQueue) {
            if (eventInterceptor.interceptEvent(playerEvent)) {
                eventInterceptor.handleEvent(playerEvent);
                return;
            }
        }
    }

    public static class GetFocusAdDataInterceptor implements EventInterceptor {

        @Override
        public boolean interceptEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            return playerEvent.eventId == FocusAdPlayerEvent.GET_FOCUSAD_DATA;
        }

        @Override
        public void handleEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            Object extraData = playerEvent.extraData;
            if (extraData instanceof AdFocusOrderInfo) {
                // If the video UI type is neither SPA nor GP, the factory returns null and later
                // state and progress events are ignored. Any other kind of extraData leaves the
                // current report as it is.
                INSTANCE.mFocusBaseVideoAdPlayReport = FocusAdVideoPlayReportFactory.createPlayReport((AdFocusOrderInfo) extraData);
            }
        }
    }

    public static class UpdatePlayerInterceptor implements EventInterceptor {

        /**
         * Ids START through ERROR; each goes to onUpdatePlayState, and the subclass picks which
         * ones it reports.
         */
        private static final Set<Integer> sUpdateEventSet = new HashSet<>(8);

        static {
            sUpdateEventSet.add(FocusAdPlayerEvent.START);
            sUpdateEventSet.add(FocusAdPlayerEvent.PAUSE);
            sUpdateEventSet.add(FocusAdPlayerEvent.RESUME);
            sUpdateEventSet.add(FocusAdPlayerEvent.COMPLETE);
            sUpdateEventSet.add(FocusAdPlayerEvent.ERROR);
        }

        @Override
        public boolean interceptEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            return sUpdateEventSet.contains(playerEvent.eventId);
        }

        @Override
        public void handleEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            FocusBaseVideoAdPlayReport fVideoReport = INSTANCE.mFocusBaseVideoAdPlayReport;
            if (fVideoReport != null) {
                QAdLog.d(TAG, "onUpdatePlayState");
                fVideoReport.onUpdatePlayState(playerEvent);
            }
        }
    }

    public static class UpdateProgressInterceptor implements EventInterceptor {

        @Override
        public boolean interceptEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            return playerEvent.eventId == FocusAdPlayerEvent.UPDATEPROGRESS;
        }

        @Override
        public void handleEvent(@NonNull FocusAdPlayerEvent playerEvent) {
            FocusBaseVideoAdPlayReport fVideoReport = INSTANCE.mFocusBaseVideoAdPlayReport;
            if (fVideoReport != null) {
                QAdLog.d(TAG, "onUpdatePlayProgress");
                fVideoReport.onUpdatePlayProgress(playerEvent.playProgress);
            }
        }
    }

    /**
     * interceptEvent decides ownership; handleEvent runs only after it returned true.
     */
    public interface EventInterceptor {

        boolean interceptEvent(@NonNull FocusAdPlayerEvent playerEvent);

        void handleEvent(@NonNull FocusAdPlayerEvent playerEvent);
    }
}
