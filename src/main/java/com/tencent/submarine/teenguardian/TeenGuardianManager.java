/*
 * Decides whether to show the teen-mode guide dialog at most once per day, shows it, and relays
 * login, timer, config and device-id events to the teen guardian service fetched from RAFT. The
 * single instance registers all its listeners in its constructor. Per-day state lives in the
 * default config: needShowBootDialog resets it when the stored date changes, then passes through
 * the already-shown check, the new-user check and the Nth-check rule in that order.
 * isRefreshConfigSuccess, set by the config-change callback, lets the delayed task in init skip
 * its service init; isTimerStart pairs onStopTimer with a real start.
 */
package com.tencent.submarine.teenguardian;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGardianTimerListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianConfigListener;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.teenguardian.view.TeenGuardianDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 青少年模式管理类
 */
public class TeenGuardianManager implements ITeenGuardianConfigListener, ITeenGardianTimerListener, QimeiCallback {

    private static final String TAG = "TeenGuardianManager";


    /**
     * Config key holding the yyyy-MM-dd date when the daily counters were last reset.
     */
    private static final String TEEN_DATE = "teen_date";

    /**
     * Config key marking that the guide dialog has already been shown today.
     */
    private static final String TEEN_SHOW_BOOT_DIALOG = "teen_show_boot_dialog";

    /**
     * Config key counting today's checks that reach isNthStartApp, compared there with the
     * configured N.
     */
    private static final String TEEN_TIMES = "teen_times";

    /**
     * Config key for the new-user counter; it is reset to 1 each day, and 1 means the new-user
     * skip has not yet been used today.
     */
    private static final String TEEN_NEW_USER_TIMES = "teen_new_user_times";

    /**
     * Default for a missing date key; it never equals today, so the first check ever resets all
     * counters.
     */
    private static final String START_DATE = "1970-01-01";

    /**
     * Interval handed to the service's start() when the timer begins.
     */
    private static final int MIN_REPORT_INTERVAL_S = 3 * 60;

    // 新增用户第一次启动次数
    private static final long TEEN_NEW_USER_FIRST_START_APP = 1;

    /**
     * Delay passed to HandlerUtils.postDelayed in init for logged-in users.
     */
    private static final long TEEN_DELAY_REFRESH_CONFIG = 3500;

    /**
     * Applied to every dialog built by showDialog; it stays null until setOnDismissListener is
     * called.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True only between an onStartTimer that passed its checks and the next onStopTimer.
     */
    private boolean isTimerStart = false;

    /**
     * Set once any config change arrives and never cleared here.
     */
    private boolean isRefreshConfigSuccess = false;

    /**
     * Created when the class loads, so the constructor's registrations run exactly once.
     */
    private static volatile TeenGuardianManager sInstance = new TeenGuardianManager();

    public static TeenGuardianManager getInstance() {
        return sInstance;
    }

    private TeenGuardianManager() {
        // A refresh with ret 0 re-pulls the teen config, which can set isRefreshConfigSuccess
        // before the delayed init runs.
        LoginServer.get().register(new LoginCallback() {
            @Override
            public void onRefresh(LoginType type, int ret) {
                super.onRefresh(type, ret);
                QQLiveLog.i(TAG, "onRefresh start: " + ret);
                if (ret == 0) {
                    // 刷新配置
                    RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
                }
            }
        });
        // Receives the config callbacks and onTennGuardianLimit.
        RAFT.get(IVBTeenGuardianService.class).registerTeenGuardianListener(this);
        RAFT.get(IVBTeenGuardianService.class).setTeenGuardianTimerListener(this);
        // onQimeiDispatch fires once a device id is known.
        QimeiObserver.getInstance().registerObserver(this);
    }

    /**
     * 弹窗 show 的 hook 入口，异常时收集窗口信息后重新抛出
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_teenguardian_TeenGuardianManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(TeenGuardianDialog dialog) {
        // Routes the dialog's show through a wrapper so that failures can be inspected.
        try {
            dialog.show();
        } catch (Throwable e) {
            // Window-token info is collected only when the stability config enables it; the
            // throwable is always rethrown afterwards.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            throw e;
        }
    }

    /**
     * 是否具备切换青少年模式条件
     *
     * @return true 可以切换,false 不可以
     */
    public boolean canSwitchMode() {
        return RAFT.get(IVBTeenGuardianService.class).canSwitchMode();
    }


    /**
     * Logged-in users get a delayed init, giving the login refresh in the constructor a chance to
     * load the config first; logged-out users init at once.
     */
    public void init(Context context) {
        if (LoginServer.get().isLogin()) {
            // 已登录，则延迟拉取
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QQLiveLog.i(TAG, "run() start: " + isRefreshConfigSuccess);
                    // A config change has already arrived, so a second init is skipped.
                    if (isRefreshConfigSuccess) {
                        return;
                    }
                    RAFT.get(IVBTeenGuardianService.class).init(context);
                }
            }, TEEN_DELAY_REFRESH_CONFIG);
        } else {
            // 未登录，直接拉取
            RAFT.get(IVBTeenGuardianService.class).init(context);
        }

    }

    /**
     * 当前是否为青少年模式
     *
     * @return true 是
     */
    public boolean isTeenModeOpen() {
        return RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen();
    }


    /**
     * 是否需要显示弹出引导 dialog
     *
     * @return true 需要
     */
    public boolean needShowBootDialog() {
        // No guide is needed while teen mode is already on, and the daily counters are left
        // untouched.
        if (RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen()) {
            QQLiveLog.i(TAG, "needShowBootDialog, teen mode is open");
            return false;
        }

        // 每天初始化 配置项
        String today = getCurrentDate();
        String configDate = ConfigHelper.getInstance().getDefaultConfig().getString(TEEN_DATE, START_DATE);
        // On a new day, or the very first check, the date is stored, the shown flag cleared and
        // both counters set to 1.
        if (!configDate.equals(today)) {
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_DATE, today);
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_SHOW_BOOT_DIALOG, false);
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_TIMES, 1);
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_NEW_USER_TIMES, 1);
        }

        // 今天是否已经展示过
        boolean isHasShow = ConfigHelper.getInstance().getDefaultConfig().getBool(TEEN_SHOW_BOOT_DIALOG, false);
        // Shown at most once per day, because isNthStartApp sets this flag when it returns true.
        if (isHasShow) {
            QQLiveLog.i(TAG, "needShowBootDialog, has show boot dialog");
            return false;
        }

        // 是否为新用户
        return isShowBootDialogForNewUser();
    }

    /**
     * 弹出 dialog
     */
    public void tryToShowDialog(Activity activity) {
        // A finishing activity cannot host the dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.i(TAG, "tryToShowDialog, activity null or isFinishing");
            return;
        }
        showDialog(activity);
    }

    /**
     * 尝试弹出 dialog
     *
     * @param activity activity
     * @return true 弹出成功
     */
    public boolean tryToShowBootDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.d(TAG, "tryToShowBootDialog false,activity == null || activity.isFinishing");
            return false;
        }

        // Even when no guide is shown, the config is refreshed so the teen mode state stays
        // current.
        if (!needShowBootDialog()) {
            QQLiveLog.d(TAG, "tryToShowBootDialog false, not need show boot dialog");
            // 刷新配置
            RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
            return false;
        }
        showDialog(activity);
        return true;
    }

    /**
     * 开始计时
     */
    public void onStartTimer() {
        // Timing runs only in teen mode and after privacy authorization; otherwise isTimerStart
        // stays false and onStopTimer does nothing.
        if (!RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen() || !PrivacyVersionHelper.isAuthorized()) {
            return;
        }
        isTimerStart = true;

        RAFT.get(IVBTeenGuardianService.class).start(MIN_REPORT_INTERVAL_S);
        RAFT.get(IVBTeenGuardianService.class).onStartTimer();
    }

    /**
     * 结束计时
     */
    public void onStopTimer() {
        // Without a matching start there is nothing to stop on the service.
        if (!isTimerStart) {
            return;
        }

        isTimerStart = false;
        RAFT.get(IVBTeenGuardianService.class).stop();
    }

    @Override
    public void onTime(long usedTimes) {
        // 固定按 1s 上报
        RAFT.get(IVBTeenGuardianService.class).onTime(1);
    }

    @Override
    public void onQimeiDispatch(Qimei qimei) {
        // Without a non-empty QIMEI36 id the user-type request is not sent.
        if (qimei == null || TextUtils.isEmpty(qimei.getQimei36())) {
            QQLiveLog.i(TAG, "onQimeiDispatch params is invalid");
            return;
        }
        // 上报用户类型
        QQLiveLog.i(TAG, "onQimeiDispatch send request");
        // The device id has now arrived, so the user type is reported and the config
        // force-refreshed.
        RAFT.get(IVBTeenGuardianService.class).sendTeenUserTypeRequest();
        // 强制刷新配置
        RAFT.get(IVBTeenGuardianService.class).refreshConfigData();
    }

    /**
     * 切换青少年或普通模式
     *
     * @param isOpen 是否打开青少年模式
     */
    public void switchMode(boolean isOpen) {
        RAFT.get(IVBTeenGuardianService.class).switchMode(isOpen, null);
    }

    @Override
    public void onTeenGuardianConfigRefresh() {
    }

    @Override
    public void onTeenGuardianConfigChange() {
        // Read by the delayed task in init to skip a redundant init.
        isRefreshConfigSuccess = true;
        QQLiveLog.i(TAG, "onTeenGuardianConfigChange: " + isRefreshConfigSuccess);
    }

    @Override
    public void onTennGuardianLimit() {
        QQLiveLog.i(TAG, "onTennGuardianLimit start");
        // 清理状态
        RAFT.get(IVBTeenGuardianService.class).clear();
        // 跳转到验证页
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/TeenGuardianVerifyActivity").getUrl();
        ActionUtils.doAction(BasicApplication.getAppContext(), action);
    }

    public void showDialog(Activity activity) {
        // Each call builds a new dialog, so repeated calls can stack dialogs.
        TeenGuardianDialog dialog = new TeenGuardianDialog(activity);
        dialog.setOnDismissListener(onDismissListener);
        INVOKEVIRTUAL_com_tencent_submarine_teenguardian_TeenGuardianManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(dialog);
    }

    private String getCurrentDate() {
        // Uses the device's default time zone, so the daily reset follows local midnight.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 是否为新用户，新用户第一次启动强制不弹
     */
    private boolean isShowBootDialogForNewUser() {
        // Example: a new-user-type user with counter 1 gets 2 stored and no dialog; the next check
        // today moves on to isNthStartApp.
        boolean isTeenNewUser = RAFT.get(IVBTeenGuardianService.class).isTeenNewUserType();
        long newUserTimes = ConfigHelper.getInstance().getDefaultConfig().getLong(TEEN_NEW_USER_TIMES, TEEN_NEW_USER_FIRST_START_APP);
        QQLiveLog.i(TAG, "isShowBootDialogForNewUser: " + isTeenNewUser + ", " + newUserTimes);
        if (isTeenNewUser && newUserTimes == TEEN_NEW_USER_FIRST_START_APP) {
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_NEW_USER_TIMES, newUserTimes + 1);
            return false;
        }
        return isNthStartApp();
    }

    /**
     * 当天启动次数是否已达到配置的第 N 次
     */
    private boolean isNthStartApp() {
        // Example with N = 3: counts 1 and 2 are stored as 2 and 3 and return false, and count 3
        // matches, so the dialog is shown on today's third check.
        long configTimes = TabManagerHelper.getConfigLong("show_boot_dialog_from_nth_start_app");
        // A missing or non-positive setting falls back to showing on the first check.
        if (configTimes <= 0) {
            QQLiveLog.i(TAG, "needShowBootDialog, configTimes <= 0");
            configTimes = 1;
        }
        long curTimes = ConfigHelper.getInstance().getDefaultConfig().getLong(TEEN_TIMES, TEEN_NEW_USER_FIRST_START_APP);
        QQLiveLog.i(TAG, "needShowBootDialog, curTimes " + curTimes + ", tab config " + configTimes);
        if (curTimes != configTimes) {
            // 未达到指定启动次数，不弹
            ConfigHelper.getInstance().getDefaultConfig().put(TEEN_TIMES, curTimes + 1);
            return false;
        }
        // 达到指定次数，初始化并读取配置
        RAFT.get(IVBTeenGuardianService.class).init(BasicApplication.getAppContext());
        // Marking the guide as shown stops needShowBootDialog before it reaches here again today.
        ConfigHelper.getInstance().getDefaultConfig().put(TEEN_SHOW_BOOT_DIALOG, true);
        return true;
    }
}
