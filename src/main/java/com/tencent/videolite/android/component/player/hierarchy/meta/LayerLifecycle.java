/*
 * Lifecycle calls shared by layers, layer hosts and layer callbacks: show, hide, visibility, exit,
 * release and an active check.
 */
package com.tencent.videolite.android.component.player.hierarchy.meta;

/**
 * 层级关系中的分层接口定义
 */
public interface LayerLifecycle {

    void show();

    /**
     * @param shown .
     */
    void setVisible(boolean shown);

    void hide();

    void onExit();

    void release();

    /**
     * 是否激活了分层
     *
     * @return .
     */
    boolean isActive();
}
