/*
 * Host hooks fired when a split pause ad starts showing and when it closes.
 */
package com.tencent.qqlive.mediaad.pause.fullpause

interface IFullPauseCallback {
    fun onStartShow(qAdSplitControlParams: QAdSplitControlParams?)

    fun onCloseAd()
}
