// small working replacement for the image pipeline fork's per-request context (com.facebook.pipeline_context):
// it holds what callers set; stock Fresco 2.3.0 never updates it, so status changes only through setPipelineStatus.
package com.facebook.pipeline_context;

public enum LoadType {
    LOAD_IMAGE_ORIGIN,
    LOAD_FIRST_FRAME_ONLY,
    LOAD_FULL_IMAGE_DIRECTLY,
    LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY
}
