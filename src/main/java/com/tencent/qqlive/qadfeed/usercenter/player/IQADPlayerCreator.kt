/*
 * Declares a factory that builds an IQADPlayer from an Android Context.
 */
package com.tencent.qqlive.qadfeed.usercenter.player

import android.content.Context
import com.tencent.qadsdk.IQADPlayer

interface IQADPlayerCreator {

    fun createQADPlayer(context: Context): IQADPlayer
}
