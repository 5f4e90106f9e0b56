/*
 * Defines the two processor lists that chains are built from and the priority constants for the
 * stages. The constants rise in the same order as the stages are listed in their comments, from
 * fetching the config (100) to the update (1000).
 */
package com.tencent.rdelivery.reshub.processor

/**
 * These are top-level values, so each processor instance is created once and shared by every chain
 * built from this list.
 */
val loadResProcessors: List<AbsProcessor> = listOf(
    FetchConfigProcessor(),
    ConfigAnalyzeProcessor(),
    BigResPatchProcessor(),
    CompOrigFileDownloadProcessor(),
    CompOrigFileUnzipProcessor(),
    DownloadProcessor(),
    DecryptProcessor(),
    FileCheckProcessor(),
    UnzipProcessor(),
    UpdateConfigProcessor()
)

/**
 * Makes its own FetchConfigProcessor instance rather than reusing the one in loadResProcessors.
 */
val fetchResConfigProcessors: List<AbsProcessor> = listOf(
    FetchConfigProcessor(),
    ReturnFetchedConfigProcessor()
)


// 拉取配置
const val FETCH_CONFIG_PRI = 100
// 使用拉取到的配置
const val RETURN_CONFIG_PRI = 200
// 配置分析
const val CONFIG_ANALYZE_PRI = 300
// 尝试补丁
const val TRY_PATCH_PRI = 400
// 尝试大文件补丁
const val TRY_BIG_RES_PATCH_PRI = 500
// 组合补丁源文件下载
const val COMP_ORIG_FILE_DOWNLOAD_PRI = 530
// 组合补丁源文件解压
const val COMP_ORIG_FILE_UNZIP_PRI = 550
// 文件下载
const val DOWNLOAD_PRI = 600
// 文件解密
const val DECRYPT_PRI = 700
// 文件Md5校验
const val FILE_CHECK_PRI = 800
// 文件解压
const val UNZIP_PRI = 900
// 文件更新
const val UPDATE_PRI = 1000
