/*
 * Shows one image on a text view, either as a compound drawable or as the background, loaded from
 * a URL through BitmapLoader with an optional local drawable as placeholder. Every loadImage
 * overload ends in the Drawable variant, which stores the target position and size and applies the
 * placeholder. onLoaded later wraps the bitmap in a LayerDrawable and applies it on the main
 * thread through applyDrawable. applyDrawable sizes the drawable from imageWidth, imageHeight,
 * maxWidth and maxHeight, keeps it for tinting by setDrawableColor, and reports the outcome
 * through StateCallback. Position 10 means background and 0 to 3 mean left, top, right and bottom.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.LifecycleNotifier;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.basicapi.utils.BitmapUtil;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.image.BitmapLoader;

import java.util.ArrayList;

import unnamed.StyleableAttrIds;

/**
 * 多个标签的TextView支持
 * 同时支持一个图片和标签的显示
 */
public class LabelTextView extends AppCompatTextView implements BitmapLoader.LoadCallback {

    /**
     * 记录Drawable在TextView中的位置
     */
    private int position = 0;
    /**
     * 图片url
     */
    protected String imageUrl = null;
    /**
     * 标记是否已加载过图片
     */
    private boolean imageLoaded = false;
    /**
     * 图片的高
     */
    private int imageHeight = -2;
    /**
     * 图片的宽
     */
    private int imageWidth = -1;
    /**
     * 最近一次应用的Drawable
     */
    private Drawable drawable;
    /**
     * 最近一次应用的Drawable的位置
     */
    private int drawablePosition;
    /**
     * 允许Drawable支持的最大宽度
     * -1：表示不做限制
     */
    private int maxWidth = -1;
    /**
     * 允许Drawable支持的最大高度
     * -1：表示不做限制
     */
    private int maxHeight = -1;
    /**
     * Drawable加载成功或失败的回调
     */
    private StateCallback stateCallback = null;
    /**
     * 叠加在图片上的Drawable资源id
     */
    private ArrayList<Integer> layerResIds = new ArrayList<>();
    /**
     * xml中配置的图片资源
     */
    private int iconResId = 0;
    /**
     * Read from XML attributes and passed to loadImage once the posted runnable runs; iconHeight
     * keeps -3 when the height attribute is absent, which applyDrawable treats as the drawable's
     * own height.
     */
    private String iconUrl = "";
    private int iconWidth = -1;
    private int iconHeight = -3;
    private int iconPosition = 0;

    /**
     * Drawable的着色颜色
     */
    private String drawableColor = null;


    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * An empty list clears the current image. Entries at position 5 or 6 count only with style 2,
     * and a later entry overrides an earlier one. A left icon (5) wins over a right one (6) and is
     * loaded at position 0, while the right one goes to 2. A position 9 entry loads its URL as
     * background, or uses its color string when the URL is empty.
     */
    public void setLabelAttr(ArrayList<MarkData> list) {
        if (AndroidUtils.isEmpty(list)) {
            resetDrawable();
            return;
        }
        MarkData leftIcon = null;
        MarkData rightIcon = null;
        MarkData bg = null;
        for (MarkData attrValue : list) {
            switch (attrValue.getPosition()) {
                case 5:
                    if (attrValue.getStyle() == 2) {
                        leftIcon = attrValue;
                    }
                    break;
                case 6:
                    if (attrValue.getStyle() == 2) {
                        rightIcon = attrValue;
                    }
                    break;
                case 9:
                    bg = attrValue;
                    break;
                default:
                    break;
            }
        }

        // No usable entry clears the image, the same as an empty list.
        if (leftIcon == null && rightIcon == null && bg == null) {
            resetDrawable();
            return;
        }

        if (leftIcon != null) {
            // Height -2 (WRAP_CONTENT) takes the line height when imageWidth is -1; the current
            // imageWidth is passed back so a fixed width is kept.
            loadImage(leftIcon.getImageUrl(), 0, 0, -2, imageWidth);
        } else if (rightIcon != null) {
            loadImage(rightIcon.getImageUrl(), 0, 2, -2, imageWidth);
        }

        if (bg != null) {
            if (!TextUtils.isEmpty(bg.getImageUrl())) {
                loadImage(bg.getImageUrl(), 0);
            } else {
                // Resource 0 is the fallback when the color string is neither a # color nor
                // numeric.
                applyBackground(this, bg.getColor(), 0);
            }
        }
    }


    public void clearCompoundDrawables() {
        setCompoundDrawables(null, null, null, null);
    }

    /**
     * 重置背景
     */
    private void resetDrawable() {
        // Which one is cleared depends on the last requested position, not on what is currently
        // shown.
        if (position == 10) {
            setBackgroundDrawable(null);
        } else {
            clearCompoundDrawables();
        }
    }


    /**
     * 设置Drawable的颜色
     */
    public void setDrawableColor(String color) {
        // Kept as given, even when unparsable, so onLoaded can reapply it to the next downloaded
        // drawable; without a stored drawable only the string is saved.
        drawableColor = color;
        // An unparsable or empty string yields invalidColor and removes any tint; a valid one
        // tints with SRC_ATOP, which colours the drawable's visible pixels and keeps its alpha.
        int targetColor = ColorUtils.parseColor(color, ColorUtils.invalidColor);
        if (targetColor == ColorUtils.invalidColor) {
            if (drawable != null) {
                // 去掉Drawable的颜色过滤器
                drawable.clearColorFilter();
                applyDrawable(drawable, drawablePosition);
            }
        } else {
            if (drawable != null) {
                drawable.setColorFilter(targetColor, PorterDuff.Mode.SRC_ATOP);
                applyDrawable(drawable, drawablePosition);
            }
        }
    }

    /**
     * Returns false and resets the view when the drawable is null, has no intrinsic size, sizes to
     * zero or less, or the position is neither 0 to 3 nor 10. Each path ends in exactly one
     * notifyState call.
     */
    private boolean applyDrawable(Drawable logoDrawable, int position) {
        if (logoDrawable == null) {
            resetDrawable();
            notifyState(false);
            return false;
        }

        drawable = logoDrawable;
        drawablePosition = position;
        if (position == 10) {
            setBackgroundDrawable(logoDrawable);
        } else {
            int h = logoDrawable.getIntrinsicHeight();
            int w = logoDrawable.getIntrinsicWidth();
            if (h <= 0 || w <= 0) {
                resetDrawable();
                notifyState(false);
                return false;
            }

            // Fixed-width mode. For example, imageWidth 60 with a 40x20 drawable and imageHeight
            // -2 gives width 60 and height 60*20/40 = 30, each capped by maxWidth or maxHeight; a
            // zero or positive imageHeight is used as is and not capped.
            if (imageWidth != -1) {
                //采用width进行定宽高比展示
                int width = clampSize(imageWidth, maxWidth);
                int height = imageHeight < 0 ? clampSize(imageWidth * h / w, maxHeight) : imageHeight;
                logoDrawable.setBounds(0, 0, width, height);
            } else {
                //非width方式。根据height来展示
                int configHeight;
                // A positive imageHeight is a fixed height; -2 takes the line height; -1 takes the
                // measured height minus vertical padding, which is not positive before the first
                // measure and so is rejected below; -3 takes the intrinsic height; any other value
                // gives 0 and fails.
                if (imageHeight > 0) {
                    configHeight = imageHeight;
                } else if (imageHeight == LayoutParams.WRAP_CONTENT) {
                    configHeight = getLineHeight();
                    // 按需扣除行间距
                    if (!ContextUtils.isLollipopOrAbove()) {
                        configHeight -= 2 * getLineSpacingExtra();
                    }
                } else if (imageHeight == LayoutParams.MATCH_PARENT) {
                    int parentHeight = getMeasuredHeight();
                    //控件可能为填充父控件或固定大小
                    configHeight = parentHeight - getPaddingTop() - getPaddingBottom();
                } else {
                    configHeight = imageHeight == -3 ? h : 0;
                }
                int height = clampSize(configHeight, maxHeight);
                // Width follows the aspect ratio of the unclamped height, and each side is capped
                // on its own: a 48x24 drawable with -3 gives height 24 and width 48, and a
                // maxWidth of 40 then makes the width 40.
                int width = clampSize(configHeight * w / h, maxWidth);
                if (height <= 0 || width <= 0) {
                    resetDrawable();
                    notifyState(false);
                    return false;
                }
                logoDrawable.setBounds(0, 0, width, height);
            }
            // setCompoundDrawables also removes any drawable already on the other three sides.
            switch (position) {
                case 0:
                    setCompoundDrawables(logoDrawable, null, null, null);
                    break;
                case 1:
                    setCompoundDrawables(null, logoDrawable, null, null);
                    break;
                case 2:
                    setCompoundDrawables(null, null, logoDrawable, null);
                    break;
                case 3:
                    setCompoundDrawables(null, null, null, logoDrawable);
                    break;
                default:
                    clearCompoundDrawables();
                    notifyState(false);
                    return false;
            }
        }
        notifyState(true);
        return true;
    }

    /**
     * Background load: position 10, height -2 and width -1, so the bitmap becomes the background
     * without sizing.
     */
    public void loadImage(String imageUrl, int resId) {
        loadImage(imageUrl, resId, 10);
    }


    /**
     * A max of -1 means no cap; otherwise the smaller value wins.
     */
    private int clampSize(int value, int max) {
        return max != -1 ? Math.min(value, max) : value;
    }

    public void loadImage(String imageUrl, int resId, int position) {
        loadImage(imageUrl, resId, position, -2);
    }


    public void loadImage(String imageUrl, int resId, int position, int height) {
        loadImage(imageUrl, resId, position, height, -1);
    }


    /**
     * getDrawable throws for resId 0 or an unknown id; that is swallowed and leaves no
     * placeholder.
     */
    public void loadImage(String imageUrl, int resId, int position, int height, int width) {
        Drawable customDrawable = null;
        try {
            customDrawable = getResources().getDrawable(resId);
        } catch (Throwable e) {

        }

        loadImage(imageUrl, customDrawable, position, height, width);
    }

    /**
     * Position and size are stored first, because both the placeholder and the later bitmap are
     * applied with them. An empty URL shows only the placeholder, or clears the view when there is
     * none. A URL equal to the last one that loaded returns without reloading. Otherwise the
     * placeholder is shown while BitmapLoader fetches the image and calls back into onLoaded,
     * onCancelled or onFailed.
     */
    public void loadImage(String imageUrl, Drawable customDrawable, int position, int height, int width) {
        imageWidth = width;
        this.position = position;
        imageHeight = height;
        if (TextUtils.isEmpty(imageUrl)) {
            imageLoaded = false;
            this.imageUrl = null;
            applyDrawableOrReset(customDrawable, position);
            return;
        }

        if (this.imageUrl != null && imageUrl.equals(this.imageUrl) && imageLoaded) {
            return;
        }

        imageLoaded = false;
        this.imageUrl = imageUrl;
        applyDrawableOrReset(customDrawable, position);
        BitmapLoader.load(this.imageUrl, this);
    }

    /**
     * A null placeholder clears the view instead of leaving the previous image up while the new
     * one loads.
     */
    private void applyDrawableOrReset(Drawable customDrawable, int position) {
        if (customDrawable != null) {
            applyDrawableSafely(customDrawable, position);
        } else {
            resetDrawable();
        }
    }

    /**
     * Any Throwable from applying is caught: the view is reset and LifecycleNotifier listeners are
     * notified.
     */
    private void applyDrawableSafely(Drawable logoDrawable, int position) {
        if (logoDrawable == null) {
            return;
        }

        try {
            applyDrawable(logoDrawable, position);
        } catch (Throwable tr) {
            resetDrawable();
            LifecycleNotifier.getInstance().notifyListeners();
        }
    }

    /**
     * Bitmap转Drawable
     */
    private Drawable toDrawable(Bitmap logoBitmap) {
        return new BitmapDrawable(getResources(), logoBitmap);
    }


    /**
     * Results for any URL other than the latest requested one are dropped. The bitmap is copied
     * and put at the bottom of a LayerDrawable, with each drawable from layerResIds on top. That
     * drawable is applied on the main thread at the position current when the runnable runs, and
     * the stored tint is reapplied. layerResIds is emptied once used; an OutOfMemoryError notifies
     * LifecycleNotifier listeners.
     */
    @Override
    public void onLoaded(Bitmap result, String url) {
        try {
            if (!url.equals(imageUrl)) {
                return;
            }
            int count = layerResIds.size();
            Drawable[] layers = new Drawable[count + 1];
            final Drawable bgImgDrawable = toDrawable(BitmapUtil.copyBitmap(result));
            layers[0] = bgImgDrawable;
            for (int i = 0; i < count; i++) {
                Drawable bgDrawable = ContextCompat.getDrawable(getContext(), layerResIds.get(i));
                layers[i + 1] = bgDrawable;
            }
            final LayerDrawable layerDrawable = new LayerDrawable(layers);
            // 在主线程应用Drawable
            MainThreadHandler.post(new Runnable() {
                                       @Override
                                       public void run() {
                                           // imageLoaded records whether applying succeeded; only
                                           // true lets loadImage skip a repeat of the same URL.
                                           if (applyDrawable(layerDrawable, position)) {
                                               imageLoaded = true;
                                           } else {
                                               imageLoaded = false;
                                           }
                                           if (!TextUtils.isEmpty(drawableColor)) {
                                               setDrawableColor(drawableColor);
                                           }
                                       }
                                   }
            );

            layerResIds.clear();
        } catch (Exception e) {
        } catch (OutOfMemoryError err) {
            LifecycleNotifier.getInstance().notifyListeners();
        }
    }

    /**
     * A cancelled or failed load leaves imageLoaded false, so the same URL is fetched again on the
     * next loadImage.
     */
    @Override
    public void onCancelled(String url) {
        imageLoaded = false;
        layerResIds.clear();
    }

    @Override
    public void onFailed(String url) {
        imageLoaded = false;
        layerResIds.clear();
    }


    /**
     * The callback gets true after each successful applyDrawable and false after each failed one;
     * null removes it.
     */
    public void setCallBack(StateCallback callback) {
        stateCallback = callback;
    }

    private void notifyState(boolean state) {
        if (stateCallback != null) {
            stateCallback.onStateChanged(state);
        }
    }

    /**
     * Indexes 0 to 4 of labelTextViewAttrs feed height, position, URL, width and resource; an
     * exception stops reading and is logged, leaving the fields not yet read at their defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.labelTextViewAttrs);
            try {
                iconResId = typedArray.getResourceId(4, 0);

                iconUrl = typedArray.getString(2);

                iconWidth = typedArray.getDimensionPixelSize(3, -1);

                if (typedArray.hasValue(0)) {
                    iconHeight = typedArray.getLayoutDimension(0, 0);
                }

                iconPosition = typedArray.getInt(1, 0);
            } catch (Exception e) {
                LogUtil.info("TXTextView", e.getMessage());
            }
            typedArray.recycle();

            // The load is posted to the view's queue rather than run in the constructor, and it
            // happens only when a resource or URL was given.
            post(new Runnable() {
                @Override
                public void run() {
                    if (iconResId != 0 || !TextUtils.isEmpty(iconUrl)) {
                        loadImage(iconUrl, iconResId, iconPosition, iconHeight, iconWidth);
                    }
                }
            });
        }
    }

    public interface StateCallback {

        void onStateChanged(boolean success);
    }

    /**
     * A string starting with # is parsed as a colour, a string StringUtils.isNumeric accepts is
     * used as a resource id, and anything else, including null or empty, falls back to defRes.
     */
    public static void applyBackground(View v, String colorOrRes, int defRes) {
        if (!TextUtils.isEmpty(colorOrRes)) {
            if (colorOrRes.startsWith("#")) {
                v.setBackgroundColor(ColorUtils.parseColor(colorOrRes));
            } else if (StringUtils.isNumeric(colorOrRes)) {
                v.setBackgroundResource(Integer.parseInt(colorOrRes));
            } else {
                v.setBackgroundResource(defRes);
            }
        } else {
            v.setBackgroundResource(defRes);
        }
    }

}
