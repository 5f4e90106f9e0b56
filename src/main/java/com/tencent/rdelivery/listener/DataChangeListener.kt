package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

/**
 * 数据变化监听器，监听所有 key 的数据变化。
 */
interface DataChangeListener {
    /**
     * @param [key] 数据变化的 key 值
     * @param [oldData] 旧数据
     * @param [newData] 新数据
     */
    fun onDataChange(key : String, oldData : RDeliveryData?, newData : RDeliveryData?)
}
