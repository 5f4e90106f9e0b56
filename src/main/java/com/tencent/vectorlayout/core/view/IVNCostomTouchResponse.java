package com.tencent.vectorlayout.core.view;

/**
 * <p>自定义touch事件响应接口</p>
 */
public interface IVNCostomTouchResponse {
    /**
     * <p>是否响应touch事件</p>
     *
     * @return true - 响应touch事件
     */
    boolean isTouchResponse();
}
