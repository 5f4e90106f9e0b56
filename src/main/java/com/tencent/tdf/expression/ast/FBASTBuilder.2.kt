package com.tencent.tdf.expression.ast

/**
 * Log tag for this file; private, so it cannot clash with TAG constants declared in other files.
 */
private const val TAG = "FBASTBuilder"
