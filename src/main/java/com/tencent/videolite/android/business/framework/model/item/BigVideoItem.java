/*
 * Drives one large video card in a RecyclerView feed: a 16:9 poster with title and mark labels, a
 * play count, a like button, a share button and a report ("tipoff") button. On each bind,
 * mCurrentStatus picks which container is visible, fills the poster in the prepare state and wires
 * the toolbar. The feed player changes mCurrentStatus through onPlayEvent, and detaching resets it
 * to prepare. The share and report buttons open dialogs on the top activity if it is not
 * finishing. Clicks, exposures and share results go out through ReportAssistant with mod id
 * "small", and play progress goes out as debug status events.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;
import com.tencent.videolite.android.business.framework.impression.ImpressionReporter;
import com.tencent.videolite.android.business.framework.interaction.LikeController;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.model.ShareReportConstant;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as an adapter item bound to ViewHolder and as a PlayItem that the feed player asks
 * where and whether to play.
 */
public class BigVideoItem extends SimpleItem<ONABigVideoItem>
        implements ImpressionListener,
        PlayItem {

    /**
     * Values held in mCurrentStatus. PREPARE is the starting value and is restored on detach and
     * on player state 4. PLAYING and STOP come only from onPlayEvent.
     */
    public static final int STATUS_PREPARE = 100;
    public static final int STATUS_PLAYING = 101;
    public static final int STATUS_FINISH = 102;
    public static final int STATUS_STOP = 103;

    /**
     * Width over height of the video area. ViewHolder divides the screen's short side by it, so
     * 1080 px wide gives (int)(1080 / 1.777…) = 607 px high.
     */
    private static final float BigVideoItem_RATIO = 16f / 9f;

    /**
     * Extra key. When the item's extra under this key is a non-empty string, "&is_redeem=1" is
     * appended to the report params of the impression and of the poster action.
     */
    public static final String REDEEM_TAG = "is_redeem";//已兑换的标记

    /**
     * Created once per item. It is bound again on every bind and released in detached.
     */
    private LikeController mLikesLogic;

    /**
     * Shared by bindView, the poster click handler, onPlayEvent, toString and the debug report
     * parameters, so play state survives rebinds until the item is detached.
     */
    private int mCurrentStatus = STATUS_PREPARE;

    public BigVideoItem(ONABigVideoItem model) {
        super(model);
        mLikesLogic = new LikeController();
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Lets the like controller record the impression first, then reports the poster impression.
     * The redeem flag is appended to that impression's reportParams when the redeem extra is set.
     */
    @Override
    public void onImpression() {
        mLikesLogic.onImpression();
        Impression impression = (Impression) getImpression();
        if (!AndroidUtils.isEmpty((String) getExtra(REDEEM_TAG))) {
            impression.reportParams += "&is_redeem=1";
        }
        ImpressionReporter.reportImpression(impression);
    }

    @Override
    public void onReImpression() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bl;
    }

    /**
     * Order matters: container visibility first, then the status-specific poster UI (only filled
     * in PREPARE), then the toolbar that does not depend on status.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switchContainer(mCurrentStatus, viewHolder);
        updateUIForStatus(mCurrentStatus, viewHolder);
        configTools(viewHolder);
    }

    /**
     * Sets up the toolbar: play count, report button, share button and like controls, each shown
     * or hidden from the model's info section.
     */
    private void configTools(ViewHolder viewHolder) {
        // The play count is shown only when its text is non-empty. A missing info, a missing
        // playCount or empty text all hide it with GONE.
        if (mModel.info != null && mModel.info.playCount != null && !TextUtils.isEmpty(mModel.info.playCount.text)) {
            ViewUtils.setVisibility(viewHolder.play_count_tv, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(viewHolder.play_count_tv, View.GONE);
        }

        // The text is applied whenever info exists, even if the view was just hidden.
        if (mModel.info != null) {
            TextInfoUtils.applyTextInfo(viewHolder.play_count_tv, mModel.info.playCount);
        }

        // The report button shows only when a complaint action exists. Its listener below is
        // attached either way.
        if (mModel.info != null && mModel.info.complaintAction != null ) {
            ViewUtils.setVisibility(viewHolder.tools_other, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(viewHolder.tools_other, View.GONE);
        }

        // Opens a dialog with the single CHANNEL_1_6 entry, used here as the report entry point.
        viewHolder.tools_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity topAct = getContext();
                // With no live activity the dialog is skipped, but the click is still passed to
                // EventCollector below.
                if (topAct != null) {
                    ArrayList<ShareChannel> shareItems = new ArrayList<>();
                    shareItems.add(ShareChannel.CHANNEL_1_6);
                    new ShareDialogBuilder(topAct)
                            .setActionModels(shareItems)
                            .setShowTitle(false)
                            .setShareDialogListener(new ShareDialogListener() {
                                @Override
                                public void onItemClick(ShareChannel shareChannel, int pos, int style, Object obj) {
                                    if (shareChannel == ShareChannel.CHANNEL_1_6) {
                                        // Checked again inside the callback because the dialog
                                        // outlives the bind and the model may have changed by
                                        // then.
                                        if (mModel.info == null || mModel.info.complaintAction == null) {
                                            return;
                                        }
                                        Action complaintAction = mModel.info.complaintAction;

                                        // The click is reported before the login check, so it is
                                        // counted whether or not the action is opened.
                                        reportCompliantClick(complaintAction.reportKey
                                                , "tipoff");

                                        // Logged-in users go straight to the complaint action.
                                        // Others are sent to login with the current page id, and
                                        // this code does not open the action after login.
                                        if (LoginHolder.getController().isLoggedIn()) {
                                            ActionUtils.open(topAct, complaintAction);
                                        } else {
                                            LoginHolder.getController().login(topAct, StatsFacade.getCurrentPageId(), 0);
                                        }
                                    }
                                }

                                @Override
                                public void onItemExposure(ShareChannel shareChannel, int pos, int style, Object obj) {
                                    if (shareChannel == ShareChannel.CHANNEL_1_6) {
                                        if (mModel.info == null || mModel.info.complaintAction == null) {
                                            return;
                                        }
                                        // Exposure is reported each time the dialog shows the
                                        // report entry, using the action's report key and "tipoff"
                                        // as third mod id.
                                        reportComplaintExposure(mModel.info.complaintAction.reportKey
                                                , "tipoff");
                                    }
                                }

                                @Override
                                public void onClose(int showType) {
                                }
                            }).setPreloadImageUrl("").create().show();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The share button appears only when a non-empty shareUrl exists. Its exposure is reported
        // on every bind where it is visible, with a null channel, so the sub mod id comes from
        // looking up null in the icon map.
        if (mModel.info != null && mModel.info.shareItem != null && !TextUtils.isEmpty(mModel.info.shareItem.shareUrl)) {
            ViewUtils.setVisibility(viewHolder.tools_share, View.VISIBLE);
            reportShareItemExposure(null, ShareReportConstant.getSmallIconSubModMap());
        } else {
            ViewUtils.setVisibility(viewHolder.tools_share, View.GONE);
        }
        // Builds the five-channel share dialog on each click; the channel list is not kept between
        // clicks.
        viewHolder.tools_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<ShareChannel> shareItems = new ArrayList<>();
                shareItems.add(ShareChannel.CHANNEL_0_1);
                shareItems.add(ShareChannel.CHANNEL_0_2);
                shareItems.add(ShareChannel.CHANNEL_0_3);
                shareItems.add(ShareChannel.CHANNEL_0_4);
                shareItems.add(ShareChannel.CHANNEL_1_1);

                Activity topAct = getContext();
                if (topAct != null) {
                    new ShareDialogBuilder(topAct)
                            .setShowTitle(true)
                            .setShareModels(shareItems)
                            .setShareDialogListener(new ShareDialogListener() {
                                @Override
                                public void onItemClick(ShareChannel shareItemType, int position, int totalSize, Object data) {
                                    // Only info is checked, so shareItem itself may be null when
                                    // handed to doShare.
                                    if (mModel.info == null) {
                                        return;
                                    }
                                    ShareItem shareItem = mModel.info.shareItem;
                                    // fromDialog is true so share results are reported against the
                                    // dialog sub mod map, matching the click report below it.
                                    doShare(shareItem, shareItemType, true);
                                    reportShareItemClick(shareItemType
                                            , ShareReportConstant.getSmallDialogSubModMap());
                                }

                                @Override
                                public void onItemExposure(ShareChannel shareItemType, int position, int totalSize, Object data) {
                                    reportShareItemExposure(shareItemType
                                            , ShareReportConstant.getSmallDialogSubModMap());
                                }

                                @Override
                                public void onClose(int showType) {
                                }
                            })
                            .setPreloadImageUrl("").create().show();
                    // The icon click is reported only when the dialog could actually be shown.
                    reportShareItemClick(null, ShareReportConstant.getSmallIconSubModMap());
                }

                EventCollector.getInstance().onViewClicked(v);

            }
        });

        // The controller is always bound before the views are attached, with a null like info and
        // empty vid when info is missing.
        if (mModel.info == null) {
            mLikesLogic.bind(null, "");
        } else {
            mLikesLogic.bind(mModel.info.likeInfo, mModel.info.vid);
        }
        mLikesLogic.bindLikeButton(viewHolder.tools_like);
        mLikesLogic.bindCountView(viewHolder.likes_count_tv);
    }

    /**
     * Share clicks: the item comes from the share callback's createItem, cast to ReportAssistant,
     * then gets mod id "small" and a sub mod id from the given map.
     */
    private void reportShareItemClick(ShareChannel channel
            , HashMap<ShareChannel, String> subModMap) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItem(channel))
                .setModId("small")
                .setSubModId(getSubModId(subModMap, channel))
                .report();
    }

    /**
     * Same as the click report, but the item comes from createItemAlt and is used for exposures.
     */
    private void reportShareItemExposure(ShareChannel channel
            , HashMap<ShareChannel, String> subModMap) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemAlt(channel))
                .setModId("small")
                .setSubModId(getSubModId(subModMap, channel))
                .report();
    }

    /**
     * Reports a share outcome; result true means succeeded, false covers both failed and cancelled
     * shares.
     */
    private void reportShareResult(ShareChannel channel
            , HashMap<ShareChannel, String> subModMap
            , boolean result) {
        ((ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemForState(channel, result))
                .setModId("small")
                .setSubModId(getSubModId(subModMap, channel))
                .report();
    }

    /**
     * Looks the channel up in the map. A channel with no entry gets "lower_otherShare", e.g. a
     * channel missing from the icon map.
     */
    private String getSubModId(HashMap<ShareChannel, String> subModMap, ShareChannel channel) {
        String modId = subModMap.get(channel);
        if (modId == null) {
            modId = "lower_otherShare";
        }
        return modId;
    }

    /**
     * Complaint exposure report: the complaint id goes in as third mod id and the vid is added as
     * an extra parameter.
     */
    private void reportComplaintExposure(String reportKey, String complaintId) {
        new ReportAssistant().setExposureType()
                .setReportKey(reportKey)
                .setModId("small")
                .setThirdModId(complaintId)
                .addParams(getExtraReportMap()).report();
    }

    /**
     * 点击举报App按钮上报
     */
    private void reportCompliantClick(String reportKey, String complaintId) {

        new ReportAssistant().setButtonClickType()
                .setReportKey(reportKey)
                .setModId("small")
                .setThirdModId(complaintId)
                .addParams(getExtraReportMap()).report();
    }

    /**
     * Builds the single "vid" extra parameter, empty when info is missing.
     */
    private Map<String, String> getExtraReportMap() {
        Map<String, String> params = new HashMap<>();
        params.put("vid", mModel.info != null ? mModel.info.vid : "");
        return params;
    }

    /**
     * Returns the top activity only when it exists and is not finishing, and null otherwise. Every
     * dialog or share caller skips its UI on null.
     */
    private Activity getContext() {
        Activity top = LifecycleManager.getTopActivity();
        if (top != null && !top.isFinishing()) {
            return top;
        }
        return null;
    }

    /**
     * Posts the share to the main thread and fetches the activity again when it runs, because the
     * top activity may have changed since the dialog click.
     */
    private void doShare(final ShareItem shareItem, final ShareChannel shareItemType, final boolean fromDialog) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity topAct = getContext();
                if (topAct == null) {
                    return;
                }

                new ShareParams<>().setChannel(shareItemType)
                        .setActivity(topAct)
                        .setData(shareItem)
                        .setResultListener(new ShareResultListener() {
                            @Override
                            public void onShareSucceed(ShareChannel shareChannel) {
                                // Success toasts: every channel of kind 0 shows one string,
                                // CHANNEL_1_1 shows another, and other channels show none.
                                if (shareChannel.getKind() == 0) {
                                    ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.dz);
                                } else if (shareChannel == ShareChannel.CHANNEL_1_1) {
                                    ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.dy);
                                }
                                // fromDialog only picks which sub mod map the result is reported
                                // against; the shown caller always passes true.
                                if (fromDialog) {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallDialogSubModMap()
                                            , true);
                                } else {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallIconSubModMap()
                                            , true);
                                }
                            }

                            @Override
                            public void onShareFailed(ShareChannel shareChannel, int errorCode, String errorMessage) {
                                // Failures report false; the error code and message are not passed
                                // on.
                                if (fromDialog) {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallDialogSubModMap()
                                            , false);
                                } else {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallIconSubModMap()
                                            , false);
                                }
                            }

                            @Override
                            public void onShareCanceled(ShareChannel shareChannel) {
                                // Cancellation is also reported as a false result, the same as a
                                // failure.
                                if (fromDialog) {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallDialogSubModMap()
                                            , false);
                                } else {
                                    reportShareResult(shareChannel
                                            , ShareReportConstant.getSmallIconSubModMap()
                                            , false);
                                }
                            }
                        }).setShareType(3).putExtra("mod_id", "small")
                        .show();

            }
        });

    }

    /**
     * Only FINISH and PREPARE change visibility. PLAYING and STOP leave both containers as the
     * recycled holder last had them.
     */
    private void switchContainer(int status, ViewHolder holder) {
        if (status == STATUS_FINISH) {
            ViewUtils.setVisibility(holder.play_finish_container, View.VISIBLE);
            ViewUtils.setVisibility(holder.play_prepare_container, View.INVISIBLE);
        } else if (status == STATUS_PREPARE) {
            ViewUtils.setVisibility(holder.play_finish_container, View.INVISIBLE);
            ViewUtils.setVisibility(holder.play_prepare_container, View.VISIBLE);
        }
    }

    /**
     * Stores the status, then acts only in PREPARE: it loads the poster image and title, sets the
     * mark labels and installs the poster click listener.
     */
    private void updateUIForStatus(int playState, ViewHolder holder) {
        mCurrentStatus = playState;
        if (mCurrentStatus == STATUS_FINISH) { //播放完成
        } else if (mCurrentStatus == STATUS_PLAYING) {
        } else if (mCurrentStatus == STATUS_PREPARE) {
            if (mModel.poster != null && mModel.poster.poster != null) {
                ImageLoadRequest
                        .create()
                        .load(holder.poster_view, mModel.poster.poster.imageUrl)
                        .display();
                holder.title_mask_view.setTitle(mModel.poster.poster.firstLine);
            }
            // Labels are hidden with INVISIBLE rather than GONE when there is no poster or its
            // decorList is empty, so the label area keeps its space.
            if (mModel.poster == null || CollectionUtils.size(mModel.poster.decorList) == 0) {
                ViewUtils.setVisibility(holder.poster_marklabel, View.INVISIBLE);
            } else {
                ViewUtils.setVisibility(holder.poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> markDatas = TextInfoUtils.toMarkItems(mModel.poster.decorList);
                holder.poster_marklabel.setLabelAttr(markDatas);
            }

            //封面点击事件
            holder.poster_view.setOnClickListener(mClickListenerWrapper);
        }
    }

    /**
     * Poster click handler, installed only by the PREPARE branch above. It reports the poster
     * action's click only while not playing, then always forwards to the item click listener.
     */
    private View.OnClickListener mClickListenerWrapper = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCurrentStatus == STATUS_PREPARE
                    || mCurrentStatus == STATUS_FINISH
                    || mCurrentStatus == STATUS_STOP) {
                if (mModel.poster != null && mModel.poster.poster != null) {
                    Action action = mModel.poster.poster.action;
                    // The contains check keeps repeated clicks from appending the redeem flag to
                    // the action's reportParams more than once.
                    if (action != null && !AndroidUtils.isEmpty((String) getExtra(REDEEM_TAG))
                            && (action.reportParams == null || !action.reportParams.contains("&is_redeem=1"))) {
                        action.reportParams += "&is_redeem=1";
                    }
                    ActionUtils.reportClick(action);
                }
            }
            // Forwarded in every status, including PLAYING, so the item click listener sees taps
            // during playback too.
            getOnItemClickListener().onClick(view);
            reportDebugStep("poster_click");
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    /**
     * Looks up the card's views once and sizes the video area from the screen's short side.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        FrameLayout play_prepare_container;
        FrameLayout play_finish_container;
        LiteImageView poster_view;
        MarkLabelView poster_marklabel;
        TitleMaskView title_mask_view;

        ImageView icon_play_video;
        TextView play_count_tv;
        TextView likes_count_tv;
        LottieAnimationView tools_like;
        EasyImageView tools_share;
        EasyImageView tools_other;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);

            play_prepare_container = itemView.findViewById(R.id.ov);
            play_finish_container = itemView.findViewById(R.id.or);

            poster_view = itemView.findViewById(R.id.pg);
            poster_marklabel = itemView.findViewById(R.id.pc);
            title_mask_view = itemView.findViewById(R.id.vi);
            icon_play_video = itemView.findViewById(R.id.j_);

            play_count_tv = itemView.findViewById(R.id.oi);
            likes_count_tv = itemView.findViewById(R.id.kw);

            tools_like = itemView.findViewById(R.id.vs);
            tools_share = itemView.findViewById(R.id.vu);
            tools_other = itemView.findViewById(R.id.vt);


            // Both containers and the poster get the same full-width 16:9 size, so the player host
            // laid over them matches the poster.
            int screenShortSide = ViewUtils.getScreenShortSide();
            int heightPx = (int) (screenShortSide / BigVideoItem_RATIO);

            //设置视频宽高
            ViewUtils.setSize(play_prepare_container, screenShortSide, heightPx);
            ViewUtils.setSize(play_finish_container, screenShortSide, heightPx);
            ViewUtils.setSize(poster_view, screenShortSide, heightPx);
        }
    }

    /**
     * Only a click on the poster view, the one carrying mClickListenerWrapper, asks the player to
     * start.
     */
    @Override
    public boolean needPlay(int viewId) {
        if (viewId == R.id.pg) {
            return true;
        }
        return false;
    }

    /**
     * Finds the container where the player attaches its video. It returns null when the layout
     * manager is not linear, when the item has no position (-1), when its view is off screen, or
     * when the view's R.id.t1 tag is not this ViewHolder.
     */
    @Override
    public View getPlayView(ViewGroup parent) {
        RecyclerView rcv = (RecyclerView) parent;
        if (!(rcv.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }

        int pos = getPos();
        if (pos == -1) {
            return null;
        }

        RecyclerView.LayoutManager mLayoutManager = rcv.getLayoutManager();

        View itemView = ((LinearLayoutManager) mLayoutManager).findViewByPosition(pos);
        if (itemView == null) {
            return null;
        }
        Object tag = itemView.getTag(R.id.t1);
        if (tag instanceof ViewHolder) {
            // The prepare container is the host, so the video sits over the poster area.
            return ((ViewHolder) tag).play_prepare_container;
        }
        return null;
    }

    /**
     * The item itself is handed to the player as its video info.
     */
    @Override
    public Object getVideoInfo() {
        return this;
    }

    @Override
    public boolean isAutoPlayNext() {
        return true;
    }

    /**
     * Maps player states to status: 4 → PREPARE, 1 → PLAYING, and 3, 5 or 6 → STOP, with the state
     * number added to the debug step. Any other state leaves the status unchanged. Every event is
     * still dispatched to the event listener, and no view is rebound here.
     */
    @Override
    public void onPlayEvent(StateEvent stateEvent) {
        if (stateEvent.getState() == 4) {
            mCurrentStatus = STATUS_PREPARE;
            reportDebugStep("play_end");
        } else if (stateEvent.getState() == 1) {
            mCurrentStatus = STATUS_PLAYING;
            reportDebugStep("play_start");
        } else if (stateEvent.getState() == 3
                || stateEvent.getState() == 5
                || stateEvent.getState() == 6) {
            mCurrentStatus = STATUS_STOP;
            reportDebugStep("play_stop" + stateEvent.getState());
        }
        getOnEventListener().dispatch(null, stateEvent);
    }

    /**
     * Logs a debug step on every query, so each auto-play check is counted.
     */
    @Override
    public boolean isAutoPlay() {
        reportDebugStep("auto_play");
        return true;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    /**
     * Returns the poster's impression, or null when there is no poster. onImpression and the debug
     * report both read it through here.
     */
    @Override
    public Object getImpression() {
        if (mModel.poster != null && mModel.poster.poster != null) {
            return mModel.poster.poster.impression;
        }
        return null;
    }

    /**
     * Registers the poster impression under the container's view id; without a poster nothing is
     * added to the map.
     */
    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.poster != null && mModel.poster.poster != null) {
            map.put(R.id.dx, mModel.poster.poster.impression);
        }
    }

    /**
     * Resets the item to PREPARE and reloads the poster state on the outgoing holder, then
     * releases the like controller. The next bind binds it again through configTools.
     */
    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        mCurrentStatus = STATUS_PREPARE;
        updateUIForStatus(mCurrentStatus, (ViewHolder) holder);

        if (mLikesLogic != null) {
            mLikesLogic.release();
        }
    }

    @Override
    public int getViewType() {
        return 15;
    }

    /**
     * Builds a log string with defaults for missing parts: empty vid and title, and streamRatio
     * -1.
     */
    @Override
    public String toString() {
        String vid = "";
        String title = "";
        float streamRatio = -1;
        if (mModel != null && mModel.info != null) {
            vid = mModel.info.vid;
            streamRatio = mModel.info.streamRatio;
        }
        if (mModel != null && mModel.poster != null && mModel.poster.poster != null && mModel.poster.poster.firstLine != null && mModel.poster.poster.firstLine.text != null) {
            title = mModel.poster.poster.firstLine.text;
        }
        return "BigVideoItem{" +
                "vid=" + vid +
                ", title=" + title +
                ", streamRatio=" + streamRatio +
                ", position=" + getPos() +
                ", mCurrentStatus=" + mCurrentStatus +
                '}';
    }

    /**
     * Sends a status event under the fixed key "aikan_play" with the given step. The adapter adds
     * the position, impression params, current status, vid and, for a CommonActivity on top, its
     * orientation.
     */
    public void reportDebugStep(String step) {
        new ReportAssistant()
                .setStatusType()
                .setReportKey("aikan_play")
                .setModId("debug")
                .setSubModId("aikan_play")
                .addParam("step", step)
                .addParams(new ReportAssistant.ReportExtraAdapter() {
                    @Override
                    public Map<String, String> generate() {
                        Map<String, String> params = new HashMap<>();
                        params.put("item_pos", String.valueOf(getPos()));
                        Impression impression = (Impression) getImpression();
                        if (impression != null) {
                            params.put("reportParams", impression.reportParams);
                        }
                        params.put("item_play_state", String.valueOf(mCurrentStatus));
                        params.put("vid", mModel.info != null ? mModel.info.vid : "");
                        Activity activity = getContext();
                        if (activity instanceof CommonActivity) {
                            params.put("orientation", String.valueOf(((CommonActivity) activity).getOrientation()));
                        }
                        return params;
                    }
                })
                .report();
    }

}
