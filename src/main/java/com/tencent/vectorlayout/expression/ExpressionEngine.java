/*
 * Single engine that turns infix expression text into nutz EL operator trees and evaluates them.
 * Parsed trees are cached per expression string in a static map and reused on later calls with the
 * same text, failed parses included, which are stored as empty trees. Evaluation hands the
 * caller's token callback to the nutz context for one El.eval call and removes it afterwards.
 * Errors in either step are logged rather than thrown.
 */
package com.tencent.vectorlayout.expression;

import com.tencent.nutz.el.El;
import com.tencent.nutz.lang.Lang;
import com.tencent.nutz.lang.util.Context;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

class ExpressionEngine implements IExpressionCalculation {
    private static final String TAG = "ExpressionEngine";
    /**
     * Keyed by the exact expression text; entries are never removed.
     */
    private static final Map<String, OperatorTree> RPN_CACHE = new HashMap<>();

    private ExpressionEngine() {
    }

    public static IExpressionCalculation getInstance() {
        return ExpressionEngineHolder.mInstance;
    }

    @Override
    public Object calculate(LinkedList<Object> rpn, IGetTokenValueCallback callback) {
        Object rst = null;
        Context context = Lang.defaultContext();
        // The callback is attached to the context only for this evaluation. The finally block
        // clears it even when El.eval throws, so a later call does not see it.
        context.setGetTokenValueCallback(callback);
        try {
            rst = El.eval(context, rpn);
        } catch (Exception e) {
            // Any evaluation failure is logged, and the method then returns null.
            VLLogger.e(TAG, "calculate:", e);
        } finally {
            context.setGetTokenValueCallback(null);
        }
        return rst;
    }

    @Override
    public OperatorTree createOperatorTree(String elStr) {
        OperatorTree rpn = RPN_CACHE.get(elStr);
        if (rpn != null) {
            return rpn;
        }
        try {
            LinkedList<Object> nutzRPN = El.createOperatorTree(elStr);
            rpn = new OperatorTree(nutzRPN);
        } catch (Exception e) {
            VLLogger.e(TAG, "createOperatorTree:", e);
            // A parse failure yields an empty, non-mutable tree, which is still cached so the same
            // text is not parsed again.
            rpn = new OperatorTree();
        }
        RPN_CACHE.put(elStr, rpn);
        return rpn;
    }

    /**
     * Holder idiom: the engine instance is created when mInstance is first read, which getInstance
     * does on its first call.
     */
    public static class ExpressionEngineHolder {
        private static final IExpressionCalculation mInstance = new ExpressionEngine();

        private ExpressionEngineHolder() {
        }
    }
}
