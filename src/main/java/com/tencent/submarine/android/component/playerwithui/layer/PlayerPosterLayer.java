/*
 * Covers the player with a poster until the first frame renders, and hides it when an error is
 * reported. initLayer inflates the layout and, in a task posted to that view, hands the poster
 * ViewStub to the player. setPlayerStatusLiveDataGetter subscribes to the first-frame and error
 * LiveData and release removes them. Both observers write to layerView, so initLayer must run
 * before the getter is set.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

public class PlayerPosterLayer extends AbstractPlayerLayer {

    private View layerView;
    private ViewStub posterViewStub;

    private Observer<Boolean> onFirstFrameRendered = this::onFirstFrameRendered;

    private Observer<PlayerErrorInfo> onError = this::onError;

    /**
     * Any non-null error hides the poster; a null value is ignored, so clearing the error does not
     * bring the poster back.
     */
    private void onError(PlayerErrorInfo playerErrorInfo) {
        if (playerErrorInfo != null) {
            layerView.setVisibility(View.GONE);
        }
    }

    /**
     * The poster tracks the flag both ways: hidden when true, shown again whenever the flag goes
     * back to false.
     */
    private void onFirstFrameRendered(Boolean firstFrameRendered) {
        if (firstFrameRendered) {
            layerView.setVisibility(View.GONE);
        } else {
            layerView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_layout;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer richPlayer) {
        // Inflates against the container without attaching to it; the lambda passed in does the
        // inflation with BasicInflater.
        layerView = AsyncInflateManager.getInstance().getInflatedView(container.getContext(), getLayoutId(), container, (context, resId, parent, isLiveToast) -> new BasicInflater(context).inflate(resId, parent, false), false);
        posterViewStub = layerView.findViewById(R.id.poster);
        // The stub is passed to the player in a task posted to layerView rather than at once, so
        // the player gets it on a later pass of the view's message queue.
        layerView.post(()->{
            richPlayer.setPosterViewStub(posterViewStub);
        });
    }

    @Override
    public void release() {
        // Removes the same observer instances that setPlayerStatusLiveDataGetter added.
        playerStatusLiveDataGetter.getLiveFirstFrameRendered().removeObserver(onFirstFrameRendered);
        playerStatusLiveDataGetter.getLiveErrorInfo().removeObserver(onError);
        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        playerStatusLiveDataGetter.getLiveFirstFrameRendered().observeForever(onFirstFrameRendered);
        playerStatusLiveDataGetter.getLiveErrorInfo().observeForever(onError);
    }
}
