/*
 * Both lookups take the same request class name string as their key.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * 业务注册的命令字转换：请求类名 -> 命令字、回包类名
 */
public interface IVBJCECmdConverter {
    int getRequestCmdId(String requestClassName);

    String getResponseClassName(String requestClassName);
}
