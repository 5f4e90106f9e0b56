package com.tencent.qqlive.attachable.listener;

public interface EventListener {

    /**
     * 是否拦截此次事件
     * @param type 事件类型
     * @return true，则跳过，false 则正常走下面的流程.
     */
    boolean onInterceptEvent(String type, int code, Object data);

    /**
     * 根据回调的事件类型对照处理
     * @param type 事件类型
     */
    void onEvent(String type, int code, Object data);
}
