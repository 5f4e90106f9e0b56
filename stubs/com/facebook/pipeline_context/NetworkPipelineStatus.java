// small working replacement for the image pipeline fork's per-request context (com.facebook.pipeline_context):
// it holds what callers set; stock Fresco 2.3.0 never updates it, so status changes only through setPipelineStatus.
package com.facebook.pipeline_context;

public enum NetworkPipelineStatus {
    IDLE,
    FETCHING_ANIMATED_IMAGE,
    CANCELED
}
