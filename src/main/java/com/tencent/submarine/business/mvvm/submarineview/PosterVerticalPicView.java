/*
 * Standard poster card: a rounded poster image with a mark label, and a title with an optional
 * subtitle below. Construction inflates the layout, optionally through BasicInflater, looks up the
 * child views and attaches an image-failure listener. bindViewModel stores the model and resets
 * the retry flag, sizes the poster and label, and chooses the title lines and spacing. It then
 * writes the text, image and labels and sets reporting and the click listener. Most steps are
 * public so subclasses can override them, and the stored model is shared with the failure listener
 * and the configuration-change handler.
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;

/**
 * 真正的标准海报
 */
public class PosterVerticalPicView extends RelativeLayout implements MVVMCardView<PosterVerticalPicTileVM> {
    private static final String TAG = "PosterVerticalPicView";
    /**
     * Public so subclasses can adjust these views directly once initView has found them.
     */
    public UVTextView mTitleView;
    public UVTextView mSubTitleView;
    public TXImageView mImageView;
    public UVMarkLabelView mMarkLabelView;
    public RelativeLayout mBottomContainer;
    /**
     * Last bound model; while it is null, the failure listener and onConfigurationChanged do
     * nothing.
     */
    private PosterVerticalPicTileVM mPosterVerticalPicVM;

    public PosterVerticalPicView(Context context) {
        super(context);
        initView(false, context);
    }

    public PosterVerticalPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(false, context);
    }

    /**
     * Lets callers choose the inflater; the other two constructors always pass false and so use
     * LayoutInflater.
     */
    public PosterVerticalPicView(boolean useBasicInflater, Context context) {
        super(context);
        initView(useBasicInflater, context);
    }

    /**
     * 需要在真正初始化View前，设置使用什么inflater inflate布局文件
     */
    public void getContentView(boolean useBasicInflater, Context context) {
        int layoutId = R.layout.cell_poster_vertical_view;

        // BasicInflater is used only when asked for; both paths attach the layout to this view.
        if (useBasicInflater) {
            new BasicInflater(context).inflate(layoutId, this);
        } else {
            LayoutInflater.from(context).inflate(layoutId, this);
        }
    }

    /**
     * View初始化
     *
     * @param context
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView(boolean useBasicInflater, Context context) {
        // getContentView can be overridden, so a subclass may swap the layout, but that layout
        // must still contain every id looked up below.
        getContentView(useBasicInflater, context);

        RoundRelativeLayout common_content = findViewById(R.id.poster_content);
        common_content.setRadius(AppUIUtils.dip2px(6));
        mTitleView = findViewById(R.id.title);
        mSubTitleView = findViewById(R.id.subtitle);
        mImageView = findViewById(R.id.poster);
        // Called after the poster lookup, since it returns early while mImageView is null.
        setImageListener();
        mMarkLabelView = findViewById(R.id.poster_marklabel);
        mBottomContainer = findViewById(R.id.bottom_layout);
    }

    private void setImageListener() {
        if (mImageView == null) {
            return;
        }
        // Marks the one-time reload as not done. Only onLoadFail sets it; bindViewModel clears it.
        mImageView.setTag(false);
        mImageView.setListener(new TXImageView.ITXImageViewListener() {
            @Override
            public void onLoadSucc() {

            }

            @Override
            public void onLoadFail() {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                if (imagePipeline == null || mPosterVerticalPicVM == null || mPosterVerticalPicVM.imageUrlField == null) {
                    return;
                }
                // Acts only while the tag is false; setting it to true after the retry stops a
                // second failure from reloading again until the next bind.
                if (mImageView.getTag() != null && !(boolean) mImageView.getTag()) {
                    String url = mPosterVerticalPicVM.imageUrlField.getUrl();
                    // An empty URL is logged and skipped without setting the flag.
                    if (TextUtils.isEmpty(url)) {
                        QQLiveLog.i(TAG, "Image of Poster load fail url empty");
                        return;
                    }
                    // Evicts the URL from Fresco's caches so the rebind fetches it again rather
                    // than reusing the cached result.
                    imagePipeline.evictFromCache(Uri.parse(url));
                    QQLiveLog.i(TAG, "Image of Poster load fail :" + url);
                    DataBinding.bind(mImageView, mPosterVerticalPicVM.imageUrlField);
                    mImageView.setTag(true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPosterVerticalPicVM != null) {
            // Re-runs only the sizing, title lines and spacing, 50 ms later on the handler; text
            // and image are not rebound.
            HandlerUtils.postDelayed(() -> adjustmentUI(mPosterVerticalPicVM), 50);
        }
    }

    public void adapterTitleShow(boolean noSubTitle) {
        // 如果没有副标题行的话
        if (noSubTitle) {
            mTitleView.setMaxLines(2);
            mSubTitleView.setVisibility(GONE);
        } else {
            mTitleView.setMaxLines(1);
            mSubTitleView.setVisibility(VISIBLE);
        }
    }

    public void adjustmentPosterLayout(PosterVerticalPicTileVM posterVerticalPicVM) {
        if (posterVerticalPicVM.getTargetCell() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = (int) posterVerticalPicVM.getCurrentWidth();
        float ratio = posterVerticalPicVM.getPosterRatio();
        // Height = width / ratio, e.g. 270 px wide at a ratio of 0.75 gives 360 px.
        layoutParams.height = (int) (layoutParams.width / ratio);
        mImageView.setLayoutParams(layoutParams);
        mMarkLabelView.setMarkLabelLayout(layoutParams.width, layoutParams.height);
        // The top-right icon here has a fixed 20 dp height, whatever the poster size.
        mMarkLabelView.setRightTopIconTargetHeight(AppUIUtils.dip2px(20));
        mMarkLabelView.postInvalidate();
    }

    /**
     * 标准海报间距调整
     */
    public void adjustmentSpacingNormal() {
        setPadding(0, 0, 0, AppUIUtils.dip2px(16));
        mBottomContainer.setPadding(0, AppUIUtils.dip2px(8), 0, 0);
        ViewGroup.MarginLayoutParams lp = mSubTitleView.getLayoutParams() == null ? new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) :
                (ViewGroup.MarginLayoutParams) mSubTitleView.getLayoutParams();
        // Depends on the visibility that adapterTitleShow has just set: a visible subtitle gets 5
        // dp above it and a hidden one gets none.
        lp.setMargins(0, mSubTitleView.getVisibility() == View.VISIBLE ? AppUIUtils.dip2px(5) : 0, 0, 0);
        mSubTitleView.setLayoutParams(lp);
    }

    /**
     * Sizing comes first, and the title setup must precede the spacing, because the spacing reads
     * the subtitle visibility.
     */
    public void adjustmentUI(PosterVerticalPicTileVM posterVerticalPicVM) {
        adjustmentPosterLayout(posterVerticalPicVM);
        adapterTitleShow(TextUtils.isEmpty(posterVerticalPicVM.subTitleField.getValue()));
        adjustmentSpacingNormal();
    }

    public void dataBinding(PosterVerticalPicTileVM posterVerticalPicVM) {
        // Values are copied once rather than bound through DataBinding, so later changes to these
        // fields do not reach the view until the next bind.
        mTitleView.setText(posterVerticalPicVM.titleField.getValue());
        mSubTitleView.setText(posterVerticalPicVM.subTitleField.getValue());
        TXImageViewUtil.updateImageView(mImageView, posterVerticalPicVM.imageUrlField.getUrl());
        // A null label list is passed on as null, so labels from a previously bound item are
        // cleared.
        if (posterVerticalPicVM.markLabelField.getValue() != null) {
            mMarkLabelView.setLabelAttr((ArrayList) posterVerticalPicVM.markLabelField.getValue());
        } else {
            mMarkLabelView.setLabelAttr(null);
        }
    }

    public void bindReportInfo(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        VideoReportUtils.setElementId(this, posterVerticalPicTileVM.getElementId());
        // Params are reset before the cell's map is set, so a reused view does not keep the
        // previous item's values.
        VideoReportUtils.resetElementParams(this);
        VideoReportUtils.setElementParams(this, posterVerticalPicTileVM.getCellReportMap());
        VideoReportUtils.setElementClickReportAll(this);
        VideoReportUtils.setElementExposureReportAll(this);
    }

    public void bindingListener(PosterVerticalPicTileVM posterVerticalPicVM) {
        setOnClickListener(posterVerticalPicVM.allClickListener);
    }


    @Override
    public void bindViewModel(PosterVerticalPicTileVM posterVerticalPicTileVM) {
        mPosterVerticalPicVM = posterVerticalPicTileVM;
        // Clears the retry flag so each newly bound image gets one reload on failure.
        mImageView.setTag(false);
        adjustmentUI(posterVerticalPicTileVM);
        dataBinding(posterVerticalPicTileVM);
        bindReportInfo(mPosterVerticalPicVM);
        bindingListener(posterVerticalPicTileVM);
    }
}
