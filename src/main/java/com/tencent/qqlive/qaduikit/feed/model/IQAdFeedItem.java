/*
 * Extends IQAdItem with an AdFeedImageStyleInfo accessor for feed items.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;

public interface IQAdFeedItem extends IQAdItem {
    AdFeedImageStyleInfo getStyleInfo();
}
