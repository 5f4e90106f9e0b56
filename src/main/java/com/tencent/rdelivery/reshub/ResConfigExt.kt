package com.tencent.rdelivery.reshub

import com.tencent.rdelivery.reshub.core.DefaultDownloadStorageDelegateImpl
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.model.DiffInfo
import org.json.JSONObject
import java.io.File

/** The folder that the request's archive is unpacked into. */
fun ResLoadRequest.getUnZipResDir(): String {
    val config = resConfig ?: throw IllegalStateException("Res($resId) has no config")
    val storage = ResHubCenter.downloadStorageDelegate ?: DefaultDownloadStorageDelegateImpl()
    return storage.buildUnzipPath(pathParams(config))
}

/** The big-resource patch that turns the given local version into this config's version. */
fun ResConfig.findBigResDiffInfo(localVersion: Long): DiffInfo? =
    bigResDiffInfoList?.firstOrNull { it.fromVersion == localVersion }

/**
 * True when the unpacked folder holds every file that innerMd5 (a JSON object of relative path to
 * MD5) names, each with its MD5; with no innerMd5, when the folder is there and not empty.
 */
fun checkUnzipFiles(innerMd5: String, dir: String): Boolean {
    val folder = File(dir)
    if (innerMd5.isBlank()) {
        return folder.list()?.isNotEmpty() == true
    }
    val files = JSONObject(innerMd5)
    return files.keys().asSequence().all { FileUtil.checkMd5Equal(File(folder, it).path, files.getString(it)) }
}
