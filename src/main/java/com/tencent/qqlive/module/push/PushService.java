/*
 * Android service that keeps one push channel running, either a persistent heartbeat connection or
 * periodic polling, and records which one in connectType. checkStartPush picks or restarts the
 * channel based on network state. The listener callbacks update connectType and forward
 * registration and message events to PushStateDispatcher. Start commands are throttled, network
 * changes are debounced before a forced check, and alarms schedule later retries. The service also
 * watches RemoteService through a ServiceAliveMonitor and asks KeepAliveManager to restart it when
 * it is destroyed or its task is removed.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.tencent.qqlive.module.push.bean.PushContentMessage;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

public class PushService extends Service {
    private static final String TAG = "PushService";
    /**
     * Static handle, set on each create and start command, that other classes use to reach the
     * running service.
     */
    private static PushService instance;
    /**
     * Notification id of the current foreground state, or -1 when there is none.
     */
    private static int foregroundId = -1;
    private static ServiceAliveMonitor remoteMonitor;

    private PushServiceBinder binder;
    private Handler handler;
    // 0: no connection, 1: polling, 2: heartbeat connection
    private int connectType = 0;
    private boolean foregroundStarted = false;
    private static long foregroundStopTime;

    /**
     * On success, moves connectType to 1 and reschedules the alarm at the poll interval. On
     * failure it only logs and leaves the mode unchanged.
     */
    private PollConnectManager.PollCallback pollListener = new PollConnectManager.PollCallback() {
        @Override
        public void onPushConn(PushContentMessage message) {
            PushLog.info(TAG, "PollConnect onReceive ：" + message.toString());
            PushStateDispatcher.dispatchPush(PushService.this, message);
        }

        @Override
        public void onPollSuccess() {
            PushLog.info(TAG, "PollConnect onConnectSuc");
            connectType = 1;
            PushAlarm.updateAlarm(PushService.this, PushConfig.getPollInterval());
        }

        @Override
        public void onPollFailed() {
            PushLog.info(TAG, "PollConnect onConnectFail");
        }
    };

    private HeartPushManager.HeartPushListener heartListener = new HeartPushManager.HeartPushListener() {
        @Override
        public void onConnected() {
            PushLog.info(TAG, "HeartPush onConnectSuc");
            // Once the heartbeat is up, polling is stopped so that only one channel runs.
            connectType = 2;
            PollConnectManager.getInstance().stop();
        }

        @Override
        public void onRetryExhausted() {
            PushLog.info(TAG, "HeartPush onConnectFail");
            // Falls back to polling only when there is a network. connectType is not changed here;
            // it becomes 1 only when a poll succeeds.
            if (NetworkUtil.hasNetwork(PushService.this)){
                PollConnectManager.getInstance().start(PushService.this, false);
            }
        }

        @Override
        public void onRegistering() {
            PushLog.info(TAG, "HeartPush onRegisterStart");
            PushStateDispatcher.dispatchRegisterStart(PushService.this);
        }

        @Override
        public void onRegistered() {
            PushLog.info(TAG, "onRegisterSuc");
            PushStateDispatcher.dispatchRegisterSuccess(PushService.this);
        }

        @Override
        public void onError(int reason) {
            PushLog.info(TAG, "onRegisterFail");
            PushStateDispatcher.dispatchRegisterFail(PushService.this, reason);
        }

        @Override
        public void onPushContent(PushContentMessage message ) {
            PushLog.info(TAG, "HeartPush onReceive ：" + message.toString());
            PushStateDispatcher.dispatchPush(PushService.this, message);
        }

        @Override
        public int onOtherAppPush(ThirdPushResponse response) {
            return  PushStateDispatcher.dispatchOtherAppMessage(response);
        }
    };

    private NetworkChangeMonitor.NetworkListener changeListener = new NetworkChangeMonitor.NetworkListener() {
        @Override
        public void onConnectivityChanged() {
            PushLog.info(TAG, "onChanged");
            // Removing the pending check before reposting it collapses a burst of changes into one
            // forced check 1 s after the last change.
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 1000);
        }
    };
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkStartPush(true);
        }
    };
    /**
     * Time of the last processed start command, used to drop starts that come less than 5 s apart.
     */
    private long lastStartTime = 0;

    static PushService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.info(TAG, "onCreate");
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        NetworkChangeMonitor.getInstance().addListener(changeListener);

        HeartPushManager.getInstance().setListener(heartListener);
        PollConnectManager.getInstance().setCallback(pollListener);

        KeepAliveManager.start(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        long currentTime = System.currentTimeMillis();
        // Example: with starts at 0 ms and 3000 ms, only the first is processed, and the second
        // one's extras, such as force or again, are lost. A start at 6000 ms is processed.
        if (currentTime - lastStartTime < 5000) {
            return Service.START_STICKY;
        }
        lastStartTime = currentTime;

        String launchFrom = null;
        String deviceId = null;
        boolean force = false;
        boolean again = false;
        boolean startFromRemote = false;
        // A null intent, as in a sticky restart, leaves every option false, skips the device id
        // update and passes a null channel to PushConfig.
        if (intent != null) {
            launchFrom = intent.getStringExtra("launch_from");
            deviceId = intent.getStringExtra(PushConstants.deviceIdKey);
            force = intent.getBooleanExtra("is_force_start", false);
            again = intent.getBooleanExtra("is_register_again", false);
            PushConfig.updateDeviceId(deviceId, this);
            startFromRemote = intent.getBooleanExtra("start_from_remote", false);
        }

        boolean initResult = PushUtils.initPushConfig(this);
        PushLog.info(TAG, "onStartCommand launchFrom:" + launchFrom + " deviceId:" + deviceId + " configValid:" + initResult + " fromRemote:" + startFromRemote);

        // Without a valid config no channel is started; a forced start only logs which setting is
        // missing.
        if (!initResult && force) {
            PushLog.info(TAG, PushUtils.getMissingConfigName() + " is null");
        }
        PushConfig.setChannel(launchFrom);

        if (initResult) {
            NetworkChangeMonitor.getInstance().register(this);
            // Re-registration takes precedence over a forced start when both extras are set.
            if (again) {
                HeartPushManager.getInstance().registerAgain(this);
            } else if (force) {
                checkStartPush(true);
            } else {
                checkStartPush(false);
            }
        }

        // Service start is dispatched for forced or re-register starts even when the config is
        // invalid.
        if (force || again) {
            PushStateDispatcher.dispatchServiceStart(this);
        }

        // The monitor is static, so the paired RemoteService is started and bound at most once per
        // process, and only while push is allowed.
        if (remoteMonitor == null && PushConfig.isPushAllowedFlag()) {
            remoteMonitor = new ServiceAliveMonitor(this, RemoteService.class);
            remoteMonitor.startMonitor(false);
        }
        return Service.START_STICKY;
    }

    /**
     * With a network, a forced call or a missing channel stops polling, restarts the heartbeat and
     * sets connectType to 2 at once, before onConnected fires. Otherwise the current mode is
     * resumed without a full restart. Without a network, both channels stop, connectType returns
     * to 0, and the alarm is set to the minimum interval for a later retry.
     */
    private void checkStartPush(boolean force) {
        boolean networkActive = NetworkUtil.hasNetwork(this);
        PushLog.info(TAG, "checkStartPush networkActive:" + networkActive + " mCurrentConnectType:" + connectType);
        if (networkActive) {
            if (force || connectType == 0) {
                PollConnectManager.getInstance().stop();
                HeartPushManager.getInstance().restart(this, true);
                connectType = 2;
                PushAlarm.startAlarm(this, PushConfig.getMinInterval());
            } else {
                if (connectType == 2) {
                    HeartPushManager.getInstance().restart(this, false);
                } else {
                    PollConnectManager.getInstance().start(this, false);
                }
            }
        } else {
            PushAlarm.updateAlarm(this, PushConfig.getMinInterval());
            HeartPushManager.getInstance().stop();
            PollConnectManager.getInstance().stop();
            connectType = 0;
        }
    }

    void startForegroundNotification(int id, Notification notification) {
        PushLog.info(TAG, "startForegroundService id:" + id);
        try {
            // If startForeground throws, the exception is ignored and the foreground flag and id
            // stay unchanged.
            startForeground(id, notification);
            foregroundStarted = true;
            foregroundId = id;
        } catch (Exception e){
        }
    }

    void stopForegroundService(boolean removeNotification) {
        // Stopping when not in the foreground does nothing and keeps the previously recorded stop
        // time.
        if (!foregroundStarted) {
            return;
        }
        PushLog.info(TAG, "stopFrontService");
        stopForeground(removeNotification);
        foregroundStarted = false;
        foregroundId = -1;
        foregroundStopTime = System.currentTimeMillis();
    }

    boolean isForegroundStarted() {
        return foregroundStarted;
    }

    static int getForegroundId(){
        return foregroundId;
    }

    static long getForegroundStopTime(){
        return foregroundStopTime;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i(TAG, "onTaskRemoved");
        KeepAliveManager.restartService(this);
    }

    @Override
    public void onDestroy() {
        PushLog.info(TAG, "onDestroy");
        NetworkChangeMonitor.getInstance().removeListener(changeListener);
        // Clears the pending network check so it cannot run against a destroyed service.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Restart and alarm are requested after teardown so that the push channel can come back.
        KeepAliveManager.restartService(this);
        PushAlarm.startAlarm(this, PushConfig.getMinInterval());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh binder that only reports this class name.
        binder = new PushServiceBinder();
        return binder;
    }

    private class PushServiceBinder extends IServiceCallback.ServiceCallbackStub {
        @Override
        public String getCallbackName() {
            return PushService.class.getName();
        }
    }
}
