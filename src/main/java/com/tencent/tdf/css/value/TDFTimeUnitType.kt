/*
 * Units a time value can carry: milliseconds or seconds.
 */
package com.tencent.tdf.css.value

enum class TDFTimeUnitType {
    MS, S;
}
