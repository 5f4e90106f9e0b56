/*
 * Blurs source into dest by trying each registered blur method in list order, native stack blur
 * first and the Java one second, and stops at the first method that reports success.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

/**
 * 模糊处理器：会根据处理器列表按优先级使用对应的处理方案
 */
public class VBImageBlurHelper
{
    // 处理器列表
    @VisibleForTesting
    public static List<VBImageBlurProcess> blurProcesses;

    static {
        blurProcesses = new ArrayList<>();
        blurProcesses.add(new VBImageNativeStackBlurProcess());
        blurProcesses.add(new VBImageJavaStackBlurProcess());
    }

    /**
     * 对原图处理后，存储至目标图中
     *
     * @param dest          目标图
     * @param source        原图
     * @param radius        模糊半径
     */
    public static void blur(Bitmap dest, Bitmap source, float radius) {
        for (VBImageBlurProcess process : blurProcesses) {
            if (process.blur(dest, source, radius)) {
                return;
            }
        }
        // When every method declines, dest still receives an unblurred copy of source, so callers
        // always get pixels.
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, 0, 0, null);
    }
}
