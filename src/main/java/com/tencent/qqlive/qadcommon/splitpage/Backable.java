package com.tencent.qqlive.qadcommon.splitpage;

/**
 * A part of the split page that may consume the system back key.
 */
public interface Backable {
    /**
     * @return true if the back press was consumed
     */
    boolean onSystemBackPressed();
}
