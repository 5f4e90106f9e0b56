/*
 * Records process lifecycle timestamps into ProcessDataStore on IO tasks: foreground and
 * background changes, activity resume and pause, screen off, and a once-a-minute alive heartbeat.
 * start runs startInner once per start/stop cycle. It starts the heartbeat in every process; in
 * the process the store calls "main" it also registers the screen receiver, the process listener
 * and the activity callbacks, while other processes only record the main process pid. Writes are
 * dropped before start and after stop. reportData later sends the stored per-day ProcessData of
 * past dates as "process_data" events and then prunes outdated data.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ProcessMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ProcessMonitorListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.bean.ProcessData;
import com.tencent.raft.raftframework.util.ProcessUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessDataMonitor implements ProcessMonitorListener {
  private Application context;
  private BroadcastReceiver screenReceiver;
  /**
   * Gates every store write; start and stop flip it with compareAndSet.
   */
  private AtomicBoolean hasStart = new AtomicBoolean(false);
  private ProcessDataStore store = new ProcessDataStore();
  private AliveChecker aliveChecker = new AliveChecker();
  /**
   * On pause both last_paused_time and last_alive get the same timestamp; on resume only
   * last_alive is refreshed.
   */
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
      super.onActivityPaused(activity);
      saveActivityPauseTime();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
      super.onActivityResumed(activity);
      long time = SystemClock.elapsedRealtime();
      saveStore("last_alive", time);
    }
  };
  private static volatile ProcessDataMonitor instance;
  public static final String TAG = "ProcessDataMonitor";

  /**
   * Double-checked locking; because the field is volatile, other threads see a fully constructed
   * instance.
   */
  public static ProcessDataMonitor get() {
    if (instance == null) {
      synchronized (ProcessDataMonitor.class) {
        if (instance == null) {
          instance = new ProcessDataMonitor();
        }
      }
    }
    return instance;
  }

  private ProcessDataMonitor() {
    // Later calls use this context to register receivers and lifecycle callbacks and to look up
    // system services.
    context = StabilityGuardGlobalConfig.getAppContext();
  }

  private void registerScreenReceiver() {
    // Unregisters any earlier receiver first, so repeated calls do not leave duplicate
    // registrations.
    if (this.screenReceiver != null) {
      context.unregisterReceiver(this.screenReceiver);
    }

    this.screenReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent == null) {
          return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
          // Uses elapsedRealtime, the same clock as every other timestamp stored here, so the
          // values can be compared with each other.
          long ts = SystemClock.elapsedRealtime();
          saveStore("last_screen_off", ts);
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
    this.context.registerReceiver(this.screenReceiver, intentFilter);
  }

  /**
   * Sends one event per ProcessData at ratio 100. Startup component counts are flattened into a
   * JSON string under "extras".
   */
  private void report(Set<String> pnSet, String date) {
    List<ProcessData> dataList = this.store.loadProcessDataListByDate(pnSet, date);
    if (dataList == null || dataList.isEmpty()) {
      return;
    }
    for (ProcessData data : dataList) {
      HashMap<String, Object> extra = new HashMap<>();
      extra.put("processname", data.getProcessName());
      extra.put("time_date", data.getDate());
      extra.put("exit_in_fg_count", data.getExitInFgCount());
      extra.put("alive_after_bg_ms", data.getAliveAfterBg());
      extra.put("alive_after_screenoff_ms", data.getAliveAfterScreenOff());
      extra.put("startup_count", data.getStartupCount());
      if (data.getStartupComponentToCount() != null && data.getStartupComponentToCount().keySet() != null) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Integer> entry : data.getStartupComponentToCount().entrySet()) {
          try {
            jsonObject.put(entry.getKey(), entry.getValue());
          } catch (JSONException e) {
            SGLogger.e(TAG, e);
          }
        }
        extra.put("extras", jsonObject.toString());
      }
      StabilityGuardDataReporter.reportEvent("process_data", extra, 100f);
    }
  }

  /**
   * Stores the pid of the running process whose name equals the package name; if the system
   * returns no list, nothing is saved.
   */
  private void saveMainProcessPid() {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
    if (runningAppProcessInfoList == null) {
      return;
    }
    for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
      if (info.processName.equals(context.getPackageName())) {
        saveStore("main_pid", info.pid);
      }
    }
  }

  /**
   * Synchronized with stop so that registration and unregistration cannot interleave. The
   * main-process test uses the store's name for this process, not the package name.
   */
  private synchronized void startInner() {
    /**
     * 存活检测
     */
    aliveChecker.check();
    if (store.getCurrentProcessName().equals("main")) {
      /**
       * 屏幕灭灯监听
       */
      registerScreenReceiver();
      ProcessMonitor.get().registerListener(this);
      context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    } else {
      saveMainProcessPid();
    }
  }

  private void unregisterScreenReceiver() {
    if (this.screenReceiver == null) {
      return;
    }
    this.context.unregisterReceiver(this.screenReceiver);
    this.screenReceiver = null;
  }

  @Override
  public void onProcessForeground(int processState) {
    long time = SystemClock.elapsedRealtime();
    saveStore("last_fg_time", time);
  }

  @Override
  public void onProcessBackground(int processState) {
    long time = SystemClock.elapsedRealtime();
    saveStore("last_bg_time", time);
  }

  /**
   * Today's date is excluded. If the process name is unknown, the method returns before the try,
   * so nothing is pruned. Returns on empty sets happen inside the try, so clearOutdatedData still
   * runs.
   */
  public void reportData() {
    String pn = ProcessUtil.getProcessName(context);
    if (TextUtils.isEmpty(pn)) {
      return;
    }
    try {
      Set<String> dateSet = store.getDateSetWithoutToday();
      if (dateSet.isEmpty()) {
        return;
      }
      Set<String> pnSet = store.getProcessNameSet();
      if (pnSet.isEmpty()) {
        return;
      }
      for (String date : dateSet) {
        report(pnSet, date);
      }
    } finally {
      this.store.clearOutdatedData();
    }
  }

  public void saveActivityPauseTime() {
    if (!hasStart.get()) {
      return;
    }
    // The timestamp is taken on the caller's thread before the task is queued, so delay on the IO
    // thread does not shift it.
    final long current = SystemClock.elapsedRealtime();
    StabilityGuardProxy.execIOTask(new Runnable() {
      @Override
      public void run() {
        store.put("last_paused_time", current);
        store.put("last_alive", current);
      }
    });
  }

  public void saveStartupComponent(String componentName) {
    saveStore("startup_component", componentName);
  }

  /**
   * When the task runs it writes the value captured at call time; writes made before start are
   * lost rather than queued.
   */
  public synchronized void saveStore(final String key, final long value) {
    if (!hasStart.get()) {
      return;
    }
    StabilityGuardProxy.execIOTask(new Runnable() {
      @Override
      public void run() {
        store.put(key, value);
      }
    });
  }

  public void start() {
    // Only the first call in each start/stop cycle runs startInner; after stop, start can run it
    // again.
    if (hasStart.compareAndSet(false, true)) {
      startInner();
    }
  }

  public synchronized void stop() {
    // A stop without a matching start returns here, before anything is unregistered. Data already
    // stored is left in place.
    if (!hasStart.compareAndSet(true, false)) {
      return;
    }
    aliveChecker.uncheck();
    unregisterScreenReceiver();
    ProcessMonitor.get().unregisterListener(this);
    context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public synchronized void saveStore(final String key, final String value) {
    if (!hasStart.get()) {
      return;
    }
    StabilityGuardProxy.execIOTask(new Runnable() {
      @Override
      public void run() {
        store.put(key, value);
      }
    });
  }

  /**
   * A heartbeat on the main looper. check schedules the first run 60 s later, each run records the
   * time, posts itself again and saves last_alive, and uncheck ends the chain.
   */
  public class AliveChecker implements Runnable {
    public static final int INTERVAL_CHECK_TIME_MS = 60 * 1000;
    private long lastAliveTimestamp = -1;
    private Handler handler;

    private AliveChecker() {
      this.handler = new Handler(Looper.getMainLooper());
    }

    public void check() {
      // Removing pending callbacks first keeps repeated check calls from starting a second,
      // parallel chain.
      this.handler.removeCallbacks(this);
      this.handler.postDelayed(this, INTERVAL_CHECK_TIME_MS);
    }

    @Override
    public void run() {
      lastAliveTimestamp = SystemClock.elapsedRealtime();
      // The next run is posted before the save; after stop, saveStore drops the write, but uncheck
      // has already removed the pending run.
      this.handler.postDelayed(this, INTERVAL_CHECK_TIME_MS);
      // 保存进store
      saveStore("last_alive", lastAliveTimestamp);
    }

    public void uncheck() {
      this.handler.removeCallbacks(this);
      // Resets the timestamp to -1, the same value it has before the first run.
      lastAliveTimestamp = -1;
    }
  }

}
