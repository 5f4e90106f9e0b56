/*
 * Turns a view node's computed CSS into a VLView. onCreateLithoComponent reads five flex
 * properties from the CSS attributes, passes the child builders that were already built as the
 * children and attaches the node's Litho event callback. insetShadow and transitionDesc are never
 * set here, so both stay null in the built component. Common attributes are handled by the one
 * setter that onCreateAttrSetter returns.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;

import java.util.List;

/**
 * Widget of a "view" container: a VLView flex box of the child components.
 */
public class VLViewWidget extends VLBaseWidget {

    /**
     * Shared by all widgets of this type: the common Litho attributes.
     */
    private static final CommonLithoAttributeSetter COMMON_ATTRIBUTE_SETTER = new CommonLithoAttributeSetter();

    public VLViewWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        // tagName is the node info's type, as passed by VLViewNode.
        super(vlNode, context, forContext, tagName);
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        // Every call returns the same static instance, so widgets share it.
        return COMMON_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs,
            List<Component.Builder<?>> childComponent) {
        // Any property that is null is left at its default by VLViewSpec, and a null direction
        // yields a Column.
        YogaFlexDirection flexDirection = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        YogaAlign alignContent = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_CONTENT);
        YogaAlign alignItems = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_ALIGN_ITEMS);
        YogaJustify justifyContent = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_JUSTIFY_CONTENT);
        YogaWrap wrap = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_WRAP);
        // The child list is stored by reference, and its order becomes the child order in the flex
        // box.
        return VLView.create(context)
                .flexDirection(flexDirection)
                .alignContent(alignContent)
                .alignItems(alignItems)
                .justifyContent(justifyContent)
                .wrap(wrap)
                .children(childComponent)
                .eventCallback(getLithoEventCallback());
    }
}
