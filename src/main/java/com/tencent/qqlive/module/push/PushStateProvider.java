/*
 * Reports an address, enabled and connected flags, and an int state.
 */
package com.tencent.qqlive.module.push;

public interface PushStateProvider {

    String getAddress();

    boolean isEnabled();

    boolean isConnected();

    int getState();
}
