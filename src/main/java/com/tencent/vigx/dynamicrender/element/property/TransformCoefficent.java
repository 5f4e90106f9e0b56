/*
 * Holds six affine coefficients as plain mutable fields with no validation. All of them start at
 * zero, so by the mapping above a fresh instance sends every point to the origin instead of acting
 * as the identity.
 */
package com.tencent.vigx.dynamicrender.element.property;

/**
 * Affine coefficients: x' = a*x + c*y + e, y' = b*x + d*y + f.
 */
public class TransformCoefficent {
    /**
     * The identity needs a = d = 1 and the rest 0. A translation by (5,3) sets a = d = 1, e = 5
     * and f = 3, which maps (2,2) to (7,5).
     */
    private float mTransformA;
    private float mTransformB;
    private float mTransformC;
    private float mTransformD;
    private float mTransformE;
    private float mTransformF;

    public float getTransformA() {
        return mTransformA;
    }

    public void setTransformA(float a) {
        mTransformA = a;
    }

    public float getTransformB() {
        return mTransformB;
    }

    public void setTransformB(float b) {
        mTransformB = b;
    }

    public float getTransformC() {
        return mTransformC;
    }

    public void setTransformC(float c) {
        mTransformC = c;
    }

    public float getTransformD() {
        return mTransformD;
    }

    public void setTransformD(float d) {
        mTransformD = d;
    }

    public float getTransformE() {
        return mTransformE;
    }

    public void setTransformE(float e) {
        mTransformE = e;
    }

    public float getTransformF() {
        return mTransformF;
    }

    public void setTransformF(float f) {
        mTransformF = f;
    }
}
