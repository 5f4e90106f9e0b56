package com.tencent.nutz.el;

import java.util.Queue;

/**
 * An operator of an expression tree. wrap takes its operands off the front of the compile stack;
 * getLeftObject is its first (for unary operators its only) operand.
 */
public interface Operator {
    int fetchPriority();

    void wrap(Queue<Object> operand);

    Object calculate();

    Object getLeftObject();
}
