package com.tencent.vigx.dynamicrender.renderengine;

/**
 * Maps between the virtual layout space and real (device) coordinates.
 */
public interface ICoordinateSystem {
    float getDeviceReverseHeight(float height);

    float getDeviceReverseWidth(float width);

    float getHeight(float height);

    float getOriginX();

    float getOriginY();

    float getReverseHeight(float height);

    float getReverseWidth(float width);

    float getReverseX(float x);

    float getReverseY(float y);

    float getWidth(float width);

    float getX(float x);

    float getY(float y);

    /** type 1: the value is in dip. */
    float getReverseHeight(float height, int type);

    /** type 1: the value is in dip. */
    float getReverseWidth(float width, int type);
}
