/*
 * Generic three-stage load callback keyed by url. T is the result type, and ProfileManager uses a
 * ProfileMapping.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

/**
 * 落地页预加载的加载回调：开始、失败（错误码）、完成（结果）。
 */
public interface ProfileLoadListener<T> {
    void onLoadStart(String url);

    void onLoadFailed(String url, int code);

    void onLoadFinish(String url, T result);
}
