/*
 * Addition for NumberOpt at priority 4, with a text check that runs before either value is turned
 * into a number.
 */
package com.tencent.nutz.el.opt.arithmetic;

public class PlusOpt extends NumberOpt {
    /**
     * Joins as text when either side is text, else adds the numbers.
     */
    @Override
    protected Object calculate(Object lval, Object rval) {
        if (lval instanceof CharSequence || rval instanceof CharSequence) {
            // A null side becomes empty text, so 'a' + null gives 'a', and 1 + '2' gives '12'
            // rather than 3.0.
            return (lval == null ? "" : lval.toString()) + (rval == null ? "" : rval.toString());
        }
        // Two non-text values, Booleans included, go to NumberOpt, so true + 1 gives 2.
        return super.calculate(lval, rval);
    }

    @Override
    public int fetchPriority() {
        return 4;
    }

    @Override
    protected double calculateDouble(double l, double r) {
        return l + r;
    }

    @Override
    protected long calculateLong(long l, long r) {
        return l + r;
    }

    @Override
    public String fetchSelf() {
        return "+";
    }
}
