package com.tencent.qqlive.route.v3.support;

/**
 * The protocol settings that the host hands the route.
 */
public interface IProtocolConfigBundle {
    /**
     * Declaration order sets ordinal() and the order of values().
     */
    public enum PB_CHANNEL_MODE {
        QMF_PB,
        TRPC_PB
    }
}
