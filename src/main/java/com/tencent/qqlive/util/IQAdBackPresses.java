package com.tencent.qqlive.util;

/**
 * Handles the back key before the activity does (see QAdBackKeyHacker).
 */
public interface IQAdBackPresses {
    /**
     * @return true when the back press is consumed
     */
    boolean onBackPresses();
}
