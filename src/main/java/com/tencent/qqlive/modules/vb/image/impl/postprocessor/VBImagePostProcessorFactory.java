/*
 * Builds a post-processor chain from a linked list of sequential process configs, with one link
 * per usable entry. Each new processor wraps the previous one as its next, so the last config ends
 * up at the head and runs first.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageColorFilterConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageSequentialProcessConfig;

/**
 * 连续后处理器工厂类
 */
public class VBImagePostProcessorFactory {

    /**
     * 根据配置创建后处理器
     *
     * @param config 后处理器配置
     */
    @Nullable
    public VBImageBasePostProcessor createWithConfig(@Nullable VBImageSequentialProcessConfig config) {
        VBImageBasePostProcessor curProcessor = null;
        while (config != null) {
            Object[] params = config.getParams();
            // Type 1 needs exactly one Float radius and type 2 exactly one
            // VBImageColorFilterConfig; any other shape or type is skipped without error.
            switch (config.getType()) {
                // 高斯模糊
                case 1: {
                    if (params != null && params.length == 1 && params[0] instanceof Float) {
                        curProcessor = new VBGaussianBlurPostProcessor(curProcessor, (float) params[0]);
                    }
                    break;
                }
                // 颜色滤镜
                case 2: {
                    if (params != null && params.length == 1 && params[0] instanceof VBImageColorFilterConfig) {
                        curProcessor = new VBColorFilterPostProcessor(curProcessor, (VBImageColorFilterConfig) params[0]);
                    }
                    break;
                }
                default:
                    break;
            }

            config = config.getNext();
        }
        // For configs listed as blur then color filter, the result is the color filter with the
        // blur as its next; the result is null when no entry was usable.
        return curProcessor;
    }

    /**
     * 以连接至链表尾部的方式创建后处理器，config2会被接在config1之后
     *
     * @param config1 配置一
     * @param config2 配置二
     */
    @Nullable
    public VBImageBasePostProcessor createWithConfig(@Nullable VBImageSequentialProcessConfig config1,
                                                     @Nullable VBImageSequentialProcessConfig config2) {
        if (config1 == null) {
            return createWithConfig(config2);
        } else if (config2 == null) {
            return createWithConfig(config1);
        } else {
            // config1's own list is modified during the call: config2 is attached to its tail, the
            // combined list is built, and the link is cut again, so config1 ends as it began.
            // config2's entries land nearest the head and run first.
            VBImageSequentialProcessConfig tail = config1;
            while (tail.getNext() != null) {
                tail = tail.getNext();
            }

            // 将config2串接至config1链表的尾部
            tail.setNext(config2);
            VBImageBasePostProcessor processor = createWithConfig(config1);
            // 串接完成后，需要断开连接
            tail.setNext(null);
            return processor;
        }
    }
}
