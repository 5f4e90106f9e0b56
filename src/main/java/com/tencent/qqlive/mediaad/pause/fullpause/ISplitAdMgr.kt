package com.tencent.qqlive.mediaad.pause.fullpause

import android.graphics.Rect
import android.util.Size
import android.view.ViewGroup

interface ISplitAdMgr {
    /**
     * 关闭分割暂停广告
     */
    fun closeAd()

    /**
     * 获取Content的目标区域
     *
     * @param size        playerView的尺寸
     * @param streamRatio 视频比
     * @return （videoView）在容器中的尺寸
     */
    fun getPlayerTargetRect(size: Size, streamRatio: Float): Rect?

    /**
     * 设置全屏暂停广告监听
     *
     * @param listener 提供父容器的监听
     */
    fun setFullPauseAdListener(listener: IFullPauseAdListener)

    /**
     * Supplies the parent container. The controller drops this listener on closeAd, after which
     * getSplitParentView returns null.
     */
    interface IFullPauseAdListener {
        fun getParentContainer(): ViewGroup
    }
}
