/*
 * Controls the share button of the current video and routes its clicks either to the OVERLAY_MORE
 * layer or to a share dialog that handles tip-off and collection. Each DisplayModeHolder event
 * shows the button only when the current video has a valid play action or a non-empty collection
 * key. A landscape click posts a LayerState to open the overlay; a portrait click captures the
 * video and opens the dialog. Work that needs an account runs at once when logged in. Otherwise it
 * is parked in a pending field and finished by the login listener after a successful login.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareLayer extends ComponentLayer {
    private ImageView shareButton;

    /**
     * Video captured when the portrait dialog opens. The dialog callbacks, toggleCollection() and
     * the report parameters read this field rather than the current video, and release() clears
     * it.
     */
    private VideoInfo videoInfo;
    /**
     * Work waiting for a login. The listener runs it only on a successful login and clears both
     * fields after any login result.
     */
    private CollectionInfo pendingCollection;
    private Action pendingAction;

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType loginType,
                            int error,
                            String extraInfo) {
            // Error 0 is treated as success. With any other code the pending work is dropped.
            if (error == 0) {
                if (pendingAction != null) {
                    ActionUtils.open(playerContext.getContext(),
                            pendingAction);
                }
                if (pendingCollection != null) {
                    toggleCollection(pendingCollection);
                }
            }
            // Cleared after every login callback, so a later, unrelated login cannot replay old
            // work.
            pendingAction = null;
            pendingCollection = null;
        }

        @Override
        public void onLogout(LoginType loginType,
                             int error) {

        }

        @Override
        public void onRefresh(LoginType loginType,
                              int error) {

        }
    };

    public ShareLayer(PlayerContext playerContext, int imageLayerId) {
        super(playerContext, imageLayerId);
        getEventBus().register(this);
        // The login listener is kept for the layer's lifetime and removed in release().
        LoginHolder.getController().addListener(loginListener);
    }

    @Override
    public void initViews(LayerHost parentLayer, int... ids) {
        shareButton = (ImageView) parentLayer.findView(ids[0]);
        shareButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.j_));
        shareButton.setOnClickListener(shareClickListener);
        shareButton.setEnabled(focused);
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // Re-evaluated on every display mode event, whatever the mode.
        if (isCollectedOrShareable()) {
            ViewUtils.setVisibility(shareButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(shareButton, View.GONE);
        }
    }

    private boolean isCollectedOrShareable() {
        // The current video goes into a local that shadows the field, so this check does not
        // depend on whether the dialog has been opened.
        VideoInfo videoInfo = playerContext.getCurrentVideo();
        if (videoInfo == null) {
            return false;
        }
        // A valid play action is enough. Otherwise a collection key is required, and a missing
        // callback or value counts as not shareable.
        if (ActionUtils.isValidAction(videoInfo.getPlayAction())) {
            return true;
        }
        if (videoInfo.getCollectionCallback() == null
                || videoInfo.getCollectionCallback().getValue() == null) {
            return false;
        }
        return !TextUtils
                .isEmpty(videoInfo.getCollectionCallback().getValue().collectionKey);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (shareButton != null) {
            shareButton.setEnabled(visible);
        }
    }

    private void toggleCollection(CollectionInfo collectionInfo) {
        if (collectionInfo == null) {
            return;
        }
        CollectionOperator collectionOperator = ServiceRegistry.get(CollectionOperator.class);
        // State 1 means collected and 0 means not collected. Each call flips the state, reports
        // the action and updates the collection service. Any other state changes nothing here but
        // is still written back below.
        if (collectionInfo.collectionState == 1) {
            reportClick("uncollect", "uncollect");
            collectionInfo.collectionState = 0;
            collectionOperator.remove(collectionInfo);
        } else if (collectionInfo.collectionState == 0) {
            reportClick("collect", "collect");
            collectionInfo.collectionState = 1;
            ToastUtils.showShortText(AppGlobals.getAppContext(),
                    "收藏成功，可到个人中心-我的收藏查看");
            collectionOperator.add(collectionInfo);
        }
        // The updated info is pushed back through the video's collection callback, using the
        // videoInfo field captured by the portrait click.
        videoInfo.getCollectionCallback().setValue(collectionInfo);
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (playerContext.getCurrentVideo() != null) {
                // In landscape no dialog opens. The more overlay layer is requested over the event
                // bus instead.
                if (playerContext.getContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_MORE, true));
                } else {
                    // Captured so the dialog callbacks keep working on the video that was current
                    // when the dialog opened.
                    videoInfo = playerContext.getCurrentVideo();
                    ArrayList<ShareChannel> shareChannels = new ArrayList<>();
                    // This dialog is built with the tip-off channel only.
                    shareChannels.add(ShareChannel.TIP_OFF);
                    new ShareDialogBuilder(playerContext.getActivity())
                            .setActionModels(shareChannels)
                            .setShowTitle(false)
                            .setShareDialogListener(new ShareDialogListener() {
                                @Override
                                public void onItemClick(ShareChannel shareChannel,
                                                        int pos,
                                                        int subPos,
                                                        Object attach) {
                                    // A cleared videoInfo, for example after release(), makes the
                                    // callback do nothing.
                                    if (videoInfo == null) {
                                        return;
                                    }
                                    if (shareChannel == ShareChannel.TIP_OFF) {
                                        if (videoInfo.getPlayAction() == null) {
                                            return;
                                        }
                                        Action action = videoInfo.getPlayAction();
                                        // The click is reported before the login check, so it is
                                        // counted even when a login is needed first.
                                        reportClick(action.reportKey, "tipoff");
                                        if (LoginHolder.getController().isLoggedIn()) {
                                            ActionUtils.open(playerContext.getContext(),
                                                    action);
                                        } else {
                                            // Without a login, the action is parked and then
                                            // opened by the login listener once the login
                                            // succeeds.
                                            pendingAction = action;
                                            LoginHolder.getController()
                                                    .login(playerContext.getActivity(),
                                                            StatsFacade.getCurrentPageId(),
                                                            12);
                                        }
                                    }

                                    // Collection changes use the info held by the video's
                                    // callback, and they also wait for a login when needed.
                                    if (shareChannel == ShareChannel.UNCOLLECT || shareChannel == ShareChannel.COLLECT) {
                                        if (videoInfo.getCollectionCallback() != null) {
                                            CollectionInfo collectionInfo = videoInfo.getCollectionCallback()
                                                    .getValue();
                                            if (collectionInfo == null) {
                                                return;
                                            }
                                            if (LoginHolder.getController().isLoggedIn()) {
                                                toggleCollection(collectionInfo);
                                            } else {
                                                pendingCollection = collectionInfo;
                                                LoginHolder.getController()
                                                        .login(playerContext.getActivity(),
                                                                StatsFacade.getCurrentPageId(),
                                                                12);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onItemExposure(ShareChannel shareChannel,
                                                           int pos,
                                                           int subPos,
                                                           Object attach) {
                                    // Exposure is reported only for tip-off, and only when the
                                    // video has a play action.
                                    if (shareChannel == ShareChannel.TIP_OFF) {
                                        if (videoInfo == null) {
                                            return;
                                        }
                                        if (videoInfo.getPlayAction() == null) {
                                            return;
                                        }
                                        reportExposure(videoInfo.getPlayAction().reportKey, "tipoff");
                                    }
                                }

                                @Override
                                public void onClose(int pos) {

                                }
                            })
                            .setPreloadImageUrl("")
                            .create()
                            .show();
                }
            }
            // Every click reaches the EventCollector, even when there is no current video and
            // nothing else happens.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    @Override
    public void release() {
        getEventBus().unregister(this);
        LoginHolder.getController().removeListener(loginListener);
        // Dropping the captured video makes late dialog callbacks return early.
        videoInfo = null;
        super.release();
    }

    @Override
    public void onExit() {
    }

    private void reportExposure(String reportKey, String thirdModId) {
        // Both report helpers use mod id small and attach the vid, cid and title parameters.
        new ReportAssistant().setExposureType().setReportKey(reportKey).setModId("small").setThirdModId(thirdModId)
                .addParams(buildReportParams()).report();
    }

    private void reportClick(String reportKey, String thirdModId) {
        new ReportAssistant().setButtonClickType().setReportKey(reportKey).setModId("small").setThirdModId(thirdModId)
                .addParams(buildReportParams()).report();
    }


    private Map<String, String> buildReportParams() {
        // A fresh map is built for each report. Each value is empty while no video has been
        // captured, for example before the dialog is first opened.
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("vid", videoInfo != null ? videoInfo.getVid() : "");
        reportParams.put("cid", videoInfo != null ? videoInfo.getCid() : "");
        reportParams.put("video_title", videoInfo != null ? videoInfo.getTitle() : "");
        return reportParams;
    }
}
