package com.tencent.rdelivery.reshub.processor

/**
 * Register an implementation as PatchSoException.exceptionHandler to get these callbacks.
 */
interface IResHubSo {
    /**
     *  So加载过程中异常回调
     *
     *  @param ex 异常
     */
    fun onException(ex: Throwable)
}
