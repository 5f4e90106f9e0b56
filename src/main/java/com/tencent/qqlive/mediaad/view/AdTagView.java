/*
 * Renders an ad label as a horizontal LinearLayout holding one TextView, configured through the
 * inner TagBuilder. The builder's setters write straight into the outer view's private fields, and
 * nothing changes on screen until build() runs. build() clears earlier children and applies a
 * rounded background, optionally layered with an offset shadow. It then composes the label text,
 * adds the TextView, applies padding and marks the view ready. Each setter returns the builder
 * stored by getBuilder, so chains rely on the builder having been obtained there.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class AdTagView extends LinearLayout {

    public AdTagView(Context context) {
        super(context);
    }

    private static final String AD_TAG = "广告";
    private static final String DOWNLOAD_TAG = "下载APP";
    private static final String OPEN_APP_TAG = "打开APP";
    private static final String OPEN_WECHAT_TAG = "打开小程序";
    private static final String SEPERATE = " | ";

    private String tag;
    private TagBuilder mTagBuilder;

    /**
     * Creates the builder lazily, at most once per view, so settings made through it persist
     * across repeated build() calls.
     */
    public TagBuilder getBuilder() {
        if (mTagBuilder == null) {
            mTagBuilder = new TagBuilder();
        }
        return mTagBuilder;
    }



    public AdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public class TagBuilder {

        @HookCaller("removeAllViews")
        @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
        public void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_AdTagView$TagBuilder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(AdTagView adTagView) {
            // Notifies ViewHooker with the same view before delegating to the real removeAllViews.
            ViewHooker.onRemoveAllViews(adTagView);
            adTagView.removeAllViews();
        }

        public AdTagView build() {
            // Clears earlier children first so a second build() replaces the previous TextView
            // instead of adding another one beside it.
            if (AdTagView.this.getChildCount() > 0) {
                INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_AdTagView$TagBuilder_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(AdTagView.this);
            }
            AdTagView.this.setGravity(Gravity.CENTER);
            AdTagView.this.setOrientation(HORIZONTAL);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mBackGroundColor);
            // Converts the corner radius from dp to px by multiplying by the screen density and
            // truncating: the default 3 at density 2.0 gives 6 px.
            drawable.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));

            if (mEnableShadow) {
                GradientDrawable shadowDrawable = new GradientDrawable();
                shadowDrawable.setColor(mBackGroundShadowColor);
                shadowDrawable.setCornerRadius((int) (mCornerRadius * AdCoreUtils.sDensity));
                // Layer 0, the shadow, is inset at top and left by the offset, and layer 1, the
                // fill, at right and bottom. The shadow therefore shows only as a strip along the
                // right and bottom edges, 1 px wide by default.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shadowDrawable, drawable});
                layerDrawable.setLayerInset(0, mBackGroundShadowOffSet, mBackGroundShadowOffSet, 0, 0);
                layerDrawable.setLayerInset(1, 0, 0, mBackGroundShadowOffSet, mBackGroundShadowOffSet);
                AdTagView.this.setBackgroundDrawable(layerDrawable);

            } else {
                AdTagView.this.setBackgroundDrawable(drawable);
            }

            // Uses at most one prefix, picked by priority: download first, then open app, then
            // open mini program, even when several flags are set.
            String preTag = null;
            if(mIsDownloadAD){
                preTag = DOWNLOAD_TAG;
            }else if(mIsEnableOpenApp){
                preTag = OPEN_APP_TAG;
            }else if(mIsEnableOpenWechat){
                preTag = OPEN_WECHAT_TAG;
            }
            // A null or empty tag falls back to AD_TAG. With the download flag set and no tag, the
            // text becomes DOWNLOAD_TAG + " | " + AD_TAG.
            String tagText = AD_TAG;
            if(!TextUtils.isEmpty(tag)){
                tagText = tag;
            }
            if(preTag != null){
                tagText = preTag + SEPERATE + tagText;
            }
            TextView textView = new TextView(AdTagView.this.getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(tagText);
            textView.setTextColor(mTextColor);
            // The stored size is read as dip, so the default of 11 scales with screen density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            textView.getPaint().setFakeBoldText(mIsTextBold);

            AdTagView.this.addView(textView);
            // Padding is kept in dp in the order left, top, right, bottom and converted to px only
            // here.
            AdTagView.this.setPadding(AdCoreUtils.dip2px(mPadding[0]), AdCoreUtils.dip2px(mPadding[1]), AdCoreUtils.dip2px(mPadding[2]), AdCoreUtils.dip2px(mPadding[3]));

            // Set only here and never cleared, so isAdTagBuilt stays true after the first build
            // even if settings change later.
            AdTagView.this.mReadyState = true;
            return AdTagView.this;
        }

        public boolean isAdTagBuilt() {
            return AdTagView.this.mReadyState;
        }


        public TagBuilder setBackgroundColor(int colorInt) {
            mBackGroundColor = colorInt;
            return mTagBuilder;
        }

        /**
         * Supplying a shadow colour, like the offset setter below, also turns the shadow on.
         */
        public TagBuilder setBackgroundShadowColor(int colorInt) {
            mEnableShadow = true;
            mBackGroundShadowColor = colorInt;
            return mTagBuilder;
        }

        public TagBuilder setBackgroundShadowOffsetInPx(int px) {
            mEnableShadow = true;
            mBackGroundShadowOffSet = px;
            return mTagBuilder;
        }

        public TagBuilder setBold(boolean isBold) {
            mIsTextBold = isBold;
            return mTagBuilder;
        }

        public TagBuilder setCornerRadius(float cornerRadius) {
            mCornerRadius = cornerRadius;
            return mTagBuilder;
        }

        /**
         * Turns the shadow on with the default colour and offset.
         */
        public TagBuilder setDefaultBackgroundShadow() {
            mEnableShadow = true;
            return mTagBuilder;
        }

        public TagBuilder setIsDownloadAD(boolean isDownloadAD) {
            mIsDownloadAD = isDownloadAD;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenApp(boolean isEnableOpenApp) {
            mIsEnableOpenApp = isEnableOpenApp;
            return mTagBuilder;
        }

        public TagBuilder setIsEnableOpenWechat(boolean isEnableOpenWechat) {
            mIsEnableOpenWechat = isEnableOpenWechat;
            return mTagBuilder;
        }

        /**
         * 设置内边距（单位：DP）
         */
        public TagBuilder setPadding(float left, float top, float right, float bottom) {
            mPadding[0] = left;
            mPadding[1] = top;
            mPadding[2] = right;
            mPadding[3] = bottom;
            return mTagBuilder;
        }

        /**
         * Writes the outer view's tag field, which build() reads when choosing the label text.
         */
        public TagBuilder setTag(String tagText) {
            tag = tagText;
            return mTagBuilder;
        }

        public TagBuilder setTextColor(int textColor) {
            mTextColor = textColor;
            return mTagBuilder;
        }

        public TagBuilder setTextSize(float textSize) {
            mTextSize = textSize;
            return mTagBuilder;
        }

    }

    private boolean mReadyState = false;
    /**
     * Default padding in dp, ordered left, top, right, bottom to match setPadding.
     */
    private float[] mPadding = new float[]{4, 1, 4, 2};
    private int mBackGroundColor = 0xFF0D8BF4;
    private boolean mEnableShadow = false;
    private int mBackGroundShadowColor = 0xA51D92F5;
    /**
     * Shadow offset is in raw pixels, unlike corner radius and padding, which are in dp.
     */
    private int mBackGroundShadowOffSet = 1;
    private float mCornerRadius = 3;
    private int mTextColor = Color.WHITE;
    private float mTextSize = 11;
    private boolean mIsTextBold = false;
    private boolean mIsDownloadAD = false;
    private boolean mIsEnableOpenApp = false;
    private boolean mIsEnableOpenWechat = false;

}
