/*
 * Spreads key-value changes made in this process to the app's other processes by broadcast. A
 * store's write calls notifyChange or notifyObjectChange, which queue a ChangeRecord and ask the
 * scheduler for a delayed flush. The flush sends up to 20 queued records in one broadcast limited
 * to this package, and reschedules itself while records remain. A receiving process hands the
 * records to its TaskExecutor, drops those from its own process or with missing data, re-reads
 * each value from its local store, notifies that store's listeners and reports timing statistics.
 * All state is static, and init must run before any notify call because the queue, scheduler and
 * executor are set there.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CrossProcessNotifier implements ChangeNotifier {

    /**
     * init prefixes this with the package name, giving "<package>.kv_value_change_action", so the
     * action is specific to the app.
     */
    private static String changeAction = "kv_value_change_action";
    private static Context appContext;
    private static StatisticsReporter reportImpl;

    private static String currentProcessName;
    /**
     * Delay before queued changes are broadcast; init keeps it at 1000 ms or more.
     */
    private static long flushIntervalMs;
    private static PendingQueue changeQueue;
    private static DelayedScheduler scheduler;
    /**
     * Bridges the scheduler's flush callback to flushPending. The static field keeps it strongly
     * reachable, which matters because HandlerScheduler holds its listeners only through weak
     * references.
     */
    private static Flushable flushTask = new Flushable() {
        @Override
        public void flush() {
            CrossProcessNotifier.flushPending();
        }
    };
    private static TaskExecutor threadImpl;

    /**
     * 广播消息接收者，接收广播后数据处理逻辑
     */
    private static BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            // flushPending stamps the send time, so the difference is the delay from sendBroadcast
            // to this onReceive in milliseconds.
            final long send_broadcast_timestamp = intent.getLongExtra("send_broadcast_timestamp", 0);
            final long receive_broadcast_cost = System.currentTimeMillis() - send_broadcast_timestamp;
            // Parsing and dispatch run on the injected executor instead of the thread that
            // delivers the broadcast. The cost was measured before this hand-off, so it excludes
            // the executor's queueing time.
            threadImpl.execute(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ChangeRecord> recordList = intent.getParcelableArrayListExtra("kv_broadcast_data_list");
                    // An absent or empty list is ignored; otherwise each record is dispatched on
                    // its own, in list order.
                    if (recordList == null || recordList.size() == 0) {
                        return;
                    }
                    for (ChangeRecord record : recordList) {
                        dispatchChange(record, receive_broadcast_cost);
                    }
                }
            });
        }
    };

    /**
     * Called from KvInitializer.init with an interval of 1000; each argument is validated before
     * any static state is touched.
     */
    public static void init(Context context, String processName, TaskExecutor threadService, StatisticsReporter reportService, long flushIntervalMs) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(processName)) {
            throw new IllegalArgumentException("currentProcessName must not be null");
        }
        if (threadService == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        if (reportService == null) {
            throw new IllegalArgumentException("reportImpl must not be null");
        }
        // Intervals at or below one second are raised to 1000 ms; e.g. 500 becomes 1000, while
        // 1500 stays 1500.
        if (flushIntervalMs <= 1000) {
            CrossProcessNotifier.flushIntervalMs = 1000;
        } else {
            CrossProcessNotifier.flushIntervalMs = flushIntervalMs;
        }

        appContext = context;
        CrossProcessNotifier.currentProcessName = processName;
        CrossProcessNotifier.threadImpl = threadService;
        reportImpl = reportService;
        changeQueue = new PendingQueue();

        // 注册广播
        String packName = appContext.getPackageName();
        changeAction = packName + "." + changeAction;
        final IntentFilter intentFilter = new IntentFilter(changeAction);
        // The receiver is registered as not exported (below TIRAMISU under the app's own signature
        // permission), so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(changeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(appContext, changeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Installed after registration so that a crash can unregister this receiver before the
        // earlier handler runs.
        CrashReceiverGuard.install(appContext, changeReceiver);

        // sendChange depends on the scheduler created here to post flushes.
        startScheduler();
    }

    private static void startScheduler() {
        // Each call creates a new HandlerScheduler, which starts its own thread.
        scheduler = new HandlerScheduler();
        scheduler.addFlushListener(flushTask);
    }

    private static void flushPending() {
        // At most 20 records go out per broadcast. E.g. with 45 queued, this flush sends 20 and
        // reschedules; the next two flushes send 20 and then 5, each one flushIntervalMs later.
        ArrayList<ChangeRecord> pendingList = changeQueue.drain(20);
        int pendingSize = pendingList.size();
        if (pendingSize == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("kv_broadcast_data_list", pendingList);
        intent.putExtra("send_broadcast_timestamp", System.currentTimeMillis());
        intent.setAction(changeAction);
        // Restricting the intent to this package keeps delivery within the app's own processes.
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);

        if (changeQueue.size() > 0) { // 发完后再检查一次队列，如果不为空，则再延时一段时间发送一遍
            scheduler.scheduleFlush(flushIntervalMs);
        }
    }

    /**
     * Result of reflectValueObject. failed is set only when the class cannot be loaded; an empty
     * class name gives value null with failed left false.
     */
    static class ReflectResult {
        public Object value;
        public boolean failed;
    }

    /**
     * Looks up the store for the record's file in this process and filters it with canNotify. It
     * then re-reads and notifies; statistics are reported only for records that canNotify
     * accepted.
     */
    static void dispatchChange(ChangeRecord record, long receive_broadcast_cost) {
        String valueObjectClassName = record.valueObjectClassName;
        // findStore returns null when this process never opened the file through getStore, and
        // canNotify then rejects the record.
        KeyValueStore kv = StorageRegistry.findStore(record.fileName);
        if (!canNotify(record.callerProcessName, record.key, record.valueType, kv)) {
            KvLog.log(KvLog.broadcastAction, "no need notify Observer, "
                    + " valueObjectClassName = " + valueObjectClassName
                    + " callerProcessName = " + record.callerProcessName
                    + " fileName = " + record.fileName
                    + " key = " + record.key + " , please check context");
            return;
        }
        applyValue(record.callerProcessName, kv, record.key, record.valueType, valueObjectClassName);
        reportStatistics(record, receive_broadcast_cost);
    }

    static void reportStatistics(ChangeRecord record, long receive_broadcast_cost) {
        Map<String, Object> statistics = new HashMap<>();
        statistics.put("receive_broadcast_cost", receive_broadcast_cost);
        // all_stage_cost runs from the write in the sending process (record.timestamp, set in
        // sendChange) to now, so it covers queue delay, broadcast and executor scheduling.
        long all_stage_cost = System.currentTimeMillis() - record.timestamp;
        statistics.put("all_stage_cost", all_stage_cost);
        reportImpl.report("vbkv_broadcast_statistics", statistics);
    }

    /**
     * Besides changes from this same process, rejects records with an empty key or type, and files
     * that this process has not opened through getStore.
     */
    static boolean canNotify(String callerProcessName, String key, String valueType, KeyValueStore kv) {
        // 跨进程的数据变化，不能自己进程的数据也Notify过去；
        if (currentProcessName.equals(callerProcessName)) {
            KvLog.log(KvLog.broadcastAction, "callerProcessName equals currentProcessName");
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            KvLog.log(KvLog.broadcastAction, "key is Empty");
            return false;
        }
        if (TextUtils.isEmpty(valueType)) {
            KvLog.log(KvLog.broadcastAction, "valueType is Empty");
            return false;
        }
        if (kv == null) {
            KvLog.log(KvLog.broadcastAction, "find nothing from kvfactory");
            return false;
        }
        return true;
    }

    /**
     * The broadcast carries no value, so each branch re-reads the key from this process's MMKV
     * instance. A missing key gives the type's default, e.g. 0 for int or "" for string. The final
     * true makes matching listeners receive onChanged, labelled with the sender's process name.
     */
    static void applyValue(String callerProcessName, KeyValueStore kv, String key, String valueType, String valueObjectClassName) {
        if ("value_type_int".equals(valueType)) {
            int value = kv.getInt(key, 0);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_long".equals(valueType)) {
            long value = kv.getLong(key, 0L);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_boolean".equals(valueType)) {
            boolean value = kv.getBoolean(key, false);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_float".equals(valueType)) {
            float value = kv.getFloat(key, 0f);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_double".equals(valueType)) {
            double value = kv.getDouble(key, 0D);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_bytes".equals(valueType)) {
            byte[] value = kv.getBytes(key);
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_string".equals(valueType)) {
            String value = kv.getString(key, "");
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_string_set".equals(valueType)) {
            Set<String> value = kv.getStringSet(key, new HashSet<String>());
            kv.notifyObservers(key, value, callerProcessName, true);
        } else if ("value_type_object".equals(valueType)) {
            // Object values depend on the class name carried in the record; if that class cannot
            // be loaded here, nothing is notified.
            ReflectResult result = reflectValueObject(kv, key, valueObjectClassName);
            if (result.failed) {
                KvLog.log(KvLog.broadcastAction,
                        "reflect class fail, "
                        + " valueObjectClassName = " + valueObjectClassName
                        + " callerProcessName = " + callerProcessName
                        + " mmkv fileName = " + kv.getFileName()
                        + " key = " + key + " , please check is it keep in proguard file");
                return;
            }
            kv.notifyObservers(key, result.value, callerProcessName, true);
        } else {
            // Any unknown type tag ends in a RuntimeException, which is thrown on the executor
            // thread and not caught in this class.
            String fullLogInfo = " valueObjectClassName = " + valueObjectClassName
                    + " callerProcessName = " + callerProcessName
                    + " valueType = " + valueType
                    + " mmkv fileName = " + kv.getFileName()
                    + " key =  = " + key;
            throw new RuntimeException(fullLogInfo);
        }
    }

    /**
     * Loads the class by name and decodes the stored JSON through getObject. E.g. a record from
     * putObject(key, null, true) has an empty class name, so value stays null with failed false,
     * and listeners are notified with null.
     */
    private static ReflectResult reflectValueObject(KeyValueStore kv, String key, String valueObjectClassName) {
        ReflectResult result = new ReflectResult();
        // 对于类型是valueType，进行反射
        if (TextUtils.isEmpty(valueObjectClassName)) {
            return result;
        }
        Class<?> valueObjectClass = null;
        try {
            valueObjectClass = Class.forName(valueObjectClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (valueObjectClass == null) {
            result.failed = true;
            return result;
        }
        Object value = kv.getObject(key, valueObjectClass);
        result.value = value;
        return result;
    }

    @Override
    public void notifyChange(String fileName, String key, String valueTypeName) {
        sendChange(fileName, key, valueTypeName, null);
    }

    @Override
    public <T> void notifyObjectChange(String fileName, String key, Class<T> valueTypeName) {
        sendChange(fileName, key, "value_type_object", valueTypeName);
    }

    /**
     * Stamps the record with this process name and the current time, queues it, and requests a
     * flush. While a flush is already pending, the request is absorbed, so writes within one
     * interval leave in the same batches.
     */
    private <T> void sendChange(String fileName, String key, String valueTypeName, Class<T> valueTypeClass) {
        String valueObjectClassName = "";
        if (valueTypeClass != null) {
            valueObjectClassName = valueTypeClass.getName();
        }
        ChangeRecord record = new ChangeRecord(fileName, key, valueTypeName, valueObjectClassName, currentProcessName, System.currentTimeMillis());
        changeQueue.enqueue(record);
        scheduler.scheduleFlush(flushIntervalMs);
    }
}
