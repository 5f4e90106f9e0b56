package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.opt.AbstractOpt;

import org.nutz.el.ElException;

/**
 * The "," between method arguments: it orders the parse and never reaches the operator tree.
 */
public class CommaOpt extends AbstractOpt {

    @Override
    public int fetchPriority() {
        return 99;
    }

    @Override
    public Object calculate() {
        throw new ElException("',' outside a method call");
    }

    @Override
    public String fetchSelf() {
        return ",";
    }
}
