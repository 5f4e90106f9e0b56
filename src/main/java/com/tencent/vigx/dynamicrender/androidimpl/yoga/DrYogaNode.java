/*
 * Adapts a Yoga layout node to the engine's IYogaNode interface. Integer style codes are turned
 * into Yoga enums through their fromInt methods, and each setter and getter is passed to the
 * wrapped node. Padding is also recorded per edge in a local array, because getPadding answers
 * from that copy rather than from the node. Children, parents and removed nodes come back as new
 * wrappers around the underlying Yoga nodes. Several operations, such as flex, flex basis, reset,
 * clone and shared children, are not supported and report through Assertion.throwEx.
 */
package com.tencent.vigx.dynamicrender.androidimpl.yoga;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeFactory;
import com.facebook.yoga.YogaNodeJNIBase;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.facebook.yoga.YogaWrap;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;
import com.tencent.vigx.dynamicrender.yoga.IYogaValue;

public class DrYogaNode implements IYogaNode {
    private YogaNode   mYogaNode;
    /**
     * Holds one entry per edge index 0 to 3, written by setPadding and setPaddingPercent and read
     * by getPadding. Any other edge index falls outside the array.
     */
    private YogaValue[] mPadding = new YogaValue[4];

    public DrYogaNode() {
        // The no-arg constructor creates a fresh Yoga node and sets all four recorded paddings to
        // 0 points, matching a node with no padding set.
        mYogaNode = YogaNodeFactory.create();
        for (int i = 0; i < mPadding.length; i++) {
            mPadding[i] = new YogaValue(0.0f, YogaUnit.POINT);
        }
    }

    /**
     * A wrapper built here has all mPadding entries null, and it shares no padding record with
     * other wrappers of the same node. Padding reads therefore only see values set through this
     * same wrapper.
     */
    public DrYogaNode(YogaNode node) {
        mYogaNode = node;
    }

    @Override
    public void addChildAt(IYogaNode child, int index) {
        // The child must be a DrYogaNode, or the cast throws ClassCastException. The underlying
        // Yoga node is what joins the tree.
        DrYogaNode drYogaNode = (DrYogaNode)child;
        mYogaNode.addChildAt(drYogaNode.getYogaNode(), index);
    }

    @Override
    public void addSharedChildAt(IYogaNode sharedYogaNode, int index) {
        // Shared children are not supported by this adapter; the call only reports through
        // Assertion.
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void calculateLayout(float width, float height) {
        mYogaNode.calculateLayout(width, height);
    }

    @Override
    public void dirty() {
        // Yoga accepts a manual dirty mark only on nodes with a measure function; it marks the
        // other nodes itself when their style changes.
        if (mYogaNode.isMeasureDefined()) {
            mYogaNode.dirty();
        }
    }

    @Override
    public IYogaNode getChildAt(int position) {
        // Each call returns a new wrapper, so two calls for the same position give different
        // objects that hold the same Yoga node.
        return new DrYogaNode(mYogaNode.getChildAt(position));
    }

    @Override
    public int getChildCount() {
        return mYogaNode.getChildCount();
    }

    @Override
    public int getFlexDirection() {
        return mYogaNode.getFlexDirection().intValue();
    }

    @Override
    public IYogaValue getHeight() {
        // The returned value reads the node on every call, so it reflects width or height changes
        // made after it was returned.
        return new IYogaValue() {
            @Override
            public int unit() {
                return mYogaNode.getHeight().unit.intValue();
            }

            @Override
            public float value() {
                return mYogaNode.getHeight().value;
            }
        };
    }

    @Override
    public float getLayoutHeight() {
        return mYogaNode.getLayoutHeight();
    }

    @Override
    public float getLayoutWidth() {
        return mYogaNode.getLayoutWidth();
    }

    @Override
    public float getLayoutX() {
        return mYogaNode.getLayoutX();
    }

    @Override
    public float getLayoutY() {
        return mYogaNode.getLayoutY();
    }

    @Override
    public IYogaValue getMargin(int edge) {
        Assertion.throwEx("YogaNodeError");
        return null;
    }

    @Override
    public IYogaValue getPadding(int edge) {
        // Unlike getWidth and getHeight, this captures the entry current at call time. A later
        // setPadding replaces the array slot, and values already returned do not change.
        final YogaValue yogaValue = mPadding[edge];
        return new IYogaValue() {
            @Override
            public int unit() {
                return yogaValue.unit.intValue();
            }

            @Override
            public float value() {
                return yogaValue.value;
            }
        };
    }

    @Override
    public IYogaNode getParent() {
        return new DrYogaNode(mYogaNode.getParent());
    }

    @Override
    public IYogaValue getWidth() {
        return new IYogaValue() {
            @Override
            public int unit() {
                return mYogaNode.getWidth().unit.intValue();
            }

            @Override
            public float value() {
                return mYogaNode.getWidth().value;
            }
        };
    }

    public YogaNode getYogaNode() {
        return mYogaNode;
    }

    @Override
    public long measure(float width, int widthMode, float height, int heightMode) {
        // Requires the wrapped node to be the JNI-backed implementation that YogaNodeFactory
        // supplies; another YogaNode type fails the cast.
        return ((YogaNodeJNIBase) mYogaNode).measure(width, widthMode, height, heightMode);
    }

    @Override
    public void print() {
        mYogaNode.print();
    }

    @Override
    public IYogaNode removeChildAt(int position) {
        return new DrYogaNode(mYogaNode.removeChildAt(position));
    }

    @Override
    public void reset() {
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void setAlignContent(int alignType) {
        // fromInt maps the integer to a Yoga enum constant, so callers must pass Yoga's own
        // numeric values. Unknown values make Yoga throw IllegalArgumentException.
        mYogaNode.setAlignContent(YogaAlign.fromInt(alignType));
    }

    @Override
    public void setAlignItems(int alignType) {
        mYogaNode.setAlignItems(YogaAlign.fromInt(alignType));
    }

    @Override
    public void setAlignSelf(int alignType) {
        mYogaNode.setAlignSelf(YogaAlign.fromInt(alignType));
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        mYogaNode.setAspectRatio(aspectRatio);
    }

    @Override
    public void setDirection(int direction) {
    }

    @Override
    public void setDisplay(int displayType) {
        mYogaNode.setDisplay(YogaDisplay.fromInt(displayType));
    }

    @Override
    public void setFlex(float flex) {
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void setFlexBasis(float flexBasis) {
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void setFlexBasisAuto() {
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void setFlexBasisPercent(float percent) {
        Assertion.throwEx("YogaNodeError");
    }

    @Override
    public void setFlexDirection(int flexDirectionType) {
        mYogaNode.setFlexDirection(YogaFlexDirection.fromInt(flexDirectionType));
    }

    @Override
    public void setFlexGrow(float flexgrow) {
        mYogaNode.setFlexGrow(flexgrow);
    }

    @Override
    public void setFlexShrink(float flexShrink) {
        mYogaNode.setFlexShrink(flexShrink);
    }

    @Override
    public void setHeight(float height) {
        mYogaNode.setHeight(height);
    }

    @Override
    public void setHeightAuto() {
        mYogaNode.setHeightAuto();
    }

    @Override
    public void setHeightPercent(float percent) {
        mYogaNode.setHeightPercent(percent);
    }

    @Override
    public void setJustifyContent(int justifyType) {
        mYogaNode.setJustifyContent(YogaJustify.fromInt(justifyType));
    }

    @Override
    public void setMargin(int edge, float margin) {
        mYogaNode.setMargin(YogaEdge.fromInt(edge), margin);
    }

    @Override
    public void setMarginAuto(int edge) {
        mYogaNode.setMarginAuto(YogaEdge.fromInt(edge));
    }

    @Override
    public void setMarginPercent(int edge, float percent) {
        mYogaNode.setMarginPercent(YogaEdge.fromInt(edge), percent);
    }

    @Override
    public void setMaxHeight(float maxHeight) {
        mYogaNode.setMaxHeight(maxHeight);
    }

    @Override
    public void setMaxHeightPercent(float percent) {
        mYogaNode.setMaxHeightPercent(percent);
    }

    @Override
    public void setMaxWidth(float maxWidth) {
        mYogaNode.setMaxWidth(maxWidth);
    }

    @Override
    public void setMaxWidthPercent(float percent) {
        mYogaNode.setMaxWidthPercent(percent);
    }

    @Override
    public void setMeasureFunction(Object measureFunction) {
        // Objects that are not a YogaMeasureFunction, null included, are ignored and leave any
        // existing measure function in place.
        if (measureFunction instanceof YogaMeasureFunction) {
            mYogaNode.setMeasureFunction((YogaMeasureFunction)measureFunction);
        }
    }

    @Override
    public void setMinHeight(float minHeight) {
        mYogaNode.setMinHeight(minHeight);
    }

    @Override
    public void setMinHeightPercent(float percent) {
        mYogaNode.setMinHeightPercent(percent);
    }

    @Override
    public void setMinWidth(float minWidth) {
        mYogaNode.setMinWidth(minWidth);
    }

    @Override
    public void setMinWidthPercent(float percent) {
        mYogaNode.setMinWidthPercent(percent);
    }

    @Override
    public void setPadding(int edge, float padding) {
        // The local record is updated before the node, so an edge outside 0 to 3 throws from the
        // array before the Yoga node changes.
        mPadding[edge] = new YogaValue(padding, YogaUnit.POINT);
        mYogaNode.setPadding(YogaEdge.fromInt(edge), padding);
    }

    @Override
    public void setPaddingPercent(int edge, float percent) {
        // The value is stored in PERCENT units, so getPadding reports the percentage, not a
        // resolved point size.
        mPadding[edge] = new YogaValue(percent, YogaUnit.PERCENT);
        mYogaNode.setPaddingPercent(YogaEdge.fromInt(edge), percent);
    }

    @Override
    public void setPosition(int edge, float position) {
        mYogaNode.setPosition(YogaEdge.fromInt(edge), position);
    }

    @Override
    public void setPositionPercent(int edge, float percent) {
        mYogaNode.setPositionPercent(YogaEdge.fromInt(edge), percent);
    }

    @Override
    public void setPositionType(int positionType) {
        mYogaNode.setPositionType(YogaPositionType.fromInt(positionType));
    }

    @Override
    public void setWidth(float width) {
        mYogaNode.setWidth(width);
    }

    @Override
    public void setWidthAuto() {
        mYogaNode.setWidthAuto();
    }

    @Override
    public void setWidthPercent(float percent) {
        mYogaNode.setWidthPercent(percent);
    }

    @Override
    public void setWrap(int wrap) {
        mYogaNode.setWrap(YogaWrap.fromInt(wrap));
    }

    @Override
    public IYogaNode clone() {
        Assertion.throwEx("YogaNodeError");
        return null;
    }
}
