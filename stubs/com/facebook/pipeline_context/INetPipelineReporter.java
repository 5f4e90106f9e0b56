// small working replacement for the image pipeline fork's per-request context (com.facebook.pipeline_context):
// it holds what callers set; stock Fresco 2.3.0 never updates it, so status changes only through setPipelineStatus.
package com.facebook.pipeline_context;

public interface INetPipelineReporter {
    void onReport(int eventCode, String msg, String url, String imageType, String loadType, String connectTime,
                  String fetchTime, String fetchSize, String firstFrameSize, String totalSize, int responseCode,
                  String decodeFirstFrameTime, String imageWidth, String imageHeight, String clientIP,
                  String serverIP, int imageLibType, Throwable throwable);
}
