/*
 * Unary minus on the single left operand, turned into a number by NumberOpt.toNumber, so a numeric
 * String or a Boolean is accepted.
 */
package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.opt.AbstractOpt;

/**
 * Unary minus, keeping the operand's number type.
 */
public class NegativeOpt extends AbstractOpt {

    @Override
    public int fetchPriority() {
        return 2;
    }

    @Override
    public Object calculate() {
        Number value = NumberOpt.toNumber(calculateItem(left));
        if (value instanceof Double) {
            return -value.doubleValue();
        }
        if (value instanceof Float) {
            return -value.floatValue();
        }
        if (value instanceof Long) {
            return -value.longValue();
        }
        // Integer, Short, Byte and any other Number type end here as int, so -(true) gives -1.
        return -value.intValue();
    }

    @Override
    public String fetchSelf() {
        return "-";
    }
}
