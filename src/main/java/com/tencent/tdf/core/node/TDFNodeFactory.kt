/*
 * Turns parsed layout node data into concrete node objects, and FlatBuffer node records into
 * parameter wrappers. createNode reads the tag name from nodeInfo.params and looks it up in the
 * built-in creator table first. If the tag is not there, it falls back to the card context's
 * customNodes registry and wraps the registered class in TDFNativeNode. createNodeParams picks a
 * wrapper by the record's paramsType() byte. Both tables are read-only maps built once when the
 * object is first initialized, so callers share no changing state through this factory.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.component.TDFComponentNode
import com.tencent.tdf.core.node.component.TDFComponentParams
import com.tencent.tdf.core.node.cell.TDFCellNode
import com.tencent.tdf.core.node.custom.TDFNativeNode
import com.tencent.tdf.core.node.fornode.TDFForNode
import com.tencent.tdf.core.node.fornode.TDFForNodeParams
import com.tencent.tdf.core.node.ifnode.TDFIfNode
import com.tencent.tdf.core.node.ifnode.TDFIfNodeParams
import com.tencent.tdf.core.node.image.TDFImageNode
import com.tencent.tdf.core.node.list.TDFListFooterNode
import com.tencent.tdf.core.node.list.TDFListHeaderNode
import com.tencent.tdf.core.node.list.TDFListNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.tdf.core.node.scroll.TDFScrollNode
import com.tencent.tdf.core.node.text.TDFTextNode
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import com.tencent.tdf.core.node.view.TDFViewNode
import com.tencent.tdf.core.node.viewpager.TDFViewPagerNode
import com.tencent.vectorlayout.protocol.FBTDFNode

/**
 * To add a built-in node type, add an entry to sNodeCreator and, for a new tag, a constant at the
 * bottom of this object.
 */
object TDFNodeFactory {
    /**
     * Keys are compared by exact, case-sensitive string equality. Every lambda passes forContext
     * before nodeInfo, which is the reverse of NodeBuilder's field order, so the constructor
     * argument order must be kept when adding entries. "smart-pager" and "view-pager" both build
     * TDFViewPagerNode. Because mapOf keeps the last value for a repeated key, a duplicate key
     * here would silently replace the earlier entry.
     */
    private val sNodeCreator =
        mapOf<String, (NodeBuilder) -> TDFNode>(
            "view" to
                { builder ->
                    TDFViewNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_FOR to
                { builder ->
                    TDFForNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_TEXT to
                { builder ->
                    TDFTextNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_IF to
                { builder ->
                    TDFIfNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_SMART_PAGER to
                { builder ->
                    TDFViewPagerNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_VIEW_PAGER to
                { builder ->
                    TDFViewPagerNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_LIST to
                { builder ->
                    TDFListNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_CELL to
                { builder ->
                    TDFCellNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_TILE_VIEW to
                { builder ->
                    TDFTileViewNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_IMAGE to
                { builder ->
                    TDFImageNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_SCROLL to
                { builder ->
                    TDFScrollNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_COMPONENT to
                { builder ->
                    TDFComponentNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_HEADER to
                { builder ->
                    TDFListHeaderNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
            XML_TAG_NAME_FOOTER to
                { builder ->
                    TDFListFooterNode(
                        builder.cardContext,
                        builder.forContext,
                        builder.nodeInfo,
                        builder.parentNode,
                        builder.parentRenderNode,
                    )
                },
        )

    // Keyed by FBTDFNode.paramsType()
    private val sNodeParamsCreator =
        mapOf<Byte, (FBTDFNode) -> ITDFNodeParams>(
            1.toByte() to { fbTDFNode -> TDFRenderNodeParams(fbTDFNode) },
            3.toByte() to { fbTDFNode -> TDFForNodeParams(fbTDFNode) },
            4.toByte() to { fbTDFNode -> TDFIfNodeParams(fbTDFNode) },
            2.toByte() to { fbTDFNode -> TDFCollectionNodeParams(fbTDFNode) },
            6.toByte() to { fbTDFNode -> TDFComponentParams(fbTDFNode) },
        )

    /**
     * Returns null in two cases: the node has no params or no tag name, or the tag is found in
     * neither table. The defaults (a fresh TDFForContext and null parents) suit a root node
     * created outside any loop or parent.
     */
    fun createNode(
        cardContext: TDFCardLikeContext,
        nodeInfo: TDFNodeInfo,
        forContext: TDFForContext = TDFForContext(),
        parentNode: TDFNode? = null,
        parentRenderNode: TDFRenderNode? = null,
    ): TDFNode? {
        // The elvis covers both a null params object and a null tagName(). Either way no builder
        // is made and nothing is looked up.
        val nodeTagName = nodeInfo.params?.tagName() ?: return null
        // The builder is only read by the built-in creators. The custom fallback below passes the
        // same values to TDFNativeNode directly.
        val builder = NodeBuilder(cardContext, nodeInfo, forContext, parentNode, parentRenderNode)
        // Built-in tags take priority: a customNodes entry registered under "image" is never
        // reached, because sNodeCreator already has that key. The run block executes only when the
        // lookup misses, since every creator returns a non-null TDFNode.
        return sNodeCreator[nodeTagName]?.let { creator ->
            creator(builder)
        } ?: run {
            // customNodes maps a tag name to the class that TDFNativeNode receives. If that map
            // also lacks the tag, the whole call yields null. For example, a tag "map-view" with
            // no registration returns null.
            cardContext.customNodes[nodeTagName]?.let { nodeClass ->
                TDFNativeNode(
                    nodeClass,
                    cardContext,
                    forContext,
                    nodeInfo,
                    parentNode,
                    parentRenderNode,
                )
            }
        }
    }

    /**
     * Selects the parameter wrapper by the byte stored in the FlatBuffer record rather than by tag
     * name, so this stays independent of the string table above.
     */
    fun createNodeParams(fbNode: FBTDFNode): ITDFNodeParams? {
        // Lookup is by exact byte. A paramsType of 3 yields TDFForNodeParams and 6 yields
        // TDFComponentParams. Bytes with no entry, such as 0 or 5, return null without invoking
        // any constructor.
        return sNodeParamsCreator[fbNode.paramsType()]?.invoke(fbNode)
    }

    /**
     * Groups the five createNode arguments so every creator lambda in sNodeCreator has the
     * single-argument type (NodeBuilder) -> TDFNode.
     */
    class NodeBuilder(
        val cardContext: TDFCardLikeContext,
        val nodeInfo: TDFNodeInfo,
        val forContext: TDFForContext,
        val parentNode: TDFNode?,
        val parentRenderNode: TDFRenderNode?,
    )

    /**
     * This constant is not a key in sNodeCreator, so a node tagged "unknown" resolves only if
     * customNodes contains that key.
     */
    const val XML_TAG_NAME_UNKNOWN = "unknown"
    /**
     * sNodeCreator uses the literal "view" rather than this constant, so a change here would not
     * change that table's key.
     */
    const val XML_TAG_NAME_VIEW = "view"
    const val XML_TAG_NAME_FOR = "for"
    const val XML_TAG_NAME_IF = "if"
    const val XML_TAG_NAME_TEXT = "text"
    const val XML_TAG_NAME_COMPONENT = "component"
    /**
     * Shares its node class with XML_TAG_NAME_VIEW_PAGER in sNodeCreator.
     */
    const val XML_TAG_NAME_SMART_PAGER = "smart-pager"
    const val XML_TAG_NAME_VIEW_PAGER = "view-pager"
    const val XML_TAG_NAME_LIST = "list"
    const val XML_TAG_NAME_CELL = "cell"
    const val XML_TAG_NAME_TILE_VIEW = "tile-view"
    const val XML_TAG_NAME_IMAGE = "image"
    /**
     * The tag string is "scroll-view", while the constant name ends in SCROLL.
     */
    const val XML_TAG_NAME_SCROLL = "scroll-view"
    /**
     * Header and footer map to TDFListHeaderNode and TDFListFooterNode, which are imported from
     * the list package alongside TDFListNode.
     */
    const val XML_TAG_NAME_HEADER = "header"
    const val XML_TAG_NAME_FOOTER = "footer"
}
