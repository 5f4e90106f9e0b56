package com.tencent.videolite.android.component.player.hierarchy.base;

/**
 * Overlay 弹层类型的枚举值
 */
public enum OverlayLayerType {

    /**
     * 切换分辨率的弹层
     */
    DEFINITION,

    /**
     * 视频选择的弹层
     */
    VIDEO_SELECTION,
}
