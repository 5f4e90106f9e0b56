/*
 * Declares a single no-argument callback that reuse objects accept through
 * setObjectReusedListener.
 */
package com.tencent.qqlive.player.reusepool;

/**
 * 监测复用对象被复用的回调接口
 */
public interface IObjectReusedListener {
    void onObjectReused();
}
