package com.tencent.reshubservice

import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import com.tencent.rdelivery.reshub.api.TargetType

/**
 * 子模块版本控制接口
 *
 * 用于子模块的接入
 */
interface ResSubModule {

    /**
     * 获取子模块的版本控制器
     */
    fun getSubVersionDelegate(): IResHubVersionDelegate

    /**
     * 获取资源依赖的资源的类型，子模块可以实现ResSubModule协议，用于告诉子模块是哪种资源
     */
    fun getTargetType(): TargetType

}
