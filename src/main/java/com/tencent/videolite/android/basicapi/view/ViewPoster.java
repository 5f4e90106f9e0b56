package com.tencent.videolite.android.basicapi.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task once a view has been laid out.
 */
public class ViewPoster {

    /**
     * Runs the task at once when the view is already laid out and no layout is pending; otherwise
     * on the main thread right after its next layout pass.
     */
    public static void postOnLayout(final View view, final Runnable task) {
        if (view == null || task == null) {
            return;
        }
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            task.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }
}
