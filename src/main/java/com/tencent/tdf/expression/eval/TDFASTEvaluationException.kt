/*
 * Evaluation failure whose text is held in msg; the inherited message is left null.
 */
package com.tencent.tdf.expression.eval

class TDFASTEvaluationException(val msg: String) : Exception()
