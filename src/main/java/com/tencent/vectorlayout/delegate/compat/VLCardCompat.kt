/*
 * Declares the per-card operations that a card wrapper forwards to its backend, as TDFCardInternal
 * does for a TDF card. They cover building, rendering, data updates, attaching and detaching a
 * surface, and destroying the card.
 */
package com.tencent.vectorlayout.delegate.compat

import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate
import com.tencent.vectorlayout.core.root.IVLSurface
import com.tencent.vectorlayout.core.url.VLCardUrl
import org.json.JSONObject

interface VLCardCompat {
    var cardId: String?
    var cardType: String?

    fun build()
    fun destroy()

    fun isDestroyed(): Boolean
    fun manageCardData(callback: VLCard.VLOnManageCardDataCallback)
    fun setBusinessDelegate(delegate: IVLCardBusinessDelegate)
    /**
     * In TDFCardInternal, detachSurface clears the stored surface whatever argument is passed.
     */
    fun attachSurface(surface: IVLSurface)
    fun detachSurface(surface: IVLSurface?)
    fun triggerRender(allowAsync: Boolean, forceUpdate: Boolean)
    fun updateCardConfigurations(configurations: VLCardConfigurations?)
    fun updateData(keyPath: String, value: Any?)
    fun updateData(data: VLCard.Data)
    fun build(async: Boolean)

    /**
     * In TDFCardInternal all four of these getters return null, so callers must handle a missing
     * value.
     */
    fun dumpBoundsRectTree(): JSONObject?
    fun getCardUrl(): VLCardUrl?
    fun getData(): VLCard.Data?
    fun getVLBundle(): VLBundle?
}
