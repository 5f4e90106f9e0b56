/*
 * Supplies a loop's item, index and expression names, plus the child node info for each array
 * index.
 */
package com.tencent.tdf.core.node

import org.json.JSONArray

interface ITDFForParams {
    fun childNodeInfo(index: Int, childDataArray: JSONArray): TDFNodeInfo?

    val forItem: String

    val forIndex: String

    val forAst: String
}
