/*
 * Collects analytics events and hands the work to a background scheduler that caches, persists and
 * uploads them over HTTP. A lazily built singleton holds the application context, a one-thread
 * scheduler and a TaskExecutor built over it. Most public calls check their input on the caller's
 * thread and queue a task. Value events enter an in-memory cache and leave by report strategy:
 * posted at once within a connection count, posted in batches on a timer, or written to the
 * EventBuffer for a later buffer check. Preferences keep user info, config text and the last
 * resend time, and per-event sampling configs decide whether an event is reported at all.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.odk.OdkCommitEventCallback;
import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatAccount;
import com.tencent.odk.StatAppMonitor;
import com.tencent.odk.StatConfig;
import com.tencent.odk.StatGameUser;
import com.tencent.odk.client.store.Event;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.repository.ReportStrategyStore;
import com.tencent.odk.client.repository.vo.EventHandleType;
import com.tencent.odk.client.repository.vo.SamplingConfig;
import com.tencent.odk.client.repository.vo.UserInfo;
import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.report2.StatisticsCounter;
import com.tencent.odk.client.service.event.EventPayload;
import com.tencent.odk.client.service.event.ErrorType;
import com.tencent.odk.client.service.event.ExceptionEventBuilder;
import com.tencent.odk.client.service.session.SessionManager;
import com.tencent.odk.client.utils.HttpClient;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.MiscUtils;
import com.tencent.odk.client.utils.SchedulerHolder;
import com.tencent.odk.client.utils.TaskExecutor;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatService {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile StatService instance;
    /**
     * Static and set in the constructor, which uses the application context when there is one and
     * the given context otherwise.
     */
    private static Context appContext;
    private SharedPreferences prefs;
    /**
     * Volatile because setDeviceId writes it and getDeviceId reads it, possibly on different
     * threads; it stays empty until set.
     */
    private volatile String deviceId = "";
    private volatile String qqNum = "";
    /**
     * One core thread; scheduleResend and scheduleBatch put their timers here, and taskQueue is
     * built over it.
     */
    private ScheduledThreadPoolExecutor scheduler =
        new ScheduledThreadPoolExecutor(1, new MainThreadFactory(this));
    private TaskExecutor taskQueue;
    private AtomicBoolean started;
    /**
     * Session baselines and totals; computeForegroundTime, computeTrafficTotal and
     * resetSessionStats change them under this object's lock.
     */
    private long sessionStart;
    private long foregroundTime;
    private long trafficBase;
    private long trafficTotal;
    private SessionManager sender;

    /**
     * getDeviceId queues this only when idFetching flips from false to true.
     */
    private Runnable fetchTask = new DeviceIdFetchTask(this, null);
    /**
     * Set by reportCrash; while true, sendEvents also writes each batch to the EventBuffer before
     * posting it.
     */
    public volatile boolean crashed;
    private AtomicBoolean idFetching;
    /**
     * The loops in sendAllEvents and flushEvents keep taking batches from this cache until
     * takeBatch returns null.
     */
    private PreloadDataUtils eventCache;
    /**
     * Count of sends started by sendSingleEvent, capped by StatConfig.getSendThreadPoolSize and
     * lowered by releaseConnection.
     */
    private int connectionNum;
    /**
     * While true, checkAndReport schedules no further CheckBufferTask.
     */
    private AtomicBoolean batchScheduled;
    /**
     * The same guard for checkBatchReport and its BatchSendCheckTask.
     */
    private AtomicBoolean instantScheduled;
    private boolean eventReportEnabled;
    private NetworkStateListener connectionListener;
    /**
     * Weak, so registering a callback does not keep it alive; notifyCommitDone skips a collected
     * one.
     */
    private WeakReference commitCallbackRef;
    /**
     * Set by commitEvents when it gets a callback and cleared by notifyCommitDone when it fires.
     */
    private AtomicBoolean commitPending;

    /**
     * Fields are set before the null check, but the exception leaves instance unassigned, so
     * getInstance stays null and a later call tries again.
     */
    private StatService(Context context) {
        this.taskQueue = new TaskExecutor(this.scheduler);
        this.started = new AtomicBoolean(false);
        this.sessionStart = 0L;
        this.foregroundTime = 0L;
        this.trafficBase = 0L;
        this.trafficTotal = 0L;
        this.crashed = false;
        this.idFetching = new AtomicBoolean(false);
        this.eventCache = new PreloadDataUtils();
        this.connectionNum = 0;
        this.batchScheduled = new AtomicBoolean(false);
        this.instantScheduled = new AtomicBoolean(false);
        this.eventReportEnabled = false;
        this.connectionListener = new BufferFlushListener(this);
        this.commitCallbackRef = null;
        this.commitPending = new AtomicBoolean(false);

        if (context == null) {
            Logger.error("ODK init The Context can not be null!");
            throw new IllegalArgumentException("init context is null");
        }
        Logger.debug("ODK begin init");
        try {
            Context application = context.getApplicationContext();
            if (null == application) {
                Logger.warn("ODK init The application is null, use customer context");
                appContext = context;
            } else {
                appContext = application;
            }

            this.taskQueue.execute(new InitTask(this, null));
            this.sender = new SessionManager(appContext, this.taskQueue);
            this.sender.startWatchingActivities();

            if (StatConfig.isAutoExceptionCaught()) {
                // The handler in place before this call is passed to ExceptionReporter, so it is
                // not lost when the default is replaced.
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(appContext, handler));
            }
        } catch (Throwable e) {
            // Any failure is reported with code 1001 and swallowed, so getInstance still stores an
            // instance, even one whose sender or exception handler was never set.
            ErrorReporter.getInstance(context).report(e, 1001, "init " + e.toString());
            Logger.logException("odk init", e);
            Logger.error("init failed, odk will be disabled");
        }
    }

    /**
     * The unlocked read keeps later calls lock-free, and the second check inside the lock stops
     * two threads that both saw null from building two instances. The context only matters on the
     * first successful call.
     */
    public static StatService getInstance(Context context) {
        if (instance == null) {
            synchronized (StatService.class) {
                if (instance == null) {
                    instance = new StatService(context);
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Stands in for Editor.commit in saveUser, saveResendTime and saveConfig. Off the main thread
     * it commits synchronously and returns the real result; on the main thread it uses apply,
     * which writes in the background, and returns true without knowing the outcome. On an
     * exception it traces it and falls back to commit.
     */
    @HookCaller("commit")
    @ImplementedInterface(value = "android.content.SharedPreferences$Editor", scope = Scope.ALL)
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_odk_client_service_a_q_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            } else {
                Log.d("CommonWeaver", "hookSPEditCommit success");
                editor.apply();
                return true;
            }
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * Static accessors read, set or call private members of the given instance; each setter
     * returns the value it stores.
     */
    public static long setTrafficBase(StatService statService, long value) {
        statService.trafficBase = value;
        return value;
    }

    public static long setSessionStart(StatService statService, long value) {
        statService.sessionStart = value;
        return value;
    }

    public static long setForegroundTime(StatService statService, long value) {
        statService.foregroundTime = value;
        return value;
    }

    public static long setTrafficTotal(StatService statService, long value) {
        statService.trafficTotal = value;
        return value;
    }

    public static void invokeCheckBatchReport(StatService statService) {
        statService.checkBatchReport();
    }

    public static AtomicBoolean getBatchScheduled(StatService statService) {
        return statService.batchScheduled;
    }

    public static void invokeScheduleResend(StatService statService) {
        statService.scheduleResend();
    }

    public static PreloadDataUtils getEventCache(StatService statService) {
        return statService.eventCache;
    }

    public static void invokeScheduleBatch(StatService statService) {
        statService.scheduleBatch();
    }

    public static AtomicBoolean getInstantScheduled(StatService statService) {
        return statService.instantScheduled;
    }

    public static void invokeCheckAndReport(StatService statService) {
        statService.checkAndReport();
    }

    public static void invokeNotifyCommitDone(StatService statService) {
        statService.notifyCommitDone();
    }

    public static NetworkStateListener getConnectionListener(StatService statService) {
        return statService.connectionListener;
    }

    public static long getSessionStart(StatService statService) {
        return statService.sessionStart;
    }

    public static long getTrafficBase(StatService statService) {
        return statService.trafficBase;
    }

    public static Runnable getFetchTask(StatService statService) {
        return statService.fetchTask;
    }

    public static boolean invokeNeedsResend(StatService statService) {
        return statService.needsResend();
    }

    public static SharedPreferences getPrefs(StatService statService) {
        return statService.prefs;
    }

    public static long getForegroundTime(StatService statService) {
        return statService.foregroundTime;
    }

    public static long getTrafficTotal(StatService statService) {
        return statService.trafficTotal;
    }

    public static TaskExecutor getTaskQueue(StatService statService) {
        return statService.taskQueue;
    }

    public static void invokeFlushEvents(StatService statService) {
        statService.flushEvents();
    }

    public static SharedPreferences setPrefs(StatService statService, SharedPreferences preferences) {
        statService.prefs = preferences;
        return preferences;
    }

    public static String setQqNum(StatService statService, String qqNum) {
        statService.qqNum = qqNum;
        return qqNum;
    }

    public static SessionManager getSender(StatService statService) {
        return statService.sender;
    }

    public static void invokeSendAllEvents(StatService statService) {
        statService.sendAllEvents();
    }

    public static void invokeReleaseConnection(StatService statService) {
        statService.releaseConnection();
    }

    public static String setDeviceId(StatService statService, String deviceId) {
        statService.deviceId = deviceId;
        return deviceId;
    }

    public static AtomicBoolean getStarted(StatService statService) {
        return statService.started;
    }

    public String getQqNum() {
        return this.qqNum;
    }

    /**
     * Like the other public track and report methods, this rejects bad input with a log line on
     * the caller's thread and does the work in a task queued on taskQueue.
     */
    public void reportQqNumber(Context context, String uin) {
        if (TextUtils.isEmpty(uin)) {
            Logger.warn("qq num is null or empty.");
            return;
        }
        this.taskQueue.execute(new QqNumberTask(this, uin));
    }

    public long getSessionId(Context context) {
        return this.sender.getSessionId();
    }

    public static AtomicBoolean getIdFetching(StatService statService) {
        return statService.idFetching;
    }

    /**
     * Never blocks: returns the current value, empty until set. On an empty value it queues
     * fetchTask only if compareAndSet wins, so two calls while empty queue it once, and further
     * calls queue it again only after idFetching is back to false.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId) && idFetching.compareAndSet(false, true)) {
            taskQueue.execute(fetchTask);
        }
        return deviceId;
    }

    public void reportError(Context context, String error) {
        if (TextUtils.isEmpty(error)) {
            Logger.error("reportError err can not be null!");
            return;
        }
        taskQueue.execute(new ReportErrorTask(this, error));
    }

    public static void invokeSendEvents(StatService statService, List list) {
        statService.sendEvents(list);
    }

    public static boolean invokeCanReportEvent(StatService statService, String event, EventPayload eventPayload) {
        return statService.canReportEventInternal(event, eventPayload);
    }

    public void onPause(Context context) {
        if (context == null) {
            Logger.error("onPause context can not be null");
            return;
        }

        // Class name and time are taken now, so the task records when onPause was called rather
        // than when it runs.
        String activityName = context.getClass().getName();
        long now = System.currentTimeMillis();
        taskQueue.execute(new PauseTask(this, activityName, now));
    }

    public static boolean setEventReportEnabled(StatService statService, boolean enabled) {
        statService.eventReportEnabled = enabled;
        return enabled;
    }

    public void trackEndPage(Context context, String event) {
        trackEndPage(context, event, null);
    }

    public void onResume(Context context) {
        if (context == null) {
            Logger.error("onResume context can not be null!");
            return;
        }
        String activityName = context.getClass().getName();
        long now = System.currentTimeMillis();

        taskQueue.execute(new ResumeTask(this, activityName, now));
    }

    public void trackCustomEndEvent(Context context, String event, String[] labels, Properties properties) {
        if (TextUtils.isEmpty(event)) {
            Logger.error("trackCustomEndEvent event_id can not be null!");
            return;
        }
        taskQueue.execute(new CustomEndEventTask(this, event, labels, properties));
    }

    public void refresh() {
        taskQueue.execute(new StartSessionTask(this));
    }

    public void submitContextTask(Context context) {
        taskQueue.execute(new ContextTask(this));
    }

    public void saveUserInfo(UserInfo info) {
        saveUser(info);
    }

    /**
     * Manual page tracking is ignored with a warning while automatic activity statistics are on;
     * otherwise the end time is captured before queuing, as in onPause.
     */
    public void trackEndPage(Context context, String event, Map value) {
        if (TextUtils.isEmpty(event)) {
            Logger.error("trackBeginPage page name can not be null!");
            return;
        }
        if (StatConfig.isEnableAutoStatActivity()) {
            Logger.warn("trackEndPage this page " + event + " end will be ignored，because Enable Auto Statistics Activity");
            return;
        }

        long now = System.currentTimeMillis();
        taskQueue.execute(new EndPageTask(this, event, now, value));
    }

    public boolean isStarted() {
        return started.get();
    }

    public void trackBeginPage(Context context, String event) {
        trackBeginPage(context, event, null);
    }

    public void reportException(Context context, Throwable throwable) {
        if (throwable == null) {
            Logger.error("reportException exception can not be null!");
            return;
        }
        taskQueue.execute(new ReportExceptionTask(this, throwable));
    }

    /**
     * The String parameter named properties is checked as the event id, and the int named event is
     * passed last to KvTimeIntervalEventTask.
     */
    public void trackCustomKVTimeIntervalEvent(Context context, int event, String properties, Properties events) {
        if (TextUtils.isEmpty(properties)) {
            Logger.error("trackCustomKVTimeIntervalEvent event_id can not be null!");
            return;
        }
        taskQueue.execute(new KvTimeIntervalEventTask(this, properties, events, event));
    }

    public void trackCustomBeginEvent(Context context, String event, String[] labels, Properties properties) {
        if (TextUtils.isEmpty(event)) {
            Logger.error("trackCustomBeginEvent event_id can not be null!");
            return;
        }
        taskQueue.execute(new CustomBeginEventTask(this, event, labels, properties));
    }

    public void reportAccount(Context context, StatAccount account) {
        // Rejects a null account, a null account string and an empty one alike.
        if (account == null || account.getAccount() == null || account.getAccount().length() <= 0) {
            Logger.warn("account is null or empty.");
            return;
        }
        taskQueue.execute(new AccountTask(this, account));
    }

    public void reportAppMonitorStat(Context context, StatAppMonitor appMonitor) {
        if (appMonitor == null) {
            Logger.error("The StatAppMonitor of StatService.reportAppMonitorStat() can not be null!");
            return;
        }
        if (appMonitor.getInterfaceName() == null) {
            Logger.error("The interfaceName of StatAppMonitor on StatService.reportAppMonitorStat() can not be null!");
            return;
        }
        taskQueue.execute(new AppMonitorTask(this, appMonitor));
    }

    public void reportGameUser(Context context, StatGameUser user) {
        if (user == null) {
            Logger.error("The gameUser of StatService.reportGameUser() can not be null!");
            return;
        }
        taskQueue.execute(new ReportGameUserTask(this, user));
    }

    /**
     * Runs on the caller's thread. The first argument becomes the value and the second the key.
     * When needsRefresh is true the whole cache goes out through sendAllEvents; otherwise
     * flushEvents writes all of it to the EventBuffer.
     */
    public void storeEvent(String value, String key) {
        Event event = new Event(-1L, key, 1, 0, System.currentTimeMillis());
        event.setValue(value);
        eventCache.add(event);
        if (NetworkStateMonitor.getInstance(appContext).needsRefresh()) {
            sendAllEvents();
        } else {
            flushEvents();
        }
    }

    public void trackValueEvent(String key, String value) {
        // Runs on the caller's thread; an empty key drops the value without any log line.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Event event = new Event(-1L, key, 1, 0, System.currentTimeMillis());
        event.setValue(value);

        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance(appContext);

        // When needsRefresh is false the event is only cached, and checkAndReport may persist a
        // batch, but nothing is posted now.
        if (!monitor.needsRefresh()) {
            eventCache.add(event);
            checkAndReport();
            return;
        }
        // Counted for every event that reaches strategy dispatch, including ones the switch below
        // leaves alone.
        StatisticsCounter.reportEventCount(appContext, 1);
        OdkStatReportStrategy strategy = StatConfig.getReportStrategy(appContext);
        if (strategy == OdkStatReportStrategy.INSTANT) {
            sendSingleEvent(event);
            return;
        }

        // BATCH can post through checkBatchReport, while APP_LAUNCH and ONLY_WIFI off Wi-Fi only
        // persist overflow through checkAndReport. A strategy matching no case leaves the event
        // neither cached nor sent.
        switch (strategy) {
            case BATCH:
                eventCache.add(event);
                checkBatchReport();
                break;
            case ONLY_WIFI:
                if (monitor.isWifiNetwork()) {
                    sendSingleEvent(event);
                } else {
                    eventCache.add(event);
                    checkAndReport();
                }
                break;
            case APP_LAUNCH:
                eventCache.add(event);
                checkAndReport();
                break;
            default:
                // do nothing
        }

    }

    /**
     * A slot is free while connectionNum is below getSendThreadPoolSize: the event is posted alone
     * if the cache is empty, otherwise it is cached and a batch is posted. Without a free slot it
     * is cached, and only a cache above getMaxBatchReportCount posts a batch, without taking a
     * slot. Example: pool size 2 with connectionNum 2 takes the second path.
     */
    private void sendSingleEvent(Event event) {
        if (connectionNum < StatConfig.getSendThreadPoolSize()) {
            connectionNum++;
            if (eventCache.size() == 0) {
                Logger.debug("try send : " + event.getContent());
                List<Event> events = new ArrayList<>(1);
                events.add(event);
                sendEvents(events);
            } else {
                eventCache.add(event);
                sendEvents(eventCache.takeBatch());
            }
        } else {
            eventCache.add(event);
            if (eventCache.size() > StatConfig.getMaxBatchReportCount()) {
                sendEvents(eventCache.takeBatch());
            }
        }
    }

    /**
     * A null or empty list gives back a connection slot instead of posting.
     */
    private void sendEvents(List list) {
        if (list == null || list.size() == 0) {
            releaseConnection();
            return;
        }
        boolean flag = false;
        // After reportCrash, each batch is stored in the EventBuffer first and writeEvents then
        // passes true to enqueue.
        if (crashed) {
            Logger.debug("need save first");
            EventBuffer.getInstance(appContext).insertEvents(list, true);
            flag = true;
        }
        writeEvents(list, flag);

    }

    /**
     * Needs a non-empty list: deleteCharAt drops the trailing comma, and on an empty list it would
     * drop the opening bracket instead. Example: contents a and b become "[A,B]", where A and B
     * are the MiscUtils.encode results, then sent as bytes.
     */
    private void writeEvents(List list, boolean flag) {
        // The batch is enqueued before the request, and the index returned here is forwarded with
        // the HTTP code, response and error to the send callback of the same EventBatchManager.
        int index = EventBatchManager.getInstance().enqueue(list, flag);
        StringBuilder sb = new StringBuilder(1000);
        sb.append("[");
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Event event = (Event) iterator.next();
            sb.append(MiscUtils.encode(event.getContent(), 0));
            sb.append(',');
        }
        sb.deleteCharAt(sb.length() - 1);

        sb.append("]");
        byte[] byteData = MiscUtils.toBytes(sb.toString());

        HttpClient.post(MiscUtils.buildReportUrl(appContext, list.size()), byteData,
                (code, response, error) -> EventBatchManager.getInstance().getSendCallback().onError(index, code, response, error));
    }

    /**
     * Decrements only above zero, so the count cannot go negative; a call at zero is logged as an
     * error under INSTANT and is silent under other strategies.
     */
    private void releaseConnection() {
        if (connectionNum > 0) {
            connectionNum--;
            if (connectionNum != 0 && eventCache.size() != 0) {
                Logger.debug("release one connection , still " + connectionNum + " connection not release  , still " + eventCache.size() + " events in cache");
            }
        } else if (StatConfig.getReportStrategy(appContext) == OdkStatReportStrategy.INSTANT) {
            Logger.error("error  connection num , currentConnectionNum : " + connectionNum);
        }
    }

    /**
     * Schedules a buffer check after the resend delay of the report strategy store.
     */
    private void scheduleResend() {
        scheduler.schedule(new CheckBufferTask(this),
                ReportStrategyStore.getResendDelay(),
                TimeUnit.MILLISECONDS);
    }

    /**
     * Returns whether a resend is due, judged by the resend time stored in preferences.
     */
    private boolean needsResend() {
        // prefs must be set first, and a missing key reads as 0. After saveResendTime stores the
        // current time, this is false for as long as MiscUtils.isToday accepts that time.
        return !MiscUtils.isToday(prefs.getLong("resend_num", 0));
    }

    /**
     * Each batch is sent until takeBatch returns null; that final null also reaches sendEvents,
     * which treats it as empty and calls releaseConnection once.
     */
    private void sendAllEvents() {
        List events;
        do {
            events = eventCache.takeBatch();
            sendEvents(events);
        } while(events != null);
    }

    /**
     * Moves all cached events into the event buffer.
     */
    private void flushEvents() {
        // The final null from takeBatch is also passed to insertEvents before the loop ends; every
        // batch is written with flag false.
        List events;
        do {
            events = eventCache.takeBatch();
            EventBuffer.getInstance(appContext).insertEvents(events, false);
        } while(events != null);
    }

    /**
     * Persists rather than posts: schedules a CheckBufferTask only when batchScheduled flips to
     * true, and moves one batch to the EventBuffer when the cache is above getMaxBatchReportCount.
     * Example: with a limit of 30, the 31st cached event triggers the move and the 30th does not.
     */
    private void checkAndReport() {
        if (batchScheduled.compareAndSet(false, true)) {
            scheduleResend();
        }
        if (eventCache.size() > StatConfig.getMaxBatchReportCount()) {
            EventBuffer.getInstance(appContext).insertEvents(eventCache.takeBatch(), false);
        }
    }

    /**添加用于定时 批量发送 的消息到队列中 */
    private void scheduleBatch() {
        // The delay is StatConfig.getBatchSendCycle in milliseconds, on the same one-thread
        // scheduler.
        scheduler.schedule(new BatchSendCheckTask(this),
                StatConfig.getBatchSendCycle(),
                TimeUnit.MILLISECONDS);
    }

    /**
     * Counterpart of checkAndReport for BATCH: guarded by instantScheduled, and an oversized cache
     * is posted through sendEvents instead of written to the buffer, without taking a connection
     * slot.
     */
    private void checkBatchReport() {
        if (instantScheduled.compareAndSet(false, true)) {
            scheduleBatch();
        }
        if (eventCache.size() > StatConfig.getMaxBatchReportCount()) {
            sendEvents(eventCache.takeBatch());
        }
    }

    public void saveUser(UserInfo info) {
        // prefs.edit runs outside the try, so a null prefs throws to the caller; failures inside
        // are logged and reported with code 8001. The JSON keys match those queryUser reads.
        SharedPreferences.Editor e = prefs.edit();
        try {
            JSONObject json = new JSONObject();
            json.put("uid", info.getUid());
            json.put("ut", info.getUserType());
            json.put("av", info.getAppVersion());
            json.put("ts", info.getTimestamp());
            json.put("usi", info.isUsi());
            e.putString("user", json.toString());
            INVOKEINTERFACE_com_tencent_odk_client_service_a_q_com_tencent_submarine_aoputil_CommonWeaver_commit(e);
        } catch (Throwable e1) {
            Logger.logException("insertUser", e1);
            ErrorReporter.getInstance(appContext).report(e1, 8001, "insertUser error : " + e1.toString());

        }
    }

    public String getConfigContent() {
        return prefs.getString("cfg_content", "");
    }

    /**
     * Returns null when nothing is stored or parsing fails. Missing keys fall back to org.json
     * defaults: empty text for uid and av, 0 for ut and ts, and false for usi.
     */
    public UserInfo queryUser() {
        String userStr = prefs.getString("user", "");
        if (TextUtils.isEmpty(userStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(userStr);
            String uid = jsonObject.optString("uid");
            int userType = jsonObject.optInt("ut");
            String appVer = jsonObject.optString("av");
            long ts = jsonObject.optLong("ts");
            boolean usi = false;
            if (jsonObject.has("usi")) {
                usi = jsonObject.getBoolean("usi");
            }
            return new UserInfo(uid, userType, appVer, ts, usi);
        } catch (Throwable e) {
            Logger.logException("queryUser", e);
            ErrorReporter.getInstance(appContext).report(e, 8001, "queryUser error : " + e.toString());
            return null;
        }
    }

    public void saveResendTime() {
        Logger.debug("send record num ok");
        // needsResend compares against the timestamp stored here.
        INVOKEINTERFACE_com_tencent_odk_client_service_a_q_com_tencent_submarine_aoputil_CommonWeaver_commit(
                prefs.edit().putLong("resend_num", System.currentTimeMillis()));
    }

    /**
     * Called after each send result: queues the follow-up that tells a waiting commit callback,
     * then releases the connection or sends what is still cached.
     */
    public void flushPendingEvents() {
        taskQueue.execute(new PeriodicSendTask(this));
    }

    private void notifyCommitDone() {
        // Fires at most once per pending commit: only with an empty cache, and the compareAndSet
        // clears commitPending so a second call does nothing. A callback already collected through
        // the weak reference is dropped without notice.
        if (this.eventCache.size() == 0 && this.commitPending.compareAndSet(true, false)) {
            if (this.commitCallbackRef != null) {
                OdkCommitEventCallback callback = (OdkCommitEventCallback) this.commitCallbackRef.get();
                if (null != callback) {
                    callback.onEventCommitFinished();
                }
            }
        }
    }

    public long computeForegroundTime() {
        // Adds the time since sessionStart, from MiscUtils.getElapsedTime, only when needsRefresh
        // is true. Example: sessionStart 1000, now 5000 and foregroundTime 0 give 4000. The lock
        // is shared with resetSessionStats so an update and a reset cannot interleave.
        if (NetworkStateMonitor.getInstance(appContext).needsRefresh()) {
            long now = MiscUtils.getElapsedTime(appContext);
            synchronized (this) {
                foregroundTime += now - sessionStart;
            }
        }
        return foregroundTime;
    }

    public long computeTrafficTotal() {
        // Applied only on Wi-Fi: the byte reading minus trafficBase is added. Example: base 2000,
        // reading 7000 and total 0 give 5000.
        if (NetworkStateMonitor.getInstance(appContext).isWifiNetwork()) {
            long bytes = MiscUtils.getTrafficBytes(appContext);
            synchronized (this) {
                trafficTotal += bytes - trafficBase;
            }
        }
        return trafficTotal;
    }

    public void resetSessionStats() {
        // Clock and byte counter are read outside the lock, and then all four fields are set
        // together so the compute methods never mix a new baseline with old totals.
        long now = MiscUtils.getElapsedTime(appContext);
        long byteRec = MiscUtils.getTrafficBytes(appContext);
        synchronized (this) {
            sessionStart = now;
            trafficBase = byteRec;
            foregroundTime = 0;
            trafficTotal = 0;
        }
    }

    public boolean isStatEventEnabled() {
        // Both the global StatConfig switch and this instance's flag must be on.
        if (!StatConfig.isEnableStatisticsEventReport()) {
            return false;
        }
        return this.eventReportEnabled;
    }

    private boolean canReportEventInternal(String event, EventPayload eventPayload) {
        try {
            // Decides per event name. No sampling config means report; PERCENT uses a random draw
            // and any other type checks a payload field. Any exception, including a JSONException
            // from the field check, is reported with code 8001 and the event is let through.
            SamplingConfig samplingConfig = ReportStrategyStore.getSamplingConfigs(appContext).get(event);
            if (samplingConfig == null) {
                return true;
            }
            if (samplingConfig.getHandleType() == EventHandleType.PERCENT) {
                return checkSamplingPercent(event, samplingConfig);
            }
            return checkSamplingField(event, eventPayload, samplingConfig);
        } catch (Exception e) {
            Logger.error("canReportThisEvent", e);
            ErrorReporter.getInstance(appContext).report(e, 8001, "canReportThisEvent e error : " + e.toString());
            return true;
        }
    }

    public boolean checkSamplingField(String event, EventPayload eventPayload, SamplingConfig samplingConfig) throws JSONException {
        // The field is looked up at the top level of the payload JSON first and then in the nested
        // kv object; the first place found decides. Example: field uid with ending 7 keeps 1237
        // and drops 1238. A field found in neither place passes.
        JSONObject exParams = eventPayload.toJson();
        String needEndsWith = samplingConfig.getEndsWith();
        String samplingField = samplingConfig.getSamplingField();
        if (exParams.has(samplingField)) {
            String contentStr = exParams.getString(samplingField);
            if (contentStr.endsWith(needEndsWith)) {
                return true;
            }
            Logger.debug("event : " + event + " has been irgoed , sampling field is "
                    + samplingField + " , need endsWith is " + needEndsWith + "  , current content is " + contentStr);
            return false;
        }
        // org.json's getJSONObject throws JSONException when kv is absent; it leaves through the
        // throws clause, and canReportEventInternal then lets the event through.
        JSONObject kvJsonObject = exParams.getJSONObject("kv");
        if (kvJsonObject != null && kvJsonObject.has(samplingField)) {
            String contentStr = kvJsonObject.getString(samplingField);
            if (contentStr.endsWith(needEndsWith)) {
                return true;
            }
            Logger.debug("event : " + event + " has been irgoed , sampling field is "
                    + samplingField + " , need endsWith is " + needEndsWith + "  , current content is " + contentStr);
            return false;
        }
        return true;
    }

    public boolean checkSamplingPercent(String event, SamplingConfig samplingConfig) {
        // Percent 0 always drops and 100 or more always passes; a negative percent also always
        // drops, because nextInt(100) is never below zero.
        int currentProportion = samplingConfig.getPercent();
        if (currentProportion == 0) {
            return false;
        }
        if (currentProportion >= 100) {
            return true;
        }
        // nextInt(100) yields 0 to 99, and the test is <. With percent 30, the values 0 to 29
        // pass, 30 of 100.
        int currentRandom = new Random().nextInt(100);
        if (currentRandom < currentProportion) {
            return true;
        }
        Logger.debug("event : " + event + " has been irgoed , currentRandom is " + currentRandom + " precent is : " + currentProportion);
        return false;
    }

    public void trackBeginPage(Context context, String event, Map value) {
        if (TextUtils.isEmpty(event)) {
            Logger.error("trackBeginPage page name can not be null!");
            return;
        }
        // Same rule as trackEndPage: ignored while automatic activity statistics are on, with the
        // begin time captured before queuing.
        if (StatConfig.isEnableAutoStatActivity()) {

            Logger.warn("trackBeginPage this page " + event + " begin will be ignored，because Enable Auto Statistics Activity");

            return;
        }

        long now = System.currentTimeMillis();
        taskQueue.execute(new BeginPageTask(this, event, now, value));
    }

    public void commitEvents(OdkCommitEventCallback callback) {
        // A null callback still queues CommitEventsTask and leaves any earlier callback and the
        // pending flag as they were; a new callback replaces the old reference.
        if (callback != null) {
            this.commitCallbackRef = new WeakReference(callback);
            this.commitPending.compareAndSet(false, true);
        }
        this.taskQueue.execute(new CommitEventsTask(this));
    }

    public void reportCrash(Context context, Throwable th, Thread thread) {
        // Does nothing while automatic exception capture is on. Otherwise it runs on the caller's
        // thread: it sets crashed, so later sends persist first, and stores the built exception
        // event straight in the EventBuffer; a failure is only logged.
        if (StatConfig.isAutoExceptionCaught()) {
            return;
        }
        crashed = true;
        try {
            String encodedStr = new ExceptionEventBuilder(context, ErrorType.AUTO_EXCEPTION, th.getMessage(), th, thread).build();
            EventBuffer.getInstance(context).storeEvent(encodedStr);
        } catch (Throwable th2) {
            Logger.logException("reportCrash", th2);
        }
    }

    public void resendRecordCount(long count) {
        // A RecordCountReporter goes to SchedulerHolder only when needsResend holds; otherwise the
        // count is not sent.
        if (needsResend()) {
            SchedulerHolder.submit(new RecordCountReporter(appContext, count));
        }
    }

    public void saveConfig(String key, String value) {
        // The first argument is stored under cfg_content, which getConfigContent reads back; prefs
        // must already be set.
        SharedPreferences.Editor e = prefs.edit();
        e.putString("cfg_content", key);
        INVOKEINTERFACE_com_tencent_odk_client_service_a_q_com_tencent_submarine_aoputil_CommonWeaver_commit(e);
    }

}
