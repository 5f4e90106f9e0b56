/*
 * Timed reward task. Starting it launches a coroutine that waits until the configured start time
 * plus an extra random-time offset, then asks the server to check the task state. A non-null reply
 * turns into a GoldTips handed to GoldCoinVC, and when that tip's callback runs, the server is
 * told the task is finished and the caller's end action runs. Network callbacks are turned into
 * suspend calls through suspendCoroutine, and a failure resumes with null, which ends the flow
 * quietly.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskConfiguration
import com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest
import com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskRequest.ReminderEncourageTaskRequestType
import com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskResponse
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper
import com.tencent.submarine.business.report.ServerTimeRequester
import com.tencent.submarine.promotionevents.manager.entity.GoldTips
import com.tencent.submarine.promotionevents.usergold.GoldCoinVC
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils
import com.tencent.submarine.promotionevents.welfaretask.ImmediateTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 定时任务的功能
 */
class ReminderTask(val task: EncourageTask,
    val configuration: ReminderEncourageTaskConfiguration
) : ImmediateTask() {
    private val pbConfig by lazy { VBPBRequestConfig() }

    /**
     * Lazy, so init with the request-to-response adapter map runs the first time this instance
     * sends a request.
     */
    private val pbService by lazy {
        VBPBServiceWrapper.getInstance().also {
            // Registers the response adapter so the service can decode the task replies.
            val adapters = HashMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>()
            adapters[ReminderEncourageTaskRequest::class.java] = ReminderEncourageTaskResponse.ADAPTER
            it.init(adapters)
        }
    }

    /**
     * 计时器用的SCOPE
     */
    private val interScope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }

    /**
     * Holds only the most recently launched job; a second startTask overwrites it, so abandonTask
     * can then cancel only the newer one.
     */
    private var job: Job? = null

    /**
     * end_time is in seconds and server time in milliseconds. With end_time = 100, a completed
     * task is ready from server time 100000 ms onward; at exactly 100000 isNotExpired already
     * returns false.
     */
    fun isRewardReady(): Boolean {
        // 1. 完成任务类型; 2. 当前时间在有效期(end_time)之后
        return EncourageTaskUtils.isTaskComplete(task) &&
            configuration.end_time * 1000 <= ServerTimeRequester.get().getServerTime(null)
    }

    override fun getTaskInfo(): EncourageTask = task

    override fun needStartTask(): Boolean = EncourageTaskUtils.isTaskNeedExecute(task)

    override fun abandonTask() {
        // Stops the wait or the state check before a tip is shown; it does nothing if startTask
        // was never called.
        job?.cancel()
    }

    fun isNotExpired(): Boolean {
        val endTime = configuration.end_time * 1000
        return ServerTimeRequester.get().getServerTime(null) < endTime
    }

    /**
     * The no-argument override runs the same flow with an empty end action.
     */
    override fun startTask() = startTask({})

    /**
     * 启动任务
     * @param actionOnEnd 任务结束后的回调
     */
    fun startTask(actionOnEnd: () -> Unit) {
        // The coroutine runs on Dispatchers.Default inside a SupervisorJob scope.
        job = interScope.launch {
            // 计算需要等待的时间
            val delayToStart = configuration.start_time * 1000 - ServerTimeRequester.get().getServerTime(null)
            // A start time already in the past clamps to zero. Example: start_time 100 s at server
            // time 95000 ms gives 5000 ms, and ramdon_time 3 adds 3000 ms, for an 8000 ms wait.
            val startDelay = if (delayToStart > 0) delayToStart else 0L
            val randomTime = configuration.ramdon_time ?: 0
            val timeDelay = startDelay + (randomTime * 1000)
            QQLiveLog.i(TAG, "start task = ${task.task_id} with delay = $timeDelay")
            // 等delay时间
            delay(timeDelay)
            // 调用后台接口，查询是否已完成任务，回传任务完成信息后获取通知
            val response = checkTaskState() ?: return@launch

            // Reached for any non-null check response, whatever it contains.
            val builder = GoldTips.Builder().id(task.task_id ?: "")
                .content(configuration.content ?: "").taskType(EncourageTaskType.ENCOURAGE_TASK_TYPE_REMINDER)

            // Uses only the first reward; with no rewards the amount is 0, and toInt drops any
            // fraction.
            val amount = task.rewards.firstOrNull()?.amount ?: 0f

            val tips = builder.amount(amount.toInt()).scheme(configuration.url ?: "").build()
            // GoldCoinVC runs this after the tip is shown. It launches a fresh coroutine in
            // interScope, not a child of job, so abandonTask does not cancel it. actionOnEnd runs
            // after notifyFinished returns, whether that request succeeded or not.
            val callbacks = Runnable {
                interScope.launch {
                    QQLiveLog.i(TAG, "task id = ${tips.id} of tip shown.")
                    notifyFinished()
                    actionOnEnd()
                }
            }
            GoldCoinVC.getInstance().showTips(tips, callbacks)
        }
    }

    /**
     * 向服务器上报任务状态和获取任务状态
     * @param type 任务状态
     */
    private suspend fun requestTaskState(type: ReminderEncourageTaskRequestType):
            ReminderEncourageTaskResponse? = suspendCoroutine { continuation ->
        QQLiveLog.i(TAG, "asyncTaskState task id = ${task.task_id}, request type: $type")
        // Each request carries the whole task message together with the request type.
        val request = ReminderEncourageTaskRequest(task, type)
        pbService.send<ReminderEncourageTaskRequest, ReminderEncourageTaskResponse>(request,
            PB_SERVICE_NAME,
            PB_URI,
            pbConfig,
            ResponseCallback(continuation))

    }

    /**
     * 向后台查询是否满足完成任务的状态
     */
    private suspend fun checkTaskState(): ReminderEncourageTaskResponse? = requestTaskState(
        ReminderEncourageTaskRequestType.CHECK_TASK_STATE
    )

    /**
     * 任务已完成，通知后台
     */
    private suspend fun notifyFinished(): ReminderEncourageTaskResponse? = requestTaskState(
        ReminderEncourageTaskRequestType.NOTIFY_TASK_FINISHED
    )

    /**
     * Bridges the listener to the suspended caller: success resumes with the possibly null
     * response, and failure resumes with null, discarding retCode and the exception.
     */
    private inner class ResponseCallback(
        private val continuation: Continuation<ReminderEncourageTaskResponse?>
    ) :
        IVBPBListener<ReminderEncourageTaskRequest, ReminderEncourageTaskResponse> {
        override fun onSuccess(
            requestId: Int, requestData: ReminderEncourageTaskRequest,
            responseData: ReminderEncourageTaskResponse?
        ) {
            continuation.resume(responseData)
        }

        override fun onFailure(
            requestId: Int, retCode: Int, requestData: ReminderEncourageTaskRequest,
            responseData: ReminderEncourageTaskResponse?, exception: Throwable?
        ) {
            continuation.resume(null)
        }
    }

    companion object ReminderTaskCompanion {
        /**
         * 协议请求相关Service和url
         */
        private const val PB_SERVICE_NAME = "trpc.submarine.welfare.Welfare"
        /**
         * Built as "/" + service name + "/GetReminderEncourageTask", so the URI follows any change
         * to PB_SERVICE_NAME.
         */
        private const val PB_URI = "/${PB_SERVICE_NAME}/GetReminderEncourageTask"

        private const val TAG = "ReminderTask"
    }
}
