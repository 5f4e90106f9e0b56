/*
 * Mutable margin kind (0 none, 1 side blank, 2 top/bottom blank) and its size in pixels.
 */
package com.tencent.qqlive.mediaad.pause.fullpause

class MarginParams(var marginType: Int = 0, var margin: Int = 0)
