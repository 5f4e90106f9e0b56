/*
 * All three entry points are @Synchronized on the object, so the cache map is only touched under
 * its lock. A view handed out by get is marked used, and get returns null for it while it stays
 * used.
 */
package com.tencent.qqlive.qadcore.webview.preload

import android.content.Context
import android.content.MutableContextWrapper
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 预加载视图的缓存：每个视图类最多缓存一个实例。get 取出未被占用的实例（可按需现建并完成 onCreate），
 * updateData 按类名把数据交给已缓存的实例，removeCacheView 移除缓存。
 */
object QADViewPreloadManager {
    private const val TAG = "QADViewPreloadManager"
    /**
     * Keyed by exact class, so a subclass gets its own slot. It is a plain HashMap, and every
     * access below holds the object's lock.
     */
    private val cache = HashMap<Class<out QADPreloadView>, QADPreloadView>()

    @JvmStatic
    @Synchronized
    fun <T : QADPreloadView> get(context: Context?, clazz: Class<T>, createIfAbsent: Boolean): T? {
        var view = cache[clazz]
        if (view == null && createIfAbsent && context != null) {
            view = try {
                // Each view class needs a public constructor that takes a Context. It receives a
                // MutableContextWrapper so that a later get can swap in the caller's context.
                clazz.getConstructor(Context::class.java).newInstance(MutableContextWrapper(context))
            } catch (e: Exception) {
                // A failure is logged and nothing is cached, so the next get with createIfAbsent
                // tries again.
                QAdLog.e(TAG, e, "create preload view failed: ${clazz.name}")
                null
            }
            if (view != null) {
                cache[clazz] = view
            }
        }
        // A used view is not handed out again. With createIfAbsent false and nothing cached, the
        // result is also null.
        if (view == null || view.isUsed) {
            return null
        }
        (view.context as? MutableContextWrapper)?.let { wrapper ->
            if (context != null) {
                // Points the cached view at the current caller's context.
                wrapper.baseContext = context
            }
        }
        // callOnCreate runs on every successful get, including for a view taken from the cache.
        view.callOnCreate(null)
        view.isUsed = true
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    @JvmStatic
    @Synchronized
    fun updateData(viewName: String?, data: Any?) {
        // Matches on the simple class name. A null viewName matches nothing, because simpleName is
        // not null.
        cache.values.firstOrNull { it.javaClass.simpleName == viewName }?.updateData(data)
    }

    @JvmStatic
    @Synchronized
    fun removeCacheView(clazz: Class<out QADPreloadView>) {
        cache.remove(clazz)
    }
}
