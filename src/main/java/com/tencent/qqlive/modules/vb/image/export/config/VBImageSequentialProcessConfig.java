/*
 * Builds a singly linked chain of image-processing steps, where each node holds a type code, its
 * parameters and the next node. Nodes can only be created through the Builder. Each then* call
 * prepends a new node that wraps the previous head, so the head returned by build() is the step
 * added last. Callers walk the chain with getNext() until it returns null.
 */
package com.tencent.qqlive.modules.vb.image.export.config;

import androidx.annotation.Nullable;

/**
 * 链式顺序图形处理
 */
public class VBImageSequentialProcessConfig {

    /**
     * Type codes stored in mType. TYPE_NONE is the initial value, and neither builder method
     * assigns it.
     */
    public static final int TYPE_NONE         = 0;
    public static final int TYPE_GAUSSIAN_BLUR= 1;
    public static final int TYPE_COLOR_FILTER = 2;

    /**
     * 处理类型
     */
    private int mType = TYPE_NONE;
    /**
     * 处理器参数
     */
    private Object[] mParams = null;
    /**
     * 下一个
     */
    private VBImageSequentialProcessConfig mNext;

    /**
     * Constructors are private, so outside code can only obtain chains from the Builder or relink
     * them through setNext.
     */
    private VBImageSequentialProcessConfig() {
        this(null);
    }

    private VBImageSequentialProcessConfig(VBImageSequentialProcessConfig next) {
        mNext = next;
    }

    @Nullable
    public VBImageSequentialProcessConfig getNext() {
        return mNext;
    }

    @Nullable
    public Object[] getParams() {
        return mParams;
    }

    public int getType() {
        return mType;
    }

    public void setNext(@Nullable VBImageSequentialProcessConfig next) {
        mNext = next;
    }

    public static class Builder {
        /**
         * Stays null until the first then* call, so build() on an unused builder returns null.
         */
        private VBImageSequentialProcessConfig mConfig = null;

        /**
         * 构造链式处理链
         *
         * @return 顺序处理图像的参数
         */
        public VBImageSequentialProcessConfig build() {
            return mConfig;
        }

        /**
         * 颜色滤镜的处理
         *
         * @param colorFilterConfig 滤镜配置
         */
        public Builder thenColorFilter(VBImageColorFilterConfig colorFilterConfig) {
            // The new node takes the current head as its next node, which prepends it. For
            // example, thenGaussianBlur(5f).thenColorFilter(c) yields a color-filter head whose
            // next node is the blur.
            VBImageSequentialProcessConfig config = new VBImageSequentialProcessConfig(mConfig);
            config.mType = TYPE_COLOR_FILTER;
            // The color filter config is the only parameter, at index 0.
            config.mParams = new Object[]{colorFilterConfig};
            mConfig = config;
            return this;
        }

        /**
         * 高斯模糊的处理
         *
         * @param radius 模糊半径
         */
        public Builder thenGaussianBlur(float radius) {
            VBImageSequentialProcessConfig config = new VBImageSequentialProcessConfig(mConfig);
            config.mType = TYPE_GAUSSIAN_BLUR;
            // The float radius is autoboxed to a Float at index 0 of the parameter array.
            config.mParams = new Object[]{radius};
            mConfig = config;
            return this;
        }

    }
}
