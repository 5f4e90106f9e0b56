package com.tencent.nutz.el.opt;

import org.nutz.el.ElException;

import java.util.Queue;

/**
 * A binary operator: the right operand is the newer one on the compile stack.
 */
public abstract class TwoTernary extends AbstractOpt {
    protected Object right;

    @Override
    public void wrap(Queue<Object> operand) {
        if (operand.size() < 2) {
            throw new ElException("missing operand of " + fetchSelf());
        }
        right = operand.poll();
        left = operand.poll();
    }

    public Object getRightObject() {
        return right;
    }
}
