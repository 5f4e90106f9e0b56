/*
 * Carries the options for a single image load: an optional resize option, an optional chain of
 * sequential processing steps, and a prefetch flag. All fields are settable after construction.
 * DEFAULT supplies null, null and false.
 */
package com.tencent.qqlive.modules.vb.image.export.config;

import androidx.annotation.Nullable;

/**
 * 图片配置
 */
public class VBImageLoadOption {

    /**
     * One static instance shared by every user of DEFAULT. Its setters mutate that shared object
     * for all of them.
     */
    public static final VBImageLoadOption DEFAULT = new VBImageLoadOption(null, null, false);

    // 图片尺寸信息
    private VBImageResizeOption mResizeOption;
    // 处理操作链
    private VBImageSequentialProcessConfig mProcessConfig;
    // 是否是预加载
    private boolean mIsPrefetch = false;

    /**
     * Leaves both options null and the prefetch flag false, the same values as DEFAULT.
     */
    public VBImageLoadOption() {
    }

    public VBImageLoadOption(VBImageResizeOption resizeOption, VBImageSequentialProcessConfig processConfig, boolean isPrefetch) {
        mResizeOption = resizeOption;
        mProcessConfig = processConfig;
        mIsPrefetch = isPrefetch;
    }

    @Nullable
    public VBImageSequentialProcessConfig getProcessConfig() {
        return mProcessConfig;
    }

    @Nullable
    public VBImageResizeOption getResizeOption() {
        return mResizeOption;
    }

    public boolean isPrefetch() {
        return mIsPrefetch;
    }

    public void setPrefetch(boolean prefetch) {
        mIsPrefetch = prefetch;
    }

    /**
     * 设置处理操作链
     *
     * @param config
     */
    public void setProcessConfig(@Nullable VBImageSequentialProcessConfig config) {
        mProcessConfig = config;
    }

    /**
     * 设置尺寸信息
     *
     * @param option
     */
    public void setResizeOption(@Nullable VBImageResizeOption option) {
        mResizeOption = option;
    }
}
