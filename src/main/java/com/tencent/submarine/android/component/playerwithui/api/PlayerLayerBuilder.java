package com.tencent.submarine.android.component.playerwithui.api;

/**
 * 播放器Layer的构建接口，外部可采用构造模式来装载自定义的PlayerLayer，然后交由PlayerLayerManager来分发管理。
 */
public interface PlayerLayerBuilder {

    /**
     * 构建对应的PlayerLayer。
     *
     * @return PlayerLayer对象，此处返回的对象在此处自己创建。
     */
    PlayerUiLayer build();
}
