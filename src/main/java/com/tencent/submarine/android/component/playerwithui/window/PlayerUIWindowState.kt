/*
 * Integer constants for the three window states that PlayerUIWindowManager switches on.
 */
package com.tencent.submarine.android.component.playerwithui.window

object PlayerUIWindowState {
    const val DEFAULT = 0
    const val IMMERSIVE = 1
    const val NAVIGATION = 2
}
