/*
 * Runs one rich-man encourage task on the main thread. It can show a reward tip first, then poll
 * the welfare service at a fixed interval until a reply fails or is unusable. launchTask starts a
 * coroutine in a scope owned by the object and keeps its handle in job. That coroutine calls
 * showTip, then startCheckStateLooper, which suspends on requestTask until ContinuationCallback
 * resumes it. Each usable reply is passed to the caller as a new RichManTask built from the
 * returned task and configuration. abandonTask stops the loop by cancelling job.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.protocol.pb.submarine.EncouragePriorityType
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskConfiguration
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskRequest
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskResponse
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper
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

class RichManTask(private val task: EncourageTask,
                  private val configuration: RichmanEncourageTaskConfiguration) : ImmediateTask() {

    companion object {
        private const val TAG = "RichManTask"
    }

    /**
     * Holds the handle of the coroutine last started by launchTask; the polling loop and
     * abandonTask both cancel through it.
     */
    private var job: Job? = null

    private val pbConfig by lazy { VBPBRequestConfig() }
    /**
     * On first use, maps the request class to the response adapter and hands that map to init
     * before any send.
     */
    private val pbService by lazy {
        VBPBServiceWrapper.getInstance().also {
            // Registers the response adapter so the service can decode the task replies.
            val adapters = HashMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>()
            adapters[RichmanEncourageTaskRequest::class.java] = RichmanEncourageTaskResponse.ADAPTER
            it.init(adapters)
        }
    }
    /**
     * The SupervisorJob keeps the scope usable after one launched coroutine fails or is cancelled.
     */
    private val interScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    /**
     * A completed task, whose reward is not yet taken, shows its reward tip.
     */
    fun needShowTips(): Boolean {
        return EncourageTaskUtils.isTaskComplete(task)
    }

    override fun getTaskInfo(): EncourageTask {
        return task
    }

    override fun needStartTask(): Boolean {
        return EncourageTaskUtils.isTaskNeedExecute(task)
    }

    override fun abandonTask() {
        job?.cancel()
    }

    override fun startTask() {
        launchTask { }
    }

    /**
     * Two tasks are equal when both task_id and task_state match; hashCode combines the same two
     * fields so the two methods agree.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RichManTask) return false
        return task.task_id == other.task.task_id &&
                task.task_state == other.task.task_state
    }

    override fun hashCode(): Int {
        var result = task.task_id.hashCode()
        result = 31 * result + task.task_state.hashCode()
        return result
    }

    /**
     * Turns the callback-based send into a suspend call; the coroutine waits until one of the
     * listener methods resumes it.
     */
    private suspend fun requestTask(): RichmanEncourageTaskResponse? = suspendCoroutine { continuation ->
        val request = RichmanEncourageTaskRequest(task)
        pbService.send(request,
            "trpc.submarine.welfare.Welfare",
            "/trpc.submarine.welfare.Welfare/GetRichmanEncourageTask",
            pbConfig,
            ContinuationCallback(continuation))
    }

    inner class ContinuationCallback(private val continuation: Continuation<RichmanEncourageTaskResponse?>)
        : IVBPBListener<RichmanEncourageTaskRequest, RichmanEncourageTaskResponse> {
        /**
         * Error code and throwable are dropped; the caller only sees a null reply, which ends
         * polling.
         */
        override fun onFailure(requestId: Int,
                               errorCode: Int,
                               request: RichmanEncourageTaskRequest?,
                               response: RichmanEncourageTaskResponse?,
                               error: Throwable?) {
            continuation.resume(null)
        }

        override fun onSuccess(requestId: Int,
                               request: RichmanEncourageTaskRequest?,
                               response: RichmanEncourageTaskResponse?) {
            continuation.resume(response)
        }
    }

    /**
     * Only the first reward is shown. With an empty reward list, no tip is shown and actionOnEnd
     * is not called. Missing fields fall back to an empty id or text, amount 0 and a 5000 ms
     * duration. actionOnEnd(null) runs when the tip finishes.
     */
    private fun showTip(actionOnEnd: (RichManTask?) -> Unit) {
        task.rewards
                .firstOrNull()
                ?.let { reward ->
                    GoldCoinVC.getInstance().showTips(
                            GoldTips.Builder()
                                    .id(task.task_id ?: "")
                                    .content(reward.prompting_message ?: "")
                                    .amount(reward.amount?.toInt() ?: 0)
                                    .duration(reward.prompting_duration_ms?.toLong() ?: 5000L)
                                    .taskType(EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN)
                                    .priority(EncouragePriorityType.ENCOURAGE_PRIORITY_TYPE_MEDIUM)
                                    .build()) { actionOnEnd(null) }
                }
    }

    private suspend fun startCheckStateLooper(actionOnEnd: (RichManTask?) -> Unit) {
        // 先延迟一段时间，再拉数据
        delay((configuration.request_interval ?: 30) * 1000L)
        while (true) {
            val response = requestTask()
            if (response != null) {
                // The config is cast from the response task's configuration; if
                // the cast yields null, polling ends as on failure.
                val config = PBParseUtils
                        .parseAnyData(RichmanEncourageTaskConfiguration::class.java, response.task.configuration)
                // Keeps polling after each usable reply and reports it as a fresh task.
                if (response.task.task_type == EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN && config != null) {
                    actionOnEnd(RichManTask(response.task, config))
                } else {
                    actionOnEnd(null)
                    // Cancelling does not leave the loop at once; the cancellable delay below
                    // throws, which ends the coroutine.
                    job?.cancel()
                }
            } else {
                actionOnEnd(null)
                job?.cancel()
            }
            delay((configuration.request_interval ?: 30) * 1000L)
        }
    }

    fun launchTask(actionOnEnd: (RichManTask?) -> Unit) {
        job = interScope.launch {
            // needShowTips is evaluated twice, once for the log and once for the branch.
            QQLiveLog.i(TAG, "startTask task id = ${task.task_id}, need show tips = ${needShowTips()}")
            if (needShowTips()) {
                showTip(actionOnEnd)
            }
            // The loop never returns normally, so the coroutine ends only by cancellation or an
            // exception.
            startCheckStateLooper(actionOnEnd)
        }
        // The cause is null on normal completion, so an empty string is logged then; otherwise the
        // cause message is logged.
        job?.invokeOnCompletion {
            val ret = it?.message ?: ""
            QQLiveLog.i(TAG, "Rich man task end with $ret")
        }
    }
}
