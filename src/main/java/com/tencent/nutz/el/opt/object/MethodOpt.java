/*
 * Holds a parsed call: wrap takes the argument count set by setSize from the operand queue, then
 * runs super.wrap, after which left must be a MethodObj; invoke evaluates the arguments and hands
 * the name and values to the current context. VNAccessOpt calls invoke with an owner path for
 * member calls.
 */
package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.obj.MethodObj;
import com.tencent.nutz.el.opt.AbstractOpt;
import com.tencent.nutz.lang.util.Context;

import org.nutz.el.ElException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * A method call "name(args)": the left object is the MethodObj, the arguments follow it. The
 * context's callback runs the method.
 */
public class MethodOpt extends AbstractOpt {
    /**
     * Unevaluated argument items in source order, replaced on each wrap.
     */
    private final List<Object> mArgs = new ArrayList<>();
    /**
     * Argument count; it must be set before wrap, which polls exactly this many items.
     */
    private int mSize;

    public void setSize(int size) {
        mSize = size;
    }

    public int getSize() {
        return mSize;
    }

    @Override
    public int fetchPriority() {
        return 100;
    }

    @Override
    public void wrap(Queue<Object> operand) {
        LinkedList<Object> args = new LinkedList<>();
        for (int i = 0; i < mSize; i++) {
            if (operand.isEmpty()) {
                // Too few items stops the wrap with ElException before mArgs is touched.
                throw new ElException("missing argument of a method call");
            }
            // addFirst reverses the polling order, so items polled as b then a are stored as [a,
            // b].
            args.addFirst(operand.poll());
        }
        mArgs.clear();
        mArgs.addAll(args);
        super.wrap(operand);
        // Checked only after super.wrap has set left.
        if (!(left instanceof MethodObj)) {
            throw new ElException("not a method: " + left);
        }
    }

    @Override
    public Object calculate() {
        return invoke(null);
    }

    /**
     * Runs the method, its name prefixed with owner ("a." for "a.f()") when one is given.
     */
    Object invoke(String owner) {
        List<Object> args = new ArrayList<>(mArgs.size());
        for (Object arg : mArgs) {
            // Arguments are evaluated left to right on every call, before the context is asked.
            args.add(calculateItem(arg));
        }
        String name = ((MethodObj) left).getVal();
        Context context = El.currentContext();
        // With no current context the call yields null without running; a member call on a.b
        // passes 'a.b.' as owner, giving the name 'a.b.f'.
        return context == null ? null : context.invoke(owner == null ? name : owner + name, args);
    }

    @Override
    public String fetchSelf() {
        return "method(" + mSize + ")";
    }
}
