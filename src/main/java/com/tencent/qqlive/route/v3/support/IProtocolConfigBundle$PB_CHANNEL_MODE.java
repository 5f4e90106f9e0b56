package com.tencent.qqlive.route.v3.support;

/**
 * Declaration order sets ordinal() and the order of values().
 */
public enum IProtocolConfigBundle$PB_CHANNEL_MODE {
    QMF_PB,
    TRPC_PB
}
