package com.tencent.qqlive.route;

/**
 *  请求结果监听器
 */
public interface IRequestListener {
}
