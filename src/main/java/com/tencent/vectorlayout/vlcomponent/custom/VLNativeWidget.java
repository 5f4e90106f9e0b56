/*
 * Connects a custom widget to the Litho tree. The node's widget builds a VLNativeComponent that
 * carries three things: the custom widget as its view creator, the last width and height passed to
 * setMeasuredDimension, and the node's event callback. Reporting a size stores both values first
 * and then queues a rebuild on the DOM thread, so the following onCreateLithoComponent reads them.
 * Attribute setting uses one static setter instance.
 */
package com.tencent.vectorlayout.vlcomponent.custom;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.List;

/**
 * Widget of a custom widget node: a VLNativeComponent whose view the custom widget creates and
 * mounts, sized by the dimension the custom widget measured.
 */
public class VLNativeWidget extends VLBaseWidget {

    /**
     * Static, so every VLNativeWidget shares this one setter instance.
     */
    private static final CommonLithoAttributeSetter COMMON_ATTRIBUTE_SETTER = new CommonLithoAttributeSetter();

    private final VLCustomWidget mCustomWidget;
    /**
     * These are volatile because the thread calling setMeasuredDimension writes them and the
     * DOM-thread rebuild reads them. Both stay 0 until the first call.
     */
    private volatile int mMeasuredWidth;
    private volatile int mMeasuredHeight;

    public VLNativeWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName,
            VLCustomWidget customWidget) {
        super(vlNode, context, forContext, tagName);
        mCustomWidget = customWidget;
    }

    /**
     * Keeps the size the custom widget measured and rebuilds the component on the DOM thread.
     */
    void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        // Both sizes are stored before the runnable is posted. Each queued rebuild therefore reads
        // the latest pair, even if several calls post several rebuilds.
        mMeasuredWidth = measuredWidth;
        mMeasuredHeight = measuredHeight;
        VLThreadManager.getInstance().executeInDomThread(new Runnable() {
            @Override
            public void run() {
                invalidate(1);
            }
        });
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return COMMON_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs attrs,
            List<Component.Builder<?>> children) {
        // Every rebuild makes a new builder from the current fields. A component built before a
        // measurement carries 0 by 0.
        return VLNativeComponent.create(context)
                .creator(mCustomWidget)
                .measuredWidth(mMeasuredWidth)
                .measuredHeight(mMeasuredHeight)
                .eventCallback(getLithoEventCallback());
    }
}
