/*
 * Converts an infix expression into reverse Polish order, using an operator stack and an output
 * list. Both are instance fields that are cleared at the start of each parseToRPN, so calls on one
 * instance must not overlap. Operands go straight to output. Operators are ordered by priority and
 * brackets, and whatever is left on the stack is flushed at the end. A method call ends up in
 * output as its MethodObj name, then its arguments, then a MethodOpt that holds the argument
 * count.
 */
package com.tencent.nutz.el.arithmetic;

import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.obj.MethodObj;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.NegativeOpt;
import com.tencent.nutz.el.opt.arithmetic.PlusOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.SubOpt;
import com.tencent.nutz.el.opt.logic.NotOpt;
import com.tencent.nutz.el.opt.logic.QuestionOpt;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.ArrayOpt;
import com.tencent.nutz.el.opt.object.CommaOpt;
import com.tencent.nutz.el.opt.object.FetchArrayOpt;
import com.tencent.nutz.el.opt.object.MethodOpt;
import com.tencent.nutz.el.parse.Converter;

import org.nutz.el.ElException;

import java.util.LinkedList;

/**
 * Infix items to reverse Polish order. A lower priority binds tighter; ? and : group from the
 * right, the other binary operators from the left; a name right before "(" is a method call.
 */
public class ShuntingYard {
    /**
     * Pending operators, with the newest on top. Each bracket (plain, method call or array) stays
     * here until its closing item arrives.
     */
    private final LinkedList<Operator> mOperators = new LinkedList<>();
    private final LinkedList<Object> mOutput = new LinkedList<>();

    public LinkedList<Object> parseToRPN(String expression) {
        return parseToRPN(new Converter(expression));
    }

    public LinkedList<Object> parseToRPN(Converter converter) {
        mOperators.clear();
        mOutput.clear();
        Object prev = null;
        boolean first = true;
        while (!converter.isEnd()) {
            Object item = converter.fetchItem();
            // An item is in prefix position at the start, or after any operator except ) and ]. So
            // in "a - -b" the second minus becomes NegativeOpt, while in "f(x) - 1" the minus
            // stays binary.
            boolean prefix = first || (prev instanceof Operator && !(prev instanceof RBracketOpt)
                    && !(prev instanceof FetchArrayOpt));
            // A prefix plus has no effect, so it is skipped. prev is left unchanged, so the next
            // item is judged against whatever came before the plus.
            if (item instanceof PlusOpt && prefix) {
                first = false;
                continue;
            }
            if (item instanceof SubOpt && prefix) {
                item = new NegativeOpt();
            }
            if (item instanceof Operator) {
                parseOperator((Operator) item, prev, first);
            } else {
                mOutput.add(item);
            }
            prev = item;
            first = false;
        }
        // A bracket still on the stack at the end means its closing item is missing.
        while (!mOperators.isEmpty()) {
            Operator operator = mOperators.pop();
            if (isBracket(operator)) {
                throw new ElException("unclosed " + operator);
            }
            mOutput.add(operator);
        }
        // Returns a copy, so the result survives the next call clearing mOutput.
        return new LinkedList<>(mOutput);
    }

    private void parseOperator(Operator operator, Object prev, boolean first) {
        if (operator instanceof LBracketOpt) {
            // A "(" right after an identifier that is still the last output item starts a method
            // call. For "f(a, b)", f in the output is replaced by MethodObj f, and a MethodCall is
            // pushed that records the output size at that point.
            if (!first && prev instanceof IdentifierObj && !mOutput.isEmpty() && mOutput.getLast() == prev) {
                mOutput.removeLast();
                mOutput.add(new MethodObj(((IdentifierObj) prev).getVal()));
                MethodOpt method = new MethodOpt();
                method.setSize(0);
                mOperators.push(new MethodCall(method, mOutput.size()));
            } else {
                mOperators.push(operator);
            }
        } else if (operator instanceof RBracketOpt) {
            Operator top = popUntilBracket();
            if (top instanceof MethodCall) {
                MethodCall call = (MethodCall) top;
                // If no output was added since the "(", the call has no arguments, so "f()" gets
                // 0. Otherwise the count is commas plus one, so "f(a, b)" ends as f a b followed
                // by a MethodOpt of size 2.
                call.mMethod.setSize(mOutput.size() == call.mOutputStart ? 0 : call.mCommas + 1);
                mOutput.add(call.mMethod);
            } else if (!(top instanceof LBracketOpt)) {
                throw new ElException("unmatched )");
            }
        } else if (operator instanceof CommaOpt) {
            // A comma ends the current argument: every operator above the nearest MethodCall moves
            // to output. Reaching a plain or array bracket first means the comma is not directly
            // inside a call.
            while (!mOperators.isEmpty() && !(mOperators.peek() instanceof MethodCall)) {
                if (isBracket(mOperators.peek())) {
                    throw new ElException("',' outside a method call");
                }
                mOutput.add(mOperators.pop());
            }
            if (mOperators.isEmpty()) {
                throw new ElException("',' outside a method call");
            }
            ((MethodCall) mOperators.peek()).mCommas++;
        } else if (operator instanceof FetchArrayOpt) {
            // "]" must close an ArrayOpt. That ArrayOpt then goes to output, followed by the
            // FetchArrayOpt, after the index operands.
            Operator top = popUntilBracket();
            if (!(top instanceof ArrayOpt)) {
                throw new ElException("unmatched ]");
            }
            mOutput.add(top);
            mOutput.add(operator);
        } else if (operator instanceof NegativeOpt || operator instanceof NotOpt) {
            // Prefix operators are pushed without popping anything, because their operand has not
            // been read yet. They leave the stack at a later looser-or-equal operator or at a
            // closing bracket.
            mOperators.push(operator);
        } else {
            boolean rightAssociative = operator instanceof QuestionOpt || operator instanceof QuestionSelectOpt;
            while (!mOperators.isEmpty() && !isBracket(mOperators.peek())) {
                int topPriority = mOperators.peek().fetchPriority();
                // Pops while the top binds tighter (a smaller number), or binds equally and the
                // new operator groups from the left. So "a - b - c" gives a b - c -. For ? and :,
                // an equal-priority operator stays on the stack, so the later one is applied
                // first.
                if (topPriority < operator.fetchPriority()
                        || (topPriority == operator.fetchPriority() && !rightAssociative)) {
                    mOutput.add(mOperators.pop());
                } else {
                    break;
                }
            }
            mOperators.push(operator);
        }
    }

    /**
     * Moves operators to output down to the nearest bracket, then returns that bracket, already
     * removed from the stack. An empty stack means a closing item with no opening one.
     */
    private Operator popUntilBracket() {
        while (!mOperators.isEmpty()) {
            Operator top = mOperators.pop();
            if (isBracket(top)) {
                return top;
            }
            mOutput.add(top);
        }
        throw new ElException("unmatched closing bracket");
    }

    private static boolean isBracket(Operator operator) {
        return operator instanceof LBracketOpt || operator instanceof ArrayOpt || operator instanceof MethodCall;
    }

    /**
     * The open "(" of a method call on the operator stack.
     */
    private static final class MethodCall extends LBracketOpt {
        /**
         * mOutputStart is the output size just after the MethodObj. mCommas counts only the commas
         * directly inside this call.
         */
        final MethodOpt mMethod;
        final int mOutputStart;
        int mCommas;

        MethodCall(MethodOpt method, int outputStart) {
            mMethod = method;
            mOutputStart = outputStart;
        }
    }
}
