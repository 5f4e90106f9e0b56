/*
 * Displays a favorite poster card: a rounded poster image with a mark label, a watch-progress bar
 * under it, a title with an optional subtitle below, and a greyed overlay when the video is no
 * longer valid. bindViewModel stores the model and resets the image-retry flag. It then sizes the
 * poster, progress bar and overlay, sets the title lines and spacing, and applies the valid or
 * invalid colors. Last, it binds the text, image and label and attaches reporting and the click
 * listener. The stored model is shared with the image-failure listener and the
 * configuration-change handler, and both do nothing until a model has been bound.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.FavoritePosterVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;
import com.tencent.submarine.business.report.VideoReportUtils;

/**
 * 上方海报下方标题
 */
public class PosterTopPicBottomTitleProcessView extends RelativeLayout implements MVVMCardView<FavoritePosterVM> {
    private static final String TAG = "PosterCommonTopPicBottomTitleView";
    private UVTextView mTitleView;
    private UVTextView mSubTitleView;
    private TXImageView mImageView;
    private UVMarkLabelView mMarkLabelView;

    private RelativeLayout mCurrentProgress;
    private RelativeLayout mBottomContainer;
    /**
     * Last bound model, read by the image-failure listener and onConfigurationChanged; it is null
     * until bindViewModel runs.
     */
    private FavoritePosterVM mFavoritePosterVM;
    private RelativeLayout mInvalidLayout;
    private TextView mInvalidTitle;

    public PosterTopPicBottomTitleProcessView(Context context) {
        super(context);
        initView(context);
    }

    public PosterTopPicBottomTitleProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_poster_top_pic_bottom_title_view, this);
        RoundRelativeLayout common_content = findViewById(R.id.poster_content);
        common_content.setRadius(AppUIUtils.dip2px(6));
        mTitleView = findViewById(R.id.title);
        mSubTitleView = findViewById(R.id.subtitle);
        mImageView = findViewById(R.id.poster);
        // Must follow the poster lookup, because setImageListener returns without attaching
        // anything while mImageView is still null.
        setImageListener();
        mMarkLabelView = findViewById(R.id.poster_marklabel);
        mBottomContainer = findViewById(R.id.bottom_layout);
        mCurrentProgress = findViewById(R.id.current_progress);
        mInvalidLayout = findViewById(R.id.poster_invalid_layout);
        mInvalidTitle = findViewById(R.id.poster_invalid_title);
    }

    private void setImageListener() {
        if (mImageView == null) {
            return;
        }
        // This flag means the one-time reload has not happened yet. onLoadFail sets it and
        // bindViewModel clears it, so each bound item retries at most once.
        mImageView.setTag(false);
        mImageView.setListener(new TXImageView.ITXImageViewListener() {
            @Override
            public void onLoadSucc() {

            }

            @Override
            public void onLoadFail() {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                if (imagePipeline == null || mFavoritePosterVM == null || mFavoritePosterVM.imageUrlField == null) {
                    return;
                }
                // Reloads only while the tag holds false; a null or true tag skips the reload, so
                // a failing image is retried once per bind rather than in a loop.
                if (mImageView.getTag() != null && !(boolean) mImageView.getTag()) {
                    String url = mFavoritePosterVM.imageUrlField.getUrl();
                    // Evicts the failed URL from Fresco's caches so the rebind below fetches it
                    // again instead of reusing the cached entry.
                    imagePipeline.evictFromCache(Uri.parse(url));
                    QQLiveLog.i(TAG, "Image of Poster load fail :" + url);
                    DataBinding.bind(mImageView, mFavoritePosterVM.imageUrlField);
                    mImageView.setTag(true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mFavoritePosterVM != null) {
            // Runs only the sizing, title and spacing pass, 50 ms later on the handler; colors and
            // bound data stay as they were.
            HandlerUtils.postDelayed(() -> adjustmentUI(mFavoritePosterVM), 50);
        }
    }

    private void adapterTitleShow(boolean hasNoSubTitle) {
        // Caps both texts at the poster width taken from the model, so they stay within the width
        // of the image above them.
        mTitleView.setMaxWidth((int) mFavoritePosterVM.getCurrentWidth());
        mSubTitleView.setMaxWidth((int) mFavoritePosterVM.getCurrentWidth());
        // Without a subtitle the title may take two lines; with one, the title is held to one line
        // and the subtitle is shown.
        if (hasNoSubTitle) {
            mTitleView.setMaxLines(2);
            mSubTitleView.setVisibility(GONE);
        } else {
            mTitleView.setMaxLines(1);
            mSubTitleView.setVisibility(VISIBLE);
        }
    }

    private void adjustmentPosterLayout(FavoritePosterVM favoritePosterVM) {
        // Without a target cell the poster, progress bar and overlay keep their current sizes.
        if (favoritePosterVM.getTargetCell() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = (int) favoritePosterVM.getCurrentWidth();
        float ratio = favoritePosterVM.getPosterRatio();
        // Height follows from width and aspect ratio, e.g. a width of 300 px and a ratio of 0.75
        // give (int)(300 / 0.75) = 400 px.
        layoutParams.height = (int) (layoutParams.width / ratio);
        mImageView.setLayoutParams(layoutParams);
        mMarkLabelView.setMarkLabelLayout(layoutParams.width, layoutParams.height);
        mMarkLabelView.postInvalidate();
        //设置进度条
        ViewGroup.LayoutParams progressLayoutParams = mCurrentProgress.getLayoutParams();
        // The progress bar width is the progress fraction of the poster width, e.g. 0.4 × 300 px =
        // 120 px.
        progressLayoutParams.width = (int) (favoritePosterVM.getProgress() * layoutParams.width);
        mCurrentProgress.setLayoutParams(progressLayoutParams);
        //设置海报失效的布局
        if (!favoritePosterVM.isVideoValid) {
            ViewGroup.LayoutParams invalidLayoutParams = mInvalidLayout.getLayoutParams();
            invalidLayoutParams.width = layoutParams.width;
            invalidLayoutParams.height = layoutParams.height;
            mInvalidLayout.setLayoutParams(invalidLayoutParams);
        }
    }

    /**
     * 标准海报间距调整
     */
    private void adjustmentSpacingNormal() {
        setPadding(0, 0, AppUIUtils.dip2px(10), AppUIUtils.dip2px(16));
        mBottomContainer.setPadding(0, AppUIUtils.dip2px(10), 0, 0);
        ViewGroup.MarginLayoutParams lp = mSubTitleView.getLayoutParams() == null ? new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) :
                (ViewGroup.MarginLayoutParams) mSubTitleView.getLayoutParams();
        // Reads the subtitle visibility that adapterTitleShow set, so it must run after it: a
        // visible subtitle gets a 5 dp top gap and a hidden one gets none.
        lp.setMargins(0, mSubTitleView.getVisibility() == View.VISIBLE ? AppUIUtils.dip2px(5) : 0, 0, 0);
        mSubTitleView.setLayoutParams(lp);
    }

    /**
     * Switches between the valid state (overlay hidden, label shown, white text) and the invalid
     * state (overlay shown with the model's invalid description, label hidden, grey text).
     */
    private void adjustUIForValidity(FavoritePosterVM favoritePosterVM) {
        if (favoritePosterVM.isVideoValid) {
            mInvalidLayout.setVisibility(GONE);
            mMarkLabelView.setVisibility(VISIBLE);
            mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mSubTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mInvalidLayout.setVisibility(VISIBLE);
            mMarkLabelView.setVisibility(GONE);
            mInvalidTitle.setText(favoritePosterVM.invalidDesc);
            mTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99989F));
            mSubTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_99989F));
        }
    }


    /**
     * Order matters: poster sizing comes first, then the title lines and subtitle visibility, then
     * the spacing that depends on that visibility.
     */
    private void adjustmentUI(FavoritePosterVM favoritePosterVM) {
        adjustmentPosterLayout(favoritePosterVM);
        adapterTitleShow(TextUtils.isEmpty(favoritePosterVM.subTitleField.getValue()));
        adjustmentSpacingNormal();
    }

    private void dataBinding(FavoritePosterVM favoritePosterVM) {
        DataBinding.bind(mTitleView, favoritePosterVM.titleField);
        DataBinding.bind(mSubTitleView, favoritePosterVM.subTitleField);
        DataBinding.bind(mImageView, favoritePosterVM.imageUrlField);
        // The mark label is bound only when the model carries one and the video is valid.
        if (favoritePosterVM.isVideoValid && favoritePosterVM.markLabelField.getValue() != null) {
            DataBinding.bind(mMarkLabelView, favoritePosterVM.markLabelField);
        } else {
            mMarkLabelView.setVisibility(GONE);
        }
    }

    private void bindReportInfo(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        VideoReportUtils.setElementId(this, posterVerticalPicTileVM.getElementId());
        // Params are reset before the cell's report map is applied, so a reused view does not
        // carry values over from the previously bound item.
        VideoReportUtils.resetElementParams(this);
        VideoReportUtils.setElementParams(this, posterVerticalPicTileVM.getCellReportMap());
        VideoReportUtils.setElementClickReportAll(this);
        VideoReportUtils.setElementExposureReportAll(this);
    }

    private void bindingListener(PosterVerticalPicTileVM posterVerticalPicVM) {
        setOnClickListener(posterVerticalPicVM.allClickListener);
    }


    @Override
    public void bindViewModel(FavoritePosterVM favoritePosterVM) {
        mFavoritePosterVM = favoritePosterVM;
        // Clears the retry flag so the newly bound image gets its own single reload attempt.
        mImageView.setTag(false);
        adjustmentUI(mFavoritePosterVM);
        // Must run before dataBinding: it makes the mark label visible for valid videos, and
        // dataBinding then hides it again when the model has no label.
        adjustUIForValidity(mFavoritePosterVM);
        dataBinding(mFavoritePosterVM);
        bindReportInfo(mFavoritePosterVM);
        // The click handler is replaced on every bind, so a reused view always acts on the model
        // bound last.
        bindingListener(mFavoritePosterVM);
    }
}
