package com.tencent.tdf.bundle

import com.tencent.vectorlayout.protocol.FBTDFCard

/**
 * Bundle 数据加载器
 */
interface ITDFBundleLoader {

    /**
     * 加载卡片信息
     * @param filePath 卡片路径 (完整路径，eg, /xxxx/abc/card.pb)
     */
    fun loadCardTemplate(filePath: String, callback: (FBTDFCard?, errorCode: Int) -> Unit)

    /**
     * 加载卡片信息
     * @param filePath 卡片路径 (完整路径，eg, /xxxx/abc/card.pb)
     * @return FBTDFCard
     */
    suspend fun loadCardTemplateAsync(filePath: String): Result<FBTDFCard>
}
