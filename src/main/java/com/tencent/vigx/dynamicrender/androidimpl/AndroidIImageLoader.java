package com.tencent.vigx.dynamicrender.androidimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.vigx.dynamicrender.androidimpl.frame.FrescoDynamicImageLoader;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.ImageLoaderCallBack;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AndroidIImageLoader implements IImageLoader {

    private static final String Tag = "AndroidIImageLoader";

    private Context mContext;
    /**
     * Weak references let cached bitmaps be collected when nothing else holds them, after which
     * getBitmap returns null.
     */
    private HashMap<String, WeakReference<Bitmap>> mBitmapMap = new HashMap<>();

    private boolean isLocalRes(boolean check, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (check) {
            if (!TextUtils.isEmpty(url)) {
                return url.startsWith("local://");
            }
            return false;
        } else {
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            return url.startsWith("local://");
        }
    }

    public void addBitmap(String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        WeakReference<Bitmap> value = new WeakReference<>(bitmap);
        mBitmapMap.put(key, value);
    }

    public void attachContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void cancel(String tag) {
        FrescoDynamicImageLoader.getInstance().cancel(tag);
    }

    public Bitmap getBitmap(String key) {
        WeakReference<Bitmap> value = mBitmapMap.get(key);
        return value != null ? value.get() : null;
    }

    @Override
    public void loadImage(ImageLoaderCallBack callback, String useCache, String useDefault, String tag,
                          int width, int height) {

        // The default image is loaded only when it is a local resource, flagged true. The main URL
        // is then requested as well, so the same callback can receive two results, for example a
        // local default followed by a non-local image. An empty main URL triggers no second load.
        if (isLocalRes(true, useDefault)) {
            LocalImageLoader.loadImage(mContext, callback, useDefault, tag, width, height, true);
        }
        if (isLocalRes(false, useCache)) {
            LocalImageLoader.loadImage(mContext, callback, useCache, tag, width, height, false);
        } else {
            if (!TextUtils.isEmpty(useCache)) {
                FrescoDynamicImageLoader.getInstance().loadImage(mContext, callback, useCache, tag, width, height, false);
            }
        }
    }
}
