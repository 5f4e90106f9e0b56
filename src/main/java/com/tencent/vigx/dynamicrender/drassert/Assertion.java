package com.tencent.vigx.dynamicrender.drassert;

/**
 * Reports an engine assertion. Without a bound {@link IAssert} the failure is thrown as an
 * IllegalStateException.
 */
public final class Assertion {
    private static IAssert sAssert;

    private Assertion() {
    }

    public static void bind(IAssert iAssert) {
        sAssert = iAssert;
    }

    public static void throwEx(String msg) {
        IAssert iAssert = sAssert;
        if (iAssert != null) {
            iAssert.throwEx(msg);
        } else {
            throw new IllegalStateException(msg);
        }
    }
}
