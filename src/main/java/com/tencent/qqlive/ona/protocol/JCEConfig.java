/*
 * Holds the starting value of the view-type segment of enum values.
 */
package com.tencent.qqlive.ona.protocol;

public class JCEConfig {

    //所有的枚举相关数据取值分如下段
    public static final int ENUM_VIEW_TYPE = 300;
}
