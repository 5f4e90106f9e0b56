package com.tencent.videolite.android.component.player.hierarchy.meta;

import android.view.View;

/**
 * A host gets the same lifecycle calls as a layer and also exposes the root view.
 */
public interface LayerHost extends LayerLifecycle {
    /**
     * 在视图中查找
     *
     * @param id .
     * @param <T> .
     * @return .
     */
    <T extends View> T findView(int id);

    <T extends View> T getRootView();

    /**
     * 设置当前父Layer
     *
     * @param parentLayer .
     */
    void setParentLayer(Layer parentLayer);
}
