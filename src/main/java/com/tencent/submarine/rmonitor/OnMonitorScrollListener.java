/*
 * Turns RecyclerView scroll-state changes into paired begin and end calls on ResourceMonitorUtil
 * for one scene, so FPS and resource sampling run only while the list is moving.
 */
package com.tencent.submarine.rmonitor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OnMonitorScrollListener extends RecyclerView.OnScrollListener {
    private int lastState = RecyclerView.SCROLL_STATE_IDLE;
    private final String sceneName;

    public OnMonitorScrollListener(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Monitoring starts only on the move from idle to non-idle; going from dragging to
        // settling leaves lastState non-idle, so no second session begins.
        if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE) {
            lastState = newState;
            ResourceMonitorUtil.beginFpsMonitor(sceneName);
            ResourceMonitorUtil.beginResourceMonitor(sceneName);
        }else if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
            lastState = newState;
            ResourceMonitorUtil.endFpsMonitor(sceneName);
            ResourceMonitorUtil.endResourceMonitor(sceneName);
        }
    }
}
