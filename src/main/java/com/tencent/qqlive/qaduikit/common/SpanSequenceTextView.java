/*
 * Builds one line of styled text from a list of text and image pieces and sends taps on marked
 * pieces to listeners. setRichText resets all state, then appends each piece to a fresh builder:
 * text gets a color span and, when it has a listener, a click span; each image gets a
 * three-character placeholder whose range is recorded, and its image span and click span wait in
 * two maps that are applied just before setText. Images given by URL are fetched through Fresco; a
 * result that arrives while the list is still being built joins the maps, and a later one is set
 * straight into the shown text. onTouchEvent highlights the pressed CustomClickSpan on down, drops
 * it on a move away or after the long-press timeout, and fires its click on an up within touch
 * slop.
 */
package com.tencent.qqlive.qaduikit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.utils.FileUtil;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.span.CenterAlignImageSpan;
import com.tencent.qqlive.qaduikit.common.span.CenterAlignWithPaddingImageSpan;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpanSequenceTextView extends AppCompatTextView {

    /**
     * Placeholder text appended for every image piece; its length (3) sets the width of each
     * recorded image range.
     */
    private static final String IMG_REPLACE_FLG = "img";

    /**
     * Last text passed to setText if it was Spannable; while null, onTouchEvent hands everything
     * to the superclass.
     */
    private Spannable mSpannable;
    /**
     * Span pressed on ACTION_DOWN; null whenever no press is being tracked.
     */
    private CustomClickSpan mDownSpan;
    /**
     * Down coordinates, compared with the up event to tell a tap from a drag.
     */
    private float mBeginX;
    private float mBeginY;
    private float mTouchSlop;
    private long mLongPressTimeout;

    /**
     * Image spans waiting to be applied, keyed by their placeholder range; replaceDrawable sets
     * them on stringBuilder and empties the map.
     */
    private HashMap<Range<Integer>, ImageSpan> replaceMap = new HashMap<>();
    /**
     * Click spans for image pieces, keyed the same way and applied after the image spans.
     */
    private HashMap<Range<Integer>, ClickableSpan> replaceClickSpanMap = new HashMap<>();
    /**
     * Zero-size helper views added to the parent by CustomClickSpan; reset removes them so
     * repeated setRichText calls do not pile them up.
     */
    private final List<View> mClickSpanViews = new ArrayList<>();
    private List<MarginSpan> mMarginSpanList;
    /**
     * True from reset until setRichText finishes; decides whether a finished image load goes into
     * replaceMap or straight into the shown text.
     */
    private boolean isProcessingRichText = false;
    /**
     * Builder for the current setRichText call; reset replaces it, so image callbacks compare it
     * with the builder they captured to drop results from older calls.
     */
    private SpannableStringBuilder stringBuilder;

    /**
     * Posted with the long-press timeout on each down; clearing the press means a finger held that
     * long gets no click on up.
     */
    private Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDownSpan != null) {
                Selection.removeSelection(mSpannable);
                mDownSpan = null;
            }
        }
    };

    public SpanSequenceTextView(Context context) {
        super(context);
        init(context);
    }

    public SpanSequenceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    }


    /**
     * Ties a text range to a listener and a zero-size view carrying the given id; that view, not
     * the text widget, is what the listener receives on bind and on click.
     */
    public class CustomClickSpan extends ClickableSpan {
        private int id;
        private CustomClickSpanListener listener;
        private ClickSpanView view;

        public CustomClickSpan(@IdRes int id, CustomClickSpanListener clickSpanListener) {
            this.id = id;
            this.listener = clickSpanListener;
            initView();
        }

        /**
         * Without a listener no view is made. The view is added only if this widget already has a
         * parent, and that parent is cast to ViewGroup; onBindReport runs either way.
         */
        private void initView() {
            if (listener != null) {
                view = new ClickSpanView(getContext());
                ViewParent parent = SpanSequenceTextView.this.getParent();
                view.setId(id);
                if (parent != null) {
                    ViewGroup decorView = (ViewGroup) parent;
                    decorView.addView(view);
                    mClickSpanViews.add(view);
                }
                listener.onBindReport(view);
            }
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onSpanClick(view);
            }
        }

        /**
         * Leaving this empty also keeps ClickableSpan's default link color and underline off, so
         * the ForegroundColorSpan color shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //不要做任何事情（会改变文字颜色）
        }
    }

    /**
     * Measures to 0x0 so it takes no room in the parent while still holding an id.
     */
    public class ClickSpanView extends View {
        public ClickSpanView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(0, 0);
        }
    }

    public interface CustomClickSpanListener {
        void onSpanClick(View view);

        void onBindReport(View view);
    }


    /**
     * Maps the touch into layout coordinates by removing padding and adding scroll, finds the
     * line, then the character offset, and returns the first ClickableSpan there only if it is a
     * CustomClickSpan. Returns null outside the line, past the end of its text, or when anything
     * throws, for example when there is no layout yet.
     */
    private CustomClickSpan getClickableSpan(MotionEvent event) {
        CustomClickSpan clickSpan = null;
        try {
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();
            x += getScrollX();
            y += getScrollY();
            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            //超出范围
            if (y > layout.getLineBottom(line) || y < layout.getLineTop(line) || x > layout.getLineWidth(line)) {
                return null;
            }
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] clickableSpans = mSpannable.getSpans(off, off, ClickableSpan.class);
            ClickableSpan clickableSpan = clickableSpans == null || clickableSpans.length == 0
                    ? null : clickableSpans[0];
            if (clickableSpan == null) {
                return null;
            }
            if (clickableSpan instanceof CustomClickSpan) {
                clickSpan = (CustomClickSpan) clickableSpan;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickSpan;
    }

    /**
     * Both axes must move less than the slop. With slop 16 and down at (10,10): up at (20,24)
     * moves 10 and 14, so it clicks; up at (30,10) moves 20, so it does not.
     */
    private boolean canPerformClick(float beginX, float beginY, MotionEvent upEvent) {
        float endX = upEvent.getX();
        float endY = upEvent.getY();
        float touchSlop = mTouchSlop;
        return Math.abs(beginX - endX) < touchSlop && Math.abs(beginY - endY) < touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (mSpannable == null) {
            return super.onTouchEvent(event);
        }
        // Returning true on a down over a span claims the gesture, so the move and up events for
        // it reach this method.
        if (action == MotionEvent.ACTION_DOWN) {
            CustomClickSpan touchSpan = getClickableSpan(event);
            if (touchSpan != null) {
                int spanStart = mSpannable.getSpanStart(touchSpan);
                int spanEnd = mSpannable.getSpanEnd(touchSpan);
                Selection.setSelection(mSpannable, spanStart, spanEnd);
                mDownSpan = touchSpan;
                mBeginX = event.getX();
                mBeginY = event.getY();
                removeCallbacks(mStopRunnable);
                postDelayed(mStopRunnable, mLongPressTimeout);
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            CustomClickSpan moveSpan = getClickableSpan(event);
            if (mDownSpan != null && moveSpan != mDownSpan) {
                mDownSpan = null;
                Selection.removeSelection(mSpannable);
                removeCallbacks(mStopRunnable);
            }
        } else {
            boolean tryPerformClick = false;
            if (mDownSpan != null) {
                Selection.removeSelection(mSpannable);
                if (action == MotionEvent.ACTION_UP && canPerformClick(mBeginX, mBeginY, event)) {
                    mDownSpan.onClick(this);
                    tryPerformClick = true;
                }
                mDownSpan = null;
                removeCallbacks(mStopRunnable);
                if (tryPerformClick) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Common base for a piece: a left margin plus an optional click listener and the id given to
     * its helper view.
     */
    public static abstract class MarginSpan {
        public int marginLeft;
        public CustomClickSpanListener listener;
        public int viewId;

        public MarginSpan(int left) {
            this.marginLeft = left;
        }

        /**
         * Uses R.id.feed_ad_bottom_mk_tag as the helper view id.
         */
        public void setOnClickListener(CustomClickSpanListener listener) {
            setOnClickListener(R.id.feed_ad_bottom_mk_tag, listener);
        }

        public void setOnClickListener(@IdRes int id, CustomClickSpanListener listener) {
            viewId = id;
            this.listener = listener;
        }
    }

    /**
     * Image piece, from a drawable, from a URL, or both, with the drawable as fallback when the
     * URL load fails. width and height set the drawable bounds and the Fresco resize request.
     */
    public static class DrawableMarginSpan extends MarginSpan {
        public Drawable drawable;
        public int width;
        public int height;
        public String imageUrl;
        public Integer imageColor;

        /**
         * Reads the intrinsic size, so drawable must be non-null here.
         */
        public DrawableMarginSpan(int left, Drawable drawable) {
            super(left);
            this.drawable = drawable;
            this.width = drawable.getIntrinsicWidth();
            this.height = drawable.getIntrinsicHeight();
        }

        public DrawableMarginSpan(Drawable drawable) {
            this(0, drawable);
        }

        /**
         * Square image: height is set equal to width.
         */
        public DrawableMarginSpan(int left, int width, Drawable drawable) {
            super(left);
            this.drawable = drawable;
            this.width = width;
            this.height = width;
        }


        public DrawableMarginSpan(int left, int width, int height, Drawable drawable) {
            super(left);
            this.drawable = drawable;
            this.width = width;
            this.height = height;
        }

        public DrawableMarginSpan(int left, int width, Drawable drawable, String url, Integer color) {
            super(left);
            this.drawable = drawable;
            this.width = width;
            this.height = width;
            this.imageUrl = url;
            this.imageColor = color;
        }

        public DrawableMarginSpan(int left, Drawable drawable, int width, int height, String url, Integer color) {
            super(left);
            this.drawable = drawable;
            this.width = width;
            this.height = height;
            this.imageUrl = url;
            this.imageColor = color;
        }
    }

    public static class TextMarginSpan extends MarginSpan {
        public String text;
        public int textColor;

        public TextMarginSpan(int left, String text, int textColor) {
            super(left);
            this.text = text;
            this.textColor = textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }


    /**
     * Applies every pending image span and then empties the map, so each span is set only once.
     */
    private void replaceDrawable() {
        for (Map.Entry<Range<Integer>, ImageSpan> entry : replaceMap.entrySet()) {
            Range<Integer> imgRange = entry.getKey();
            stringBuilder.setSpan(entry.getValue(), imgRange.getLower(), imgRange.getUpper(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        replaceMap.clear();
    }

    private void replaceDrawableClickSpan() {
        for (Map.Entry<Range<Integer>, ClickableSpan> entry : replaceClickSpanMap.entrySet()) {
            Range<Integer> imgRange = entry.getKey();
            stringBuilder.setSpan(entry.getValue(), imgRange.getLower(), imgRange.getUpper(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        replaceClickSpanMap.clear();
    }

    /**
     * Order matters: reset must come first to start a fresh builder, the maps are applied only
     * after every piece is appended, and the flag is lowered before setText so later URL results
     * update the shown text directly.
     */
    public void setRichText(List<MarginSpan> marginSpanList) {
        reset();
        for (MarginSpan span : marginSpanList) {
            // Only text pieces get a separate gap; for image pieces marginLeft is passed to
            // CenterAlignWithPaddingImageSpan instead.
            if (span.marginLeft > 0) {
                appendMarginSpaceSpan(span);
            }
            if (span instanceof TextMarginSpan) {
                appendTextMarginSpan((TextMarginSpan) span);
            } else if (span instanceof DrawableMarginSpan) {
                appendDrawableMarginSpan((DrawableMarginSpan) span);
            }
        }
        replaceDrawable();
        replaceDrawableClickSpan();
        isProcessingRichText = false;
        setText(stringBuilder);
    }

    /**
     * 响应文字的左间距长度
     */
    private void appendMarginSpaceSpan(MarginSpan span) {
        // The gap is a transparent square image of side marginLeft appended as its own piece; with
        // no listener it has no click span. Example: marginLeft 8 gives an 8x8 invisible image.
        if (span instanceof TextMarginSpan) {
            //占位符不做事件，离span区域或者超出文字区域，都默认点击文字事件
            DrawableMarginSpan drawableMarginSpan =
                    new DrawableMarginSpan(0, span.marginLeft,
                    new PaintDrawable(ColorUtils.getColor(R.color.transparent)));
            appendDrawableMarginSpan(drawableMarginSpan);
        }
    }

    private void appendTextMarginSpan(TextMarginSpan span) {
        // Null text adds nothing, though a gap appended just before it stays.
        if (span.text == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(span.text);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(span.textColor);
        spannableString.setSpan(foreSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setClickSpan(spannableString, span);
        stringBuilder.append(spannableString);
    }

    private void setClickSpan(SpannableString spannableString, TextMarginSpan span) {
        if (span.listener == null) {
            return;
        }
        // Transparent highlight hides the Selection that onTouchEvent sets on the span during a
        // press.
        setHighlightColor(Color.TRANSPARENT);
        CustomClickSpan clickSpan = new CustomClickSpan(span.viewId, span.listener);
        spannableString.setSpan(clickSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void appendDrawableMarginSpan(DrawableMarginSpan span) {
        // A piece with neither URL nor drawable adds nothing, not even a placeholder.
        if (TextUtils.isEmpty(span.imageUrl) && span.drawable == null) {
            return;
        }
        //占位符对象 start-end区间中的图片占位标识
        Range<Integer> textSpanRange = new Range<>(stringBuilder.length(), stringBuilder.length() + IMG_REPLACE_FLG.length());
        stringBuilder.append(IMG_REPLACE_FLG);
        setImageColor(span.drawable, span.imageColor);
        // The URL wins over the drawable. If the load fails and there is no drawable, no image
        // span is made and the placeholder characters stay.
        if (!TextUtils.isEmpty(span.imageUrl)) {
            loadImageUrlByCache(span, textSpanRange);
        } else if (span.drawable != null) {
            createImageSpanToReplaceMap(span, textSpanRange);
        }
        // The click span is recorded whether or not the image has resolved yet.
        setDrawableClickSpan(span, textSpanRange);
    }

    /**
     * 设置图片颜色
     *
     * @param drawable drawable
     * @param imageColor  color
     */
    public void setImageColor(Drawable drawable, Integer imageColor) {
        // mutate keeps the filter off other drawables that share the same state; SRC_ATOP recolors
        // opaque pixels and keeps their alpha. A null drawable or color leaves everything
        // unchanged.
        if (drawable != null && imageColor != null) {
            drawable.mutate();
            drawable.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 加载新图片
     */
    private void loadImageUrlByCache(DrawableMarginSpan span, Range<Integer> textSpanRange) {
        // Captured so callbacks can tell whether a newer setRichText has since replaced
        // stringBuilder.
        final SpannableStringBuilder builder = stringBuilder;
        getBitmapByFresco(span.imageUrl, getContext(), span.width, span.height, new BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (builder != stringBuilder) {
                    return;
                }
                Drawable newDrawable = new BitmapDrawable(getResources(), bitmap);
                setImageColor(newDrawable, span.imageColor);
                // While still building, the image joins the maps; otherwise the builder is already
                // shown, so the span is set on it and the text set again.
                if (isProcessingRichText) {
                    span.drawable = newDrawable;
                    createImageSpanToReplaceMap(span, textSpanRange);
                } else {
                    newDrawable.setBounds(0, 0, span.width, span.height);
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(newDrawable);
                    stringBuilder.setSpan(imageSpan, textSpanRange.getLower(), textSpanRange.getUpper(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setText(stringBuilder);
                }
            }

            @Override
            public void onFail() {
                if (builder != stringBuilder) {
                    return;
                }
                // Falls back to the given drawable; after building, the map has to be applied and
                // the text set again by hand.
                createImageSpanToReplaceMap(span, textSpanRange);
                if (!isProcessingRichText) {
                    replaceDrawable();
                    setText(stringBuilder);
                }
            }
        });
    }

    /**
     * An invalid URI fails at once without a request. A zero width or height sends no resize.
     * Callbacks run on the UI thread, right away when the caller is already on it.
     */
    public static void getBitmapByFresco(String url, Context context, int width, int height, BitmapListener listener) {
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(url) && !FileUtil.isValidUri(uri)) {
            listener.onFail();
            return;
        }
        ResizeOptions resizeOptions = (width == 0 || height == 0) ? null : new ResizeOptions(width, height);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The pipeline may release the bitmap once this returns, so a copy is handed on.
                // The bitmap is null when the result is not a plain bitmap, e.g. an animated one.
                Bitmap.Config config = bitmap != null && bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                listener.onSuccess(bitmap != null ? bitmap.copy(config, false) : null);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onFail();
                dataSource.close();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Bounds are set to the requested size, not the bitmap's own. marginLeft goes to the span as
     * left padding. A null drawable adds nothing.
     */
    private void createImageSpanToReplaceMap(DrawableMarginSpan span, Range<Integer> textSpanRange) {
        Drawable drawable = span.drawable;
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, span.width, span.height);
        CenterAlignWithPaddingImageSpan drawableSpan = new CenterAlignWithPaddingImageSpan(drawable, span.marginLeft,0);
        replaceMap.put(textSpanRange, drawableSpan);
    }

    /**
     * Clears both maps and detaches earlier helper views. The new builder makes pending image
     * callbacks from older calls return early.
     */
    private void reset() {
        replaceMap.clear();
        replaceClickSpanMap.clear();
        for (View clickSpanView : mClickSpanViews) {
            ViewParent viewParent = clickSpanView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(clickSpanView);
            }
        }
        mClickSpanViews.clear();
        isProcessingRichText = true;
        stringBuilder = new SpannableStringBuilder();
    }

    /**
     * Stored per range and applied after the image spans, so an image and its click span share the
     * same placeholder.
     */
    private void setDrawableClickSpan(DrawableMarginSpan span, Range<Integer> textSpanRange) {
        if (span.listener == null) {
            return;
        }

        setHighlightColor(Color.TRANSPARENT);
        CustomClickSpan clickSpan = new CustomClickSpan(span.viewId, span.listener);
        replaceClickSpanMap.put(textSpanRange, clickSpan);
    }

    /**
     * Keeps the text for touch lookup only when it is Spannable; any other text turns custom span
     * handling off.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text instanceof Spannable) {
            mSpannable = (Spannable) text;
        } else {
            mSpannable = null;
        }
    }

    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }
}
