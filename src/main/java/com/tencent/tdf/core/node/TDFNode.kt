/*
 * Abstract base of a node tree in which each node keeps its children and forwards invalidation up
 * through its parents, until the root asks the card context to redraw the surface. Expansion runs
 * dynamic properties, style attachment and child expansion in that order, with a flag set for the
 * whole run. Release and detach recurse through every child. Script elements are looked up by id
 * in a breadth-first search, in which each node can add further nodes to a shared queue.
 */
package com.tencent.tdf.core.node

import android.text.TextUtils
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import java.util.ArrayDeque

abstract class TDFNode(
    val cardContext: TDFCardLikeContext,
    val forContext: TDFForContext,
    val nodeInfo: TDFNodeInfo,
    val parentNode: TDFNode?,
    val parentRenderNode: TDFRenderNode?
) : ITDFNode {

    companion object {

        const val TAG = "TDFNode"

        /**
         * Returns null at once for a null or empty id. Otherwise it polls nodes in order and lets
         * each node's own lookup both check itself and append more nodes to the queue. The first
         * non-null result wins, and null comes back once the queue drains.
         */
        fun TDFNode.findScriptElement(id: String?): IVLScriptElement? {
            if (TextUtils.isEmpty(id)) {
                return null
            }
            val searchingQueue = ArrayDeque<TDFNode>()
            searchingQueue.addLast(this)
            do {
                val searchingNode = searchingQueue.pollFirst() ?: break
                val scriptElement = searchingNode.findScriptElement(id!!, searchingQueue)
                if (scriptElement != null) {
                    return scriptElement
                }
            } while (!searchingQueue.isEmpty())
            return null
        }
    }

    val childrenNode = ArrayList<TDFNode>()

    var expandingNodeTree = false

    var released = false

    /**
     * Rebuilt on every read. Children that are render nodes are taken as they are, and other
     * children are replaced by their own renderable children. For example, a plain child that
     * wraps two render nodes contributes those two.
     */
    override val renderableChildren: List<TDFRenderNode> get() {
        val children = mutableListOf<TDFRenderNode>()
        for (childNode in childrenNode) {
            if (childNode is TDFRenderNode) {
                children.add(childNode)
            } else {
                children.addAll(childNode.renderableChildren)
            }
        }
        return children
    }

    open fun invalidate(dirtyType: Int) {
        // While this node is expanding its own tree, invalidation raised through it is not passed
        // to the parent.
        if (expandingNodeTree) {
            return
        }
        invalidateParent(dirtyType)
    }

    fun invalidateParent(dirtyType: Int) {
        val parent = parentNode
        // A node with no parent is the root, so the whole surface is invalidated instead.
        if (parent == null) {
            cardContext.invalidateSurface()
        } else {
            parent.invalidate(dirtyType)
        }
    }

    fun isExpandingNodeTree(): Boolean {
        return expandingNodeTree
    }

    fun isReleased(): Boolean {
        return released
    }

    override fun performDetachNode() {
        for (childNode in childrenNode) {
            childNode.performDetachNode()
        }
    }

    override fun performNodeTreeExpansion() {
        // The flag stays set across all three steps so that invalidate calls those steps cause
        // stop at this node.
        expandingNodeTree = true
        performCalculateDynamicProperties()
        performAttachStyle()
        performChildrenNodeTreeExpansion()
        expandingNodeTree = false
    }

    abstract fun performCalculateDynamicProperties()

    abstract fun performAttachStyle()

    abstract fun performChildrenNodeTreeExpansion()

    override fun release() {
        released = true
        for (childNode in childrenNode) {
            childNode.release()
        }
    }

    abstract fun findScriptElement(id: String, searchingQueue: ArrayDeque<TDFNode>): IVLScriptElement?
}
