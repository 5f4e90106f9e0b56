/*
 * Keeps a decor view, an optional status layout and an integer window state, and applies that
 * state to the views: each state picks a UIUtils system-UI call for the decor view and an alpha
 * for the status layout. The views must be set before a state change or focus gain has any visible
 * effect. clearViews drops the views but keeps the stored state, so once views are set again, the
 * next focus gain reapplies it.
 */
package com.tencent.submarine.android.component.playerwithui.window

import android.view.View
import com.tencent.submarine.basic.basicapi.helper.UIUtils

open class PlayerUIWindowManager {

    private var decorView: View? = null
    private var statusLayout: View? = null
    private var windowState = PlayerUIWindowState.DEFAULT

    fun getDecorView(): View? {
        return decorView
    }

    fun setDecorView(decorView: View?) {
        this.decorView = decorView
    }

    fun getStatusLayout(): View? {
        return statusLayout
    }

    fun setStatusLayout(statusLayout: View?) {
        this.statusLayout = statusLayout
    }

    fun getWindowState(): Int {
        return windowState
    }

    fun setWindowState(windowState: Int) {
        this.windowState = windowState
    }

    fun clearViews() {
        decorView = null
        statusLayout = null
    }

    /**
     * Stores the state even when decorView is null, so it can be applied later; a value outside
     * the three known states is stored but changes no view.
     */
    fun onPlayerUIWindowStateChanged(windowState: Int) {
        this.windowState = windowState
        decorView?.apply {
            when (windowState) {
                PlayerUIWindowState.NAVIGATION -> {
                    UIUtils.showNavigation(this)
                    statusLayout?.alpha = 1f
                }
                PlayerUIWindowState.IMMERSIVE -> {
                    UIUtils.fullScreenImmersive(this)
                    statusLayout?.alpha = 0f
                }
                // DEFAULT makes the same immersive call as IMMERSIVE but leaves the status layout
                // fully opaque.
                PlayerUIWindowState.DEFAULT -> {
                    UIUtils.fullScreenImmersive(this)
                    statusLayout?.alpha = 1f
                }
            }
        }
    }

    /**
     * Reapplies the stored state each time focus is gained; losing focus changes nothing.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            onPlayerUIWindowStateChanged(windowState)
        }
    }
}
