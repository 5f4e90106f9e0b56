/*
 * Preload settings: switch, delay in milliseconds and item count.
 */
package com.tencent.qqlive.config.model;

public class PreloadConfig {
    public boolean enabled; // 是否开启预加载
    public int delayMs; // 预加载延迟（毫秒）
    public int count; // 预加载数量
}
