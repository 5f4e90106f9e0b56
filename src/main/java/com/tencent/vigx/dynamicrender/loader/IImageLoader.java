package com.tencent.vigx.dynamicrender.loader;

public interface IImageLoader {
    void cancel(String tag);

    /**
     * Loads url (and a placeholder when given) and reports to callback.
     */
    void loadImage(ImageLoaderCallBack callback, String url, String placeHolder, String tag, int width, int height);
}
