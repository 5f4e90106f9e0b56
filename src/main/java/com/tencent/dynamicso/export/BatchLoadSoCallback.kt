package com.tencent.dynamicso.export

import java.util.HashMap

/**
 * Reports count-based progress, then delivers all results at once. Map values may be null.
 */
interface BatchLoadSoCallback {
    /**
     * 加载进度
     * @param completed 当前已完成数
     * @param total 总共多少
     * @param totalProgress 加载进度
     */
    fun onProgress(completed: Int, total: Int, totalProgress: Int)

    /**
     * so加载完成
     * @param isAllSuccess 是否全部下载成功
     * @param resultList 生成对应的loadResult
     */
    fun onAllLoaded(isAllSuccess: Boolean, resultList: HashMap<String, LoadSoResult?>)

}
