/*
 * A nutz EL operator sequence held as a LinkedList, with a flag telling whether its value can
 * depend on variables. The flag is computed once in the copying constructor by walking the
 * operands of the first element, and the empty constructor leaves it false. Expression reads this
 * flag to mark whole expressions as mutable.
 */
package com.tencent.vectorlayout.expression;

import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.ArrayOpt;

import java.util.LinkedList;

/**
 * 运算符树，含运算栈
 */
public class OperatorTree extends LinkedList<Object> {
    private boolean mMutable;

    public OperatorTree() {
    }

    public OperatorTree(LinkedList<Object> tree) {
        super(tree);
        initMutable();
    }

    /**
     * 判断运算符及其操作数是否依赖变量
     */
    private boolean checkMutable(Object blockObj) {
        if (blockObj instanceof QuestionSelectOpt) { // 三目判断必须要变参
            return true;
        } else if (blockObj instanceof ArrayOpt) { // [] 取值
            // An array access counts as mutable only when its right operand contains an identifier
            // somewhere.
            return hasIdentityObject(((ArrayOpt) blockObj).getRightObject());
        } else if (blockObj instanceof Operator) {
            if (checkMutable(((Operator) blockObj).getLeftObject())) {
                return true;
            }
            if (blockObj instanceof TwoTernary && checkMutable(((TwoTernary) blockObj).getRightObject())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when an IdentifierObj appears anywhere in the operand tree, following left
     * operands and TwoTernary right operands.
     */
    private boolean hasIdentityObject(Object blockObj) {
        if (blockObj instanceof IdentifierObj) { // 可以代指变量的文本标识符
            return true;
        } else if (blockObj instanceof Operator) {
            if (hasIdentityObject(((Operator) blockObj).getLeftObject())) {
                return true;
            }
            if (blockObj instanceof TwoTernary && hasIdentityObject(((TwoTernary) blockObj).getRightObject())) {
                return true;
            }
        }
        return false;
    }

    private void initMutable() {
        if (size() > 0) {
            // Only the first element is inspected; an empty list keeps the flag false.
            mMutable = checkMutable(get(0));
        }
    }

    /**
     * 含参的表达式，每次 eval 都需要重新判断含参的计算
     *
     * @return 含参的表达式
     */
    public boolean isMutable() {
        return mMutable;
    }
}
