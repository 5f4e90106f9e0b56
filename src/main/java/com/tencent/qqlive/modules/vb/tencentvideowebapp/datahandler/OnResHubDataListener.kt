/*
 * Reacts to ResHub results by keeping WebAppManager's parsed rules in step with the downloaded
 * package version, and ignores results that are not IRes. A fetch success with a higher version,
 * and any fetch or load failure, remove the stored result for the resource id. A load success
 * starts parsing when the version rose or the manager has no parsed info. lastVersion is one field
 * per listener instance, so ids that share an instance are compared against the same last version.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler

import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppManager
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import com.tencent.rdelivery.reshub.api.IRes

/**
 * [OnDataHandlerListener] 的 ResHub 实现类
 * 用来处理下载 zip 包回调的逻辑。
 */
class OnResHubDataListener : OnDataHandlerListener {

    companion object {
        private const val TAG = "OnResHubDataListener"
    }

    /**
     * Starts at 0, so the first package with a positive version counts as new. It only advances in
     * onLoadSuccess, so a fetch success alone never raises it.
     */
    private var lastVersion: Long = 0

    override fun onParseFinish(parseResult: MutableMap<String, MutableMap<String, String>>) {
        // 解析完成，存入 manager
        if (!parseResult.isNullOrEmpty()) {
            WebAppManager.get().onParseFinish(parseResult)
        }
    }

    override fun onFetchInfoSuccess(source: Int, result: Any?) {
        if (result == null) return
        (result as? IRes)?.let { iResInfo ->
            val resId = iResInfo.getResId()
            val curVersion = iResInfo.getVersion()
            if (curVersion > lastVersion) {
                // 新包，需要删掉之前的解析结果
                WebAppManager.get().removePath(resId)
            }
        }
    }

    override fun onFetchInfoLoadFailure(source: Int, result: Any?) {
        if (result == null) return
        (result as? IRes)?.let { iResInfo ->
            val resId = iResInfo.getResId()
            // 拉包失败，则删除离线包解析结果
            WebAppManager.get().removePath(resId)
        }
    }

    override fun onLoadSuccess(source: Int, result: Any?) {
        if (result == null) return
        (result as? IRes)?.let { iResInfo ->
            val resId = iResInfo.getResId()
            val curVersion = iResInfo.getVersion()
            val needUpdate = (curVersion > lastVersion)
            // True when the manager already holds parsed info for resId. The test below uses its
            // negation.
            val isPackageNotParsed = WebAppManager.get().hasParsedWebAppInfo(resId)
            WebAppLog.i(TAG, "isPackageNotParsed:${isPackageNotParsed}")
            WebAppLog.i(TAG, "needUpdate:${needUpdate} ${curVersion} ${lastVersion}")
            // Example: with lastVersion 3, curVersion 3 and parsed info present, nothing happens.
            // With curVersion 4, or with parsed info missing, lastVersion becomes curVersion and
            // the local path is handed to the manager.
            if (needUpdate || !isPackageNotParsed) {
                // 首次拉取，1.包已更新，2.包未解析的情况下，直接触发一次解析
                lastVersion = curVersion
                WebAppManager.get().onLoadSuccess(iResInfo.getLocalPath(), resId)
            }
        }
    }

    override fun onLoadFailure(source: Int, result: Any?) {
        if (result == null) return
        (result as? IRes)?.let { iResInfo ->
            val resId = iResInfo.getResId()
            WebAppManager.get().removePath(resId)
        }
    }
}
