package com.tencent.vectorlayout.vlcomponent.tileview;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Row;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayoutWithSizeSpec;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.yoga.YogaEdge;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;

import java.util.List;

/**
 * Tile view: lays its tile cells out left to right in lines, itemSpace apart. A cell is
 * mainLengthFraction of the line wide (n cells of 1/n and their gaps fill a line exactly) and
 * crossLength high (-1: its content's height). A cell that does not fit in the rest of the line,
 * allowing lineError pixels of overflow, or that asks for lineBreak, starts a new line; an
 * optional cell that does not fit is left out instead.
 */
@LayoutSpec
class VLTileViewSpec {

    @OnCreateLayoutWithSizeSpec
    static Component onCreateLayoutWithSizeSpec(
            ComponentContext c,
            int widthSpec,
            int heightSpec,
            @Prop(optional = true) List<VLTileCell.Builder> children,
            @Prop(optional = true) int itemSpace,
            @Prop(optional = true) int lineError,
            @Prop(optional = true) VLLithoEventCallback eventCallback) {
        final int lineWidth = SizeSpec.getSize(widthSpec);
        Column.Builder lines = Column.create(c);
        Row.Builder line = null;
        int used = 0;
        if (children != null) {
            for (VLTileCell.Builder builder : children) {
                VLTileCell cell = builder.build();
                Fraction fraction = cell.mainLengthFraction != null ? cell.mainLengthFraction : Fraction.ONE_FIRST;
                int width = (int) Math.round(fraction.value() * (lineWidth + itemSpace)) - itemSpace;
                int start = line == null ? 0 : used + itemSpace;
                boolean fits = line != null && start + width <= lineWidth + lineError;
                if (!fits || cell.lineBreak) {
                    if (line != null && cell.optional && !cell.lineBreak) {
                        continue;
                    }
                    if (line != null) {
                        lines.child(line);
                    }
                    line = Row.create(c);
                    start = 0;
                }
                Column.Builder slot = Column.create(c).widthPx(width).child(cell);
                if (start > 0) {
                    slot.marginPx(YogaEdge.LEFT, itemSpace);
                }
                if (cell.crossLength >= 0) {
                    slot.heightPx(cell.crossLength);
                }
                line.child(slot);
                used = start + width;
            }
        }
        if (line != null) {
            lines.child(line);
        }
        if (eventCallback != null) {
            if (eventCallback.isClickable()) {
                lines.clickHandler(VLTileView.onClick(c, eventCallback));
            }
            lines.visibleHandler(VLTileView.onVisible(c, eventCallback));
            lines.invisibleHandler(VLTileView.onInvisible(c, eventCallback));
        }
        return lines.build();
    }

    @OnEvent(ClickEvent.class)
    static void onClick(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onClick(null);
    }

    @OnEvent(VisibleEvent.class)
    static void onVisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onTraversalVisible(true);
    }

    @OnEvent(InvisibleEvent.class)
    static void onInvisible(ComponentContext c, @Param VLLithoEventCallback callback) {
        callback.onInvisible();
    }
}
