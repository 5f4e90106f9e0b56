/*
 * Holds screen metrics and conversion ratios between px, dp, pt and rpx, plus the css constants
 * used to expand var() expressions. A shared default instance is built once from the application's
 * display metrics, with width taken as the shorter side, and marked immutable; newAppInstance
 * hands out mutable clones. updateContext and onPageSizeChanged change sizes and ratios on mutable
 * instances, and convertUnit parses a point value and converts its pixel amount into the requested
 * unit.
 */
package com.tencent.vectorlayout.css;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import java.util.Collections;
import java.util.Map;

public class VLCssContext implements Cloneable, YogaRatioProvider {

    /**
     * The full width always spans this many rpx; rpx ratios derive from it and the current width.
     */
    public static final float VN_SCREEN_WIDTH_RPX = 750f;

    private float mPx2RpxRatio;

    private float mRpx2PxRatio;

    private float mDensity;

    private float mPt2PxRatio;

    private int mWidth;

    private int mHeight;

    private transient boolean mImmutable;

    /**
     * Starts empty so var() lookups work before setCssConstants.
     */
    private Map<String, String> mCssConstants = Collections.emptyMap();

    private String mOrientation;

    private String mColorScheme;

    private Map<String, String> mCustomConditions;

    public static final VLCssContext DEFAULT_APP_INSTANCE;

    static {
        DEFAULT_APP_INSTANCE = createDefaultAppInstance();
    }

    public static float computePt2PxRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float widthDpi = dm.xdpi;
        float heightDpi = dm.ydpi;
        float widthInches = width / widthDpi;
        float heightInches = height / heightDpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        // Calculate the diagonal size in pixels
        double diagonalPixels = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        // Calculate the pixels per point
        float pixelsPerPoint = (float) (diagonalPixels / diagonalInches / 72);
        // Pixels per inch along the diagonal divided by 72 points per inch. Example: 1080x2340 px
        // at 400 dpi on both axes gives 2577.2 px over 6.443 in, so 400 ppi and about 5.556 px per
        // point.
        return pixelsPerPoint;
    }

    private static VLCssContext createDefaultAppInstance() {
        Context context = VLEnvironment.getApplicationContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Shorter side as width and longer as height, so the default is portrait whatever the
        // current rotation.
        int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int height = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        VLCssContext vnRichCssContext = new VLCssContext();
        vnRichCssContext
                .updateContext(width, height, displayMetrics.density, computePt2PxRatio(context));
        // Set after updateContext, since onPageSizeChanged throws on an immutable instance.
        vnRichCssContext.mImmutable = true;
        return vnRichCssContext;
    }

    public static VLCssContext newAppInstance() {
        return DEFAULT_APP_INSTANCE.clone();
    }

    @Nullable
    public Float convertUnit(@NonNull String value, @NonNull String unit) {
        Float result = null;
        switch (unit.toLowerCase()) {
            case "pt":
            case "rpx":
            case "px":
            case "dp":
                String target = value.toLowerCase();
                if (!VNRichCssAttrParsers.isUnitPointValue(target)) {
                    break;
                }
                YogaValue parsedValue = VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER
                        .parse(target, this);
                float floatV = parsedValue.getValue();
                switch (unit.toLowerCase()) {
                    case "pt":
                        result = px2pt(floatV);
                        break;
                    case "px":
                        result = floatV;
                        break;
                    case "rpx":
                        result = px2rpx(floatV);
                        break;
                    case "dp":
                        result = px2dp(floatV);
                        break;
                }
                break;
        }
        return result;
    }

    public int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive results half up: 10 dp at density 2.75
        // gives 27.5, then 28.
        return (int) (dp * mDensity + 0.5f);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof VLCssContext)) {
            return false;
        }
        VLCssContext other = (VLCssContext) obj;
        // Equality looks only at density and width; height, pt ratio, orientation and constants
        // are ignored.
        return mDensity == other.mDensity && mWidth == other.mWidth;
    }

    public String getColorScheme() {
        return mColorScheme;
    }

    public Map<String, String> getCustomConditions() {
        return mCustomConditions;
    }

    @Override
    public float getDp2PxRatio() {
        return mDensity;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getOrientation() {
        return mOrientation;
    }

    @Override
    public float getPt2PxRatio() {
        return mPt2PxRatio;
    }

    public float getPx2RpxRatio() {
        return mPx2RpxRatio;
    }

    @Override
    public float getRpx2PxRatio() {
        return mRpx2PxRatio;
    }

    public int getWidth() {
        return mWidth;
    }

    public boolean isImmutable() {
        return mImmutable;
    }

    public void onPageSizeChanged(int newWidth, int newHeight) {
        if (mImmutable) {
            throw new IllegalStateException("This VNRichCssContext instance is immutable!");
        }
        // A non-positive size is ignored, each on its own, so a new width applies even without a
        // height. The rpx ratios are recomputed only when the width changes.
        if (newWidth > 0) {
            if (mWidth != newWidth) {
                // Example: width 1080 gives rpx-to-px 1.44 and px-to-rpx about 0.694.
                mWidth = newWidth;
                // on Screen Width changed
                mRpx2PxRatio = mWidth / VN_SCREEN_WIDTH_RPX;
                mPx2RpxRatio = VN_SCREEN_WIDTH_RPX / mWidth;
            }
        }
        if (newHeight > 0) {
            mHeight = newHeight;
        }
    }

    public int pt2px(float ps) {
        return (int) (ps * mPt2PxRatio + 0.5f);
    }

    public float px2dp(float px) {
        return px / mDensity;
    }

    public float px2pt(float px) {
        return px / mPt2PxRatio;
    }

    public float px2rpx(float px) {
        return px * mPx2RpxRatio;
    }

    /**
     * Anything not starting with "var(" is returned unchanged. "var(--a, var(--b, 1px))" looks up
     * --a, split at the first comma; on a miss the text between that comma and the last ')' is
     * resolved recursively, here "var(--b, 1px)", which ends in "1px".
     */
    public String replaceCssConstants(@NonNull String source) {
        if (source.startsWith("var(")) {
            int commaIndex = source.indexOf(',', 4);
            String prop = null;
            if (commaIndex > 0) {
                // like var(--width, 100px) or var(--width, var(--height, 100rpx))
                prop = source.substring(4, commaIndex).trim();
            } else {
                // like var(--width)
                int rightParenIndex = source.lastIndexOf(')');
                if (rightParenIndex > 0) {
                    prop = source.substring(4, rightParenIndex).trim();
                }
            }
            if (prop != null && prop.length() > 0) {
                String newStyleValue = mCssConstants.get(prop);
                if (newStyleValue != null) {
                    return newStyleValue;
                }
                if (commaIndex > 0) {
                    int rightParenIndex = source.lastIndexOf(')');
                    if (rightParenIndex > commaIndex) {
                        return replaceCssConstants(
                                source.substring(commaIndex + 1, rightParenIndex).trim());
                    }
                }
            }
            // A var() whose name and fallbacks all fail to resolve becomes an empty string.
            source = "";
        }
        return source;
    }

    public int rpx2px(float rpx) {
        return (int) (rpx * mRpx2PxRatio + 0.5f);
    }

    public void setColorScheme(String colorScheme) {
        mColorScheme = colorScheme;
    }

    /**
     * A null map is ignored, keeping the previous constants.
     */
    public void setCssConstants(Map<String, String> map) {
        if (map != null) {
            mCssConstants = map;
        }
    }

    public void setCustomConditions(Map<String, String> customConditions) {
        mCustomConditions = customConditions;
    }

    public void setOrientation(String orientation) {
        mOrientation = orientation;
    }

    /**
     * Update a VLCssContext
     *
     * @param width :screen width in pixels
     * @param height :screen height in pixels
     * @param dp2PxRatio :DisplayMetrics.density value
     * @param pt2PxRatio :pixels per point
     * @return change mask
     */
    public int updateContext(int width, int height, float dp2PxRatio, float pt2PxRatio) {
        // Change mask bits: 1 width, 2 density, 4 pt ratio. Height changes are applied but not
        // reported. Non-positive arguments are ignored.
        int result = 0;
        if (width > 0 && mWidth != width) {
            result |= 1;
            onPageSizeChanged(width, height);
        }
        if (height > 0) {
            mHeight = height;
        }
        if (dp2PxRatio > 0 && Float.compare(mDensity, dp2PxRatio) != 0) {
            mDensity = dp2PxRatio;
            result |= 1 << 1;
        }
        if (pt2PxRatio > 0 && Float.compare(mPt2PxRatio, pt2PxRatio) != 0) {
            mPt2PxRatio = pt2PxRatio;
            result |= 1 << 2;
        }
        return result;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the constants and custom-condition
     * maps until they are set again; only the immutable flag is reset so the copy can be updated.
     */
    @Override
    public VLCssContext clone() {
        try {
            VLCssContext copy = (VLCssContext) super.clone();
            copy.mImmutable = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
