/*
 * Runs a route by calling a named method on a class loaded by reflection. The first run creates
 * one instance through the no-argument constructor and keeps it, so later runs reuse that
 * instance. The method is looked up on each run: with parameters (String, Bundle, Context), or
 * with an extra Any parameter when listener is set. It is invoked with url, bundle, the context if
 * it is still alive, and listener. Any failure is traced instead of thrown.
 */
package com.tencent.submarine.business.route.action

import android.content.Context
import android.os.Bundle
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import java.lang.reflect.Method

/**
* 方法拉起处理类
*/
internal class LRouterFunctionAction(
    private val className: String, private val methodName: String
) : LRouterAction() {
    private var classObject: Any? = null
    private var intentClass: Class<*>? = null
    private var intentMethod: Method? = null

    override fun run() {
        try {
            if (classObject == null) {
                intentClass = Class.forName(className)
                classObject = intentClass!!.newInstance() as Any
            }
            intentMethod = listener?.let {
                intentClass?.getDeclaredMethod(
                    methodName, String::class.java, Bundle::class.java,
                    Context::class.java, Any::class.java
                )
            } ?: intentClass?.getDeclaredMethod(
                methodName, String::class.java, Bundle::class.java,
                Context::class.java
            )
            val context = weakContext?.get()
            if (listener != null) {
                intentMethod?.invoke(classObject, url, bundle, context, listener)
            } else {
                intentMethod?.invoke(classObject, url, bundle, context)
            }
        } catch (e: java.lang.Exception) {
            SimpleTracer.throwOrTrace(
                "event_action_exception",
                "executeRoute",
                "start function failed",
                e
            )
        }
    }
}
