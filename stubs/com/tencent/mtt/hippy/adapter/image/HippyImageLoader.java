// plain stand-in for the Hippy renderer's image loader contract (com.tencent.mtt.hippy.adapter.image):
// the Hippy engine is not here; the app's loaders extend this and answer through Callback.
package com.tencent.mtt.hippy.adapter.image;

public abstract class HippyImageLoader {

    public interface Callback {
        void onRequestSuccess(HippyDrawable drawable);

        void onRequestFail(Throwable cause, String source);
    }

    public abstract void fetchImage(String url, Callback callback, Object options);
}
