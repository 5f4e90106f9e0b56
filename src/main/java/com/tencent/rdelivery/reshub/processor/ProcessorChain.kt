/*
 * Runs processors one at a time. start adds the injected processors, sorts the whole list by its
 * natural order and runs the first processor. Each processor moves the run forward by calling
 * next.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.util.safeProceed

open class ProcessorChain {
    private val list = mutableListOf<AbsProcessor>()
    /**
     * Starts at -1 so the first next call runs element 0. It is never reset, so after the end of
     * the list is reached, next does nothing.
     */
    private var index = -1

    fun addProcessor(processor: AbsProcessor) {
        list.add(processor)
    }

    fun addProcessorList(processorList: List<AbsProcessor>) {
        list.addAll(processorList)
    }

    open fun next(req: ResLoadRequest) {
        index++
        if (index >= list.size) {
            return
        }
        val processor = list[index]
        processor.safeProceed(req, this)
    }

    open fun end() {
        list.clear()
    }

    fun start(req: ResLoadRequest) {
        list.addAll(ResHubCenter.injectedProcessor)
        list.sort()
        next(req)
    }
}
