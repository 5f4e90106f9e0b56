/*
 * Connects a custom widget to the render tree. The node's property changes, style passes and
 * release are forwarded to the widget after the base class has done its part. As
 * ITDFNativeNodeDelegate, the node gives the widget events, CSS values, script objects, script
 * APIs and properties, mostly through mVLWidget. That widget may not exist yet, so those calls
 * check it first. Property writes coming from the widget are posted to the DOM thread.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;
import com.tencent.tdf.core.node.custom.ITDFNativeNodeDelegate;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.constant.VLConstants;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Render node of a registered custom widget: it creates the VLCustomWidget from its constructor,
 * attaches itself as the widget's delegate and passes the node's properties on to it.
 */
public class VLNativeNode extends VLRenderNode implements ITDFNativeNodeDelegate {
    private static final String TAG = "VLNativeNode";

    private final VLCustomWidget mCustomWidget;

    public VLNativeNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo,
            IVLNode parentNode, Constructor<? extends VLCustomWidget> constructor) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
        VLCustomWidget customWidget;
        try {
            // Needs a constructor callable with no arguments. Any failure, including an exception
            // thrown inside that constructor, is rethrown as IllegalStateException, so no node is
            // built without a widget.
            customWidget = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create custom widget " + constructor.getDeclaringClass(), e);
        }
        mCustomWidget = customWidget;
        mCustomWidget.attach(this);
    }

    public VLCustomWidget getCustomWidget() {
        return mCustomWidget;
    }

    @Override
    public IVLWidget createVLWidget() {
        // The widget made here gets the same VLCustomWidget instance, so one object backs both the
        // node and its view.
        return new VLNativeWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType(), mCustomWidget);
    }

    @Override
    public void notifySelfPropertyValueChange(VLPropertyValue vlPropertyValue) {
        super.notifySelfPropertyValueChange(vlPropertyValue);
        // Runs after the base class has handled the change, and sends the property's final value.
        mCustomWidget.updateProperty(vlPropertyValue.getPropertyKey(), vlPropertyValue.getFinalValue());
    }

    @Override
    public void performApplyPropertyToWidgetTree() {
        super.performApplyPropertyToWidgetTree();
        // Styles are attached before any property is pushed; then each property in the map is sent
        // with its final value.
        mCustomWidget.attachStyles();
        for (Map.Entry<String, VLPropertyValue> entry : getPropertyMap().entrySet()) {
            mCustomWidget.updateProperty(entry.getValue().getPropertyKey(), entry.getValue().getFinalValue());
        }
    }

    @Override
    public void performRefreshNode(int level, boolean forceCompute) {
        super.performRefreshNode(level, forceCompute);
        mCustomWidget.refreshStyles();
    }

    @Override
    public void release() {
        super.release();
        mCustomWidget.release();
    }

    // ---- ITDFNativeNodeDelegate ----

    @NonNull
    @Override
    public String getType() {
        return mPageNodeInfo.getType();
    }

    @Nullable
    @Override
    public Object triggerEvent(@NonNull String event, @Nullable ScriptValue params) {
        // The node's widget is the event source, and the event is dispatched with
        // VLConstants.EVENT_PREFIX.
        return mVLContext.getEventListener().triggerEventWithReturn(mVLWidget, event, params,
                VLConstants.EVENT_PREFIX);
    }

    @Nullable
    @Override
    public Object getCssAttribute(@NonNull String name) {
        VLCssAttrType<?> attrType = VLCssAttrType.find(name);
        // Gives null for a name VLCssAttrType does not know, and whenever the widget is absent or
        // not a VLBaseWidget.
        if (attrType == null || !(mVLWidget instanceof VLBaseWidget)) {
            return null;
        }
        return ((VLBaseWidget) mVLWidget).getCSSValue(attrType);
    }

    @NonNull
    @Override
    public ScriptValue newObject() {
        return mVLContext.getScript().createObject();
    }

    @NonNull
    @Override
    public ScriptValue newArray() {
        return mVLContext.getScript().createArray();
    }

    @Override
    public boolean isReleased() {
        // A node without a VLBaseWidget counts as released, including before its widget is
        // created.
        return !(mVLWidget instanceof VLBaseWidget) || ((VLBaseWidget) mVLWidget).isReleased();
    }

    @Override
    public void registerScriptApi(@NonNull String name, @NonNull JavaCallback callback) {
        // Without a widget the API is not registered; a warning is logged when the log level
        // allows.
        if (mVLWidget instanceof VLBaseWidget) {
            ((VLBaseWidget) mVLWidget).getScriptElement().registerScriptApi(name, callback);
        } else if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_W) {
            VLLogger.w(TAG, "registerScriptApi before the widget exists: " + name);
        }
    }

    @Nullable
    @Override
    public Object getDelegateProperty(@NonNull String propertyKey) {
        // The key is lowercased before lookup, so "fontSize" finds an entry stored as "fontsize";
        // a missing key gives null.
        VLPropertyValue value = getPropertyMap().get(propertyKey.toLowerCase());
        return value == null ? null : value.getFinalValue();
    }

    @Override
    public void setDelegateProperty(@NonNull final String name, @Nullable final Object value) {
        // The write is posted to the DOM thread and this call returns at once; the widget is
        // checked when the task runs, not when it is posted.
        VLThreadManager.getInstance().executeInDomThread(new Runnable() {
            @Override
            public void run() {
                if (mVLWidget != null) {
                    // null is written as an empty string, and any other value as its
                    // String.valueOf text.
                    mVLWidget.setAttribute(name, value == null ? "" : String.valueOf(value));
                }
            }
        });
    }

    @Override
    public void runOnDomThread(@NonNull Runnable task) {
        VLThreadManager.getInstance().executeInDomThread(task);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        // mVLWidget is read once, so the type check and the call use the same object.
        final IVLWidget widget = mVLWidget;
        if (widget instanceof VLNativeWidget) {
            ((VLNativeWidget) widget).setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Nullable
    @Override
    public ITDFNativeRenderViewPool getNativeRenderViewPool() {
        return mVLContext.getBundle().getNativeWidgetViewPool();
    }

    @Nullable
    @Override
    public ITDFCardBusinessDelegate getCardBusinessDelegate() {
        return mVLContext.getBusinessDelegate();
    }
}
