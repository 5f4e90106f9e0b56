/*
 * Names the two view-creation modes, asynchronous and synchronous; the preloader uses them as keys
 * to pick a creator.
 */
package com.tencent.qqlive.qaduikit.feed.preload;

public enum QAdFeedViewPreloadStrategy {

    ASYNC, SYNC // 异步，同步,

}
