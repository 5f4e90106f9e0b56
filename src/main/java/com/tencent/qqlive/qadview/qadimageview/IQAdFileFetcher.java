package com.tencent.qqlive.qadview.qadimageview;

import android.graphics.Bitmap;

/**
 * Fetches ad images and files into the local cache (see QAdFileFetcher).
 */
public interface IQAdFileFetcher {

    void fetchFile(String url, String md5);

    void fetchImg(String url, String md5);

    Bitmap fetchImgSync(String url, String md5);

    void fetchFile(String url, String md5, String fileName);

    void fetchZipFile(String url, String md5, String fileName);

    void fetchImg(String url, String md5, String fileName);
}
