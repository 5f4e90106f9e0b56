package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError

/**
 * One load task a resource at a time: a request for a resource that is already loading waits for
 * that task, and its callback gets the same result.
 */
object ResLoadPolicy {

    private val loading = HashMap<String, MutableList<ResLoadRequest>>()

    private fun key(req: ResLoadRequest) = "${req.appInfo.appId}|${req.appInfo.env}|${req.resId}"

    @Synchronized
    fun shouldStartLoad(req: ResLoadRequest): Boolean {
        val waiting = loading[key(req)]
        if (waiting != null) {
            waiting.add(req)
            return false
        }
        loading[key(req)] = mutableListOf(req)
        return true
    }

    fun finish(req: ResLoadRequest, success: Boolean, res: IRes?, error: IResLoadError) {
        val requests = synchronized(this) {
            if (loading[key(req)]?.any { it === req } == true) loading.remove(key(req)) else null
        } ?: listOf(req)
        requests.forEach {
            it.batchContext?.onFinish(it.resId)
            it.callback()?.onComplete(success, res, error)
        }
    }
}
