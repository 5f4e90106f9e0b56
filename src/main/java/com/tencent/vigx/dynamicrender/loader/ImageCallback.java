/*
 * Outcome callback for an Image load; each method receives the image and its url.
 */
package com.tencent.vigx.dynamicrender.loader;

import com.tencent.vigx.dynamicrender.element.Image;

public interface ImageCallback {
    void onImageLoadSuccess(Image image, String url);

    void onImageLoadFailed(Image image, String url);
}
