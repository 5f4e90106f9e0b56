/*
 * Immersive bottom bar holding a tips container and an optional jump text; a click on the jump
 * text passes the current video's creator info to an OnJumpClickListener. setLiveDataGetter
 * subscribes to video info, lock state and left-menu state: video info is cached for the click,
 * lock state hides or restores the jump text, and the menu observer comes from the tips animation
 * controller. setUIType decides whether the jump text is allowed at all. Visibility or window
 * focus changes report to PlayerBottomTipsManager whether the tips are on screen, and release
 * removes the observers added by setLiveDataGetter.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerTipsAnimController;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsManager;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnJumpClickListener;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.business.report.VideoReportUtils;

public class PlayerBottomControlImmersiveLayout extends BaseControlFrameLayout {
    private ViewGroup tipsContainer;
    private PlayerTipsAnimController tipsContainerController;

    /**
     * While this is null, a click only reports the collector events.
     */
    private OnJumpClickListener onJumpClickListener;
    private PlayerStatusLiveDataGetter liveDataGetter;
    /**
     * Stored so that release can remove the same instance the controller handed out.
     */
    private Observer<LeftMenuState> homeMenuStateObserver;
    private TextView immersiveJumpView;
    // 是否能展示跳转入口
    private boolean showJumpView = false;
    /**
     * Latest value from the video info stream, read at click time; it is null before the first
     * emission.
     */
    private VideoInfo videoInfo;

    /**
     * Field instances, so that removeObserver in release matches the observers that were
     * registered.
     */
    private final Observer<VideoInfo> onVideoInfoChanged = videoInfo -> onVideoInfoChanged(videoInfo);
    private final Observer<Boolean> onLockStateChanged = isLock -> onLockStateChanged(isLock);

    public PlayerBottomControlImmersiveLayout(@NonNull Context context) {
        this(context, null);
    }

    public PlayerBottomControlImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBottomControlImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new BasicInflater(context).inflate(R.layout.layout_player_bottom_immersive, this);
        immersiveJumpView = findViewById(R.id.tv_immersive_jump);
        tipsContainer = findViewById(R.id.player_bottom_tips);
        tipsContainerController = new PlayerTipsAnimController(tipsContainer);
    }

    @Override
    public float getExpectedMargin() {
        // Requires layout params to be set and to be MarginLayoutParams; otherwise the cast or the
        // field access fails.
        return ((MarginLayoutParams) getLayoutParams()).bottomMargin;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This runs when this view or an ancestor changes visibility, so the tips state is
        // recomputed each time.
        adjustTipsVisibility();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustTipsVisibility();
    }

    private void adjustTipsVisibility() {
        if (tipsContainer == null) {
            return;
        }
        // Visibility is judged on the parent: the tips count as shown only when its window is
        // visible, it and its ancestors are shown, and its window has focus. For example, losing
        // focus to a dialog reports false.
        View rootView = (View) getParent();
        if (rootView.getWindowVisibility() == View.VISIBLE && rootView.isShown() && rootView.hasWindowFocus()) {
            PlayerBottomTipsManager.getInstance().onVisibilityChange(true, tipsContainer);
        } else {
            PlayerBottomTipsManager.getInstance().onVisibilityChange(false, tipsContainer);
        }
    }

    @Override
    public void release() {
        // Without a getter nothing was registered, so there is nothing to remove.
        if (liveDataGetter == null) {
            return;
        }
        liveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
        // The lock stream may be null, which matches the null check used when registering.
        if (liveDataGetter.getLiveIsLock() != null) {
            liveDataGetter.getLiveIsLock().removeObserver(onLockStateChanged);
        }
        if (homeMenuStateObserver != null) {
            // homeMenuStateObserver is set only when the menu stream existed at registration time.
            liveDataGetter.getLiveLeftMenuStatus().removeObserver(homeMenuStateObserver);
        }
    }

    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        this.liveDataGetter = liveDataGetter;
        // Video info is registered without a null check, so the getter must return a non-null
        // stream for it.
        liveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);
        if (this.liveDataGetter.getLiveIsLock() != null) {
            liveDataGetter.getLiveIsLock().observeForever(onLockStateChanged);
        }
        LiveData<LeftMenuState> homeMenuStateLiveData = this.liveDataGetter.getLiveLeftMenuStatus();
        // The menu observer is registered only when both the controller and the stream exist, and
        // it is kept so release can remove it.
        if (tipsContainerController != null && homeMenuStateLiveData != null) {
            homeMenuStateObserver = tipsContainerController.getLeftMenuStateObserver();
            homeMenuStateLiveData.observeForever(homeMenuStateObserver);
        }
    }

    @Override
    public void setUIType(PlayerLayerType playerLayerType) {
        // Example: CREATOR_FEEDS_CONTROL_LAYER shows the jump text with the episode string and
        // element id works_choose. Any type other than the two creator cases hides the text and
        // stops lock changes from showing it again.
        switch (playerLayerType) {
            case CREATOR_CONTROL_LAYER:
                // 文案：全部作品
                showJumpView(StringUtils.getString(R.string.all_opus));
                // The element id tags the view for reporting through VideoReportUtils.
                VideoReportUtils.setElementId(immersiveJumpView, "all_works");
                break;
            case CREATOR_FEEDS_CONTROL_LAYER:
                showJumpView(StringUtils.getString(R.string.episode_opus));
                VideoReportUtils.setElementId(immersiveJumpView, "works_choose");
                break;
            default:
                showJumpView = false;
                immersiveJumpView.setVisibility(View.GONE);
                break;
        }
    }

    public void setPlayer(RichPlayer player) {

    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }

    private void onLockStateChanged(Boolean isLock) {
        // A null lock value leaves the jump text as it is.
        if (isLock == null) {
            return;
        }
        // Locking always hides the text; unlocking restores it only if setUIType allowed it.
        if (isLock) {
            immersiveJumpView.setVisibility(View.GONE);
        } else if (showJumpView) {
            immersiveJumpView.setVisibility(View.VISIBLE);
        }
    }

    private void onVideoInfoChanged(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    private void showJumpView(String text) {
        showJumpView = true;
        immersiveJumpView.setText(text);
        immersiveJumpView.setVisibility(VISIBLE);
        // The click reports to EventCollector before and after the listener call; with no cached
        // video info, the listener receives null.
        immersiveJumpView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (onJumpClickListener != null) {
                onJumpClickListener.onJumpClick(videoInfo != null ? videoInfo.getCreatorInfo() : null);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }
}
