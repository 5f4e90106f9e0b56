package com.tencent.roc.weaver.base;

/**
 * Stands, inside a hook body (a method annotated with HookCaller/HookImpl), for the original call
 * that the hook replaces. The weaver rewrites each use into that call when it inlines the hook at
 * the call site; a hook body that runs without being woven has no original call to make.
 */
public final class Origin {

    private Origin() {
    }

    /** The original call's result, typed as the hooked method returns it. */
    public static <T> T call() {
        throw notWoven();
    }

    /** The original call, for a void method. */
    public static void callVoid() {
        throw notWoven();
    }

    static IllegalStateException notWoven() {
        return new IllegalStateException("hook body run without the weaver: no original call here");
    }
}
