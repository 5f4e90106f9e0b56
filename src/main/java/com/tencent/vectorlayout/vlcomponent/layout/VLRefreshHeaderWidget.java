/*
 * Builds the refresh header's VLListCell with flex direction, children, full span and a direction
 * reduced to RTL or LTR, plus the event callback. It sets no span size and inherits the cell
 * attribute setter.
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

public class VLRefreshHeaderWidget extends VLCellWidget {

    public VLRefreshHeaderWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    @Override
    public VLListCell.Builder onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs, List<Component.Builder<?>> childComponent) {
        YogaFlexDirection flexDirection = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        VLListCell.Builder builder = VLListCell.create(context)
                .flexDirection(flexDirection);
        if (childComponent != null) {
            builder.children(childComponent);
        }
        // Full span makes the header take a whole row, so no span size is set.
        builder.isFullSpan(true);
        //布局方向只取RTL或LTR
        YogaDirection direction = cssAttrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION);
        // Anything but RTL, including null, falls back to LTR.
        direction = (direction == YogaDirection.RTL) ? YogaDirection.RTL : YogaDirection.LTR;
        builder.layoutDirection(direction);
        //将协议回调函数，设置到组件中
        builder.eventCallback(getLithoEventCallback());
        return builder;
    }
}
