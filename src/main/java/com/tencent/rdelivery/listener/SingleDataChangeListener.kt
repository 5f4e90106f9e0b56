package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

/**
 * 数据变化监听器，监听单个 key 的数据变化。
 */
interface SingleDataChangeListener {
    /**
     * @param [oldData] 旧数据
     * @param [newData] 新数据
     */
    fun onDataChange(oldData: RDeliveryData?, newData: RDeliveryData?)
}
