package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.utils.NetProbeHttpJson.HttpJsonRsp;

/**
 * The node checks: asks the probe server about the data centre (checkDc) or operator (checkOc)
 * serving an IP, and whether IPv6 probing is on.
 */
public interface INodeSetting {
    HttpJsonRsp checkDc(String ip);

    HttpJsonRsp checkOc(String ip);

    boolean isSupportIpv6();
}
