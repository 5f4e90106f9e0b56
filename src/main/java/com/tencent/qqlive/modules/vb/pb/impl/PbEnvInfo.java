/*
 * Supplies environment name, version, type, label, mode and flags, read through PbInfoProvider.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 环境信息获取接口
 */
public interface PbEnvInfo {

    String getEnvName();

    int getEnvVersion();

    int getEnvType();

    String getEnvLabel();

    int getEnvMode();

    int getEnvFlags();
}
