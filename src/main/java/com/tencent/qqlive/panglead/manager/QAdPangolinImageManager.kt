/*
 * Keeps all countdown, download and lifecycle behaviour of the self-render manager, but overrides
 * view setup with an empty body, so this manager never places the feed ad's view into the parent
 * container.
 */
package com.tencent.qqlive.panglead.manager

import ads.pangle.PangleVideoAd2 as PangleVideoAd

import android.view.ViewGroup

class QAdPangolinImageManager(
    pangolinAdEvent: IPangolinAdEvent,
    adParentView: ViewGroup,
    rootView: ViewGroup,
    feedAd: PangleVideoAd
) : QAdPangolinSelfRenderManager(pangolinAdEvent, adParentView, rootView, feedAd) {

    override fun initAdView() {

    }
}
