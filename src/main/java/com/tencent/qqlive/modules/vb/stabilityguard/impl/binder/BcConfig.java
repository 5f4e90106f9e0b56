package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

/**
 * Settings of the binder call hook: whether it is on, and whether every call's method name is
 * resolved (needed by listeners that look at all calls).
 */
public class BcConfig {
    public boolean enable;
    public boolean needMethodName;
}
