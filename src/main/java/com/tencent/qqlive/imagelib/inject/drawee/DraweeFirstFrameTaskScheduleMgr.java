/*
 * Turns Drawee controller and pipeline callbacks into the base schedule manager's request events,
 * keyed by request id. On submit it stores the pipeline's request id on the NetworkPipelineContext
 * given as caller context, then reports that context's URL and converted load type. Failure,
 * cancel and release are forwarded by id. A final image counts as animated when an Animatable is
 * present, and as a first frame when its extras carry the partial-first-frame marker.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineCallback;
import com.tencent.qqlive.firstframe.FirstFrameManager;
import com.tencent.qqlive.imagelib.inject.base.schedule.BaseImageTaskScheduleMgr;

import java.util.Map;

public class DraweeFirstFrameTaskScheduleMgr extends BaseImageTaskScheduleMgr
        implements ControllerListenerDelegate, PipelineCallback {
    /**
     * Calling equals on the constant means a missing marker entry yields false.
     */
    private boolean isFirstFrameFormat(CloseableImage image) {
        Map<String, Object> imageExtra = image.getExtras();
        Object partialValue = imageExtra.get(FirstFrameManager.CLOSEABLE_IMAGE_PARTIAL);
        return FirstFrameManager.IMAGE_PARTIAL_FIRST_FRAME.equals(partialValue);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        onRequestFailed(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Non-CloseableImage info is never treated as a first frame.
        onRequestSuccess(id, (animatable != null), (imageInfo instanceof CloseableImage) && isFirstFrameFormat(
                (CloseableImage) imageInfo));
    }

    @Override
    public void onForceCanceled(String requestId, String url, NetworkPipelineStatus pipelineStatus,
                                LoadType loadType) {
        onRequestCanceled(requestId);
    }

    @Override
    public void onRelease(String requestId) {
        onRequestReleased(requestId);
    }

    @Override
    public void onSubmit(String requestId, Object callerContext) {
        // Other caller context types are ignored, so no submit is reported for them.
        if (callerContext instanceof NetworkPipelineContext) {
            ((NetworkPipelineContext) callerContext).setRequestId(requestId);
            String url = ((NetworkPipelineContext) callerContext).getUrl();
            onRequestSubmit(requestId, DraweeScheduleUtils.convertLoadTypeToExternal(
                    ((NetworkPipelineContext) callerContext).getLoadType()), url);
        }
    }
}
