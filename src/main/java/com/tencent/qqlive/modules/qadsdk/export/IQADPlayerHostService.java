package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qadsdk.IQADPlayer;

/**
 * Feed通用卡片业务层，与SDK共用的播放器服务，由业务提供，SDK消费
 */
public interface IQADPlayerHostService {
    /**
     * 业务提供播放器
     * @return 播放器接口
     */
    IQADPlayer getPlayer();
}
