/*
 * Holds the two flags that VBPBHeaderConfig sends in the request head as 1 or 0.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 标记信息
 */
public class VBPBFlagInfo {
    public boolean mIsChecking;
    public boolean mIsDebugEnabled;
}
