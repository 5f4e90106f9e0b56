/*
 * Logical not of the single left operand, read through the inherited isTrue, at priority 2 like
 * NegativeOpt.
 */
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.AbstractOpt;

public class NotOpt extends AbstractOpt {

    @Override
    public int fetchPriority() {
        return 2;
    }

    @Override
    public Object calculate() {
        return !isTrue(calculateItem(left));
    }

    @Override
    public String fetchSelf() {
        return "!";
    }
}
