package com.tencent.submarine.android.component.playerwithui.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 所有播放器内部UI所需实现的接口。
 * （其中UI包含了普通UI的Layer以及细分的Panel）
 */
public interface PlayerUiLayer {

    /**
     * 播放器UI初始化
     *
     * @param rootView 作为播放器UI的容器
     * @param player   {@link RichPlayer} 对象
     */
    void initLayer(@NonNull ViewGroup rootView, @NonNull RichPlayer player);

    /**
     * 显示播放器UI层，此时该UI可见
     * 由PlayerLayerManager调用。
     */
    void show();

    /**
     * 显示播放器UI层，此时该UI可见
     * 由PlayerLayerManager调用。
     *
     * @param params 携带参数
     */
    void show(@Nullable Map<String, Object> params);

    /**
     * 隐藏播放器UI层，此时该UI不可见
     * 由PlayerLayerManager调用。
     */
    void hide();

    /**
     * 设置{@link PlayerStatusLiveDataGetter}的获取口
     * @param liveDataGetter 播放器总状态的获取口
     */
    void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter);

    /**
     * 播放器释放。
     */
    void release();

    /**
     * 获取对应的布局ID，用于缓存池复用
     *
     * @return 返回xml的布局ID
     */
    int getLayoutId();

    /**
     * 初始化后返回。
     *
     * @return 播放器本身ui，用于添加到ViewGroup上
     */
    @Nullable
    View getLayerView();

}
