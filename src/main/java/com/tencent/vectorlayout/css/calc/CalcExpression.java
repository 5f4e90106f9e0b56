/*
 * Turns a CSS calc string into an operator tree through a shunting-yard pass over CalcConverter's
 * tokens. It also evaluates such a tree, using a callback that resolves the unit and variable
 * tokens.
 */
package com.tencent.vectorlayout.css.calc;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.arithmetic.ShuntingYard;
import com.tencent.nutz.lang.Lang;
import com.tencent.nutz.lang.util.Context;
import com.tencent.vectorlayout.expression.IGetTokenValueCallback;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.LinkedList;

/**
 * 计算表达式类，调用此类的{@link #calculate}和{@link #createOperatorTree}
 * 进行表达式计算及操作符转换
 */
public class CalcExpression {

    private static final String TAG = "CalcExpression";

    /**
     * 计算表达式
     *
     * @param rpn                        逆波兰表达式
     * @param getTokenValueCallback      IGetTokenValueCallback,用于取字段值
     */
    public static Object calculate(LinkedList<Object> rpn,
            IGetTokenValueCallback getTokenValueCallback) {

        Object res = null;
        Context context = Lang.defaultContext();
        // The callback supplies values for tokens such as 50% or 10px during evaluation; the
        // finally block clears it whether or not eval throws.
        context.setGetTokenValueCallback(getTokenValueCallback);
        try {
            res = El.eval(context, rpn);
        } catch (Exception e) {
            // Evaluation errors are logged and null is returned instead.
            VLLogger.e(TAG, "calculate:", e);
        } finally {
            context.setGetTokenValueCallback(null);
        }

        return res;
    }

    /**
     * 创建表达式
     *
     * @param expStr 表达式字符串
     */
    public static LinkedList<Object> createOperatorTree(String expStr) {
        if (Utils.startsWithIgnoreCases(expStr, "calc(")) {
            // Only the four letters are dropped and the bracket is kept, so "calc(10px + 5%)"
            // becomes "(10px + 5%)" and the whole body parses as one bracketed group.
            expStr = expStr.substring(4);
        }
        ShuntingYard shuntingYard = new ShuntingYard();
        CalcConverter converter = new CalcConverter(expStr);
        LinkedList<Object> rpn = shuntingYard.parseToRPN(converter);
        return El.operatorTree(rpn);
    }
}
