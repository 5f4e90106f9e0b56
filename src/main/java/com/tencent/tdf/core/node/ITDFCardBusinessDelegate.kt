package com.tencent.tdf.core.node

/**
 * 业务相关数据處理代理接口
 */
interface ITDFCardBusinessDelegate {
    /**
     * 根據業務key返回業務對象
     */
    fun getCardBusinessObject(key: String): Any?
}
