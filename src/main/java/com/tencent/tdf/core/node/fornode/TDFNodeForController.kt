/*
 * Keeps a for node's children in step with the array its "vl:for" property evaluates to. The first
 * build goes through performChildrenNodeTreeExpansion. Later changes to the property reach
 * notifyForPropertyValueChange, which reads the array's change info and applies an incremental
 * add, an incremental remove, or a full update. Each child gets its own copy of curForInfo pushed
 * onto a copy of the parent for context, holding its index. After every change, the observer
 * receives the child list.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.node.ITDFForParams
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.vectorlayout.data.data.VLDataChangeInfo
import com.tencent.vectorlayout.data.reactivity.VLJSONArray
import org.json.JSONArray

/**
 * for控制节点控制器
 */
open class TDFNodeForController constructor(
        val node: TDFNode,
        private val parentRenderNode: TDFRenderNode?,
        private val childrenObserver: IChildrenNodeObserver? = null
) {

    interface IChildrenNodeObserver {
        fun onChildrenChanged(childrenNode: ArrayList<TDFNode>)
    }

    /**
     * for参数信息
     */
    val forParams: ITDFForParams = node.nodeInfo.params as ITDFForParams

    /**
     * for属性
     */
    val forProperty: TDFPropertyValue = TDFPropertyValue("vl:for", forParams.forAst) { _, _ ->
        notifyForPropertyValueChange()
    }

    /**
     * for上下文
     */
    val curForInfo: TDFForInfo = TDFForInfo(forParams.forItem, forParams.forIndex, forProperty)


    /**
     * 构建for上下文
     *
     * @param forContext forcontext
     * @param index      索引
     * @return for上下文
     */
    private fun createChildForContext(
            forContext: TDFForContext,
            index: Int,
            forInfo: TDFForInfo
    ): TDFForContext {
        // The context is copied shallowly and the for info deeply, so each child's index is its
        // own while outer loop levels stay shared; the new info goes on top.
        val copy = forContext.shallowCopy()
        val newForInfo = forInfo.deepCopy()
        newForInfo.setCurIndexWithoutChangeData(index)
        copy.push(newForInfo)
        return copy
    }


    /**
     * 对应的For属性节点改变，需要刷新当前node的子节点树
     *
     */
    private fun notifyForPropertyValueChange() {
        if (node.isExpandingNodeTree()) return
        // A value that is not a VLJSONArray becomes null and is treated as an empty array, so a
        // full update removes every child.
        val finalValue = forProperty.getFinalValue() ?: return
        onCurrentKeyPathDataChange(finalValue as? VLJSONArray)
    }

    private fun onArrayDataAdd(forValue: VLJSONArray, index: Int, count: Int) {
        // The index is checked against the new array's length, and children are built for index
        // through index+count-1. For example, index 2 and count 3 build children 2, 3 and 4, then
        // reindex from 5.
        if (index < 0 || index >= forValue.length() || count <= 0) return
        var currentIndex: Int = index
        for (diff in 0..count - 1) {
            val childIndex = index + diff
            handleMakeNode(childIndex, forValue, curForInfo)
            currentIndex = childIndex
        }
        updateSubsequentNodeIndex(currentIndex + 1)
    }

    /**
     * 处理数组删除, 删除子child后需要更新后续child的index
     *
     * @param index 操作index
     * @param count  操作count
     */
    private fun onArrayDataDelete(index: Int, count: Int) {
        val childrenNode = node.childrenNode
        if (index < 0 || index >= childrenNode.size || count <= 0) return
        // Deletion runs from the last position back to index, so earlier removals don't shift
        // slots still to be removed. For example, with size 5, index 3 and count 4, startIndex =
        // min(5, 7) - 1 = 4, which deletes 4 and then 3.
        val startIndex = Math.min(childrenNode.size, index + count) - 1
        if (index <= startIndex) {
            for (i in startIndex downTo index) {
                handleDeleteNode(i)
            }
        }
        //删除节点, 更新后续节点的index
        updateSubsequentNodeIndex(index)
    }

    private fun onCurrentKeyPathDataChange(forValue: VLJSONArray?) {
        var changeType: VLDataChangeInfo.Type? = null
        var index = 0
        var count = 0
        forValue?.getArrayChangeInfo()?.let {
            index = it.getIndex()
            count = it.getCount()
            changeType = it.getChangeType()
        }
        //无数组变更信息时按全量更新处理
        val tempChangeType = changeType ?: VLDataChangeInfo.Type.UPDATE
        when (tempChangeType) {
            VLDataChangeInfo.Type.UPDATE -> {
                onArrayDataUpdate(forValue)
            }
            VLDataChangeInfo.Type.ADD -> {
                // Safe to force: changeType is only set when forValue is non-null.
                onArrayDataAdd(forValue!!, index, count)
            }
            VLDataChangeInfo.Type.REMOVE -> {
                onArrayDataDelete(index, count)
            }
            else -> {
                onArrayDataUpdate(forValue)
            }
        }
        childrenObserver?.onChildrenChanged(node.childrenNode)
    }


    private fun updateSubsequentNodeIndex(startIndex: Int) {
        val childrenNode = node.childrenNode
        // Rewrites each later child's top for index to match its new list position, without
        // changing its data.
        for (index in startIndex until childrenNode.size) {
            val forContext = childrenNode[index].forContext
            val curForInfo: TDFForInfo? = forContext.topForInfo
            curForInfo?.setCurIndexWithoutChangeData(index)
        }
    }


    fun handleDeleteNode(index: Int) {
        val remove = node.childrenNode.removeAt(index)
        remove.performDetachNode()
        remove.release()
    }

    fun handleMakeNode(index: Int, childDataArray: JSONArray, forInfo: TDFForInfo) {
        val childNodeInfo = forParams.childNodeInfo(index, childDataArray) ?: return
        val tdfForContext = createChildForContext(node.forContext, index, forInfo)
        val newChildNode = TDFNodeFactory.createNode(
                node.cardContext,
                childNodeInfo,
                tdfForContext,
                node,
                parentRenderNode
        )
        if (newChildNode != null) {
            newChildNode.performNodeTreeExpansion()
            // The child is fully expanded before it is inserted at its index in the list.
            node.childrenNode.add(index.coerceAtMost(node.childrenNode.size), newChildNode)
        }
    }


    /**
     * Trims or extends the list at the end, then re-expands the children in the shared prefix so
     * they pick up new data at their index. For example, going from 2 to 5 children builds 2, 3
     * and 4 and refreshes 0 and 1, while going from 4 to 1 deletes 3, 2 and 1 and refreshes 0.
     */
    open fun onArrayDataUpdate(forValue: VLJSONArray?) {
        val childrenNode = node.childrenNode
        val originChildCount: Int = childrenNode.size
        val targetChildCount: Int = forValue?.length() ?: 0
        //删除原有数据
        if (originChildCount > targetChildCount) {
            for (index in originChildCount - 1 downTo targetChildCount) {
                handleDeleteNode(index)
            }
        }
        else {
            if (originChildCount < targetChildCount) {
                for (index in originChildCount until Math.max(originChildCount + 1, targetChildCount)) {
                    handleMakeNode(index, forValue!!, curForInfo)
                }
            }
        }
        val minCount = originChildCount.coerceAtMost(targetChildCount)
        if (minCount > 0) {
            for (index in 0 until minCount) {
                val existChildNode: TDFNode = childrenNode.get(index)
                existChildNode.performDetachNode()
                existChildNode.performNodeTreeExpansion()
                existChildNode.invalidate(2);
            }
        }
    }

    /**
     * 展开子节点树逻辑
     */
    fun performChildrenNodeTreeExpansion() {
        // Children are built only when the value is a JSONArray, but the observer is still
        // notified when no array is present.
        val finalValue = forProperty.getFinalValue()
        val jsonArray = finalValue as? JSONArray
        if (jsonArray != null) {
            val length = jsonArray.length()
            if (length > 0) {
                for (i in 0 until length) {
                    handleMakeNode(
                            i,
                            jsonArray,
                            curForInfo,
                    )
                }
            }
        }
        childrenObserver?.onChildrenChanged(node.childrenNode)
    }
}
