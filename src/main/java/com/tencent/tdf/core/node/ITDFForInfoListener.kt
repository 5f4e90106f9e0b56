package com.tencent.tdf.core.node

/**
 * Fun interface, so a lambda can be passed to addIndexListener.
 */
fun interface ITDFForInfoListener {
    /**
     * for 信息中index改变事件
     * @param forInfo 发生index改变的for info。
     * @param oldIndex 该for循环之前的index。
     * @param newIndex 该for循环修改后的index。
     */
    fun onForInfoIndexChanged(forInfo: TDFForInfo, oldIndex: Int, newIndex: Int)
}
