/*
 * Looks up a configured color for a color id, for UI components.
 */
package com.tencent.qqlive.qaduikit.interfaces;

/**
 * 颜色值映射接口，接收外部配置，设置组件中的映射颜色值
 */
public interface OnColorMappingListener {
    Integer getMappingColorValueInt(String colorId);
}
