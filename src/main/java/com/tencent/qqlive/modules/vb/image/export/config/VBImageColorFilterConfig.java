package com.tencent.qqlive.modules.vb.image.export.config;

/**
 * Weights of the red, green and blue channels in the gray value of the color filter.
 */
public class VBImageColorFilterConfig {
    private final float mRedWeight;
    private final float mGreenWeight;
    private final float mBlueWeight;

    public VBImageColorFilterConfig(float redWeight, float greenWeight, float blueWeight) {
        mRedWeight = redWeight;
        mGreenWeight = greenWeight;
        mBlueWeight = blueWeight;
    }

    public float getRedWeight() {
        return mRedWeight;
    }

    public float getGreenWeight() {
        return mGreenWeight;
    }

    public float getBlueWeight() {
        return mBlueWeight;
    }
}
