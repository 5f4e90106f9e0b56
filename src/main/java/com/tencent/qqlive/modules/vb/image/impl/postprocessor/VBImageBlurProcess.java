package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import androidx.annotation.IntDef;

import java.util.concurrent.Executor;

/**
 * 模糊处理接口，由子类实现具体的模糊算法
 */
public interface VBImageBlurProcess
{
    int JAVA_STACK_BLUR = 0;
    int NATIVE_STACK_BLUR = 1;

    /**
     * Marks int values that must be one of the blur method constants above.
     */
    @IntDef({ JAVA_STACK_BLUR, NATIVE_STACK_BLUR })
    @interface BlurMethod { }

    /**
     * 对原图处理后，存储至目标图中
     *
     * @param dest          目标图
     * @param source        原图
     * @param radius        模糊半径
     * @return              是否进行了模糊处理
     */
    boolean blur(Bitmap dest, Bitmap source, float radius);

    /**
     * 设置模糊线程池
     *
     * @param executor  线程池
     */
    void setExecutor(Executor executor);

}
