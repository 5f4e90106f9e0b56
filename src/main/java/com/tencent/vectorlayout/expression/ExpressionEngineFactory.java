/*
 * Exposes the shared expression engine through the IExpressionCalculation interface.
 */
package com.tencent.vectorlayout.expression;

public class ExpressionEngineFactory {
    public static final IExpressionCalculation getEngine() {
        return ExpressionEngine.getInstance();
    }
}
