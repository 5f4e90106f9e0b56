package com.tencent.qqlive.route.v3.support;

/**
 * Statistics of a finished network task, handed to IConfigCallback.onNetworkRequestFinish.
 */
public class NetworkTaskStatInfo {
}
