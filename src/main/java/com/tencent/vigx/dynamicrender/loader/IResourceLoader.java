package com.tencent.vigx.dynamicrender.loader;

/**
 * Lets the host supply local resources before the engine decodes them itself.
 */
public interface IResourceLoader {
    /**
     * @param resId drawable resource id
     * @return a Bitmap for the id, or anything else to let the engine decode the resource
     */
    Object onDrawableLoaded(int resId);
}
