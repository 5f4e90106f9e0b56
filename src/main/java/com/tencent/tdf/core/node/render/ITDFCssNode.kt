/*
 * Describes a node as seen by CSS matching: its id, classes, tag, parent and cache keys.
 */
package com.tencent.tdf.core.node.render

interface ITDFCssNode {

    fun getId(): String

    fun getClassList(): Array<String>

    fun getTagName(): String

    fun getParentCssNode(): ITDFCssNode?

    fun recomputeStyles(): Boolean

    /**
     * These three methods walk up the ancestor chain from this node, ending when no parent is
     * left.
     */
    fun hasNext(): Boolean = getParentCssNode() != null

    fun next(): ITDFCssNode? = getParentCssNode()

    fun iterator(): ITDFCssNode = this

    fun getCacheHashCode(): Long

    fun getCssUniqueKey(): String
}
