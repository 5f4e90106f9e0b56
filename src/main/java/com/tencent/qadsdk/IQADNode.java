/*
 * Contract for one displayed ad unit. It has an id, keyed properties and extras, node data, a root
 * view and a container, and an attached player. It also has a lifecycle state and registered
 * listeners that notifyEvent reaches. Playback, mute and volume controls are exposed to the upper
 * layer.
 */
package com.tencent.qadsdk;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
    QADNode
    定义了广告展现体的基本信息
 */

public interface IQADNode {

    // 获取节点 ID
    long getNodeID();

    // 用来获取，对应的信息，这个信息需要反馈给上层
    Object getProperty(String propertyString, Object defaultValue);

    // 用来设置，对应的信息，这个信息需要反馈给上层
    void setProperty(String propertyString, Object obj);

    /**
     * 附加属性，存Object
     */
    void setExtra(String string, Object object);

    /**
     * 读取附加属性，需要类型转换
     */
    Object getExtra(String string);

    /**
     * State values are source-only ints. Going by their comments, a node moves from NONE (empty)
     * to ORDER (data filled from a request) to VIEW (view created in its container) to FINISH
     * (playback ended).
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int STATE_NONE = 0;         // 结构内数据为空，未进行创建操作
        int STATE_ORDER = 1;        // 通过请求得到了订单（可尝试播放），结构内数据填充完毕，创建完成
        int STATE_VIEW = 2;         // 创建View，存放至容器
        int STATE_FINISH = 3;       // 播放结束，页面跳转
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Property {
        final public static int PROPERTY_STRING_PLAY_KEY = 0;
    }

    interface Extra {
        /**
         * Key under which setExtra stores the configuration object; getExtra returns Object, so
         * callers must cast it back.
         */
        final public static String KEY_CONFIG = "extra_config";    // 配置项
    }

    // 获取节点播放器
    IQADPlayer getPlayer();
    void attachPlayer(IQADPlayer player);

    // 获取广告的数据结构
    IQADNodeData getNodeData();

    // 设置 广告数据结构
    void setNodeData(Object nodeData);

    // 校验 ADNode 是否为可靠的
    boolean isValid();

    /* view 相关代码 */
    // 获取根节点的 view
    View getRootView();

    // 设置根节点的 view
    void setRootView(View rootview);

    // 获取 container
    View getContainer();

    // 获取节点的持有状态
    int getState();

    /*注册监听器*/
    boolean registerListener(IQADNodeListener listener);
    void unregisterListener(IQADNodeListener listener);

    void notifyEvent(int event, Object... params);


    void changeSize(boolean visibility);

    boolean isMute();
    void    mute(boolean isMute);

    float getVolume();
    void  setVolume(float volume);

    void onUiSizeChange(final Object Size, final int uiMode);


    // 播放相关的控制，主要是需要暴露给上层使用
    // 继续播放
    void play();
    // 暂停
    void pause();
    // 停止
    void stop();
}
