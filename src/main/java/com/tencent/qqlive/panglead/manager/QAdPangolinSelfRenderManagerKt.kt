/*
 * Default close countdown, used as the initial close value and to derive the manager's offset.
 */
package com.tencent.qqlive.panglead.manager

const val DEFAULT_COUNT_DOWN = 15
