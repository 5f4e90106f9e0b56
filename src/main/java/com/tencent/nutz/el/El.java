package com.tencent.nutz.el;

import com.tencent.nutz.el.arithmetic.ShuntingYard;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.lang.util.Context;

import org.nutz.el.ElException;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Expression entry: text to an operator tree (a list holding the root first), and a tree
 * evaluated against a context whose callback supplies identifier values and method results.
 */
public class El {
    private static final ThreadLocal<Context> CURRENT_CONTEXT = new ThreadLocal<>();

    public static LinkedList<Object> createOperatorTree(String elStr) {
        return operatorTree(new ShuntingYard().parseToRPN(elStr));
    }

    /**
     * Builds the tree from reverse Polish order: each operator takes its operands off the stack
     * and is pushed back in their place. A well-formed expression leaves exactly one root.
     */
    public static LinkedList<Object> operatorTree(Queue<Object> rpn) {
        LinkedList<Object> stack = new LinkedList<>();
        for (Object item : rpn) {
            if (item instanceof Operator) {
                ((Operator) item).wrap(stack);
            }
            stack.addFirst(item);
        }
        if (stack.size() != 1) {
            throw new ElException("invalid expression, " + stack.size() + " roots: " + rpn);
        }
        return stack;
    }

    public static Object eval(Context context, LinkedList<Object> operatorTree) {
        if (operatorTree == null || operatorTree.isEmpty()) {
            return null;
        }
        Context previous = CURRENT_CONTEXT.get();
        CURRENT_CONTEXT.set(context);
        try {
            Object root = operatorTree.peek();
            if (root instanceof Operator) {
                return ((Operator) root).calculate();
            }
            if (root instanceof AbstractObj) {
                return ((AbstractObj) root).fetchVal();
            }
            return root;
        } finally {
            CURRENT_CONTEXT.set(previous);
        }
    }

    /**
     * The context of the evaluation running on this thread, or null outside eval.
     */
    public static Context currentContext() {
        return CURRENT_CONTEXT.get();
    }
}
