package com.tencent.qqlive.modules.vb.personalize.export;

/**
 * Flags sent with each request: whether the app is under review and whether debugging is on.
 */
public class VBFlagInfo {
    public boolean mIsChecking;
    public boolean mIsDebugEnabled;

    public VBFlagInfo() {
    }

    @Override
    public String toString() {
        return "VBFlagInfo{mIsChecking=" + mIsChecking + ", mIsDebugEnabled=" + mIsDebugEnabled + "}";
    }
}
