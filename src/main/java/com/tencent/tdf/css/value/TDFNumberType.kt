/*
 * Numeric kinds a TDFNumberValue holds; BOOL changes what execute returns.
 */
package com.tencent.tdf.css.value

enum class TDFNumberType {
    INT,
    FLOAT,
    BOOL
}
