/*
 * Holds one process-wide IQADPlayerCreator and hands player creation to it; createPlayer returns
 * null until setPlayerCreator has been called.
 */
package com.tencent.qqlive.qadfeed.usercenter

import android.content.Context
import com.tencent.qadsdk.IQADPlayer
import com.tencent.qqlive.qadfeed.usercenter.player.IQADPlayerCreator

/**
 * 個人中心視頻控制器加載
 */
object QAdUserCenterPlayerUtil {
    var mCreator: IQADPlayerCreator? = null
    @JvmStatic
    fun setPlayerCreator(creator: IQADPlayerCreator) {
        mCreator = creator
    }

    fun createPlayer(context: Context): IQADPlayer? {
        return mCreator?.createQADPlayer(context)
    }
}
