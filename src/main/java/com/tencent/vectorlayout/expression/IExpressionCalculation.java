package com.tencent.vectorlayout.expression;

import java.util.LinkedList;

/**
 * Turns infix text into an OperatorTree and evaluates it against a value callback.
 */
public interface IExpressionCalculation {
    /**
     * 计算器
     *
     * @param rpn  逆波兰序列
     * @param poll 表达式中可用的值的回调，如方法、属性等
     * @return 表达式结果，不可识别时返回null
     */
    Object calculate(LinkedList<Object> rpn, IGetTokenValueCallback poll);

    /**
     * 表达式转逆波兰
     *
     * @param toRPN 中缀表达式字
     * @return 逆波兰, 不可识别时返回空的{@link OperatorTree}
     */
    OperatorTree createOperatorTree(String toRPN);
}
