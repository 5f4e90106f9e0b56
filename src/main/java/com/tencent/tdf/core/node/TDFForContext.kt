/*
 * Holds a stack of for-loop infos so that a node can resolve loop item and index names, searching
 * from the innermost loop outward.
 */
package com.tencent.tdf.core.node

/**
 * for循环信息栈，由内向外查询
 */
class TDFForContext {
    private val forInfoStack = ArrayList<TDFForInfo>()

    constructor()

    constructor(forContext: TDFForContext) {
        // Copies only the list, so the TDFForInfo objects are shared and a changed index on one is
        // seen through both contexts.
        forInfoStack.addAll(forContext.forInfoStack)
    }

    private fun queryForInfoByKey(
        key: String,
        cmd: (TDFForInfo, String) -> Boolean,
    ): TDFForInfo? {
        // Walks from the last pushed entry backward, so an inner loop shadows an outer loop that
        // uses the same name; matching ignores case.
        val rIter = forInfoStack.listIterator(forInfoStack.size)
        // 由内向外，后进先出的方式
        while (rIter.hasPrevious()) {
            val forInfo = rIter.previous()
            if (cmd(forInfo, key)) {
                return forInfo
            }
        }
        return null
    }

    val topForInfo: TDFForInfo?
        get() = forInfoStack.lastOrNull()

    fun isEmpty(): Boolean {
        return forInfoStack.isEmpty()
    }

    /**
     * Mutates this context and returns it, so call shallowCopy first to leave the source
     * untouched.
     */
    fun push(forInfo: TDFForInfo): TDFForContext {
        forInfoStack.add(forInfo)
        return this
    }

    /**
     * 这里的index，是for语句中用户重命名之后自定义的index名
     */
    fun queryForInfoByIndex(indexName: String): TDFForInfo? {
        return queryForInfoByKey(indexName) { forInfo: TDFForInfo, key: String ->
            forInfo.matchForIndex(key)
        }
    }

    /**
     * 按item名查询对应的for信息
     */
    fun queryForInfoByItem(itemName: String): TDFForInfo? {
        return queryForInfoByKey(itemName) { forInfo: TDFForInfo, key: String ->
            forInfo.matchForItem(key)
        }
    }

    fun shallowCopy(): TDFForContext {
        return TDFForContext(this)
    }
}
