/*
 * Looks up one VL card in a bundle by "type/name", builds it, and keeps both the card and its view
 * so later JSON data can be pushed in. `buildVLCard` must succeed before `updateVLCard` does
 * anything; until then, updates are logged and dropped. Each update retags the card, replaces its
 * data, rebuilds it, rebinds it to the stored view and reports changed visible bounds. Subclasses
 * supply the card type and name, and this class fixes the bundle id and two loading widgets.
 */
package com.tencent.submarine.vectorlayout.fragment.base

import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.vectorlayout.widget.VLHorizontalLoadingView
import com.tencent.submarine.vectorlayout.widget.VLVerticalLoadingView
import com.tencent.vectorlayout.VLBundle
import com.tencent.vectorlayout.VLCard
import com.tencent.vectorlayout.VLCardView
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget
import org.json.JSONObject

/**
 * VL 绑定的Fragment类
 * 继承自BaseVLUIFragment，处理卡片的构建与数据更新。
 */
abstract class BaseVLBindFragment : BaseVLUIFragment() {

    /**
     * Assigned by `buildVLCard` and stays null when the lookup fails, which blocks every update.
     */
    private var bindCard: VLCard? = null
    /**
     * Stored only after a card was found, so it is non-null only alongside a built card.
     */
    private var bindCardView: VLCardView? = null

    abstract fun getCardType(): String
    abstract fun getCardName(): String

    /**
     * Maps widget names that cards use to native loading view classes.
     */
    override fun getNativeWidgets(): Map<String, Class<out VLCustomWidget>> {
        return mapOf(
            "vlverticalloadingview" to VLVerticalLoadingView::class.java,
            "vlhorizontalloadingview" to VLHorizontalLoadingView::class.java,
        )
    }

    override fun buildVLCard(bundle: VLBundle, cardView: VLCardView): VLCard? {
        // For example, type "page" and name "home" give the key "page/home".
        bindCard = bundle.getCard("${getCardType()}/${getCardName()}")
        bindCard ?: let {
            QQLiveLog.e(TAG, "build VLCard is null")
            return null
        }
        bindCardView = cardView
        // The `!!` relies on the null check just above.
        bindCard!!.build()
        return bindCard
    }

    fun updateVLCard(cardHost: String, cardId: String, cardJsonObject: JSONObject) {
        if (bindCard == null || bindCardView == null) {
            QQLiveLog.e(TAG, "update VLCard is null")
            return
        }
        QQLiveLog.i(TAG, "updateVLCard:${cardJsonObject}")
        bindCard?.let {
            // Replaces the card's type and id with the caller's values before the new data is
            // applied.
            it.cardType = cardHost
            it.cardId = cardId
            val cardData = VLCard.Data(cardJsonObject)
            it.updateData(cardData)
            it.build()
        }
        bindCardView?.let {
            it.bindCard(bindCard, false)
            it.notifyVisibleBoundsChanged()
        }
    }

    override fun getBundleId(): String {
        return "vl_bundle_v2"
    }

    companion object {
        private const val TAG = "BaseVLFragment"
    }
}
