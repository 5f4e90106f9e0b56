/*
 * Plays one short vibration, with the API chosen by platform level: a predefined click effect from
 * Android Q, a 100 ms one-shot at amplitude 102 out of the 1 to 255 range from Android O, and a
 * plain 100 ms vibration before that.
 */
package com.tencent.submarine.basic.component.system

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.tencent.submarine.basic.injector.Config

object VibrationHelper {

    private const val DEFAULT_PEEK_AMPLITUDE = 102

    private const val DEFAULT_PEEK_TIME = 100L

    /**
     * Looks the service up from Config's context on every call rather than caching it.
     */
    private fun getVibrator(): Vibrator {
        return Config.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    //窥视震动预设动效
    fun peek() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                getVibrator().vibrate(
                    VibrationEffect.createPredefined(
                        VibrationEffect.EFFECT_CLICK
                    )
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                getVibrator().vibrate(
                    VibrationEffect.createOneShot(
                        DEFAULT_PEEK_TIME,
                        DEFAULT_PEEK_AMPLITUDE
                    )
                )
            }
            else -> {
                getVibrator().vibrate(DEFAULT_PEEK_TIME)
            }
        }
    }
}
