/*
 * Supplies the Android side of the platform factory: one shared instance that the core engine asks
 * for parsers, Yoga nodes, measurers, timers, image loaders and coordinate systems. The parser,
 * the image loader and the default coordinate system are built on first request and then reused,
 * while measure functions, inputs, timers and Yoga nodes are new on each call. initContext must
 * run before the first image loader or default coordinate system is created, because both read the
 * stored context at that moment.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.animation.AnimationFrameManager;
import com.tencent.vigx.dynamicrender.androidimpl.execption.AndroidAssert;
import com.tencent.vigx.dynamicrender.androidimpl.measure.ImageMeasure;
import com.tencent.vigx.dynamicrender.androidimpl.measure.TextMeasure;
import com.tencent.vigx.dynamicrender.androidimpl.parse.JSONInput;
import com.tencent.vigx.dynamicrender.androidimpl.yoga.DrYogaNode;
import com.tencent.vigx.dynamicrender.color.Color;
import com.tencent.vigx.dynamicrender.drassert.IAssert;
import com.tencent.vigx.dynamicrender.element.animation.IAnimationFrame;
import com.tencent.vigx.dynamicrender.element.animation.ITimer;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.IResourceLoader;
import com.tencent.vigx.dynamicrender.measure.IStaticLayout;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.Parser;
import com.tencent.vigx.dynamicrender.renderengine.DefaultCoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import java.util.HashMap;

public class AndroidPlatformFactory implements IPlatformFactory {

    private static final AndroidAssert sAndroidAssert = new
            AndroidAssert();
    private static final String TAG = "AndroidPlatformFactory";
    private Parser mDefaultParser;
    /**
     * Holds coordinate systems registered per key; a key with no entry, or with a null entry,
     * falls back to the shared default.
     */
    private HashMap<Integer, ICoordinateSystem> mCoordinateSystemMap = new HashMap<>();
    private ICoordinateSystem mDefaultICoordinateSystem;
    private IImageLoader mIImageLoader = null;
    /**
     * Typefaces by font family name, handed to every TextMeasure this factory creates.
     */
    private HashMap<String, Typeface> mFontFamilyCache = new HashMap<>();
    private Context mContext;
    private IAssert mAsserts;
    private IResourceLoader mResourceLoader;

    public void addTypeFace(String fontFamily, Typeface typeFace) {
        mFontFamilyCache.put(fontFamily, typeFace);
    }


    public void setResourceLoader(IResourceLoader loader) {
        this.mResourceLoader = loader;

        // The loader is also bound statically into Color and LocalImageLoader, so it takes effect
        // beyond this factory.
        Color.bindResLoader(loader);
        LocalImageLoader.bindResLoader(loader);
    }

    @Override
    public IAnimationFrame createAnimationFrame() {
        return AnimationFrameManager.getInstance();
    }

    @Override
    public IAssert createAssert() {
        // A custom assert set with setAssert wins; otherwise the static AndroidAssert shared by
        // all callers is returned.
        if (mAsserts != null) {
            return mAsserts;
        }

        return sAndroidAssert;
    }

    @Override
    public ICoordinateSystem createCoordinateSystem(int key) {
        if (mCoordinateSystemMap.containsKey(key) && mCoordinateSystemMap.get(key) != null) {
            return mCoordinateSystemMap.get(key);
        } else {
            // The default is built once, at first use, from the display's pixel width, height and
            // density, and is not rebuilt afterwards.
            if (mDefaultICoordinateSystem == null) {
                DisplayMetrics dm = mContext
                        .getResources().getDisplayMetrics();
                mDefaultICoordinateSystem = new DefaultCoordinateSystem(dm.widthPixels, dm.heightPixels, 0, 0, 1f, 1f, dm.density);
            }
            return mDefaultICoordinateSystem;
        }
    }

    @Override
    public IImageLoader createImageLoader() {
        // A loader set through setImageLoader is returned as it is, without being given the
        // context.
        if (mIImageLoader != null) {
            return mIImageLoader;
        }
        AndroidIImageLoader loader = new AndroidIImageLoader();
        mIImageLoader = loader;
        loader.attachContext(mContext);
        return mIImageLoader;
    }

    @Override
    public Object createImageMeasureFunction(int key) {
        return new ImageMeasure(createCoordinateSystem(key));
    }

    @Override
    public IInput createInput(String input) {
        return new JSONInput(input);
    }

    @Override
    public Parser createParser() {
        if (mDefaultParser == null) {
            mDefaultParser = new Parser(this);
        }
        return mDefaultParser;
    }

    @Override
    public IStaticLayout createTextMeasureFunction(int key) {
        return new TextMeasure(createCoordinateSystem(key), mFontFamilyCache);
    }

    @Override
    public ITimer createTimer() {
        return new Timer();
    }

    @Override
    public IYogaNode createYogaNode() {
        return new DrYogaNode();
    }

    public Context getContext() {
        return mContext;
    }

    public float getRealValue(float px, int coordinateSystemKey) {
        // Converts only through the default coordinate system, ignoring any per-key registration,
        // and returns 0 until that default exists, that is until createCoordinateSystem has fallen
        // back to it once.
        if (mDefaultICoordinateSystem != null) {
            return mDefaultICoordinateSystem.getReverseWidth(px, coordinateSystemKey);
        }
        return 0;
    }

    @Override
    public IResourceLoader getResourceLoader() {
        return mResourceLoader;
    }

    public void initContext(Context context) {
        this.mContext = context;
    }

    public AndroidPlatformFactory setAssert(IAssert asserts) {
        this.mAsserts = asserts;

        return this;
    }

    /**
     * Returning this lets setup calls chain, for example
     * getInstance().setAssert(a).setCoordinateSystem(1, cs).
     */
    public AndroidPlatformFactory setCoordinateSystem(int key, ICoordinateSystem coordinateSystem) {
        mCoordinateSystemMap.put(key, coordinateSystem);
        return this;
    }

    public AndroidPlatformFactory setImageLoader(IImageLoader imageLoader) {
        this.mIImageLoader = imageLoader;

        return this;
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call or on direct access to _instance.
     */
    public static class Singleton {
        public static AndroidPlatformFactory _instance = new AndroidPlatformFactory();

        private Singleton() {
        }
    }

    public static AndroidPlatformFactory getInstance() {
        return Singleton._instance;
    }
}
