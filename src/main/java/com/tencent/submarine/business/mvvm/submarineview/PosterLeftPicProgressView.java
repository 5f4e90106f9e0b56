/*
 * Renders a list card with a poster on the left and a title, subtitle, watch-progress label and
 * progress bar on the right, filled from a PosterWithProgressVM. The constructors inflate the
 * layout and look up the child views once. bindViewModel then resets the image-retry flag, sets
 * sizes and visibility, copies field values, attaches reporting data and installs the click
 * handler, in that order. For a FavoritePosterVM the card also drives a selection checkbox through
 * a LiveData observer, and a click toggles that checkbox while it is visible. A failed poster load
 * clears the URL from the Fresco cache and reloads it once per bind.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.progressbar.FlexibleProgressBar;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.FavoritePosterVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterWithProgressVM;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 左图右字，带看点条
 *
 */
public class PosterLeftPicProgressView extends RelativeLayout implements MVVMCardView<PosterWithProgressVM> {

    private static final String TAG = "PosterLeftPicProgressView";

    /**
     * Holds whatever the inflate call returns. With LayoutInflater and a non-null root, that is
     * this view itself, so the layout params set in adjustmentUI apply to the card.
     */
    private View mRootView;
    private TXImageView ivPoster;
    private UVMarkLabelView mMarkLabel;
    private TextView tvTitle;
    private TextView tvEpisode;
    private TextView tvRate;
    //进度条
    private FlexibleProgressBar pbWatchedProgress;
    private CheckBox cbDeleteRecord;

    /**
     * The model from the latest bind. The image-failure listener reads it to find the URL to
     * reload.
     */
    @Nullable
    private PosterWithProgressVM posterWithProgressVM;

    @Nullable
    private View vPosterMask;
    @Nullable
    private TextView tvInvalidDesc;

    @Nullable
    private TXImageView ivTag;

    /**
     * The favorite model this view is subscribed to. It is kept so the observer can be removed
     * before another model is bound; otherwise a recycled view would follow several models'
     * selection state.
     */
    @Nullable
    private FavoritePosterVM mObservedFavoriteVM;
    /**
     * One observer instance per view, so removeObserver in dataBinding can find the same object
     * that observeForever registered.
     */
    private final Observer<Boolean> mCheckBoxSelectedObserver = isSelected -> cbDeleteRecord.setChecked(isSelected);

    public PosterLeftPicProgressView(Context context) {
        super(context, null);

        initView(context);
    }

    /**
     * When enableLifecycle is true the layout is inflated with BasicInflater; otherwise
     * LayoutInflater is used, as in the one-argument constructor.
     */
    public PosterLeftPicProgressView(boolean enableLifecycle, Context context) {
        super(context);

        initView(enableLifecycle, context);
    }

    @Override
    public void bindViewModel(PosterWithProgressVM data) {
        posterWithProgressVM = data;
        // False means the poster has not failed yet for this bind, which lets onLoadFail reload it
        // one time.
        ivPoster.setTag(false);
        adjustmentUI(data);
        dataBinding(data);
        bindReportInfo(data);
        bindingListener(data);
    }

    @SuppressLint("SetTextI18n")
    private void adjustmentUI(PosterWithProgressVM posterVM) {
        // 重新设置LayoutParams
        if (mRootView == null) {
            return;
        }
        // Width and height are forced to match-parent and wrap-content. If the view has no params
        // yet, new plain params are created.
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRootView.setLayoutParams(lp);
        setPadding(0, AppUIUtils.dip2px(12.0F), 0, 0);

        //上角标
        mMarkLabel.setRightTopIconTargetHeight(AppUIUtils.dip2px(20.0F));

        //标题和副标题的适配
        if (TextUtils.isEmpty(posterVM.subTitleField.getValue())) {
            tvTitle.setMaxLines(2);
            tvEpisode.setVisibility(GONE);
        } else {
            tvTitle.setMaxLines(1);
            tvEpisode.setVisibility(VISIBLE);
        }

        if (posterVM.isSupportInvalidState()) {
            boolean isFavorite = posterVM instanceof FavoritePosterVM;
        }

        // Returning here leaves the rate label and progress bar with the visibility set by the
        // previous bind of this view.
        if (posterVM.getTargetCell() == null) {//历史坑 先let掉
            return;
        }
        if (posterVM.isShowProgress()) {
            // Progress is a fraction. For example, 0.456 becomes 45.6, and the int cast gives the
            // label text plus "45%", while the bar receives the unrounded 45.6.
            // posterWithProgressVM is the same object as posterVM, assigned in bindViewModel.
            String textView = getContext().getResources().getString(R.string.watch_record_rate);
            tvRate.setText(textView + (int) (posterWithProgressVM.getProgress() * 100.0F) + "%");
            pbWatchedProgress.setProgress(posterVM.getProgress() * 100.0F);
            tvRate.setVisibility(VISIBLE);
            pbWatchedProgress.setVisibility(VISIBLE);
        } else {
            // With no progress row the title gets two lines. INVISIBLE rather than GONE keeps the
            // row's space in the layout.
            tvTitle.setMaxLines(2);
            tvRate.setVisibility(INVISIBLE);
            pbWatchedProgress.setVisibility(INVISIBLE);
        }

    }

    /**
     * 当视频不可观看时
     * 蒙层，副标题文案置灰等适配
     */
    private void adjustUIForValidity(FavoritePosterVM vm) {
        // A valid video shows the progress row, hides the mask and invalid text, and uses the
        // normal text colour. The tag image is shown only when its URL is non-empty.
        if (vm.isVideoValid) {
            tvRate.setVisibility(VISIBLE);
            pbWatchedProgress.setVisibility(VISIBLE);
            vPosterMask.setVisibility(GONE);

            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36363A));
            tvEpisode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36363A));

            tvInvalidDesc.setVisibility(GONE);

            if (!TextUtils.isEmpty(vm.getTagImageUrl())) {
                ivTag.setVisibility(VISIBLE);

                TXImageViewUtil.updateImageView(ivTag, vm.getTagImageUrl(), 0);
            } else {
                ivTag.setVisibility(GONE);
            }
        } else {
            // An invalid video hides the progress row and tag, shows the mask and the model's
            // invalidDesc, and switches the title and subtitle to the _60 colour resource.
            tvRate.setVisibility(GONE);
            pbWatchedProgress.setVisibility(GONE);
            vPosterMask.setVisibility(VISIBLE);

            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36363A_60));
            tvEpisode.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36363A_60));

            tvInvalidDesc.setVisibility(VISIBLE);
            tvInvalidDesc.setText(vm.invalidDesc);

            ivTag.setVisibility(GONE);
        }
    }

    private void bindReportInfo(PosterVerticalPicTileVM vm) {
        VideoReportUtils.setElementId(this, vm.getElementId());
        // Existing params are cleared before new ones are set, so keys from a previously bound
        // model do not carry over.
        VideoReportUtils.resetElementParams(this);
        VideoReportUtils.setElementParams(this, vm.getCellReportMap());
        VideoReportUtils.setElementClickReportAll(this);
        VideoReportUtils.setElementExposureReportAll(this);
    }

    /**
     * Favorite models get a wrapper click handler that may toggle the checkbox instead of running
     * the model's click.
     */
    private void bindingListener(@NonNull PosterWithProgressVM vm) {
        if (!(vm instanceof FavoritePosterVM)) {
            setOnClickListener(vm.allClickListener::onClick);
        } else {
            setFavoriteClickListener((FavoritePosterVM) vm, this, vm.allClickListener::onClick);
        }
    }

    private void dataBinding(PosterWithProgressVM vm) {
        tvTitle.setText(vm.titleField.getValue());
        tvEpisode.setText(vm.subTitleField.getValue());
        TXImageViewUtil.updateImageView(ivPoster, vm.imageUrlField.getUrl());

        // A null label list still calls setLabelAttr(null), so a recycled view drops the labels of
        // its previous model.
        if (vm.markLabelField.getValue() != null) { //替换角标
            mMarkLabel.setLabelAttr((ArrayList) vm.markLabelField.getValue());
        } else {
            mMarkLabel.setLabelAttr(null);
        }

        // The previous favorite model is detached before anything else, so its selection updates
        // stop reaching this checkbox.
        if (mObservedFavoriteVM != null) {
            mObservedFavoriteVM.mCheckBoxSelected.removeObserver(mCheckBoxSelectedObserver);
            mObservedFavoriteVM = null;
        }

        if (vm instanceof FavoritePosterVM) {
            FavoritePosterVM favoriteVM = (FavoritePosterVM)vm;
            List<String> checkedList = favoriteVM.getCheckedList();
            // Selection is keyed by the adapter index as a string. For example, index 3 becomes
            // "3" and is checked when the checked list contains "3".
            String viewIndex = "" + vm.getTargetCell().getIndexInAdapter();

            ///////////////做勾选框回显处理
            cbDeleteRecord.setOnCheckedChangeListener(null);//首次先摘掉监听，防止回显把其他VM状态带出去

            //首次bindViewModel时做勾选框的控制，后续状态的通知交给VM完成
            mObservedFavoriteVM = favoriteVM;
            // observeForever is not tied to a lifecycle, so the removeObserver call above is the
            // only unsubscribe in this class.
            favoriteVM.mCheckBoxSelected.observeForever(mCheckBoxSelectedObserver);

            //首次回显选中状态
            cbDeleteRecord.setChecked(!Utils.isEmpty(checkedList) && checkedList.contains(viewIndex));
            // The listener is attached only after setChecked, so restoring the state does not
            // report a change back to the model.
            cbDeleteRecord.setOnCheckedChangeListener(favoriteVM.mOnCheckedChangeListener);
            ///////////////

            favoriteVM.adapterCheckBoxVisibleStatus();
            // adapterCheckBoxVisibleStatus runs first so that the visibility read from
            // mCheckBoxVisible is current.
            cbDeleteRecord.setVisibility(favoriteVM.mCheckBoxVisible.getValue());
        }
    }


    /**
     *
     * 勾选框可见时点击切换勾选状态，否则交给原点击监听处理
     */
    private void setFavoriteClickListener(FavoritePosterVM vm, View rootView, View.OnClickListener onClickListener) {
        // EventCollector is notified before and after the handling, so the wrapper reports the
        // click either way.
        rootView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            //多选删除状态下 点击不用跳转，而是勾选
            if (vm.mCheckBoxVisible == null || vm.mCheckBoxVisible.getValue() != View.VISIBLE) {//非编辑状态
                onClickListener.onClick(rootView);//各个子类跳转
            } else {
                cbDeleteRecord.performClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void getContentView(boolean enableLifecycle, Context context) {
        int resId = R.layout.cell_poster_left_pic_progress_view;
        if (enableLifecycle) {
            mRootView = new BasicInflater(context).inflate(resId, this);
        } else {
            mRootView = LayoutInflater.from(context).inflate(resId, this);
        }
    }

    private void initView(Context context) {
        initView(false, context);
    }

    private void initView(boolean enableLifecycle, Context context) {
        getContentView(enableLifecycle, context);

        cbDeleteRecord = findViewById(R.id.cb_record_checked);

        RoundRelativeLayout roundRelativeLayout = findViewById(R.id.poster_content);
        // Rounds the poster container to a 6dp corner radius.
        roundRelativeLayout.setRadius(AppUIUtils.dip2px(6.0F));

        ivPoster = findViewById(R.id.iv_record_poster);
        setImageListener();

        mMarkLabel = findViewById(R.id.poster_marklabel);
        tvTitle = findViewById(R.id.tv_record_title);
        tvEpisode = findViewById(R.id.tv_record_episode);
        tvRate = findViewById(R.id.tv_record_rate);
        pbWatchedProgress = findViewById(R.id.pb_watch_progress);
        vPosterMask = findViewById(R.id.v_record_poster_mask);
        tvInvalidDesc = findViewById(R.id.tv_record_invalid_desc);
        ivTag = findViewById(R.id.iv_record_tag);
    }

    private void setImageListener() {
        if (ivPoster == null) {
            return;
        }

        //poster icon load fail flag
        ivPoster.setTag(false);

        ivPoster.setListener(new TXImageView.ITXImageViewListener() {
            @Override
            public void onLoadSucc() {

            }

            @Override
            public void onLoadFail() {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                if (imagePipeline == null || posterWithProgressVM == null || posterWithProgressVM.imageUrlField == null || ivPoster.getTag() == null){
                    return;
                }
                // On the first failure the cached entry for the URL is evicted and the image field
                // is bound again, which starts a fresh load. Later failures are ignored until
                // bindViewModel resets the flag.
                boolean isLoadFailOnce = (boolean) ivPoster.getTag();
                String urlString;
                if (!isLoadFailOnce) {
                    urlString = posterWithProgressVM.imageUrlField.getUrl();
                    imagePipeline.evictFromCache(Uri.parse(urlString));
                    QQLiveLog.i(TAG, "Image of Poster load fail :" + urlString);

                    DataBinding.bind(ivPoster, posterWithProgressVM.imageUrlField);
                    // bindViewModel resets the flag, so each bound item retries at most once.
                    ivPoster.setTag(true);//只做一次
                }
            }
        });
    }

}
