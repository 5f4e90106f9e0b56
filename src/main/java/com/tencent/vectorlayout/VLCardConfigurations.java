/*
 * Holds one immutable set of page conditions built by a mutable Builder: size in px, density,
 * pt-to-px ratio, orientation, color scheme, platform type and custom key/value pairs. The setters
 * only record values, and build() resolves them. When the Activity is still reachable, build()
 * replaces sentinel values: a width or height of 0 becomes the screen size, and an empty
 * orientation or color scheme is read from the Activity. Unset density, ratio or platform type
 * also get device defaults. setAuto() only stores those sentinels, so it has an effect only
 * together with setActivity(). Without a live Activity, a 0 width or height becomes null and empty
 * strings stay empty.
 */
package com.tencent.vectorlayout;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.content.res.Configuration.UI_MODE_NIGHT_NO;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.vnutil.tool.AndroidUtils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * VL页面相关配置
 * <p>
 * 注意：尺寸单位均为px
 */
public class VLCardConfigurations {
    private static final String TAG = "VLCardConfigurations";

    /**
     * Null means no width: the builder value was not positive and was not resolved from the
     * screen.
     */
    public final Integer width;
    public final Integer height;
    public final String uiSizeType;
    public final String orientation;
    public final String colorScheme;
    public final Float density;
    public final Float pt2pxRatio;
    public final String platformType;
    /**
     * Never null after construction, because the constructor replaces a null map with an empty
     * one.
     */
    public final HashMap<String, String> customConditions;

    private VLCardConfigurations(Integer width, Integer height, String uiSizeType, Float density, Float pt2pxRatio
            , String orientation, String colorScheme, String platformType, HashMap<String, String> customConditions) {
        this.width = width;
        this.height = height;
        this.uiSizeType = uiSizeType;
        this.orientation = orientation;
        this.colorScheme = colorScheme;
        this.density = density;
        this.pt2pxRatio = pt2pxRatio;
        this.platformType = platformType;
        this.customConditions = customConditions == null ? new HashMap<>() : customConditions;
    }

    public static class Builder {
        /**
         * -1 means unspecified. 0 asks build() for the screen width, but only when an Activity is
         * set. Other negative values also end up unspecified.
         */
        private int mWidth = -1;
        private int mHeight = -1;
        private String mUISizeType;
        private Float mDensity;
        private Float mPt2pxRatio;
        private String mOrientation;
        private String mColorScheme;
        private String mPlatformType;
        private HashMap<String, String> mCustomConditions;
        /**
         * Held weakly so a builder that is kept around does not keep the Activity alive. If the
         * Activity has been collected by the time build() runs, all automatic resolution is
         * skipped.
         */
        private WeakReference<Activity> mActivityRef;

        /**
         * 获取VLCardConfigurations
         * <p>
         * 若设置为自动获取，则根据页面对应Activity计算出实际值，宽高为0时设置为屏幕宽高；
         * 没有设置Activity则忽略自动获取。
         *
         * @return VLCardConfigurations
         */
        public VLCardConfigurations build() {
            // Only positive values pass straight through. For example, -1 and 0 both give null
            // here, and a 0 may be replaced below by the screen size.
            Integer width = mWidth > 0 ? mWidth : null;
            Integer height = mHeight > 0 ? mHeight : null;
            String uiSizeType = mUISizeType;
            Float density = mDensity;
            Float pt2pxRatio = mPt2pxRatio;
            String orientation = mOrientation;
            String colorScheme = mColorScheme;
            String platformType = mPlatformType;

            // A missing reference and a collected Activity both give null, and then every
            // Activity-based default below is skipped.
            Activity activity = mActivityRef == null ? null : mActivityRef.get();
            if (activity != null) {
                // Only the empty string triggers the lookup, so null stays null. Night-mode values
                // other than NO and YES leave colorScheme as "".
                if ("".equals(colorScheme)) {
                    int uiNightMode = AndroidUtils.getUiNightMode(activity);
                    switch (uiNightMode) {
                        case UI_MODE_NIGHT_NO:
                            colorScheme = "light";
                            break;
                        case UI_MODE_NIGHT_YES:
                            colorScheme = "dark";
                            break;
                    }
                }
                if ("".equals(orientation)) {
                    // The orientation the Activity requested is checked first. Other values, such
                    // as unspecified or sensor-driven, fall back to the current configuration
                    // orientation. If that is neither portrait nor landscape, the orientation
                    // stays "".
                    int requestedOrientation = activity.getRequestedOrientation();
                    switch (requestedOrientation) {
                        case SCREEN_ORIENTATION_LANDSCAPE:
                        case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                            orientation = "landscape";
                            break;
                        case SCREEN_ORIENTATION_PORTRAIT:
                        case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                            orientation = "portrait";
                            break;
                        default:
                            requestedOrientation =
                                    AndroidUtils.getScreenOrientation(activity);
                            switch (requestedOrientation) {
                                case ORIENTATION_PORTRAIT:
                                    orientation = "portrait";
                                    break;
                                case ORIENTATION_LANDSCAPE:
                                    orientation = "landscape";
                                    break;
                            }
                    }
                }

                //设置width、height为屏幕宽、高度
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                // This tests the raw field rather than width, because width is already null for
                // both 0 and negative values. For example, mWidth 0 on a 1080x2340 display gives
                // width 1080 and height 2340, while -1 keeps null.
                if (mWidth == 0) {
                    width = displayMetrics.widthPixels;
                }
                if (mHeight == 0) {
                    height = displayMetrics.heightPixels;
                }
                //设置density
                if (mDensity == null) {
                    // Runs only when setDensity was never called, or was reset by setDefault or
                    // clear. Any value set explicitly, even 0, wins.
                    density = displayMetrics.density;
                }
                //设置pt2pxRatio
                if (mPt2pxRatio == null) {
                    // The ratio is computed from the Activity by VLCssContext whenever no ratio
                    // was set on the builder.
                    pt2pxRatio = VLCssContext.computePt2PxRatio(activity);
                }
                // Unlike orientation and color scheme, both null and "" count as empty here, so
                // either becomes "aphone".
                if (TextUtils.isEmpty(mPlatformType)) {
                    platformType = "aphone";
                }
            }

            // The custom map is copied, so later setCustomCondition or clear() calls on this
            // builder do not change a configuration that is already built.
            return new VLCardConfigurations(width, height, uiSizeType, density, pt2pxRatio, orientation
                    , colorScheme, platformType, mCustomConditions == null ? null : new HashMap<>(mCustomConditions));
        }

        /**
         * 清空所有自定义配置
         *
         * @return Builder
         */
        public Builder clear() {
            // Unlike setDefault(), this also drops the Activity and empties the custom conditions.
            // Emptying the map in place does not affect earlier results, because build() copied
            // it.
            mWidth = -1;
            mHeight = -1;
            mUISizeType = null;
            mOrientation = null;
            mColorScheme = null;
            mDensity = null;
            mPt2pxRatio = null;
            mActivityRef = null;
            mPlatformType = null;
            if (mCustomConditions != null) {
                mCustomConditions.clear();
            }
            return this;
        }

        /**
         * 设置页面对应Activity
         * <p>
         * 若设置为自动获取配置信息，则间接的，指定了从哪个Activity判断配置。
         * <p>
         * 注意：随意传入Activity可能给开发调试带来困扰，如设置为栈顶Activity而屏幕方向实际已发生变化。
         * 这里建议设置为页面对应的Activity
         *
         * @param activity Activity
         * @return Builder
         */
        public Builder setActivity(Activity activity) {
            if (activity != null) {
                // A new weak reference replaces any earlier one. Passing null removes it, which
                // turns off all automatic resolution in build().
                mActivityRef = new WeakReference<>(activity);
            } else {
                mActivityRef = null;
            }
            return this;
        }

        /**
         * 设置自动获取
         * <p>
         * 若不设置页面对应Activity，则忽略自动获取配置，此时建议不要使用此配置
         *
         * @return Builder
         * @see #setActivity
         */
        public Builder setAuto() {
            // Only the sentinels are stored here. Density, ratio and platform type are not
            // touched, but build() fills them anyway whenever an Activity is present and they are
            // unset.
            setWidth(0);
            setHeight(0);
            setOrientation("");
            setColorScheme("");
            return this;
        }

        /**
         * 设置颜色主题
         * <p>
         * - 范围[light\dark]
         * - 为空字符串且设置了Activity时，根据Activity的夜间模式赋值
         *
         * @param colorScheme 页面配置
         * @return Builder
         * @see #setActivity
         */
        public Builder setColorScheme(String colorScheme) {
            this.mColorScheme = colorScheme;
            return this;
        }

        /**
         * 设置用户自定义条件（扩展Key）
         * <p>
         * - Key、Value均不支持空值，Key不能是预留字段（width、height、vl_ui_size_type、orientation、prefers-color-scheme、platform-type），重复设置会覆盖
         *
         * @param key   Key
         * @param value Value
         * @return Builder
         */
        public Builder setCustomCondition(@NonNull String key, @NonNull String value) {
            // Invalid input is logged and ignored instead of thrown, and the builder is still
            // returned. The map is created only on the first accepted pair, and a repeated key
            // overwrites the earlier value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !isReservedKey(key)) {
                if (mCustomConditions == null) {
                    mCustomConditions = new HashMap<>();
                }
                mCustomConditions.put(key, value);
            } else {
                VLLogger.e(TAG, "setCustomCondition() Illegal arguments: " + key + " , " + value);
            }
            return this;
        }

        /**
         * The comparison ignores case, so keys such as "Width" or "ORIENTATION" are rejected as
         * well.
         */
        private boolean isReservedKey(String key) {
            return "width".equalsIgnoreCase(key)
                    || "height".equalsIgnoreCase(key)
                    || "vl_ui_size_type".equalsIgnoreCase(key)
                    || "orientation".equalsIgnoreCase(key)
                    || "prefers-color-scheme".equalsIgnoreCase(key)
                    || "platform-type".equalsIgnoreCase(key);
        }

        /**
         * Stored boxed, so any call, even with 0, stops build() from using the display density.
         */
        public Builder setDensity(float density) {
            this.mDensity = density;
            return this;
        }

        /**
         * 设置高度
         * <p>
         * - 指定高度，px为单位，小于0时不指定高度
         * - 此处为0时，若设置了Activity则使用屏幕高度
         *
         * @param height 页面配置
         * @return Builder
         * @see #setActivity
         */
        public Builder setHeight(int height) {
            this.mHeight = height;
            return this;
        }

        /**
         * 设置屏幕方向
         * <p>
         * 范围[portrait | landscape]
         * <p>
         * - 为空字符串且设置了Activity时，根据Activity的屏幕方向赋值
         *
         * @param orientation 页面配置
         * @return Builder
         * @see #setActivity
         */
        public Builder setOrientation(String orientation) {
            this.mOrientation = orientation;
            return this;
        }

        /**
         * 设置平台类型
         * <p>
         * - 为空且设置了Activity时，使用aphone
         *
         * @param platformType 页面配置
         * @return Builder
         */
        public Builder setPlatformType(String platformType) {
            this.mPlatformType = platformType;
            return this;
        }

        /**
         * 设置UI尺寸
         *
         * @param uiSizeType 页面配置
         * @return Builder
         */
        public Builder setUISizeType(String uiSizeType) {
            this.mUISizeType = uiSizeType;
            return this;
        }

        /**
         * 设置宽度
         * <p>
         * - 指定宽度，px为单位，小于0时不指定宽度
         * - 此处为0时，若设置了Activity则使用屏幕宽度
         *
         * @param width 页面配置
         * @return Builder
         * @see #setActivity
         */
        public Builder setWidth(int width) {
            this.mWidth = width;
            return this;
        }

        /**
         * 默认页面配置，宽、高、UI尺寸、屏幕方向、颜色主题、平台类型、pt2px系数、像素密度等采用默认值
         *
         * @return Builder
         */
        public Builder setDefault() {
            // Unlike clear(), this keeps the Activity and the custom conditions. With these
            // values, build() still fills density, ratio and platform type from a live Activity,
            // but leaves size, orientation, color scheme and UI size type unspecified.
            setWidth(-1);
            setHeight(-1);
            setUISizeType(null);
            setOrientation(null);
            setColorScheme(null);
            setPlatformType(null);
            mPt2pxRatio = null;
            mDensity = null;
            return this;
        }
    }
}
