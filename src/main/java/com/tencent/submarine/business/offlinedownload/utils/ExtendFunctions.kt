/*
 * Extensions for the offline-download panel. They hide a TextView when its text is null or empty,
 * convert dp to pixels with the system display metrics, and wrap LiveData observers in
 * ReleasableObserver. The observeAndReturn overloads register that wrapper either forever or
 * against a LifecycleOwner, then return it. The observe overloads hand the wrapper to the
 * container's addObserver.
 */
package com.tencent.submarine.business.offlinedownload.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.tencent.submarine.business.offlinedownload.panel.ui.impl.LifecycleObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ReleasableObserver

/**
 * 让TextView可以动态选择是否隐藏
 */
fun TextView.setNullableText(text: String?) {
    if (text.isNullOrEmpty()) {
        // Only visibility changes here, so any earlier text stays in the view while it is hidden.
        this.visibility = View.GONE
    } else {
        this.text = text
        this.visibility = View.VISIBLE
    }
}
/**
 * 此类将LiveData的Observer转换成可由ObserverContainer管理
 */
fun <T> LiveData<T>.observe(container: ObserverContainer, observer: Observer<T>) {
    container.addObserver(this.observeAndReturn(observer))
}

/**
 * 将LiveData的observe转成无LifeCycle
 */
fun <T> LiveData<T>.observeAndReturn(observer: Observer<T>): ReleasableObserver<T> {
    val rel = ReleasableObserver(this, observer)
    // observeForever keeps the wrapper active until it is removed, because no lifecycle ever stops
    // it.
    this.observeForever(rel)
    return rel
}
/**
 * 将以dp为单位的数值转化为适应当前机器density的像素值
 * 依赖 Resources.getSystem().displayMetrics
 */
val Int.dp: Int get() = this.toFloat().dp
/**
 * 将以dp为单位的float数值转化为适应当前机器density的像素值
 * 依赖 Resources.getSystem().displayMetrics
 */
val Float.dp: Int get() {
    // The result of applyDimension is truncated, not rounded. For example, 10 dp at density 2.75
    // gives 27.5, which becomes 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()
}
/**
 * 此类将LiveData的Observer转换成可由ObserverContainer管理
 */
fun <T> LiveData<T>.observe(container: LifecycleObserverContainer, observer: Observer<T>) {
    // Registers against the container's own lifecycleOwner, so LiveData also drops the wrapper
    // when that owner is destroyed.
    container.addObserver(this.observeAndReturn(container.lifecycleOwner, observer))
}

fun <T> LiveData<T>.observeAndReturn(lifecycleOwner: LifecycleOwner, observer: Observer<T>): ReleasableObserver<T> {
    val rel = ReleasableObserver(this, observer)
    this.observe(lifecycleOwner, rel)
    return rel
}
