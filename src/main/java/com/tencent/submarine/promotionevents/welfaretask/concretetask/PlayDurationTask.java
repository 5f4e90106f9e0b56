/*
 * Sends the base class's encrypted play-duration payload to the welfare service's
 * DoPlayVideoDurationEncourageTask method. The success callback is the only point that advances
 * the base class's baseline. This task offers no tips and a gold amount of 0.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskRequest;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.welfaretask.PBListenerHolder;

public class PlayDurationTask extends BasePlayDurationTask {

    private static final String TAG = "PlayDurationTask";
    private static final String FUNC = "/trpc.submarine.welfare.Welfare/DoPlayVideoDurationEncourageTask";
    private static final String CALLEE = "trpc.submarine.welfare.Welfare";
    /**
     * Keeps each in-flight listener referenced from the moment it is sent until one of its
     * callbacks removes it.
     */
    private PBListenerHolder<IVBPBListener<PlayVideoDurationEncourageTaskRequest, PlayVideoDurationEncourageTaskResponse>> pbListenerHolder = new PBListenerHolder<>();


    public PlayDurationTask(@NonNull EncourageTask task, long initialDelay, long period, long totalDuration) {
        super(task, initialDelay, period, totalDuration);
    }

    @Override
    public void syncServer(EncourageTask task, String encryptedData, @NonNull Runnable doWhenSuccess) {
        // The request carries the current task together with the encrypted durations.
        PlayVideoDurationEncourageTaskRequest req = new PlayVideoDurationEncourageTaskRequest(task, encryptedData);
        final IVBPBListener<PlayVideoDurationEncourageTaskRequest, PlayVideoDurationEncourageTaskResponse>
            listener = new IVBPBListener<PlayVideoDurationEncourageTaskRequest, PlayVideoDurationEncourageTaskResponse>() {
            @Override
            public void onFailure(int requestId, int error, PlayVideoDurationEncourageTaskRequest request, PlayVideoDurationEncourageTaskResponse response, Throwable tr) {
                QQLiveLog.i(TAG, "failed when sync");
                // Failure only logs and releases the listener. doWhenSuccess is not run, so the
                // next tick resends these deltas plus any new ones.
                getPBListenerHolder(PlayDurationTask.this).removeListener(this);
            }

            @Override
            public void onSuccess(int requestId, PlayVideoDurationEncourageTaskRequest request, PlayVideoDurationEncourageTaskResponse response) {
                QQLiveLog.i(TAG, "success when sync");
                // The baseline is advanced before the listener is released.
                doWhenSuccess.run();
                getPBListenerHolder(PlayDurationTask.this).removeListener(this);
            }
        };
        pbService.send(req, CALLEE, FUNC, pbConfig, listener);
        // The listener is held only after send returns.
        pbListenerHolder.holdListener(listener);
    }

    /**
     * Static accessor the anonymous listener uses to reach its owning task's holder.
     */
    public static PBListenerHolder getPBListenerHolder(PlayDurationTask task) {
        return task.pbListenerHolder;
    }

    @NonNull
    @Override
    public String getTips() {
        return "";
    }

    @Override
    public int getGoldAmount() {
        return 0;
    }
}
