package com.tencent.qqlive.qadcore.js;

/**
 * 页面通过 prompt 调用 Java：参数为调用描述 json，返回结果 json。
 */
public interface InvokeJavascriptListener {
    String invokeJavascriptInterface(String message);
}
