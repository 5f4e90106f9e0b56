/*
 * Declares one accessor that turns a local resource reference into its path within the bundle.
 */
package com.tencent.vectorlayout.core.url;

public interface IVLLocalUrl {
    /**
     * 将imageUrl转为VNUrl，传入"background_image.png"会解释为"卡片路径/background_image.png",即相对于当前卡片目录的路径
     *
     * @return 相对于bundle的路径
     */
    String getTargetFilePath();
}
