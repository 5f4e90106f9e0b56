/*
 * Describes one for loop: its item and index names, the property that holds its array, and the
 * element index currently bound. getValue reads the element at that index.
 * setCurIndexWithoutChangeData moves the index and notifies the registered listeners.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.property.TDFPropertyValue
import org.json.JSONArray

class TDFForInfo(
    /**
     * for中item对应的name
     */
    val forItem: String,
    /**
     * for中index对应的name
     */
    val forIndex: String,
    val forProperty: TDFPropertyValue
) {
    /**
     * 当前node对应的forIndex的索引值
     */
    var curIndex: Int = -1

    private val indexListener = HashSet<ITDFForInfoListener>()

    private fun notifyForInfoIndexChanged(
        copListener: HashSet<ITDFForInfoListener>,
        oldIndex: Int,
        newIndex: Int
    ) {
        copListener.forEach {
            it.onForInfoIndexChanged(this@TDFForInfo, oldIndex, newIndex)
        }
    }

    fun addIndexListener(listener: ITDFForInfoListener) {
        indexListener.add(listener)
    }

    fun deepCopy(): TDFForInfo {
        // The copy shares forProperty and copies curIndex, but it starts with no index listeners.
        val forInfo = TDFForInfo(forItem, forIndex, forProperty)
        forInfo.curIndex = curIndex
        return forInfo
    }

    fun getValue(): Any? {
        val finalValue = forProperty.getFinalValue()
        // Returns null unless the final value is a JSONArray and curIndex is within its bounds;
        // the initial -1 always yields null.
        if (finalValue is JSONArray && curIndex >= 0 && curIndex < finalValue.length()) {
            return finalValue[curIndex]
        }
        return null
    }

    fun matchForIndex(indexName: String): Boolean {
        return indexName.equals(forIndex, ignoreCase = true)
    }

    fun matchForItem(itemName: String): Boolean {
        return itemName.equals(forItem, ignoreCase = true)
    }

    /**
     * 仅更新索引值并通知index监听者
     */
    fun setCurIndexWithoutChangeData(index: Int) {
        val oldIndex = curIndex
        if (oldIndex != index) {
            curIndex = index
            // Listeners are iterated over a copy, so one can register another during its callback;
            // setting an unchanged index notifies nobody.
            notifyForInfoIndexChanged(HashSet(indexListener), oldIndex, curIndex)
        }
    }
}
