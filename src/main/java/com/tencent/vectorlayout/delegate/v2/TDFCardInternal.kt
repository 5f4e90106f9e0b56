/*
 * Wraps a TDFCard and forwards the VLCardCompat calls to it, turning VL types into TDF ones. A
 * VLCard.Data becomes its mData, a key-path string becomes a VLKeyPath, and the IVLSurface is
 * reached through one fixed ITDFSurface callback object. The surface field is set before the card
 * is told to attach and cleared on detach, so the callback always reads the current surface.
 */
package com.tencent.vectorlayout.delegate.v2

import android.view.View
import com.facebook.litho.ComponentTree
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate
import com.tencent.vectorlayout.core.root.IVLSurface
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.delegate.compat.VLCardCompat
import org.json.JSONObject

class TDFCardInternal(val card: TDFCard): VLCardCompat {
    @Volatile
    override var cardId: String? = null
    @Volatile
    override var cardType: String? = null

    private var surface: IVLSurface? = null
    /**
     * A single instance is kept, so detachSurface gives the card the same object that
     * attachSurface gave it.
     */
    private val surfaceCallback = object : ITDFSurface<ComponentTree> {
        // This throws NullPointerException if the view is requested while no surface is attached,
        // whereas onSurfaceUpdate just drops the update.
        override fun getView(): View = surface!!.asView()

        override fun onSurfaceUpdate(cardToken: Any?, uiTree: ComponentTree) {
            surface?.onSurfaceUpdated(cardToken, uiTree)
        }
    }

    override fun attachSurface(surface: IVLSurface) {
        this.surface = surface
        card.attachSurface(surfaceCallback)
    }

    override fun build() {
        card.build()
    }

    override fun build(async: Boolean) {
        card.build(async)
    }

    override fun destroy() {
        card.destroy()
    }

    override fun detachSurface(surface: IVLSurface?) {
        // The argument is ignored; whichever surface was attached is cleared.
        this.surface = null
        card.detachSurface(surfaceCallback)
    }

    override fun dumpBoundsRectTree(): org.json.JSONObject? {
        return null
    }

    override fun getCardUrl(): VLCardUrl? {
        return null
    }

    override fun getData(): VLCard.Data? {
        return null
    }

    override fun getVLBundle(): VLBundle? {
        return null
    }

    override fun isDestroyed(): Boolean {
        return card.isDestroyed()
    }

    override fun manageCardData(callback: VLCard.VLOnManageCardDataCallback) {
        card.manageCardData {
            callback.onManageCardData(it)
        }
    }

    override fun setBusinessDelegate(delegate: IVLCardBusinessDelegate) {
        card.setBusinessDelegate(delegate)
    }

    override fun triggerRender(
        allowAsync: Boolean,
        forceUpdate: Boolean
    ) {
        card.triggerRender(allowAsync, forceUpdate, null)
    }

    override fun updateCardConfigurations(configurations: VLCardConfigurations?) {
        // A null configuration is ignored rather than forwarded.
        configurations?.let { card.updateCardConfigurations(it) }
    }

    override fun updateData(data: VLCard.Data) {
        card.updateData(data.mData)
    }

    override fun updateData(keyPath: String, value: Any?) {
        card.updateData(VLKeyPath(keyPath), value)
    }
}
