/*
 * An invokable action that runs a new ResProcessTask over fetchResConfigProcessors for the held
 * request. It does no thread switching, so processing happens on whichever thread invokes it.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.processor.fetchResConfigProcessors
import com.tencent.rdelivery.reshub.processor.ResProcessTask

/**
 * 拉取对应的配置文件
 */
class StartFetchConfigAction(private val req: ResLoadRequest) : () -> kotlin.Unit {
    override fun invoke() {
        ResProcessTask().apply {
            // 加载任务从获取配置文件节点开始
            setProcessors(fetchResConfigProcessors)
        }.process(req)
    }
}
