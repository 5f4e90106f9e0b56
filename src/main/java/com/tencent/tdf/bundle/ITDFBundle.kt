/*
 * Contract for a bundle that builds cards and their parsed templates asynchronously as Result
 * values, takes an event bus, releases its resources, and also implements IVLConfigListener.
 */
package com.tencent.tdf.bundle

import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.vectorlayout.IVLConfigListener
import com.tencent.vectorlayout.VLEventBus

interface ITDFBundle : IVLConfigListener {

    /**
     * 生成对应id的卡片，卡片需要持有自身的bundle引用
     * bundle本身并不负责卡片的生命周期，所有权由使用中的Surface持有
     * @param cardId 卡片id
     */
    suspend fun createCard(cardId: String): Result<TDFCard>

    /**
     * bundle解析用的数据，只在bundle中存储一份，提升内存利用率
     */
    suspend fun parseCardTemplate(cardId: String): Result<TDFCardTemplate>

    /**
     * 直接绑定VLEventBus
     */
    fun setEventBus(eventBus: VLEventBus)

    /**
     * 释放伴生资源
     */
    fun release()
}
