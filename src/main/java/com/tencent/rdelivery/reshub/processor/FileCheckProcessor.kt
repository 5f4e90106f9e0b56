/*
 * Checks the downloaded original file before it is unpacked and passes the request to the next
 * processor only when the check succeeds or a patch step already marked the file as checked. A
 * failed check deletes the original file and ends the chain with code 205. On success without
 * unzipping, the original file path becomes the resource's local path.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.FileUtil
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.needUnzip
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.report.ErrorInfo
import java.io.File

internal class FileCheckProcessor : AbsProcessor() {

    override val priority: Int
        get() = FILE_CHECK_PRI

    override fun proceed(
        req: ResLoadRequest,
        chain: ProcessorChain
    ) {
        val resConfig = req.resConfig
        if (resConfig == null) {
            unexpectedEnd(chain, req, 205)
            return
        }

        // Already verified by a patch step, nothing to check here
        if (req.filePatchChecked || req.bigResPatchChecked) {
            chain.next(req)
            return
        }
        // The returned ErrorInfo carries code 2006 and the expected MD5 only when
        // checkOriginFileValid fails; otherwise it is left as constructed.
        val errorInfo = checkDownloadedFile(resConfig)
        onProgress(
            7,
            req,
            errorInfo,
            totalSize = resConfig.size
        )
        if (!errorInfo.isResLoadSuccess) {
            // Deletes the rejected file before reporting failure with code 205.
            FileUtil.delete(File(resConfig.originLocal), true)
            onComplete(false, 205, req, chain, errorInfo)
        } else {
            if (!needUnzip(req)) {
                // No unzip step will write a separate path, so the original file itself becomes
                // the local resource.
                resConfig.local = resConfig.originLocal
            }
            chain.next(req)
        }
    }

    private fun checkDownloadedFile(resConfig: ResConfig): ErrorInfo {
        val errorInfo = ErrorInfo()
        if (!resConfig.checkOriginFileValid()) {
            errorInfo.errorCode = 2006
            errorInfo.extraMessage = "Expect MD5: ${resConfig.md5}"
        }
        return errorInfo
    }
}
