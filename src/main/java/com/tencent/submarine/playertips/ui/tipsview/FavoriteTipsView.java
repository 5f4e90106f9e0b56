/*
 * Shows a favorite tip card with a poster, a main title, an optional subtitle and a close button,
 * all inflated from a layout when the view is constructed. The constructor looks up the child
 * views and wires the close button once. bindData then fills the views from a
 * FavoriteTipsViewModel, keeps that model for later close-click reporting, and attaches the
 * model's play listener and report parameters to the content area. A close click runs the caller's
 * listener first and then sends a click report built from fixed keys plus the model's parameters.
 */
package com.tencent.submarine.playertips.ui.tipsview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.font.core.FontHelper;
import com.tencent.submarine.playertips.ui.tipsvm.FavoriteTipsViewModel;

import java.util.HashMap;
import java.util.Map;

public class FavoriteTipsView extends ConstraintLayout {
    private static final String TAG = "FavoriteTipsView";
    private TXImageView mPoster;
    private TextView mMainTitle;
    private TextView mSubTitle;
    private ImageView mCloseButton;
    private View mContentView;
    /**
     * Caller's close handler. It may stay null, and a close click still sends its report.
     */
    private View.OnClickListener closeClickListener;
    /**
     * Set by bindData and read on each close click to add the model's report parameters. It stays
     * null until the first bind.
     */
    private FavoriteTipsViewModel mViewModel;

    public FavoriteTipsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Tags the content area as the poster element, so reporting attaches the model's parameters to
     * taps on it.
     */
    private void bindReportInfo(FavoriteTipsViewModel model) {
        VideoReportUtils.setElementId(mContentView, "poster");
        VideoReportUtils.setElementParams(mContentView, model.getReportParams());
    }

    /**
     * Builds the fixed close-button click parameters. The initial capacity of 3 matches the three
     * keys put here.
     */
    private Map<String, String> generateCloseBtnReportMap() {
        Map<String, String> map = new HashMap<>(3);
        map.put("eid", "close_btn");
        map.put("dt_pgid", "page_play_home");
        map.put("attach_eid", "poster");
        return map;
    }

    private void initCloseClickListener() {
        if (mCloseButton == null) {
            QQLiveLog.e(TAG, "Failed to initCloseClickListener: mCloseButton is null.");
            return;
        }
        // The lambda reads closeClickListener and mViewModel when the button is clicked, not when
        // it is registered, so setter or bind calls made later still take effect.
        mCloseButton.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
            // Copies the fixed map so the model's parameters can be merged in. Because putAll runs
            // last, a model key equal to a fixed key such as eid overwrites the fixed value.
            Map<String, String> map = new HashMap<>(generateCloseBtnReportMap());
            if (mViewModel == null) {
                QQLiveLog.e(TAG, "mViewModel is null.");
            } else {
                map.putAll(mViewModel.getReportParams());
            }
            VideoReportUtils.reportEventInNewThread("clck", map);
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    private void initView(@NonNull Context context) {
        inflate(context, R.layout.layout_favorite_tips, this);
        mContentView = findViewById(R.id.ll_content);
        mPoster = findViewById(R.id.img_tips_poster);
        mMainTitle = findViewById(R.id.tv_main_title);
        mSubTitle = findViewById(R.id.tv_sub_title);
        mCloseButton = findViewById(R.id.close_button);
        // Must run after the lookups above, because it needs mCloseButton to be found first.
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
        // again. contentEquals compares against the view's CharSequence directly.
        if (title.contentEquals(mMainTitle.getText())) {
            QQLiveLog.i(TAG, "original title equals current,won't set text");
            return;
        }
        mMainTitle.setText(title);
        // The typeface changes only when a new title is set, and only if the font helper returns
        // one. Otherwise the layout's font stays.
        Typeface typeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
        if (typeface != null) {
            mMainTitle.setTypeface(typeface);
        }
    }

    public void bindData(FavoriteTipsViewModel viewModel) {
        mViewModel = viewModel;
        String posterUrl = viewModel.getPosterUrl();
        // With no poster URL, the poster view keeps whatever image it already showed.
        if (TextUtils.isEmpty(posterUrl)) {
            QQLiveLog.e(TAG, "posterUrl is empty.");
        } else {
            setPosterImageUrl(posterUrl);
        }

        String mainTitle = viewModel.getMainTitle();
        String subTitle = viewModel.getSubTitle();
        // An empty main title moves the subtitle into the main slot and clears the subtitle. For
        // example, main "" and sub "Episode 2" shows "Episode 2" as the main title and an empty
        // subtitle.
        if (TextUtils.isEmpty(mainTitle)) {
            mainTitle = subTitle;
            subTitle = "";
        }
        setTitles(mainTitle, subTitle);

        setPlayClickListener(viewModel.getPlayClickListener());
        bindReportInfo(viewModel);
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }
}
