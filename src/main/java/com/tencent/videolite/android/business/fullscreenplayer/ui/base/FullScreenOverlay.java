/*
 * Reacts to player events on the full-screen player page: after it registers with playManager,
 * onEvent routes each known event id to a handler. Readiness shows or hides the float layer, a
 * play flag moves the list to the next item, long delays start one-time guide hints, and
 * orientation changes resize the list. The handlers share the base fragment's recyclerView,
 * snapScrollHelper, floatLayerMgr and scrolling flag, and stored ConfigKeys flags decide which
 * guide is still due.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.StateHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.Orientation;

public class FullScreenOverlay extends BaseFullScreenPlayerFragment implements AttachableListener {
    /**
     * Last orientation applied; since it starts as portrait, a first portrait event returns as
     * unchanged without resizing the list.
     */
    private Orientation orientation = Orientation.PORTRAIT;

    @Override
    protected void initAttachHelper() {
        super.initAttachHelper();
        // Runs after the base setup so that onEvent starts receiving player callbacks.
        playManager.addCallback(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e9;
    }

    @Override
    public boolean isRetainedOnDetach() {
        return false;
    }

    @Override
    public boolean onEvent(Object observable, int eventId, Object data) {
        // Only id 101 checks its data type; ids 2, 102 and 3 cast directly, so data of another
        // type there throws ClassCastException. Every path returns false.
        switch (eventId) {
            case 101:
                if (data instanceof StateHolder) {
                    applyAutoPlay(((StateHolder) data).isReady());
                }
                break;
            case 2:
                onPlayProgress((DelayHolder) data);
                break;
            case 102:
                handlePlayFlag((PlayFlag) data);
                break;
            case 3:
                onOrientationChanged((OrientationConfig) data);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isVisibilityTracked() {
        return true;
    }

    @Override
    public void onRecycle() {

    }

    private void applyAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            // The argument is true only until hasShowFsHomeGuide is stored: the first ready event
            // calls show(true) and sets the flag, and later ones call show(false).
            floatLayerMgr.show(!ConfigKeys.hasShowFsHomeGuide.get());
            ConfigKeys.hasShowFsHomeGuide.setValue(true);
        } else {
            floatLayerMgr.hide();
        }
    }

    private void handlePlayFlag(PlayFlag flag) {
        // Only moves while the next index exists: at position 4 of 5 items nextIndex is 5 and
        // nothing scrolls. An enabled flag animates the move; otherwise the list jumps.
        int nextIndex = snapScrollHelper.getCurrentPosition() + 1;
        if (nextIndex < recyclerView.getAdapter().getItemCount()) {
            if (flag.isEnabled()) {
                recyclerView.smoothScrollToPosition(nextIndex);
            } else {
                recyclerView.scrollToPosition(nextIndex);
            }
        }
    }

    private void onPlayProgress(DelayHolder delayHolder) {
        // While scrolling is true every progress event stops here, so once a guide has started no
        // other starts while the flag stays set.
        if (scrolling) {
            return;
        }
        // Strictly over 3000 ms; a delay of exactly 3000 starts nothing. The vertical guide comes
        // first; the left guide is considered only once the vertical flag is already stored.
        if (delayHolder.delayMs > 3000) {
            if (!ConfigKeys.hasShowFsVerticalShow.get()) {
                scrolling = true;
                ConfigKeys.hasShowFsVerticalShow.setValue(true);
                // The flag is stored before initRefresh runs, so if the current item view is not
                // laid out this guide is not retried.
                initRefresh();
            } else if (!ConfigKeys.hasShowFsLeftShow.get()) {
                scrolling = true;
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        floatLayerMgr.show(true);
                    }
                });
            }
        }
    }

    private void initRefresh() {
        final View newView = LayoutInflater.from(getContext()).inflate(R.layout.e_, null);
        final ViewGroup container = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(snapScrollHelper.getCurrentPosition());
        if (container == null) {
            return;
        }

        LottieAnimationView lottieAnimationView = newView.findViewById(R.id.ii);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.removeView(newView);
            }
        });
        // Bottom aligned, horizontally centered and 90 dp up (270 px at density 3); these rules
        // take effect only when container is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtils.dip2px(container.getContext(), 90);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        container.addView(newView, layoutParams);
    }


    private void onOrientationChanged(OrientationConfig config) {
        // Not laid out yet: return before storing the orientation, so a later event with the same
        // orientation can still apply.
        if (contentView.getHeight() == 0) {
            return;
        }
        if (orientation == config.orientation) {
            return;
        }
        orientation = config.orientation;
        AppUtils.setFullScreen(getActivity(), true);
        int screenHeight = contentView.getHeight();
        int screenWidth = contentView.getWidth();
        final int actualHeight;
        // min and max give the same result whether or not contentView has rotated yet: for 1080 by
        // 2340, landscape gives 1080 and portrait 2340. Landscape also blocks touches on the list.
        if (config.orientation == Orientation.LANDSCAPE) {
            recyclerView.setTouchable(false);
            actualHeight = Math.min(screenHeight, screenWidth);
        } else {
            recyclerView.setTouchable(true);
            actualHeight = Math.max(screenHeight, screenWidth);
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (actualHeight == params.height) {
            return;
        }
        params.height = actualHeight;
        recyclerView.setLayoutParams(params);
        // Requesting layout around scrollToPosition keeps the current item snapped in place at the
        // new height.
        recyclerView.getLayoutManager().requestLayout();
        recyclerView.scrollToPosition(snapScrollHelper.getCurrentPosition());
        recyclerView.getLayoutManager().requestLayout();
    }


}
