/*
 * The shared base of the operators. wrap binds the single operand while the tree is built,
 * calculateItem evaluates an operand during calculation, and isTrue gives the truth value that
 * subclasses test.
 */
package com.tencent.nutz.el.opt;

import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.obj.AbstractObj;

import org.nutz.el.ElException;

import java.util.Queue;

/**
 * Base of the operators: a unary operator keeps its one operand as the left object.
 */
public abstract class AbstractOpt implements Operator {
    protected Object left;

    public abstract String fetchSelf();

    @Override
    public void wrap(Queue<Object> operand) {
        if (operand.isEmpty()) {
            throw new ElException("missing operand of " + fetchSelf());
        }
        left = operand.poll();
    }

    @Override
    public Object getLeftObject() {
        return left;
    }

    /**
     * Resolves an operand recursively: a nested operator is calculated, a named operand is fetched
     * from the context, and a literal is returned unchanged.
     */
    protected Object calculateItem(Object item) {
        if (item instanceof Operator) {
            return ((Operator) item).calculate();
        }
        if (item instanceof AbstractObj) {
            return ((AbstractObj) item).fetchVal();
        }
        return item;
    }

    /**
     * null, false, 0 and "" are false; any other value is true.
     */
    protected static boolean isTrue(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        return true;
    }

    @Override
    public String toString() {
        return fetchSelf();
    }
}
