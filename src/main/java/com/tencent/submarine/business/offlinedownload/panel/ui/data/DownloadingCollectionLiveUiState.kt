/*
 * Holds each field of an in-progress collection entry as its own LiveData, so observers react to
 * one field at a time. The fields match the single-item downloading state plus a downloadNum
 * count.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

import androidx.lifecycle.MutableLiveData

class DownloadingCollectionLiveUiState(
    //文件封面
    val imageUrl: MutableLiveData<String>,
    // 主标题
    val mainTitle: MutableLiveData<String>,
    // 副标题
    val subTitle: MutableLiveData<String>,
    val progress: MutableLiveData<Float>, //百分比 progressBar显示
    val progressActive: MutableLiveData<Boolean>, //progressbar 状态
    val downloadText: MutableLiveData<String>, //等待中 下载xxx (速度)
    val downloadTextActive: MutableLiveData<Boolean>, //downloadText 是否可用
    val status: MutableLiveData<DownloadingStatus>, //当前状态
    val downloadNum: MutableLiveData<Int>, //已下载分集数
) {
    companion object {
        /**
         * Builds a state whose nine LiveData all start with no value, so observers receive nothing
         * until a value is set. The argument order follows the constructor.
         */
        fun genState(): DownloadingCollectionLiveUiState {
            return DownloadingCollectionLiveUiState(
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData(),
                MutableLiveData()
            )
        }
    }
}
