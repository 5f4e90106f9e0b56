/*
 * Covers the logo burned into the video with an image view sized and placed over it. Logo position
 * info arrives from the getter's live data, is stored, and is laid out against the layer's
 * measured size. It is laid out again whenever the layer's width or height changes. The video is
 * fitted into the layer at one uniform scale, and the logo box is scaled by the same factor and
 * shifted by the resulting blank margin. initLayer must run before setPlayerStatusLiveDataGetter,
 * because observeForever can deliver a value at once and layoutPosition uses layerView.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.submarine.android.component.player.api.PlayerLogoPositionInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;

public class OccludeLogoLayer extends AbstractPlayerLayer {

    /**
     * Extra margin, in pixels, added on every side of the occluding box.
     */
    public static final int PADDING = UIUtils.dip2px(5);
    private static final String TAG = "OccludeLogoLayer";
    private View layerView;
    private ImageView occludeView;
    /**
     * Kept in a field so release can remove this exact observer instance.
     */
    private Observer<PlayerLogoPositionInfo> onLogoPositionChanged = this::onLogoPositionChanged;
    private PlayerLogoPositionInfo playerLogoPositionInfo;

    // 直接使用已加载完成的layerView，避免异步加载
    public OccludeLogoLayer(View layerView) {
        // With a view supplied here, initLayer skips inflating and uses it as is.
        this.layerView = layerView;
    }
    public OccludeLogoLayer() {
    }

    private void layoutPosition(PlayerLogoPositionInfo info) {
        if (info == null) {
            QQLiveLog.i(TAG, "no logo");
            // No logo info means there is nothing to cover, so the whole layer is hidden.
            layerView.setVisibility(View.GONE);
        } else {
            layerView.setVisibility(View.VISIBLE);
            // Posted so the code runs after layout, when getWidth and getHeight hold the measured
            // size rather than zero.
            layerView.post(() -> {
                int layerWidth = layerView.getWidth();
                int layerHeight = layerView.getHeight();
                int videoWidth = info.getVideoWidth();
                int videoHeight = info.getVideoHeight();

                QQLiveLog.i(TAG, info + ",layerWidth=" + layerWidth + ",layerHeight=" + layerHeight);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) occludeView.getLayoutParams();

                // If the image view has no layout params yet, nothing is changed.
                if (layoutParams == null) {
                    return;
                }

                float ratio;

                int paddingLeft = 0;
                int paddingTop = 0;

                //计算各种缩放以及layoutParams
                float widthRatio = (float) layerWidth / (float) videoWidth;
                float heightRatio = (float) layerHeight / (float) videoHeight;
                // The smaller ratio fits the whole video inside the layer. Example: layer
                // 2000x1080 and video 1280x720 give widthRatio 1.5625 and heightRatio 1.5, so
                // ratio is 1.5 and paddingLeft is (2000 - 1920) / 2 = 40.
                if (widthRatio > heightRatio) {
                    // 宽度尺寸有余量
                    ratio = heightRatio;

                    // 按比例缩放后图像左右两侧的留白
                    paddingLeft = (int) (layerWidth - videoWidth * ratio) / 2;
                } else {
                    // 高度尺寸有余量
                    ratio = widthRatio;

                    // 按比例缩放后图像上下两侧的留白
                    paddingTop = (int) (layerHeight - videoHeight * ratio) / 2;
                }

                // 避免因为精度问题导致的偏差，这里给宽高都加上PADDING的边距
                layoutParams.width = (int) (info.getLogoWidth() * ratio) + 2 * PADDING;
                // Continuing the example, a 100x50 logo becomes 150 + 2*PADDING wide and 75 +
                // 2*PADDING high.
                layoutParams.height = (int) (info.getLogoHeight() * ratio) + 2 * PADDING;

                // Margins are top and right only; logoY and logoX are scaled, shifted by the blank
                // margin, then reduced by PADDING so the enlarged box stays centred on the logo.
                layoutParams.setMargins(0, (int) (info.getLogoY() * ratio) + paddingTop - PADDING, (int) (info.getLogoX() * ratio) + paddingLeft - PADDING, 0);

                occludeView.setLayoutParams(layoutParams);
            });
        }
    }

    private void onLogoPositionChanged(PlayerLogoPositionInfo info) {
        playerLogoPositionInfo = info;
        layoutPosition(info);
    }

    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.occlude_logo_layout;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer player) {
        if (layerView == null) {
            layerView = AsyncInflateManager.getInstance().getInflatedView(container.getContext(), getLayoutId(), null, null);
        }
        // The occluding image inside the layer view.
        occludeView = layerView.findViewById(R.id.occlude_image);

        // Uses the last stored info, so a size change after the info arrived still moves the box.
        layerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 仅在宽高变化时重新计算位置
            if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                layoutPosition(playerLogoPositionInfo);
            }
        });
    }

    @Override
    public void release() {
        super.release();
            // Removes the logo observer after the base class removes the UI state observer.
            playerStatusLiveDataGetter.getLiveLogoPositionInfo().removeObserver(onLogoPositionChanged);
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        this.playerStatusLiveDataGetter = playerStatusLiveDataGetter;

        // May deliver a current value at once, which calls layoutPosition immediately.
        playerStatusLiveDataGetter.getLiveLogoPositionInfo().observeForever(onLogoPositionChanged);

        layerUiState.setVisibleWhenCountDown(true);
    }
}
