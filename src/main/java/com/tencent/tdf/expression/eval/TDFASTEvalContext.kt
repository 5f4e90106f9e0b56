/*
 * Bundles the JSON data an expression reads, replaceable through dataContext, with the host
 * delegate.
 */
package com.tencent.tdf.expression.eval

import org.json.JSONObject

class TDFASTEvalContext constructor(dataContext: JSONObject, invokeDelegate: TDFASTInvokeDelegate) {
    var dataContext: JSONObject = dataContext
    val invokeDelegate = invokeDelegate
}
