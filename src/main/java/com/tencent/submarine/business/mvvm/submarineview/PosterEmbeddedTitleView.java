/*
 * Renders a poster card with an image, up to three text titles and a mark label, all bound from a
 * PosterEmbeddedTitleVM. The isLandPoster flag, fixed at construction, chooses the shadow height
 * ratio, whether the third title is bound, and whether the subtitle is narrowed. Sizes come from
 * the view model's pixel width and height. They are applied in onMeasure, which forces exact
 * specs, and again in a posted call after each bind. A failed image load is retried once, after
 * its URL is evicted from Fresco's caches. A click reports an event and then calls the view
 * model's click listener.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterEmbeddedTitleVM;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.font.core.FontHelper;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class PosterEmbeddedTitleView extends FrameLayout implements MVVMCardView<PosterEmbeddedTitleVM> {
    public static final int MAX_ASYNC_VIEW_CACHE = 6;
    /**
     * The shadow covers 47% of the card height for landscape posters and 61% otherwise, and a
     * landscape subtitle takes 60% of the card width.
     */
    public static final float RATIO_SHADOW_TOP = 0.47f;
    public static final float RATIO_SHADOW_BOTTOM = 0.61f;
    public static final float RATIO_SUBTITLE_WIDTH = 0.6f;

    private static final String TAG = "PosterVerticalPicView";

    /**
     * Inflated by initView through AsyncInflateManager, with this view as the parent.
     */
    public static final int CELL_POSTER_LAYOUT =  R.layout.cell_poster_embedded_title_view;

    // 布局-内容
    public RoundRelativeLayout mPosterContainer;
    public TXImageView mImageView;
    public View mShadow;
    public UVTextView mTitleView;
    public UVTextView mSubTitleView;
    public UVTextView mThirdTitleView;
    public UVMarkLabelView mMarkLabelView;

    /**
     * Set by bindViewModel. It is read by onMeasure, the image retry listener and the posted size
     * adjustment, so all three use the latest bound model.
     */
    private PosterEmbeddedTitleVM mPosterEmbeddedTitleVM;
    private final boolean isLandPoster;

    public PosterEmbeddedTitleView(Context context, boolean isLandPoster) {
        super(context);
        this.isLandPoster = isLandPoster;
        initView(context);
    }

    /**
     * A null model is a no-op. For a card 400px high, the shadow is (int)(400 * 0.47) = 188px for
     * a landscape poster and 244px otherwise. The shadow height is changed on its existing params
     * object.
     */
    private void adjustmentUI(PosterEmbeddedTitleVM viewModel) {
        if (viewModel == null) {
            return;
        }
        // 调整海报比例
        ViewGroup.LayoutParams imageParams = mPosterContainer.getLayoutParams();
        imageParams.width = viewModel.getViewWidth();
        imageParams.height = viewModel.getViewHeight();
        mPosterContainer.setLayoutParams(imageParams);
        // 调整遮罩比例
        ViewGroup.MarginLayoutParams shadowParams = (ViewGroup.MarginLayoutParams) mShadow.getLayoutParams();
        float ratio = isLandPoster ? RATIO_SHADOW_TOP : RATIO_SHADOW_BOTTOM;
        shadowParams.height = (int) (viewModel.getViewHeight() * ratio);

        // 调整副标题比例
        if (isLandPoster) {
            // This cast requires the subtitle's parent in the layout to be a LinearLayout. A
            // 600px-wide card gives a 360px subtitle.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mSubTitleView.getLayoutParams();
            linearLayoutParams.width = (int) (imageParams.width * RATIO_SUBTITLE_WIDTH);
            mSubTitleView.setLayoutParams(linearLayoutParams);
        }
    }

    private void setImageListener() {
        if (mImageView == null) {
            return;
        }
        // False means the one retry is still available. bindViewModel resets it, so each bound
        // item retries at most once.
        mImageView.setTag(false);
        // Installed once in initView. It reads mPosterEmbeddedTitleVM when a load fails, so it
        // always retries the current item's URL.
        mImageView.setListener(new TXImageView.ITXImageViewListener() {
            @Override
            public void onLoadSucc() {
            }

            /**
             * 图片加载失败时清除Fresco缓存并重新加载
             */
            @Override
            public void onLoadFail() {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // No retry happens if there is no pipeline or URL field, or if the tag already
                // says this item has used its one retry.
                if (imagePipeline == null || mPosterEmbeddedTitleVM == null || mPosterEmbeddedTitleVM.imageUrlField == null ||
                        mImageView.getTag() == null || (Boolean) mImageView.getTag()) {
                    return;
                }
                String url = mPosterEmbeddedTitleVM.imageUrlField.getUrl();
                if (TextUtils.isEmpty(url)) {
                    QQLiveLog.i(TAG, "Image of Poster load fail url empty");
                    return;
                }
                // The URL is removed from Fresco's caches before rebinding, so the reload does not
                // reuse the cached entry.
                imagePipeline.evictFromCache(Uri.parse(url));
                QQLiveLog.i(TAG, "Image of Poster load fail :" + url);
                DataBinding.bind(mImageView, mPosterEmbeddedTitleVM.imageUrlField, null);
                // 防止死循环
                mImageView.setTag(true);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(Context context) {
        // The id lookups below expect the layout's children to be inside this view once this call
        // returns.
        AsyncInflateManager.getInstance().getInflatedView(context, CELL_POSTER_LAYOUT, this, null);

        mPosterContainer = findViewById(R.id.poster_content);
        mPosterContainer.setRadius(AppUIUtils.dip2px(6.0F));
        mTitleView = findViewById(R.id.tv_main_title);
        // The custom title font is applied only when FontHelper can supply it; otherwise the
        // layout's typeface stays.
        Typeface typeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
        if (typeface != null) {
            mTitleView.setTypeface(typeface);
        }
        mSubTitleView = findViewById(R.id.tv_sub_title);
        mThirdTitleView = findViewById(R.id.tv_third_title);
        mShadow = findViewById(R.id.view_shadow);
        mImageView = findViewById(R.id.iv_embedded_title_poster);
        mImageView.setCornersRadius(6.0F);
        // 增加重试机制
        setImageListener();

        mMarkLabelView = findViewById(R.id.ml_mark_label);
        // The 16dp top-right icon height set here differs from the 20dp that
        // PosterCollectionVerticalView uses.
        mMarkLabelView.setRightTopIconTargetHeight(AppUIUtils.dip2px(16.0F));
    }

    /**
     * 此处的调整，一定要在super.onMeasure之前
     * @param widthMeasureSpec onMeasure
     * @param heightMeasureSpec onMeasure
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a view model is bound, the parent's measure specs are used unchanged.
        if (mPosterEmbeddedTitleVM != null) {
            adjustmentUI(mPosterEmbeddedTitleVM);
            // Exact specs of the VM's pixel width and height replace the parent's specs, so the
            // card's size comes from the view model.
            super.onMeasure(MeasureSpec.makeMeasureSpec(mPosterEmbeddedTitleVM.getViewWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mPosterEmbeddedTitleVM.getViewHeight(), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void bindViewModel(PosterEmbeddedTitleVM data) {
        mPosterEmbeddedTitleVM = data;
        // The tag is reset before the image URL is rebound in dataBinding, so a failure of the new
        // image can still trigger its retry.
        mImageView.setTag(false);
        dataBinding(data);
        bindingListener(data);
        // The size adjustment runs again on a later main-thread pass. The lambda reads the field
        // when it runs, so if another bind comes first, the newer model's sizes are used.
        post(() -> adjustmentUI(mPosterEmbeddedTitleVM));
    }

    /**
     * 设置数据绑定
     *
     * @param viewModel 视频视图model
     */
    public void dataBinding(PosterEmbeddedTitleVM viewModel) {
        DataBinding.bind(mTitleView, viewModel.titleField, null);
        DataBinding.bind(mSubTitleView, viewModel.subTitleField, null);
        // For non-landscape posters the third title is left unbound.
        if (isLandPoster) {
            DataBinding.bind(mThirdTitleView, viewModel.thirdTitleField, null);
        }
        DataBinding.bind(mImageView, viewModel.imageUrlField, null);
        // The mark label is shown and bound when the model carries one, and hidden otherwise.
        if (viewModel.markLabelField.getValue() != null) {
            mMarkLabelView.setVisibility(VISIBLE);
            DataBinding.bind(mMarkLabelView, viewModel.markLabelField, null);
        } else {
            mMarkLabelView.setVisibility(GONE);
        }
    }

    public void bindingListener(PosterEmbeddedTitleVM viewModel) {
        // The listener is replaced on every bind and captures that bind's model. It reports a
        // "clck" event on a copy of the cell report map, with the eid and page id added, so the
        // model's own map is left unchanged. It then runs the model's click listener between the
        // collector's before and after click hooks.
        setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            HashMap<String, Object> cellInfo = new HashMap<>(viewModel.getCellReportMap());
            cellInfo.put("eid", "poster");
            cellInfo.put("dt_pgid", "page_new_drama_home");
            VideoReportUtils.reportEvent("clck", null, cellInfo);
            viewModel.allClickListener.onClick(view);
            EventCollector.getInstance().onViewClicked(view);
        });
    }
}
