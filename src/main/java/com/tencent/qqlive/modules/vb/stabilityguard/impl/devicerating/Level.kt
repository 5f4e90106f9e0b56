/*
 * Three singleton levels ranked by number, LOW 0 to HIGH 2; toString prints the label.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

sealed class Level(val level: Int, val string: String) {

    object HIGH : Level(2, "High")

    object MIDDLE : Level(1, "Middle")

    object LOW : Level(0, "Low")

    override fun toString(): String = string
}
