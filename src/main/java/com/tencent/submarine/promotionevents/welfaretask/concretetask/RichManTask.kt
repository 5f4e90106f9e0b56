package com.tencent.submarine.promotionevents.welfaretask.concretetask

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.protocol.pb.submarine.EncouragePriorityType
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskConfiguration
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskRequest
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskResponse
import com.tencent.submarine.basic.network.pb.PbServiceProvider
import com.tencent.submarine.promotionevents.usergold.AsyncCallbacks
import com.tencent.submarine.promotionevents.usergold.GoldCoinController
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask
import com.tencent.submarine.promotionevents.welfaretask.WelfareTaskUtils
import jd.RequestCallback
import o40.TipsInfo
import ot.ObjectCasts
import rw.Logger2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.u0_2

class RichManTask(private val task: EncourageTask,
                  private val configuration: RichmanEncourageTaskConfiguration) : WelfareTask {

    companion object {
        private const val TAG = "RichManTask"
    }

    private var job: Job? = null

    private val pbConfig by lazy { VBPBRequestConfig() }
    private val pbService by lazy { PbServiceProvider.get() }
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val interScope by lazy { CoroutineScope(u0_2.c() + SupervisorJob()) }

    override fun needShowTips(): Boolean {
        return WelfareTaskUtils.needShowTips(task)
    }

    override fun getTask(): EncourageTask? {
        return task
    }

    override fun cancel() {
        job?.cancel()
    }

    override fun start() {
        // Starts polling with a callback that ignores results.
        launchTask { }
    }

    override fun equals(other: Any?): Boolean {
        // Two tasks with the same id and state are equal whatever their configuration.
        if (other !is RichManTask) return false
        return task.task_id == other.task.task_id &&
                task.task_state == other.task.task_state
    }

    override fun hashCode(): Int {
        var result = task.hashCode()
        result = 31 * result + configuration.hashCode()
        return result
    }

    private suspend fun requestTask(): RichmanEncourageTaskResponse? = suspendCoroutine { continuation ->
        val request = RichmanEncourageTaskRequest(task)
        pbService.send(request,
            "trpc.submarine.welfare.Welfare",
            "/trpc.submarine.welfare.Welfare/GetRichmanEncourageTask",
            pbConfig,
            ContinuationCallback(continuation))
    }

    inner class ContinuationCallback(private val continuation: Continuation<RichmanEncourageTaskResponse?>)
        : RequestCallback<RichmanEncourageTaskRequest, RichmanEncourageTaskResponse> {
        override fun onFailure(errorCode: Int,
                               subCode: Int,
                               request: RichmanEncourageTaskRequest?,
                               response: RichmanEncourageTaskResponse?,
                               error: Throwable?) {
            // Failure resumes with null, so the looper treats a failed request like a missing
            // response; each callback resumes the continuation exactly once.
            continuation.resume(null)
        }

        override fun onSuccess(code: Int,
                               request: RichmanEncourageTaskRequest?,
                               response: RichmanEncourageTaskResponse?) {
            continuation.resume(response)
        }
    }

    private fun showTip(actionOnEnd: (RichManTask?) -> Unit) {
        // Only the first reward is shown; with no rewards, nothing is shown and actionOnEnd is not
        // called from here.
        task.rewards
                .firstOrNull()
                ?.let { reward ->
                    GoldCoinController.getInstance().show(
                            TipsInfo.TipBuilder()
                                    .taskId(task.task_id ?: "")
                                    .message(reward.prompting_message ?: "")
                                    .amount(reward.amount?.toInt() ?: 0)
                                    .duration(reward.prompting_duration_ms?.toLong() ?: 5000L)
                                    .type(EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN)
                                    .priority(EncouragePriorityType.ENCOURAGE_PRIORITY_TYPE_MEDIUM)
                                    .build(), AsyncCallbacks.wrap { actionOnEnd(null) })
                }
    }

    /**
     * Waits one interval before the first request, then repeats every interval until the job is
     * cancelled; request_interval is in seconds, defaulting to 30 (10 gives 10000 ms).
     */
    private suspend fun startCheckStateLooper(actionOnEnd: (RichManTask?) -> Unit) {
        // 先延迟一段时间，再拉数据
        delay((configuration.request_interval ?: 30) * 1000L)
        while (true) {
            val response = requestTask()
            if (response != null) {
                // The config is cast from this task's own configuration, not the response's; if
                // the cast yields null, polling ends as on failure.
                val config = ObjectCasts
                        .cast(RichmanEncourageTaskConfiguration::class.java, task.configuration)
                if (response.task.task_type == EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN && config != null) {
                    actionOnEnd(RichManTask(response.task, config))
                } else {
                    actionOnEnd(null)
                    // A non-richman task ends polling; the cancellation takes effect at the next
                    // delay, which suspends.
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
        // Each call replaces job, so cancel() stops only the latest launch.
        job = interScope.launch {
            Logger2.info(TAG, "startTask task id = ${task.task_id}, need show tips = ${needShowTips()}")
            if (needShowTips()) {
                showTip(actionOnEnd)
            }
            startCheckStateLooper(actionOnEnd)
        }
        // The cause is null on normal completion, so the message is logged as empty.
        job?.invokeOnCompletion {
            val ret = it?.message ?: ""
            Logger2.info(TAG, "Rich man task end with $ret")
        }
    }
}
