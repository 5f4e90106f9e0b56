/*
 * Three request-trigger flags, each holding an int value separate from its ordinal.
 */
package com.tencent.qqlive.modules.vb.jce.export;

/**
 * 请求是否由用户触发。value取LogReport配置，ordinal作为LogReport.isAuto上报，顺序不可变。
 */
public enum VBJCEAutoFlag {
    Unknown(0),
    Manual(1),
    Auto(2);

    public final int value;

    VBJCEAutoFlag(int value) {
        this.value = value;
    }
}
