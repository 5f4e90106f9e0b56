package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;

/**
 * &&: the right side is evaluated only when the left is true.
 */
public class AndOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 11;
    }

    @Override
    public Object calculate() {
        return isTrue(calculateItem(left)) && isTrue(calculateItem(right));
    }

    @Override
    public String fetchSelf() {
        return "&&";
    }
}
