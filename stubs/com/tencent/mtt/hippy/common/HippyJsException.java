// plain stand-in for the Hippy renderer's script error (com.tencent.mtt.hippy.common): a message with
// the script's stack.
package com.tencent.mtt.hippy.common;

public class HippyJsException extends RuntimeException {
    private final String mStack;

    public HippyJsException(String message, String stack) {
        super(message);
        mStack = stack;
    }

    public String getStack() {
        return mStack;
    }
}
