/*
 * Wraps a script value as a no-argument function whose every call returns EasyScript's string
 * parse of that value.
 */
package com.tencent.tdf.core.event

import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue

class CallJsEventLambda(private val handlerArg: ScriptValue) : Function0<String> {
    override fun invoke(): String {
        return EasyScript.parseString(handlerArg)
    }
}
