/*
 * Draws a text label in one of the four poster corners with a Layout built by UVDrawTextHelper.
 * defaultInitialize must run before drawLabel because it creates the helper and the paint used for
 * drawing. It adds default bottom-left and bottom-right configs only where none were put earlier.
 * Each drawLabel resets the shared paint from the config for the label's position, then translates
 * the canvas and draws, leaving save and restore to the caller. Bottom labels may also get a
 * shadow band drawn across the bottom of the content.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.framework.R;

/**
 * 全文字标签画板
 *
 */
public class UVTextSingleDrawer {
    /**
     * The smaller of DP8 and 25, used as the default bottom-right text shadow radius.
     */
    private static final int TEXT_SHADOW_RADIUS = Math.min(UVMarkLabelConstants.DP8, 25);

    private UVDrawTextHelper mDrawTextHelper;
    private TextPaint mTextPaint;
    /**
     * Keyed by position; top corners have no config by default and so draw plain white DP12 text
     * with no shadow.
     */
    private SparseArray<TextSingleConfig> mDrawConfig;
    private int mTextHeight;
    /**
     * Height of the bottom shadow band: DP64 in big mode, DP38 otherwise.
     */
    private int mShadowHeight;

    private int mShadowColor;
    /**
     * When false, bottom-right labels skip the shadow band; bottom-left labels ignore this flag.
     */
    private boolean mNormalShadow;
    private boolean mLightShadow = false;

    /**
     * 是否需要绘制底部阴影
     */
    private boolean mIsNeedShadow = true;
    /**
     * Set once defaultInitialize has finished; UVMarkLabelView checks it so initialization runs
     * only once per instance.
     */
    private boolean mIsInit = false;

    /**
     * Only the config map exists after construction, so configs can be put before
     * defaultInitialize, and it will keep them.
     */
    public UVTextSingleDrawer() {
        mDrawConfig = new SparseArray<>();
    }

    public void defaultInitialize(boolean isBitMode) {
        // 初始化项目配置
        mDrawTextHelper = new UVDrawTextHelper(isBitMode);

        // 初始化Paint
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(UVMarkLabelConstants.DP12);
        mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);
        mShadowHeight = isBitMode ? UVMarkLabelConstants.DP64 : UVMarkLabelConstants.DP38;
        mShadowColor = Utils.getResources().getColor(R.color.black_60);
        // 初始化Config
        initDefaultConfig(isBitMode);

        mIsInit = true;
    }

    public void drawLabel(Canvas canvas, IMarkLabel markLabel, int contentWidth, int contentHeight) throws Exception {
        if (TextUtils.isEmpty(markLabel.getHtmlText())) {
            return;
        }

        // Null for positions without a config; initPaintFromConfig handles that case.
        TextSingleConfig config = mDrawConfig.get(markLabel.getPosition());
        // 配置Paint
        initPaintFromConfig(config);

        switch (markLabel.getPosition()) {
            case UVMarkLabelConstants.VideoPosterTag.TOP_LEFT:
                drawTopLeft(canvas, markLabel, contentWidth);
                break;
            case UVMarkLabelConstants.VideoPosterTag.TOP_RIGHT:
                // Content width serves as both the layout width and the width the text is measured
                // against.
                drawTopRight(canvas, markLabel, contentWidth, contentWidth);
                break;
            case UVMarkLabelConstants.VideoPosterTag.BOTTOM_LEFT:
                drawBottomLeft(canvas, markLabel, contentWidth, contentHeight, contentWidth, config);
                break;
            case UVMarkLabelConstants.VideoPosterTag.BOTTOM_RIGHT:
                drawBottomRight(canvas, markLabel, contentWidth, contentHeight, contentWidth, config);
                break;
            default:
                throw new Exception("Un-support, style = TextSingle, position = " + markLabel);
        }
    }

    public boolean isInitFinished() {
        return mIsInit;
    }

    public void putTextSingleDrawConfig(int position, @NonNull TextSingleConfig config) {
        // Replaces any earlier config for the position from the next draw on; putting one before
        // defaultInitialize also stops the default for that corner from being made.
        mDrawConfig.put(position, config);
    }

    public void setIsNeedShadow(boolean isNeedShadow) {
        // False turns off the shadow band for both bottom corners.
        mIsNeedShadow = isNeedShadow;
    }


    public void setLightShadow(boolean lightShadow) {
        this.mLightShadow = lightShadow;
    }

    public void setNormalShadow(boolean normalShadow) {
        this.mNormalShadow = normalShadow;
    }

    private void drawBottomLeft(Canvas canvas, IMarkLabel markLabel, int contentWidth, int contentHeight, int layoutWidth, TextSingleConfig config) {
        // The shadow goes first so the text lands on top of it. The text wraps to content width
        // minus translateX and sits translateY above the bottom edge; for example, height 200,
        // layout height 30 and translateY 10 give y = 160.
        drawBottomShadow(canvas, contentWidth, contentHeight);
        Layout layout = mDrawTextHelper.makeDrawLayout(markLabel.getHtmlText(), mTextPaint, contentWidth - config.translateX);
        canvas.translate(config.translateX, contentHeight - layout.getHeight() - config.translateY);
        layout.draw(canvas);
    }

    private void drawBottomRight(Canvas canvas, IMarkLabel markLabel, int contentWidth, int contentHeight, int layoutWidth, TextSingleConfig config) {
        if (mNormalShadow) {
            drawBottomShadow(canvas, contentWidth, contentHeight);
        }
        // 计算文字在ContentWidth宽的屏幕下所占的实际宽度
        int textWidth = UVDrawTextHelper.getTextWidth(markLabel.getHtmlText(), mTextPaint, layoutWidth - config.translateX);
        // 使用该文本实际所占宽度的Layout来绘制
        Layout layout = mDrawTextHelper.makeDrawLayout(markLabel.getHtmlText(), mTextPaint, textWidth);
        canvas.translate(contentWidth - layout.getWidth() - config.translateX, contentHeight - layout.getHeight() - config.translateY);
        layout.draw(canvas);
    }

    private void drawBottomShadow(Canvas canvas, int contentWidth, int contentHeight) {
        if (!mIsNeedShadow) {
            return;
        }
        Drawable shadowDrawable = mLightShadow ? mDrawTextHelper.getBottomLightShadowDrawable() : mDrawTextHelper.getBottomShadowDrawable();
        // The band spans the full width and the bottom mShadowHeight pixels; for example, height
        // 200 and shadow height 64 cover 136 to 200.
        shadowDrawable.setBounds(0, contentHeight - mShadowHeight, contentWidth, contentHeight);
        shadowDrawable.draw(canvas);
    }

    private void drawTopLeft(Canvas canvas, IMarkLabel markLabel, int layoutWidth) {
        // Shifts the full-width layout right by DP3 at the top edge.
        canvas.translate(UVMarkLabelConstants.DP3, 0);
        mDrawTextHelper.makeDrawLayout(markLabel.getHtmlText(), mTextPaint, layoutWidth).draw(canvas);
    }

    private void drawTopRight(Canvas canvas, IMarkLabel markLabel, int layoutWidth, int contentWidth) {
        // 计算文字在ContentWidth宽的屏幕下所占的实际宽度
        int textWidth = UVDrawTextHelper.getTextWidth(markLabel.getHtmlText(), mTextPaint, contentWidth);
        // 使用该文本实际所占宽度的Layout来绘制
        canvas.translate(layoutWidth - textWidth - UVMarkLabelConstants.DP7, 0);
        mDrawTextHelper.makeDrawLayout(markLabel.getHtmlText(), mTextPaint, textWidth).draw(canvas);
    }

    /**
     * 初始化左下角和右下角的默认配置
     */
    private void initDefaultConfig(boolean isBitMode) {
        // Defaults only fill gaps, so configs supplied earlier survive.
        if (mDrawConfig.get(UVMarkLabelConstants.VideoPosterTag.BOTTOM_LEFT) == null) {
            TextSingleConfig bottomLeftConfig = new TextSingleConfig();
            bottomLeftConfig.translateX = UVMarkLabelConstants.DP8;
            // The vertical offset comes from the helper built for the current mode.
            bottomLeftConfig.translateY = mDrawTextHelper.getPaddingBottom();
            putTextSingleDrawConfig(UVMarkLabelConstants.VideoPosterTag.BOTTOM_LEFT, bottomLeftConfig);
        }

        if (mDrawConfig.get(UVMarkLabelConstants.VideoPosterTag.BOTTOM_RIGHT) == null) {
            TextSingleConfig bottomRightConfig = new TextSingleConfig();
            bottomRightConfig.translateX = UVMarkLabelConstants.DP8;
            bottomRightConfig.translateY = mDrawTextHelper.getPaddingBottom();
            // Only the bottom-right default gets a text shadow, using the black_60 color read in
            // defaultInitialize.
            bottomRightConfig.needShadow = true;
            bottomRightConfig.shadowColor = mShadowColor;
            bottomRightConfig.shadowRadius = TEXT_SHADOW_RADIUS;
            bottomRightConfig.shadowX = 0f;
            bottomRightConfig.shadowY = UVMarkLabelConstants.DP1;
            putTextSingleDrawConfig(UVMarkLabelConstants.VideoPosterTag.BOTTOM_RIGHT, bottomRightConfig);
        }
    }

    private void initPaintFromConfig(TextSingleConfig config) {
        // The paint is shared across positions, so a null config resets color, size and shadow so
        // that nothing leaks from the previous label.
        if (config == null) {
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(UVMarkLabelConstants.DP12);
            mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);
            mTextPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        } else {
            mTextPaint.setColor(config.textColor);
            mTextPaint.setTextSize(config.textSize);
            // Called after setColor, so textAlpha overrides the alpha carried in textColor.
            mTextPaint.setAlpha(config.textAlpha);
            mTextHeight = UVDrawTextHelper.getTextHeight(mTextPaint);

            if (config.needShadow) {
                float shadowRadius = config.shadowRadius;
                // A radius above 25 is capped at 25; for example, 30 becomes 25.
                if (config.shadowRadius > 25.0f) {
                    shadowRadius = 25.0f;
                }
                mTextPaint.setShadowLayer(shadowRadius, config.shadowX, config.shadowY, config.shadowColor);
            } else {
                mTextPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            }
        }
    }

    /**
     * Per-position settings: translateX and translateY are offsets from the bottom content edges,
     * and the defaults give opaque white DP12 text with no shadow.
     */
    public static class TextSingleConfig {
        public int translateX = 0;
        public int translateY = 0;

        public int textColor = Color.WHITE;
        public float textSize = UVMarkLabelConstants.DP12;
        public int textAlpha = 255;

        public boolean needShadow = false;
        public float shadowRadius = 0.f;
        public int shadowColor = Color.TRANSPARENT;
        public float shadowX = 0;
        public float shadowY = 0;
    }
}
