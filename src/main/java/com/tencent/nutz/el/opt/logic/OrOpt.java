package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;

/**
 * ||: the right side is evaluated only when the left is false.
 */
public class OrOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 12;
    }

    @Override
    public Object calculate() {
        return isTrue(calculateItem(left)) || isTrue(calculateItem(right));
    }

    @Override
    public String fetchSelf() {
        return "||";
    }
}
