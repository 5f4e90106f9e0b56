/*
 * Holds the serializable result of loading one so resource: its id, a result code from the
 * companion constants, the library path, lists of so names, and a message. Its defaults are
 * success and empty values.
 */
package com.tencent.dynamicso.export

import java.io.Serializable
import java.util.ArrayList
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class LoadSoResult : Serializable {
    /**
     * 资源id，配置好的id
     */
    var resId: String = ""

    /**
     * 对应so结果的返回
     */
    @SoLoadResultCode
    var resultCode: Int = RESULT_SUCCESS

    /**
     * 对应so额路径
     */
    var soLibraryPath: String = ""

    /**
     * 对应so的列表
     */
    var soList: ArrayList<String> = ArrayList()

    var soSimpleNameList: ArrayList<String> = ArrayList()

    var msg: String = ""

    /**
     * Result codes run from 0 to 10, where 0 means success and is the default for resultCode.
     */
    companion object {
        const val RESULT_SUCCESS: Int = 0

        const val RESULT_DATA_INVALID: Int = 1

        const val RESULT_DOWNLOAD_CAL_MD5_EXCEPTION: Int = 2

        const val RESULT_DOWNLOAD_MD5_INVALID: Int = 3

        const val RESULT_DOWNLOAD_UNZIP_FAIL: Int = 4

        const val RESULT_COPY_FILE_FAIL: Int = 5

        const val RESULT_DUPLICATE_TASK: Int = 6

        const val RESULT_DOWNLOAD_ERROR: Int = 7

        const val RESULT_DOWNLOAD_FILE_NOT_EXIST: Int = 8

        const val RESULT_DOWNLOAD_CONFIG_DATA_NOT_EXIST: Int = 9

        /**
         * so列表为空
         */
        const val RESULT_DOWNLOAD_SO_LIST_IS_NULL: Int = 10

        /**
         * This annotation is kept only in source and is dropped from compiled classes, so it marks
         * resultCode but cannot be checked at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SoLoadResultCode
    }
}
