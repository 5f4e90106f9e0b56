package com.tencent.submarine.business.ark.constant;

/**
 * ARK内部常量
 */
public class ARKConstant {

    /**
     * ARK内部线程名字
     */
    public static final String THREAD_NAME_ARK = "thread-ark-";
}
