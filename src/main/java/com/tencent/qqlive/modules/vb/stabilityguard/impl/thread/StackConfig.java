package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

/**
 * Passed as an array to the native init(). It declares no fields.
 */
public class StackConfig {
}
