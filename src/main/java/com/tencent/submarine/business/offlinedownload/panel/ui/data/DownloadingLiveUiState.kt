/*
 * Holds each field of one in-progress download entry as a separate LiveData. A view observing
 * progress, text or status then updates only the part that changed.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

import androidx.lifecycle.MutableLiveData

class DownloadingLiveUiState(
    //文件封面
    val imageUrl: MutableLiveData<String>,
    //主标题
    val mainTitle: MutableLiveData<String>,
    //单集信息
    val subTitle: MutableLiveData<String>,
    val progress: MutableLiveData<Float>, //百分比 progressBar显示
    val progressActive: MutableLiveData<Boolean>, //progressbar 状态
    val downloadText: MutableLiveData<String>, //等待中 下载xxx (速度)
    val downloadTextActive: MutableLiveData<Boolean>, //downloadText 是否可用
    val status: MutableLiveData<DownloadingStatus>, //当前状态
) {
    companion object {
        /**
         * Creates a state whose eight LiveData all start empty; callers set the values afterwards.
         */
        fun genState(): DownloadingLiveUiState {
            return DownloadingLiveUiState(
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
