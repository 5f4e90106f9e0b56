package com.tencent.netprobersdk.common;

/**
 * The probe settings the probe server hands out: AP (Wi-Fi signal) probing, ICMP ping, and the
 * node checks.
 */
public interface IProbeSettings {
    IApProbeSetting getApProbeSetting();

    String getSettingVersion();

    IIcmpPingSetting getIcmpPingSetting();

    INodeSetting getNodeSetting();
}
