package com.tencent.qmethod.monitor.utils

/**
 * 每个策略判断采样的逻辑不同，抽象出这样一个公共策略接口，用于适配新的采样规则
 */
interface Strategy {

    /**
     * @return true 到达限制;  false 未达到限制
     */
    fun isLimit(key: String, limitCount: Int): Boolean

    /**
     * @return true 记录成功; false 记录失败
     */
    fun record(key: String): Boolean

    /**
     * 将当前 key 的计数减一
     *
     * @return true 自减成功; false 自减失败
     */
    fun rollBack(key: String): Boolean{
        // By default nothing is undone and failure is reported; strategies that can undo a record
        // override this.
        return false
    }
}
