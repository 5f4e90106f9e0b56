/*
 * Submarine pause image view: it inflates its own layout, binds the button text and poster bitmap
 * from the view model, and sends close, action and poster clicks to the view model's submarine
 * handlers. Each click is wrapped in EventCollector before and after calls. Attaching to a window
 * starts the view model's delayed switch to reward text, and detaching cancels it, so the switch
 * can only fire while the view is attached.
 */
package com.tencent.qqlive.mediaad.view.pause.pddimg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;

// 潜站暂停广告
public class QAdSubmarinePauseImgView extends QAdBasePauseImgView<QAdSubmarinePauseImgVM> {

    private TextView mActionBtn;
    private ImageView mPoster;
    private ImageView mCloseBtn;

    public QAdSubmarinePauseImgView(@NonNull Context context) {
        super(context);
    }

    public QAdSubmarinePauseImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSubmarinePauseImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        // Points the base class's mAdPoster at the poster container of this layout.
        mAdPoster = findViewById(R.id.poster_layout);
        mCloseBtn = findViewById(R.id.pause_ad_close);
        mActionBtn = findViewById(R.id.pause_image_ad_action_button);
        mPoster = findViewById(R.id.pause_ad_poster);
    }

    @Override
    public void bindViewModel(QAdSubmarinePauseImgVM viewModel) {
        // Runs after init, which must already have found the views bound here.
        super.bindViewModel(viewModel);
        DataBinding.bind(mActionBtn, mVM.mActionBtnTextField);
        DataBinding.bind(mPoster, mVM.mPosterBitmapField);

        mCloseBtn.setOnClickListener(v -> {
            // The before and after collector calls surround the view model handler, so the event
            // is recorded around the click handling.
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onSubmarineCloseClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mActionBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onSubmarineActionBtnClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mPoster.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onSubmarinePosterClick();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pause_submarine_pause_img_view_new;
    }

    @Override
    public void setActionButtonVisible() {

    }

    @Override
    public void executeHighLightTask() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mVM must be bound before attach, since it is dereferenced here.
        mVM.updateRewardAdStateDelay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending runnable so the reward text switch does not run after the view has
        // left the window.
        mVM.removeUpdateRewardAdState();
    }
}
