/*
 * Rotates a view about its vertical axis through a fixed pivot, building a 3D camera matrix on
 * every frame. The angle moves linearly from the start value to the end value. The camera's z
 * offset runs between 0 and depthZ in a direction set by the reverse flag, and the perspective
 * terms are divided by screen density. initialize creates the Camera, so it has to run before
 * applyTransformation; the Android animation framework calls it in that order.
 */
package com.tencent.qqlive.qadsplash.welhomeani;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotationYCenterAnimation extends Animation {

    private static final String TAG = "RotationYCenterAnimation";

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private Camera mCamera;

    private float mDensity = 1.0f;

    public RotationYCenterAnimation(float density, float fromDegrees, float toDegrees, float centerX,
                                    float centerY, float depthZ, boolean reverse) {
        mDensity = density;
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    /**
     * @param interpolatedTime 代表了动画的进度：
     *                         范围从 0.0 （动画开始）到 1.0 （动画结束）
     * @param t                提供正在应用转换的变形对象。
     *                         它既包含正在应用转换的
     *                         变形结果和可以用于
     *                         优化（也就是省掉不必要的操作）的一些对变形状态（进行这个操作）的描述，
     *                         比如判断这个动画是否完成了
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // 处理变化
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // save and restore bracket this frame's translate and rotate so the camera goes back to
        // its base state; without restore, transforms would pile up from frame to frame.
        camera.save();

        // With reverse set, the depth grows from 0 to depthZ over the run; otherwise it shrinks
        // from depthZ to 0.
        if (mReverse) {
            camera.translate(0, 0, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0, 0, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        // Writes the camera's projection into the Transformation's own matrix and replaces its
        // previous contents.
        camera.getMatrix(matrix);
        camera.restore();

        // 添加一个透视效果
        float[] mValues = new float[9];
        matrix.getValues(mValues);
        // Entries 6 and 7 are the matrix's perspective terms; dividing them by density weakens the
        // perspective, e.g. at density 3.0 both become a third of their value.
        mValues[6] = mValues[6] / mDensity;
        mValues[7] = mValues[7] / mDensity;
        matrix.setValues(mValues);

        // preTranslate moves the pivot to the origin before the rotation, and postTranslate moves
        // it back after, so the view turns around (centerX, centerY) and not around its top-left
        // corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A fresh Camera is made on each initialize; applyTransformation uses mCamera directly and
        // throws if called before this.
        mCamera = new Camera();
    }

}
