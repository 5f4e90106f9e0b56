/*
 * Extends AdCoreParam with string keys naming play-mode strategies, such as picture-in-picture and
 * closing the pause ad. It also nests a group of sync keys for storing, resuming and releasing a
 * TextureView.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadcore.data.AdCoreParam;

public class QAdParam extends AdCoreParam{
    /**
     * Serves only as a holder of constants. Fields declared in an annotation type are implicitly
     * public static final, so they are read as QAdParamSync.NAME.
     */
    public @interface QAdParamSync {

        /**
         * 存储TextureView到缓存队列里面
         */
        String SYNC_STRATEGY_KEY_MODE_STORE_TEXTURE_VIEW = "SYNC_MODE_STORE_TEXTURE_VIEW";

        /**
         * 恢复TextureView到Parent里面
         */
        String SYNC_STRATEGY_KEY_MODE_RESUME_TEXTURE_VIEW = "SYNC_MODE_RESUME_TEXTURE_VIEW";

        /**
         * 释放TextureView和AdView
         */
        String SYNC_STRATEGY_KEY_MODE_RELEASE_TEXTURE_VIEW = "SYNC_MODE_RELEASE_TEXTURE_VIEW";
    }

    /**
     *  类型模式：pip或者画中画模式 下隐藏广告素材
     */
    public static final String STRATEGY_KEY_MODE_PIP_HIDE_AD = "MODE_MINI_PIP_HIDE_AD";
    /**
     * 类型模式：pip或者画中画模式 下（新）
     */
    public static final String STRATEGY_KEY_MODE_MINI_VIEW_NEW = "MODE_MINI_VIEW_NEW";
    /**
     * 类型模式：pip或者画中画
     */
    public static final String STRATEGY_KEY_MODE_MINI_VIEW = "MODE_MINI_VIEW";
    /**
     * 关闭暂停广告
     */
    public static final String STRATEGY_KEY_MODE_CLOSE_PAUSE_AD = "CLOSE_PAUSE_AD";
}
