package com.tencent.vigx.dynamicrender.androidimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.loader.IResourceLoader;
import com.tencent.vigx.dynamicrender.loader.ImageLoaderCallBack;

import java.util.WeakHashMap;

/**
 * 加载本地图片
 */
public class LocalImageLoader {
    /**
     * One pending callback per identifyKey: a second loadImage with the same key before the first
     * task runs replaces it, so the first task delivers to the newer callback and the second finds
     * none and returns.
     */
    private static WeakHashMap<String, ImageLoaderCallBack> mCallbackCache = new WeakHashMap<String, ImageLoaderCallBack>();

    private static IResourceLoader mResourceLoader;

    public static void bindResLoader(IResourceLoader resourceLoader){
        mResourceLoader = resourceLoader;
    }

    private static int getLocalResName(Context context, String url) {
        String resName = url.replace("local://", "");
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static void loadImage(final Context context, ImageLoaderCallBack callBack, final String url, final String identifyKey, final int width, final int height, final boolean isPlaceHolder) {
        synchronized (mCallbackCache) {
            mCallbackCache.put(identifyKey, callBack);
        }

        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                ImageLoaderCallBack callBack;
                synchronized (mCallbackCache) {
                    // Removing rather than reading makes each registered callback fire at most
                    // once.
                    callBack = mCallbackCache.remove(identifyKey);
                }
                if (callBack == null) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(url)) {
                        callBack.onImageLoadFailed(-104, null, url, isPlaceHolder);
                        return;
                    }
                    Bitmap bitmap = null;

                    if(mResourceLoader != null) {
                        Object obj = mResourceLoader.onDrawableLoaded(getLocalResName(context, url));
                        // A result from the resource loader that is not a Bitmap is ignored, and
                        // the code falls back to decoding the resource.
                        if(obj instanceof Bitmap){
                            bitmap = (Bitmap)obj;
                        }
                    }

                    if(bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), getLocalResName(context, url));
                    }

                    if (bitmap != null) {
                        callBack.onImageLoadSuccess(new Picture(bitmap), url, isPlaceHolder);
                    } else {
                        // The same code -104 is reported for an empty url and for a drawable that
                        // could not be decoded.
                        callBack.onImageLoadFailed(-104, null, url, isPlaceHolder);
                    }
                } catch (Exception e) {
                    Assertion.throwEx(e.toString());
                }
            }
        });
    }
}
