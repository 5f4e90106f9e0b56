/*
 * Maps pipeline-context load types and schedule request levels onto the types used by the other
 * side of each call.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.imagelib.inject.base.schedule.LoadType;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

public class DraweeScheduleUtils {
    public static LoadType convertLoadTypeToExternal(com.facebook.pipeline_context.LoadType oldLoadType) {
        // Only two load types have a meaning outside; every other value, including
        // LOAD_FULL_IMAGE_DIRECTLY, becomes IGNORE. A null argument throws NullPointerException
        // from the switch.
        switch (oldLoadType) {
            case LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY:
                return LoadType.LOAD_FULL_IMG;
            case LOAD_FIRST_FRAME_ONLY:
                return LoadType.LOAD_FIRST_FRAME;
            default:
                return LoadType.IGNORE;
        }
    }

    /**
     * For example DISK becomes DISK_CACHE, so the pipeline stops at the disk cache instead of
     * fetching; unlisted levels fall back to FULL_FETCH.
     */
    public static ImageRequest.RequestLevel convertRequestLevelToExternal(RequestLevel requestLevel) {
        switch (requestLevel) {
            case NETWORK:
                return ImageRequest.RequestLevel.FULL_FETCH;
            case DISK:
                return ImageRequest.RequestLevel.DISK_CACHE;
            case MEMORY:
                return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE;
            default:
                return ImageRequest.RequestLevel.FULL_FETCH;
        }
    }
}
