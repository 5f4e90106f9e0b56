/*
 * Shows a recommendation tip card with a poster, a mark label, a main title, an optional subtitle
 * and a close button. The constructor inflates the layout, rounds the poster container and wires
 * the close button. bindViewModel first calls adjustmentUI, which sizes the poster, label and
 * title widths for landscape or portrait artwork. It then calls bindData, which fills the image,
 * label, titles, play listener and report tags. The close button is tagged as a report element
 * during binding, and its click handler only forwards to the caller's listener between the event
 * collector's before and after notifications.
 */
package com.tencent.submarine.playertips.ui.tipsview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.font.core.FontHelper;
import com.tencent.submarine.playertips.ui.tipsvm.RecommendTipsViewModel;

public class RecommendTipsView extends ConstraintLayout {
    private static final String TAG = "RecommendTipsView";
    private TXImageView mPoster;
    private TextView mMainTitle;
    private TextView mSubTitle;
    private ImageView mCloseButton;
    private UVMarkLabelView mMarkLabelView;
    private View mContentView;
    private View.OnClickListener closeClickListener;

    /**
     * Landscape poster size as {width, height} in pixels, 78 by 44 dp. It is converted once at
     * class load, using the context from BasicConfig.
     */
    private static final int[] LAND_POSTER_SIZE = new int[]{(int) UIUtils.dip2px(BasicConfig.getContext(), 78.0F), (int) UIUtils.dip2px(BasicConfig.getContext(), 44.0F)}; // 横图的尺寸
    /**
     * Portrait poster size as {width, height} in pixels, 40 by 56 dp, converted the same way.
     */
    private static final int[] VERTICAL_POSTER_SIZE = new int[]{(int) UIUtils.dip2px(BasicConfig.getContext(), 40.0F), (int) UIUtils.dip2px(BasicConfig.getContext(), 56.0F)}; // 竖图的尺寸

    public RecommendTipsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Picks the poster size from the model's orientation and derives the other sizes from its
     * width. The title width bounds shrink by exactly the poster width, so the poster plus the
     * text fits within the d228 and d198 dimensions.
     */
    private void adjustmentUI(RecommendTipsViewModel viewModel) {
        int posterWidth = LAND_POSTER_SIZE[0];
        int posterHeight = LAND_POSTER_SIZE[1];
        if (viewModel.isVerticalPoster()) {
            posterWidth = VERTICAL_POSTER_SIZE[0];
            posterHeight = VERTICAL_POSTER_SIZE[1];
        }
        // The cast requires the poster's params to be RelativeLayout params. When no params are
        // set yet, new params of the chosen size are created instead.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPoster.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(posterWidth, posterHeight);
        } else {
            layoutParams.width = posterWidth;
            layoutParams.height = posterHeight;
        }
        mPoster.setLayoutParams(layoutParams);
        mPoster.setCornersRadius(getResources().getDimension(R.dimen.d04));

        // The mark label is laid out to the same size as the poster. postInvalidate then requests
        // a redraw after these changes.
        mMarkLabelView.setMarkLabelLayout(posterWidth, posterHeight);
        mMarkLabelView.setRightTopIconTargetHeight(AppUIUtils.dip2px(11.0F));
        mMarkLabelView.postInvalidate();

        // For example, a landscape poster of 78 dp leaves d228 minus 78 dp for the title. A
        // portrait poster of 40 dp gives the text 38 dp more room.
        mMainTitle.setMaxWidth((int) getResources().getDimension(R.dimen.d228) - posterWidth);
        mSubTitle.setMaxWidth((int) getResources().getDimension(R.dimen.d228) - posterWidth);

        mMainTitle.setMinWidth((int) getResources().getDimension(R.dimen.d198) - posterWidth);
        mSubTitle.setMinWidth((int) getResources().getDimension(R.dimen.d198) - posterWidth);
    }

    /**
     * Runs after adjustmentUI inside bindViewModel, so the sizes are already set when the content
     * arrives.
     */
    private void bindData(RecommendTipsViewModel viewModel) {
        String posterUrl = viewModel.getPosterUrl();
        if (TextUtils.isEmpty(posterUrl)) {
            QQLiveLog.e(TAG, "posterUrl is empty.");
        } else {
            setPosterImageUrl(posterUrl);
        }

        // A null mark label value leaves the label's previous attributes in place.
        if (viewModel.getMarkLabelValue() != null) {
            mMarkLabelView.setLabelAttr(viewModel.getMarkLabelValue());
        }

        String mainTitle = viewModel.getMainTitle();
        String subTitle = viewModel.getSubTitle();
        // An empty main title moves the subtitle into the main slot and clears the subtitle, so
        // the card never shows an empty headline above a filled subtitle.
        if (TextUtils.isEmpty(mainTitle)) {
            mainTitle = subTitle;
            subTitle = "";
        }
        setTitles(mainTitle, subTitle);

        setPlayClickListener(viewModel.getPlayClickListener());
        bindReportInfo(viewModel);
    }

    /**
     * 设置事件上报信息
     *
     * @param viewModel 事件上报的取的参数
     */
    private void bindReportInfo(RecommendTipsViewModel viewModel) {
        // Each view is tagged only if it was found in the layout. The content area is reported as
        // the poster element with the model's parameters.
        if (mContentView != null) {
            VideoReportUtils.setElementId(mContentView, "poster");
            VideoReportUtils.setElementParams(mContentView, viewModel.getReportParams());
        }
        if (mCloseButton != null) {
            // The close button is tagged as its own element with no exposure report.
            // setElementReportBeforeClick asks for its click to be reported before the click
            // handler runs, and it carries the same model parameters as the content area.
            VideoReportUtils.setElementId(mCloseButton, "close_btn");
            VideoReportUtils.setElementExposureReportNone(mCloseButton);
            VideoReport.setElementReportBeforeClick(mCloseButton, true);
            VideoReportUtils.setElementParams(mCloseButton, viewModel.getReportParams());
        }
    }

    private void initCloseClickListener() {
        if (mCloseButton == null) {
            QQLiveLog.e(TAG, "Failed to initCloseClickListener: mCloseButton is null.");
            return;
        }
        // The close listener is read at click time, so setCloseClickListener may be called before
        // or after binding. This handler builds no report map of its own.
        mCloseButton.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.layout_recommend_tips, this);
        mContentView = findViewById(R.id.ll_content);
        mPoster = findViewById(R.id.img_tips_poster);
        mMainTitle = findViewById(R.id.tv_main_title);
        mSubTitle = findViewById(R.id.tv_sub_title);
        mCloseButton = findViewById(R.id.close_button);
        mMarkLabelView = findViewById(R.id.poster_marklabel);
        // Rounds the poster container's corners to 4 dp. adjustmentUI separately sets the poster
        // image's own corner radius from the d04 dimension.
        RoundRelativeLayout posterContent = findViewById(R.id.poster_content);
        posterContent.setRadius(AppUIUtils.dip2px(4.0F));
        initCloseClickListener();
    }

    private void setPlayClickListener(View.OnClickListener listener) {
        if (mContentView == null) {
            QQLiveLog.e(TAG, "mPoster is null.");
            setOnClickListener(listener);
        }
        mContentView.setOnClickListener(listener);
    }

    private void setPosterImageUrl(@NonNull String url) {
        if (mPoster == null) {
            QQLiveLog.e(TAG, "Failed to set poster image: poster is null.");
            return;
        }
        mPoster.updateImageView(url, R.drawable.bg_embedded_title_poster);
    }

    /**
     * The first argument is the main title and the optional second is the subtitle. With only one
     * title, the subtitle view keeps its previous text.
     */
    private void setTitles(@NonNull String... titles) {
        if (titles.length == 0 || mMainTitle == null) {
            QQLiveLog.e(TAG, "titles is null.");
            return;
        }

        updateMainTitle(titles[0]);

        // 设置副标题
        if (titles.length < 2 || mSubTitle == null) {
            QQLiveLog.i(TAG, "subtitle is null.");
            return;
        }
        mSubTitle.setText(titles[1]);
    }

    private void updateMainTitle(@NonNull String title) {
        // Skips work when the same title is bound again, which also avoids setting the typeface
        // again. The font is applied only if the helper returns one.
        if (title.contentEquals(mMainTitle.getText())) {
            QQLiveLog.i(TAG, "original title equals current,won't set text");
            return;
        }
        mMainTitle.setText(title);
        Typeface typeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
        if (typeface != null) {
            mMainTitle.setTypeface(typeface);
        }
    }

    /**
     * Order matters here: adjustmentUI sets the sizes before bindData sets the image, label and
     * titles.
     */
    public void bindViewModel(RecommendTipsViewModel viewModel) {
        adjustmentUI(viewModel);
        bindData(viewModel);
    }

    /**
     * Stored only; it is read when the close button is clicked, so it can be replaced at any time.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }
}
