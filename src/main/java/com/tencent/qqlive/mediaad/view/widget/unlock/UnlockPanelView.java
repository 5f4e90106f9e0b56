/*
 * A full-screen unlock panel that fills its texts from an AdRewardSegmentUnlockItem and sends
 * button taps to an UnlockViewListener. The watch-ad button and the download button each pass a
 * different RewardAdSceneType value to onEnterRewardAd, and the close button calls
 * onClickCloseInPanel. The download section appears only when segmentPanelStyle is 1. Download
 * progress and state are pushed in from outside through updateProgress and updateDownloadState,
 * which only redraw the text on the ProgressTextView.
 */
package com.tencent.qqlive.mediaad.view.widget.unlock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdRewardSegmentUnlockItem;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadview.ProgressTextView;

public class UnlockPanelView extends FrameLayout implements View.OnClickListener {
    private RelativeLayout mUnlockPanelRoot;
    private ImageView mCloseButton;
    private TextView mPanelTitle;
    private TextView mUnlockPanelActionButton;
    private TextView mUnlockWatchAdTip;
    private ProgressTextView mUnlockDownloadButton;
    private TextView mUnlockDownloadTip;
    private ViewGroup mUnlockPanelDownLayout;
    private final UnlockViewListener mUnlockViewListener;
    private final AdRewardSegmentUnlockItem mUnlockItem;

    /**
     * initView runs before the listener and item fields are assigned. This works only because no
     * click can arrive during construction; code added to initView must not read those two fields.
     */
    public UnlockPanelView(@NonNull Context context, @NonNull AdRewardSegmentUnlockItem unlockItem, @NonNull UnlockViewListener listener) {
        super(context);
        initView();
        mUnlockViewListener = listener;
        mUnlockItem = unlockItem;
    }

    private void initView() {
        // Inflating with this view as the parent attaches the panel layout directly under this
        // FrameLayout, so every findViewById below searches the inflated tree.
        LayoutInflater.from(getContext()).inflate(R.layout.unlock_panel_full_screen_view, this);
        mUnlockPanelRoot = findViewById(R.id.fl_unlock_panel_root);
        mCloseButton = findViewById(R.id.unlock_panel_close_button);
        mPanelTitle = findViewById(R.id.unlock_panel_title);
        mUnlockPanelActionButton = findViewById(R.id.unlock_panel_action_button);
        mUnlockWatchAdTip = findViewById(R.id.unlock_panel_watch_ad_tip);
        mUnlockDownloadButton =  findViewById(R.id.unlock_panel_down_action_button);
        mUnlockDownloadTip = findViewById(R.id.unlock_panel_download_tip);
        mUnlockPanelDownLayout = findViewById(R.id.unlock_panel_down_layout);

        mUnlockDownloadButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mUnlockPanelActionButton.setOnClickListener(this);
    }

    /**
     * These getters expose the buttons so outside code can drive their state; the panel itself
     * only sets their text and progress.
     */
    public ProgressTextView getUnlockDownloadButton() {
        return mUnlockDownloadButton;
    }

    public TextView getUnlockPanelActionButton() {
        return mUnlockPanelActionButton;
    }


    /**
     * The guard checks only the root view; the download button is assumed present whenever the
     * root is. For example, progress 45 sets the bar to 45 and the text to "下载中 45%".
     */
    public void updateProgress(int progress){
        if (mUnlockPanelRoot == null){
            return;
        }
        mUnlockDownloadButton.setProgress(progress);
        String downloadText = "下载中 " + progress + "%";
        mUnlockDownloadButton.setDrawText(downloadText);
    }

    public void updateDownloadState(String tipText) {
        if (mUnlockPanelRoot == null){
            return;
        }
        // This replaces the drawn text, such as the progress label, but leaves the bar progress
        // unchanged.
        mUnlockDownloadButton.setDrawText(tipText);
    }

    @Override
    public void onClick(View view) {
        // The EventCollector calls bracket the listener dispatch so the reporting module sees the
        // click both before and after it is handled.
        EventCollector.getInstance().onViewClickedBefore(view);
        int id = view.getId();
        if (id == R.id.unlock_panel_close_button) {
            mUnlockViewListener.onClickCloseInPanel();
        } else if (id == R.id.unlock_panel_action_button) {
            // Both enter paths pass false as the second argument; UnlockTipsView passes true for
            // its own style-0 entry.
            mUnlockViewListener.onEnterRewardAd(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK.getValue(), false);
        } else if (id == R.id.unlock_panel_down_action_button) {
            mUnlockViewListener.onEnterRewardAd(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK.getValue(), false);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void showUnlockPanel() {
        if (mUnlockPanelRoot == null){
            return;
        }
        // The texts are copied from the item on each call, so showing the panel again picks up any
        // changes made to the item's fields.
        mPanelTitle.setText(mUnlockItem.rewardPanelTipTitle);
        mUnlockPanelActionButton.setText(mUnlockItem.rewardUnlockBtnTtile);
        mUnlockWatchAdTip.setText(mUnlockItem.rewardWatchAdUnlockTip);
        mUnlockDownloadTip.setText(mUnlockItem.rewardDownloadUnlockTip);
        mUnlockPanelRoot.setVisibility(View.VISIBLE);
        // Any style other than 1, including 0, hides the download row and leaves only the watch-ad
        // action.
        if (mUnlockItem.segmentPanelStyle != 1) {
            mUnlockPanelDownLayout.setVisibility(GONE);
        } else {
            mUnlockPanelDownLayout.setVisibility(VISIBLE);
        }
    }
}
