package com.tencent.qqlive.modelv2.base;

/**
 * Model入参出参常量。
 */
public class ModelConstants {
    /**
     * 参数无效
     */
    public static final int INVALID = -1;

    /**
     * 数据请求成功
     */
    public static final int Code_OK = 0;
}
