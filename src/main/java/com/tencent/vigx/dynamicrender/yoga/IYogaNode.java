/*
 * Wraps a Yoga layout node behind plain int and float arguments. The tree is built with addChildAt
 * and removeChildAt, style values are set one property at a time, and calculateLayout produces the
 * positions and sizes that the getLayout methods read back.
 */
package com.tencent.vigx.dynamicrender.yoga;

/**
 * Layout node. Enum arguments use the Yoga integer codes; edges are 0 left, 1 top, 2 right,
 * 3 bottom.
 */
public interface IYogaNode {
    void addChildAt(IYogaNode child, int index);

    void addSharedChildAt(IYogaNode sharedYogaNode, int index);

    /**
     * getLayoutX, getLayoutY, getLayoutWidth and getLayoutHeight return the results of the last
     * calculation, and dirty marks the node as needing another.
     */
    void calculateLayout(float width, float height);

    void dirty();

    IYogaNode getChildAt(int position);

    int getChildCount();

    int getFlexDirection();

    IYogaValue getHeight();

    float getLayoutHeight();

    float getLayoutWidth();

    float getLayoutX();

    float getLayoutY();

    IYogaValue getMargin(int edge);

    IYogaValue getPadding(int edge);

    IYogaNode getParent();

    IYogaValue getWidth();

    long measure(float width, int widthMode, float height, int heightMode);

    void print();

    IYogaNode removeChildAt(int position);

    void reset();

    void setAlignContent(int alignType);

    void setAlignItems(int alignType);

    void setAlignSelf(int alignType);

    void setAspectRatio(float aspectRatio);

    void setDirection(int direction);

    void setDisplay(int displayType);

    void setFlex(float flex);

    void setFlexBasis(float flexBasis);

    void setFlexBasisAuto();

    void setFlexBasisPercent(float percent);

    void setFlexDirection(int flexDirectionType);

    void setFlexGrow(float flexgrow);

    void setFlexShrink(float flexShrink);

    /**
     * Most sizes have three setters (a fixed value, auto and percent), and each call replaces
     * whichever was set last for that property.
     */
    void setHeight(float height);

    void setHeightAuto();

    void setHeightPercent(float percent);

    void setJustifyContent(int justifyType);

    void setMargin(int edge, float margin);

    void setMarginAuto(int edge);

    void setMarginPercent(int edge, float percent);

    void setMaxHeight(float maxHeight);

    void setMaxHeightPercent(float percent);

    void setMaxWidth(float maxWidth);

    void setMaxWidthPercent(float percent);

    void setMeasureFunction(Object measureFunction);

    void setMinHeight(float minHeight);

    void setMinHeightPercent(float percent);

    void setMinWidth(float minWidth);

    void setMinWidthPercent(float percent);

    void setPadding(int edge, float padding);

    void setPaddingPercent(int edge, float percent);

    /**
     * Position offsets take the same edge codes as margin and padding.
     */
    void setPosition(int edge, float position);

    void setPositionPercent(int edge, float percent);

    void setPositionType(int positionType);

    void setWidth(float width);

    void setWidthAuto();

    void setWidthPercent(float percent);

    void setWrap(int wrap);

    IYogaNode clone();
}
