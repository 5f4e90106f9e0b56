/*
 * Division for NumberOpt: the long path truncates toward zero, so 7 / 2 gives 3, while 7.0 / 2
 * gives 3.5.
 */
package com.tencent.nutz.el.opt.arithmetic;

public class DivOpt extends NumberOpt {

    @Override
    public int fetchPriority() {
        return 3;
    }

    @Override
    protected double calculateDouble(double l, double r) {
        return l / r;
    }

    @Override
    protected long calculateLong(long l, long r) {
        return l / r;
    }

    @Override
    public String fetchSelf() {
        return "/";
    }
}
