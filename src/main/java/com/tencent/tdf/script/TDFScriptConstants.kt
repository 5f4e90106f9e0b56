/*
 * Holds the string names of the card script lifecycle functions, so every caller uses the same
 * spelling.
 */
package com.tencent.tdf.script

const val SCRIPT_FUNCTION_onCreate = "onCreate"
const val SCRIPT_FUNCTION_onMounted = "onMounted"
const val SCRIPT_FUNCTION_onVisible = "onVisible"
const val SCRIPT_FUNCTION_onInvisible = "onInvisible"
const val SCRIPT_FUNCTION_onUnmounted = "onUnmounted"
const val SCRIPT_FUNCTION_onDestroy = "onDestroy"
