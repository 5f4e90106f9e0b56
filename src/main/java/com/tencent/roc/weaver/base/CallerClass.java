package com.tencent.roc.weaver.base;

/**
 * The name of the class from which the hooked call is made. The weaver puts the call site's class
 * name in place of each use; without weaving it is read from the stack: the class that called the
 * hook method which asks for it.
 */
public final class CallerClass {

    private CallerClass() {
    }

    public static String get() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] this method, [1] the hook method, [2] the class that called the hook
        if (stack.length > 2) {
            return stack[2].getClassName();
        }
        return stack.length > 1 ? stack[1].getClassName() : "";
    }
}
