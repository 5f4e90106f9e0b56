/*
 * Wraps a real widget and forwards most rendering, lookup, validity, style and script calls to it,
 * while keeping its own component node for lifecycle events and script method registration. The
 * constructor makes this wrapper the real widget's render parent and installs a lifecycle callback
 * that turns the real widget's visibility changes into component mount and visibility events on
 * the node. For styles, the wrapper computes its own attributes first, then hands them to the real
 * widget as provided attributes before the real widget recomputes or refreshes.
 */
package com.tencent.vectorlayout.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLScriptElement;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.List;
import java.util.Map;

public class VLComponentWidget extends VLBaseWidget {

    private static final String TAG = "VLComponentWidget";
    private final String mType;
    /**
     * The widget that actually renders; it is fixed at construction, and Litho output, ID lookup,
     * validity and most script element queries come from it.
     */
    private final VLBaseWidget mRealWidget;

    public VLComponentWidget(VLComponentNode node, VLContext vlContext, VLForContext forContext, String type, VLBaseWidget realWidget) {
        super(node, vlContext, forContext, type);
        mType = type;
        mRealWidget = realWidget;
        realWidget.setRenderParent(this);
        // The two callbacks mirror each other: becoming invisible fires invisible before
        // unmounted, and becoming visible fires mounted before visible.
        realWidget.setLifecycleCallback(new IVLWidgetLifecycleCallback() {
            @Override
            public void onInvisible() {
                // 触发组件卸载
                VLComponentNode node = (VLComponentNode) getNode();
                node.onComponentInvisible();
                node.onComponentUnmounted();
            }

            @Override
            public void onVisible() {
                // 触发组件装载
                VLComponentNode node = (VLComponentNode) getNode();
                node.onComponentMounted();
                node.onComponentVisible();
            }
        });
    }

    @Override
    public Component.Builder<?> dumpLitho(boolean isPackage) {
        // The hidden flag is read from this wrapper's own computed attributes, so a hidden
        // component yields the context's default hidden builder and the real widget is never asked
        // to build.
        if (getComputedAttributePairs().getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_HIDDEN)) {
            return getVLContext().getDefaultHiddenComponentBuilder();
        } else {
            return mRealWidget.dumpLitho(isPackage);
        }
    }

    @Nullable
    @Override
    public IVLWidget findWidgetByID(String id) {
        return mRealWidget.findWidgetByID(id);
    }

    @Override
    public boolean isValid() {
        return mRealWidget.isValid();
    }

    @Override
    public void onAttributeRefreshed(int viewPortChanged) {
        // The base refresh runs first, and the real widget merges the provided attributes before
        // its own refresh, so it refreshes against the wrapper's current attributes.
        super.onAttributeRefreshed(viewPortChanged);
        mRealWidget.mergeProvidedAttributes();
        mRealWidget.onAttributeRefreshed(viewPortChanged);
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext c, IVLCssAttrs computedAttrs, List<Component.Builder<?>> children) {
        return mRealWidget.onCreateLithoComponent(c, computedAttrs, children);
    }

    @Override
    public BaseScriptElement onCreateScriptElement(VLContext vlContext) {
        return new ComponentScriptElement(vlContext);
    }

    @Override
    public void recomputeStyles(boolean forceRecompute, boolean force) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.d(TAG, "recomputeStyles()");
        }
        super.recomputeStyles(forceRecompute, force);
        // This runs after the base recompute so the real widget receives this wrapper's freshly
        // computed attributes before it recomputes its own styles with the same flags.
        mRealWidget.setProvidedRichCssAttrs(getComputedAttributePairs());
        mRealWidget.recomputeStyles(forceRecompute, force);
    }

    @Override
    public void resetViewAnimationProperties() {
        mRealWidget.resetViewAnimationProperties();
    }

    @Override
    public void setPropertyMap(@NonNull Map<String, VLPropertyValue> propertyMap) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.d(TAG, "setPropertyMap()");
        }
        super.setPropertyMap(propertyMap);
        // A new property map only refreshes the attributes handed to the real widget; no style
        // recompute is triggered here.
        mRealWidget.setProvidedRichCssAttrs(getComputedAttributePairs());
    }

    /**
     * Script-facing element for the component: it reports the wrapper's own type and registers
     * component methods, but geometry, child lookup, report info, mount state and events all come
     * from the real widget's script element.
     */
    public class ComponentScriptElement extends BaseScriptElement {

        public ComponentScriptElement(VLContext vlContext) {
            super(vlContext);
        }

        @Override
        public ScriptValue getBoundingClientRect() {
            return mRealWidget.getScriptElement().getBoundingClientRect();
        }

        @Override
        public ScriptValue getChildrenScriptElements() {
            return mRealWidget.getScriptElement().getChildrenScriptElements();
        }

        @Override
        public IVLScriptElement getElementById(String id) {
            return mRealWidget.getScriptElement().getElementById(id);
        }

        @Override
        public Map<String, String> getExtraReportInfo() {
            return mRealWidget.getScriptElement().getExtraReportInfo();
        }

        @Override
        public ScriptValue getPositionRect() {
            return mRealWidget.getScriptElement().getPositionRect();
        }

        @Override
        public String getType() {
            // The type comes from the wrapper rather than the real widget, so scripts see the
            // component's type.
            return mType;
        }

        @Override
        public boolean isMounted() {
            return mRealWidget.getScriptElement().isMounted();
        }

        @Override
        public void onScriptValueCreated(ScriptValue scriptValue) {
            // 触发注册方法
            ((VLComponentNode) VLComponentWidget.this.getNode()).registerComponentMethods(scriptValue);
        }

        @Override
        public void reportEvent(String event, ScriptValue details) {
            mRealWidget.getScriptElement().reportEvent(event, details);
        }
    }
}
