/*
 * Receives the result of IImageLoader.loadImage, with isPlaceHolder telling whether the
 * placeholder or the main url was loaded. Failures also carry an error code.
 */
package com.tencent.vigx.dynamicrender.loader;

import com.tencent.vigx.dynamicrender.IPicture;

public interface ImageLoaderCallBack {
    void onImageLoadSuccess(IPicture picture, String url, boolean isPlaceHolder);

    void onImageLoadFailed(int errorCode, IPicture picture, String url, boolean isPlaceHolder);

    void releaseFrame(String frameId);

    boolean isFirstFrameShow();

    boolean isViewShowing();
}
