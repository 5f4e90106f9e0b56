/*
 * Watches broadcast delivery to the app process and passes each event to the registered
 * ReceiverMonitorListener instances. Binder transactions on the application thread arrive through
 * execTransact; the code is matched against transaction codes resolved earlier by reflection, the
 * Parcel is unpacked into a ReceiverData, and the result is broadcast to every listener. Broadcast
 * messages already queued at startup arrive through handleStartupMessage and are read by
 * reflection from each Message's obj. The resolved codes and message id live in static fields,
 * start at -1, and can be saved to and restored from JSON. onStartMonitor installs a
 * ReceiverANRAvoidImpl both as a listener here and as an activity-manager invoke listener.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.ProcessDataMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ParcelUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 广播monitor
 * 启动阶段支持，广播
 *
 */
public class ReceiverMonitor extends Monitor {

    private static final String TAG = "ReceiverMonitor";
    private static volatile ReceiverMonitor instance;

    /**
     * Copy-on-write, so listeners can register or unregister on another thread while an event is
     * being dispatched; each dispatch iterates over a snapshot and does not throw
     * ConcurrentModificationException.
     */
    private List<ReceiverMonitorListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * The value -1 means "not resolved yet". While a code is still -1 it matches no real Binder
     * transaction, so execTransact ignores the call.
     */
    private static int receiverMsg = -1;
    private static int scheduleReceiverCode = -1;
    private static int scheduleRegisteredReceiverCode = -1;
    private ReceiverANRAvoidImpl receiverANRAvoid;

    /**
     * Holds the fields of one broadcast event. Which fields are filled depends on the source:
     * manifest receivers (scheduleReceiver), registered receivers (scheduleRegisteredReceiver), or
     * startup messages, which fill only intent, info, compatibilityInfo and sync.
     */
    public static final class ReceiverData {
        public Intent intent;
        public ActivityInfo info;
        // compatibility info
        public Object compatibilityInfo;
        public int resultCode;
        public String dataStr;
        public Bundle extras;
        public boolean sync;
        public int sendingUser;
        public IBinder token;
        public boolean sticky;
        public int processState;
    }

    private ReceiverMonitor() {

    }

    /**
     * Double-checked locking. The volatile instance field keeps other threads from seeing a partly
     * built object.
     */
    public static ReceiverMonitor get() {
        if (instance == null) {
            synchronized (ReceiverMonitor.class) {
                if (instance == null) {
                    instance = new ReceiverMonitor();
                }
            }
        }

        return instance;
    }

    private void handleReceiver(ReceiverData receiverData, boolean isStartup) {
        for (ReceiverMonitorListener listener : mListenerList) {
            listener.onReceiver(receiverData, isStartup);
        }
    }

    private void handleRegisterReceiver(ReceiverData receiverData) {
        for (ReceiverMonitorListener listener : mListenerList) {
            listener.onRegisterReceiver(receiverData);
        }
    }

    @Override
    public void execTransact(int code, Parcel data) {
        // enforceInterface must run before any field is read, because it consumes the interface
        // token at the head of the Parcel. Any code that matches neither value is left for other
        // monitors.
        if (code == scheduleReceiverCode) {
            data.enforceInterface(applicationThreadDESCRIPTOR);
            scheduleReceiver(data);
        } else if (code == scheduleRegisteredReceiverCode) {
            data.enforceInterface(applicationThreadDESCRIPTOR);
            scheduleRegisterReceiver(data);
        }
    }

    /**
     * Fields are read in the exact order the application thread's Binder stub writes them, and any
     * change in order shifts every later read. If a read throws, the error is logged and listeners
     * still receive the partly filled ReceiverData, with unread fields left at null, 0 or false.
     */
    private void scheduleReceiver(Parcel data) {
        ReceiverData r = new ReceiverData();

        try {
            r.intent = (Intent) ParcelUtils.readObjectFromATParcel(data, Intent.CREATOR);
            r.info = (ActivityInfo) ParcelUtils.readObjectFromATParcel(data, ActivityInfo.CREATOR);
            r.compatibilityInfo = ParcelUtils.readObjectFromATParcel(data, compatibilityInfoCREATOR);
            r.resultCode = data.readInt();
            r.dataStr = data.readString();
            r.extras = (Bundle) ParcelUtils.readObjectFromATParcel(data, Bundle.CREATOR);
            // The boolean is sent as an int, so any non-zero value means true.
            r.sync = data.readInt() != 0;
            r.sendingUser = data.readInt();
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }

        handleReceiver(r, false);
    }


    /**
     * Unlike scheduleReceiver, this method catches nothing, so a read failure propagates out of
     * execTransact and no listener is called. The read order must match the Parcel layout of the
     * registered-receiver transaction.
     */
    private void scheduleRegisterReceiver(Parcel data) {
        ReceiverData r = new ReceiverData();
        r.token = data.readStrongBinder();
        r.intent = (Intent) ParcelUtils.readObjectFromATParcel(data, Intent.CREATOR);
        r.resultCode = data.readInt();
        r.dataStr = data.readString();
        r.extras = (Bundle) ParcelUtils.readObjectFromATParcel(data, Bundle.CREATOR);
        r.sync = ParcelUtils.readBoolean(data);
        r.sticky = ParcelUtils.readBoolean(data);
        r.sendingUser = data.readInt();
        r.processState = data.readInt();

        handleRegisterReceiver(r);
    }


    /**
     * 处理启动MESSAGE
     *
     * @param messages
     */
    @Override
    public void handleStartupMessage(List<Message> messages) {

        // Startup dispatch filters the queue in two passes: first it collects only RECEIVER
        // messages, then it walks that subset. An empty subset returns before any reflection is
        // done.
        List<StartupMessage> startupReceiverList = new ArrayList<StartupMessage>();

        for (Message msg : messages) {
            if (msg.what == receiverMsg) {
                startupReceiverList.add(new StartupMessage(msg));
            }
        }

        if (startupReceiverList.size() == 0) {
            return;
        }

        Object obj;
        for (StartupMessage message : startupReceiverList) {
            obj = message.getMsg().obj;
            if (message.getMsg().what == receiverMsg) {
                ReceiverData receiverData = new ReceiverData();

                receiverData.intent = (Intent) ReflectionUtils.getField(obj, "intent");
                if (receiverData.intent != null) {
                    // Records the broadcast action as a component that took part in startup.
                    // Intents without an action pass null through.
                    ProcessDataMonitor.get().saveStartupComponent(receiverData.intent.getAction());
                }

                try {
                    receiverData.info = (ActivityInfo) ReflectionUtils.getField(obj, "info");
                    receiverData.compatibilityInfo =  ReflectionUtils.getField(obj, "compatInfo");
                    // Reads mOrderedHint, declared on BroadcastReceiver.PendingResult, from the
                    // message object. Casting to Boolean throws if the field is missing or null,
                    // and the catch below turns that into a log entry. info or compatInfo may
                    // already be set when that happens.
                    receiverData.sync = (Boolean) ReflectionUtils.getField(BroadcastReceiver.PendingResult.class, "mOrderedHint", obj);
                } catch (Exception e) {
                    SGLogger.e(TAG, e);
                }

                handleReceiver(receiverData, true);
            }
        }
    }

    @Override
    public void onATTransactCodeFieldGet(Class clazz, Field field) {
        super.onATTransactCodeFieldGet(clazz, field);

        // Either naming form of each transaction constant is accepted, so the code resolves
        // whichever of the two names the platform class declares.
        if ("TRANSACTION_scheduleReceiver".equals(field.getName()) || "SCHEDULE_RECEIVER_TRANSACTION".equals(field.getName())) {
            scheduleReceiverCode = ReflectionUtils.getFieldIntSafe(clazz, field);
        } else if ("TRANSACTION_scheduleRegisteredReceiver".equals(field.getName()) || "SCHEDULE_REGISTERED_RECEIVER_TRANSACTION".equals(field.getName())) {
            scheduleRegisteredReceiverCode = ReflectionUtils.getFieldIntSafe(clazz, field);
        }
    }

    @Override
    public void onHMsgFieldGet(Class clazz, Field field) {
        super.onHMsgFieldGet(clazz, field);

        if ("RECEIVER".equals(field.getName())) {
            receiverMsg = ReflectionUtils.getFieldIntSafe(clazz, field);
        }
    }

    @Override
    public void onStartMonitor() {
        super.onStartMonitor();
        receiverANRAvoid = new ReceiverANRAvoidImpl();
        // The same ReceiverANRAvoidImpl instance serves both roles: it observes calls to the
        // activity manager and receives the receiver events dispatched here.
        ActivityManagerHacker.get().registerAMSInvokeListener(receiverANRAvoid);
        registerListener(receiverANRAvoid);
    }

    @Override
    public void onStopMonitor() {
        super.onStopMonitor();
        // Clears every listener, including ones added from outside through registerListener, not
        // just the one installed by onStartMonitor.
        mListenerList.clear();
        ActivityManagerHacker.get().unregisterAMSInvokeListener(receiverANRAvoid);
    }

    public void registerListener(ReceiverMonitorListener listener) {
        if (listener == null) {
            return;
        }

        mListenerList.add(listener);
    }

    public void unregisterListener(ReceiverMonitorListener listener) {
        if (listener == null) {
            return;
        }

        mListenerList.remove(listener);
    }

    @Override
    public boolean verifyATCode() {
        // Both transaction codes must be resolved. If either is still -1, one kind of receiver
        // event would never be recognised.
        if (scheduleReceiverCode != -1 && scheduleRegisteredReceiverCode != -1) {
            return true;
        }

        SGLogger.e(TAG, "ApplicationThread transact code get fail.");

        return false;
    }


    /**
     * verify H msg
     */
    @Override
    public boolean verifyHMsg() {
        if (receiverMsg == -1) {
            SGLogger.e(TAG, "ActivityThread$H get msg what fail.");
            return false;
        }

        return true;
    }


    @Override
    public String getName() {
        return "receiver_monitor";
    }

    @Override
    public void restoreAllFieldValue(JSONObject obj) {
        super.restoreAllFieldValue(obj);
        // A missing key falls back to -1, the unresolved state, so verifyATCode and verifyHMsg
        // report failure instead of using a stale code.
        this.receiverMsg = obj.optInt("receiverMsg", -1);
        this.scheduleReceiverCode = obj.optInt("scheduleReceiverCode", -1);
        this.scheduleRegisteredReceiverCode = obj.optInt("scheduleRegisteredReceiverCode", -1);
    }

    @Override
    public void saveAllFieldValue(JSONObject obj) throws JSONException {
        super.saveAllFieldValue(obj);
        // The keys must match those read in restoreAllFieldValue.
        obj.put("receiverMsg", this.receiverMsg);
        obj.put("scheduleReceiverCode", this.scheduleReceiverCode);
        obj.put("scheduleRegisteredReceiverCode", this.scheduleRegisteredReceiverCode);
    }
}
