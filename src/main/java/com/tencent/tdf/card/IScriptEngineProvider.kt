/*
 * Supplies the script engine a card uses for a given bundle.
 */
package com.tencent.tdf.card

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.vectorlayout.script.VLScriptEngine

interface IScriptEngineProvider {

    fun getScriptEngine(bundle: TDFBundle): VLScriptEngine
}
