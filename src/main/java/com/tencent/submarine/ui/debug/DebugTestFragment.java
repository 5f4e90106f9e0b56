/*
 * Builds an in-app debug panel. Each public show method clears one shared item list, fills it with
 * sections (TestItem holding TestSubItem rows) and attaches a fresh DebugTestAdapter to the
 * RecyclerView. Rows come in three kinds: read-only snapshots of account, device, version and
 * environment values; switches whose listeners write a stored debug flag or settings value,
 * sometimes also passing it to a live SDK; and click rows that open a screen, dialog, tool or
 * share flow. Values and check states are read when a section is built, so a row shows what held
 * at that moment until its section is built again. The show methods depend on onCreateView having
 * run, because it creates both the list and the RecyclerView. Every listener body sits between the
 * report collector's before and after calls.
 */
package com.tencent.submarine.ui.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.tools.ui.ToolsActivity;
import com.tencent.ams.xsad.rewarded.dynamic.DKRewardedAdConfig;
import com.tencent.business.ad.init.DynamicInitHelper;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.tencent.qqlive.panglecomplex.QAdPangleComplexManager;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcore.util.QAdMiniProgramManager;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.webview.webclient.H5InitHelper;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.framework.dialog.CommonTipsDialog;
import com.tencent.submarine.business.offlinedownload.api.IOfflineDownloadChangeListener;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.share.ShareLogUtils;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.pagemonitor.RenderReportBridge;
import com.tencent.submarine.reshub.ResHubManager;
import com.tencent.submarine.ui.debug.DebugTestAdapter.CheckStatus;
import com.tencent.submarine.ui.debug.DebugTestAdapter.CheckStyle;
import com.tencent.submarine.ui.debug.DebugTestAdapter.TestItem;
import com.tencent.submarine.ui.debug.DebugTestAdapter.TestSubItem;

import java.util.ArrayList;
import java.util.List;

import com.tencent.submarine.basic.basicapi.utils.StorageUtils;

/**
 * A ReportAndroidXFragment with no arguments or saved state of its own. Whatever the panel shows
 * is decided only by which show method a caller invoked last.
 */
public class DebugTestFragment extends ReportAndroidXFragment {

    /**
     * Backs the force-system-WebView switch. It is static, so it outlives this fragment instance
     * and the switch keeps its state each time the JsApi section is rebuilt. It is held only in
     * memory, so it starts as false again in a new process.
     */
    private static boolean sForceSysWebView;

    private IOfflineDownloadChangeListener mDownloadChangeListener;
    /**
     * Displays whichever section was shown last. It is assigned in initView, so it stays null
     * until onCreateView has run.
     */
    private RecyclerView mRvContent;
    /**
     * The one list every show method clears and refills before setAdapter wraps it in a new
     * adapter. It is created in initData during onCreateView.
     */
    private List<TestItem> mDebugItemList;

    private static final String TAG = "DebugTestFragment";

    public static DebugTestFragment newInstance() {
        return new DebugTestFragment();
    }

    /**
     * Inflates the layout, creates the empty item list and sets up the RecyclerView. No section is
     * added here, so the screen stays empty until a caller invokes a show method. The collector
     * call comes after setup so it receives a fully prepared view.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debugtest, container, false);
        initData();
        initView(view);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    private void initData() {
        mDebugItemList = new ArrayList<>();
    }

    private void initView(View view) {
        mRvContent = view.findViewById(R.id.debug_content);
        // A LinearLayoutManager lays the section rows out in a single vertical column.
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // 展现广告测试板块
    public void showADDebug() {
        // Replaces whatever was shown before with the single ad configuration section.
        mDebugItemList.clear();
        mDebugItemList.add(mockADInfo());
        setAdapter();
    }

    /**
     * Builds the ad section with seven rows in this order: ad switch, rewarded ad jump, reward
     * centre, ad test tools, hippy debug switch, DSDK debug switch and mini program environment
     * switch. Each switch takes its initial state from a DebugConfigKV read made here. A flag
     * changed elsewhere therefore shows only after showADDebug runs again.
     */
    private TestItem mockADInfo() {
        final TestItem itemAD = new TestItem();
        final List<TestSubItem> subItemsAD = new ArrayList<>();
        itemAD.setSectionTitle("广告配置");
        itemAD.setSubItems(subItemsAD);
        final TestSubItem subItemEnableAD = new TestSubItem();
        subItemsAD.add(subItemEnableAD);
        // Read once while the section is built. After that the switch shows whatever the user
        // toggled, and the listener keeps the stored flag in step with it.
        final boolean isEnableAD = DebugConfigKV.KV_DEBUG_ENABLE_AD.get();
        subItemEnableAD.setTitle("广告开关");
        subItemEnableAD.setSubTitle("");
        subItemEnableAD.setCheckStatus(isEnableAD ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemEnableAD.setCheckStyle(CheckStyle.SWITCH);
        subItemEnableAD.setCheckedChangeListener((buttonView, isChecked) -> {
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                // Only stores the flag. Nothing in this listener passes the new value to ad code
                // that is already running.
                DebugConfigKV.KV_DEBUG_ENABLE_AD.put(isChecked);
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onCompoundButtonChecked(buttonView, isChecked);
            });
        final TestSubItem subItemJumpToNautilusReward = new TestSubItem();
        subItemsAD.add(subItemJumpToNautilusReward);
        subItemJumpToNautilusReward.setTitle("跳转激励广告");
        subItemJumpToNautilusReward.setSubTitle("");
        subItemJumpToNautilusReward.setClickListener(v -> {
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onViewClickedBefore(v);
                // Click only leads to showRewardSelectDialog, which builds the scene name list.
                showRewardSelectDialog();
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onViewClicked(v);
            });
        final TestSubItem subItemJumpToPangleReward = new TestSubItem();
        subItemsAD.add(subItemJumpToPangleReward);
        subItemJumpToPangleReward.setTitle("跳转穿山甲积分中心");
        subItemJumpToPangleReward.setSubTitle("");
        subItemJumpToPangleReward.setClickListener(v -> {
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onViewClickedBefore(v);
                // Passes getActivity() as it stands at click time, not at build time.
                QAdPangleComplexManager.getInstance().openRewardCenter(getActivity());
                // AOP traceMark. DO NOT CHANGE/DELETE
                com.tencent.qqlive.module.videoreport.collect.EventCollector
                        .getInstance().onViewClicked(v);
            });
        final TestSubItem subItemJumpToPangleTools = new TestSubItem();
        subItemsAD.add(subItemJumpToPangleTools);
        subItemJumpToPangleTools.setTitle("跳转穿山甲广告测试工具");
        subItemJumpToPangleTools.setSubTitle("");
        subItemJumpToPangleTools.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Delegated to jumpToPangleTools so that a failure to start the tools screen ends in a
            // toast instead of a crash.
            jumpToPangleTools();
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });
        final TestSubItem hippyDebug = new TestSubItem();
        subItemsAD.add(hippyDebug);
        final boolean isDebugHippy = DebugConfigKV.KV_DEBUG_ENABLE_HIPPY.get();
        hippyDebug.setTitle("允许hippy debug");
        hippyDebug.setSubTitle("");
        hippyDebug.setCheckStatus(isDebugHippy ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        hippyDebug.setCheckStyle(CheckStyle.SWITCH);
        hippyDebug.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // The stored flag is written first, then the same value goes to the rewarded ad
            // config. Both therefore carry the state the user just chose.
            DebugConfigKV.KV_DEBUG_ENABLE_HIPPY.put(isChecked);
            DKRewardedAdConfig.getInstance().setDynamicDebugEnable(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
        final TestSubItem dsdkEnableDebug = new TestSubItem();
        subItemsAD.add(dsdkEnableDebug);
        boolean isEnabledDsdkConfig = DebugConfigKV.KV_DEBUG_ENABLE_DSDK.get();
        dsdkEnableDebug.setTitle("允许DSDK debug");
        dsdkEnableDebug.setSubTitle("");
        dsdkEnableDebug.setCheckStatus(isEnabledDsdkConfig ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        dsdkEnableDebug.setCheckStyle(CheckStyle.SWITCH);
        dsdkEnableDebug.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // Same order as the hippy switch: the stored flag first, then DynamicInitHelper gets
            // the new value.
            DebugConfigKV.KV_DEBUG_ENABLE_DSDK.put(isChecked);
            DynamicInitHelper.debugDsdkConfig(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
        final TestSubItem enableQADTest = new TestSubItem();
        subItemsAD.add(enableQADTest);
        final boolean enableEnvMiniProgram = DebugConfigKV.KV_DEBUG_ENABLE_ENV_MINI_PROGRAM.get();
        enableQADTest.setTitle("小程序跳转测试环境");
        enableQADTest.setSubTitle("");
        enableQADTest.setCheckStatus(enableEnvMiniProgram ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        enableQADTest.setCheckStyle(CheckStyle.SWITCH);
        enableQADTest.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // Stores the flag before choosing the jump environment. The existing comment gives the
            // meaning of the two values passed.
            DebugConfigKV.KV_DEBUG_ENABLE_ENV_MINI_PROGRAM.put(isChecked);
            if (isChecked) {
                // 2 测试环境, 0 正式环境
                QAdMiniProgramManager.setJumpEnv(2);
            } else {
                QAdMiniProgramManager.setJumpEnv(0);
            }
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
        return itemAD;
    }

    /**
     * Starts the tools activity from the host activity. Any exception is caught and shown as a
     * short toast with the exception text appended. That includes the IllegalStateException
     * requireActivity throws when the fragment is not attached.
     */
    private void jumpToPangleTools() {
        try {
            startActivity(new Intent(requireActivity(), ToolsActivity.class));
        } catch (Exception e) {
            ToastHelper.showShortToast(getActivity(), "测试工具不可用" + e);
        }
    }

    /**
     * Builds display names for the reward scene choices. Slot 0 is a fixed default entry, and slot
     * i holds scene i-1 from RewardAdSceneType.values() with the shared prefix removed.
     */
    private void showRewardSelectDialog() {
        final RewardAdSceneType[] sceneTypes = RewardAdSceneType.values();
        // One extra slot is reserved for the default entry. With 3 scene types, the array holds 4
        // names, and the loop runs i = 1..3 reading scenes 0..2.
        String[] sceneTypeNames = new String[sceneTypes.length + 1];
        sceneTypeNames[0] = "默认场景(签到)";
        for (int i = 1; i < sceneTypeNames.length; i++) {
            // replace removes the prefix wherever it occurs and keeps a name without it whole. For
            // example, a constant REWARD_AD_SCENE_TYPE_X would be listed as X.
            sceneTypeNames[i] = sceneTypes[i - 1].name().replace("REWARD_AD_SCENE_TYPE_", "");
        }
    }

    // 展现用户信息板块
    public void showAccountDebug() {
        // Replaces the panel with the single login information section.
        mDebugItemList.clear();
        mDebugItemList.add(mockAccountInfo());
        setAdapter();
    }

    /**
     * Builds one section with six label/value rows: name, user id, session, then three WeChat
     * token fields. None of the rows has a listener, so the section only displays values.
     */
    private TestItem mockAccountInfo() {
        TestItem itemAccount = new TestItem();
        List<TestSubItem> subItemsAccount = new ArrayList<>();
        itemAccount.setSectionTitle("登录信息");
        TestSubItem subItemName = new TestSubItem();
        TestSubItem subItemUserId = new TestSubItem();
        TestSubItem subItemUserSession = new TestSubItem();
        TestSubItem subItemWXAccessToken = new TestSubItem();
        TestSubItem subItemWXRefreshToken = new TestSubItem();
        TestSubItem subItemWXOpenId = new TestSubItem();
        subItemsAccount.add(subItemName);
        subItemsAccount.add(subItemUserId);
        subItemsAccount.add(subItemUserSession);
        subItemsAccount.add(subItemWXAccessToken);
        subItemsAccount.add(subItemWXRefreshToken);
        subItemsAccount.add(subItemWXOpenId);
        itemAccount.setSubItems(subItemsAccount);

        // All six values come from this singleton at the moment the section is built. A later
        // login or logout does not change them until showAccountDebug runs again.
        AccountManager am = AccountManager.getInstance();
        subItemName.setTitle("userName");
        subItemName.setSubTitle(am.getUserName());
        subItemUserId.setTitle("userId");
        subItemUserId.setSubTitle(am.getUserId());
        subItemUserSession.setTitle("userSession");
        subItemUserSession.setSubTitle(am.getUserSession());
        subItemWXAccessToken.setTitle("accessToken");
        subItemWXAccessToken.setSubTitle(am.getWXAccessToken());
        subItemWXRefreshToken.setTitle("refreshToken");
        subItemWXRefreshToken.setSubTitle(am.getWXRefreshToken());
        subItemWXOpenId.setTitle("openId");
        subItemWXOpenId.setSubTitle(am.getWXOpenId());
        return itemAccount;
    }

    // 展现设备信息板块
    public void showDeviceDebug() {
        // Uses addAll because this panel returns several sections.
        mDebugItemList.clear();
        mDebugItemList.addAll(mockDeviceInfo());
        setAdapter();
    }

    /**
     * Builds four sections in display order: device, WeChat, version and environment. All rows are
     * created and attached to their sections first. Their titles and values are filled in only
     * after the IBusinessConfig lookup succeeds.
     */
    private List<TestItem> mockDeviceInfo() {
        List<TestItem> list = new ArrayList<>();
        TestItem itemDeviceInfo = new TestItem();
        TestItem itemWxInfo = new TestItem();
        TestItem itemVersionInfo = new TestItem();
        TestItem itemEnvInfo = new TestItem();
        list.add(itemDeviceInfo);
        list.add(itemWxInfo);
        list.add(itemVersionInfo);
        list.add(itemEnvInfo);

        List<TestSubItem> subItemsDeviceInfo = new ArrayList<>();
        itemDeviceInfo.setSectionTitle("设备信息");
        TestSubItem subItemGuid = new TestSubItem();
        TestSubItem subItemPlayKey = new TestSubItem();
        TestSubItem subItemPlayPlatform = new TestSubItem();
        TestSubItem subItemMarketChannel = new TestSubItem();
        TestSubItem subItemCallerId = new TestSubItem();
        TestSubItem subItemQimei36 = new TestSubItem();
        TestSubItem subItemIMEI = new TestSubItem();
        subItemsDeviceInfo.add(subItemGuid);
        subItemsDeviceInfo.add(subItemPlayKey);
        subItemsDeviceInfo.add(subItemPlayPlatform);
        subItemsDeviceInfo.add(subItemMarketChannel);
        subItemsDeviceInfo.add(subItemCallerId);
        subItemsDeviceInfo.add(subItemQimei36);
        subItemsDeviceInfo.add(subItemIMEI);
        itemDeviceInfo.setSubItems(subItemsDeviceInfo);

        List<TestSubItem> subItemsWxInfo = new ArrayList<>();
        itemWxInfo.setSectionTitle("微信相关");
        TestSubItem subItemAppId = new TestSubItem();
        subItemsWxInfo.add(subItemAppId);
        itemWxInfo.setSubItems(subItemsWxInfo);

        List<TestSubItem> subItemsVersionInfo = new ArrayList<>();
        itemVersionInfo.setSectionTitle("版本信息");
        TestSubItem subItemVersionCode = new TestSubItem();
        TestSubItem subItemVersionName = new TestSubItem();
        TestSubItem subItemBuildNumber = new TestSubItem();
        subItemsVersionInfo.add(subItemVersionCode);
        subItemsVersionInfo.add(subItemVersionName);
        subItemsVersionInfo.add(subItemBuildNumber);
        itemVersionInfo.setSubItems(subItemsVersionInfo);

        IBusinessConfig proxy = ProxyContainer.get(IBusinessConfig.class);
        // With no IBusinessConfig registered, the method returns here. The first three sections
        // keep their titles, but their rows get no title or value. The environment section gets
        // neither title nor rows, because setEnvSection is never reached.
        if (proxy == null) {
            return list;
        }
        subItemGuid.setTitle("GUID");
        subItemGuid.setSubTitle(proxy.getCurrentGUID());
        subItemPlayKey.setTitle("PlayKey");
        subItemPlayKey.setSubTitle(proxy.getPlayerKey());
        subItemPlayPlatform.setTitle("PlayPlatform");
        // String concatenation converts whatever the getter returns into text for the subtitle.
        // The same pattern is used for the other non-string values below.
        subItemPlayPlatform.setSubTitle(proxy.getPlayerPlatform() + "");
        subItemMarketChannel.setTitle("MarketChannel");
        subItemMarketChannel.setSubTitle(proxy.getMarketChannelId() + "");
        subItemCallerId.setTitle("CallerId");
        subItemCallerId.setSubTitle(proxy.getCallerId() + "");
        subItemQimei36.setTitle("Qimei36");
        subItemQimei36.setSubTitle(proxy.getQimei36());
        subItemIMEI.setTitle("IMEI");
        // The IMEI comes from DeviceUtil rather than the proxy. It is still left blank when the
        // proxy is missing, since it sits after the early return.
        subItemIMEI.setSubTitle(DeviceUtil.getDeviceIMEI());

        subItemAppId.setTitle("AppId");
        subItemAppId.setSubTitle(proxy.getWXAppId() + "");

        subItemVersionCode.setTitle("VersionCode");
        subItemVersionCode.setSubTitle(AppUtils.getAppVersionCode() + "");
        subItemVersionName.setTitle("VersionName");
        subItemVersionName.setSubTitle(AppUtils.getRawVersionName());
        subItemBuildNumber.setTitle("buildNumber");
        subItemBuildNumber.setSubTitle(AppUtils.getAppVersionCode() + "");

        // Only reached when the proxy exists, so the environment section is filled only in that
        // case.
        setEnvSection(itemEnvInfo);
        return list;
    }

    /**
     * Fills the environment section with four read-only rows. They show whether the X5 web core is
     * in use, the X5 version reported by QbSdk, whether the CPU supports 64-bit, and whether this
     * process runs as 64-bit.
     */
    private void setEnvSection(TestItem item) {
        item.setSectionTitle("环境相关");
        List<TestSubItem> subItems = new ArrayList<>();
        item.setSubItems(subItems);
        TestSubItem subItemIsX5Use = new TestSubItem();
        subItems.add(subItemIsX5Use);
        subItemIsX5Use.setTitle("是否使用了X5内核");
        boolean isX5Use = H5InitHelper.isX5Use();
        // The X5 usage flag is shown as the text 是 or 否, while the two 64-bit rows below show
        // String.valueOf output, which is true or false.
        subItemIsX5Use.setSubTitle(isX5Use ? "是" : "否");
        TestSubItem subItemX5Version = new TestSubItem();
        subItems.add(subItemX5Version);
        subItemX5Version.setTitle("X5内核版本");
        // getContext() is read while the section is built, so the section is expected to be built
        // while the fragment is attached.
        subItemX5Version.setSubTitle(String.valueOf(QbSdk.getTbsVersion(getContext())));
        TestSubItem subItemIs64bit = new TestSubItem();
        subItems.add(subItemIs64bit);
        subItemIs64bit.setTitle("CPU是否支持64位");
        subItemIs64bit.setSubTitle(String.valueOf(DeviceUtil.is64BitDevice()));
        TestSubItem subItemIsProcess64bit = new TestSubItem();
        subItems.add(subItemIsProcess64bit);
        subItemIsProcess64bit.setTitle("当前应用进程是否为64位");
        subItemIsProcess64bit.setSubTitle(String.valueOf(DeviceUtil.is64BitProcess()));
    }

    // 展现日志文件板块
    public void showLoggerDebug() {
        // Replaces the panel with the log file sections.
        mDebugItemList.clear();
        mDebugItemList.addAll(mockLoggerInfo());
        setAdapter();
    }

    /**
     * Builds the log section with two click rows, upload and share. The subtitles tell the user
     * what to do after tapping.
     */
    private List<TestItem> mockLoggerInfo() {
        List<TestItem> list = new ArrayList<>();
        TestItem itemLog = new TestItem();
        TestItem itemVersionInfo = new TestItem();
        list.add(itemLog);
        list.add(itemVersionInfo);

        List<TestSubItem> subItemsLogFile = new ArrayList<>();
        itemLog.setSectionTitle("日志文件");
        TestSubItem subItemUpload = new TestSubItem();
        TestSubItem subItemShare = new TestSubItem();
        subItemsLogFile.add(subItemUpload);
        subItemsLogFile.add(subItemShare);
        itemLog.setSubItems(subItemsLogFile);

        subItemUpload.setTitle("上传日志文件");
        subItemUpload.setSubTitle("（点击后请复制相关内容发送给我们）");
        subItemUpload.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Uses the RecyclerView's context, which exists whenever a row can be tapped.
            ShareLogUtils.uploadLogReport(mRvContent.getContext(), true);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        subItemShare.setTitle("分享日志文件");
        subItemShare.setSubTitle("（点击后请选择相关渠道分享给我们）");
        subItemShare.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Passes the host activity as it stands at click time to the share-and-upload flow.
            ShareLogUtils.shareAndUploadLog(getActivity());
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        return list;
    }

    // 展现网络环境板块
    public void showNetworkDebug() {
        // Builds the network panel from the current ServerEnvMgr state. onNetworkChanged also
        // calls it after an environment switch, so the checked row and each listener's captured
        // state follow the new environment.
        mDebugItemList.clear();
        mDebugItemList.addAll(mockNetworkEnv());
        mRvContent.setAdapter(new DebugTestAdapter(mDebugItemList));
        setAdapter();
    }

    // 展现其他板块
    public void showOtherDebug() {
        // Replaces the panel with the miscellaneous debug sections.
        mDebugItemList.clear();
        mDebugItemList.addAll(mockOtherInfo());
        setAdapter();
    }

    /**
     * Builds the miscellaneous panel. Sections appear in list order: JsApi, push, play, hot-fix,
     * data report, strict mode, and last performance, which is appended after the other six even
     * though it is built second. The variables itemQADTest, itemPerformanceTest and itemLeakCheck
     * hold the hot-fix, data report and strict mode sections. The helpers called at the end of the
     * method fill them.
     */
    private List<TestItem> mockOtherInfo() {
        List<TestItem> list = new ArrayList<>();
        TestItem itemJsApi = new TestItem();
        TestItem itemPush = new TestItem();
        TestItem itemPlay = new TestItem();
        TestItem itemQADTest = new TestItem();
        TestItem itemPerformanceTest = new TestItem();
        TestItem itemLeakCheck = new TestItem();
        list.add(itemJsApi);
        list.add(itemPush);
        list.add(itemPlay);
        list.add(itemQADTest);
        list.add(itemPerformanceTest);
        list.add(itemLeakCheck);
        // The play section is filled right away. Its place in the list is already fixed by the add
        // order above.
        setPlaySection(itemPlay);
        // JsApi
        List<TestSubItem> subItemsJsApi = new ArrayList<>();
        itemJsApi.setSectionTitle("JsApi调试");
        TestSubItem subItemTest = new TestSubItem();
        TestSubItem subItemJumpX5Debug = new TestSubItem();
        // A helper builds this row because its check state comes from the static sForceSysWebView
        // flag rather than a stored key.
        TestSubItem subItemForceSysWebview = generateForceSysWebViewSubItem();
        TestSubItem subItemDeleteH5OfflineData = new TestSubItem();
        TestSubItem subItemH5OfflineDataInfo = new TestSubItem();
        subItemsJsApi.add(subItemTest);
        subItemsJsApi.add(subItemJumpX5Debug);
        subItemsJsApi.add(subItemForceSysWebview);
        subItemsJsApi.add(subItemDeleteH5OfflineData);
        subItemsJsApi.add(subItemH5OfflineDataInfo);
        itemJsApi.setSubItems(subItemsJsApi);

        TestItem itemSystemPerformance = new TestItem();
        List<TestSubItem> subItemSystemPerformance = new ArrayList<>();
        itemSystemPerformance.setSectionTitle("性能调试");
        TestSubItem subItemEnablePageDataDiskCache = new TestSubItem();
        TestSubItem subItemRevision = new TestSubItem();
        TestSubItem subItemLeaksCheck = new TestSubItem();
        subItemSystemPerformance.add(subItemEnablePageDataDiskCache);
        subItemSystemPerformance.add(subItemRevision);
        subItemSystemPerformance.add(subItemLeaksCheck);
        itemSystemPerformance.setSubItems(subItemSystemPerformance);
        // Appended after the six sections added above, so the performance section is displayed
        // last.
        list.add(itemSystemPerformance);

        // Push
        List<TestSubItem> subItemsPush = new ArrayList<>();
        itemPush.setSectionTitle("Push消息推送");
        TestSubItem subItemReceivePush = new TestSubItem();
        TestSubItem subItemOtherPushChannel = new TestSubItem();
        subItemsPush.add(subItemReceivePush);
        subItemsPush.add(subItemOtherPushChannel);
        itemPush.setSubItems(subItemsPush);

        // JsApi
        subItemTest.setTitle("JsApi Test");
        subItemTest.setSubTitle("");
        subItemTest.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            String url;
            // The URL is chosen at click time, so it follows an environment switch made after the
            // panel was built.
            if (ServerEnvMgr.INSTANCE.isTestEnv()) {
                url = "https://test.app.example/_debug-jsapi.html";
            } else {
                url = "http://app.example/_debug-jsapi.html";
            }
            Action act = new Action();
            // Builds a route to H5Activity with the page passed as the url parameter. doAction
            // then navigates using the RecyclerView's context.
            act.url = ActionUtils.createUrlBuilderByPath("/H5Activity")
                    .appendParams("url", url)
                    .getUrl();
            ActionUtils.doAction(mRvContent.getContext(), act);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        subItemJumpX5Debug.setTitle("x5调试页面");
        subItemJumpX5Debug.setSubTitle("");
        subItemJumpX5Debug.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            Action act = new Action();
            // Same route as the JsApi test row, but with a fixed debug page address.
            act.url = ActionUtils.createUrlBuilderByPath("/H5Activity")
                    .appendParams("url", "http://debugx5.qq.com")
                    .getUrl();
            ActionUtils.doAction(mRvContent.getContext(), act);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        // h5离线包禁用
        subItemDeleteH5OfflineData.setTitle("强制停用h5离线包");
        subItemDeleteH5OfflineData.setSubTitle("");
        // The switch is checked when KV_DEBUG_ENABLE_OFFLINE_PACKAGE is true, and the listener
        // writes the new state back to that key.
        subItemDeleteH5OfflineData.setCheckStatus(DebugConfigKV.KV_DEBUG_ENABLE_OFFLINE_PACKAGE
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemDeleteH5OfflineData.setCheckStyle(CheckStyle.SWITCH);
        subItemDeleteH5OfflineData.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_ENABLE_OFFLINE_PACKAGE.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        // h5离线包数据信息
        subItemH5OfflineDataInfo.setTitle("查看h5离线包信息");
        subItemH5OfflineDataInfo.setSubTitle("");
        subItemH5OfflineDataInfo.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Looks up the latest locally held resource for the offline cache id. A null result
            // means no package is available on the device.
            IRes resInfo = ResHubManager.get().getLocalLatestResource("H5_offline_cache");
            // With a resource, the text has five lines: id, version, size formatted by
            // StorageUtils, local path and download address. Without one, the text is empty.
            String text = resInfo != null ? ("主包资源id：" + resInfo.getResId() + "\n" +
                    "版本：" + resInfo.getVersion() + "\n" +
                    "包体积：" + StorageUtils.storageSizeLongToString(resInfo.getSize()) + "\n" +
                    "本地路径：" + resInfo.getLocalPath() + "\n" +
                    "下载地址：" + resInfo.getDownloadUrl()) : "";
            // The single button dismisses the dialog and copies text to the clipboard. text is
            // effectively final, which lets the lambda capture it.
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(getContext(), (dialog, id) -> {
                dialog.dismiss();
                AppUtils.copyToClipboard(text);
            });
            // The title starts empty and is replaced only when there is no resource. Content is
            // set only when a resource exists, and the button label changes to match.
            commonTipsDialog.setTitle("");
            commonTipsDialog.setContainerFullScreen();
            if (resInfo == null) {
                commonTipsDialog.setTitle("本地无离线包");
                commonTipsDialog.setButtonText("关闭");
            } else {
                commonTipsDialog.setButtonText("关闭并复制");
                commonTipsDialog.setContent(text);
            }
            commonTipsDialog.show();
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        // 页面数据缓存至磁盘
        subItemEnablePageDataDiskCache.setTitle("页面数据磁盘缓存");
        subItemEnablePageDataDiskCache.setSubTitle("");
        // Switch backed by KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE, read here and written by the
        // listener.
        subItemEnablePageDataDiskCache.setCheckStatus(DebugConfigKV.KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemEnablePageDataDiskCache.setCheckStyle(CheckStyle.SWITCH);
        subItemEnablePageDataDiskCache.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        // Rmonitor性能数据统计
        subItemRevision.setTitle("RMonitor性能统计上报");
        subItemRevision.setSubTitle("");
        // Switch backed by KV_DEBUG_ENABLE_QAPM, read here and written by the listener.
        subItemRevision.setCheckStatus(DebugConfigKV.KV_DEBUG_ENABLE_QAPM
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemRevision.setCheckStyle(CheckStyle.SWITCH);
        subItemRevision.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_ENABLE_QAPM.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        // This row is created and added after the leaks row was already in the list. The
        // performance section therefore ends up with page cache, RMonitor, LeaksCheck and then
        // render report.
        TestSubItem subItemRenderReport = new TestSubItem();
        subItemRenderReport.setTitle("页面渲染耗时上报");
        subItemRenderReport.setSubTitle("");
        // This flag lives in RenderReportBridge rather than DebugConfigKV. Reads and writes both
        // go through that same key.
        subItemRenderReport.setCheckStatus(RenderReportBridge.KV_DEBUG_ENABLE_RENDER_REPORT
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemRenderReport.setCheckStyle(CheckStyle.SWITCH);
        subItemRenderReport.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            RenderReportBridge.KV_DEBUG_ENABLE_RENDER_REPORT.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
        subItemSystemPerformance.add(subItemRenderReport);

        subItemLeaksCheck.setTitle("LeaksCheck内存检测");
        subItemLeaksCheck.setSubTitle("");
        // Switch backed by KV_DEBUG_LEAKS_CHECK, read here and written by the listener.
        subItemLeaksCheck.setCheckStatus(DebugConfigKV.KV_DEBUG_LEAKS_CHECK
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemLeaksCheck.setCheckStyle(CheckStyle.SWITCH);
        subItemLeaksCheck.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_LEAKS_CHECK.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        // Push
        subItemReceivePush.setTitle("push推送");
        subItemReceivePush.setSubTitle("");
        // Initial state comes from the settings config, not a debug flag.
        subItemReceivePush.setCheckStatus(
                ConfigHelper.getInstance().getSettingsConfig().getMessageBool()
                ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemReceivePush.setCheckStyle(CheckStyle.SWITCH);
        subItemReceivePush.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        subItemOtherPushChannel.setTitle("第三方push通道推送");
        subItemOtherPushChannel.setSubTitle("");
        // Initial state is read from the settings config value that the listener below writes.
        subItemOtherPushChannel.setCheckStatus(
                ConfigHelper.getInstance().getSettingsConfig().getOtherPushChannelBool()
                ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemOtherPushChannel.setCheckStyle(CheckStyle.SWITCH);
        subItemOtherPushChannel.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // Writes the new state to the settings config, so a rebuilt panel reads back what the
            // user chose.
            ConfigHelper.getInstance().getSettingsConfig().putOtherPushChannel(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        // 热修复
        setRFixSection(itemQADTest);

        // 数据上报
        setDataReportSection(itemPerformanceTest);

        // 严苛模式
        setStrictModeSection(itemLeakCheck);
        return list;
    }

    /**
     * Fills the play section. Its first row is a switch backed by KV_DEBUG_ENABLE_PLAY_JUMP_FEEDS.
     */
    private void setPlaySection(TestItem item) {
        item.setSectionTitle("播放相关");
        List<TestSubItem> subItems = new ArrayList<>();
        TestSubItem subItemJumpFeeds = new TestSubItem();
        subItems.add(subItemJumpFeeds);
        subItems.add(new TestSubItem());
        item.setSubItems(subItems);
        subItemJumpFeeds.setTitle("跳转到主feeds播放");
        subItemJumpFeeds.setSubTitle("");
        subItemJumpFeeds.setCheckStatus(DebugConfigKV.KV_DEBUG_ENABLE_PLAY_JUMP_FEEDS
                .get() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemJumpFeeds.setCheckStyle(CheckStyle.SWITCH);
        subItemJumpFeeds.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_ENABLE_PLAY_JUMP_FEEDS.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
    }

    /**
     * Fills the strict mode section with one switch. The switch reads and writes the launch task
     * strict mode value in the settings config.
     */
    private void setStrictModeSection(TestItem item) {
        List<TestSubItem> subItems = new ArrayList<>();
        item.setSectionTitle("严苛模式");
        TestSubItem subItemEnable = new TestSubItem();
        subItems.add(subItemEnable);
        item.setSubItems(subItems);
        subItemEnable.setTitle("启动task严苛模式");
        subItemEnable.setSubTitle("");
        subItemEnable.setCheckStatus(ConfigHelper.getInstance().getSettingsConfig().getLaunchTaskStrictModeBool()
                ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemEnable.setCheckStyle(CheckStyle.SWITCH);
        subItemEnable.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            ConfigHelper.getInstance().getSettingsConfig().putLaunchTaskStrictModeBool(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
    }

    /**
     * Fills the hot-fix section with one click row and no subtitle. The row opens
     * RFixDebugActivity.
     */
    private void setRFixSection(TestItem item) {
        item.setSectionTitle("热修复");
        List<TestSubItem> subItems = new ArrayList<>();
        TestSubItem subItemEnable = new TestSubItem();
        subItems.add(subItemEnable);
        item.setSubItems(subItems);
        subItemEnable.setTitle("热修复调试页面");
        subItemEnable.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            Intent intent = new Intent();
            intent.setClass(getActivity(), RFixDebugActivity.class);
            // Adds FLAG_ACTIVITY_NEW_TASK to the intent before starting it from the host activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });
    }

    /**
     * Fills the data report section with one switch. Its state shows whether the visual check kit
     * is showing right now, not a stored flag, so it follows changes made elsewhere only once the
     * section is rebuilt.
     */
    private void setDataReportSection(TestItem item) {
        List<TestSubItem> subItemList = new ArrayList<>();
        item.setSectionTitle("大同数据上报");
        TestSubItem subItemEnablePrint = new TestSubItem();
        subItemList.add(subItemEnablePrint);
        item.setSubItems(subItemList);
        subItemEnablePrint.setTitle("数据上报可视化校验工具箱");
        subItemEnablePrint.setSubTitle("");
        subItemEnablePrint.setCheckStatus(VideoReportUtils.kitIsShowing()
                ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemEnablePrint.setCheckStyle(CheckStyle.SWITCH);
        subItemEnablePrint.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            initVideoReportKitCheckSwitch(buttonView, isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
    }

    /**
     * Shows the kit when the switch is checked and hides it when unchecked. It returns the button
     * it was given.
     */
    private View initVideoReportKitCheckSwitch(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            VideoReportUtils.showKit();
        } else {
            VideoReportUtils.hideKit();
        }
        return buttonView;
    }

    // 网络环境切换
    private void onNetworkChanged() {
        mockNetworkEnv();
        // Rebuilds the network panel so that both environment rows read the new state and capture
        // a fresh oldIsTestEnv.
        showNetworkDebug();
    }

    /**
     * Builds three sections in list order: server environment, player environment and
     * authorization. The test and production rows act as a radio pair. Each one shows its server
     * address and is checked according to isTestEnv.
     */
    private List<TestItem> mockNetworkEnv() {
        TestItem itemServerInfo = new TestItem();
        List<TestSubItem> subItemsServerInfo = new ArrayList<>();
        itemServerInfo.setSectionTitle("网络环境");
        TestSubItem subItemTest = new TestSubItem();
        TestSubItem subItemProd = new TestSubItem();
        subItemsServerInfo.add(subItemTest);
        subItemsServerInfo.add(subItemProd);
        itemServerInfo.setSubItems(subItemsServerInfo);

        subItemTest.setTitle("测试环境");
        ServerEnvMgr serverEnvMgr = ServerEnvMgr.INSTANCE;
        subItemTest.setSubTitle(serverEnvMgr.getServerTest());
        subItemTest.setCheckStatus(serverEnvMgr.isTestEnv() ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        // Captured once while the section is built. For example, if the panel was built in
        // production, this is false. Tapping the test row then calls switchEnv(1), shows a toast
        // and rebuilds the panel, while tapping the production row does nothing. After the rebuild
        // the snapshot is true and the two rows swap roles.
        boolean oldIsTestEnv = serverEnvMgr.isTestEnv();
        subItemTest.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Switches only when the panel was built outside the test environment. Repeated taps
            // on the already checked row have no effect.
            if (!oldIsTestEnv) {
                ServerEnvMgr.INSTANCE.switchEnv(1);
                ToastHelper.showLongToast(mRvContent.getContext(), "已切换为<测试环境>");
                onNetworkChanged();
            }
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        subItemProd.setTitle("生产环境");
        subItemProd.setSubTitle(serverEnvMgr.getServerRelease());
        subItemProd.setCheckStatus(serverEnvMgr.isTestEnv() ? CheckStatus.UNCHECKED : CheckStatus.CHECKED);
        subItemProd.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Mirror of the test row: it acts only when the panel was built in the test
            // environment, and it passes 0 to switchEnv.
            if (oldIsTestEnv) {
                ServerEnvMgr.INSTANCE.switchEnv(0);
                ToastHelper.showLongToast(mRvContent.getContext(), "已切换为<生产环境>");
                onNetworkChanged();
            }
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });

        TestItem itemAuthInfo = new TestItem();
        itemAuthInfo.setSectionTitle("授权信息");
        final TestSubItem subItemCleanAuthorization = new TestSubItem();
        subItemCleanAuthorization.setTitle("清除授权信息");
        subItemCleanAuthorization.setClickListener(v -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClickedBefore(v);
            // Clears the stored privacy protocol version. No confirmation or toast follows.
            PrivacyVersionHelper.clearPrivacyProtocolVersion();
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onViewClicked(v);
        });
        List<TestSubItem> subItemsAuthInfo = new ArrayList<>();
        subItemsAuthInfo.add(subItemCleanAuthorization);
        itemAuthInfo.setSubItems(subItemsAuthInfo);

        // 播放器测试环境
        TestItem itemVideoHost = new TestItem();
        List<TestSubItem> subItemsVideoHost = new ArrayList<>();
        itemVideoHost.setSectionTitle("播放器环境");
        TestSubItem subItemTestVideoHost = new TestSubItem();
        subItemsVideoHost.add(subItemTestVideoHost);
        itemVideoHost.setSubItems(subItemsVideoHost);
        subItemTestVideoHost.setTitle("播放器测试环境");
        subItemTestVideoHost.setSubTitle("");
        // Reads KV_DEBUG_ENABLE_PLAY_TEST_ENV, the same key the listener below writes.
        final boolean enableH5BackKey = DebugConfigKV.KV_DEBUG_ENABLE_PLAY_TEST_ENV.get();
        subItemTestVideoHost.setCheckStatus(enableH5BackKey ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemTestVideoHost.setCheckStyle(CheckStyle.SWITCH);
        subItemTestVideoHost.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            DebugConfigKV.KV_DEBUG_ENABLE_PLAY_TEST_ENV.put(isChecked);
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
        // The list order is server, player, authorization, which differs from the order the
        // sections were built in.
        List<TestItem> list = new ArrayList<>();
        list.add(itemServerInfo);
        list.add(itemVideoHost);
        list.add(itemAuthInfo);
        return list;
    }

    /**
     * Does nothing if the list has not been created yet. Otherwise it wraps the current list in a
     * new adapter and attaches it, replacing any previous adapter.
     */
    private void setAdapter() {
        if (mDebugItemList == null) {
            return;
        }
        DebugTestAdapter adapter = new DebugTestAdapter(mDebugItemList);
        mRvContent.setAdapter(adapter);
    }

    /**
     * Builds the force-system-WebView row. Its check state comes from the static flag, so every
     * rebuild shows the last choice made in this process.
     */
    private TestSubItem generateForceSysWebViewSubItem() {
        final TestSubItem subItemForceSysWebview = new TestSubItem();
        subItemForceSysWebview.setTitle("禁用X5内核,使用系统内核");
        subItemForceSysWebview.setSubTitle("重新启用X5内核需要重启");
        subItemForceSysWebview.setCheckStatus(sForceSysWebView ? CheckStatus.CHECKED : CheckStatus.UNCHECKED);
        subItemForceSysWebview.setCheckStyle(CheckStyle.SWITCH);
        subItemForceSysWebview.setCheckedChangeListener((buttonView, isChecked) -> {
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            // Only checking calls QbSdk.forceSysWebView. Unchecking just clears the flag, with no
            // call back into QbSdk, and the subtitle tells the user a restart is needed to use X5
            // again.
            if (isChecked) {
                QbSdk.forceSysWebView();
            }
            // Updated on both check and uncheck, so the next rebuild of the JsApi section shows
            // the switch as left.
            sForceSysWebView = isChecked;
            // AOP traceMark. DO NOT CHANGE/DELETE
            com.tencent.qqlive.module.videoreport.collect.EventCollector
                    .getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });

        return subItemForceSysWebview;
    }

}
