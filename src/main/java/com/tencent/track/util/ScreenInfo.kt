/*
 * Reports the OS version, density and screen size, with width as the shorter and height as the
 * longer display side, so the values do not change with rotation. Sizes are measured from the
 * default display the first time they are needed and cached in two fields.
 */
package com.tencent.track.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenInfo {

    companion object {

        fun getSystemVersion(): String {
            return Build.VERSION.RELEASE
        }

        fun getScreenWidth(): Int {
            if (shortSide <= 0) {
                measureScreen()
            }
            return shortSide
        }

        fun getScreenHeight(): Int {
            if (longSide <= 0) {
                measureScreen()
            }
            return longSide
        }

        fun getDensity(): Float? {
            return AppContext.application.resources?.displayMetrics?.density
        }


        private fun measureScreen() {

            val density = DisplayMetrics()
            val windowManager = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val display = windowManager?.defaultDisplay
            display?.getMetrics(density)

            val w = density.widthPixels
            val h = density.heightPixels

            // For example, a 2340x1080 landscape reading stores shortSide 1080 and longSide 2340.
            // If no metrics were obtained both stay 0, and the next call measures again.
            if (h > w) {
                shortSide = w
                longSide = h
            } else {
                shortSide = h
                longSide = w
            }

        }


        private var shortSide: Int = 0
        private var longSide: Int = 0
    }
}
