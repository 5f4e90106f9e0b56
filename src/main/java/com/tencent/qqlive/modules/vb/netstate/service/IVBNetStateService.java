package com.tencent.qqlive.modules.vb.netstate.service;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;
import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;
import com.tencent.raft.raftannotation.RService;

/**
 * Registered with RAFT for all processes with singleton scope, so every lookup in one process
 * returns the same implementation instance.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBNetStateService {

    /**
     * 获取当前激活网络的运营商类型。
     *
     * @return 当前激活网络的运营商类型。
     */
    int getActiveMobileNetOperatorType();

    /**
     * 获取当前网络的信号强度。
     *
     * @return 当前网络的信号强度。
     */
    int getActiveNetSignalStrength();

    /**
     * 获得当前激活网络类型。
     *
     * @return 当前激活网络类型。
     */
    NetTypeState getActiveNetTypeState();

    /**
     * 获得当前激活网络类型的轻量版本。
     *
     * @return 当前激活网络类型。
     */
    NetTypeState getActiveNetTypeStateLight();

    /**
     * 注册网络状态监听。
     *
     * @param listener 网络状态监听。
     */
    void registerNetStateListener(IVBNetStateListener listener);

    /**
     * 取消注册网络状态监听。
     *
     * @param listener 网络状态监听。
     */
    void deregisterNetStateListener(IVBNetStateListener listener);
}
