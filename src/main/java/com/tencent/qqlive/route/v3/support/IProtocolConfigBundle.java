package com.tencent.qqlive.route.v3.support;

/**
 * The protocol settings that the host hands the route.
 */
public interface IProtocolConfigBundle {
}
