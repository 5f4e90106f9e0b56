/*
 * Runs the player's "more" panel, which holds the speed and definition lists, the volume and
 * brightness bars, a skip-head/tail toggle and a share entry. The layout is picked by
 * quarter-panel mode. initView must run before setPlayerStatusLiveDataGetter, because that setter
 * uses the two list views and then observes video info. Each video info change updates the stored
 * share info and whether the share item is shown. show and hide also drive the seek bars and page
 * reporting, and release removes the observer that the setter added.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.panel.HideVolumeBasePanel;
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout;
import com.tencent.submarine.android.component.playerwithui.view.common.MoreItemView;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.component.system.AppBrightnessController;
import com.tencent.submarine.basic.component.system.VolumeSysProperty;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.share.ShareUtils;
import com.tencent.submarine.business.share.wechat.WXShareListener;
import com.tencent.submarine.configurator.ConfigHelper;

public class MorePanel extends HideVolumeBasePanel {

    private static final String TAG = "MorePanel";

    public static final String MORE_PANEL_NAME = "MorePanel";

    /**
     * Kept so that release can remove the observer from the same live data it was added to.
     */
    @Nullable
    private PlayerStatusLiveDataGetter liveDataGetter;

    /**
     * Held in a final field so the same observer object goes to observeForever and to
     * removeObserver; a new method reference at each call would be a different object and could
     * not be removed.
     */
    private final Observer<VideoInfo> onVideoInfoChanged = this::onVideoInfoChanged;

    private View layerView;
    private SpeedChooseView speedChooseView;
    private DefinitionChooseView definitionChooseView;
    private MoreItemView shareItem;
    /**
     * Latest share info taken from video info; while it is null, the share item is hidden and a
     * share click does nothing.
     */
    @Nullable
    private ShareInfo shareInfo = null;
    private BrightnessBarView brightnessSeekBar;
    private VolumeBarView volumeSeekBar;
    private MoreItemView skipHeadTailView;

    /**
     * Needs initView to have run, since shareItem is set there. The item shows only for non-null
     * info outside quarter mode, so quarter mode always hides it.
     */
    public void onShareInfoChange(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        boolean showShare = shareInfo != null && !PlayerPanelTab.isQuarterPlayerPanel();
        shareItem.setVisibility(showShare ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public DisallowInterceptFrameLayout getDisallowInterceptLayout() {
        // Reads from layerView, so it is valid only after initView; findViewById gives null when
        // the layout has no such id.
        return layerView.findViewById(R.id.disallow_intercept_layout);
    }

    @Override
    public boolean isSamePanel(@NonNull String tag) {
        return tag.equals(MORE_PANEL_NAME);
    }

    @Override
    public int getLayoutId() {
        // Checks the mode at each call; initView uses it once to choose which layout to inflate.
        return PlayerPanelTab.isQuarterPlayerPanel() ? R.layout.quarter_panel_more : R.layout.panel_more;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(ViewGroup parentView) {
        // Every later findViewById in this class reads from this inflated view.
        layerView = AsyncInflateManager.getInstance().getInflatedView(parentView.getContext(), getLayoutId(), null, null);

        // 手指抬起时把点击交给面板根布局
        layerView.findViewById(R.id.more_panel_scroll_view).setOnTouchListener((v, event) -> {
            // ACTION_MASK strips the pointer-index bits, so the check matches only the final
            // finger going up.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                if (!PlayerPanelTab.isQuarterPlayerPanel()) {
                    layerView.performClick();
                }
            }
            // Returning false leaves the event to the scroll view, so scrolling still works after
            // the extra click.
            return false;
        });

        View closeBtn = layerView.findViewById(R.id.close_btn);
        // Not every layout has a close button, so the listener is attached only when one is found.
        if (closeBtn != null) {
            // 关闭弹层
            closeBtn.setOnClickListener(v -> {
                // Each click handler here calls onViewClickedBefore and onViewClicked around its
                // own work, in that order.
                EventCollector.getInstance().onViewClickedBefore(v);

                hide();

                EventCollector.getInstance().onViewClicked(v);
            });
        }

        volumeSeekBar = layerView.findViewById(R.id.volume_seek_bar);
        brightnessSeekBar = layerView.findViewById(R.id.brightness_seek_bar);

        skipHeadTailView = layerView.findViewById(R.id.skip_head_tail);
        skipHeadTailView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);

            // Flips the state first, then persists it and reports it. For example, unselected
            // becomes selected, so putSkipHeadBool(true) runs and jump_opening is set to "1".
            skipHeadTailView.setSelected(!skipHeadTailView.isSelected());
            ConfigHelper.getInstance().getSettingsConfig().putSkipHeadBool(skipHeadTailView.isSelected());

            VideoReportUtils.setPublicParam("jump_opening",
                    skipHeadTailView.isSelected() ? "1" : "0");

            EventCollector.getInstance().onViewClicked(v);
        });

        // 分享
        shareItem = layerView.findViewById(R.id.share_item);
        shareItem.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // The top activity may be null or finishing; doShareClick returns early in that case.
            doShareClick(LifeCycleModule.getTopStackActivity(), shareInfo);
            EventCollector.getInstance().onViewClicked(v);
        });

        // 关闭面板
        layerView.findViewById(R.id.more_panel_root).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // In quarter mode, a tap on the root leaves the panel open.
            if (!PlayerPanelTab.isQuarterPlayerPanel()) {
                hide();
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        // Both lists get the current player and hide the panel after an item click, except in
        // quarter mode.
        speedChooseView = layerView.findViewById(R.id.speed_layout);
        speedChooseView.setRichPlayer(getRichPlayer());
        speedChooseView.setOnItemClickListener(itemView -> {
            if (!PlayerPanelTab.isQuarterPlayerPanel()) {
                // item 点击后收起面板
                hide();
            }
        });
        definitionChooseView = layerView.findViewById(R.id.definition_layout);
        definitionChooseView.setRichPlayer(getRichPlayer());
        definitionChooseView.setOnItemClickListener(itemView -> {
            if (!PlayerPanelTab.isQuarterPlayerPanel()) {
                // item 点击后收起面板
                hide();
            }
        });
    }

    /**
     * Returns without effect on a missing or finishing activity or null share info. Otherwise it
     * hides the panel first, then extends the target URL with account and app parameters and
     * passes it on with the share image and title.
     */
    private void doShareClick(Activity activity, @Nullable ShareInfo shareInfo) {
        if (activity == null || activity.isFinishing() || shareInfo == null) {
            return;
        }

        hide();

        String shareUrl = shareInfo.getTargetUrl();
        // 获取当前登入的账号头像和昵称
        String shareName = "";
        // Both values stay empty when no account is returned, and they are still appended to the
        // URL.
        String shareImage = "";
        UserAccount wxAccount = AccountManager.getInstance().getWXAccount();
        if (wxAccount != null) {
            shareName = wxAccount.getNickName();
            shareImage = wxAccount.getHeadImgUrl();
        }
        UrlBuilder urlBuilder = new UrlBuilder(shareUrl).appendParams("shareName", shareName)
                .appendParams("shareImage", shareImage)
                .appendParams("package_name", activity.getPackageName())
                .appendParams("inviteCode", BusinessConfigKV.KV_SHARE_INVITER_CODE.get());
        shareUrl = urlBuilder.getUrl();
        // The resource string is passed as the description; the title and image come from the
        // share info.
        String shareTitle = StringUtils.getString(R.string.share_to);
        ShareUtils.shareWebToWeChatFriend(shareInfo.getImageUrl(), shareInfo.getTitle(),
                shareTitle, shareUrl, new WXShareListener());
        QQLiveLog.i(TAG, "shareUrl:" + shareUrl);
    }

    /**
     * Tags the layer view with the page id and with brightness and volume params, where volume is
     * current over max from VolumeSysProperty.
     */
    private void setPageReport() {
        VideoReportUtils.setPageId(this.getLayerView(), "page_play_set");
        VolumeSysProperty property = new VolumeSysProperty();
        VideoReportUtils.setPageParams(this.getLayerView(),
                PairMapOf2.ofPairs("brightness", AppBrightnessController.INSTANCE.getBrightness(),
                        "volume", property.getCurrent() / property.getMax()));
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        super.setPlayerStatusLiveDataGetter(liveDataGetter);

        this.liveDataGetter = liveDataGetter;

        speedChooseView.setPlayerStatusLiveDataGetter(liveDataGetter);
        definitionChooseView.setPlayerStatusLiveDataGetter(liveDataGetter);

        liveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);

    }

    @Override
    public void initLayer(@NonNull ViewGroup parentLayer, @NonNull RichPlayer richPlayer) {
        super.initLayer(parentLayer, richPlayer);

    }

    @Override
    public void onLayerAnimationEnd() {
        super.onLayerAnimationEnd();
        // The page is traversed for reporting only once the layer animation has ended.
        VideoReportUtils.traversePage(this.getLayerView());
    }

    @Override
    public void show() {
        // Refreshes the report params and rereads the stored skip setting at each show, so the
        // toggle matches the persisted value.
        super.show();
        setPageReport();
        volumeSeekBar.show();
        brightnessSeekBar.show();

        skipHeadTailView.setSelected(ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());
    }

    @Override
    public void hide() {
        // The seek bars are hidden together with the panel.
        super.hide();
        volumeSeekBar.hide();
        brightnessSeekBar.hide();
    }

    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public void release() {
        // Skips cleanup when the panel was never initialised, since the views would be null.
        if (!isInit()) {
            return;
        }
        volumeSeekBar.release();
        brightnessSeekBar.release();
        speedChooseView.release();
        definitionChooseView.release();
        // Null when the setter was never called, so there is no observer to remove.
        if (liveDataGetter != null) {
            liveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
        }

        // The parent releases last, after this class has cleaned up its own views and observer.
        super.release();
    }

    private void onVideoInfoChanged(VideoInfo videoInfo) {
        // A null video info is ignored and keeps the old share info; non-null info with no share
        // info hides the item.
        if (videoInfo != null) {
            onShareInfoChange(videoInfo.getShareInfo());
        }
    }
}
