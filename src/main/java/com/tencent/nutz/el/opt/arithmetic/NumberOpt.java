/*
 * Base of the two-operand arithmetic operators: calculate evaluates both sides, converts each with
 * toNumber, and picks the widest type present before handing the pair to the subclass's
 * calculateDouble or calculateLong.
 */
package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.opt.TwoTernary;

import org.nutz.el.ElException;

/**
 * Arithmetic on two numbers in the widest type of the two: int, long, float or double.
 */
public abstract class NumberOpt extends TwoTernary {

    @Override
    public Object calculate() {
        return calculate(calculateItem(left), calculateItem(right));
    }

    protected Object calculate(Object lval, Object rval) {
        Number l = toNumber(lval);
        Number r = toNumber(rval);
        // Double wins over every other type, so 1 + 2.5 runs in double and gives 3.5.
        if (l instanceof Double || r instanceof Double) {
            return calculateDouble(l.doubleValue(), r.doubleValue());
        }
        // Float math runs in double and is narrowed back, so 1.5f * 2 gives 3.0f.
        if (l instanceof Float || r instanceof Float) {
            return (float) calculateDouble(l.floatValue(), r.floatValue());
        }
        if (l instanceof Long || r instanceof Long) {
            return calculateLong(l.longValue(), r.longValue());
        }
        // Reached only when neither side is Double, Float or Long; the long result is cast to int,
        // keeping its low 32 bits.
        return (int) calculateLong(l.intValue(), r.intValue());
    }

    protected abstract double calculateDouble(double l, double r);

    protected abstract long calculateLong(long l, long r);

    /**
     * A Boolean becomes 1 or 0 and a numeric String parses to Double, so '3' * 2 gives 6.0; null
     * and any other type throw ElException.
     */
    static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                throw new ElException("not a number: " + value);
            }
        }
        throw new ElException("not a number: " + value);
    }
}
