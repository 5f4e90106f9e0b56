package com.tencent.qqlive.attachable.component;

import android.view.View;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;

public interface AttachableItem {

    /**
     * 获取item的高宽比,由于播放层的初始化需要在onBind的时候就进行,所以此接口没法获取到item的视频信息的，只有数据的
     * qqlive里面已根据数据抽象了一个IVideoData接口,由一些vm实现, 包括视频id,宽高比等等, 原有的方法,需要写很多的接口
     * */
    float getAspectRatio();

    /**
     * 委托
     */
    void setPlayManager(AttachPlayManager playManager);

    /**
     * 接收一些事件事件响应
     * */
    void setAttachableListener(AttachableListener attachableListener);

    /**
     * 获取该item的可视化控件
     */
    View getItemView();

    /**
     * 获取播放时实际的父容器控件
     *
     */
    View getPlayerContainer();
    /**
     * onAttach的触发条件, 默认false = 1/3 自动播放，true = 1/4 自动播放
     */
    boolean isQuarterAttachEnabled();

    /**
     * 获取自定义容器Key, 如果为empty，则代表没有
     *
     */
    String getContainerKey();

    /**
     * 获取配置对象, 默认可以为NULL，主要是播放请求参数
     */
    AttachableConfig getConfig();

    /**
     * 主要是vid是否过期
     *
     */
    boolean isExpired();

    /**
     * 当前window的配置
     */
    AttachableAdapter getChildAdapter();

    /**
     * 播放item对应的数据源
     */
    Object getData();
}
