/*
 * Maps between a fixed 750 by 1335 virtual canvas and real container pixels offset by the given
 * origin. The real width is requireWidth times scaleX. The real height comes from that width times
 * 1.78 rather than from requireHeight, and since 750 × 1.78 = 1335, both axes share one factor,
 * realWidth / 750. Forward methods multiply by this factor and add the origin; reverse methods
 * subtract the origin and divide.
 */
package com.tencent.vigx.dynamicrender.renderengine;

import com.tencent.vigx.dynamicrender.log.LLog;

/**
 * 默认坐标计算，该坐标系定义 （0,0）在左上角，实现坐标系从 D1 到 D2 的映射
 */
public class DefaultCoordinateSystem implements ICoordinateSystem {

    private static final String TAG = "DefaultCoordinateSystem";

    /**
     * 虚拟宽高比
     */
    private static final float VIRTUAL_ASPECT_RATIO = 1.78f;
    /**
     * 统一高度
     */
    private static final float VIRTUAL_HEIGHT = 1335.0f;
    /**
     * 统一宽度
     */
    private static final float VIRTUAL_WIDTH = 750.0f;
    private static final float VIRTUAL_X = 0.0f;
    private static final float VIRTUAL_Y = 0.0f;
    private final float mDensity;
    /**
     * 虚拟的原点 X, 渲染时使用真实坐标，计算时转虚拟坐标
     */
    private final float mOriginalX;
    /**
     * 虚拟的原点 Y, 渲染时使用真实坐标，计算时转虚拟坐标
     */
    private final float mOriginalY;
    /**
     * 真实的宽度，用来确定缩放系数
     */
    private final float mRequireRealWidth;
    /**
     * 真实的高度，用来确定缩放系数
     */
    private final float mRequireRealHeight;
    /**
     * 缩放系数, X轴
     */
    private final float mScaleX;
    /**
     * 缩放系数, Y轴
     */
    private final float mScaleY;
    /**
     * 设备的宽度，以像素为单位
     */
    private float mDeviceWidth;
    /**
     * 设备的高度，以像素为单位
     */
    private float mDeviceHeight;

    /**
     * @param requireWidth  容器的真实的宽度
     * @param requireHeight 容器的真实的高度
     * @param originX       容器的原点X
     * @param originY       容器的元点Y
     */
    public DefaultCoordinateSystem(int requireWidth, int requireHeight, int originX, int originY, float scaleX,
                                   float scaleY, float density) {
        // Example: requireWidth 375 and scaleX 2 give a real width of 750 and a real height of
        // 1335, so the factor is 1 and virtual and real values match.
        mDeviceWidth = requireWidth * scaleX;
        // mDeviceHeight only feeds the log below and takes no part in any mapping.
        mDeviceHeight = requireHeight * scaleY;
        mRequireRealWidth = mDeviceWidth;
        mRequireRealHeight = mRequireRealWidth * VIRTUAL_ASPECT_RATIO;
        mOriginalX = originX;
        mOriginalY = originY;
        mScaleX = scaleX;
        mScaleY = scaleY;
        mDensity = density;

        LLog.d(DefaultCoordinateSystem.TAG, "DeviceWidth = " + mDeviceWidth + " , DeviceHeight = " + mDeviceHeight + " , " +
                "RequireWidth = " + mRequireRealWidth + " , RequireHeight = " + mRequireRealHeight);
    }

    /**
     * Dip转换像素
     */
    private float convertDipToPx(float value) {
        // Adds 0.5 in the direction of the sign and truncates, so 10 dip at density 2
        // gives 20.
        return (float) (int) (value * mDensity + (value >= 0 ? 1 : -1) * 0.5f);
    }

    @Override
    public float getDeviceReverseHeight(float height) {
        // Multiplies by the constructor's scale rather than the virtual factor, so it ignores the
        // container width and the origin.
        return height * mScaleY;
    }

    @Override
    public float getDeviceReverseWidth(float width) {
        return width * mScaleX;
    }

    @Override
    public float getHeight(float height) {
        return height * (mRequireRealHeight / DefaultCoordinateSystem.VIRTUAL_HEIGHT);
    }

    @Override
    public float getOriginX() {
        return mOriginalX;
    }

    @Override
    public float getOriginY() {
        return mOriginalY;
    }

    @Override
    public float getReverseHeight(float height) {
        return height / (mRequireRealHeight / DefaultCoordinateSystem.VIRTUAL_HEIGHT);
    }

    @Override
    public float getReverseWidth(float width) {
        return width / (mRequireRealWidth / DefaultCoordinateSystem.VIRTUAL_WIDTH);
    }

    @Override
    public float getReverseX(float x) {
        // Inverse of getX: with origin 10 and factor 0.5, real x 110 gives (110 - 10) / 0.5 = 200
        // virtual, and getX(200) gives 110 back.
        return (x - mOriginalX) / (mRequireRealWidth / DefaultCoordinateSystem.VIRTUAL_WIDTH) + DefaultCoordinateSystem.VIRTUAL_X;
    }

    @Override
    public float getReverseY(float y) {
        return (y - mOriginalY) / (mRequireRealHeight / DefaultCoordinateSystem.VIRTUAL_HEIGHT) + DefaultCoordinateSystem.VIRTUAL_Y;
    }

    @Override
    public float getWidth(float width) {
        return width * (mRequireRealWidth / DefaultCoordinateSystem.VIRTUAL_WIDTH);
    }

    @Override
    public float getX(float x) {
        return x * (mRequireRealWidth / DefaultCoordinateSystem.VIRTUAL_WIDTH) + mOriginalX;
    }

    @Override
    public float getY(float y) {
        return y * (mRequireRealHeight / DefaultCoordinateSystem.VIRTUAL_HEIGHT) + mOriginalY;
    }

    @Override
    public float getReverseHeight(float height, int type) {
        // With type 1 the value is first rounded to whole pixels at the device density and then
        // divided by the factor; any other type divides the value as it is.
        if (1 == type) {
            height = convertDipToPx(height);
        }
        return height / (mRequireRealHeight / DefaultCoordinateSystem.VIRTUAL_HEIGHT);
    }

    @Override
    public float getReverseWidth(float width, int type) {
        // Same as the height variant: with density 2 and factor 1, 10 becomes 20 px and then 20
        // virtual units.
        if (1 == type) {
            width = convertDipToPx(width);
        }
        return width / (mRequireRealWidth / DefaultCoordinateSystem.VIRTUAL_WIDTH);
    }
}
