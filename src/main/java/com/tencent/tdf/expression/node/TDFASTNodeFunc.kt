package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext

/**
 * The evaluator a node builds once in evaluate(); it is then run for each context.
 */
typealias TDFASTNodeFunc = (TDFASTEvalContext) -> Any?
