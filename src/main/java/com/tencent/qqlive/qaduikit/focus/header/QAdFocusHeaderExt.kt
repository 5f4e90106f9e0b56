/*
 * Helpers to show a view, hide it with GONE (no space kept) and get its inflater.
 */
package com.tencent.qqlive.qaduikit.focus.header

import android.view.LayoutInflater
import android.view.View

/**
 * 扩展函数
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.layoutInflate(): LayoutInflater {
    return LayoutInflater.from(this.context)
}
