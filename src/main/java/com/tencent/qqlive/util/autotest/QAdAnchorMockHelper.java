package com.tencent.qqlive.util.autotest;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;

/**
 * Automated-test hook of the anchor ads: a response set here replaces the one the anchor model
 * receives; null (the default) leaves real responses alone.
 */
public class QAdAnchorMockHelper {
    public static volatile AdInsideAnchorResponse sMockResponse;
}
