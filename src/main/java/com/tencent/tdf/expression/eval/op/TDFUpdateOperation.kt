package com.tencent.tdf.expression.eval.op

/**
 * exec receives a value, not a variable, so it only returns the new value and cannot store it.
 */
internal interface TDFUpdateOperation {

    /**
     * 执行一元更改操作，非数字类型直接返回该类型本身
     *
     * @param param: 更新值，非数字类型直接返回该类型本身
     * @param prefix: 是 ++x or --x/ 不是 x++ or x--
     */
    fun exec(param: Any?, prefix: Boolean): Any?

}
