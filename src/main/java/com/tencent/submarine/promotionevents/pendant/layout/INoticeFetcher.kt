package com.tencent.submarine.promotionevents.pendant.layout

interface INoticeFetcher {

    /**
     * 用于获取不同的notice
     * @param id 定时任务的id 标识是否是同一个定时任务
     * @param schedule  定时器 定时触发callback
     * @param title 默认文本
     * @param callback 更新callback
     * */
    fun getNotice(id: String, schedule: Long, title: String, callback: (String?, Long?) -> Unit)
    fun cancelAll()
}
