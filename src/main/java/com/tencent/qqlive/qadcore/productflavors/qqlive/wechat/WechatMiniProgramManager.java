/*
 * Preloads and launches WeChat mini programs and mini games for ads, and asks the user to confirm
 * before a launch. Preload entry points check a config flag, then on a QAdThreadManager task
 * decode ad payloads into an AdAction and pass it through the AdAction, AdOpenMiniProgramItem and
 * String overloads. Those overloads check WeChat, send a WXPreloadMiniProgram request and record
 * the outcome in a concurrent map that isPreloadMiniProgramEnvSuccess reads. The dialog methods
 * try a custom dialog from the service handler, fall back to a system AlertDialog, and on confirm
 * launch through realOpenMiniApp.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXPreloadMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.mp.AdMiniProgramLauncherFactory;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadreport.adaction.minigame.MiniGameActionHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WechatMiniProgramManager {

    private static final String TAG = "WechatMiniProgramManager";

    /**
     * Environment codes. The preload path copies the mapped code into
     * WXPreloadMiniProgram.Req.miniprogramType, and realOpenMiniApp writes the normalized code
     * back into the request. Any value other than ENV_TEST or ENV_PREVIEW is treated as
     * ENV_RELEASE.
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST    = 1;
    public static final int ENV_PREVIEW = 2;

    /**
     * Values of AdAction.actionType that select a mini program or a mini game; the preload
     * overloads ignore every other action type.
     */
    public static final int TYPE_MINIPROGRAM = 102;
    public static final int TYPE_MINIGAME = 104;

    /**
     * Preload outcomes keyed by userName plus the part of the path before any '?'. Preload calls
     * that reach sendReq write them, and isPreloadMiniProgramEnvSuccess reads them, possibly from
     * different threads. A later preload for the same key replaces the earlier result.
     */
    private Map<String, Boolean> preloadMiniProgramEnvResults = new ConcurrentHashMap<>();

    /**
     * One-shot receiver for the next WXLaunchMiniProgram response seen by handleIntent, which
     * clears it after delivery.
     */
    private LaunchMiniProgramCallback launchMiniProgramCallback;

    /**
     * Shows the dialog. If showing throws, the dialog and the error are recorded through
     * WindowTokenInfoHandle when StabilityGuardConfig enables the window-token hook. The same
     * throwable is then rethrown so the caller still sees the failure.
     */
    @HookClass(value = "android.app.Dialog", scope = Scope.ALL_SELF)
    @HookCaller(value = "show")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcore_productflavors_qqlive_wechat_WechatMiniProgramManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(Dialog dialog) {
        try {
            dialog.show();
        } catch (Throwable e) {
            boolean openHook = StabilityGuardConfig.enableWindowTokenHook();
            if (openHook) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            // Rethrown in every case; the collection above is only a side record.
            throw e;
        }
    }

    /**
     * Creates and shows the builder's dialog in one step. An Exception during create or show goes
     * to SimpleTracer.throwOrTrace; if that returns, this method returns null, so callers must
     * handle a null dialog. Errors are not caught here.
     */
    @HookClass(value = "android.app.AlertDialog$Builder", scope = Scope.SELF)
    @HookCaller(value = "show")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static AlertDialog INVOKEVIRTUAL_com_tencent_qqlive_qadcore_productflavors_qqlive_wechat_WechatMiniProgramManager_com_tencent_submarine_aoputil_CommonWeaver_show(final AlertDialog.Builder builder) {
        Log.d("CommonWeaver", "hookAlertDialog$Builder show");
        AlertDialog alertDialog = null;
        try {
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "AlertDialog$Builder.show", "", e);
            alertDialog = null;
        }
        return alertDialog;
    }

    /**
     * Returns the instance held by WechatMiniProgramManagerHolder. The JVM initializes that holder
     * class once, on first access, so the instance is created lazily and only once across threads.
     */
    public static WechatMiniProgramManager getInstance() {
        return WechatMiniProgramManagerHolder.INSTANCE;
    }

    /**
     * Passes an incoming Intent to the WeChat SDK so that responses to earlier requests reach this
     * class. Returns the SDK's result, or false when the proxy has no IWXAPI.
     */
    public boolean handleIntent(final Intent intent) {
        final IWXAPI api = OpenMiniProgramProxy.getWxApi();
        QAdLog.d(TAG, "handleIntent, api: " + api);
        if (api != null) {
            return api.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    QAdLog.d(TAG, "handleIntent, onResp, baseResp: " + baseResp
                            + ", errCode: " + baseResp.errCode
                            + ", errStr: " + baseResp.errStr
                            + ", transaction: " + baseResp.transaction
                            + ", openId: " + baseResp.openId);
                    // Only launch responses are forwarded, and only while a callback is pending.
                    // Clearing it afterwards means a second response cannot reach the same
                    // callback.
                    if (baseResp instanceof WXLaunchMiniProgram.Resp
                            && launchMiniProgramCallback != null) {
                        launchMiniProgramCallback.onCallback((WXLaunchMiniProgram.Resp)baseResp);
                        launchMiniProgramCallback = null;
                    }
                }
            });
        }
        return false;
    }

    /**
     * Shows the confirmation dialog for a mini game and returns it. Returns null when context or
     * params is null, or when no dialog could be shown. Confirming opens the game through
     * openMiniGame; cancelling in any way calls the listener's onCancel.
     */
    public Dialog openMiniGameWithDialog(Context context, final AdMiniProgramParams.Req params,
                                         OpenMiniGameDialogListener listener) {
        if (context == null || params == null) {
            return null;
        }
        String adTraceData = params.mAdTraceData;
        String userName = params.mAppId;
        String path = params.mPath;
        String token = params.mToken;
        int env = params.mEnvironment;

        QAdLog.d(TAG, "openMiniGameWithDialog"
                + ", context: " + context
                + ", userName: " + userName
                + ", path: " + path
                + ", token: " + token
                + ", adTraceData: " + adTraceData
                + ", env: " + env
                + ", listener: " + listener);

        Dialog alertDialog = null;

        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();

        // The listeners are built before the context is replaced, so they capture only params and
        // listener. The same instances serve both the custom dialog and the fallback dialog.
        DialogInterface.OnClickListener onConfirmListener = newGameDialogOnConfirmListener(params, listener);
        DialogInterface.OnClickListener onCancelClickListener = newGameDialogOnCancelClickListener(listener);
        DialogInterface.OnCancelListener onCancelListener = newGameDialogOnCancelListener(listener);
        DialogInterface.OnShowListener onDismissListener = newGameDialogOnShowListener(listener);

        // A non-Activity context is swapped for the top Activity, because the custom dialog below
        // needs an Activity.
        context = getActivityContext(context);
        if (context instanceof Activity && serviceHandler != null) {

            AdDialogData dialogData = new AdDialogData.Builder()
                    .setMessage(String.format("即将离开%s\n进入\"微信小游戏\"", AdCoreUtils.getAppName(context)))
                    .setPositiveText("允许")
                    .setPositiveListener(onConfirmListener)
                    .setNegativeText("取消")
                    .setNegativeListener(onCancelClickListener)
                    .setCancelListener(onCancelListener)
                    .setOnShowListener(onDismissListener)
                    .build();
            // The custom dialog is tried first; a null return from showCustomDialog falls through
            // to the system dialog below.
            alertDialog = serviceHandler.showCustomDialog((Activity) context, dialogData);
        }

        if (alertDialog == null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(String.format("即将离开%s\n进入\"微信小游戏\"", AdCoreUtils.getAppName(context)))
                        .setPositiveButton("允许", onConfirmListener)
                        .setNegativeButton("取消", onCancelClickListener)
                        .setOnCancelListener(onCancelListener);
                // The hook method creates and shows the dialog in one call. The message view is
                // looked up only after that, once the dialog content has been built, and is then
                // centred.
                alertDialog = INVOKEVIRTUAL_com_tencent_qqlive_qadcore_productflavors_qqlive_wechat_WechatMiniProgramManager_com_tencent_submarine_aoputil_CommonWeaver_show(builder);
                TextView messageTextView = alertDialog.findViewById(android.R.id.message);
                if (messageTextView != null) {
                    messageTextView.setGravity(Gravity.CENTER);
                }
                alertDialog.setOnShowListener(onDismissListener);
                // Touching outside will not dismiss the dialog. It ends only through a button or
                // through a cancel such as the back key, and both reach the listener.
                alertDialog.setCanceledOnTouchOutside(false);
            } catch (Throwable throwable) {
                // Any failure while building or showing the fallback is logged, and the method
                // returns alertDialog as it stands, which may be null.
                QAdLog.e(TAG, "openMiniProgramWithDialog, create dialog error." + throwable.getMessage());
            }
        }
        return alertDialog;
    }

    /**
     * Both launch entry points share realOpenMiniApp and differ only in the action type given to
     * the launcher factory: 1 here and 0 in openMiniProgram.
     */
    public void openMiniGame(AdMiniProgramParams.Req req, IMiniProgramLauncher.Callback callback) {
        realOpenMiniApp(req, 1, callback);
    }

    public void openMiniProgram(AdMiniProgramParams.Req req, IMiniProgramLauncher.Callback callback) {
        realOpenMiniApp(req, 0, callback);
    }

    /**
     * Shorthand with no icon and the default message.
     */
    public Dialog openMiniProgramWithDialog(Context context, AdMiniProgramParams.Req params,
                                            OpenMiniProgramDialogListener listener) {
        return openMiniProgramWithDialog(context, params, listener, null, null);
    }

    /**
     * Same flow as openMiniGameWithDialog, but for a mini program. The custom dialog can carry an
     * icon and a caller-supplied message, and the listener also receives onShow and onWillLaunch.
     * Returns null for a null context or params.
     */
    public Dialog openMiniProgramWithDialog(Context context, final AdMiniProgramParams.Req params,
                                            OpenMiniProgramDialogListener listener,
                                            final Drawable icon, String message) {
        if (context == null || params == null) {
            return null;
        }
        String adTraceData = params.mAdTraceData;
        String userName = params.mAppId;
        String path = params.mPath;
        String token = params.mToken;
        int env = params.mEnvironment;

        QAdLog.d(TAG, "openMiniGameWithDialog"
                + ", context: " + context
                + ", userName: " + userName
                + ", path: " + path
                + ", token: " + token
                + ", adTraceData: " + adTraceData
                + ", env: " + env
                + ", listener: " + listener);

        Dialog alertDialog = null;

        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();

        DialogInterface.OnClickListener onConfirmListener = newMiniProgramDialogOnConfirmListener(params, listener);
        DialogInterface.OnClickListener onCancelClickListener = newMiniProgramDialogOnCancelClickListener(listener);
        DialogInterface.OnCancelListener onCancelListener = newMiniProgramDialogOnCancelListener(listener);
        DialogInterface.OnShowListener onDismissListener = newMiniProgramDialogOnShowListener(listener);
        // The default message is formatted with the app name taken from the caller's context,
        // before that context may be replaced by the top Activity.
        if (message == null) {
            message = String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context));
        }
        context = getActivityContext(context);
        // The message and icon are used only by the custom dialog; the system dialog below always
        // formats its own text.
        if (context instanceof Activity && serviceHandler != null) {

            AdDialogData dialogData = new AdDialogData.Builder()
                    .setIconDrawable(icon)
                    .setMessage(message)
                    .setPositiveText("允许")
                    .setPositiveListener(onConfirmListener)
                    .setNegativeText("取消")
                    .setNegativeListener(onCancelClickListener)
                    .setCancelListener(onCancelListener)
                    .setOnShowListener(onDismissListener)
                    .build();
            alertDialog = serviceHandler.showCustomDialog((Activity) context, dialogData);
        }

        if (alertDialog == null) {
            try {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setMessage(String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)))
                        .setPositiveButton("允许", onConfirmListener)
                        .setNegativeButton("取消", onCancelClickListener)
                        .setOnCancelListener(onCancelListener);
                // The show listener and the outside-touch rule are set before showing, so onShow
                // fires for this showing. Showing goes through the window-token hook, which
                // rethrows failures into the catch below.
                alertDialog = builder.create();
                alertDialog.setOnShowListener(onDismissListener);
                alertDialog.setCanceledOnTouchOutside(false);
                INVOKEVIRTUAL_com_tencent_qqlive_qadcore_productflavors_qqlive_wechat_WechatMiniProgramManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(alertDialog);
                // Looked up after show, once the dialog has built its views.
                TextView messageTextView = alertDialog.findViewById(android.R.id.message);
                if (messageTextView != null) {
                    messageTextView.setGravity(Gravity.CENTER);
                }

            } catch (Throwable throwable) {
                QAdLog.e(TAG, "openMiniProgramWithDialog, create dialog error." + throwable.getMessage());
            }
        }
        return alertDialog;
    }

    /**
     * Preloads for video ads in an AdInsideVideoResponse. The config flag is read on the caller's
     * thread, while decoding and preloading run later on a QAdThreadManager task. This method
     * therefore returns before any preload happens.
     */
    public void preloadMiniProgramAndGame(final AdInsideVideoResponse adResponse) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, start, normal video");
        if (!isNonSplashCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "preloadMiniProgramAndGame, cache mini program disabled.");
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                if (adResponse != null && adResponse.videoAdItemList != null) {
                    for (final AdTempletItem videoAdItem : adResponse.videoAdItemList) {
                        if (videoAdItem == null) {
                            continue;
                        }
                        // Only templates with viewType 4 are decoded, as AdInsideVideoItem. Items
                        // that fail to decode, or lack an order item or an action, are skipped
                        // without stopping the loop.
                        if (videoAdItem.viewType != 4) {
                            continue;
                        }
                        AdInsideVideoItem videoItem = AdCoreUtils.safeBytesToJce(videoAdItem.data, new AdInsideVideoItem());
                        if (videoItem == null || videoItem.orderItem == null || videoItem.orderItem.adAction == null) {
                            continue;
                        }
                        Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(videoItem.orderItem);
                        // Every preload from a response uses the release environment and the
                        // exposure/click report parameters of that ad's order item.
                        preloadMiniProgramAndGame(videoItem.orderItem.adAction, ENV_RELEASE, vrParams);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as the video response: check the flag now, do the work on a background task,
     * then walk the shared anchor list.
     */
    public void preloadMiniProgramAndGame(final AdInsideAnchorResponse anchorResponse) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, start, supercorner/middle video");
        if (!isNonSplashCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "preloadMiniProgramAndGame, cache mini program disabled.");
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                if (anchorResponse != null && anchorResponse.anchorItemList != null) {
                    preloadMiniProgramAndGame(anchorResponse.anchorItemList);
                }
            }
        });
    }

    /**
     * Identical to the AdInsideAnchorResponse overload, for the update response type.
     */
    public void preloadMiniProgramAndGame(final AdInsideAnchorUpdateResponse anchorResponse) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, start, supercorner/middle video");
        if (!isNonSplashCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "preloadMiniProgramAndGame, cache mini program disabled.");
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                if (anchorResponse != null && anchorResponse.anchorItemList != null) {
                    preloadMiniProgramAndGame(anchorResponse.anchorItemList);
                }
            }
        });
    }

    /**
     * Runs on the background task. Each anchor item is filtered by
     * isPreloadMiniProgramAndGameContinue. Every remaining template that has data is then routed
     * by the anchor's adType to the super-corner decoder or the middle decoder.
     */
    private void preloadMiniProgramAndGame(ArrayList<AdAnchorItem> anchorItemList) {
        for (AdAnchorItem anchorItem : anchorItemList) {
            if (isPreloadMiniProgramAndGameContinue(anchorItem)) {
                continue;
            }
            // templetItemList is non-null here, because the filter above skips anchors whose list
            // is null.
            for (AdTempletItem templetItem : anchorItem.templetItemList) {
                if (templetItem == null || templetItem.data == null) {
                    continue;
                }
                if (anchorItem.adType == 11) {
                    preloadSuperCorner(templetItem);
                } else if (anchorItem.adType == 3) {
                    preloadMiddle(templetItem);
                }
            }
        }
    }

    /**
     * Preloads for a feed Block. Only blocks of type BLOCK_TYPE_AD_FEED_INFO are parsed, and every
     * action in the feed's action_dict is tried whatever its type. Actions that are neither mini
     * programs nor mini games are rejected later by the actionType check.
     */
    public void preloadMiniProgramAndGame(final Block block) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, start, focus/feed");
        if (!isNonSplashCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "preloadMiniProgramAndGame, cache mini program disabled.");
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                if (block == null) {
                    return;
                }
                if (block.block_type != BlockType.BLOCK_TYPE_AD_FEED_INFO) {
                    return;
                }
                AdFeedInfo feedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, block.data);
                if (feedInfo == null) {
                    return;
                }
                // Report parameters are taken from the order item once and shared by every action
                // of this feed.
                Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(feedInfo.order_item);
                Map<Integer, com.tencent.qqlive.protocol.pb.AdAction> actionDict = feedInfo.action_dict;
                if (actionDict == null) {
                    return;
                }
                Collection<com.tencent.qqlive.protocol.pb.AdAction> actions = actionDict.values();
                for (com.tencent.qqlive.protocol.pb.AdAction action : actions) {
                    preloadMiniProgramAndGameWithPBProtocol(action, ENV_RELEASE, vrParams);
                }
            }
        });
    }

    /**
     * Converts a protobuf AdAction into the JCE AdAction through JCEConvertManager and preloads
     * it; the boolean outcome is discarded. Conversion failures, including a result that is not an
     * AdAction, are printed and swallowed, so one bad entry does not stop the caller's loop.
     */
    public void preloadMiniProgramAndGameWithPBProtocol(com.tencent.qqlive.protocol.pb.AdAction action, int env,
                                                        Map<String, String> vrParams) {
        if (action == null) {
            return;
        }
        try {
            preloadMiniProgramAndGame((AdAction) JCEConvertManager.get().convert(action), env, vrParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads for a pause ad template. After the flag check, the background task dispatches on
     * the template's viewType.
     */
    public void preloadMiniProgramAndGame(final AdTempletItem pauseAdItem) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, start, pause");
        if (!isNonSplashCacheMiniProgramEnabled()) {
            QAdLog.d(TAG, "preloadMiniProgramAndGame, cache mini program disabled.");
            return;
        }
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                if (pauseAdItem != null && pauseAdItem.data != null) {
                    preloadMiniProgramAndGameByType(pauseAdItem);
                }
            }
        });
    }

    /**
     * Records a preload outcome under the query-free key. An empty userName gives a null key and
     * nothing is stored, which also keeps a null key out of the ConcurrentHashMap, since that map
     * rejects null keys.
     */
    private void cacheMiniProgramPreloadEnvResult(String userName, String path, boolean result) {
        String envKey = createPreloadMiniProgramEnvResultKey(userName, path);
        if (!TextUtils.isEmpty(envKey)) {
            preloadMiniProgramEnvResults.put(envKey, result);
        }
    }

    /**
     * Gate shared by every preload. A missing app config counts as enabled; only an explicit
     * enableMiniProgramPreload of false stops here, and that case is not reported. Otherwise
     * WeChat must be installed and must support the API, and exactly one status-match report
     * records which check decided the outcome.
     */
    private boolean canPreloadMiniProgramEnv(Map<String, String> vrParams) {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig != null) {
            if (!appConfig.enableMiniProgramPreload) {
                QAdLog.w(TAG, "preload mini program env disabled.");
                return false;
            }
        }
        boolean installed = WechatManager.getInstance().isWeixinInstalled();
        if (!installed) {
            QAdLog.w(TAG, "wechat is not installed.");
            QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(vrParams, false, 1, 1);
            return false;
        }
        boolean supportApi = WechatManager.getInstance().isWXAppSupportAPI();
        if (!supportApi) {
            QAdLog.w(TAG, "wechat version is not support mini program.");
            QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(vrParams, false, 2, 1);
            return false;
        }
        QAdMiniVrReporter.reportOpenMiniWechatStatusMatch(vrParams, true, 3, 1);
        return true;
    }

    /**
     * Builds the cache key as userName followed by the part of path before the first '?'. For
     * example, userName "abc" with path "pages/index?id=7" gives "abcpages/index", the same key as
     * "pages/index?id=8". A null or empty path gives just the userName, and an empty userName
     * gives null.
     */
    private String createPreloadMiniProgramEnvResultKey(String userName, String path) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        String pathKey = "";
        if (!TextUtils.isEmpty(path)) {
            // split drops trailing empty strings, so a path of just "?" yields an empty array; the
            // length check then leaves pathKey as "".
            String[] pathArr = path.split("\\?");
            if (pathArr != null && pathArr.length >= 1) {
                pathKey = pathArr[0];
            }
        }
        return userName + pathKey;
    }

    /**
     * Returns the context unchanged when it is an Activity. Otherwise it asks
     * QADActivityServiceAdapter for the top Activity and returns that result as given.
     */
    private Context getActivityContext(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return QADActivityServiceAdapter.getTopActivity();
        }
        return context;
    }

    /**
     * Master switch for all non-splash preload entry points. Unlike canPreloadMiniProgramEnv, a
     * missing app config here means disabled.
     */
    private boolean isNonSplashCacheMiniProgramEnabled() {
        QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (appConfig != null) {
            return appConfig.enableCacheMiniProgramNonSplash;
        }
        return false;
    }

    // 只有超级角标(11)和中插(3)类型需要预加载，其余跳过
    private boolean isPreloadMiniProgramAndGameContinue(AdAnchorItem anchorItem) {
        // A false result also guarantees a non-null templetItemList for the caller's loop.
        if (anchorItem != null && anchorItem.templetItemList != null) {
            if (anchorItem.adType == 11 || anchorItem.adType == 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handler for the negative button. The cancel listener below reaches the same onCancel, so the
     * listener cannot tell a button tap from a back-key cancel.
     */
    private DialogInterface.OnClickListener newGameDialogOnCancelClickListener(
            final OpenMiniGameDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

    /**
     * Fires when the dialog is cancelled without a button, for example with the back key.
     */
    private DialogInterface.OnCancelListener newGameDialogOnCancelListener(final OpenMiniGameDialogListener listener) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

    /**
     * Handler for the positive button. With no listener nothing happens, not even the launch.
     * Otherwise the listener first receives onComfirm, then the game is opened with a fresh
     * request. The launch result is reduced to a boolean: true only for a non-null response whose
     * mErrCode is 0.
     */
    private DialogInterface.OnClickListener newGameDialogOnConfirmListener(final AdMiniProgramParams.Req params,
                                                                           final OpenMiniGameDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }
                listener.onComfirm();
                String token = params.mToken;
                String adTraceData = params.mAdTraceData;
                // params里没有token的话，用listener返回的透传信息替代
                if (TextUtils.isEmpty(token)) {
                    MiniGameActionHandler.MiniGameResult resultInfo = listener.getResultInfo();
                    // When resultInfo is present, both token and adTraceData are taken from it,
                    // even if its adTraceData is empty; a null resultInfo leaves the values from
                    // params.
                    if (resultInfo != null) {
                        token = resultInfo.token;
                        adTraceData = resultInfo.adTraceData;
                    }
                }
                // A new request is built instead of passing params on, because realOpenMiniApp
                // rewrites mEnvironment in the request it receives. Copying leaves the caller's
                // params untouched and lets the token and trace data be replaced.
                AdMiniProgramParams.Req reqParams = new AdMiniProgramParams.Req();
                reqParams.mAdTraceData = adTraceData;
                reqParams.mWxaAppId = params.mWxaAppId;
                reqParams.mToken = token;
                reqParams.mEnvironment = params.mEnvironment;
                reqParams.mAppId = params.mAppId;
                reqParams.mPath = params.mPath;
                reqParams.mPackageInfo = params.mPackageInfo;

                // Launches through the singleton, which is the same instance as this one;
                // onWillLaunch is ignored for games.
                WechatMiniProgramManager.getInstance().openMiniGame(reqParams, new IMiniProgramLauncher.Callback() {
                    @Override
                    public void onLaunchResult(AdMiniProgramParams.Resp resp) {
                        listener.onOpenMiniGameResult(resp != null && resp.mErrCode == 0);
                    }

                    @Override
                    public void onWillLaunch(int result) {
                    }
                });
            }
        };
    }

    /**
     * Nothing is reported to the listener when the game dialog appears.
     */
    private DialogInterface.OnShowListener newGameDialogOnShowListener(final OpenMiniGameDialogListener listener) {
        return new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        };
    }

    /**
     * Handler for the negative button of the mini program dialog. As in the game variant, it
     * shares onCancel with the cancel listener.
     */
    private DialogInterface.OnClickListener newMiniProgramDialogOnCancelClickListener(
            final OpenMiniProgramDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

    /**
     * Handles a cancel made without pressing a button.
     */
    private DialogInterface.OnCancelListener newMiniProgramDialogOnCancelListener(
            final OpenMiniProgramDialogListener listener) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
    }

    /**
     * Handler for the positive button of the mini program dialog. It mirrors the game version, but
     * passes the launcher's response and its onWillLaunch value to the listener unchanged instead
     * of reducing them to a boolean.
     */
    private DialogInterface.OnClickListener newMiniProgramDialogOnConfirmListener(final AdMiniProgramParams.Req params,
                                                                                  final OpenMiniProgramDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }
                listener.onConfirm();
                String token = params.mToken;
                String adTraceData = params.mAdTraceData;
                // params里没有token的话，用listener返回的透传信息替代
                if (TextUtils.isEmpty(token)) {
                    QADMiniProgramActionHandler.ResultInfo resultInfo = listener.getResultInfo();
                    if (resultInfo != null) {
                        token = resultInfo.token;
                        adTraceData = resultInfo.adTraceData;
                    }
                }
                AdMiniProgramParams.Req reqParams = new AdMiniProgramParams.Req();
                reqParams.mAdTraceData = adTraceData;
                reqParams.mWxaAppId = params.mWxaAppId;
                reqParams.mToken = token;
                reqParams.mEnvironment = params.mEnvironment;
                reqParams.mAppId = params.mAppId;
                reqParams.mPath = params.mPath;
                reqParams.mPackageInfo = params.mPackageInfo;

                WechatMiniProgramManager.getInstance().openMiniProgram(reqParams, new IMiniProgramLauncher.Callback() {
                    @Override
                    public void onLaunchResult(AdMiniProgramParams.Resp resp) {
                        listener.onOpenMiniProgramResult(resp);
                    }

                    @Override
                    public void onWillLaunch(int result) {
                        listener.onWillLaunch(result);
                    }
                });
            }
        };
    }

    /**
     * Tells the listener when the mini program dialog appears, on either dialog path.
     */
    private DialogInterface.OnShowListener newMiniProgramDialogOnShowListener(
            final OpenMiniProgramDialogListener listener) {
        return new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        };
    }

    /**
     * Pause template with viewType 2; ProductFlavorHandler supplies the item instead of direct
     * decoding. A null adAction still reaches the AdAction overload, which returns false for it.
     */
    private void preloadAdx(AdTempletItem templetItem) {
        AdInsideCoolAdxPauseItem insideCoolAdxPauseItem = ProductFlavorHandler.getInsideCoolAdxPauseItem(templetItem);
        if (insideCoolAdxPauseItem != null && insideCoolAdxPauseItem.adxOrderItem != null
                && insideCoolAdxPauseItem.adxOrderItem.pauseOrderItem != null
                && insideCoolAdxPauseItem.adxOrderItem.pauseOrderItem.orderItem != null) {
            AdOrderItem orderItem = insideCoolAdxPauseItem.adxOrderItem.pauseOrderItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * viewType 10: decodes the template bytes directly as AdInsideCoolAdxPauseItem and follows the
     * same order-item chain as preloadAdx.
     */
    private void preloadCoolAdx(AdTempletItem insideVideoItem) {
        AdInsideCoolAdxPauseItem pauseItem = AdCoreUtils.safeBytesToJce(insideVideoItem.data,
                new AdInsideCoolAdxPauseItem());
        if (pauseItem != null && pauseItem.adxOrderItem != null
                && pauseItem.adxOrderItem.pauseOrderItem != null
                && pauseItem.adxOrderItem.pauseOrderItem.orderItem != null) {
            AdOrderItem orderItem = pauseItem.adxOrderItem.pauseOrderItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * viewType 9: decodes the bytes as AdInsideCoolSpaPauseItem. Only the order item is required
     * here; a null adAction is handled downstream.
     */
    private void preloadCoolSpa(AdTempletItem templetItem) {
        AdInsideCoolSpaPauseItem pauseItem = AdCoreUtils.safeBytesToJce(templetItem.data,
                new AdInsideCoolSpaPauseItem());
        if (pauseItem != null && pauseItem.pauseOrderItem != null
                && pauseItem.pauseOrderItem.orderItem != null) {
            AdOrderItem orderItem = pauseItem.pauseOrderItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * Middle template with viewType 12, decoded as AdInsideInteractVideoItem; an action is
     * required before preloading.
     */
    private void preloadInteractVideo(AdTempletItem videoAdItem) {
        AdInsideInteractVideoItem interactVideoItem = AdCoreUtils.safeBytesToJce(videoAdItem.data,
                new AdInsideInteractVideoItem());
        if (interactVideoItem != null && interactVideoItem.orderItem != null
                && interactVideoItem.orderItem.adAction != null) {
            AdOrderItem orderItem = interactVideoItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * Middle anchor templates: viewType 4 is decoded as a regular video item, 12 as an interactive
     * one, and all other view types are ignored.
     */
    private void preloadMiddle(AdTempletItem middleItem) {
        if (middleItem.viewType == 4) {
            preloadVideo(middleItem);
        } else if (middleItem.viewType == 12) {
            preloadInteractVideo(middleItem);
        }
    }

    /**
     * Pause templates are dispatched by viewType. Each of 1, 2, 9, 10 and 14 has a decoder, and
     * any other value does nothing.
     */
    private void preloadMiniProgramAndGameByType(AdTempletItem pauseAdItem) {
        switch (pauseAdItem.viewType) {
            case 1:
                preloadStandard(pauseAdItem);
                break;
            case 2:
                preloadAdx(pauseAdItem);
                break;
            case 9:
                preloadCoolSpa(pauseAdItem);
                break;
            case 10:
                preloadCoolAdx(pauseAdItem);
                break;
            case 14:
                preloadVideoList(pauseAdItem);
                break;
        }
    }

    /**
     * Builds the extData JSON attached to the preload request. For example, adTraceJson "t" and
     * token "k" give {"pathType":2,"invokeData":{"ad_trace_data":"t","token":"k"}}. A null value
     * is not stored, because JSONObject.put with null removes the key. On a JSON error this logs
     * and returns null, and the request is then sent without extData.
     */
    private String preloadMiniProgramEnvExtData(String adTraceJson, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("pathType", 2);
            JSONObject data = new JSONObject();
            data.put("ad_trace_data", adTraceJson);
            data.put("token", token);
            json.put("invokeData", data);
            return json.toString();
        } catch (Exception e) {
            QAdLog.w(TAG, "preloadMiniProgramAndGame, make extData json failed!");
            return null;
        }
    }

    /**
     * Pause template with viewType 1: ProductFlavorHandler supplies an AdInsideCoolSpaPauseItem,
     * which then follows the same chain as preloadCoolSpa.
     */
    private void preloadStandard(AdTempletItem templetItem) {
        AdInsideCoolSpaPauseItem insideCoolSpaPauseItem = ProductFlavorHandler.getInsideCoolSpaPauseItem(templetItem);
        if (insideCoolSpaPauseItem != null && insideCoolSpaPauseItem.pauseOrderItem != null
                && insideCoolSpaPauseItem.pauseOrderItem.orderItem != null) {
            AdOrderItem orderItem = insideCoolSpaPauseItem.pauseOrderItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * Super-corner templates. Unlike the other decoders, VR reporting for this preload follows the
     * inside-video config flag enableSuperCornerMiniProgramVrReport, and it is off when that
     * config is missing.
     */
    private void preloadSuperCorner(AdTempletItem superCornerItem) {
        AdInsideCornerItem insideCornerItem = AdCoreUtils.safeBytesToJce(superCornerItem.data,
                new AdInsideCornerItem());
        if (insideCornerItem != null && insideCornerItem.orderItem != null
                && insideCornerItem.orderItem.adAction != null) {
            AdOrderItem orderItem = insideCornerItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            boolean isEnabledVR = false;
            QAdInsideVideoConfig config = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
            if (config != null) {
                isEnabledVR = config.enableSuperCornerMiniProgramVrReport;
            }
            preloadMiniProgramAndGame(insideCornerItem.orderItem.adAction, ENV_RELEASE, vrParams,
                    isEnabledVR);
        }
    }

    /**
     * viewType 4 templates, reached from middle anchors, decoded as AdInsideVideoItem.
     */
    private void preloadVideo(AdTempletItem videoAdItem) {
        AdInsideVideoItem videoItem = AdCoreUtils.safeBytesToJce(videoAdItem.data, new AdInsideVideoItem());
        if (videoItem != null && videoItem.orderItem != null && videoItem.orderItem.adAction != null) {
            AdOrderItem orderItem = videoItem.orderItem;
            Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
            preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
        }
    }

    /**
     * viewType 14: only the first entry of the decoded pause list is preloaded; an empty or null
     * list preloads nothing.
     */
    private void preloadVideoList(AdTempletItem pauseAdItem) {
        AdInsideVideoPauseItemList pauseItemList = AdCoreUtils.safeBytesToJce(pauseAdItem.data,
                new AdInsideVideoPauseItemList());
        if (pauseItemList != null && pauseItemList.itemList != null && pauseItemList.itemList.size() > 0) {
            AdInsideVideoPauseItem pauseItem = pauseItemList.itemList.get(0);
            if (pauseItem != null && pauseItem.pauseOrderItem != null
                    && pauseItem.pauseOrderItem.orderItem != null) {
                AdOrderItem orderItem = pauseItem.pauseOrderItem.orderItem;
                Map<String, String> vrParams = VRParamParseUtils.getCommonExposureClickParams(orderItem);
                preloadMiniProgramAndGame(orderItem.adAction, ENV_RELEASE, vrParams);
            }
        }
    }

    /**
     * Checks, in order, for null params, an installed WeChat and a supported WeChat API. Each
     * failure is reported synchronously through callback.onLaunchResult with its own error code
     * and text (-10002, -136, -137), and processing stops; a null callback simply receives
     * nothing. On success the launcher receives the callback.
     */
    private void realOpenMiniApp(AdMiniProgramParams.Req params, int actionType, IMiniProgramLauncher.Callback callback) {
        if (params == null) {
            QAdLog.i(TAG, "realOpenMiniApp, param is null.");
            if (callback != null) {
                AdMiniProgramParams.Resp resp = new AdMiniProgramParams.Resp();
                resp.mErrCode = -10002;
                resp.mErrStr = "invalid params.";
                callback.onLaunchResult(resp);
            }
            return;
        }
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            QAdLog.i(TAG, "realOpenMiniApp, wx not install.");
            if (callback != null) {
                AdMiniProgramParams.Resp resp = new AdMiniProgramParams.Resp();
                resp.mErrCode = -136;
                resp.mErrStr = "Weixin is not installed.";
                callback.onLaunchResult(resp);
            }
            return;
        }
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            QAdLog.i(TAG, "realOpenMiniApp, wx version not supported.");
            if (callback != null) {
                AdMiniProgramParams.Resp resp = new AdMiniProgramParams.Resp();
                resp.mErrCode = -137;
                resp.mErrStr = "Weixin api is not supported.";
                callback.onLaunchResult(resp);
            }
            return;
        }
        QAdLog.i(TAG, "realOpenMiniApp, params=" + params);
        // Normalizes the environment in place, which changes the caller's params object; for
        // example, an mEnvironment of 5 becomes ENV_RELEASE.
        params.mEnvironment = parseEnvironment(params.mEnvironment);
        // A launcher is created for each call from the action type; 0 and 1 are the only values
        // this class passes.
        IMiniProgramLauncher launcher = AdMiniProgramLauncherFactory.createMiniProgramLauncher(actionType);
        launcher.launchMiniProgram(params, callback);
    }

    /**
     * Maps ENV_TEST and ENV_PREVIEW to themselves, and anything else, including negative values,
     * to ENV_RELEASE. The initial ENV_PREVIEW is always overwritten.
     */
    private int parseEnvironment(int env) {
        int environment = ENV_PREVIEW;
        if (env == ENV_TEST) {
            environment = ENV_TEST;
        } else if (env == ENV_PREVIEW) {
            environment = ENV_PREVIEW;
        } else {
            environment = ENV_RELEASE;
        }
        return environment;
    }

    /**
     * 返回是否成功预加载了小程序env，成功预加载的判断规则：
     * 能成功调用wx api sendReq发起预加载请求且sendReq返回true.
     *
     * @param userName 必填
     */
    public boolean isPreloadMiniProgramEnvSuccess(String userName, String path) {
        // The key is built the same way as the cache key, so a path's query string is ignored. A
        // missing entry, a false entry or an empty userName all give false. Only preloads that
        // reached sendReq without throwing leave an entry.
        String envKey = createPreloadMiniProgramEnvResultKey(userName, path);
        if (TextUtils.isEmpty(envKey)) {
            return false;
        }
        Boolean result = preloadMiniProgramEnvResults.get(envKey);
        return result != null && result;
    }

    /**
     * Picks the mini program item or the mini game item of an AdActionItem by the given type
     * constant, with VR reporting on; any other type returns false.
     */
    public boolean preloadMiniProgramAndGame(int actionType, AdActionItem actionItem, int env,
                                             Map<String, String> vrParams) {
        if (actionItem == null) {
            return false;
        }
        if (actionType == WechatMiniProgramManager.TYPE_MINIPROGRAM) {
            return preloadMiniProgramAndGame(actionItem.adOpenMiniProgram, env, vrParams);
        } else if (actionType == WechatMiniProgramManager.TYPE_MINIGAME) {
            return preloadMiniProgramAndGame(actionItem.adOpenMiniGame, env, vrParams);
        } else {
            return false;
        }
    }

    /**
     * Convenience overload with VR reporting on.
     */
    public boolean preloadMiniProgramAndGame(AdAction adAction, int env, Map<String, String> vrParams) {
        return preloadMiniProgramAndGame(adAction, env, vrParams, true);
    }

    /**
     * Reads actionType from the action and preloads the matching item. Returns false for a null
     * action, a null actionItem or any other action type. The chosen item may itself be null, and
     * the item overload handles that.
     */
    public boolean preloadMiniProgramAndGame(AdAction adAction, int env, Map<String, String> vrParams, boolean isEnabledVRReport) {
        if (adAction == null || adAction.actionItem == null) {
            return false;
        }
        int actionType = adAction.actionType;
        if (actionType != WechatMiniProgramManager.TYPE_MINIPROGRAM
                && actionType != WechatMiniProgramManager.TYPE_MINIGAME) {
            return false;
        }
        boolean isSuccess = false;
        if (actionType == WechatMiniProgramManager.TYPE_MINIPROGRAM) {
            isSuccess = preloadMiniProgramAndGame(adAction.actionItem.adOpenMiniProgram, env, vrParams, isEnabledVRReport);
        } else if (actionType == WechatMiniProgramManager.TYPE_MINIGAME) {
            isSuccess = preloadMiniProgramAndGame(adAction.actionItem.adOpenMiniGame, env, vrParams, isEnabledVRReport);
        }
        return isSuccess;
    }

    /**
     * Convenience overload with VR reporting on.
     */
    public boolean preloadMiniProgramAndGame(AdOpenMiniProgramItem adOpenMiniProgramItem, int env,
                                             Map<String, String> vrParams) {
        return preloadMiniProgramAndGame(adOpenMiniProgramItem, env, vrParams, true);
    }

    /**
     * Wraps the String-level preload with a start report and a result report, tied together by a
     * random UUID created per call. Both reports are sent only when isEnabledVRReport is true. The
     * verification report for a missing item is sent regardless.
     */
    public boolean preloadMiniProgramAndGame(AdOpenMiniProgramItem adOpenMiniProgramItem, int env,
                                             Map<String, String> vrParams, boolean isEnabledVRReport) {
        QAdLog.d(TAG, " preloadMiniProgramAndGame, enableReport:" + isEnabledVRReport);
        boolean result = false;
        String uuid = UUID.randomUUID().toString();
        if (isEnabledVRReport) {
            QAdMiniVrReporter.reportMiniPreload(uuid, vrParams);
        }
        // Both the item and its urlItem are required; urlItem.url is passed on as the path and the
        // item's appName as the userName.
        if (adOpenMiniProgramItem != null && adOpenMiniProgramItem.urlItem != null) {
            String userName = adOpenMiniProgramItem.appName;
            String url = adOpenMiniProgramItem.urlItem.url;
            String token = adOpenMiniProgramItem.token;
            String adTraceData = adOpenMiniProgramItem.adTraceData;

            result = preloadMiniProgramAndGame(userName, url, token, adTraceData, env, vrParams);
            if (isEnabledVRReport) {
                QAdMiniVrReporter.reportMiniPreloadResult(uuid, result, vrParams);
            }
            return result;
        }
        // Reached with result false when the item or its urlItem is null.
        if (isEnabledVRReport) {
            QAdMiniVrReporter.reportMiniPreloadResult(uuid, result, vrParams);
        }
        QAdMiniVrReporter.reportOpenMiniVerify(vrParams, result, 1);
        return result;
    }

    /**
     * 预加载小程序或小游戏环境
     *
     * @param userName 小程序对应的appid
     * @param path     域名URL+pagePath
     * @param token    放入extData透传给小程序
     * @param env      环境, ENV_RELEASE,0; ENV_TEST,1; ENV_PREVIEW,2.
     * @return 运行结果：true/false
     */
    public boolean preloadMiniProgramAndGame(String userName, String path, String token, String adTraceData,
                                             int env, Map<String, String> vrParams) {
        // Stops before building the request when preload is disabled or WeChat cannot serve it;
        // canPreloadMiniProgramEnv has already sent its own status report.
        if (!canPreloadMiniProgramEnv(vrParams)) {
            return false;
        }
        // From here on the verification is reported as passed, however sendReq turns out.
        QAdMiniVrReporter.reportOpenMiniVerify(vrParams, true, 1);
        QAdLog.d(TAG, "preloadMiniProgramAndGame"
                + ", userName: " + userName
                + ", path: " + path
                + ", token: " + token
                + ", adTraceData: " + adTraceData
                + ", env: " + env);
        WXPreloadMiniProgram.Req req = new WXPreloadMiniProgram.Req();
        req.userName = userName;
        // An empty path leaves req.path unset, so the request names only the mini program.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Same mapping as parseEnvironment: 1 becomes ENV_TEST, 2 becomes ENV_PREVIEW, and
        // anything else becomes ENV_RELEASE.
        int environment = ENV_PREVIEW;
        if (env == ENV_TEST) {
            environment = ENV_TEST;
        } else if (env == ENV_PREVIEW) {
            environment = ENV_PREVIEW;
        } else {
            environment = ENV_RELEASE;
        }
        req.extData = preloadMiniProgramEnvExtData(adTraceData, token);
        QAdLog.d(TAG, "preloadMiniProgramAndGame, make extData json success: " + req.extData);
        QAdLog.d(TAG, "preloadMiniProgramAndGame, miniprogramType: " + environment);
        req.miniprogramType = environment;
        // With no IWXAPI, or when sendReq throws, the method reports a failed SDK connection and
        // returns false without touching the cache. Any earlier cached outcome for the key
        // therefore stays.
        IWXAPI api = OpenMiniProgramProxy.getWxApi();
        if (api != null) {
            try {
                boolean result = api.sendReq(req);
                QAdLog.d(TAG, "preloadMiniProgramAndGame, result: " + result);
                // The raw path is passed here, but the key drops the query, so preloads of one
                // page with different queries share a cache entry.
                cacheMiniProgramPreloadEnvResult(userName, path, result);
                QAdMiniVrReporter.reportOpenMiniWechatSdkConnect(vrParams, result, 1);
                return result;
            } catch (Throwable e) {
                QAdLog.e(TAG, e, "sendReq error");
            }
        }
        QAdMiniVrReporter.reportOpenMiniWechatSdkConnect(vrParams, false, 1);
        return false;
    }

    /**
     * Private, so the holder's field is the only instance.
     */
    private WechatMiniProgramManager() {
    }

    /**
     * Default receiver for launch responses; it only logs the response fields, or logs that the
     * response was null. Subclasses can override onCallback to act on the result.
     */
    public static class LaunchMiniProgramCallback {
        public void onCallback(WXLaunchMiniProgram.Resp resp) {
            if (resp != null) {
                QAdLog.d(TAG, "onCallback, errCode: " + resp.errCode
                        + ", errStr: " + resp.errStr
                        + ", extMsg: " + resp.extMsg);
            } else {
                QAdLog.d(TAG, "onCallback, resp is null.");
            }
        }
    }

    /**
     * Lazy-initialization holder: INSTANCE is created when getInstance first touches this class.
     */
    public static class WechatMiniProgramManagerHolder {
        private static WechatMiniProgramManager INSTANCE = new WechatMiniProgramManager();

        private WechatMiniProgramManagerHolder() {
        }
    }
}
