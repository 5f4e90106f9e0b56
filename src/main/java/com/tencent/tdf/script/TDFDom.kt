/*
 * Lets scripts look up an element by id beneath one node, returning a twin of that element's
 * script object, or null.
 */
package com.tencent.tdf.script

import com.tencent.tdf.core.node.TDFNode
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.scriptplugin.IDom

internal class TDFDom(val node: TDFNode) : IDom {

    override fun getElementById(id: String?): ScriptValue? {
        return with(TDFNode) { node.findScriptElement(id) }?.asScriptObject()?.twin()
    }
}
