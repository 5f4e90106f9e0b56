/*
 * Declares a package-private contract for monitors that begin and end observing network state
 * through startListen and stopListen.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

/**
 * 网络状态监听
 */
interface IVBNetStateMonitor {
    String TAG = "VBNetStateService_StateMonitor";

    /**
     * 监听网络状态
     */
    void startListen();

    /**
     * 停止监听网络状态
     */
    void stopListen();
}
