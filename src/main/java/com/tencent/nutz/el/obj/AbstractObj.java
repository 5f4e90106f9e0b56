/*
 * An operand resolved by name at evaluation time, through the context that El.eval installs on the
 * current thread.
 */
package com.tencent.nutz.el.obj;

import com.tencent.nutz.el.El;
import com.tencent.nutz.lang.util.Context;

/**
 * A named operand whose value the evaluation context supplies.
 */
public class AbstractObj {
    private final String val;

    public AbstractObj(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    /**
     * Outside El.eval there is no current context, so this returns null.
     */
    public Object fetchVal() {
        Context context = El.currentContext();
        return context == null ? null : context.get(val);
    }

    @Override
    public String toString() {
        return val;
    }
}
