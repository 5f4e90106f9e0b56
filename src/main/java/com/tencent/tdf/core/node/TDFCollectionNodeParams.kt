/*
 * Reads a collection's parameters from its node's collection params: the loop item, index and
 * expression names, the field that selects a child template, and the switch cases. Each case
 * becomes a TDFNodeInfo keyed by its case string, and the default case is stored under the empty
 * key. childNodeInfo picks the template for one array element by reading that field from the
 * element's JSON object.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.vectorlayout.protocol.FBCollectionParams
import com.tencent.vectorlayout.protocol.FBTDFNode
import com.tencent.vectorlayout.protocol.FBWidgetParams
import org.json.JSONArray

class TDFCollectionNodeParams(tdfNode: FBTDFNode) : TDFRenderNodeParams(tdfNode), ITDFForParams {
    private val switchNodeParamsMap: HashMap<String, TDFNodeInfo> = HashMap()
    private val switchValue: String
    /**
     * for中item对应的name
     */
    override val forItem: String

    /**
     * for中index对应的name
     */
    override val forIndex: String

    override val forAst: String

    init {
        val collectionParams = FBCollectionParams()
        tdfNode.params(collectionParams)
        switchValue = collectionParams.switchValue()
        forAst = collectionParams.forAST()
        forIndex = collectionParams.forIndex()
        forItem = collectionParams.forItem()

        val switchCaseLength = collectionParams.switchCaseLength()
        if (switchCaseLength > 0) {
            for (i in 0..<switchCaseLength) {
                // Only cases that have both a key and a value are kept; a repeated key replaces
                // the earlier entry.
                collectionParams.switchCase(i)?.apply {
                    key()?.let { caseKey ->
                        value()?.let { caseNode ->
                            switchNodeParamsMap[caseKey] = TDFNodeInfo(caseNode)
                        }
                    }
                }
            }
        }

        // This is stored after the cases, so a case whose key is also empty is overwritten by the
        // default.
        collectionParams.defaultCase()?.apply {
            switchNodeParamsMap[""] = TDFNodeInfo(this)
        }
    }

    /**
     * 获取index相应的childParams， 切换时获取参数
     * @param index
     * @param childDataArray
     * @return 匹配switch值的节点信息，没有匹配时返回默认节点信息
     */
    override fun childNodeInfo(index: Int, childDataArray: JSONArray): TDFNodeInfo? {
        val childData = childDataArray.optJSONObject(index)

        // Example: with switchValue "type", the element {"type":"video"} selects the "video" case
        // if it exists. An element that is not a JSON object, or whose value has no case, falls
        // back to the default. Null is returned when there is no default either.
        return childData?.optString(switchValue)?.let {
            switchNodeParamsMap[it]
        } ?: switchNodeParamsMap[""] //default params
    }

    /**
     * Reads the params again so their parentInfo can serve as the widget params.
     */
    override fun getWidgetParams(tdfNode: FBTDFNode): FBWidgetParams {
        return FBCollectionParams().apply {
            tdfNode.params(this)
        }.parentInfo()
    }
}
