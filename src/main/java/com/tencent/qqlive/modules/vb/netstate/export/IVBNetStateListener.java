package com.tencent.qqlive.modules.vb.netstate.export;

/**
 *
 * 监听手机网络状态的变化。
 * <br> onNetStateChange 关注网络状态变化时回调
 */
public interface IVBNetStateListener {

    /**
     * 网络状态变化
     *
     * @param netType   网络类型，参考{@link NetType}
     * @param connected 是否已连接
     * @param validated 是否已连接，不包含只能连截获短信的网络
     */
    void onNetStateChange(@NetType int netType, boolean connected, boolean validated);

    /**
     * sim卡状态发生变化
     *
     * @param simState 卡状态，参考{@link SimState}
     */
    void onActiveSimStateChanged(@SimState int simState);

    /**
     * 激活的sim卡发生了变化
     */
    void onActiveSimChanged();
}
