package com.tencent.qqlive.modules.vb.teenguardian.export;

/**
 * 防沉迷切换接口的父类
 */
public interface ITeenGuardianBaseListener {
}
