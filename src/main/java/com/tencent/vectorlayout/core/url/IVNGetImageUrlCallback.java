package com.tencent.vectorlayout.core.url;

/**
 * Receives the resolved, loadable image path and the chosen density multiple.
 */
public interface IVNGetImageUrlCallback {
    /**
     * 获取到最终的图片路径及匹配到的density。
     *
     * @param realUrl            最终获取到的图片路径。该路径可直接加载图片。
     * @param matchedImgDensity  匹配到的密度，表示采用几倍图
     */
    void onResult(String realUrl, int matchedImgDensity);
}
