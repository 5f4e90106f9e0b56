/*
 * Builds a VLListCell component for a cell node, setting its flex direction, its children and its
 * span size taken from MAIN_LENGTH. It also sets a layout direction reduced to RTL or LTR and the
 * widget's event callback. It uses the list cell attribute setter instead of the view widget's.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaFlexDirection;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.list.VLListCell;
import com.tencent.vectorlayout.vlcomponent.list.VLListCellAttributeSetter;

import java.util.List;

//cell的Widget实现
public class VLCellWidget extends VLViewWidget {

    /**
     * One attribute setter shared by all cell widgets and by subclasses that don't override
     * onCreateAttrSetter.
     */
    private final static VLListCellAttributeSetter LIST_CELL_ATTRIBUTE_SETTER = new VLListCellAttributeSetter();

    public VLCellWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return LIST_CELL_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs, List<Component.Builder<?>> childComponent) {
        YogaFlexDirection flexDirection = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        VLListCell.Builder builder = VLListCell.create(context)
                .flexDirection(flexDirection);
        // A null child list leaves the builder without children rather than failing.
        if (childComponent != null) {
            builder.children(childComponent);
        }
        //以MAIN_LENGTH的值作为span的个数
        int span = (int)cssAttrs.getCssValue(VLCssAttrType.MAIN_LENGTH).value();
        // The value is truncated toward zero by the cast; for example, 2.7 gives a span of 2.
        builder.spanSize(span);
        //布局方向只取RTL或LTR
        YogaDirection direction = cssAttrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION);
        // Any value other than RTL, including null or an inherited direction, becomes LTR.
        direction = (direction == YogaDirection.RTL) ? YogaDirection.RTL : YogaDirection.LTR;
        builder.layoutDirection(direction);
        //将协议回调函数，设置到组件中
        builder.eventCallback(getLithoEventCallback());
        return builder;
    }
}
