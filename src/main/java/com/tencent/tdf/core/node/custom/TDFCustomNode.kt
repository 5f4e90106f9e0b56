/*
 * Base class for a custom native node that hands nearly every query and action to an
 * ITDFNativeNodeDelegate, which attach sets exactly once. Attach must come before any other call
 * that reaches the delegate. Callers drive the node through public methods such as updateProperty,
 * attachStyles and release, which only call the matching open on* hooks that subclasses override.
 * View creation, mount and unmount go to the abstract UI-thread hooks, while a weak reference
 * tracks the currently mounted view. Measured sizes are cached and passed to the delegate only
 * when they change.
 */
package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue
import java.lang.ref.WeakReference

abstract class TDFCustomNode : ITDFCustomViewCreator {

    /**
     * Assigned only by attach, so any delegate-backed member used before attach throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var delegate: ITDFNativeNodeDelegate
    /**
     * Weak, so this node never keeps a view alive; mountedView returns null before mount, after
     * unmount, or once the view is collected.
     */
    @Volatile
    private var viewRef: WeakReference<View>? = null
    @Volatile
    override var heightMeasureSpec: Int? = null
    @Volatile
    override var widthMeasureSpec: Int? = null
    /**
     * Last size sent to the delegate. Both start at 0, so a first report of 0x0 is dropped as
     * unchanged.
     */
    @Volatile
    private var measuredWidth: Int = 0
    @Volatile
    private var measuredHeight: Int = 0

    open val mountedView: View?
        get() = viewRef?.get()

    override val isContainer: Boolean = false

    open fun getProperty(propertyKey: String): Any? {
        return delegate.getDelegateProperty(propertyKey)
    }

    open fun setProperty(key: String, value: Any?) {
        delegate.setDelegateProperty(key, value)
    }

    open val type: String
        get() = delegate.type

    open fun getAttribute(key: String): Any? {
        // The CSS value wins; the property is used only when the delegate returns null for the CSS
        // lookup.
        return delegate.getCssAttribute(key) ?: getProperty(key)
    }

    open val cardBusinessDelegate: ITDFCardBusinessDelegate?
        get() = delegate.cardBusinessDelegate

    open val isReleased: Boolean
        get() = delegate.isReleased()

    open fun triggerEvent(event: String, params: ScriptValue?): Any? {
       return delegate.triggerEvent(event, params)
    }

    override val nativeRenderViewPool: ITDFNativeRenderViewPool?
        get() = delegate.nativeRenderViewPool

    open fun attach(delegate: ITDFNativeNodeDelegate) {
        // A second attach throws IllegalStateException. onCreate runs only after the delegate is
        // assigned, so subclasses may use delegate-backed members inside it.
        if (this::delegate.isInitialized) {
            throw IllegalStateException("delegate is initialized!")
        }
        this.delegate = delegate
        onCreate()
    }

    open fun runOnDomThread(task: Runnable) {
        delegate.runOnDomThread(task)
    }

    open fun newArray(): ScriptValue {
        return delegate.newArray();
    }

    open fun newObject(): ScriptValue {
        return delegate.newObject();
    }
    
    open fun registerScriptApi(name: String, callback: JavaCallback) {
        delegate.registerScriptApi(name, callback);
    }

    /**
     * This no-arg overload only runs the subclass hook, which would normally call the two-argument
     * overload to register each API.
     */
    fun registerScriptApi() {
        onRegisterScriptApi()
    }

    fun updateProperty(propertyKey: String, propertyValue: Any?) {
        onPropertyUpdate(propertyKey, propertyValue)
    }

    fun attachStyles() {
        onAttachStyles()
    }

    fun refreshStyles() {
        onRefreshStyles()
    }

    fun release() {
        onDestroy()
    }

    open fun releaseScript(script: Any?) {
        EasyScript.release(script)
    }

    override fun setMeasureSpec(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.heightMeasureSpec = heightMeasureSpec;
        this.widthMeasureSpec = widthMeasureSpec;
    }

    override fun setMeasuredDimension(width: Int, height: Int) {
        // Example: reporting 100x50 twice forwards only the first call, which avoids a second
        // relayout request for the same size.
        if (width == this.measuredWidth && height == this.measuredHeight) {
            return
        }
        this.measuredWidth = width;
        this.measuredHeight = height;
        delegate.setMeasuredDimension(width, height)
    }

    @UiThread
    abstract fun onCreateView(context: Context): View

    @UiThread
    abstract fun onMountView(view: View)

    @UiThread
    abstract fun onUnmountView(view: View)

    override fun createView(context: Context): View {
        return onCreateView(context)
    }

    override fun mountView(view: View) {
        // Set before the hook so mountedView already works inside onMountView. unmountView clears
        // it only after onUnmountView, so the view is still reachable there.
        viewRef = WeakReference(view)
        onMountView(view)
    }

    override fun unmountView(view: View) {
        onUnmountView(view)
        viewRef = null
    }

    open fun onCreate() {

    }

    @CallSuper
    open fun onDestroy() {

    }

    open fun onPropertyUpdate(propertyKey: String, propertyValue: Any?) {

    }

    open fun onAttachStyles() {

    }

    open fun onRefreshStyles() {

    }

    open fun onRegisterScriptApi() {

    }
}
