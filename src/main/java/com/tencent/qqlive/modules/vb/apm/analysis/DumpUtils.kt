/*
 * Builds the location of dump files and the JSON serializer used to write them. getDumpPath
 * resolves a file under the app_dump_info subdirectory of the external files directory. It gets
 * that directory through the hooked getExternalFilesDir method, which may answer from a directory
 * cached in ContextPathHooker instead of asking the Context each time. The shared gson instance
 * writes only fields annotated with @SerializedName, so each dumped model chooses its exported
 * fields by annotation.
 */
package com.tencent.qqlive.modules.vb.apm.analysis

import android.content.Context

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmGlobal
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip

import java.io.File

object DumpUtils {

    /**
     * Built once and shared by the dumpers, such as IODumper. No class is skipped, so all
     * filtering happens field by field.
     */
    val gson: Gson = Gson().newBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }

        override fun shouldSkipField(f: FieldAttributes?): Boolean {
            // 只允许导出标注SerializedName注解的实例对象
            return f?.getAnnotation(SerializedName::class.java) == null
        }
    }).create()

    // getExternalFilesDir的hook实现，开启路径预取时复用缓存的目录
    @JvmStatic
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip("com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+")
    fun INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_apm_analysis_DumpUtils_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(
        context: Context,
        type: String?
    ): File? {
        // With path prefetching off, the call goes straight to the given Context, and the cache is
        // neither read nor filled.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath) {
            return context.getExternalFilesDir(type)
        }
        // Double-checked locking fills the cache at most once. It uses the prefetch context with a
        // null type, so the cache holds the base directory that any requested type is then
        // appended to.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized(ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.context
                        .getExternalFilesDir(null)
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type)
        }
        return ContextPathHooker.externalFilesDir
    }

    fun getDumpPath(fileName: String, deleteOld: Boolean = false): String {
        var file = File(
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_apm_analysis_DumpUtils_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(
                ApmGlobal.appContext, "app_dump_info"
            ), fileName
        )
        // With deleteOld, an existing file of that name is removed so the caller starts fresh.
        // Otherwise the file is kept and only its path is returned.
        if (file.exists() && deleteOld) {
            file.delete()
        }
        val parentFile = file.parentFile
        // Creates the app_dump_info directory on first use, so writers can create the file
        // directly without making any directories.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        return file.absolutePath
    }
}
