/*
 * Supplies the app's ShareService to ShareServer and configures the share SDK at startup. init
 * registers the service, then sets SDK config from a string resource and from BusinessConfig. A
 * share runs through show: ShareUtils.fetchShareItemDetail refreshes the item, it is turned into
 * ShareContent, and a new ShareDispatcher picked by channel sends it. The SDK's result is mapped
 * back to a ShareChannel through ShareModelRegistry and passed to the caller's
 * ShareResultListener. COPY_LINK is handled locally by copying the built link to the clipboard and
 * reporting success at once.
 */
package com.tencent.videolite.android.share.impl;

import android.app.Application;

import com.tencent.qqlive.share.ShareConfig;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareDispatcher;
import com.tencent.qqlive.share.ShareListener;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.share.api.ShareService;
import com.tencent.videolite.android.share.callback.ShareItemAdapter;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.share.dialog.ShareDialogBuilder;
import com.tencent.videolite.android.share.dialog.ShareDialogView;
import com.tencent.videolite.android.log2.TraceLog;

public class ShareModule {

    /**
     * The instance has no fields; each show call builds its own dispatcher and listener, so
     * separate shares do not share callbacks.
     */
    private static ShareService shareListener = new ShareService<ShareItem>() {
        @Override
        public boolean isAvailable(ShareChannel channel) {
            // Channels with no SDK behind them, such as COPY_LINK and the EXTRA_ACTION channels,
            // always count as available.
            if (channel == ShareChannel.WECHAT_FRIEND || channel == ShareChannel.WECHAT_TIMELINE) {
                return ShareDispatcher.isSdkAvailable();
            } else if (channel == ShareChannel.QQ_FRIEND || channel == ShareChannel.QZONE) {
                return ShareDispatcher.isQqSdkAvailable();
            } else {
                return true;
            }
        }

        @Override
        public void show(final ShareParams<ShareItem> share) {
            // Both data and activity are needed; otherwise the listener gets onShareFailed with
            // code 0 and a message holding the two values.
            if (share.getData() != null && share.getActivity() != null) {
                if (!(share.getData() instanceof ShareItem)) {
                    TraceLog.illegalTrace("ShareImplModule", "", "ShareBuilder#setShareData should pass ShareItem type.");
                }
                // The share type doubles as the detail request's scene; a negative value skips the
                // server fetch and shares the item as given.
                ShareUtils.fetchShareItemDetail(share.getData(), new ShareUtils.ShareCallback<ShareItem>() {
                    @Override
                    public void onResult(ShareItem result) {
                        ShareDispatcher dispatcher = new ShareDispatcher();
                        final ShareContent content = ShareUtils.buildShareContent(share, result);
                        // A channel not matched below, such as an EXTRA_ACTION one, sends nothing
                        // and triggers no listener call here.
                        ShareChannel channel = share.getChannel();
                        if (channel == ShareChannel.WECHAT_FRIEND) {
                            // Bound before the dispatch call, so the dispatcher already holds the
                            // listener when the SDK starts.
                            bindListener(dispatcher, share);
                            dispatcher.shareWithSdkPrimary(share.getActivity(), content);
                        } else if (channel == ShareChannel.WECHAT_TIMELINE) {
                            bindListener(dispatcher, share);
                            dispatcher.shareWithSdkSecondary(share.getActivity(), content);
                        } else if (channel == ShareChannel.QQ_FRIEND) {
                            bindListener(dispatcher, share);
                            dispatcher.shareWithQqSdk(share.getActivity(), content);
                        } else if (channel == ShareChannel.QZONE) {
                            bindListener(dispatcher, share);
                            dispatcher.shareWithQqSdkSimple(share.getActivity(), content);
                        } else if (channel == ShareChannel.COPY_LINK) {
                            // The clipboard write is posted to the main thread, while success is
                            // reported right away without waiting for it; the local path holds the
                            // tracked link from buildShareUrl.
                            MainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.copyToClipboard(content.getLocalPath());
                                }
                            });
                            ShareUtils.reportShareSuccess(share.getShareType());
                            if (share != null && share.getResultListener() != null) {
                                share.getResultListener().onShareSucceed(channel);
                            }
                        }
                    }
                }, share.getShareType());
                return;
            }
            if (share != null && share.getResultListener() != null) {
                share.getResultListener().onShareFailed(share.getChannel(), 0,
                        "data = " + share.getData() + ", activity = " + share.getActivity());
            }
        }

        // With no result listener nothing is attached, so for SDK channels reportShareSuccess is
        // not called either, since only onSuccess below calls it.
        final void bindListener(ShareDispatcher dispatcher, final ShareParams<ShareItem> share) {
            if (share == null || share.getResultListener() == null) {
                return;
            }
            final ShareResultListener resultListener = share.getResultListener();
            dispatcher.setListener(new ShareListener() {
                @Override
                public void onSuccess(int channel, ShareContent shareContent) {
                    ShareUtils.reportShareSuccess(share.getShareType());
                    // The SDK reports a numeric channel; getChannelType maps codes 102, 104, 105
                    // and 106 back to channels, and any other code gives null.
                    resultListener.onShareSucceed(ShareModelRegistry.getChannelType(channel));
                }

                @Override
                public void onFailure(int channel, int failureType, ShareContent shareContent, String s) {
                    resultListener.onShareFailed(ShareModelRegistry.getChannelType(channel), failureType, s);
                }

                @Override
                public void onCancel(int channel, ShareContent shareContent) {
                    resultListener.onShareCanceled(ShareModelRegistry.getChannelType(channel));
                }
            });
        }

        @Override
        public void preloadImage(String url) {

        }

        @Override
        public ShareDialogView createDialog(ShareDialogBuilder share) {
            return new ShareDialog(share);
        }

        @Override
        public ShareItemAdapter getListenerAdapter() {
            return new ShareReport();
        }
    };

    /**
     * Registers the service first, then reads the share account and begin time from
     * BusinessConfig. A begin time that is not a decimal long makes Long.parseLong throw
     * NumberFormatException, leaving the SDK config half set after ShareServer is already
     * initialised.
     */
    public static void init(Application application) {
        ShareServer.init(application, shareListener);
        ShareConfig.init(application, AndroidUtils.getStringSafe(R.string.b2), null);
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        ShareConfig.setAccount(businessConfig.getShareAccount(), "");
        ShareConfig.setTimeRange(Long.parseLong(businessConfig.getShareBeginTime()), 1L);
        ShareConfig.setSchemeUrl("com.tencent.videolite.android.fileprovider");
    }


}
