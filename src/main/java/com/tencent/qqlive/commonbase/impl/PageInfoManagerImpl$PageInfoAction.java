package com.tencent.qqlive.commonbase.impl;

/**
 * Adding or reordering constants changes their ordinal() values.
 */
public enum PageInfoManagerImpl$PageInfoAction {
    ACTION_PRAISE,
    ACTION_PUBLISH,
    ACTION_FOLLOW,
    ACTION_BARRAGE,
    ACTION_LIKE,
    ACTION_FEED_OPERATION
}
