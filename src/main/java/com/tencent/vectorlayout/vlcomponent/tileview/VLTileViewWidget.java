/*
 * Builds the tile-view component from this widget's children. It walks the children in order and
 * skips any child that is hidden or is not a VLBaseWidget. It wraps each remaining child's Litho
 * builder in a VLTileCell whose width fraction, height, optional flag and line-break flag come
 * from that child's computed CSS. It then hands the cells, this widget's item space and line
 * error, and the event callback to VLTileView. All attribute setting goes through one shared
 * CommonLithoAttributeSetter.
 */
package com.tencent.vectorlayout.vlcomponent.tileview;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.YogaValue;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.common.CommonLithoAttributeSetter;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget of a "tile-view": each visible child becomes a VLTileCell that takes its main-length,
 * cross-length, optional and line-break attributes from the child.
 */
public class VLTileViewWidget extends VLBaseWidget {

    /**
     * Shared by all widgets of this type: the common Litho attributes.
     */
    private static final CommonLithoAttributeSetter COMMON_ATTRIBUTE_SETTER = new CommonLithoAttributeSetter();

    public VLTileViewWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        // Every tile-view widget gets this same static instance.
        return COMMON_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs,
            List<Component.Builder<?>> childComponent) {
        // Cells keep the children's order, and VLTileViewSpec places them in that order, so child
        // order decides line order.
        List<VLTileCell.Builder> cells = new ArrayList<>();
        // Hidden children return this exact builder instance, so the identity check below can
        // filter them out.
        Component.Builder<?> hiddenNode = getVLContext().getDefaultHiddenComponentBuilder();
        for (IVLWidget child : getChildren()) {
            // The children were dumped just before, so this returns their cached builders.
            Component.Builder<?> childBuilder = child.dumpLitho(false);
            // Skipped children take no place in any line; only VLBaseWidget exposes the computed
            // attributes read next.
            if (childBuilder == hiddenNode || !(child instanceof VLBaseWidget)) {
                continue;
            }
            IVLCssAttrs childAttrs = ((VLBaseWidget) child).getComputedAttributePairs();
            // A missing or NaN cross length becomes -1, which VLTileViewSpec reads as the
            // content's height; otherwise the int cast truncates, so 48.7 becomes 48.
            YogaValue crossLength = childAttrs.getCssValue(VLCssAttrType.CROSS_LENGTH);
            // Both Boolean attributes may be absent, and a null counts as false.
            Boolean optional = childAttrs.getCssValue(VLCssAttrType.OPTIONAL);
            Boolean lineBreak = childAttrs.getCssValue(VLCssAttrType.LINE_BREAK);
            // A one-element list: the child's builder is the cell's only child.
            List<Component.Builder<?>> content = new ArrayList<>(1);
            content.add(childBuilder);
            // The main length is passed through unchecked; a null falls back to Fraction.ONE_FIRST
            // in VLTileViewSpec.
            cells.add(VLTileCell.create(context)
                    .mainLengthFraction(childAttrs.getCssValue(VLCssAttrType.MAIN_LENGTH))
                    .crossLength(crossLength != null && !Float.isNaN(crossLength.getValue()) ? (int) crossLength.getValue() : -1)
                    .optional(optional != null && optional)
                    .lineBreak(lineBreak != null && lineBreak)
                    .children(content));
        }
        // A missing item space or line error means 0; present values are truncated by the int
        // cast, so 7.9 becomes 7.
        YogaValue itemSpace = cssAttrs.getCssValue(VLCssAttrType.ITEM_SPACE);
        YogaValue lineError = cssAttrs.getCssValue(VLCssAttrType.LINE_ERROR);
        return VLTileView.create(context)
                .children(cells)
                .itemSpace(itemSpace == null ? 0 : (int) itemSpace.getValue())
                .lineError(lineError == null ? 0 : (int) lineError.getValue())
                .eventCallback(getLithoEventCallback());
    }
}
