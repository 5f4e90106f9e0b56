/*
 * Holds stateless helpers for the filter screen. They turn server tab messages into
 * VideoFilterTabItem trees and wrap result cards in one parent card whose params carry paging
 * flags and the server page context. They also turn that card into JSON and pick the channel id
 * and name out of a selected tab. buildFirstResultCard uses buildCardPageContext for the parent
 * card's params.
 */
package com.tencent.submarine.business.videohub.viewmodel

import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoFilterTabItem
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submariene.data.convert.PBToJSONFactory
import com.tencent.submarine.basic.basicapi.helper.DimenHelper
import com.tencent.submarine.basic.log.QQLiveLog
import org.json.JSONObject
import trpc.vector_layout.page_view.Card
import trpc.vector_layout.page_view.CardList

object VideoFilterUtils {

    fun buildCardPageContext(
        hasNext: Boolean,
        needScrollToTop: Boolean,
        pageContext: Map<String, String>?,
    ): Map<String, String> {
        // The two flags are written first and putAll runs last, so a pageContext key of the same
        // name wins. For example, hasNext=true with pageContext {has_next_page=false} yields
        // "false".
        val resultPageContext: MutableMap<String, String> = LinkedHashMap()
        resultPageContext["has_next_page"] = hasNext.toString()
        resultPageContext["need_scroll_top"] = needScrollToTop.toString()
        pageContext?.let {
            if (it.isNotEmpty()) {
                resultPageContext.putAll(it)
            }
        }
        return resultPageContext
    }

    fun buildFirstResultCard(
        hasNext: Boolean,
        needScrollToTop: Boolean,
        pageContext: Map<String, String>,
        list: List<Card>,
        heightOfPlaceCard: Int,
    ): Card {
        val resultList: MutableList<Card> = ArrayList()
        // The placeholder always comes first in the list and reserves space above the results.
        // heightOfPlaceCard is run through DimenHelper.px2dp and sent as text under cellHeight.
        val placeCard = Card.Builder()
            .setId("-1")
            .setType("placeholder")
            .setParams(mapOf("cellHeight" to DimenHelper.px2dp(heightOfPlaceCard.toFloat()).toString()))
            .build()
        resultList.add(placeCard)
        resultList.addAll(list)

        val cardPageContext = buildCardPageContext(hasNext, needScrollToTop, pageContext)
        return Card.Builder()
            .setChildrenList(mapOf("list" to CardList.Builder().setCards(resultList).build()))
            .setParams(cardPageContext)
            .build()
    }

    fun convertCardToJSONObject(resultCard: Card): JSONObject? {
        val obj: Any? = PBToJSONFactory.convertSingleObject(Card::class.java, resultCard, true)
        // Any other result, including null, is logged and returned as null.
        if (obj !is JSONObject) {
            QQLiveLog.e("videoHubTileList", "resultCard is not JSONObject")
            return null
        }
        return obj
    }

    fun convertFilterResponseDataToTabItemList(submarineTabList: List<SubmarineVideoFilterTabItem>): List<VideoFilterTabItem> {
        val result: MutableList<VideoFilterTabItem> = ArrayList()
        for (submarineTabItem in submarineTabList) {
            val tabItem = VideoFilterTabItem(
                PBParseUtils.read(submarineTabItem.item_name),
                PBParseUtils.read(submarineTabItem.item_id),
                if (submarineTabItem.sub_tabs.isNullOrEmpty()) null else convertFilterResponseDataToTabItemList(submarineTabItem.sub_tabs),
                PBParseUtils.read(submarineTabItem.channel_id),
                PBParseUtils.read(submarineTabItem.select_status),
            )
            result.add(tabItem)
        }
        return result
    }

    fun pickChannelIdAndName(firstSelectTab: VideoFilterTabItem?): Array<String> {
        val channelId: String
        val channelText: String
        if (firstSelectTab == null) {
            channelId = ""
            channelText = ""
        } else {
            // A tab with a null channel_id throws here, so callers must pass a tab that has one.
            channelId = firstSelectTab.channel_id!!
            channelText = firstSelectTab.item_name
        }
        // Index 0 is the channel id and index 1 is the name. Both are empty strings when no tab is
        // given.
        return arrayOf(channelId, channelText)
    }
}
