/*
 * Wraps one IResHub and holds back load requests tagged with a later load opportunity until that
 * opportunity is announced. init must run first; without a hub, every other method checks isInit,
 * which logs an error, and then returns without loading. loadLatestResource(ResHubLoadParam)
 * either forwards a request at once or queues it under its opportunity in cachedLoadParam.
 * onResHubLoadOpportunity records the new opportunity and drains every queue whose value is at or
 * below it. Both paths take the shared syncOperation lock.
 */
package com.tencent.submarine.reshub

import com.tencent.qqlive.utils.Utils
import com.tencent.rdelivery.listener.FullReqResultListener
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.submarine.basic.injector.struct.Singleton
import com.tencent.submarine.basic.log.QQLiveLog
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so the only instance comes from the companion's Singleton through
 * get().
 */
class ResHubManager private constructor() {
    // Load requests deferred until their opportunity has been reached
    private val cachedLoadParam: ConcurrentHashMap<ResHubLoadOpportunity, MutableList<ResHubLoadParam?>> =
        ConcurrentHashMap(16)

    /**
     * Starts at IMMEDIATELY and is replaced by onResHubLoadOpportunity; requests are compared with
     * it by the numeric value of the opportunity.
     */
    @Volatile
    private var currentOpportunity: ResHubLoadOpportunity = ResHubLoadOpportunity.IMMEDIATELY
    /**
     * Null until init runs; isInit guards every place that dereferences it with !!.
     */
    private var resHub: IResHub? = null
    /**
     * When false, parameterized requests always load immediately and nothing is ever queued.
     */
    private var supportLoadOpportunity: Boolean = false
    /**
     * Only logs the batch result. On full success it logs each returned resource's details;
     * otherwise it logs only the errors, so the successes in a partial failure go unlogged. Ids
     * missing from the relevant map are skipped.
     */
    private fun batchLoadLatestResourceComplete(
        isAllSuccess: Boolean,
        resMap: Map<String, IRes?>,
        errMap: Map<String, IResLoadError?>,
        bundleIds: HashSet<String>
    ) {
        if (isAllSuccess) {
            for (bundleId in bundleIds) {
                val iRes: IRes = resMap[bundleId] ?: continue
                QQLiveLog.i(
                    TAG,
                    "batchLoadLatest downloadUrl: " + iRes.getDownloadUrl() + ", resId: " + iRes.getResId() + ", md5:" + iRes.getMd5() + ", localPath: " + iRes.getLocalPath() + ", size: " + iRes.getSize() + ", version : " + iRes.getVersion() + ", fileExtra: " + iRes.getFileExtra()
                )
            }
            return
        }
        for (bundleId in bundleIds) {
            val iResLoadError: IResLoadError = errMap[bundleId] ?: continue
            QQLiveLog.e(
                TAG,
                "batchLoadLatest code: " + iResLoadError.code() + ", message: " + iResLoadError.message() + ", exception:" + iResLoadError.exception()
            )
        }
    }

    private fun isInit(): Boolean {
        if (this.resHub != null) {
            return true
        }
        QQLiveLog.e(TAG, "resHub not init")
        return false
    }

    /**
     * Example: if the current opportunity has value 2, a request with value 1 or 2 loads now and
     * one with value 3 is queued.
     */
    private fun isLoadLatestResourceImmediately(loadOpportunity: ResHubLoadOpportunity): Boolean {
        return (!this.supportLoadOpportunity) || loadOpportunity.value <= this.currentOpportunity.value
    }

    fun getLocalLatestResource(resourceId: String?): IRes? {
        if (!isInit()) {
            return null
        }
        // A null resourceId throws NullPointerException from the !! once the hub exists.
        return this.resHub!!.getLatest(resourceId!!, true)
    }

    /**
     * ResHubModule.init calls this after it has configured ResHubCenter. The environment string is
     * "1" for test and "online" otherwise, and the full-request listener only logs.
     */
    fun init(isTestEnv: Boolean, supportLoadOpportunity: Boolean) {
        this.resHub = ResHubCenter.getResHub(
            APP_ID,
            APP_KEY,
            TargetType.AndroidApp,
            if (isTestEnv) "1" else "online",
            object : FullReqResultListener {
                override fun onFail(s: String) {
                    QQLiveLog.i(TAG, "FullReqResultListener failed")
                }

                override fun onSuccess() {
                    QQLiveLog.i(TAG, "FullReqResultListener success")
                }
            }
        )
        // Read on each parameterized load to choose between loading now and queuing.
        this.supportLoadOpportunity = supportLoadOpportunity
    }

    fun loadLatestResource(resourceId: String, callback: IResCallback?) {
        loadLatestResource(resourceId, callback, false)
    }

    /**
     * Every load path ends here, including the other overloads and the queue drain, and they all
     * pass forceRemote false.
     */
    fun loadLatestResource(resourceId: String, callback: IResCallback?, forceRemote: Boolean) {
        if (!isInit()) {
            QQLiveLog.e(TAG, "loadLatestResource fail, don't init : " + resourceId)
            return
        }
        QQLiveLog.i(TAG, "loadLatestResource:$resourceId")
        this.resHub!!.loadLatest(resourceId, callback, forceRemote)
    }

    /**
     * Queued params keep their arrival order within each opportunity and are later loaded through
     * the two-argument overload.
     */
    fun loadLatestResource(resHubLoadParam: ResHubLoadParam) {
        val loadParamOpportunity: ResHubLoadOpportunity = resHubLoadParam.getOpportunity()
        // The check, get, create and put must run under the same lock that onResHubLoadOpportunity
        // holds while draining. Otherwise two threads could each install a list, or add to a list
        // while it is being iterated.
        synchronized(syncOperation) {
            if (isLoadLatestResourceImmediately(loadParamOpportunity)) {
                loadLatestResource(resHubLoadParam.getResourceId(), resHubLoadParam.getCallback())
                return
            }
            var params = cachedLoadParam[loadParamOpportunity]
            if (params == null) {
                // The first deferred request for an opportunity creates its list.
                params = ArrayList()
                cachedLoadParam[loadParamOpportunity] = params
            }
            params.add(resHubLoadParam)
        }
    }

    /**
     * A null or empty set only logs an error. Otherwise the outcome is reported solely as log
     * lines through batchLoadLatestResourceComplete, and progress is ignored.
     */
    fun batchLoadLatestResource(bundleIds: HashSet<String>?) {
        if (!isInit()) {
            return
        }
        if (bundleIds.isNullOrEmpty()) {
            QQLiveLog.e(TAG, "batchLoadLatest bundleIds invalid")
        } else {
            this.resHub!!.batchLoadLatest(bundleIds, object : IBatchCallback {
                override fun onProgress(completed: Int, total: Int, progress: Float) {}

                override fun onComplete(
                    isAllSuccess: Boolean,
                    resMap: Map<String, IRes>,
                    errMap: Map<String, IResLoadError>
                ) {
                    batchLoadLatestResourceComplete(isAllSuccess, resMap, errMap, bundleIds)
                }
            })
        }
    }

    /**
     * Passes the caller's callback straight to the hub, with no logging of its own.
     */
    fun batchLoadLatestByScene(sceneId: Long, iBatchCallback: IBatchCallback?) {
        if (!isInit()) {
            return
        }
        this.resHub!!.batchLoadLatestByScene(sceneId, iBatchCallback)
    }

    fun fetchResConfig(resourceId: String?, callback: IResCallback?) {
        if (!isInit()) {
            return
        }
        this.resHub!!.fetchResConfig(resourceId!!, callback)
    }

    /**
     * The lock orders this write against the queuing check in loadLatestResource(ResHubLoadParam).
     * Announcing IMMEDIATELY records it and drains nothing.
     */
    fun onResHubLoadOpportunity(opportunity: ResHubLoadOpportunity) {
        synchronized(syncOperation) { this.currentOpportunity = opportunity }
        QQLiveLog.i(TAG, "onResHubLoadOpportunity:" + opportunity.name)
        if (opportunity == ResHubLoadOpportunity.IMMEDIATELY) {
            return
        }
        // Skips the drain entirely when no opportunity has ever had a list installed.
        if (Utils.isEmpty(this.cachedLoadParam)) {
            QQLiveLog.i(TAG, "cachedLoadParam is empty")
            return
        }
        synchronized(syncOperation) {
            // Every enum constant is visited, so announcing one opportunity also flushes the
            // queues of all lower-valued ones, while IMMEDIATELY's queue is never drained here.
            for (each in ResHubLoadOpportunity.values()) {
                if (each != null && each.value != ResHubLoadOpportunity.IMMEDIATELY.value && each.value <= opportunity.value) {
                    QQLiveLog.i(TAG, "onResHubLoadOpportunity each :" + each.name)
                    val params = cachedLoadParam[each]
                    if (!Utils.isEmpty(params) && params != null) {
                        val iterator = params.iterator()
                        while (iterator.hasNext()) {
                            val param = iterator.next()
                            // Null entries are just dropped; the others are loaded and then
                            // removed. The list ends up empty but stays in the map for reuse.
                            if (param == null) {
                                iterator.remove()
                            } else {
                                loadLatestResource(param.getResourceId(), param.getCallback())
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val APP_ID = "YOUR_APP_ID"
        private const val APP_KEY = "YOUR_APP_KEY"
        private const val TAG = "ResHubManager"
        /**
         * A single lock shared by the class for writes to currentOpportunity and for all access to
         * the cachedLoadParam lists.
         */
        private val syncOperation: Object = Object()
        private val instance: Singleton<ResHubManager> = object : Singleton<ResHubManager>() {
            override fun create(vararg args: Any?): ResHubManager {
                return ResHubManager()
            }
        }

        @JvmStatic
        fun get(): ResHubManager {
            return instance.get()
        }
    }
}
