package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.view.View;

import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnColorMappingListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 各个样式的Feed流UI的基类实现了不同样式的属性配置，相同的属性配置在这里抽离出来
 */

interface IQAdFeedUI<T extends IQAdItem, V extends QAdFeedBaseUiParams> {

    /**
     * 设置数据
     */
    void setData(T adItem);

    /**
     * 设置皮肤
     */
    void setSkinType(FeedViewSkinType skinType);

    /**
     * 触摸监听器
     */
    void initOnTouchListener(View.OnTouchListener listener);

    /**
     * 颜色变化的监听时间
     */
    void initColorMappingListener(OnColorMappingListener colorMappingListener);

    /**
     * Feed ui点击事件监听器
     */
    void initFeedClickListener(OnFeedClickListener onFeedClickListener);

    /**
     * 用于初始化垂直、水平等布局时的UiParams类信息
     */
    void initLayoutType(V adFeedUiParams);
}
