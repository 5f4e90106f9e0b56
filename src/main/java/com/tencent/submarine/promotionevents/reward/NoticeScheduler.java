package com.tencent.submarine.promotionevents.reward;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Runs a notice view's show tasks one at a time: a task starts after its notice's delay once the
 * one before it has reported {@link #onTaskDone()}.
 */
public class NoticeScheduler {

    private final GoldCoinNoticeView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<ShowTask> waiting = new ArrayDeque<>();
    private ShowTask current;
    private final Runnable runCurrent = new Runnable() {
        @Override
        public void run() {
            if (current != null) {
                current.run(view);
            }
        }
    };

    public NoticeScheduler(GoldCoinNoticeView view) {
        this.view = view;
    }

    public void addTask(ShowTask task) {
        waiting.add(task);
        runNext();
    }

    /**
     * Drops the tasks that have not started; a task that is showing finishes.
     */
    public void cancelWaiting() {
        waiting.clear();
    }

    /**
     * Drops every task, the one waiting for its delay included.
     */
    public void cancelAll() {
        waiting.clear();
        handler.removeCallbacks(runCurrent);
        current = null;
    }

    /**
     * Called by the view when the current task has shown or hidden its notice.
     */
    public void onTaskDone() {
        current = null;
        runNext();
    }

    private void runNext() {
        if (current != null || waiting.isEmpty()) {
            return;
        }
        current = waiting.poll();
        handler.postDelayed(runCurrent, Math.max(0, current.info.delay));
    }
}
