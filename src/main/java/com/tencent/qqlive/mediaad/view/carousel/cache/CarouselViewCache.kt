/*
 * Keeps finished carousel title views for reuse, grouped by the simple name of each concrete
 * class. getOrCreateView takes the oldest cached view for that name. If none is usable, it builds
 * a new one through the class's Context constructor. putCacheView adds a view to the end of its
 * group's deque, which holds at most two. Views are held by soft references, so the system may
 * reclaim cached views under memory pressure.
 */
package com.tencent.qqlive.mediaad.view.carousel.cache

import android.content.Context
import com.tencent.qqlive.mediaad.view.carousel.crad.TitleCarouselBaseView
import com.tencent.qqlive.qadutils.QAdLog
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.Deque
import java.util.HashMap

/**
 * desc:轮播view缓存集合。根据泛型取／存缓存View。
 */
internal class CarouselViewCache {
    /**
     * 按View类名保存的缓存集合
     */
    private val mCache: MutableMap<String, Deque<SoftReference<TitleCarouselBaseView>>>
            = HashMap()

    /**
     * 获取缓存View，缓存中没有时新建
     */
    fun <T : TitleCarouselBaseView> getOrCreateView(clazz: Class<T>, context: Context): TitleCarouselBaseView {
        val key = clazz.simpleName
        val queue = mCache[key]
        // 缓存中没有或已被回收时为null
        val viewClass: TitleCarouselBaseView? = queue?.pollFirst()?.get()
        // A reference whose view was already reclaimed has still been polled off the queue, so the
        // cache shrinks by one and a new view is built.
        return viewClass?.also {
            QAdLog.d(TAG, "return cache view $key,cache size ${queue?.size}")
        } ?: run {
            QAdLog.d(TAG, "create new view $key")
            // The class must have a public constructor taking only a Context; getConstructor
            // throws NoSuchMethodException otherwise.
            clazz.getConstructor(Context::class.java).newInstance(context)
        }
    }

    /**
     * 缓存view
     */
    fun putCacheView(view: TitleCarouselBaseView) {
        val key: String = view::class.java.simpleName
        val deque: Deque<SoftReference<TitleCarouselBaseView>> = mCache.getOrPut(key) { ArrayDeque(VIEW_CACHE_SIZE) }
        // 在上限范围内，执行缓存。否则丢弃，让系统执行gc
        if (deque.size >= VIEW_CACHE_SIZE) {
            QAdLog.d(TAG, "over max size!view $view cache size ${deque.size}")
        } else {
            QAdLog.d(TAG, "save view!view $view cache size ${deque.size}")
            // add appends at the tail while getOrCreateView polls the head, so views are reused in
            // the order they were cached.
            deque.add(SoftReference(view))
        }
    }

    companion object {

        private const val TAG = "CarouselViewCache"

        /**
         * 缓存view最大大小
         */
        private const val VIEW_CACHE_SIZE = 2

    }
}
