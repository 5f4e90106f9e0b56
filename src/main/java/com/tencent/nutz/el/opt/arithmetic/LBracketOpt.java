package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.opt.AbstractOpt;

import org.nutz.el.ElException;

/**
 * A bracket: it orders the parse and never reaches the operator tree.
 */
public class LBracketOpt extends AbstractOpt {

    @Override
    public int fetchPriority() {
        return 100;
    }

    @Override
    public Object calculate() {
        throw new ElException("unmatched (");
    }

    @Override
    public String fetchSelf() {
        return "(";
    }
}
