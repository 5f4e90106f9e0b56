package com.tencent.submarine.business.favorite.api

import com.tencent.vectorlayout.scripting.ScriptValue

import org.json.JSONObject

/**
 * Paging and deletion calls made from script; results go back through the ScriptValue callbacks.
 */
interface IVLHistoryJsApi {
    /**
     * 加载第一页
     * @param jsonParam json的创建关键字段
     * @param callback json的拉取结果，拉取成功后就通知UI，主动更新
     */
    fun loadFirstPage(jsonParam: JSONObject?, callback: ScriptValue?)

    /**
     * 加载下一页
     * @param jsonParam json的创建关键字段
     * @param callback json的拉取结果，拉取成功后就通知UI，主动更新
     */
    fun loadNextPage(jsonParam: JSONObject?, callback: ScriptValue?)

    /**
     * 删除列表项
     * @param jsonParam json的创建关键字段
     */
    fun deleteItems(jsonParam: JSONObject?, callback: ScriptValue?)

    /**
     * 销毁
     */
    fun release()

}
