/*
 * Manages teen guardian mode: it loads the guardian configuration from the network and, on the
 * older protocol path, from a local database; caches the mode, session code and business mask per
 * account in preferences; and reports play time so the server can decide on usage limits. Every
 * network-facing step branches on isUsePb() from the shared init-task manager, and the
 * protocol-buffer path skips the database and the local play-time bookkeeping. The configuration
 * object teenGardianConfig stays null until a network load or a database query fills it, and most
 * getters fall back to preference values while it is null. Login and logout clear the per-account
 * caches and then reload. Config listeners and mode-switch listeners are notified whenever loaded
 * data changes.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.apputils.AppUtils;
import com.tencent.qqlive.apputils.ApplicationProcessUtils;
import com.tencent.qqlive.apputils.migrate.QQLiveSharedPreference;
import com.tencent.qqlive.modelv2.base.AbstractModel;
import com.tencent.qqlive.modules.vb.baseactivity.output.VBBaseActivityStackManager;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.teenguardian.R;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.database.TeenGardianSQLData;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.database.TeenGardianSQLHelper;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.JceTeenGuardianConfigModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.JceTeenGuardianReportModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.PBTeenGuardianConfigModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.PBTeenGuardianReportModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.TeenConfigBaseModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.TeenConfigResponse;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.model.TeenReportBaseModel;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianUserTypeRequest;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianBaseListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianConfigListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianModeSwitchListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.IVBLoginManagerListener;
import com.tencent.qqlive.ona.dialog.CommonPriorityDialog;
import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.ona.protocol.jce.ActionBarInfo;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianReportRequest;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianReportResponse;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenFeedsSwitch;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenUserTypeResponse;
import com.tencent.qqlive.protocol.pb.submarine.TeenUserType;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own callback target for four sources: login and logout events, database query
 * results, report completion and config load completion. The constructor registers it with the
 * config model and the init-task manager, and the SQL helper and report models receive it at
 * construction.
 */
public class TeenGardianManager
        implements IVBLoginManagerListener,
        TeenGardianSQLHelper.SQLHelperListener,
        TeenReportBaseModel.IReportListener,
        AbstractModel.IModelListener<Object>{

    public static final String TAG = "VBTeenGuardianManager";

    /**
     * 青少年模式关闭
     */
    public static final int TEEN_MODE_CLOSE = 0;
    /**
     * 青少年模式开启
     */
    public static final int TEEN_MODE_OPEN = 1;

    /**
     * 青少年模式弹窗上次展示时间
     */
    public static final String TEEN_GARDIAN_BOOT_DIALOG_LAST_SHOW_TIME = "teen_gardian_boot_dialog_last_show_time";

    /**
     * 使用时长限制弹窗上次展示时间
     */
    public static final String TEEN_GARDIAN_LIMIT_DIALOG_LAST_SHOW_TIME = "teen_gardian_limit_dialog_last_show_time";

    /**
     * 青少年模式开启
     */
    private static final String TEEN_GUARDIAN_MODE_OPEN = "teen_guardian_mode_open_";
    /**
     * 青少年模式鉴权码
     */
    private static final String TEEN_GUARDIAN_SESSION_CODE = "teen_guardian_session_code_";
    /**
     * 青少年模式限制业务点
     */
    private static final String LIMITED_BUSINESS_MASK = "limited_business_mask_";
    /**
     * 青少年模式用户类型
     */
    private static final String TEEN_GUARDIAN_USER_TYPE = "teen_guardian_user_type";

    /**
     * 青少年模式方案－未知用户
     */
    private static final int USER_TYPE_UNKNOW = 0;
    /**
     * 青少年模式方案－青少年用户
     */
    private static final int USER_TYPE_TEEN = 1;
    /**
     * 青少年模式方案－成人用户
     */
    private static final int USER_TYPE_ADULT = 2;

    /**
     * Created eagerly when the class loads, so the constructor, and its calls to
     * VBTeenGuardianInitTask.getTeenGuardianMgr(), run on first use of this class; the init-task
     * manager must be ready by then.
     */
    private static volatile TeenGardianManager sInstance = new TeenGardianManager();

    private TeenGardianManager() {
        // Runs only on the protocol-buffer path: it sets up logging, the app context, process info
        // and the preference report hook from the RAFT context before any model is built.
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            QQLiveLog.init(true);
            QQLiveLog.i(TAG, "TeenGardianManager: " + RAFT.getContext());
            AppUtils.setContext(RAFT.getContext());
            ApplicationProcessUtils.getInstance().initProcessInfo(RAFT.getContext(), RAFT.getContext().getPackageName());
            initPreference();
        }

        // These fields are assigned here in the constructor body, so their declarations below
        // carry no initializers that could overwrite them.
        listenerMgr = new ListenerMgr<>();
        switchListenerMgr = new ListenerMgr<>();
        playTimeRecord = new PlayTimeRecord();
        teenGardianSQLHelper = new TeenGardianSQLHelper(this);
        teenGuardianConfigModel = buildConfigModel();
        // Registering here routes every config load result to onLoadFinish(AbstractModel, int,
        // Object).
        teenGuardianConfigModel.register(this);
        // userTypeListener is a field initializer, so it is already assigned by the time this
        // constructor line runs.
        teenUserTypeRequest = new TeenGuardianUserTypeRequest(userTypeListener);
        // Subscribes to login and logout callbacks (onLoginFinish, onLogoutFinish).
        VBTeenGuardianInitTask.getTeenGuardianMgr().register(this);
    }

    /**
     * The protocol choice is read at construction, so the config model keeps one protocol for the
     * whole life of the singleton.
     */
    private TeenConfigBaseModel buildConfigModel() {
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return new PBTeenGuardianConfigModel();
        } else {
            return new JceTeenGuardianConfigModel();
        }
    }

    /**
     * Called lazily from both report() overloads the first time a report is sent, not from the
     * constructor.
     */
    private TeenReportBaseModel buildReportModel() {
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return new PBTeenGuardianReportModel(this);
        } else {
            return new JceTeenGuardianReportModel(this);
        }
    }

    /**
     * 尝试展示青少年模式弹窗
     */
    private boolean isShowBootDialog = false;
    /**
     * Set only in onLoginFinish on the main process; showLoginTips reads it once after the next
     * successful jce config load and then clears it, so the login tip or boot-dialog flag fires at
     * most once per login.
     */
    private boolean isLogin = false;

    /**
     * 返回单例
     *
     * @return
     */
    public static TeenGardianManager getInstance() {
        return sInstance;
    }

    private TeenConfigResponse teenGardianConfig;

    /**
     * Keeps the last successful user-type response in memory and persists the type's ordinal.
     * isTeenNewUserType prefers the in-memory response and otherwise rebuilds the type from the
     * stored number with TeenUserType.fromValue.
     */
    private TeenGuardianUserTypeRequest.ITeenGuardianUserTypeListener userTypeListener = new TeenGuardianUserTypeRequest.ITeenGuardianUserTypeListener() {
        @Override
        public void onLoadFinish(int errCode, SubmarineTeenUserTypeResponse teenUserTypeResponse) {
            QQLiveLog.i(TAG, "TeenGuardianUserTypeRequest onLoadFinish: " + errCode);
            // A non-zero error code or a null response leaves both the in-memory response and the
            // stored preference unchanged.
            if (errCode == 0 && teenUserTypeResponse != null) {
                TeenGardianManager.this.teenUserTypeResponse = teenUserTypeResponse;
                TeenUserType type = teenUserTypeResponse.type;
                if (type != null) {
                    AppUtils.setValueToPreferences(TEEN_GUARDIAN_USER_TYPE, type.ordinal());
                }
            }
        }
    };

    /**
     * Receives config change, refresh and limit notifications.
     */
    private ListenerMgr<ITeenGuardianConfigListener> listenerMgr;

    /**
     * Receives mode-switch notifications only; registration routes a listener here when it
     * implements the switch interface.
     */
    private ListenerMgr<ITeenGuardianModeSwitchListener> switchListenerMgr;

    /**
     * 青少年模式配置model
     */
    private TeenConfigBaseModel teenGuardianConfigModel;

    /**
     * 青少年模式上报model
     */
    private TeenReportBaseModel teenGardianReportModel;

    private TeenGuardianUserTypeRequest teenUserTypeRequest;

    /**
     * Stays null until a user-type request succeeds.
     */
    private SubmarineTeenUserTypeResponse teenUserTypeResponse;

    /**
     * 上报序号
     */
    private String serialId;

    /**
     * Built once on the first call to waitForNetwork and reused after that.
     */
    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener;

    /**
     * 记录本次播放的时长（包括未上报）
     */
    private PlayTimeRecord playTimeRecord;

    private TeenGardianSQLHelper teenGardianSQLHelper;

    /**
     * A null value means the preference has not been read yet for the current account.
     */
    private String localSessionCode = null;

    /**
     * -1 means not read yet; otherwise it caches TEEN_MODE_CLOSE or TEEN_MODE_OPEN from
     * preferences.
     */
    private int localTeenMode = -1;

    /**
     * -1 means not read yet; otherwise it caches a TeenUserType ordinal taken from preferences.
     */
    private volatile int localTeenUserType = -1;

    /**
     * -1 means not read yet; after a read it holds the stored mask, or 0 when none is stored.
     */
    private long localLimitedBusinessMask = -1;
    /**
     * Set when the boot dialog was blocked because a welcome dialog was delayed;
     * tryShowBootDialogForHomeShow consumes it.
     */
    private boolean waitForHomeShow = false;

    /**
     * 获取防沉迷配置
     */
    public void refreshConfigData() {
        // Without an active network nothing is requested; a failed load instead arranges a retry
        // through waitForNetwork.
        if (AppNetworkUtils.isNetworkActive()) {
            // Passes 1 here, whereas init passes 0.
            teenGuardianConfigModel.startLoad(1);
        }
    }

    /**
     * 发送青少年模式用户类型请求
     */
    public void sendTeenUserTypeRequest() {
        teenUserTypeRequest.sendRequest();
    }

    /**
     * 检查是否需要鉴权
     */
    public boolean checkLoginEnabled() {
        QQLiveLog.i(TAG, "checkLoginEnabled start: " + isTeenModeOpen());
        // Passes 9 as the password page's settingStatus; the logout check passes 4.
        return checkEnabled(9);
    }

    /**
     * 检查是否需要鉴权
     */
    public boolean checkLogoutEnabled() {
        QQLiveLog.i(TAG, "checkLogoutEnabled start: " + isTeenModeOpen());
        return checkEnabled(4);
    }

    /**
     * Returns true when no password check is needed. When teen mode is open it opens the password
     * page with the given status in the query and returns false, so the caller should stop its own
     * flow.
     */
    private boolean checkEnabled(int settingStatus) {
        if (isTeenModeOpen()) {
            String url = "txvideo://v.qq.com/TeenGuardianPasswordActivity?settingStatus="
                    + settingStatus;
            VBTeenGuardianInitTask.getTeenGuardianMgr().jumpToPasswordActivity(url, RAApplicationContext.getInstance().getContext());
            return false;
        }
        return true;
    }

    /**
     * 初始化，填充上次保存的配置数据
     */
    public void init(@NonNull Context context) {
        QQLiveLog.i(TAG, "init start");
        // Only the jce path restores saved config and play time from the database; the result
        // arrives later in onQueryFinish.
        if (!VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            teenGardianSQLHelper.queryRecord(getCurAccount());
        }
        // The local query and the network load both start here. onQueryFinish ignores database
        // data if network config has already been set.
        teenGuardianConfigModel.startLoad(0);
        teenUserTypeRequest.sendRequest();
    }

    public void initPreference() {
        // Installs a report hook whose methods do nothing; it is called from the constructor on
        // the protocol-buffer path.
        QQLiveSharedPreference.setVBKVReportImpl(new IVBKVReport() {
            @Override
            public void report(String eventName, Map<String, Object> params) {

            }

            @Override
            public void samplingReport(String eventName, Map<String, Object> params) {

            }
        });
    }

    /**
     * The account id forms the suffix of the per-account preference keys and the database query
     * key, so logged-in and logged-out states keep separate values.
     */
    private String getCurAccount() {
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isLogined()) {
            return VBTeenGuardianInitTask.getTeenGuardianMgr().getLoginId();
        } else {
            return VBTeenGuardianInitTask.getTeenGuardianMgr().getNonLoginId();
        }
    }

    /**
     * 登录成功
     *
     * @param ret     true-登录成功、false-登录失败
     * @param errCode 错误码
     */
    @Override
    public void onLoginFinish(boolean ret, int reason, int errCode, String errMsg) {
        // Only a successful login resets state; failures leave everything unchanged.
        if (ret && errCode == 0) {
            // Persists the current play time and config before the caches are cleared; skipped
            // when no config has been loaded yet or on the protocol-buffer path.
            if (teenGardianConfig != null && !VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
                // 保存登录前的数据
                teenGardianSQLHelper.updateRecord(new TeenGardianSQLData(playTimeRecord.copy(), teenGardianConfig.getJceResponse()));
            }
            //  清除数据
            localLimitedBusinessMask = -1;
            // Resetting the lazy caches makes the next fallback read use the preference keys of
            // the new account from getCurAccount.
            localTeenMode = -1;
            localSessionCode = null;
            // Play time restarts at zero for the new account; onQueryFinish may replace it with a
            // stored same-day record.
            playTimeRecord.reset();
            //  重新拉取配置数据
            if (!VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
                teenGardianSQLHelper.queryRecord(getCurAccount());
            }
            refreshConfigData();
            // Arms showLoginTips so it runs its tip logic once after the next jce config load.
            if (VBTeenGuardianInitTask.getTeenGuardianMgr().isMainProcess()) {
                isLogin = true;
            }
        }
    }

    @Override
    public void onLoginCancel(boolean ret, int reason) {
    }

    /**
     * 退出登录成功
     */
    @Override
    public void onLogoutFinish(boolean ret, int reason, int errCode) {
        // Mirrors onLoginFinish for a successful logout, but does not arm the login tip flag.
        if (ret && errCode == 0) {
            if (teenGardianConfig != null && !VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
                // 保存登出前的数据
                teenGardianSQLHelper.updateRecord(new TeenGardianSQLData(playTimeRecord.copy(), teenGardianConfig.getJceResponse()));
            }
            //  清除数据
            localLimitedBusinessMask = -1;
            localTeenMode = -1;
            localSessionCode = null;
            playTimeRecord.reset();
            //  重新拉取配置数据
            if (!VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
                teenGardianSQLHelper.queryRecord(getCurAccount());
            }
            refreshConfigData();
        }
    }

    /**
     * 注册监听回调
     *
     * @param listener
     */
    public void registerTeenGuardianListener(ITeenGuardianBaseListener listener) {
        // The mode-switch check comes first, so a listener implementing both interfaces is
        // registered only as a switch listener and gets no config notifications.
        if (listener instanceof ITeenGuardianModeSwitchListener) {
            switchListenerMgr.register((ITeenGuardianModeSwitchListener) listener);
        } else if (listener instanceof ITeenGuardianConfigListener) {
            listenerMgr.register((ITeenGuardianConfigListener) listener);
        } else {
            QQLiveLog.i(TAG, "listener is invalid");
        }
    }

    /**
     * 删除监听回调
     *
     * @param listener
     */
    public void unregisterTeenGuardianListener(ITeenGuardianBaseListener listener) {
        // Uses the same order as registration, so unregistering undoes it for a listener of either
        // type.
        if (listener instanceof ITeenGuardianModeSwitchListener) {
            switchListenerMgr.unregister((ITeenGuardianModeSwitchListener) listener);
        } else if (listener instanceof ITeenGuardianConfigListener) {
            listenerMgr.unregister((ITeenGuardianConfigListener) listener);
        } else {
            QQLiveLog.i(TAG, "listener is invalid");
        }

    }

    /**
     * 是否为青少年
     *
     * @return
     */
    public boolean isTeen() {
        // Before any config is loaded this returns false, and it does not fall back to
        // preferences.
        if (teenGardianConfig != null) {  // 已经拉过配置数据
            return teenGardianConfig.getUserType() == USER_TYPE_TEEN;
        }
        return false;
    }

    /**
     * 是否为成人
     *
     * @return
     */
    public boolean isAdult() {
        if (teenGardianConfig != null) { // 已经拉过配置数据
            return teenGardianConfig.getUserType() == USER_TYPE_ADULT;
        }
        return false;
    }

    /**
     * 青少年模式是否关闭－true：青少年模式关闭，
     *
     * @return
     */
    public boolean isTeenModeClose() {
        // Prefers loaded config; otherwise reads and caches the per-account preference, which
        // defaults to closed when nothing is stored.
        if (teenGardianConfig != null) { // 已经拉过配置数据
            return teenGardianConfig.getCurrentUserMode() == TEEN_MODE_CLOSE;
        }
        if (localTeenMode == -1) {
            localTeenMode = AppUtils.getValueFromPreferences(getModeSaveKey(), TEEN_MODE_CLOSE);
        }
        return localTeenMode == TEEN_MODE_CLOSE;
    }

    /**
     * 青少年模式是否开启－true：青少年模式开启
     *
     * @return
     */
    public boolean isTeenModeOpen() {
        // Same fallback as isTeenModeClose; both share the localTeenMode cache, so whichever runs
        // first fills it.
        if (teenGardianConfig != null) { // 已经拉过配置数据
            return teenGardianConfig.getCurrentUserMode() == TEEN_MODE_OPEN;
        }
        if (localTeenMode == -1) {
            localTeenMode = AppUtils.getValueFromPreferences(getModeSaveKey(), TEEN_MODE_CLOSE);
            QQLiveLog.i(TAG, "localTeenMode : " + localTeenMode + ", getModeSaveKey: "+getModeSaveKey());
        }
        return localTeenMode == TEEN_MODE_OPEN;
    }

    /**
     * 是否为新增青少年用户
     *
     * @return
     */
    public boolean isTeenNewUserType() {
        // A received response wins over the stored value.
        if (teenUserTypeResponse != null) { // 获取过用户类型
            return teenUserTypeResponse.type == TeenUserType.TEEN_USER_TYPE_NEW;
        }
        if (localTeenUserType == -1) {
            // With nothing stored, the default ordinal is that of TEEN_USER_TYPE_NEW, so a fresh
            // install counts as a new user.
            localTeenUserType = AppUtils.getValueFromPreferences(TEEN_GUARDIAN_USER_TYPE, TeenUserType.TEEN_USER_TYPE_NEW.ordinal());
            QQLiveLog.i(TAG, "localTeenUserType : " + localTeenUserType);
        }
        TeenUserType userType = TeenUserType.fromValue(localTeenUserType);
        return userType == TeenUserType.TEEN_USER_TYPE_NEW;
    }

    /**
     * 青少年模式数据配置变化
     */
    private void onConfigChange(boolean isCache) {
        QQLiveLog.i(TAG, "onConfigChange start: " + isCache);
        // Listeners are notified even when the config is still null; the isCache flag is only
        // logged.
        if (teenGardianConfig != null) {
            QQLiveLog.i(TAG, "teenGardianConfig.userType:" + teenGardianConfig.getUserType());
            QQLiveLog.i(TAG, "teenGardianConfig.reportInterval:" + teenGardianConfig.getReportInterval());
            QQLiveLog.i(TAG, "teenGardianConfig.displayInterval:" + teenGardianConfig.getDisplayInterval());
            QQLiveLog.i(TAG, "teenGardianConfig.isPromptActive:" + teenGardianConfig.isPromptActive());
            QQLiveLog.i(TAG, "teenGardianConfig.currentUserMode:" + teenGardianConfig.getCurrentUserMode());
        }

        // Every registered config listener gets onTeenGuardianConfigChange synchronously through
        // ListenerMgr.
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITeenGuardianConfigListener>() {
            @Override
            public void onNotify(ITeenGuardianConfigListener listener) {
                listener.onTeenGuardianConfigChange();
            }
        });
    }

    /**
     * 青少年模式配置刷新
     */
    private void onRefresh() {
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITeenGuardianConfigListener>() {
            @Override
            public void onNotify(ITeenGuardianConfigListener listener) {
                listener.onTeenGuardianConfigRefresh();
            }
        });
    }

    /**
     * 青少年模式使用限制触发
     */
    private void onLimit() {
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITeenGuardianConfigListener>() {
            @Override
            public void onNotify(ITeenGuardianConfigListener listener) {
                listener.onTennGuardianLimit();
            }
        });
    }

    /**
     * 青少年模式开关状态变化
     */
    private void onModeSwitch(final String source) {
        QQLiveLog.i(TAG, "onModeSwitch from : " + source);
        // The source string is only logged; every switch listener receives the current value of
        // isTeenModeOpen at notify time.
        switchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITeenGuardianModeSwitchListener>() {
            @Override
            public void onNotify(ITeenGuardianModeSwitchListener listener) {
                listener.onTeenGuardianModeSwitch(isTeenModeOpen());
            }
        });
    }

    /**
     * 保存青少年模式开启状态
     *
     * @param teenMode 开启状态
     */
    private void saveTeenModeToSP(int teenMode) {
        // Writes to the current account's key; it does not update the localTeenMode cache.
        AppUtils.setValueToPreferences(getModeSaveKey(), teenMode);
    }

    private String getModeSaveKey() {
        // For example, an account id "123" gives the key "teen_guardian_mode_open_123".
        return TEEN_GUARDIAN_MODE_OPEN + getCurAccount();
    }

    /**
     * 保存青少年模式鉴权码
     *
     * @param sessionCode
     */
    public void saveTeenGuardSessionCode(String sessionCode) {
        // A null code leaves the stored value alone; an empty string is still stored.
        if (sessionCode != null) {
            AppUtils.setValueToPreferences(getSessionCodeKey(), sessionCode);
        }
    }

    private String getSessionCodeKey() {
        return TEEN_GUARDIAN_SESSION_CODE + getCurAccount();
    }

    public void saveLimitedBusinessMask(long limitedBusinessMask) {
        AppUtils.setValueToPreferences(getLimitedBusinessMaskKey(), limitedBusinessMask);
    }

    private String getLimitedBusinessMaskKey() {
        return LIMITED_BUSINESS_MASK + getCurAccount();
    }

    /**
     * 获取青少年模式鉴权码
     */
    public String getTeenGuardSessionCode() {
        // Lookup order is: the code kept by the init-task manager, then the loaded config, then
        // the cached per-account preference, which defaults to an empty string.
        String sessionCode =  VBTeenGuardianInitTask.getTeenGuardianMgr().getSessionCode();
        if (!Utils.isEmpty(sessionCode)) {
            return sessionCode;
        }
        if (teenGardianConfig != null) {
            return teenGardianConfig.getSessionCode();
        }
        if (localSessionCode == null) {
            // The returned key is not used; the next line builds it again.
            getSessionCodeKey();
            localSessionCode = AppUtils.getValueFromPreferences(getSessionCodeKey(), "");
            QQLiveLog.i(TAG, "localSessionCode : " + localSessionCode);
        }
        return localSessionCode;
    }

    public long getLimitedBusinessMask() {
        if (teenGardianConfig != null) {
            return teenGardianConfig.getLimitedBusinessMask();
        }
        // -1 marks the cache as unread; a stored or default 0 is cached, so later calls skip the
        // preference read.
        if (localLimitedBusinessMask == -1) {
            localLimitedBusinessMask = AppUtils.getValueFromPreferences(getLimitedBusinessMaskKey(), 0L);
            QQLiveLog.i(TAG, "localLimitedBusinessMask : " + localLimitedBusinessMask);
        }
        return localLimitedBusinessMask;
    }

    /**
     * 获取青少年模式鉴权码信息
     */
    public String getTeenGuardSessionCodeInfo() {
        String sessionCode = getTeenGuardSessionCode();
        // For example, the code "abc" gives "teenGuardSessionCode=abc;"; a null or empty code
        // gives an empty string.
        if (!Utils.isEmpty(sessionCode)) {
            return "teenGuardSessionCode=" + sessionCode + ";";
        }
        return "";
    }

    /**
     * 启动计时
     */
    public void onStartTimer() {
        // On the protocol-buffer path this sends an empty report; on the jce path it reports
        // accumulated time without saving it offline.
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            report();
        } else {
            report(false);
        }
    }

    /**
     * 计时回调
     *
     * @param time 时间
     */
    public void onTime(long time) {
        QQLiveLog.i(TAG, "onTime:" + time);
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            report();
        } else {
            // Jce only: non-positive times are ignored entirely, and positive times are added and
            // then reported, with offline saving enabled.
            if (time > 0) {
                playTimeRecord.addPlayTime(time);
                report(true);
            }
        }
    }

    private void pbSwitchMode(boolean openTeenMode, String sessionCode) {
        // The protocol-buffer path changes no local state; it only reloads config, and
        // onPBLoadFinish then fires the switch notification if the mode differs.
        refreshConfigData();
    }

    private void jceSwitchMode(String reportEventName, boolean openTeenMode, String sessionCode) {
        // The jce path updates the in-memory config first, so the preference writes and listener
        // notifications below all see the new mode and session code.
        teenGardianConfig.setCurrentUserMode(openTeenMode ? TEEN_MODE_OPEN : TEEN_MODE_CLOSE);
        teenGardianConfig.setSessionCode(sessionCode);
        saveTeenModeToSP(teenGardianConfig.getCurrentUserMode());
        saveTeenGuardSessionCode(sessionCode);
        onConfigChange(false);
        // Switch listeners receive isTeenModeOpen, which now reads the updated config.
        onModeSwitch("setting");
        // Persists the switched config together with a copy of the current play time to the
        // database.
        teenGardianSQLHelper.updateRecord(new TeenGardianSQLData(playTimeRecord.copy(), teenGardianConfig.getJceResponse()));
        reportData(reportEventName, openTeenMode ? "open_teen_mode_success" : "exit_teen_mode_success");

    }

    /**
     * 切换青少年模式
     *
     * @param openTeenMode 是否开启青少年模式
     * @param sessionCode  鉴权码
     */
    public void switchMode(boolean openTeenMode, String sessionCode) {
        String reportEventName = openTeenMode ? "report_open_teen_mode" : "report_exit_teen_mode";
        // Switching is possible only after config has been loaded; otherwise only a failure event
        // is reported.
        if (teenGardianConfig != null) { // 已经拉过配置数据
            if (VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
                pbSwitchMode(openTeenMode, sessionCode);
            } else {
                jceSwitchMode(reportEventName, openTeenMode, sessionCode);
            }
        } else {
            reportData(reportEventName, openTeenMode ? "open_teen_mode_fail" : "exit_teen_mode_fail");
        }
    }

    /**
     * 获取上报间隔
     */
    public long getIntervalTime() {
        // -1 signals no periodic reporting: either no config is loaded yet or teen mode is closed.
        if (teenGardianConfig == null) {
            return -1;
        }
        if (teenGardianConfig.getCurrentUserMode() == TEEN_MODE_CLOSE) {
            return -1;
        }
        return teenGardianConfig.getReportInterval();
    }

    /**
     * 是否已经获取到防沉迷配置数据
     *
     * @return true：已经获取到，false：未获取到
     */
    public boolean canSwitchMode() {
        // Mirrors the precondition of switchMode.
        return teenGardianConfig != null;
    }

    /**
     * 青少年模式上报完成
     *
     * @param ret      错误码
     * @param request  上报请求
     * @param response 上报响应
     */
    @Override
    public void onReportFinish(int ret, TeenGuardianReportRequest request, Object response) {
        QQLiveLog.i(TAG, "onReportFinish errCode=" + ret);
        // The response type decides the protocol; any other type, including null, is ignored.
        if (response instanceof TeenGuardianReportResponse) {
            onJceReportFinish(ret, request, (TeenGuardianReportResponse) response);
        } else if (response instanceof GetSubmarineTeenFeedsResponse) {
            onPbReportFinish((GetSubmarineTeenFeedsResponse) response);
        }
    }

    private void onJceReportFinish(int ret, TeenGuardianReportRequest request, TeenGuardianReportResponse teenGuardianReportResponse) {
        // The serial id inside the request is needed to find the local record, so without a
        // request there is nothing to reconcile.
        if (null == request) {
            return;
        }
        QQLiveLog.i(TAG, "onReportFinish errCode=" + ret);
        String serialID = request.serialID;
        long totalRecordedTime = 0;
        boolean report = true;
        // Success requires loaded config, ret 0, a non-null response and response errCode 0.
        if (checkParams(ret, teenGuardianReportResponse)) {
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.errCode:" + teenGuardianReportResponse.errCode);
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.userType:" + teenGuardianReportResponse.userType);
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.isPromptActive:" + teenGuardianReportResponse.isPromptActive);
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.reportInterval:" + teenGuardianReportResponse.reportInterval);
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.uesrPromptInterval:" + teenGuardianReportResponse.uesrPromptInterval);
            QQLiveLog.i(TAG, "TeenGuardianReportResponse.totalRecordedTime:" + teenGuardianReportResponse.totalRecordedTime);

            // The server's total is applied to the matching local record below, but only when it
            // is positive.
            totalRecordedTime = teenGuardianReportResponse.totalRecordedTime;
            tryShowLimitDialog(teenGuardianReportResponse);
            // Config listeners are notified only when the report interval or user type returned by
            // the server differs from the local config.
            boolean intervalChange = teenGardianConfig.getReportInterval() != teenGuardianReportResponse.reportInterval;
            boolean userTpyeChange = teenGardianConfig.getUserType() != teenGuardianReportResponse.userType;
            if (userTpyeChange || intervalChange) {
                teenGardianConfig.setUserType(teenGuardianReportResponse.userType);
                teenGardianConfig.setReportInterval(teenGuardianReportResponse.reportInterval);
                onConfigChange(false);
            }

        } else { // 上报失败，未上报数据合并到本次上报
            // Passing false below makes the local record keep this batch's time as unreported, so
            // the next report resends it.
            report = false;
        }

        if (null != teenGardianReportModel) {
            // Looks up the copy that was sent with this serial id; a missing record skips
            // reconciliation but still runs the removal below.
            PlayTimeRecord reportRecord = teenGardianReportModel.getReportRecord(serialID);
            if (null != reportRecord) {
                if (totalRecordedTime > 0) {
                    reportRecord.setTotalTime(totalRecordedTime);
                }
                playTimeRecord.updateRecordFromAfterReport(reportRecord, report);
                QQLiveLog.i(TAG, "update : " + playTimeRecord.toString());
                // Saves to the database only when time is still unreported, so it survives a
                // restart.
                if (teenGardianConfig != null && reportRecord.getUnRecordedTime() > 0) {
                    teenGardianSQLHelper.updateConfig(new TeenGardianSQLData(playTimeRecord.copy(), teenGardianConfig.getJceResponse()));
                }
            }
            // Drops the stored record for this serial id whether or not the report succeeded.
            teenGardianReportModel.removeReportRecord(serialID);
        }
    }

    private void onPbReportFinish(GetSubmarineTeenFeedsResponse getSubmarineTeenFeedsResponse) {
        if (getSubmarineTeenFeedsResponse != null) {
            // On the protocol-buffer path a feeds switch of ON is the only signal that triggers
            // the limit notification.
            if (getSubmarineTeenFeedsResponse.feeds_switch == SubmarineTeenFeedsSwitch.SUBMARINE_TEEN_FEEDS_SWITCH_ON) {
                onLimit();
            }
        }
    }

    /**
     * 尝试展示
     */
    public void tryToShowBootDialog() {
        // canShowBootDialog clears the one-shot flag as it checks it, so this public entry can
        // pass at most once per arming.
        if (!canShowBootDialog()) {
            QQLiveLog.i(TAG, "tryShowBootDialog fail: boot dialog flag is false");
            return;
        }
        Activity activity = VBBaseActivityStackManager.getTopActivity();
        // Nothing happens unless the init-task manager allows the dialog on the top activity.
        if (VBTeenGuardianInitTask.getTeenGuardianMgr().isShowTeenGuardianDialog(activity)) {
            // 欢迎页弹窗显示中
            if (VBTeenGuardianInitTask.getTeenGuardianMgr().isDelayShowTeenGuardDialog(activity)) {
                QQLiveLog.i(TAG, "tryShowBootDialog fail: welcome is showing");
                // Deferred: when the welcome dialog is delayed, the attempt is repeated from
                // tryShowBootDialogForHomeShow once the home page shows.
                waitForHomeShow = true;
                return;
            }
            // Page type 0 is the only one accepted; any other value returns without deferring.
            if (VBTeenGuardianInitTask.getTeenGuardianMgr().getShowTeenGuardianDialogPageType(activity) != 0) {
                QQLiveLog.i(TAG, "tryShowBootDialog fail: not on home");
                return;
            }
            showTeenGuardianDialog();
        }
    }

    /**
     * Returns true only when the boot-dialog flag was set, no priority dialog is showing and
     * needTeenModeDialog passes. The flag is cleared as soon as it is seen set, even if a later
     * check fails.
     */
    private boolean canShowBootDialog() {
        if (!isShowBootDialog) {
            QQLiveLog.i(TAG, "tryShowBootDialog fail: boot dialog flag is false");
            return false;
        } else {
            isShowBootDialog = false;
        }

        if (CommonPriorityDialog.hasDialogShowing()) {
            QQLiveLog.i(TAG, "showBootDialogForHomeShow fail: had dialog");
            return false;
        }

        if (!needTeenModeDialog()) {
            QQLiveLog.i(TAG, "not show teenModeDialog");
            return false;
        }
        return true;
    }

    /**
     * 首页展示后回调
     */
    public void tryShowBootDialogForHomeShow() {
        // Runs only when an earlier attempt was deferred, and clears the flag so one home-show
        // event retries once.
        if (waitForHomeShow) {
            waitForHomeShow = false;
            tryShowBootDialog();
        }
    }

    /**
     * 尝试展示首次打开青少年模式弹窗
     */
    private void tryShowBootDialog() {
        // Unlike tryToShowBootDialog, this does not need the isShowBootDialog flag; it runs after
        // each successful jce config load and from the home-show retry.
        if (CommonPriorityDialog.hasDialogShowing()) {
            QQLiveLog.i(TAG, "tryShowBootDialog fail: had dialog");
            return;
        }
        if (needTeenModeDialog()) {
            Activity activity = VBBaseActivityStackManager.getTopActivity();
            if (VBTeenGuardianInitTask.getTeenGuardianMgr().isShowTeenGuardianDialog(activity)) {
                // 欢迎页弹窗显示中
                if (VBTeenGuardianInitTask.getTeenGuardianMgr().isDelayShowTeenGuardDialog(activity)) {
                    QQLiveLog.i(TAG, "tryShowBootDialog fail: welcome is showing");
                    waitForHomeShow = true;
                    return;
                }
                if (VBTeenGuardianInitTask.getTeenGuardianMgr().getShowTeenGuardianDialogPageType(activity) != 0) {
                    QQLiveLog.i(TAG, "tryShowBootDialog fail: not on home");
                    return;
                }
                showTeenGuardianDialog();
            }
        }
    }

    /**
     * 是否需要展示弹窗
     *
     * @return true:需要. false:不需要
     */
    private boolean needTeenModeDialog() {
        // The dialog is wanted only with loaded config, prompting active on the server and teen
        // mode not already open.
        return teenGardianConfig != null && teenGardianConfig.isPromptActive() && !isTeenModeOpen();
    }

    /**
     * 展示青少年模式弹窗
     */
    private void showTeenGuardianDialog() {
        if (teenGardianConfig == null) {
            QQLiveLog.i(TAG, "teenGardianConfig null");
            return;
        }
        // The stored value defaults to 0, so the first check passes whenever server time exceeds
        // the display interval.
        long lastDisplayTime = AppUtils.getValueFromPreferences(TEEN_GARDIAN_BOOT_DIALOG_LAST_SHOW_TIME, 0L);
        QQLiveLog.i(TAG, "lastDisplayTime:" + lastDisplayTime);
        QQLiveLog.i(TAG, "teenGardianConfig.serverTime:" + teenGardianConfig.getServerTime());
        QQLiveLog.i(TAG, "teenGardianConfig.displayInterval:" + teenGardianConfig.getDisplayInterval());
        long curTime = teenGardianConfig.getServerTime();
        // Uses server time from the config, not device time. For example, last 1000, server 5000
        // and interval 3600 give 4000 > 3600, so 5000 is stored as the new last show time.
        if (curTime - lastDisplayTime > teenGardianConfig.getDisplayInterval()) {
            AppUtils.setValueToPreferences(TEEN_GARDIAN_BOOT_DIALOG_LAST_SHOW_TIME, curTime);
        } else {
            QQLiveLog.i(TAG, "tryShowBootDialog fail: time invalid");
        }
    }

    /**
     * 尝试展示使用超长弹窗
     */
    private void tryShowLimitDialog(TeenGuardianReportResponse teenGuardianReportResponse) {
        // Skipped while another priority dialog is showing; no timestamp is stored then.
        if (CommonPriorityDialog.hasDialogShowing()) {
            QQLiveLog.i(TAG, "tryShowLimitDialog fail: had dialog");
            return;
        }
        if (teenGuardianReportResponse != null && teenGuardianReportResponse.isPromptActive) {
            long uesrPromptInterval = teenGuardianReportResponse.uesrPromptInterval;
            long lastDisplayTime = AppUtils.getValueFromPreferences(TEEN_GARDIAN_LIMIT_DIALOG_LAST_SHOW_TIME, 0L);
            // Divides device time by 1000, so the interval and the stored timestamp are treated as
            // seconds.
            long curTime = VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime() / 1000;
            // For example, last 1000, now 1500 and interval 600 give 500 < 600, so it is skipped;
            // at now 1600 the difference equals the interval, so it passes.
            if (curTime - lastDisplayTime < uesrPromptInterval) {
                QQLiveLog.i(TAG, "tryShowLimitDialog fail: time invalid");
                return;
            }
            // The timestamp is written before listeners run, which throttles the next prompt even
            // if no listener shows anything.
            AppUtils.setValueToPreferences(TEEN_GARDIAN_LIMIT_DIALOG_LAST_SHOW_TIME, curTime);
            onLimit();
        }
    }

    /**
     * Protocol-buffer variant: it sends no play time, serial id or timestamp, and does nothing
     * while offline.
     */
    private void report() {
        if (null == teenGardianReportModel) {
            teenGardianReportModel = buildReportModel();
        }
        if (AppNetworkUtils.isNetworkActive()) {
            teenGardianReportModel.report(null, 0L, null);
        }
    }

    private void report(boolean saveUnReport) {
        if (null == teenGardianReportModel) {
            teenGardianReportModel = buildReportModel();
        }
        // Works on a copy so the live record changes only through the explicit updates below.
        PlayTimeRecord copy = playTimeRecord.copy();
        // 差异补偿
        long curTime = getReportTime();
        // Day-change compensation: when the record's date is not today, only unreported time
        // carries over, capped at one report interval. For example, 900 unreported with interval
        // 600 gives a fresh record holding 600.
        if (!isSameDay(curTime, copy.getDateTime())) {
            long diffTime = copy.getUnRecordedTime();
            if (diffTime > teenGardianConfig.getReportInterval()) {
                diffTime = teenGardianConfig.getReportInterval();
            }
            copy.reset();
            copy.addPlayTime(diffTime);
            // The live record is replaced with the rolled-over copy so the old day's totals stop
            // counting.
            playTimeRecord = copy.copy();
        }
        if (AppNetworkUtils.isNetworkActive()) {
            // Marks the copied time as in flight before sending; onJceReportFinish later settles
            // it by serial id.
            playTimeRecord.updateRecordFromBeforeReport(copy);
            // The millisecond timestamp serves as the serial id, while the request timestamp is
            // sent in seconds.
            serialId = "" + curTime;
            QQLiveLog.i(TAG, "report : " + copy.toString());
            teenGardianReportModel.report(serialId, curTime / 1000, copy);
        } else if (saveUnReport) {
            QQLiveLog.i(TAG, "save : " + copy.toString());
            teenGardianSQLHelper.updateRecord(new TeenGardianSQLData(copy, teenGardianConfig.getJceResponse()));
        }
    }

    /**
     * Each check that fails returns false, which onJceReportFinish treats as a failed report.
     */
    private boolean checkParams(int ret, TeenGuardianReportResponse response) {
        if (teenGardianConfig == null) {
            return false;
        }
        if (ret != 0) {
            return false;
        }
        if (response == null) {
            return false;
        }
        if (response.errCode != 0) {
            return false;
        }
        return true;
    }

    private long getReportTime() {
        return VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime();
    }

    /**
     * Compares year, month and day in the device's default time zone. Any exception counts as the
     * same day, which skips the day-change reset.
     */
    private boolean isSameDay(long time1, long time2) {
        Calendar pre = Calendar.getInstance();
        try {
            pre.setTime(formatDate(time1));
            Calendar cal = Calendar.getInstance();
            cal.setTime(formatDate(time2));

            return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    pre.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                    pre.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Formatting and then parsing with the same second-level pattern yields a Date truncated to
     * whole seconds in the default zone.
     */
    private Date formatDate(long time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = format.format(Long.valueOf(time));
        return format.parse(result);
    }

    /**
     * 第一次初始化数据从数据库加载
     *
     * @param sqlData
     */
    @Override
    public void onQueryFinish(TeenGardianSQLData sqlData) {
        // Database data is applied only while no config exists, so a network result that arrived
        // first is never overwritten by older stored data.
        if (sqlData == null || teenGardianConfig != null) {
            return;
        }

        // The stored config is installed even when play time is not, and listeners are told it
        // came from cache.
        if (sqlData.getTeenGardianConfig() != null) {
            teenGardianConfig = new TeenConfigResponse();
            teenGardianConfig.setJceResponse(sqlData.getTeenGardianConfig());
            onConfigChange(true);
        }
        PlayTimeRecord record = sqlData.getPlayTimeRecord();
        // Stored play time from an earlier day is discarded, so the current record keeps its zero
        // start.
        if (record != null && isSameDay(getReportTime(), record.getDateTime())) {
            this.playTimeRecord = record.copy();
            QQLiveLog.i(TAG, "init : " + record.toString());
        }
    }

    /**
     * 防沉迷配置拉取完成
     *
     * @param model   拉取防沉迷model
     * @param ret     错误码，0-拉取成功
     * @param modelIn 配置数据
     */
    @Override
    public void onLoadFinish(AbstractModel<Object> model, int ret, Object modelIn) {
        // A non-zero ret goes to the failure path; a successful result of neither known type is
        // ignored.
        if (ret == 0) {
            if (modelIn instanceof TeenGuardianConfigResponse) {
                onJceLoadFinish(modelIn);
            } else if (modelIn instanceof GetSubmarineTeenConfigResponse) {
                onPBLoadFinish(modelIn);
            }
        } else {
            onLoadFinishFail(ret);
        }
    }

    private void onJceLoadFinish(Object modelIn) {
        TeenGuardianConfigResponse response = (TeenGuardianConfigResponse) modelIn;
        if (response.errCode == 0) {
            // The old mode is read before the new response is applied, from the previous config or
            // from the preference.
            boolean oldMode = isTeenModeOpen();
            QQLiveLog.i(TAG, "onJceLoadFinish start: " + response.currentUserMode + ", " + oldMode);

            // A change is recognised only for an exact close or open value. For example, old open
            // with new 0 is a change, while old open with new 1 is not.
            boolean modeChange = (oldMode && response.currentUserMode == TEEN_MODE_CLOSE)
                    || (!oldMode && response.currentUserMode == TEEN_MODE_OPEN);

            if (teenGardianConfig == null) {
                teenGardianConfig = new TeenConfigResponse();
            }
            // Creates the config holder on first load and replaces its jce response on later
            // loads.
            teenGardianConfig.setJceResponse(response);

            // 青少年模式数据配置刷新
            onRefresh();
            // 保存青少年模式数据
            saveTeenModeToSP(teenGardianConfig.getCurrentUserMode());
            // Persists the mode, session code and mask under the current account's keys so the
            // fallback getters see them after a restart.
            saveTeenGuardSessionCode(teenGardianConfig.getSessionCode());
            saveLimitedBusinessMask(teenGardianConfig.getLimitedBusinessMask());
            // 青少年模式数据配置变化
            onConfigChange(false);
            // On a mode change the session code is also handed to the init-task manager, which
            // getTeenGuardSessionCode checks first.
            if (modeChange) {
                VBTeenGuardianInitTask.getTeenGuardianMgr().saveSessionCode(teenGardianConfig.getSessionCode());
                onModeSwitch("network");
                teenGardianSQLHelper.updateConfig(new TeenGardianSQLData(playTimeRecord.copy(), teenGardianConfig.getJceResponse()));
            }
            // Uses the old mode captured above to decide between the login tip and arming the boot
            // dialog.
            showLoginTips(teenGardianConfig.getCurrentUserMode(), oldMode);
            // Attempted after every successful jce load, regardless of isShowBootDialog.
            tryShowBootDialog();
            reportData("report_refresh_config_data", "refresh_config_data_success");
        } else {
            QQLiveLog.w(TAG, "onLoadFinish " + response.errCode);
            reportData("report_refresh_config_data", "refresh_config_data_fail");
            // A server-side error code gets the same network retry as a transport failure.
            waitForNetwork();
        }
    }

    private void onPBLoadFinish(Object modelIn) {
        // Old mode is captured before the response is applied, as on the jce path.
        boolean oldMode = isTeenModeOpen();
        GetSubmarineTeenConfigResponse response = (GetSubmarineTeenConfigResponse) modelIn;
        QQLiveLog.i(TAG, "onPBLoadFinish start: " + response.teen_status + ", " + oldMode);
        // Only the exact OFF and ON statuses count as a change.
        boolean modeChange = (oldMode && response.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_OFF)
                || (!oldMode && response.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON);

        if (teenGardianConfig == null) {
            teenGardianConfig = new TeenConfigResponse();
        }
        teenGardianConfig.setPbResponse(response);
        // Only the mode is saved here; unlike the jce path, no session code or mask is written and
        // no refresh notification is sent.
        saveTeenModeToSP(teenGardianConfig.getCurrentUserMode());
        // 青少年模式数据配置变化
        onConfigChange(false);
        if (modeChange) {
            onModeSwitch("network");
        }
    }

    /**
     * Retries the config load on the next connection. The listener unregisters itself only after a
     * refresh is issued on an active network.
     */
    private void waitForNetwork() {
        if (connectivityChangeListener == null) {
            connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
                @Override
                public void onDisconnected(APN apn) {

                }

                @Override
                public void onConnected(APN apn) {
                    if (AppNetworkUtils.isNetworkActive()) {
                        refreshConfigData();
                        NetworkMonitor.getInstance().unregister(connectivityChangeListener);
                    }
                }

                @Override
                public void onConnectivityChanged(APN old, APN cur) {

                }
            };
        }
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    private void onLoadFinishFail(int ret) {
        QQLiveLog.w(TAG, "onLoadFinish " + ret);
        reportData("report_refresh_config_data", "refresh_config_data_fail");
        waitForNetwork();
    }

    /**
     * Every call with a non-empty event sends a map to the init-task manager; the map is empty
     * when the event is not one of the three listed names.
     */
    private void reportData(String event, String ret) {
        if (TextUtils.isEmpty(event)) {
            QQLiveLog.i(TAG, "reportData: eventName is null");
            return;
        }
        QQLiveLog.i(TAG, "reportData: eventName = " + event + ", result = " + ret);
        HashMap<String, String> data = new HashMap<>();
        // Each known event name is also used as the map key, with the result string as its value.
        switch (event) {
            case "report_open_teen_mode":
                data.put("report_open_teen_mode", ret);
                break;
            case "report_exit_teen_mode":
                data.put("report_exit_teen_mode", ret);
                break;
            case "report_refresh_config_data":
                data.put("report_refresh_config_data", ret);
                break;
        }
        VBTeenGuardianInitTask.getTeenGuardianMgr().report(data);
    }

    /**
     * Returns the action of the first prompt button in the jce config, or null when the config,
     * jce response, prompt info, button list or first button is missing or empty.
     */
    public Action getCurUserTypeAction() {
        if (teenGardianConfig != null && teenGardianConfig.getJceResponse() != null && teenGardianConfig.getJceResponse().promptInfo != null) {
            if (!Utils.isEmpty(teenGardianConfig.getJceResponse().promptInfo.buttons)) {
                ActionBarInfo actionBarInfo = teenGardianConfig.getJceResponse().promptInfo.buttons.get(0);
                if (actionBarInfo == null) {
                    return null;
                } else {
                    return actionBarInfo.action;
                }
            }
        }
        return null;
    }

    public void goToExitTeenMode() {
        if (isTeenModeOpen()) {
            String url = "txvideo://v.qq.com/TeenGuardianPasswordActivity?settingStatus="
                    + 4;
            VBTeenGuardianInitTask.getTeenGuardianMgr().jumpToPasswordActivity(url, RAApplicationContext.getInstance().getContext());
        }
    }

    /**
     * 是否展示青少年模式入口
     */
    public boolean needShowSettingEnter() {
        // The entry appears only with loaded config, a non-zero report interval and a first prompt
        // button whose action has a non-empty url.
        if (teenGardianConfig == null) {
            return false;
        }
        if (teenGardianConfig.getReportInterval() == 0) {
            return false;
        }
        ActionBarInfo actionBarInfo = null;
        Action action = null;
        if (teenGardianConfig != null && teenGardianConfig.getJceResponse() != null && teenGardianConfig.getJceResponse().promptInfo != null) {
            if (!Utils.isEmpty(teenGardianConfig.getJceResponse().promptInfo.buttons)) {
                actionBarInfo = teenGardianConfig.getJceResponse().promptInfo.buttons.get(0);
                if (actionBarInfo != null) {
                    action = actionBarInfo.action;
                    if (action != null && !Utils.isEmpty(action.url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs after every successful jce config load, but acts only right after a main-process login.
     */
    private void showLoginTips(int newMode, boolean oldMode) {
        QQLiveLog.i(TAG, "showLoginTips: " + isLogin + ", " + newMode+", "+oldMode);
        if (!isLogin) {
            return;
        }
        // A new open mode shows a long toast; otherwise, if the mode was open before this load and
        // is no longer open, it arms the one-shot boot dialog flag for tryToShowBootDialog.
        if (newMode == TEEN_MODE_OPEN) {
            VBTeenGuardianInitTask.getTeenGuardianMgr().showToastLong(R.string.teen_guardian_open_tips);
        } else if (oldMode) {
            // 登录时已开启青少年模式：尝试拉起弹窗
            isShowBootDialog = true;
        }
        // Cleared on every path past the check, so one login produces at most one tip or arming.
        isLogin = false;
    }
}
