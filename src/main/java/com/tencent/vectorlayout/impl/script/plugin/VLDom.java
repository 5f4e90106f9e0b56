/*
 * Resolves element ids for scripts by searching the root widget tree with findWidgetByID,
 * returning a twin of the matched widget's script object, or null when nothing matches.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IDom;

public class VLDom implements IDom {
    private final IVLWidget mRootWidget;

    public VLDom(IVLWidget rootWidget) {
        this.mRootWidget = rootWidget;
    }

    @Override
    public ScriptValue getElementById(String id) {
        IVLWidget widget = this.mRootWidget.findWidgetByID(id);
        if (widget != null) {
            return widget.getScriptElement().asScriptObject().twin();
        } else {
            return null;
        }
    }
}
