/*
 * Base for launch companion tasks driven by a state held in a StateFlow: prepare moves a task to
 * READY, IDLE or CANCEL depending on onPreparing and allowIdle, and dispatch moves it to FINISHED
 * or CANCEL depending on onDispatching. A main-dispatcher coroutine watches the state and fires
 * the matching registered callback; cancel stops that watcher. Tasks sort by priority, lowest
 * first.
 */
package com.tencent.submarine.launchcompanion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseLaunchCompanionTask : Comparable<BaseLaunchCompanionTask> {
    private val mutableState = MutableStateFlow(TaskState.INIT)
    internal var onReadyAction: (() -> Unit)? = null
    internal var onCancelAction: (() -> Unit)? = null
    internal var onFinishAction: (() -> Unit)? = null

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val state = mutableState as StateFlow<TaskState>

    init {
        scope.launch {
            // StateFlow conflates values, so a state overwritten before this collector runs on the
            // main thread fires no callback.
            mutableState.collect {
                when(it){
                    TaskState.READY -> onReadyAction?.invoke()
                    TaskState.CANCEL -> onCancelAction?.invoke()
                    TaskState.FINISHED -> onFinishAction?.invoke()
                    else -> {}
                }
            }
        }
    }

    open suspend fun wakeUp() {
        // Only a task left IDLE by a failed onPreparing with allowIdle true is prepared again; any
        // other state is ignored.
        if (state.value == TaskState.IDLE) {
            prepare()
        }
    }

    internal suspend fun prepare() {
        mutableState.emit(TaskState.PREPARING)
        if (onPreparing()) {
            mutableState.emit(TaskState.READY)
        } else if(allowIdle()){
            mutableState.emit(TaskState.IDLE)
        } else {
            mutableState.emit(TaskState.CANCEL)
        }
    }

    abstract suspend fun onPreparing(): Boolean

    internal suspend fun dispatch() {
        mutableState.emit(TaskState.DISPATCHING)
        if (onDispatching()) {
            mutableState.emit(TaskState.FINISHED)
        } else {
            mutableState.emit(TaskState.CANCEL)
        }
    }

    abstract suspend fun onDispatching(): Boolean

    override fun compareTo(other: BaseLaunchCompanionTask): Int {
        // Lower values sort first; the Int.MAX_VALUE default places tasks after any with
        // non-negative priorities.
        return priority() - other.priority()
    }

    /**
     * 默认准备失败后不再等待，直接取消
     */
    open fun allowIdle(): Boolean {
        return false
    }

    open fun priority(): Int {
        return Int.MAX_VALUE
    }

    fun onReady(action: () -> Unit) {
        onReadyAction = action
    }

    fun onCancel(action: () -> Unit) {
        onCancelAction = action
    }

    fun onFinish(action: () -> Unit) {
        onFinishAction = action
    }

    internal fun cancel() {
        scope.cancel()
    }
}
