/*
 * Writers call sendBasicValueChangeBroadcast or sendObjectValueChangeBroadcast. Each call enqueues
 * a KVBroadCastData in a static queue and asks the shared trigger for a flush. A flush drains up
 * to MAX_BATCH items into one package-scoped intent and re-arms itself while items remain. On the
 * receiving side, sReceiver hands the intent to the thread proxy, or runs it inline. dispatch then
 * rereads each value from the local store and notifies that store's observers. All state is
 * static, so every instance shares one queue, one trigger and one receiver.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Tells the app's other processes that a key changed. Changes are queued and sent in batches of at
 * most 20 by a ScheduledTrigger, at least 1000 ms apart. A receiving process reads the new value
 * back from the shared store and notifies the listeners of that store, if it has opened it.
 */
class VBKVCrossProcessBroadcastImpl implements IVBKVCrossProcessBroadcast {
    private static final String TAG = "BROADCAST";
    private static final String ACTION_SUFFIX = ".vb_kv_value_change_action";
    private static final String EXTRA_DATA_LIST = "kv_broadcast_data_list";
    private static final String EXTRA_SEND_TIMESTAMP = "send_broadcast_timestamp";
    /**
     * Minimum gap passed to doPendingTrigger, both on each enqueue and when a flush re-arms.
     */
    private static final long FLUSH_INTERVAL_MS = 1000;
    /**
     * With 45 pending items, three flushes send 20, then 20, then 5; the first two re-arm because
     * items remain, and the third does not.
     */
    private static final int MAX_BATCH = 20;

    /**
     * Thread-safe queue with a default capacity of Integer.MAX_VALUE; drainTo takes items in
     * arrival order.
     */
    private static final LinkedBlockingQueue<KVBroadCastData> sPending = new LinkedBlockingQueue<>();
    /**
     * Created lazily, under the class lock, by getTrigger.
     */
    private static ScheduledTrigger sTrigger;
    /**
     * Guarded by the synchronized registerReceiver, so the receiver is registered at most once per
     * process.
     */
    private static boolean sReceiverRegistered;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            // Computed in onReceive before the work is handed off, so it excludes time spent
            // waiting on the proxy; a missing timestamp defaults to 0, which makes the cost the
            // full current epoch time.
            final long receiveCost = System.currentTimeMillis() - intent.getLongExtra(EXTRA_SEND_TIMESTAMP, 0);
            IThreadProxy threadProxy = VBKVInitTask.getThreadProxy();
            Runnable dispatch = new Runnable() {
                @Override
                public void run() {
                    // The extras are unparcelled inside the runnable, on the proxy thread, not in
                    // onReceive.
                    ArrayList<KVBroadCastData> list = intent.getParcelableArrayListExtra(EXTRA_DATA_LIST);
                    if (list == null) {
                        return;
                    }
                    for (KVBroadCastData data : list) {
                        dispatch(data, receiveCost);
                    }
                }
            };
            // A null proxy means init has not run, since init rejects a null proxy; dispatch then
            // runs on the receiver's thread.
            if (threadProxy != null) {
                threadProxy.execute(dispatch);
            } else {
                dispatch.run();
            }
        }
    };

    /**
     * Package name plus a fixed suffix, so each app gets its own action and the sender and
     * receiver build the same string.
     */
    static String getAction(Context context) {
        return context.getPackageName() + ACTION_SUFFIX;
    }

    static synchronized void registerReceiver(Context context) {
        // A null context returns without setting the flag, so a later call can still register.
        if (sReceiverRegistered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(getAction(context));
        // API 33 and above use the framework overload and older versions use ContextCompat; both
        // pass the not-exported flag, so only the app's own broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, sReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Set only after registration returns, so a registerReceiver that throws leaves the flag
        // false.
        sReceiverRegistered = true;
    }

    /**
     * Synchronized so that concurrent first calls build one trigger and register FLUSH_CALLBACK on
     * it once.
     */
    private static synchronized ScheduledTrigger getTrigger() {
        if (sTrigger == null) {
            sTrigger = new ScheduledTrigger();
            sTrigger.registerTriggerCallback(FLUSH_CALLBACK);
        }
        return sTrigger;
    }

    // Held strongly here: the trigger keeps its callbacks only weakly.
    private static final ITriggerCallback FLUSH_CALLBACK = new ITriggerCallback() {
        @Override
        public void onTrigger() {
            flush();
        }
    };

    private static void flush() {
        Context context = VBKVInitTask.getContext();
        ArrayList<KVBroadCastData> batch = new ArrayList<>();
        // Moves at most MAX_BATCH items into the batch; the rest stay queued for the next flush.
        sPending.drainTo(batch, MAX_BATCH);
        // Before init there is no context, so the items already drained are discarded, not put
        // back.
        if (batch.isEmpty() || context == null) {
            return;
        }
        Intent intent = new Intent(getAction(context));
        // Limiting the intent to this package keeps the broadcast among the app's own processes.
        intent.setPackage(context.getPackageName());
        intent.putParcelableArrayListExtra(EXTRA_DATA_LIST, batch);
        // Receivers subtract this send time from their clock to get receive_broadcast_cost.
        intent.putExtra(EXTRA_SEND_TIMESTAMP, System.currentTimeMillis());
        context.sendBroadcast(intent);
        // Re-arms only while items remain, so an empty queue ends the cycle until the next
        // enqueue.
        if (!sPending.isEmpty()) {
            getTrigger().doPendingTrigger(FLUSH_INTERVAL_MS);
        }
    }

    @Override
    public void sendBasicValueChangeBroadcast(@NonNull String fileName, @NonNull String key, String valueType) {
        enqueue(fileName, key, valueType, null);
    }

    @Override
    public <T> void sendObjectValueChangeBroadcast(@NonNull String fileName, @NonNull String key, Class<T> valueObjectClass) {
        // A null class becomes the empty string; dispatch then skips the lookup and notifies with
        // a null value.
        enqueue(fileName, key, VBValueType.VALUE_TYPE_OBJECT, valueObjectClass == null ? "" : valueObjectClass.getName());
    }

    private void enqueue(String fileName, String key, String valueType, String valueObjectClassName) {
        // Stamps the writing process and the current time. Receivers use the process name to skip
        // their own changes, and the time feeds all_stage_cost.
        sPending.offer(new KVBroadCastData(fileName, key, valueType, valueObjectClassName,
                VBKVInitTask.getProcessName(), System.currentTimeMillis()));
        getTrigger().doPendingTrigger(FLUSH_INTERVAL_MS);
    }

    /**
     * The broadcast carries no value. dispatch rereads the key from the local store, so listeners
     * get whatever the store holds when dispatch runs.
     */
    static void dispatch(KVBroadCastData data, long receiveCost) {
        // A store that is not active in this process yields null, and the change is ignored.
        VBMMKV kv = VBMMKVFactory.getActiveKV(data.mFileName);
        String currentProcess = VBKVInitTask.getProcessName();
        // A process's own changes were told to its listeners when they were written.
        if (kv == null || TextUtils.isEmpty(data.mKey) || TextUtils.isEmpty(data.mValueType)
                || TextUtils.equals(currentProcess, data.mCallerProcessName)) {
            return;
        }
        Object value;
        String key = data.mKey;
        // Each type is read with a default of zero, false or empty; an unknown type is logged and
        // the change dropped.
        switch (data.mValueType) {
            case VBValueType.VALUE_TYPE_INT: value = kv.getInteger(key, 0); break;
            case VBValueType.VALUE_TYPE_LONG: value = kv.getLong(key, 0L); break;
            case VBValueType.VALUE_TYPE_BOOLEAN: value = kv.getBool(key, false); break;
            case VBValueType.VALUE_TYPE_FLOAT: value = kv.getFloat(key, 0f); break;
            case VBValueType.VALUE_TYPE_DOUBLE: value = kv.getDouble(key, 0d); break;
            case VBValueType.VALUE_TYPE_BYTES: value = kv.getBytes(key); break;
            case VBValueType.VALUE_TYPE_STRING: value = kv.getString(key, ""); break;
            case VBValueType.VALUE_TYPE_STRING_SET: value = kv.getStringSet(key, new HashSet<String>()); break;
            case VBValueType.VALUE_TYPE_OBJECT:
                value = null;
                if (!TextUtils.isEmpty(data.mValueObjectClassName)) {
                    try {
                        // The class is resolved by name in this process; if it cannot be found,
                        // the change is logged and dropped.
                        value = kv.getObjSync(key, Class.forName(data.mValueObjectClassName));
                    } catch (ClassNotFoundException e) {
                        SimpleLog.i(TAG, "class not found: " + data.mValueObjectClassName + " key = " + key);
                        return;
                    }
                }
                break;
            default:
                SimpleLog.i(TAG, "unknown value type " + data.mValueType + " key = " + key);
                return;
        }
        // Passes the writer's process name through, which listeners see as mCallerProcessName.
        kv.notifyObserver(key, value, data.mCallerProcessName, true);
        IVBKVReport report = VBKVInitTask.getReport();
        if (report != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("receive_broadcast_cost", receiveCost);
            // Measured from enqueue time in the writing process to now, so it covers the batching
            // delay, delivery and the proxy hop.
            params.put("all_stage_cost", System.currentTimeMillis() - data.mSendBroadcastTimestamp);
            report.samplingReport("vbkv_broadcast_statistics", params);
        }
    }
}
