/*
 * A text view that shows one image beside its text (left, top, right or bottom) or as its
 * background, drawing a placeholder drawable at once and swapping in a bitmap fetched from a URL.
 * Every setCompoundDrawables overload ends in the five-argument Drawable version. That version
 * stores side, height and target width in fields, draws the default, and starts
 * ImageFetchHelper.fetchBitmapAsync with this view as the callback. onSuccess stacks the bitmap
 * under any queued layer resources and posts drawCompoundView, which sizes the bounds from those
 * stored fields and reports through TXTextViewCallBack. The label helpers map MarkLabel positions
 * onto these same calls.
 */
package com.tencent.submarine.business.framework.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.utils.BitmapUtil;
import com.tencent.submarine.basic.imageloaderimpl.ImageFetchHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.framework.ui.mark.MarkLabel;

import java.util.ArrayList;

public class TXTextView extends AppCompatTextView implements ImageFetchHelper.Callback {
    public static final String TAG = "TXTextView";
    /**
     * Side of the latest request. onSuccess reads it when the fetched bitmap is drawn, and
     * drawNullView reads it to choose between clearing the background and clearing the compound
     * drawables.
     */
    private int mCompoundPosition = 0;
    /**
     * URL of the latest request, or null after an empty URL. onSuccess drops bitmaps for any other
     * URL, so an older fetch that finishes late cannot replace a newer image.
     */
    public String mImageUrlString = null;
    /**
     * True only once the fetched image has actually been drawn. Together with a matching URL, it
     * lets a repeated call skip fetching again.
     */
    private boolean mIsLoadFinish = false;
    /**
     * 图标的高度，用来计算缩放后的宽度
     */
    private int mCompoundHeight = WRAP_TEXT;
    /**
     * 根据高度缩放后图片的宽度限制
     */
    private int mTargetWidth = MATCH_PARENT;
    /**
     * 图标的最大宽度限制
     */
    private int mCompoundMaxWidth = MATCH_PARENT;
    /**
     * 图标的最大高度限制
     */
    private int mCompoundMaxHeight = MATCH_PARENT;
    private TXTextViewCallBack mCallBack = null;

    /**
     * Extra drawable resources stacked above the fetched bitmap, in the order they were added. The
     * next successful fetch of the current URL consumes them, so they must be added before that
     * fetch completes.
     */
    private ArrayList<Integer> mLayerSources = new ArrayList<Integer>();

    public void addLayerSources(int resId) {
        // Ids of 0 or below are ignored.
        if (resId > 0) {
            mLayerSources.add(resId);
        }
    }

    public void clearLayerSources() {
        mLayerSources.clear();
    }

    /**
     * Called after each draw attempt, with whether a drawable ended up shown.
     */
    public interface TXTextViewCallBack {
        void onCompoundDrawed(boolean isSucceed);
    }

    /**
     * These sentinels are negative so they never clash with pixel sizes. As a width or a max,
     * MATCH_PARENT means no limit; as a height it means the view's inner height. WRAP_TEXT means
     * the text line height and WRAP_DRAWABLE the intrinsic image height.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_TEXT = -2;
    public static final int WRAP_DRAWABLE = -3;

    public static final int NONE = -1;
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    /**
     * BACK sends the image to the view background instead of a compound slot, and it skips all
     * sizing.
     */
    public static final int BACK = 10;

    public static final int ICON_IMAGE = 2;

    /**
     * These hold the XML attribute values, applied once from a posted runnable in
     * parseAttributeSet.
     */
    private int defaultResId = 0;
    private String compoundUrl = "";
    private int compoundWidth = MATCH_PARENT;
    private int compoundHeight = WRAP_DRAWABLE;
    private int compoundPosition = 0;
    private String drawableColor = null;

    public TXTextView(Context context) {
        super(context);
    }

    public TXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructors read XML; the one-argument constructor keeps the field
        // defaults.
        parseAttributeSet(context, attrs);
    }

    public TXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributeSet(context, attrs);
    }

    public void drawNullCompoundView() {
        setCompoundDrawables(null, null, null, null);
    }

    public void drawNullCompoundView(int paddingPx, int paddingPx2) {
        drawNullCompoundView();
        setPadding(paddingPx, paddingPx2, paddingPx, paddingPx2);
    }

    @Override
    public void onCancel(String url) {
        // The layer list is cleared here whatever the url is.
        mIsLoadFinish = false;
        mLayerSources.clear();
    }

    @Override
    public void onFail(String url) {
        mIsLoadFinish = false;
        mLayerSources.clear();
    }

    @Override
    public void onSuccess(Bitmap b, String url) {
        try {
            // Results for a URL other than the latest request are ignored entirely, including the
            // layer list.
            if (url.equals(mImageUrlString)) {
                int nSize = mLayerSources.size();
                // Index 0 holds the bitmap, so it is drawn lowest. For example, two queued layer
                // ids give a three-element array.
                Drawable[] dArr = new Drawable[nSize + 1];
                dArr[0] = convert2Drawable(BitmapUtil.copyBitmap(b));
                for (int i = 0; i < nSize; i++) {
                    dArr[i + 1] = ContextCompat.getDrawable(getContext(), mLayerSources.get(i));
                }
                final Drawable layerDrawable = new LayerDrawable(dArr);
                // The tint is applied again after drawing because drawCompoundView swaps in the
                // new drawable, which carries no color filter yet.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        //真正绘制
                        mIsLoadFinish = drawCompoundView(layerDrawable, mCompoundPosition);
                        if (!TextUtils.isEmpty(drawableColor)) {
                            setDrawableColor(drawableColor);
                        }
                    }
                });
                // The list is cleared as soon as the LayerDrawable holds its drawables, before the
                // posted runnable runs.
                mLayerSources.clear();
            }
        } catch (Exception e) {
            QQLiveLog.i(TAG, e.toString());
        } catch (OutOfMemoryError e) {
            MemoryWarningManager.getInstance().SystemOutOfMemory();
        }
    }

    private void parseAttributeSet(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TXTextView);
        try {
            defaultResId = ta.getResourceId(R.styleable.TXTextView_defaultResId, 0);
            compoundUrl = ta.getString(R.styleable.TXTextView_compoundUrl);
            compoundWidth = ta.getDimensionPixelSize(R.styleable.TXTextView_compoundWidth, MATCH_PARENT);
            // getLayoutDimension accepts match_parent (-1) and wrap_content (-2), which equal
            // MATCH_PARENT and WRAP_TEXT here. Without the attribute the height stays
            // WRAP_DRAWABLE.
            if (ta.hasValue(R.styleable.TXTextView_compoundHeight)) {
                compoundHeight = ta.getLayoutDimension(R.styleable.TXTextView_compoundHeight, 0);
            }
            compoundPosition = ta.getInt(R.styleable.TXTextView_compoundPosition, 0);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e.getMessage());
        }
        // recycle runs after the try/catch, so it still happens when reading an attribute fails.
        ta.recycle();
        // The attributes are applied later through post, so a MATCH_PARENT height can read a
        // measured height. compoundWidth is passed as the target width.
        post(new Runnable() {
            @Override
            public void run() {
                if (TXTextView.this.defaultResId != 0 || (!TextUtils.isEmpty(compoundUrl))) {
                    setCompoundDrawables(compoundUrl, defaultResId,
                            compoundPosition, compoundHeight, compoundWidth);
                }
            }
        });

    }

    /**
     * 设置背景图
     *
     * @param color 图片Url
     * @param resId 默认图标
     */
    public void setBackgroundDrawables(String color, int resId) {
        // BACK routes the image to setBackgroundDrawable.
        setCompoundDrawables(color, resId, BACK);
    }

    /**
     * @param color 图片Url
     * @param resId 默认图标
     * @results 在左侧绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String color, int resId) {
        setCompoundDrawables(color, resId, LEFT);
    }

    /**
     * @param color  图片Url
     * @param resId  默认图标
     * @param Side   方位
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String color, int resId, int Side) {
        // WRAP_TEXT makes the icon as tall as a text line.
        setCompoundDrawables(color, resId, Side, WRAP_TEXT);
    }

    /**
     * @param Url          图片Url
     * @param resId        默认图标
     * @param Side         方位
     * @param height       高度
     * @param targetWidth  根据高度缩放后图片的宽度限制
     * @param maxWidth     最大宽度
     * @param maxHeight    最大高度
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String Url, int resId, int Side, int height, int targetWidth,
                                     int maxWidth, int maxHeight) {
        // The max limits stay in the fields and apply to every later draw until they are set
        // again.
        this.mCompoundMaxWidth = maxWidth;
        this.mCompoundMaxHeight = maxHeight;
        // 绘制
        setCompoundDrawables(Url, resId, Side, height, targetWidth);
    }

    /**
     * @param Url        图片url
     * @param resId      默认图标
     * @param firstSide  方位
     * @param secondSide 高度
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String Url, int resId, int firstSide, int secondSide) {
        setCompoundDrawables(Url, resId, firstSide, secondSide, MATCH_PARENT);
    }

    /**
     * @param Url           图片url
     * @param resId         默认图标
     * @param firstSide     方位
     * @param secondSide    高度
     * @param paddingWidth  根据高度缩放后图片的宽度限制
     * @param paddingHeight 图标一侧的内边距，小于0时不设置
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String Url, int resId, int firstSide, int secondSide,
                                     int paddingWidth, int paddingHeight) {
        // setPositionPadding replaces all four paddings, so the other three sides become 0.
        if (paddingHeight >= 0) {
            setPositionPadding(firstSide, paddingHeight);
        }
        setCompoundDrawables(Url, resId, firstSide, secondSide, paddingWidth);
    }
    /**
     * The color is stored even when nothing has been drawn yet, so onSuccess can apply it later.
     * An unparseable color removes the filter. SRC_ATOP tints only the non-transparent pixels of
     * the last drawn drawable, which is then redrawn.
     */
    public void setDrawableColor(String hexColor) {
        drawableColor = hexColor;
        int colorId = ColorUtils.parseColor(hexColor, ColorUtils.invalidColor);
        if (colorId == ColorUtils.invalidColor) {
            if (drawable != null) {
                drawable.clearColorFilter();
                //重新绘制
                drawCompoundView(drawable, position);
            }
        } else {
            if (drawable != null) {
                drawable.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
                //重新绘制
                drawCompoundView(drawable, position);
            }
        }
    }
    /**
     * 设置标签属性
     */
    public void setLabelAttr(ArrayList<MarkLabel> labels, int targetWidth) {
        // The width is kept in mTargetWidth, which setLabelAttr(labels) passes on for both the
        // left and the right image.
        this.mTargetWidth = targetWidth;
        setLabelAttr(labels);
    }
    /**
     * 设置标签属性
     */
    public void setLabelAttr(ArrayList<MarkLabel> labels) {
        // An empty list clears the image at whatever side was used last.
        if (Utils.isEmpty(labels)) {
            drawNullView();
            return;
        }
        MarkLabel textMark = null, imgMark = null, bgMark = null;
        // A later label at the same position replaces an earlier one. Positions 5 and 6 also
        // require type 2, while position 9 accepts any type.
        for (MarkLabel label : labels) {
            // 位置 5 绘制在左侧，6 绘制在右侧，9 作为背景
            switch (label.position()) {
                case 5:
                    if (label.type() == 2) {
                        textMark = label;
                    }
                    break;
                case 6:
                    if (label.type() == 2) {
                        imgMark = label;
                    }
                    break;
                case 9:
                    bgMark = label;
                    break;
            }
        }
        if (textMark == null && imgMark == null && bgMark == null) {
            drawNullView();
            return;
        }
        // A left image wins over a right image, since only one compound image is shown at a time.
        if (textMark != null) {
            setCompoundDrawables(textMark.markImageUrl(), 0, TXTextView.LEFT, TXTextView.WRAP_TEXT, mTargetWidth);
        } else if (imgMark != null) {
            setCompoundDrawables(imgMark.markImageUrl(), 0, TXTextView.RIGHT, TXTextView.WRAP_TEXT, mTargetWidth);
        }
        if (bgMark != null) {
            if (!TextUtils.isEmpty(bgMark.markImageUrl())) {
                setBackgroundDrawables(bgMark.markImageUrl(), 0);
            } else {
                // With no image URL, the background comes from bgColor, which may be a color or a
                // resource id.
                setViewBackground(this, bgMark.bgColor(), 0);
            }
        }
    }
    /**
     * @param Url          图片url
     * @param resId        默认图标
     * @param firstSide    方位
     * @param secondSide   高度
     * @param paddingWidth 根据高度缩放后图片的宽度限制
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(String Url, int resId, int firstSide, int secondSide,
                                     int paddingWidth) {
        Drawable compoundDrawable;
        try {
            // resId 0 makes getDrawable throw, which is caught here and becomes a null default. So
            // 0 means "no placeholder".
            compoundDrawable = getResources().getDrawable(resId);
        } catch (Throwable t) {
            compoundDrawable = null;
            QQLiveLog.i(TAG, t.toString());
        }
        setCompoundDrawables(Url, compoundDrawable, firstSide, secondSide,
                paddingWidth);
    }

    /**
     * @param imageUrlString   图片url
     * @param defaultRes       默认图标
     * @param compoundPosition 方位
     * @param compoundHeight   高度
     * @param targetWidth      根据高度缩放后图片的宽度限制
     * @results 绘制图片 如无法立即加载 先给图片占位 下载完成后再替换
     */
    public void setCompoundDrawables(final String imageUrlString, Drawable defaultRes,
                                     int compoundPosition, int compoundHeight, int targetWidth) {
        // The fields are set before the early returns, so the default and the later fetched image
        // are both sized with these values.
        mTargetWidth = targetWidth;
        mCompoundPosition = compoundPosition;
        mCompoundHeight = compoundHeight;
        //如果传值为空
        if (TextUtils.isEmpty(imageUrlString)) {
            mIsLoadFinish = false;
            mImageUrlString = null;
            setDefaultRes(defaultRes, this.mCompoundPosition);
            return;
        }
        //如果url一样并且已经下载好,直接使用原来的
        if (imageUrlString.equals(mImageUrlString) && mIsLoadFinish) {
            return;
        }
        mIsLoadFinish = false;
        mImageUrlString = imageUrlString;
        // The default is shown at once as a placeholder until onSuccess replaces it.
        setDefaultRes(defaultRes, this.mCompoundPosition);
        ImageFetchHelper.fetchBitmapAsync(mImageUrlString, this);
    }

    public void setCallBack(TXTextViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * A null default clears the current image instead of leaving a stale one visible.
     */
    private void setDefaultRes(Drawable defaultRes, int position) {
        if (defaultRes != null) {
            setDrawableResourceWithId(defaultRes, position);
        } else {
            //如果没有默认图片才去掉图片
            drawNullView();
        }
    }

    /**
     * @param resId    设置drawable图片
     * @param position 方位
     * @results 绘制默认图片
     */
    private void setDrawableResourceWithId(Drawable resId, int position) {
        if (resId == null) {
            return;
        }
        try {
            drawCompoundView(resId, position);
        } catch (Throwable e) {
            drawNullView();
            MemoryWarningManager.getInstance().SystemOutOfMemory();
        }
    }

    private void drawNullView() {
        // This branches on the stored mCompoundPosition, not on the side passed to
        // drawCompoundView.
        if (mCompoundPosition == BACK) {
            setBackgroundDrawable(null);
        } else {
            drawNullCompoundView();
        }
    }
    //记录drawable
    private Drawable drawable;
    private int position;
    /**
     * 按方位绘制图片
     */
    private boolean drawCompoundView(Drawable compoundDrawable, int position) {
        if (compoundDrawable == null) {
            drawNullView();
            notifyCompoundDrawed(false);
            return false;
        }
        //保存drawable
        this.drawable = compoundDrawable;
        this.position = position;

        if (position == BACK) {
            setBackgroundDrawable(compoundDrawable);
            notifyCompoundDrawed(true);
            return true;
        }
        //如果没有图片
        int imageHeight = compoundDrawable.getIntrinsicHeight();
        int imageWidth = compoundDrawable.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as a ColorDrawable (which reports -1), is
        // treated as no image.
        if (imageHeight <= 0 || imageWidth <= 0) {
            drawNullView();
            notifyCompoundDrawed(false);
            return false;
        }
        //如果设置了目标的宽度
        if (mTargetWidth != MATCH_PARENT) {
            int w = mTargetWidth;
            w = compareMaxSize(w, mCompoundMaxWidth);
            int h;
            if (mCompoundHeight >= 0) {
                h = mCompoundHeight;
            } else {
                h = compareMaxSize(mTargetWidth * imageHeight / imageWidth, mCompoundMaxHeight);
            }
            compoundDrawable.setBounds(0, 0, w, h);
        } else {
            // In this branch the height is chosen first and the width follows it. Example:
            // WRAP_TEXT with line height 48 and spacing extra 4 gives h = 40; a 100x50 image then
            // gives w = 40*100/50 = 80.
            int h;
            if (mCompoundHeight > 0) {
                h = mCompoundHeight;
            } else {
                if (mCompoundHeight == WRAP_TEXT) {
                    h = getLineHeight();
                    if (AndroidUtils.hasJellyBean()) {
                        h -= getLineSpacingExtra() * 2;
                    }
                } else if (mCompoundHeight == WRAP_DRAWABLE) {
                    h = imageHeight;
                } else if (mCompoundHeight == MATCH_PARENT) {
                    h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                } else {
                    h = 0;
                }
            }
            h = compareMaxSize(h, mCompoundMaxHeight);
            // The width is derived from the already capped height, then capped itself. Integer
            // division truncates the result.
            int w = compareMaxSize(h * imageWidth / imageHeight, mCompoundMaxWidth);
            if (h <= 0 || w <= 0) {
                drawNullView();
                notifyCompoundDrawed(false);
                return false;
            }
            compoundDrawable.setBounds(0, 0, w, h);
        }
        // The plain setCompoundDrawables overload uses the bounds set above rather than the
        // intrinsic size.
        switch (position) {
            case LEFT:
                setCompoundDrawables(compoundDrawable, null, null, null);
                break;
            case TOP:
                setCompoundDrawables(null, compoundDrawable, null, null);
                break;
            case RIGHT:
                setCompoundDrawables(null, null, compoundDrawable, null);
                break;
            case BOTTOM:
                setCompoundDrawables(null, null, null, compoundDrawable);
                break;
            // Any other side, for example NONE, clears the compound drawables and reports failure.
            default:
                drawNullCompoundView();
                notifyCompoundDrawed(false);
                return false;
        }


        notifyCompoundDrawed(true);
        return true;
    }

    private void notifyCompoundDrawed(boolean success) {
        if (mCallBack != null) {
            mCallBack.onCompoundDrawed(success);
        }
    }

    /**
     * A MATCH_PARENT max means no cap. Example: (80, 64) returns 64, while (80, MATCH_PARENT)
     * returns 80.
     */
    private int compareMaxSize(int targetSize, int compoundMaxSize) {
        if (compoundMaxSize != MATCH_PARENT) {
            targetSize = Math.min(targetSize, compoundMaxSize);
        }
        return targetSize;
    }

    /**
     * A LEFT icon gets padding on its right edge, TOP on the bottom, RIGHT on the left and BOTTOM
     * on the top. Each call zeroes the other three sides.
     */
    private void setPositionPadding(int position, int padding) {
        switch (position) {
            case LEFT:
                setPadding(0, 0, padding, 0);
                break;

            case TOP:
                setPadding(0, 0, 0, padding);
                break;
            case RIGHT:
                setPadding(padding, 0, 0, 0);
                break;

            case BOTTOM:
                setPadding(0, padding, 0, 0);
                break;

            default:
                break;
        }
    }

    private Drawable convert2Drawable(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        return drawable;
    }

    /**
     * A value starting with "#" is parsed as a color, a digits-only value is used as a resource
     * id, and anything else falls back to defaultBg. A defaultBg of 0 removes the background.
     */
    public static void setViewBackground(View view, String bgColor, int defaultBg) {
        if (!TextUtils.isEmpty(bgColor)) {
            if (bgColor.startsWith("#")) {
                view.setBackgroundColor(ColorUtils.parseColor(bgColor));
            } else if (StringUtils.isNumeric(bgColor)) {
                view.setBackgroundResource(Integer.parseInt(bgColor));
            } else {
                view.setBackgroundResource(defaultBg);
            }
        } else {
            view.setBackgroundResource(defaultBg);
        }
    }

    /**
     * primeText is rendered as HTML. The label is hidden when there is no item or no text, and
     * otherwise R.color.c4 is its background fallback.
     */
    public static void setLabelTag(MarkLabel markItem, TextView mLabel) {
        if (mLabel == null) {
            return;
        }
        if (markItem == null || TextUtils.isEmpty(markItem.primeText())) {
            mLabel.setVisibility(View.GONE);
        } else {
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText(Html.fromHtml(markItem.primeText()));
            setViewBackground(mLabel, markItem.bgColor(), R.color.c4);
        }
    }
}
