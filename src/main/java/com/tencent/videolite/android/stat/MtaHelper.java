/*
 * Sets up the statistics component for a process. In the main process it first arranges one-time
 * refreshes in StatManager for the channel id and omg id while their stored values are still
 * unset. It then builds a StatInfoProvider whose getters read live account, page, config and
 * experiment state on each call. Last, it passes that provider with the app keys and switches to
 * StatManager.init, whose strategy callback stores the QIMEI value in ConfigKeys.qimei for
 * getQimei to read back.
 */
package com.tencent.videolite.android.stat;

import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.upload.InitHandleListener;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.videolite.android.apptrack.TrackStore;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.stat.StatManager;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.model.ConfigConst;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.kv.sync.KvSyncer;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvStringValue;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.startup2.PersonalizeManager;
import com.tencent.videolite.android.ui.DebugTestActivity;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class MtaHelper {
    public static void init(boolean isMainProcess) {
        // In test mode the whole setup is wrapped in a launch_application trace section, which is
        // closed at the end of init.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "MTAHelper.init()", "init()");
        }
        // Only the main process waits for the channel and omg id values; other processes go
        // straight to building the provider.
        if (isMainProcess) {
            // Unlike the provider getters, this path has no null check, so BusinessConfig must be
            // registered before init runs in the main process.
            final BusinessConfig businessConfig =
                    ServiceRegistry.get(BusinessConfig.class);
            final KvIntValue kvInt = businessConfig.getChannelIdItem();
            // -1 marks the channel id as unknown. The observer is given the same -1, and when a
            // new value arrives it has StatManager refresh the channel id, then unregisters itself
            // by the same key.
            if (kvInt.get() == -1) {
                KvSyncer.getCache()
                        .register(kvInt.getKey(),
                                new KvSyncer.ValueObserver<Integer>(-1) {
                                    @Override
                                    public void onNewValue(Integer newValue) {
                                        StatManager.setChannelId();
                                        KvSyncer.getCache().unregister(kvInt.getKey(), this);
                                    }
                                });
            }
            final KvStringValue kvString = businessConfig.getOmgIdItem();
            // The omg id follows the same pattern: an empty string counts as unset, and a new
            // value makes StatManager refresh its common info before the observer unregisters.
            if (TextUtils.isEmpty(kvString.get())) {
                KvSyncer.getCache()
                        .register(kvString.getKey(),
                                new KvSyncer.ValueObserver<String>("") {
                                    @Override
                                    public void onNewValue(String newValue) {
                                        StatManager.setCommonInfo();
                                        KvSyncer.getCache().unregister(kvString.getKey(), this);
                                    }
                                });
            }
        }

        // StatManager calls each getter when it needs the value, so login state, page ids and
        // experiment strings reflect the moment of reporting, not the moment of init.
        StatManager.StatInfoProvider statInfoProvider =
                new StatManager.StatInfoProvider() {
                    @Override
                    public String getUserId() {
                        // The reported user id is the device CPU model from DeviceUtils.
                        return DeviceUtils.getCpuModel();
                    }

                    @Override
                    public String getAppVersion() {
                        return "2.2.6.20221";
                    }

                    @Override
                    public String getQimei() {
                        // Returns what onStrategyQuerySuccess below saved; before that callback,
                        // it returns whatever ConfigKeys.qimei already holds.
                        return ConfigKeys.qimei.get();
                    }

                    @Override
                    public String getPageId() {
                        // The page id, referring page, step count, call type and from page all
                        // come from StatsFacade's current state.
                        return StatsFacade.getCurrentPageId();
                    }

                    @Override
                    public String getRefPageId() {
                        return StatsFacade.getRefPageId();
                    }

                    @Override
                    public int getPageStep() {
                        return StatsFacade.getStepCount();
                    }

                    @Override
                    public String getGuid() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        // All four BusinessConfig-backed string getters return an empty string
                        // when the service is not registered.
                        if (businessConfig == null) {
                            return "";
                        }
                        return businessConfig.getGuid();
                    }

                    @Override
                    public String getOmgId() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        if (businessConfig == null) {
                            return "";
                        }
                        return businessConfig.getOmgId();
                    }

                    @Override
                    public String getOmgBizId() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        if (businessConfig == null) {
                            return "";
                        }
                        return businessConfig.getBusinessId();
                    }

                    @Override
                    public String getGuidAnonymous() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        if (businessConfig == null) {
                            return "";
                        }
                        return businessConfig.getGuidExtra();
                    }

                    @Override
                    public String getCallType() {
                        return StatsFacade.getCallType();
                    }

                    @Override
                    public String getFrom() {
                        return StatsFacade.getFromPage();
                    }

                    @Override
                    public int getChannelId() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        // Without BusinessConfig, the channel id comes from ChannelConfig's
                        // current channel.
                        if (businessConfig == null) {
                            return ChannelConfig.getInstance().getCurrentChannelId();
                        }
                        return businessConfig.getChannelIdValue();
                    }

                    @Override
                    public String getVUserId() {
                        UserInfoCopy userInfoCopy =
                                AccountManager.getInstance().getInnerAccount();
                        // This getter and the WX and QQ open id getters return an empty string
                        // when AccountManager has no such account.
                        if (userInfoCopy != null) {
                            return userInfoCopy.getId();
                        }
                        return "";
                    }

                    @Override
                    public String getWxOpenId() {
                        UserDataCopy userDataCopy =
                                AccountManager.getInstance().getWXAccount();
                        if (userDataCopy != null) {
                            return userDataCopy.getOpenId();
                        }
                        return "";
                    }

                    @Override
                    public String getQqOpenId() {
                        UserExtraInfoCopy userExtraInfoCopy =
                                AccountManager.getInstance().getQQAccount();
                        if (userExtraInfoCopy != null) {
                            return userExtraInfoCopy.getOpenId();
                        }
                        return "";
                    }

                    @Override
                    public String getClientExperimentId() {
                        // The client experiment id comes from buildLayerParam and the experiment
                        // id from the strategy string, both on LayerStrategyChain.
                        return LayerStrategyChain.getInstance().buildLayerParam();
                    }

                    @Override
                    public String getExperimentId() {
                        return LayerStrategyChain.getInstance().getStrategyString();
                    }

                    @Override
                    public String getPlatBucketId() {
                        return String.valueOf(
                                PersonalizeManager.getInstance().getBucketId());
                    }

                    @Override
                    public String getMainLogin() {
                        // QQ is checked first, so if both logins are true the result is "1". "2"
                        // means WX only, and "0" means neither.
                        if (AccountManager.getInstance().isQQLogin()) {
                            return "1";
                        }
                        if (AccountManager.getInstance().isWXLogin()) {
                            return "2";
                        }
                        return "0";
                    }

                    @Override
                    public boolean isVip() {
                        // VIP state is read from the pay API on every call.
                        return PayApiHolder.getInstance().isVip();
                    }

                    @Override
                    public String getTimeSeq() {
                        // Returns a new millisecond timestamp as a string on each call.
                        return String.valueOf(System.currentTimeMillis());
                    }

                    @Override
                    public String getCallExtra() {
                        return TrackStore.getTrackUrl();
                    }
                };

        // Passes the application, the process flag, the two app keys from ConfigConst, the
        // provider, a fixed false flag, the debug beacon switch, the report-open config flag, and
        // a listener called when the strategy query succeeds.
        StatManager.init(
                BasicApplication.getInstance(),
                isMainProcess,
                ConfigConst.MTA_STAT_APP_KEY,
                ConfigConst.MTA_BEACON_APP_KEY,
                statInfoProvider,
                false,
                DebugTestActivity.beaconSwitch.get(),
                ConfigFlags.MTA_BEACON_IS_REPORT_OPEN.isEnabled(),
                new InitHandleListener() {
                    @Override
                    public void onStrategyQuerySuccess() {
                        // Saves the QIMEI from UserAction so that getQimei returns it in later
                        // reports.
                        ConfigKeys.qimei.setValue(UserAction.getQIMEI());
                    }

                    @Override
                    public void onInitEnd() {}
                });

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "MTAHelper.init()", "init()");
        }
    }
}
