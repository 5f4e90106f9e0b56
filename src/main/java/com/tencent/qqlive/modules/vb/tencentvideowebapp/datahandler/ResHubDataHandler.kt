/*
 * Loads packages through ResHub. doLoadWebApp and doFetchWebAppInfo pass the resource id to
 * WebAppResHub together with one of two status callbacks. Each callback's onComplete forwards the
 * IRes result to the base class's notify methods, which route it by the result's own resource id.
 * getRulesMap reads the rules file from an unpacked package folder and turns its rules array into
 * a map from remote to local, keyed by resource id. Progress and status updates are only logged.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler

import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppParams
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppResHub
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.IResStatusCallback
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * [BaseDataHandler] 的 ResHub 实现类
 * 用来处理下载 zip 包的逻辑。
 */
class ResHubDataHandler : BaseDataHandler() {

    companion object {
        private const val TAG = "WebAppManager"
        /**
         * Used when WebAppParams supplies a null or blank configuration file name.
         */
        private const val DEFAULT_CONFIG_FILENAME = "rules.json"
        private const val DEFAULT_CONFIG_KEY_REMOTE = "remote"
        private const val DEFAULT_CONFIG_KEY_LOCAL = "local"
    }

    override fun doLoadWebApp(resId: String?) {
        WebAppLog.i(TAG, "doLoadWebApp")
        // A null resId starts no request, so no callback fires.
        resId?.let {
            WebAppResHub.loadLatestResource(resId, mLoadCallback)
        }
    }

    override fun doFetchWebAppInfo(resId: String?) {
        WebAppLog.i(TAG, "requestWebApp")
        resId?.let {
            WebAppResHub.fetchResourceInfo(resId, mFetchCallback)
        }
    }

    /**
     * Routes completion by the resId carried in the result, not the one requested. A null result
     * therefore notifies no listener, because the null-key lookup finds nothing.
     */
    private val mFetchCallback: IResStatusCallback =
        object : IResStatusCallback {
            override fun onProgress(progress: Float) {
                WebAppLog.i(TAG, "onFetchProgress:$progress")
            }

            override fun onStatusUpdate(status: Int) {
                WebAppLog.i(TAG, "onFetchStatusUpdate:$status")
            }

            override fun onComplete(
                isSuccess: Boolean,
                result: IRes?,
                error: IResLoadError
            ) {
                WebAppLog.i(
                    TAG,
                    "onFetchComplete:" + isSuccess + " " + ((result as? ResConfig)?.getLocalPath()
                        ?: "") + " " + error.message()
                )
                // OnResHubDataListener reacts to this failure by removing the stored parse result
                // for the id.
                if (!isSuccess) {
                    notifyWebAppFetchInfoFailure(result?.getResId(), result)
                    return
                }
                notifyWebAppFetchInfoSuccess(result?.getResId(), result)
            }
        }

    /**
     * Same routing as mFetchCallback, but it goes to the load notifications instead of the
     * fetch-info ones.
     */
    private val mLoadCallback: IResStatusCallback = object : IResStatusCallback {
        override fun onProgress(progress: Float) {
            WebAppLog.i(TAG, "onLoadProgress:$progress")
        }

        override fun onStatusUpdate(status: Int) {
            WebAppLog.i(TAG, "onLoadStatusUpdate:$status")
        }

        override fun onComplete(isSuccess: Boolean, result: IRes?, error: IResLoadError) {
            WebAppLog.i(
                TAG, "onLoadComplete:" + isSuccess + " " + ((result as? ResConfig)?.getLocalPath()
                    ?: "") + " " + error.message()
            )
            if (!isSuccess) {
                notifyWebAppLoadFailure(result?.getResId(), result)
                return
            }
            notifyWebAppLoadSuccess(result?.getResId(), result)
        }
    }

    override fun getRulesMap(folderPath: String, resId: String): MutableMap<String, MutableMap<String, String>> {
        val resultMap = mutableMapOf<String, MutableMap<String, String>>()
        // takeIf keeps the configured name only when it is non-null and not blank; otherwise
        // rules.json is used.
        val realRuleFileName: String =
            WebAppParams.getConfigFileName().takeIf { it.isNullOrBlank().not() } ?: DEFAULT_CONFIG_FILENAME
        val file = File(folderPath + File.separator + realRuleFileName)
        // A missing file yields an empty map, which OnResHubDataListener.onParseFinish ignores.
        if (!file.exists()) {
            WebAppLog.i(TAG, "parse rules.json fail:$resId")
            return resultMap
        }
        WebAppLog.i(TAG, "parse rules.json start:$resId")
        // When several rules share the same remote key, the last one read wins.
        val innerMap = HashMap<String, String>()
        var fis: FileInputStream? = null
        var br: BufferedReader? = null
        try {
            fis = FileInputStream(file)
            br = BufferedReader(InputStreamReader(fis))
            val stringBuilder = StringBuilder()
            var line: String? = null
            // Lines are joined with no separator. JSON tolerates this because line breaks can only
            // appear as whitespace between tokens.
            while (br.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            br.close()
            fis.close()
            // Expects an object such as {"rules":[{"remote":"a","local":"b"}]}, which yields
            // {resId: {a: b}}. A missing key or a non-object entry throws JSONException.
            val json = JSONObject(stringBuilder.toString())
            val cArray = json.getJSONArray("rules")
            val length = cArray.length()
            for (i in 0 until length) {
                val item = cArray.getJSONObject(i)
                val key = item.getString(DEFAULT_CONFIG_KEY_REMOTE)
                val value = item.getString(DEFAULT_CONFIG_KEY_LOCAL)
                innerMap[key] = value
            }
            // The map is stored only after every rule has parsed, so one malformed entry leaves
            // the result empty rather than partial.
            resultMap[resId] = innerMap
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            // The streams were already closed in the try block unless an exception skipped those
            // lines, and closing an already closed stream has no effect.
            try {
                fis?.close()
                br?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        WebAppLog.i(TAG, "parse rules.json end")
        return resultMap
    }
}
