/*
 * Routes player events from the attachable framework to a PlayerEventListener by switching on an
 * integer message code and casting the payload to the type that callback expects. It is not
 * retained after detach and does nothing on recycle. Every path returns false, so the event is
 * never reported as consumed.
 */
package com.tencent.videolite.android.player.event.handler;

import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.data.VideoInfoRef;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.player.listener.PlayerEventListener;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 全局监听全屏播放器
 */
public class FullAttachEventHandler<T extends PlayerEventListener> implements AttachableListener<T> {

    @Override
    public boolean isRetainedOnDetach() {
        return false;
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public boolean onEvent(T action, int msg, Object data) {
        // A null listener is skipped before any trace span is opened.
        if (action == null) {
            return false;
        }

        TraceLog.begin("FullAttachPlayerEventHandlerhandleEvent");
        switch (msg) {
            // Codes 0, 5, 4 and 6 cast directly, so their payload must be of the expected type or
            // null.
            case 0:
                action.onVideoChangeEvent((VideoInfoRef) data);
                break;
            case 5:
                action.onPlayerStateEvent((PlayerStateHolder) data);
                break;
            case 4:
                action.onMainControllerVisibilityEvent((DisplayModeHolder) data);
                break;
            case 6:
                action.onVideoDurationEvent((TimestampHolder) data);
                break;
            case 2:
                // Codes 2 and 3 check the type first, so a mismatched or null payload is dropped
                // silently.
                if (data instanceof DelayHolder) {
                    action.onVideoTickEvent((DelayHolder) data);
                }
                break;
            case 3:
                if (data instanceof OrientationConfig) {
                    action.onRequestRotationEvent((OrientationConfig) data);
                }
                break;
            // Unknown codes are ignored but still close the trace span with their code.
            default:
                break;
        }
        TraceLog.end("FullAttachPlayerEventHandlerhandleEvent : " + msg);
        // Returning false leaves the event unconsumed even when a callback ran.
        return false;
    }
}
