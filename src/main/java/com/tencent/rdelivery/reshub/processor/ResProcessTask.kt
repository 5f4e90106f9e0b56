package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadRequest

/**
 * Runs one request through a fresh chain of the given processors.
 */
class ResProcessTask {
    private var processors: List<AbsProcessor> = emptyList()

    fun setProcessors(processors: List<AbsProcessor>) {
        this.processors = processors
    }

    fun process(req: ResLoadRequest) {
        ProcessorChain().apply { addProcessorList(processors) }.start(req)
    }
}
