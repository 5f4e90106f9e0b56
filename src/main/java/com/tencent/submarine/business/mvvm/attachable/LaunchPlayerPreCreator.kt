/*
 * Prepares one player early at launch and hands it off once. preCreatePlayer takes an object from
 * ReusePool under a fixed key, marks it reused and wraps its player with the default main player
 * builder. takeOverPlayer returns that player and clears the reference, so a second takeover
 * returns null. hasPreCreate is never reset, so only the first call with a non-null activity makes
 * an attempt.
 */
package com.tencent.submarine.business.mvvm.attachable

import android.annotation.SuppressLint
import android.app.Activity
import com.tencent.qqlive.player.reusepool.IReuseObject
import com.tencent.qqlive.player.reusepool.ReusePool
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.basic.log.QQLiveLog

object LaunchPlayerPreCreator {
    const val TAG = "LaunchPlayerPreCreator"

    private const val PRE_CREATE_PLAYER_KEY = "pre_create_player_key"

    /**
     * Holds a player built with an activity inside a static object; only takeOverPlayer clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var player: PlayerWithUi? = null
    private var hasPreCreate = false

    fun preCreatePlayer(activity: Activity?) {
        QQLiveLog.i(TAG, "preCreatePlayer")
        if (activity == null) {
            QQLiveLog.e(TAG, "activity null")
            return
        }
        if (hasPreCreate) {
            QQLiveLog.e(TAG, "double preCreatePlayer")
            return
        }
        // The flag is set before the pool lookup, so a null result from the pool still uses up the
        // single attempt.
        hasPreCreate = true
        val reuseObject: IReuseObject? =
            ReusePool.getInstance().getReuseObject(PRE_CREATE_PLAYER_KEY, "", false)
        if (reuseObject == null) {
            QQLiveLog.e(TAG, "preCreatePlayer reuseObject null")
            return
        }
        // The cast expects the object stored under this key to be a ReusePlayer; any other type
        // throws ClassCastException.
        val reusePlayer: ReusePlayer = reuseObject as ReusePlayer
        reusePlayer.setObjectReused()
        player = PlayerBuilder.defaultMainPlayerBuilder(activity).setPlayer(reusePlayer.player)
            .build()
    }

    fun takeOverPlayer(): PlayerWithUi? {
        QQLiveLog.i(TAG, "takeOverPlayer")
        val takenPlayer: PlayerWithUi
        if (player == null) {
            QQLiveLog.e(TAG, "takeOver null player")
            return null
        }
        takenPlayer = player!!
        // Clearing the field passes ownership to the caller and keeps this object from handing the
        // same player out twice.
        player = null
        return takenPlayer
    }
}
