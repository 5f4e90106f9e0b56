/*
 * Drives the share entry of the video detail introduction card. onAttached finds the
 * DetailsIntroductionItem in the refresh manager's item store and keeps both the item and its
 * share model, the same object the card reads while binding. setVideoData and setActivity must be
 * called before clicks arrive: onActionClick does nothing without the data center, and the
 * activity is handed to the share dialog and the share parameters. A share click refreshes the
 * share item and the card, then either shares straight to CHANNEL_0_1 or opens a five-channel
 * dialog. Clicks, exposures and results are reported with vid and cid from the current video.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsIntroductionItem;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsIntroductionModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.model.ShareReportConstant;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.report.ReportAssistant.ReportExtraAdapter;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;
import com.tencent.videolite.android.share.callback.ShareDialogListener;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsSharePresenter extends AbsItemLogic {

    private Activity activity;

    private VideoBean currentVideo;


    private DetailsIntroductionModel.ShareModel introModel;
    private DetailsIntroductionItem introItem;

    private VideoDetailDataCenter videoDataModel;
    /**
     * Reads currentVideo when each report is built. It returns null before onActionClick first
     * sets the field and after onDetached clears it; otherwise it returns a two-entry map of vid
     * and cid.
     */
    private ReportExtraAdapter reportGenerator = new ReportExtraAdapter() {
        @Override
        public Map<String, String> generate() {
            if (currentVideo == null) {
                return null;
            }
            ArrayMap<String, String> map = new ArrayMap<>(2);
            map.put("vid", currentVideo.getVid());
            map.put("cid", currentVideo.getCid());
            return map;
        }
    };


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoData(VideoDetailDataCenter videoDataModel) {
        this.videoDataModel = videoDataModel;
    }

    /**
     * introModel is the card model's own share model, so writing shareItem here changes what the
     * card binds. The item's "currentVideo" extra is set for its exposure reports, and
     * notifyItemChanged rebinds the card. videoDataModel must be set whenever an intro item
     * exists.
     */
    public void updateShareItem(ShareItem item) {
        if (introModel != null) {
            introModel.shareItem = item;
            if (introItem != null) {
                introItem.setExtra("currentVideo", videoDataModel.getCurrentVideo());
                refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(introItem.getPos());
            }
        }
    }

    @Override
    protected void onAttached() {
        // If the store holds several introduction items, the last one wins; with none, both fields
        // keep their earlier values.
        List<SimpleItem> dataList = refreshManager.getItemStore().getItems();
        for (SimpleItem item : dataList) {
            if (item instanceof DetailsIntroductionItem) {
                introItem = (DetailsIntroductionItem) item;
                DetailsIntroductionModel introModel = introItem.getModel();
                this.introModel = introModel.mShareModel;
            }
        }
    }

    public void onActionClick(int actionId) {
        if (videoDataModel == null) {
            return;
        }
        // The share item and card are refreshed on every click, before validation, so even a click
        // that ends in the toast leaves the card rebound with the latest data.
        updateShareItem(videoDataModel.getShareItem());
        currentVideo = videoDataModel.getCurrentVideo();
        // A missing share model, an invalid share or no current video shows the me toast and
        // stops.
        if (introModel == null || !introModel.isShareValid() || currentVideo == null) {
            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.me);
            return;
        }
        // Only the share container's id is acted on; other ids still go through the refresh above
        // and may show the toast, then do nothing more.
        if (actionId == R.id.sh) { // click small icon
            // An enabled share, set by the card's delayed runnable, goes straight to CHANNEL_0_1
            // with the small-icon report map. Otherwise the user picks from five channels in a
            // dialog, and those shares and reports use the dialog map.
            if (introModel.isEnabled()) {
                shareItem(introModel.shareItem, ShareChannel.CHANNEL_0_1, false);
                reportShareIcon(ShareChannel.CHANNEL_0_1, ShareReportConstant.getSmallIconSubModMap());
            } else {
                ArrayList<ShareChannel> shareChannels = new ArrayList<>();
                shareChannels.add(ShareChannel.CHANNEL_0_1);
                shareChannels.add(ShareChannel.CHANNEL_0_2);
                shareChannels.add(ShareChannel.CHANNEL_0_3);
                shareChannels.add(ShareChannel.CHANNEL_0_4);
                shareChannels.add(ShareChannel.CHANNEL_1_1);
                new ShareDialogBuilder(activity)
                        .setShareModels(shareChannels)
                        .setShareDialogListener(new ShareDialogListener() {
                            @Override
                            public void onItemClick(ShareChannel channel, int position, int actionType, Object businessTag) {
                                shareItem(introModel.shareItem, channel, true);
                                reportShareIcon(channel, ShareReportConstant.getSmallDialogSubModMap());
                            }

                            @Override
                            public void onItemExposure(ShareChannel channel, int position, int actionType, Object businessTag) {
                                reportShareIconExposure(channel, ShareReportConstant.getSmallDialogSubModMap());
                            }

                            @Override
                            public void onClose(int actionType) {
                            }
                        })
                        .setPreloadImageUrl("")
                        .create().show();
                // The icon click itself is reported with a null channel. HashMap accepts a null
                // key, so the sub module is whatever the small-icon map holds for null, or
                // lower_otherShare if it holds nothing.
                reportShareIcon(null, ShareReportConstant.getSmallIconSubModMap());
            }
        }
    }

    /**
     * The three report helpers differ only in the builder call: createItem for clicks,
     * createItemAlt for exposures, and createItemForState for results with a success flag.
     */
    private void reportShareIcon(ShareChannel channel, HashMap<ShareChannel, String> map) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItem(channel)
                .setModId("small")
                .setSubModId(getShareReportMod(map, channel))
                .addParams(reportGenerator)
                .report();
    }

    private void reportShareIconExposure(ShareChannel channel, HashMap<ShareChannel, String> map) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemAlt(channel)
                .setModId("small")
                .setSubModId(getShareReportMod(map, channel))
                .addParams(reportGenerator)
                .report();
    }

    private void reportShareResult(ShareChannel channel, HashMap<ShareChannel, String> map, boolean isSuccess) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemForState(channel, isSuccess)
                .setModId("small")
                .setSubModId(getShareReportMod(map, channel))
                .addParams(reportGenerator)
                .report();
    }

    public String getShareReportMod(HashMap<ShareChannel, String> map, ShareChannel channel) {
        // A channel with no entry, or with a null value, yields lower_otherShare.
        String subModId = map.get(channel);
        if (subModId == null) {
            return "lower_otherShare";
        } else {
            return subModId;
        }
    }


    private void shareItem(final ShareItem shareItem, ShareChannel shareChannel, boolean byDialog) {
        // The share is posted through MainThreadHandler rather than started inline.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                new ShareParams<>()
                        .setChannel(shareChannel)
                        .setActivity(activity)
                        .setData(shareItem)
                        .setResultListener(new ShareResultListener() {
                            @Override
                            public void onShareSucceed(ShareChannel channel) {
                                // Kind 0 channels get the mc toast, and this check runs before the
                                // CHANNEL_1_1 case; any other channel succeeds without a toast.
                                if (channel.getKind() == 0) {
                                    ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.mc);
                                } else if (channel == ShareChannel.CHANNEL_1_1) {
                                    ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ma);
                                }
                                // byDialog picks the sub module map, so results are reported under
                                // the same entry that started the share.
                                if (byDialog) {
                                    reportShareResult(channel, ShareReportConstant.getSmallDialogSubModMap(), true);
                                } else {
                                    reportShareResult(channel, ShareReportConstant.getSmallIconSubModMap(), true);
                                }
                            }

                            @Override
                            public void onShareFailed(ShareChannel channel, int errorCode, String message) {
                                if (byDialog) {
                                    reportShareResult(channel, ShareReportConstant.getSmallDialogSubModMap(), false);
                                } else {
                                    reportShareResult(channel, ShareReportConstant.getSmallIconSubModMap(), false);
                                }
                            }

                            @Override
                            public void onShareCanceled(ShareChannel channel) {
                                if (byDialog) {
                                    // A cancel is reported exactly like a failure, with isSuccess
                                    // false.
                                    reportShareResult(channel, ShareReportConstant.getSmallDialogSubModMap(), false);
                                } else {
                                    reportShareResult(channel, ShareReportConstant.getSmallIconSubModMap(), false);
                                }
                            }
                        }).setShareType(1).putExtra("mod_id", "small").show();

            }
        });
    }

    @Override
    public void onDetached() {
        // Only the video is cleared, which makes reportGenerator return null for any later report;
        // the activity, item and share model stay referenced.
        this.currentVideo = null;
    }
}
