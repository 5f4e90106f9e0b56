/*
 * Represents text that may embed expressions, in one of three forms: a plain constant, a single
 * parsed operator tree, or constant segments alternating with trees. eval runs each tree through
 * the shared engine from ExpressionEngineFactory, resolves a bare identifier result through the
 * caller's IGetTokenValueCallback, and for the combined form joins constants and results into one
 * string. The mutable flag is fixed at construction from the trees' own flags, so callers can tell
 * whether results may change with the callback's data. getSingleOperationTree is meaningful only
 * when isSingle is true.
 */
package com.tencent.vectorlayout.expression;

import com.tencent.nutz.el.obj.IdentifierObj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Expression {
    /**
     * True for the empty, constant and single-tree forms; false only for the combined form, where
     * the two lists are used instead of the single fields.
     */
    private final boolean mIsSingle;
    private final List<String> mMultiConstantStrings;
    private final List<OperatorTree> mMultiOperationTrees;
    private final String mSingleConstant;
    private final OperatorTree mSingleOperationTree;
    private boolean mMutable;

    /**
     * 创建一个空的表达式
     */
    public Expression() {
        // Empty form: there is no tree, so eval returns the empty string and the expression is
        // never mutable.
        mIsSingle = true;
        mMultiConstantStrings = null;
        mMultiOperationTrees = null;

        mSingleConstant = "";
        mSingleOperationTree = null;
    }

    /**
     * 创建一个常量的表达式
     *
     * @param constant 常量文本
     */
    public Expression(String constant) {
        mIsSingle = true;
        mMultiConstantStrings = null;
        mMultiOperationTrees = null;

        mSingleConstant = constant;
        mSingleOperationTree = null;
    }

    /**
     * 创建一个单项的表达式
     *
     * @param operationTree 表达式树
     */
    public Expression(OperatorTree operationTree) {
        mIsSingle = true;
        mMultiConstantStrings = null;
        mMultiOperationTrees = null;

        mSingleConstant = null;
        mSingleOperationTree = operationTree;

        configureMutable();
    }

    /**
     * 创建一个组合表达式
     *
     * @param constantStrings 常量文本
     * @param operationTrees  表达式树
     */
    public Expression(List<String> constantStrings, List<OperatorTree> operationTrees) {
        mIsSingle = false;
        mMultiConstantStrings = constantStrings;
        mMultiOperationTrees = operationTrees;

        mSingleConstant = null;
        mSingleOperationTree = null;

        configureMutable();
    }

    /**
     * Sets mMutable once. For the combined form it becomes true as soon as any tree reports
     * mutable; for the single form it copies the tree's flag. Only the tree constructors call it,
     * since the constant forms have no tree to inspect.
     */
    private void configureMutable() {
        if (!mIsSingle) {
            for (OperatorTree operatorTree : mMultiOperationTrees) {
                if (operatorTree.isMutable()) {
                    mMutable = true;
                    break;
                }
            }
        } else {
            mMutable = mSingleOperationTree.isMutable();
        }
    }

    /**
     * Runs one tree through the engine. When the engine yields an IdentifierObj, its name is
     * looked up with getTokenValue; with no callback the result becomes null.
     */
    private static Object evalSingleRPN(LinkedList<Object> rpn, IGetTokenValueCallback callback) {
        Object rst = ExpressionEngineFactory.getEngine().calculate(rpn, callback);
        if (rst instanceof IdentifierObj) {
            if (callback != null) {
                rst = callback.getTokenValue(((IdentifierObj) rst).getVal());
            } else {
                rst = null;
            }
        }
        return rst;
    }

    /**
     * 计算表达式
     *
     * @param callback 表达式中使用到的回调
     * @return 计算的结果
     */
    public Object eval(IGetTokenValueCallback callback) {
        if (mIsSingle) {
            if (mSingleOperationTree == null) {
                return mSingleConstant;
            }
            return evalSingleRPN(mSingleOperationTree, callback);
        } else {
            // The combined form needs exactly one more constant than trees, so that constants can
            // wrap every result; otherwise it returns mSingleConstant, which is null in this form.
            if (mMultiConstantStrings == null || mMultiOperationTrees == null ||
                mMultiConstantStrings.size() != mMultiOperationTrees.size() + 1) {
                return mSingleConstant;
            }
            StringBuilder sb = new StringBuilder();
            int num = mMultiOperationTrees.size();
            for (int i = 0; i < num; ++i) {
                Object rawRst = evalSingleRPN(mMultiOperationTrees.get(i), callback);
                // A null result contributes nothing, leaving only the preceding constant. Example:
                // constants ["Hi ", "!"] and one tree yielding "Bob" give "Hi Bob!", while a null
                // result gives "Hi !".
                if (rawRst != null) {
                    sb.append(mMultiConstantStrings.get(i));
                    sb.append(rawRst);
                } else {
                    sb.append(mMultiConstantStrings.get(i));
                }
            }
            // The trailing constant after the last tree is always appended, even when it is empty.
            sb.append(mMultiConstantStrings.get(num));
            return sb.toString();
        }
    }

    /**
     * 判断是否为单一表达式，单一表达式时才能使用 getSingleOperationTree
     *
     * @return 是否为单一表达式
     */
    public boolean isSingle() {
        return mIsSingle;
    }

    /**
     * 获取单一的表达式RPN
     *
     * @return 表达式树，调用需要先判断是否为单一表达式
     */
    public OperatorTree getSingleOperationTree() {
        return mSingleOperationTree;
    }

    /**
     * 计算可变的变量表达式
     *
     * @return TRUE 可变的变量表达式
     */
    public boolean isMutable() {
        return mMutable;
    }
}
