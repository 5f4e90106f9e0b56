/*
 * Turns drawee controller callbacks and pipeline callbacks into the request life-cycle calls of
 * VBBaseImageTaskScheduleMgr, keyed by request id. A submit is tracked only when its caller
 * context is a NetworkPipelineContext: the id is written into that context, and the context's load
 * type is converted to the scheduler's. Failure, final image set, forced cancel and release then
 * report against the same id.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineCallback;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBBaseImageTaskScheduleMgr;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageScheduleUtils;

/**
 * Turns controller and pipeline events of the drawee views under one root into scheduler calls.
 */
public class VBDraweeFirstFrameTaskScheduleMgr extends VBBaseImageTaskScheduleMgr
        implements VBControllerListenerDelegate, PipelineCallback {

    /**
     * An image is a first-frame result only when its extras hold IMAGE_PARTIAL_FIRST_FRAME under
     * CLOSEABLE_IMAGE_PARTIAL; a missing entry gives false.
     */
    private boolean isFirstFrameFormat(CloseableImage image) {
        Object partialValue = image.getExtras().get(FirstFrameManager.CLOSEABLE_IMAGE_PARTIAL);
        return FirstFrameManager.IMAGE_PARTIAL_FIRST_FRAME.equals(partialValue);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        onRequestFailed(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Passes whether an animatable came with the image as the second argument, and whether the
        // image is a first-frame result as the third. Any imageInfo that is not a CloseableImage
        // gives false for the third.
        onRequestSuccess(id, animatable != null,
                imageInfo instanceof CloseableImage && isFirstFrameFormat((CloseableImage) imageInfo));
    }

    @Override
    public void onForceCanceled(String requestId, String url, NetworkPipelineStatus pipelineStatus, LoadType loadType) {
        onRequestCanceled(requestId);
    }

    @Override
    public void onRelease(String requestId) {
        onRequestReleased(requestId);
    }

    @Override
    public void onSubmit(String requestId, Object callerContext) {
        // Other caller contexts are dropped, so the scheduler is never told of those submits, and
        // their later callbacks name ids it was not given at submit.
        if (callerContext instanceof NetworkPipelineContext) {
            NetworkPipelineContext context = (NetworkPipelineContext) callerContext;
            context.setRequestId(requestId);
            onRequestSubmit(requestId, VBImageScheduleUtils.convertLoadTypeToExternal(context.getLoadType()),
                    context.getUrl());
        }
    }
}
