/*
 * Pairs a detail-loading status with an error code, which defaults to ERR_CODE_EMPTY.
 */
package com.tencent.submarine.android.component.playerwithui.api

/**
 * @Description 视频详情信息加载状态和错误
 */
data class VideoDetailStatus(
    val errorCode: Int = ERR_CODE_EMPTY,
    val status: Status
) {

    enum class Status {
        NONE,
        LOADING,
        FINISH
    }

    companion object {
        const val ERR_CODE_SUCCESS = 0
        /**
         * Used as errorCode when the caller gives none.
         */
        const val ERR_CODE_EMPTY = 800
    }
}
