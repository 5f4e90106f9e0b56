/*
 * Registers the app's start-up tasks with the LaunchManager singleton, grouped by launch phase:
 * attach-base, create, created, first activity creation, idle, and tasks that need the user's
 * authorization. Each TaskEngineSetup method builds new task objects and passes them to addTask in
 * the written order, and nothing in this class runs a task itself. The attach-base and create
 * groups are each split into two private helpers that the public method calls in turn. The class
 * holds no state, so which groups get registered, and when, depends on the caller;
 * TaskEngineInitProxy forwards every setup call here.
 */
package com.tencent.submarine.init.manager;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.submarine.business.offlinedownload.VideoOfflineDownloadInitTask;
import com.tencent.submarine.crash.EnterAppUploadLogTask;
import com.tencent.submarine.init.api.TaskEngineSetup;
import com.tencent.submarine.init.task.all.BeaconInitTask;
import com.tencent.submarine.init.task.all.BrightnessManagerInitTask;
import com.tencent.submarine.init.task.all.BusinessConfigInitTask;
import com.tencent.submarine.init.task.all.BusinessProxyInitTask;
import com.tencent.submarine.init.task.all.CrashInitTask;
import com.tencent.submarine.init.task.all.DaemonInitTask;
import com.tencent.submarine.init.task.all.Device64BitReportTask;
import com.tencent.submarine.init.task.all.DomainManagerInitTask;
import com.tencent.submarine.init.task.all.FontInitTask;
import com.tencent.submarine.init.task.all.HandleWebViewDataDirectorySuffixTask;
import com.tencent.submarine.init.task.all.ImageLoaderInitTask;
import com.tencent.submarine.init.task.all.JCEServiceInitTask;
import com.tencent.submarine.init.task.all.LoginImplModuleIniTask;
import com.tencent.submarine.init.task.all.NetworkBasicInitTask;
import com.tencent.submarine.init.task.all.PBServiceInitTask;
import com.tencent.submarine.init.task.all.PlatformInfoInitTask;
import com.tencent.submarine.init.task.all.PushInitTask;
import com.tencent.submarine.init.task.all.QimeiInitTask;
import com.tencent.submarine.init.task.all.RFixConfigTask;
import com.tencent.submarine.init.task.all.RedLineReportInitTask;
import com.tencent.submarine.init.task.all.RemoteConfigInitTask;
import com.tencent.submarine.init.task.all.ShortcutsUpdateTask;
import com.tencent.submarine.init.task.all.TeenGuardianInitTask;
import com.tencent.submarine.init.task.all.TransportServiceInitTask;
import com.tencent.submarine.init.task.all.VideoReportInitTask;
import com.tencent.submarine.init.task.main.ActivityInjectInitTask;
import com.tencent.submarine.init.task.main.AotOptTask;
import com.tencent.submarine.init.task.main.ApkMgrModuleInitTask;
import com.tencent.submarine.init.task.main.ApmServicePreInitTask;
import com.tencent.submarine.init.task.main.ApmServiceStartTask;
import com.tencent.submarine.init.task.main.AttachConfigInitTask;
import com.tencent.submarine.init.task.main.CarrierInitTask;
import com.tencent.submarine.init.task.main.CheckMainModuleInitTask;
import com.tencent.submarine.init.task.main.ChromeCrashFixTask;
import com.tencent.submarine.init.task.main.DeeplinkBackInitTask;
import com.tencent.submarine.init.task.main.DownloadModuleInitTask;
import com.tencent.submarine.init.task.main.DynamicInitTask;
import com.tencent.submarine.init.task.main.FontStartTask;
import com.tencent.submarine.init.task.main.H5InitTask;
import com.tencent.submarine.init.task.main.LRouterInitTask;
import com.tencent.submarine.init.task.main.LaunchConfigTabUpdateTask;
import com.tencent.submarine.init.task.main.LeakCanaryInstallTask;
import com.tencent.submarine.init.task.main.LifeCycleInitTask;
import com.tencent.submarine.init.task.main.LogBusinessInitTask;
import com.tencent.submarine.init.task.main.LogReporterInitTask;
import com.tencent.submarine.init.task.main.LottieServiceInitTask;
import com.tencent.submarine.init.task.main.MVVMInitTask;
import com.tencent.submarine.init.task.main.MemoryMonitorInitTask;
import com.tencent.submarine.init.task.main.MiniProgramInitTask;
import com.tencent.submarine.init.task.main.MobileNetworkStateInitTask;
import com.tencent.submarine.init.task.main.NetworkChangedRefreshTask;
import com.tencent.submarine.init.task.main.OnDemandTasksInitTask;
import com.tencent.submarine.init.task.main.PMonitorHelperTask;
import com.tencent.submarine.init.task.main.PlayerInitTask;
import com.tencent.submarine.init.task.main.QAdInitTask;
import com.tencent.submarine.init.task.main.RDefenseInitTask;
import com.tencent.submarine.init.task.main.ResHubStartTask;
import com.tencent.submarine.init.task.main.ShareModuleInitTask;
import com.tencent.submarine.init.task.main.StabilityGuardInitTask;
import com.tencent.submarine.init.task.main.StorageModuleInitTask;
import com.tencent.submarine.init.task.main.ToastInitTask;
import com.tencent.submarine.init.task.main.TuringDIDInitTask;
import com.tencent.submarine.init.task.main.VectorLayoutInitTask;
import com.tencent.submarine.init.task.main.WebAppManagerStartTask;

/**
 * 实现逻辑，为APP添加初始化任务。
 */
class AppLaunchInitTaskEngine implements TaskEngineSetup {

    /**
     * Adds 22 tasks, the first of the two attach-base helpers. addAttachBaseTask calls it before
     * addAttachBaseSubThreadTask, so these tasks reach LaunchManager ahead of that helper's four.
     */
    private void addAttachBaseMainLooperTask() {
        // LaunchManager.getInstance() is looked up again for every task, because the class keeps
        // no reference to the manager.
        LaunchManager.getInstance().addTask(new LRouterInitTask());
        LaunchManager.getInstance().addTask(new BusinessProxyInitTask());
        LaunchManager.getInstance().addTask(new PlatformInfoInitTask());
        LaunchManager.getInstance().addTask(new TransportServiceInitTask());
        LaunchManager.getInstance().addTask(new NetworkBasicInitTask());
        LaunchManager.getInstance().addTask(new RemoteConfigInitTask());
        LaunchManager.getInstance().addTask(new RDefenseInitTask());
        LaunchManager.getInstance().addTask(new PBServiceInitTask());
        LaunchManager.getInstance().addTask(new JCEServiceInitTask());
        LaunchManager.getInstance().addTask(new StorageModuleInitTask());
        LaunchManager.getInstance().addTask(new DownloadModuleInitTask());
        LaunchManager.getInstance().addTask(new ApkMgrModuleInitTask());
        LaunchManager.getInstance().addTask(new LifeCycleInitTask());
        LaunchManager.getInstance().addTask(new ActivityInjectInitTask());
        LaunchManager.getInstance().addTask(new BusinessConfigInitTask());
        LaunchManager.getInstance().addTask(new TuringDIDInitTask());
        LaunchManager.getInstance().addTask(new ImageLoaderInitTask());
        LaunchManager.getInstance().addTask(new LoginImplModuleIniTask());
        LaunchManager.getInstance().addTask(new VideoReportInitTask());
        LaunchManager.getInstance().addTask(new BrightnessManagerInitTask());
        LaunchManager.getInstance().addTask(new FontInitTask());
        LaunchManager.getInstance().addTask(new HandleWebViewDataDirectorySuffixTask());
    }

    /**
     * Second attach-base helper, with four tasks. Together with the 22 above, one call of
     * addAttachBaseTask adds 26 tasks.
     */
    private void addAttachBaseSubThreadTask() {
        LaunchManager.getInstance().addTask(new CrashInitTask());
        LaunchManager.getInstance().addTask(new RFixConfigTask());
        LaunchManager.getInstance().addTask(new StabilityGuardInitTask());
        LaunchManager.getInstance().addTask(new EnterAppUploadLogTask());
    }

    /**
     * First create helper, with 11 tasks. ApmServicePreInitTask is the last one listed here, so it
     * is added before ApmServiceStartTask in addCreateSubThreadTask.
     */
    private void addCreateMainLooperTask() {
        LaunchManager.getInstance().addTask(new DaemonInitTask());
        LaunchManager.getInstance().addTask(new AttachConfigInitTask());
        LaunchManager.getInstance().addTask(new MVVMInitTask());
        LaunchManager.getInstance().addTask(new H5InitTask());
        LaunchManager.getInstance().addTask(new MiniProgramInitTask());
        LaunchManager.getInstance().addTask(new QAdInitTask());
        LaunchManager.getInstance().addTask(new ResHubStartTask());
        LaunchManager.getInstance().addTask(new FontStartTask());
        LaunchManager.getInstance().addTask(new LottieServiceInitTask());
        LaunchManager.getInstance().addTask(new TeenGuardianInitTask());
        LaunchManager.getInstance().addTask(new ApmServicePreInitTask());
    }

    /**
     * Second create helper, with two tasks. Together with the 11 above, one call of addCreateTask
     * adds 13 tasks.
     */
    private void addCreateSubThreadTask() {
        LaunchManager.getInstance().addTask(new DomainManagerInitTask());
        LaunchManager.getInstance().addTask(new ApmServiceStartTask());
    }

    /**
     * Joins the two attach-base helpers, main-looper list first. TaskEngineInitProxy.addTask calls
     * this group before all the others.
     */
    @Override
    public void addAttachBaseTask() {
        addAttachBaseMainLooperTask();
        addAttachBaseSubThreadTask();
    }

    /**
     * Joins the two create helpers, main-looper list first. The proxy registers this group after
     * the attach-base group, and after the authorized group when the user has already authorized.
     */
    @Override
    public void addCreateTask() {
        addCreateMainLooperTask();
        addCreateSubThreadTask();
    }

    /**
     * Six tasks for the created phase, including logging setup and log reporting. The proxy
     * registers them after the create group.
     */
    @Override
    public void addCreatedTask() {
        LaunchManager.getInstance().addTask(new LogBusinessInitTask());
        LaunchManager.getInstance().addTask(new LogReporterInitTask());
        LaunchManager.getInstance().addTask(new ShareModuleInitTask());
        LaunchManager.getInstance().addTask(new DynamicInitTask());
        LaunchManager.getInstance().addTask(new AotOptTask());
        LaunchManager.getInstance().addTask(new CheckMainModuleInitTask());
    }

    /**
     * Three tasks for the first activity's creation. The proxy registers them after the created
     * group.
     */
    @Override
    public void addFirstActivityCreateTask() {
        LaunchManager.getInstance().addTask(new MobileNetworkStateInitTask());
        LaunchManager.getInstance().addTask(new DeeplinkBackInitTask());
        LaunchManager.getInstance().addTask(new ToastInitTask());
    }

    /**
     * Eleven tasks for the idle phase. This is the last group that the proxy's addTask registers.
     */
    @Override
    public void addIdleTask() {
        LaunchManager.getInstance().addTask(new CarrierInitTask());
        LaunchManager.getInstance().addTask(new Device64BitReportTask());
        LaunchManager.getInstance().addTask(new ShortcutsUpdateTask());
        LaunchManager.getInstance().addTask(new RedLineReportInitTask());
        LaunchManager.getInstance().addTask(new LeakCanaryInstallTask());
        LaunchManager.getInstance().addTask(new ChromeCrashFixTask());/*添加在LeakCanaryInstallTask之后*/
        LaunchManager.getInstance().addTask(new MemoryMonitorInitTask());
        LaunchManager.getInstance().addTask(new VectorLayoutInitTask());
        LaunchManager.getInstance().addTask(new PushInitTask());
        LaunchManager.getInstance().addTask(new LaunchConfigTabUpdateTask());
        LaunchManager.getInstance().addTask(new WebAppManagerStartTask());
    }

    /**
     * Seven tasks that need the user's authorization. Two paths reach this method: the proxy's
     * addTask when PrivacyVersionHelper already reports authorization, and onUserAuthorized. No
     * record of earlier calls is kept, so each call builds and adds seven new task objects.
     */
    @Override
    public void addNeedUserAuthorizedTask() {
        LaunchManager.getInstance().addTask(new NetworkChangedRefreshTask());
        LaunchManager.getInstance().addTask(new QimeiInitTask());
        LaunchManager.getInstance().addTask(new BeaconInitTask());
        LaunchManager.getInstance().addTask(new PlayerInitTask());
        LaunchManager.getInstance().addTask(new OnDemandTasksInitTask());
        LaunchManager.getInstance().addTask(new PMonitorHelperTask());
        LaunchManager.getInstance().addTask(new VideoOfflineDownloadInitTask());
    }

    /**
     * Registering the authorized group is the only thing this callback does. When the user
     * authorizes after start-up, this is the path that adds those tasks.
     */
    @Override
    public void onUserAuthorized() {
        addNeedUserAuthorizedTask();
    }
}
