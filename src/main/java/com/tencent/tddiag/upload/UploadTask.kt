/*
 * Holds the state of one log upload as a plain mutable bean. Identity and result fields are
 * exposed as JVM fields, while per-attempt progress such as timings, part count, ETags and the
 * temporary credential is marked transient.
 */
package com.tencent.tddiag.upload

import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.protocol.UploadListener

class UploadTask {
    @JvmField
    var uploadType: Int = 0

    @JvmField
    var startTimestamp: Long = 0

    /**
     * Transient fields are skipped by Java serialization and, by default, by Gson, so their values
     * are lost whenever the task is serialized and restored.
     */
    @Transient
    var packStartTime: Long = 0

    @Transient
    var uploadStartTime: Long = 0

    @Transient
    var listener: UploadListener? = null

    @Transient
    var zipSize: Long = 0

    @JvmField
    var uploadId: String? = null

    @Transient
    var partCount = 0

    @Transient
    var etagList: Array<String?>? = null

    @Transient
    var ticket: TmpCosSecretInfo? = null

    @Transient
    var finishStartTime: Long = 0

    @Transient
    var urlPrefix: String? = null

    @JvmField
    var extraInfo: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var extraPathList: List<String>? = null

    @Transient
    var tmpPath: String? = null

    @JvmField
    var zipName: String? = null

    @JvmField
    var label: String? = null

    @JvmField
    var summary: String? = null

    @JvmField
    var endTimestamp: Long = 0

    @JvmField
    var objectKey: String? = null

    @JvmField
    var taskId: Long = 0

    @JvmField
    var taskKey: String? = null

    @JvmField
    var retryCount: Int = 0

    @JvmField
    var clientInfo: ClientInfo? = null
}
