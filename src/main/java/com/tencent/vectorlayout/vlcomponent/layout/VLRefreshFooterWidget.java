/*
 * Builds the refresh footer's VLListCell the same way as a cell, but marks it full span and sets
 * no span size. Direction is still reduced to RTL or LTR, and the event callback is attached.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.list.VLListCell;

import java.util.List;

public class VLRefreshFooterWidget extends VLCellWidget {

    public VLRefreshFooterWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    /**
     * Replaces VLCellWidget's build entirely, so MAIN_LENGTH is never read here.
     */
    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs, List<Component.Builder<?>> childComponent) {
        YogaFlexDirection flexDirection = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        VLListCell.Builder builder = VLListCell.create(context)
                .flexDirection(flexDirection);
        if (childComponent != null) {
            builder.children(childComponent);
        }
        //refresh footer占满一行
        builder.isFullSpan(true);
        //布局方向只取RTL或LTR
        YogaDirection direction = cssAttrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION);
        // Any value other than RTL, including null, becomes LTR.
        direction = (direction == YogaDirection.RTL) ? YogaDirection.RTL : YogaDirection.LTR;
        builder.layoutDirection(direction);
        //将协议回调函数，设置到组件中
        builder.eventCallback(getLithoEventCallback());
        return builder;
    }
}
