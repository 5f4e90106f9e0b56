/*
 * Supplies a render with its id, event handler, reporter and script object; renders forward these
 * properties to it.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.vectorlayout.scripting.ScriptValue

interface ITDFRenderDelegate {

    val id: String?

    val eventHandler: TDFEventHandler?

    val reporter: TDFReportController?

    fun asScriptObject(): ScriptValue?
}
