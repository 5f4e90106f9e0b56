package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;

/**
 * The "cond ? value" half of a ternary; QuestionSelectOpt holds it with the ":" value.
 */
public class QuestionOpt extends TwoTernary {

    @Override
    public int fetchPriority() {
        return 13;
    }

    /**
     * The value when the condition is true, else null.
     */
    @Override
    public Object calculate() {
        return isTrue(calculateItem(left)) ? calculateItem(right) : null;
    }

    boolean test() {
        return isTrue(calculateItem(left));
    }

    Object value() {
        return calculateItem(right);
    }

    @Override
    public String fetchSelf() {
        return "?";
    }
}
