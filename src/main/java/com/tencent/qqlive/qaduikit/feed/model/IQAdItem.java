package com.tencent.qqlive.qaduikit.feed.model;

/**
 * Marks the data items that the feed ad UI components bind.
 */
public interface IQAdItem {
}
