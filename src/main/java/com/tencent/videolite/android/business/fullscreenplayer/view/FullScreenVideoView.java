/*
 * Full-screen list item view that inflates its layout, then in bind connects each view-model field
 * to a child view through DataBinder and routes clicks to the view model, reporting each click to
 * EventCollector after the view-model call. bind must follow construction, and it keeps the view
 * model for the click handlers. The view registers with UISizeTypeChangeManager only while
 * attached, though its size-type callback does nothing.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.fullscreenplayer.mvvm.PlayItemView;
import com.tencent.videolite.android.business.fullscreenplayer.vm.FullScreenVideoVM;
import com.tencent.videolite.android.component.imageloader.LiteImageView;

public class FullScreenVideoView extends RelativeLayout implements UISizeTypeChangeManager.IUISizeTypeChangeListener, PlayItemView<FullScreenVideoVM> {

    private ImitatePlayerRatioChangeView ratioView;
    private ImageView coverImage;
    private TextView durationView;
    private TextView subtitleView;
    private View maskView;
    private TextView tipView;
    private LiteImageView logoView;
    private TextView episodeView;
    private TextView titleView;
    private LottieAnimationView lottieView;
    private TextView countView;
    private PlayerSWControlView playerControls;
    private View backView;
    private FullScreenVideoVM viewModel;

    /**
     * There is no AttributeSet constructor, so this view cannot be inflated from XML.
     */
    public FullScreenVideoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.af, this);
        ratioView = findViewById(R.id.jl);
        coverImage = (ImageView) findViewById(R.id.bk);
        durationView = (TextView) findViewById(R.id.va);
        subtitleView = (TextView) findViewById(R.id.tz);
        maskView = findViewById(R.id.gm);
        tipView = (TextView) findViewById(R.id.gn);
        logoView = findViewById(R.id.o1);
        backView = findViewById(R.id.tg);
        episodeView = (TextView) findViewById(R.id.th);
        titleView = (TextView) findViewById(R.id.x9);
        lottieView = findViewById(R.id.lh);
        countView = (TextView) findViewById(R.id.lf);
        // bind calls the playerControls getters, so the layout must contain R.id.p2 as a
        // PlayerSWControlView.
        playerControls = findViewById(R.id.p2);
    }

    @Override
    public void onUISizeTypeChange(UISizeType newSizeType) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the manager holds this view only
        // while it is attached.
        UISizeTypeChangeManager.getInstance().register(this, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UISizeTypeChangeManager.getInstance().unregister(this, this);
    }

    @Override
    public void bind(FullScreenVideoVM viewModel) {
        this.viewModel = viewModel;
        // The root view itself receives orientation updates.
        DataBinder.bind(this, viewModel.orientation);
        DataBinder.bind(tipView, viewModel.featureButtonText);
        DataBinder.bind(episodeView, viewModel.spotButtonText);
        DataBinder.bind(durationView, viewModel.posterSecondLine);
        DataBinder.bind(subtitleView, viewModel.posterThirdLine);
        // logoView is bound twice, once for visibility and once for its image.
        DataBinder.bind(logoView, viewModel.featureButtonVisible);
        DataBinder.bind(logoView, viewModel.featureButtonImage);
        DataBinder.bind(titleView, viewModel.title);
        DataBinder.bind(ratioView, viewModel.streamRatio);
        DataBinder.bind(lottieView, viewModel.do8Action1);
        DataBinder.bind(countView, viewModel.do8Action2);
        DataBinder.bind(playerControls.getPlayBtn(), viewModel.playerState);
        // The seek view takes both page state and seek progress.
        DataBinder.bind(playerControls.getPlayerSeekView(), viewModel.pageState);
        DataBinder.bind(playerControls.getPlayerSeekView(), viewModel.seekProgress);
        DataBinder.bind(playerControls, viewModel.visible);

        // Cover taps go straight to the item listener, while back taps first call
        // reportHighlightExpose and then the same listener.
        coverImage.setOnClickListener(viewModel.getItemListener());

        // Each handler uses the view model passed to this bind call.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onFeatureButtonClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.reportHighlightExpose();
                viewModel.getItemListener().onClick(v);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        playerControls.getPlayBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.togglePlayPause();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        playerControls.getFullScreenBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onFullScreenClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The view model also receives seek start and seek end from the drag callbacks in
        // PlayerSeekView.
        playerControls.getPlayerSeekView().setSeekBarControlListener(viewModel);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so touches no child takes are not consumed here and pass back to the
        // parent.
        return false;
    }

}
