package com.tencent.roc.weaver.base;

/**
 * Stands, inside a hook body, for the object on which the hooked call is made (the receiver of
 * the original call, or the hooked instance). The weaver rewrites each use into that object when it
 * inlines the hook; a hook body that runs without being woven has no such object.
 */
public final class This {

    private This() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get() {
        throw Origin.notWoven();
    }
}
