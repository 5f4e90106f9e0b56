/*
 * Exposes an object as a ScriptValue that script code can use.
 */
package com.tencent.vectorlayout.core.widget;

import com.tencent.vectorlayout.scripting.ScriptValue;

public interface IVLScriptElement {
    ScriptValue asScriptObject();
}
