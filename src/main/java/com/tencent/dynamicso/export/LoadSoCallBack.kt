/*
 * Receives download progress updates, then the final result of loading one so resource.
 */
package com.tencent.dynamicso.export

interface LoadSoCallBack {
    fun onDownloadProgress(progress: Int)

    fun onSoLoaded(result: LoadSoResult)
}
