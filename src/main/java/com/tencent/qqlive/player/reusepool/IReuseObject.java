package com.tencent.qqlive.player.reusepool;

/**
 *复用池中的复用对象的接口
 */
public interface IReuseObject {
    /**
     * 销毁该对象
     */
    void activeDestroy();

    /**
     * 判断对象的状态是否是准备好的状态
     */
    boolean isObjectPrepared();

    /**
     * 设置该对象已经被复用了
     */
    void setObjectReused();

    /**
     * 设置监听复用对象被复用的监听器
     */
    void setObjectReusedListener(IObjectReusedListener listener);
}
