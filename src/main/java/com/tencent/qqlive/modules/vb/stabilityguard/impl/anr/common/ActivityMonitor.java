/*
 * Records Activity lifecycle scheduling as short text lines, for later dumping. It first learns
 * two integer codes: the scheduleTransaction binder transaction code, read from IApplicationThread
 * stub fields on Android R and above, and the EXECUTE_TRANSACTION message code, read from
 * ActivityThread$H fields. Both codes can be saved to and restored from JSON. Transactions that
 * arrive through execTransact, and EXECUTE_TRANSACTION messages already waiting in the main queue,
 * are both turned into entries by recordActivityOperation. Records and the token-to-name map are
 * static, and only the synchronized recordActivityOperation and dumpRecords touch them.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.ProcessDataMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ActivityThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ParcelUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控 Activity 组件
 */
public class ActivityMonitor extends Monitor {
    private static final String TAG = "ActivityMonitor";
    /**
     * Upper bound on kept records; once it is exceeded, the oldest entries at the list's tail are
     * dropped.
     */
    private static final int MAX_RECORD_COUNT = 30;
    /**
     * scheduleTransaction 关键ID
     */
    private static int scheduleTransactionCode = -1;
    /**
     * Stays at -1 until it is found or restored, and verifyHMsg treats -1 as failure.
     */
    private static int executeTransactionMsg = -1;

    /**
     * Resolved reflectively on the first handled transaction and then reused, together with the
     * CREATOR below.
     */
    private static Class<?> clientTransactionClass;
    private static Parcelable.Creator<?> clientTransactionCreator;
    //key是ActivityToken, value是Activity信息
    private static WeakHashMap<Object, String> tokenToName = new WeakHashMap<>();
    /**
     * Newest-first list filled from both the binder path and the startup-message path.
     */
    private static final List<String> activityScheduleRecords = new ArrayList<>();

    private static volatile ActivityMonitor instance;

    private ActivityMonitor() {
    }

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a
     * half-built object.
     */
    public static ActivityMonitor get() {
        if (null == instance) {
            synchronized (ActivityMonitor.class) {
                if (null == instance) {
                    instance = new ActivityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * TRANSACTION_scheduleTransaction 操作码读取成功时候保存信息
     */
    @Override
    public void onATTransactCodeFieldGet(Class transactClass, Field field) {
        super.onATTransactCodeFieldGet(transactClass, field);
        // The do/while(false) block lets each failed check break out and skip the field read.
        do {
            // Below R the code is not read here, so it keeps its current value (-1 unless
            // restored), and verifyATCode then reports failure.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                break;
            }
            if (!"TRANSACTION_scheduleTransaction".equals(field.getName())) {
                break;
            }

            scheduleTransactionCode = ReflectionUtils.getFieldIntSafe(transactClass, field);

        } while (false);
    }

    /**
     * EXECUTE_TRANSACTION
     */
    @Override
    public void onHMsgFieldGet(Class handlerClass, Field field) {
        super.onHMsgFieldGet(handlerClass, field);
        if ("EXECUTE_TRANSACTION".equals(field.getName())) {
            executeTransactionMsg = ReflectionUtils.getFieldIntSafe(handlerClass, field);
        }
    }

    @Override
    public boolean verifyATCode() {
        // -1 is the "not found" sentinel shared with restoreAllFieldValue's default.
        if (scheduleTransactionCode == -1) {
            SGLogger.e(TAG, "ApplicationThread transact code get fail.");
            return false;
        }
        return true;
    }

    @Override
    public boolean verifyHMsg() {
        if (executeTransactionMsg == -1) {
            SGLogger.e(TAG, "ActivityThread$H get msg what fail.");
            return false;
        }
        return true;
    }

    @Override
    public void restoreAllFieldValue(JSONObject jsonObject) {
        super.restoreAllFieldValue(jsonObject);
        // A missing key falls back to -1, so a partial or empty JSON leaves the verify methods
        // failing instead of matching a wrong code.
        executeTransactionMsg = jsonObject.optInt("executeTransactionMsg", -1);
        scheduleTransactionCode = jsonObject.optInt("scheduleTransactionCode", -1);
    }

    @Override
    public void saveAllFieldValue(JSONObject jsonObject) throws JSONException {
        super.saveAllFieldValue(jsonObject);
        // These keys must stay identical to the ones read in restoreAllFieldValue.
        jsonObject.put("executeTransactionMsg", executeTransactionMsg);
        jsonObject.put("scheduleTransactionCode", scheduleTransactionCode);
    }

    /**
     * 发送 scheduleTransaction 操作的时候信息收集
     */
    @Override
    public void execTransact(int code, Parcel parcel) {
        // Any other transaction code is ignored; the caller restores the parcel's data position
        // after this returns or throws.
        if (code == scheduleTransactionCode) {
            // Reads and checks the interface token at the start of the transaction data, which
            // leaves the read position at the ClientTransaction payload.
            parcel.enforceInterface(applicationThreadDESCRIPTOR);
            handleClientTransaction(parcel);
        }
    }

    /**
     * 处理启动时主线程消息队列中的 EXECUTE_TRANSACTION 消息
     */
    @Override
    public void handleStartupMessage(List<Message> messageList) {
        // Each message is handled on its own, so one bad message cannot stop the rest from being
        // recorded.
        for (Message message : messageList) {
            try {
                if (message.what == executeTransactionMsg) {
                    parseIntentInMessage(message);
                }
            } catch (Exception e) {
                SGLogger.e(TAG, e);
            }
        }
    }

    /**
     * 处理 ClientTransaction 信息
     */
    private void handleClientTransaction(Parcel parcel) {
        try {
            // CREATOR is a static field, so the class object passed to get is ignored; both
            // lookups happen once and are then cached in statics.
            if (null == clientTransactionClass) {
                clientTransactionClass = Class.forName("android.app.servertransaction.ClientTransaction");
                Field createField = clientTransactionClass.getDeclaredField("CREATOR");
                clientTransactionCreator = (Parcelable.Creator<?>) createField.get(clientTransactionClass);
            }
            Object clientTransaction = ParcelUtils.readObjectFromATParcel(parcel, clientTransactionCreator);
            // Wall-clock time taken when the transaction arrives, because these transactions are
            // not delayed in a queue.
            long now = System.currentTimeMillis();
            recordActivityOperation(clientTransaction, now);
        } catch (Exception ignore) {

        }
    }

    /**
     * 转换需要的操作信息
     */
    private String parseActivityOperation(Object item) {
        // A null item becomes "Unknown"; any other item is labelled by its runtime class simple
        // name.
        if (null == item) {
            return "Unknown";
        }
        return item.getClass().getSimpleName();
    }

    /**
     * 解析 Message 里的 Intent 信息
     */
    private void parseIntentInMessage(Message msg) {
        if (null == msg || null == msg.obj) {
            return;
        }

        // msg.obj is treated as the ClientTransaction; an absent or empty callback list means
        // there is nothing to record.
        ArrayList<?> activityCallbacks = (ArrayList<?>) ReflectionUtils.getField(msg.obj, "mActivityCallbacks");
        if (null == activityCallbacks || activityCallbacks.isEmpty()) {
            return;
        }
        Object launchActivityItem = activityCallbacks.get(0);
        if (launchActivityItem == null) {
            return;
        }

        // Converts the message's scheduled uptime into wall-clock time; for example, when=10000,
        // current uptime 9500 and wall clock T give T+500.
        long timeInMillis = System.currentTimeMillis() + (msg.getWhen() - SystemClock.uptimeMillis());
        // The whole transaction is recorded, not only the launch item.
        recordActivityOperation(msg.obj, timeInMillis);
        //保存启动页面的组件名
        Intent intent = (Intent) ReflectionUtils.getField(launchActivityItem, "mIntent");
        if (intent != null && intent.getComponent() != null) {
            ProcessDataMonitor.get().saveStartupComponent(intent.getComponent().getClassName());
        }
    }

    /**
     * 记录 Activity 生命周期操作
     */
    private synchronized void recordActivityOperation(Object clientTransaction, long timeMillis) {
        // Reads the callbacks, the lifecycle request and the token from the transaction
        // reflectively; any of them may be null.
        @SuppressWarnings("unchecked")
        ArrayList<Object> activityCallbacks = (ArrayList<Object>) ReflectionUtils.getField(clientTransaction, "mActivityCallbacks");
        Object lifecycleStateRequest = ReflectionUtils.getField(clientTransaction, "mLifecycleStateRequest");
        Object activityToken = ReflectionUtils.getField(clientTransaction, "mActivityToken");
        String times = TimeUtils.formatMillis(timeMillis);

        // first section
        if (null != activityCallbacks && !activityCallbacks.isEmpty()) {
            // Only the first callback is described, so a transaction with several callbacks still
            // produces a single entry here.
            Object activity = activityCallbacks.get(0);
            Intent intent = (Intent) ReflectionUtils.getField(activity, "mIntent");
            StringBuilder strPool = new StringBuilder();
            strPool.append(parseActivityOperation(activity));
            if (intent != null) {
                // Falls back to intent.toString() when there is no component; the name is stored
                // under the token so later entries without an intent can still show it.
                final String activityRunningName = null == intent.getComponent() ? intent.toString() : intent.getComponent().getClassName();
                tokenToName.put(activityToken, activityRunningName);
                strPool.append(", ").append(activityRunningName);
            } else {
                // When the token was never seen, the map returns null and the text "null" is
                // appended.
                strPool.append(", ").append(tokenToName.get(activityToken));
            }
            strPool.append(", token: ").append(activityToken).append(", time: ").append(times);
            // Inserting at index 0 keeps the list newest-first.
            activityScheduleRecords.add(0, strPool.toString());
        }

        // second section
        if (null != lifecycleStateRequest) {
            StringBuilder strPool = new StringBuilder();
            strPool.append(parseActivityOperation(lifecycleStateRequest));
            // Looks up the live Activity for the token, so the entry shows its exact class name
            // and identity hash.
            Activity activity = ActivityThreadUtils.getActivity(activityToken);
            if (activity != null) {
                String name = activity.getClass().getName();
                tokenToName.put(activityToken, name);
                strPool.append(", ").append(name).append("@").append(activity.hashCode());
            } else {
                strPool.append(", ").append(tokenToName.get(activityToken));
            }
            strPool.append(", ").append("token: ").append(activityToken).append(", time: ").append(times);
            activityScheduleRecords.add(0, strPool.toString());
        }

        // 只保留最新的N条
        while (activityScheduleRecords.size() > MAX_RECORD_COUNT) {
            activityScheduleRecords.remove(activityScheduleRecords.size() - 1);
        }
    }

    /**
     * 返回记录信息
     */
    public synchronized String dumpRecords() {
        // Newest first, one record per line; synchronized so a concurrent record cannot change the
        // list mid-join.
        return TextUtils.join("\n", activityScheduleRecords);
    }

    @Override
    public String getName() {
        return "activity_monitor";
    }
}
