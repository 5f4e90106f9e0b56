package com.tencent.tdf.card

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import kotlin.Pair
import org.json.JSONObject

/**
 * In TDFCard, data, render and configuration calls are dropped once isDestroyed() is true.
 */
interface ITDFCard {

    /**
     * 获取作为绑定对象的token
     */
    fun getToken(): Any

    /**
     * 设置卡片的业务逻辑对接委托
     */
    fun setBusinessDelegate(delegate: ITDFCardBusinessDelegate?)

    /**
     * 判断卡片是否已经被销毁
     */
    fun isDestroyed(): Boolean

    /**
     * 获取VL卡片数据
     *
     * @param callback 异步获取数据消息
     */
    fun manageCardData(callback: (JSONObject) -> Unit)

    /**
     * 更新所有数据
     */
    fun updateData(data: JSONObject)

    /**
     * 更新指定数据
     */
    fun updateData(keyPath: VLKeyPath?, value: Any?)

    /**
     * 构建视图
     *
     * @param async 是否需要异步执行
     */
    fun build(async: Boolean)

    /**
     * 以指定大小构建视图
     *
     * @param async 是否需要异步执行
     * @param widthMeasureSpec 宽度信息
     * @param heightMeasureSpec 高度信息
     */
    fun buildWithSize(async: Boolean, widthMeasureSpec: Int, heightMeasureSpec: Int)

    /**
     * 触发渲染
     *
     * @param allowAsync 是否允许异步执行
     * @param forceUpdate 是否强制更新
     * @param sizeSpec 宽高信息，可为空
     */
    fun triggerRender(allowAsync: Boolean, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?)

    /**
     * 更新卡片配置
     */
    fun updateCardConfigurations(configurations: VLCardConfigurations)

    /**
     * 构建视图
     */
    fun build()

    /**
     * 以指定大小构建视图
     *
     * @param widthMeasureSpec 宽度信息
     * @param heightMeasureSpec 高度信息
     */
    fun buildWithSize(widthMeasureSpec: Int, heightMeasureSpec: Int)

    /**
     * 将视图依附到某个[surface]
     *
     * @param surface 视图容器[surface]
     */
    fun attachSurface(surface: ITDFSurface<*>)

    /**
     * Clears the binding only if surface is the one currently attached, so a late detach of an old
     * surface is ignored.
     */
    fun detachSurface(surface: ITDFSurface<*>)

    /**
     * 销毁卡片视图
     */
    fun destroy()
}
