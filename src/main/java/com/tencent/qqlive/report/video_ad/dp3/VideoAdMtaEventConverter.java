/*
 * Strategy that turns an error code into an MTA event name, with an empty result meaning the item
 * is not reported.
 */
package com.tencent.qqlive.report.video_ad.dp3;

/**
 * Mta需要上报的数据，此处进行转换。
 */

public interface VideoAdMtaEventConverter {

    String getEventName(int errorCode);
}
