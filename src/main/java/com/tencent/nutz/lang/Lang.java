package com.tencent.nutz.lang;

import com.tencent.nutz.lang.util.Context;

/**
 * The default evaluation context: one per thread, so evaluations on different threads keep
 * their callbacks apart.
 */
public class Lang {
    private static final ThreadLocal<Context> DEFAULT_CONTEXT = new ThreadLocal<Context>() {
        @Override
        protected Context initialValue() {
            return new Context();
        }
    };

    public static Context defaultContext() {
        return DEFAULT_CONTEXT.get();
    }
}
