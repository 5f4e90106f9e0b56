/*
 * Keeps a UI tree that is built on the DOM looper and pushes it to a surface on the main thread.
 * invalidate marks the tree dirty and posts at most one update message. The scheduler's handler
 * then rebuilds the tree through the subclass's buildOrRefreshUiTree when it is dirty, forced or
 * absent, stores it in renderUiTree, and applies it. updateSurface lets any thread either reuse
 * the stored tree or ask for a rebuild, synchronously or not.
 */
package com.tencent.tdf.core.node.render

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.AnyThread
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.surface.ITDFSurfaceProvider
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.vectorlayout.vnutil.annotation.DomThread
import com.tencent.vectorlayout.vnutil.tool.SyncObject
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import kotlin.Pair

/**
 * Render 管理器，管理 UiTree 生成，并在合适的时机应用至 Surface。
 */
abstract class TDFRenderManager<T>(
    domLooper: Looper,
    private val cardToken: Any,
    private val renderProvider: ITDFRenderProvider,
    private val surfaceProvider: ITDFSurfaceProvider
) {
    companion object {
        const val TAG = "TDFRenderManager"
    }

    /**
     * Render 消息调度器。
     */
    class RenderTaskScheduler<T>(private val outerMrg: TDFRenderManager<T>, domLooper: Looper) :
        Handler(domLooper) {

        companion object {
            const val TASK_UPDATE_TREE_AND_SURFACE = 1
        }

        /**
         * Runs the task inline when already on the DOM looper, because posting and then blocking
         * there would wait on itself forever. Otherwise it posts a FutureTask and blocks the
         * caller until it finishes. Any exception is logged and turned into null.
         */
        @AnyThread
        fun <T> execSync(task: Callable<T?>): T? {
            return try {
                if (Looper.myLooper() == looper) {
                    task.call()
                } else {
                    val futureTask = FutureTask(task)
                    post(futureTask)
                    futureTask.get()
                }
            } catch (e: java.lang.Exception) {
                TDFLogger.e(TAG, e)
                null
            }
        }

        fun getOuterMrg(): TDFRenderManager<T> {
            return outerMrg
        }

        @DomThread
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TASK_UPDATE_TREE_AND_SURFACE -> {
                    // arg1 carries the force flag as 1 or 0, and obj carries the optional size
                    // pair, as packed by scheduleUpdateUi.
                    val forceUpdate = msg.arg1 == 1
                    val sizeSpec = msg.obj as Pair<Int, Int>?
                    val re = outerMrg.queryFreshUiTree(forceUpdate, sizeSpec)
                    if (re != null) {
                        getOuterMrg().performApplyToSurface(re)
                    }
                }
            }
        }

        @AnyThread
        fun hasUpdateUiTask(): Boolean {
            return hasMessages(TASK_UPDATE_TREE_AND_SURFACE)
        }

        @AnyThread
        fun scheduleUpdateUi(tryExecDirect: Boolean, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?) {
            val msg = Message.obtain(this, TASK_UPDATE_TREE_AND_SURFACE, if (forceUpdate) 1 else 0, 0, sizeSpec)
            // With tryExecDirect on the DOM looper, the message is handled in place, so the tree
            // is fresh before this returns and the message is never sent.
            if (tryExecDirect && Looper.myLooper() == looper) {
                handleMessage(msg)
            } else {
                msg.sendToTarget()
            }
        }

    }

    private val renderTaskScheduler = RenderTaskScheduler(this, domLooper)
    private val renderUiTree = SyncObject<T?>()

    private var isDirty = true
    private var updateTaskScheduled = false

    @DomThread
    private fun queryFreshUiTree(forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?): T? {
        // Both flags are cleared before building. An invalidate during the build therefore sets
        // isDirty again and schedules another pass.
        val fromDirty = isDirty
        isDirty = false
        updateTaskScheduled = false

        var uiTreeRoot = renderUiTree.pick()

        if (forceUpdate || fromDirty || uiTreeRoot == null) {
            val curRenderUiTree = buildOrRefreshUiTree(renderProvider.render, uiTreeRoot, forceUpdate, sizeSpec)
            // Only a different instance is stored; a tree refreshed in place keeps the same
            // reference.
            if (curRenderUiTree != uiTreeRoot) {
                renderUiTree.set(curRenderUiTree)
            }
        }
        uiTreeRoot = renderUiTree.pick()

        return uiTreeRoot
    }

    abstract fun buildOrRefreshUiTree(
        render: ITDFRender<*>,
        currentTree: T?,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ): T

    @AnyThread
    private fun performApplyToSurface(uiTree: T) {
        if (tryApplyToSurface(uiTree)) {
            return
        }
        // Off the main thread, tryApplyToSurface returns false, so the same tree is reposted to
        // the main thread.
        VLThreadManager.getInstance().postMain { tryApplyToSurface(uiTree) }
    }

    private fun tryApplyToSurface(uiTree: T?): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false
        }
        // With no surface there is nothing to update. Returning true stops performApplyToSurface
        // from reposting.
        val surface = surfaceProvider.pickSurface() ?: return true
        @Suppress("UNCHECKED_CAST")
        (surface as ITDFSurface<T?>).onSurfaceUpdate(cardToken, uiTree)
        return true
    }

    /**
     * DOM 线程：标记 UiTree 为脏，并调度一次更新（已调度时不重复调度）。
     */
    @DomThread
    fun invalidate() {
        isDirty = true

        // A burst of invalidate calls before the handler runs yields one rebuild rather than a
        // queue of duplicate messages.
        if (updateTaskScheduled) {
            return
        }

        updateTaskScheduled = true
        renderTaskScheduler.scheduleUpdateUi(false, false, null)
    }

    @AnyThread
    fun updateSurface(allowAsync: Boolean, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?) {
        if (forceUpdate) {
            if (!allowAsync) {
                // The callable runs on the DOM looper, so the forced update is handled inline and
                // the picked tree is the rebuilt one. It is applied only if this caller is on the
                // main thread.
                val uiTree = renderTaskScheduler.execSync(Callable {
                    renderTaskScheduler.scheduleUpdateUi(true, true, sizeSpec)
                    renderUiTree.pick()
                })
                if (uiTree != null) tryApplyToSurface(uiTree)
            } else {
                renderTaskScheduler.scheduleUpdateUi(false, true, sizeSpec)
            }
        } else {
            // On the non-forced path, an existing tree is applied as is, even when dirty; a
            // pending invalidate pushes the newer one later.
            val uiTree = renderUiTree.pick()
            if (uiTree != null) {
                performApplyToSurface(uiTree)
                return
            }

            // A request is sent only when none is queued, or when a synchronous caller on the DOM
            // looper needs the build done inline now.
            if (!renderTaskScheduler.hasUpdateUiTask() ||
                (!allowAsync && Looper.myLooper() == renderTaskScheduler.looper)) {
                renderTaskScheduler.scheduleUpdateUi(!allowAsync, false, sizeSpec)
            }

            // Synchronous callers apply the tree from renderUiTree.sync(), which takes effect only
            // when this call is on the main thread.
            if (!allowAsync) tryApplyToSurface(renderUiTree.sync())
        }
    }


}
