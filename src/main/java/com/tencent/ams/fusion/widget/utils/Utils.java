/*
 * Static helpers for widget drawing and layout: dp/px conversion from the system display density,
 * a lazily cached screen size, decoding and scaling bitmaps from assets or Base64, building
 * colors, measuring text with a fresh Paint, and testing whether a point lies in a rotated
 * rectangle. Every bitmap recycle in this class goes through bitmapRecycleHook, which reports to
 * BitmapRecycleHooker before recycling, and safeRemoveChildView detaches views through
 * viewRemoveViewHook, which notifies ViewHooker first. Screen width and height live in two static
 * fields that are filled on first request and not refreshed while they stay nonzero. Most methods
 * catch throwables, log through Logger, and fall back to null, the unchanged source bitmap or a
 * default value.
 */
package com.tencent.ams.fusion.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Cached screen size in pixels. Zero means not loaded yet or a failed load, which makes the
     * getters call initScreenSize again. Once set, the first values are kept even if the display
     * later rotates.
     */
    private static int screenWidthPixels, screenHeightPixels;

    /**
     * 通过系统像素密度换算，将dp转成Pixel
     *
     * @return 转换后的Pixel
     */
    public static float dp2px(float dpValue) {
        // Uses the system Resources, so no Context is needed; at density 3, for example, 10dp
        // gives 30px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 通过系统像素密度换算，将Pixel值转成dp（四舍五入取整）
     *
     * @param pixelsValue Pixel值
     * @return 转换后的dp, 像素密度为0时按2倍密度换算
     */
    public static float px2dp(float pixelsValue) {
        // Also uses the system density. Example: 45px at density 3 gives 15 + 0.5, truncated to
        // 15. The zero-density fallback divides by 2 without rounding.
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (density == 0) {
            return pixelsValue / 2.0f;
        }
        return (int) (pixelsValue / density + 0.5f);
    }

    /**
     * 获取当前屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Lazy load. If initScreenSize throws, the field stays 0 and every later call retries.
        if (screenWidthPixels == 0) {
            initScreenSize(context);
        }
        return screenWidthPixels;
    }

    /**
     * 获取当前屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        if (screenHeightPixels == 0) {
            initScreenSize(context);
        }
        return screenHeightPixels;
    }

    // 初始化screenWidthPixels和screenHeightPixels
    private static void initScreenSize(Context context) {
        try {
            // Any failure here, such as a null context or a missing window service, is caught
            // below, and both cached sizes are left as they were.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidthPixels = dm.widthPixels;
            screenHeightPixels = dm.heightPixels;
            Logger.i(TAG, "widthPixels = " + screenWidthPixels + ",heightPixels = " + screenHeightPixels);
        } catch (Throwable e) {
            Logger.e(TAG, "initScreenSize failed", e);
        }
    }

    /**
     * Returns null when the context is null, the asset cannot be opened or decoding fails. The
     * decoded bitmap is scaled with autoRecycle, so the unscaled copy is recycled once a resized
     * one exists. A non-positive width or height keeps the decoded size. The stream is closed in
     * finally on every path.
     */
    public static Bitmap bitmapFromAssets(Context context, String filePath, int width, int height) {
        Bitmap bitmap = null;
        AssetManager assetManager = context != null ? context.getAssets() : null;
        if (assetManager != null) {
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open(filePath);
                bitmap = BitmapFactory.decodeStream(inputStream);
                // If decodeStream returned null, createBitmap simply passes the null through.
                bitmap = createBitmap(bitmap, width, height, true);
            } catch (Exception ex) {
                Logger.w("bitmapFromAssets error." + ex.toString());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ioException) {
                    Logger.e(TAG, "bitmapFromAssets", ioException);
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns the source unchanged when it already has the target size or when either target
     * dimension is not positive. Otherwise it scales with filtering. When autoRecycle is true and
     * a new bitmap was produced, the source is recycled, so callers must not use it afterwards. If
     * scaling fails, the original source is returned.
     */
    public static Bitmap createBitmap(Bitmap source, int width, int height, boolean autoRecycle) {
        if (source != null) {
            if ((source.getWidth() == width && source.getHeight() == height) || width <= 0 ||
                    height <= 0) {
                return source;
            }
            try {
                Bitmap destBitmap = Bitmap.createScaledBitmap(source, width, height, true);
                // createScaledBitmap can return the same instance; recycling it in that case would
                // destroy the result being returned.
                if (destBitmap != source) {
                    if (autoRecycle) {
                        bitmapRecycleHook(source);
                    }
                    source = destBitmap;
                }
            } catch (Throwable ex) {
                Logger.w("createBitmap error." + ex.toString());
            }
        }
        return source;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 透明度，按rgb格式
     */
    public static int buildColorWithAlphaRatio(float alphaRatio, int rgbColor) {
        // Multiplies the color's existing alpha by the ratio, clamped to 0..1, and keeps RGB.
        // Example: 0x80FF0000 with 0.5 gives 128/255 * 0.5 * 255 = 64, plus 0.5, truncated to 64,
        // so the result is 0x40FF0000.
        int alpha = Color.alpha(rgbColor);
        int r = Color.red(rgbColor);
        int g = Color.green(rgbColor);
        int b = Color.blue(rgbColor);
        if (alphaRatio < 0) {
            alphaRatio = 0;
        } else if (alphaRatio > 1) {
            alphaRatio = 1;
        }
        float a = alpha / 255.0f;
        float ra = r / 255.0f;
        float ga = g / 255.0f;
        float ba = b / 255.0f;
        return buildColorFromARGB(alphaRatio * a, ra, ga, ba);
    }

    public static int buildColorFromARGB(float alpha, float red, float green, float blue) {
        // Each component must lie in 0..1, because the shifted values are combined without
        // masking. Each channel is rounded to nearest. Alpha 1.0 puts 255 in the top byte, which
        // yields a negative int, as for any opaque ARGB color.
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }

    /**
     * FontMetrics.top is negative, above the baseline, so bottom + leading - top is the full line
     * height. Example: top -20, bottom 5 and leading 0 give 25. Each call builds a new Paint with
     * the default typeface.
     */
    public static float getTextPaintHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return Math.abs(fontMetrics.bottom + fontMetrics.leading - fontMetrics.top);
    }

    /**
     * 获取文本测量的baseline到底部的距离
     */
    public static float getTextPaintBaselineToBottom(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return Math.abs(fontMetrics.bottom);
    }

    /**
     * 获取文本测量的baseline到顶部的距离
     */
    public static float getTextPaintBaselineToTop(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative above the baseline, so abs turns it into a distance.
        return Math.abs(fontMetrics.top);
    }

    /**
     * Null or empty content returns an all-zero Rect. Otherwise the bounds are relative to the
     * baseline origin, so bounds.top is usually negative.
     */
    public static Rect getTextBound(float textSize, String content) {
        Rect bounds = new Rect();
        if (TextUtils.isEmpty(content)) {
            return bounds;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(content, 0, content.length(), bounds);
        return bounds;
    }

    /**
     * Skips null and already-recycled bitmaps so the hook never sees them.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapRecycleHook(bitmap);
        }
    }

    /**
     * 水平镜像翻转
     *
     * @param bitmap origin bitmap
     * @return reversed bitmap
     */
    public static Bitmap reverse(Bitmap bitmap) {
        // postScale(-1, 1) mirrors around x = 0, and createBitmap translates the result back into
        // the visible area. After copying, the input is recycled with no condition, so callers
        // must not keep using it.
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); // 镜像水平翻转
        Bitmap reverseBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        bitmapRecycleHook(bitmap);
        return reverseBitmap;
    }

    /**
     * 旋转图片
     *
     * @param bitmap origin bitmap
     * @param degree rotate degree
     * @return rotated bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree, boolean autoRecycle) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
                matrix, false);
        // createBitmap can hand back the source itself, for example when a rotation leaves the
        // matrix as identity. Returning early keeps that shared instance from being recycled.
        // Filtering is off, so rotated edges are not smoothed.
        if (rotateBitmap.equals(bitmap)) {
            return rotateBitmap;
        }
        if (autoRecycle) {
            bitmapRecycleHook(bitmap);
        }
        return rotateBitmap;
    }

    /**
     * Returns null for null or empty input, for invalid Base64 (decode throws and is caught) or
     * for undecodable image bytes. The intermediate decoded bitmap is recycled by createBitmap
     * whenever scaling yields a new one.
     */
    public static Bitmap bitmapFromBase64String(String base64, int width, int height) {
        Logger.i("bitmapFromBase64String width:" + width + ", height:" + height);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64)) {
            try {
                byte[] data = Base64.decode(base64, Base64.DEFAULT);
                if (data != null && data.length > 0) {
                    Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
                    bitmap = createBitmap(source, width, height, true);
                }
            } catch (Throwable error) {
                Logger.w("bitmapFromBase64String error." + error.toString());
            }
        }
        return bitmap;
    }

    /**
     * Same as bitmapFromBase64String except that scaling goes through scaleBitmapSafe, which never
     * recycles the decoded source. The log text is shared with the other method.
     */
    public static Bitmap bitmapFromBase64StringSafe(String base64, int width, int height) {
        Logger.i("bitmapFromBase64String width:" + width + ", height:" + height);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64)) {
            try {
                byte[] data = Base64.decode(base64, Base64.DEFAULT);
                if (data != null && data.length > 0) {
                    Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
                    bitmap = scaleBitmapSafe(source, width, height);
                }
            } catch (Throwable error) {
                Logger.w("bitmapFromBase64String error." + error.toString());
            }
        }
        return bitmap;
    }

    /**
     * Scales each axis on its own; 200x100 to 100x100, for example, gives factors 0.5 and 1.0 via
     * a matrix, and createBitmap filters the result. The source is never recycled here and is
     * returned unchanged on a skip or a failure.
     */
    public static Bitmap scaleBitmapSafe(Bitmap source, int destWidth, int destHeight) {
        if (source != null) {
            if ((source.getWidth() == destWidth && source.getHeight() == destHeight)
                    || destWidth <= 0 || destHeight <= 0) {
                return source;
            }
            try {
                int width = source.getWidth();
                int height = source.getHeight();
                // 计算缩放比例
                float scaleWidth = ((float) destWidth) / width;
                float scaleHeight = ((float) destHeight) / height;
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // 得到新的图片
                return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
            } catch (Throwable ex) {
                Logger.w("scaleBitmapSafe error." + ex.toString());
            }
        }
        return source;
    }

    public static int getRelativeSize(Context context, int size) {
        // Maps a size from a 750-unit-wide design to the real screen width. Multiplying before
        // dividing keeps integer precision: width 1080 and size 100 give 108000 / 750 = 144.
        return Utils.getScreenWidth(context) * size / 750;
    }

    public static int getRelativeSize375(Context context, int size) {
        // Same mapping on a 375-unit basis: 1080 * 100 / 375 = 288.
        return Utils.getScreenWidth(context) * size / 375;
    }

    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenOrientation(Context context) {
        // Stays UNDEFINED when the context is null or lookup fails, so both isLandscape and
        // isPortrait then return false.
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until an Activity is found. An application
     * context or any non-wrapper ends with null. Activity is itself a ContextWrapper, so the
     * Activity check has to come first.
     */
    public static Activity getCurrentActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getCurrentActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 创建带圆角的遮罩图片
     */
    public static Bitmap createMaskBitmap(Bitmap bitmap, int width, int height, int cornerRadius, int maskColor) {
        // Draws the source stretched to width x height inside a rounded-rect clip with the same
        // radius on all four corners (x and y per corner, eight values). maskColor is then painted
        // over it unless it is 0; pixels outside the clip stay transparent. The source bitmap is
        // neither changed nor recycled.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Path rectPath = new Path();
        RectF rectF = new RectF(0, 0, width, height);

        rectPath.addRoundRect(rectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CCW);
        canvas.clipPath(rectPath);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint); // 绘制遮罩图片

        if (maskColor != 0) {
            canvas.drawColor(maskColor);  // 绘制遮罩颜色
        }
        return output;
    }

    public static boolean isInDebug(Context context) {
        boolean isDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the FLAG_DEBUGGABLE bit from the application info. A null context throws,
            // which is caught, and the result is false.
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // ignore
        }
        return isDebug;
    }

    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip(value = "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    @HookCaller(value = {"recycle"})
    public static void bitmapRecycleHook(Bitmap bitmap) {
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            // The caller stack is captured only when handling is enabled, so the cost is skipped
            // otherwise.
            String stack = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), stack);
        }

        BitmapRecycleHooker.recycle(bitmap);
    }

    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    @HookCaller(value = {"removeView"})
    public static void viewRemoveViewHook(ViewGroup self, View view) {
        // ViewHooker is notified before removal, while the view is still a child of self.
        ViewHooker.onRemoveView(self, view);
        self.removeView(view);
    }

    /**
     * 检查指定的点，是否在目标区域内，向量叉乘
     *
     * @param rect   目标区域
     * @param degree 由于区域可能经过旋转，因此要传入区域的旋转角度
     */
    public static boolean isPointInArea(float x, float y, RectF rect, float degree, float pivotX, float pivotY) {
        // A null or zero-area rectangle never contains a point.
        if (rect == null || rect.width() == 0 || rect.height() == 0) {
            return false;
        }

        // The four corners as x,y pairs in order left-top, right-top, right-bottom, left-bottom;
        // mapPoints rotates them all in place around the pivot.
        float[] pos = new float[8]; //0：left-top 1：right-top 2：right-bottom 3：left-bottom
        pos[0] = rect.left;
        pos[1] = rect.top;
        pos[2] = rect.right;
        pos[3] = rect.top;
        pos[4] = rect.right;
        pos[5] = rect.bottom;
        pos[6] = rect.left;
        pos[7] = rect.bottom;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(degree, pivotX, pivotY);
        matrix.mapPoints(pos);

        PointF a = new PointF(pos[0], pos[1]);
        PointF b = new PointF(pos[2], pos[3]);
        PointF c = new PointF(pos[4], pos[5]);
        PointF d = new PointF(pos[6], pos[7]);
        PointF m = new PointF(x, y);

        // A point is inside the rotated rectangle when it lies between each pair of opposite
        // edges. Edges AB and CD run in opposite directions, so an inside point gives cross
        // products of the same sign for them; the same holds for BC and DA. Example: rect
        // 0,0,10,10 at degree 0 and m = (5,5) give 50 and 50, a positive product. A point on an
        // edge gives 0 and counts as inside.
        return (getCross(a, b, m) * getCross(c, d, m) >= 0) && (getCross(b, c, m) * getCross(d, a, m) >= 0);
    }

    private static float getCross(PointF p1, PointF p2, PointF p) {
        // 2D cross product of p1->p2 and p1->p; its sign tells which side of the line through p1
        // and p2 the point p is on.
        return (p2.x - p1.x) * (p.y - p1.y) - (p.x - p1.x) * (p2.y - p1.y);
    }

    /**
     * 判断app是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        // With no listener configured, the app is assumed to be in the foreground.
        AppForegroundListener foregroundListener = FusionWidgetConfig.getAppForegroundListener();
        if (foregroundListener != null) {
            return foregroundListener.isOnForeground();
        }

        return true;
    }

    public static int safeParseColor(String colorString, int defaultColorInt) {
        int colorInt;
        try {
            // parseColor throws for null or malformed strings, and the default is used in that
            // case.
            colorInt = Color.parseColor(colorString);
        } catch (Throwable e) {
            Logger.w(TAG, "can't parse color: " + colorString + ", use default instead.");
            colorInt = defaultColorInt;
        }
        return colorInt;
    }

    /**
     * 安全地移除子view
     */
    public static void safeRemoveChildView(View view) {
        // Does nothing for a null view or one whose parent is not a ViewGroup. Removal goes
        // through viewRemoveViewHook so ViewHooker is notified, and any failure is logged instead
        // of thrown.
        if (view == null) {
            return;
        }

        // 如果该view已经attach到了parent view上，就先remove掉
        if (view.getParent() instanceof ViewGroup) {
            try {
                viewRemoveViewHook((ViewGroup) view.getParent(), view);
            } catch (Throwable e) {
                Logger.e(TAG, "safeRemoveChildView failed", e);
            }
        }
    }
}
