/*
 * Watches the service lifecycle calls that the system sends to this process and passes each one to
 * registered listeners. Binder transaction codes and handler message codes come from reflection
 * callbacks or from JSON, and -1 means a code is not yet known; the verify methods report whether
 * every code was found. execTransact decodes the create, start-args, bind, unbind and stop parcels
 * into small data objects and sends them out with isRestore false. handleStartupMessage rebuilds
 * the same objects from handler messages that are already queued and sends them with isRestore
 * true. onStartMonitor registers a ServiceANRAvoidImpl as a listener here and as an AMS invoke
 * listener, and onStopMonitor removes it.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.ProcessDataMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ParcelUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary: service端生命周期执行，hook ApplicationThread
 */
public class ServiceMonitor extends Monitor {

    private static final String TAG = "ServiceMonitor";

    /**
     * Copy-on-write, so each dispatch loop iterates over a snapshot and listeners added or removed
     * during a callback do not disturb the loop in progress. Duplicates are kept, so a listener
     * registered twice is called twice per event.
     */
    private List<ServiceMonitorListener> mListenerList = new CopyOnWriteArrayList<ServiceMonitorListener>();

    /**
     * Volatile so that the double-checked get() publishes a fully built instance to other threads.
     */
    private static volatile ServiceMonitor instance;

    /**
     * ApplicationThread binder transaction codes, filled by onATTransactCodeFieldGet or
     * restoreAllFieldValue; verifyATCode treats any one still at -1 as failure.
     */
    private static int scheduleCreateServiceCode = -1;

    private static int scheduleServiceArgsCode = -1;

    private static int scheduleBindServiceCode = -1;

    private static int scheduleUnbindServiceCode = -1;

    private static int scheduleStopServiceCode = -1;

    /**
     * The "what" values of the ActivityThread H handler messages, filled by onHMsgFieldGet or
     * restoreAllFieldValue; verifyHMsg treats any one still at -1 as failure.
     */
    private static int createServiceMsg = -1;
    private static int serviceArgsMsg = -1;
    private static int bindServiceMsg = -1;
    private static int unbindServiceMsg = -1;
    private static int stopServiceMsg = -1;


    /**
     * A new object is made on each onStartMonitor, and the reference is kept so that onStopMonitor
     * can unregister that same object from ActivityManagerHacker.
     */
    private ServiceANRAvoidImpl servicePreDone;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing callers from each building one. The lock is
     * ActivityThreadHacker.class, so it is shared with any other code that synchronizes on that
     * class.
     */
    public static ServiceMonitor get() {
        if (instance == null) {
            synchronized (ActivityThreadHacker.class) {
                if (instance == null) {
                    instance = new ServiceMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Looked up once in the constructor; if it is null, scheduleServiceArgsAfter26 dispatches
     * nothing.
     */
    private Parcelable.Creator parceledListSliceCREATOR;

    /**
     * Loaded only on Android O (API 26) and later; it stays null on older releases or when the
     * class cannot be found.
     */
    private Class serviceStartArgsClazz;

    private ServiceMonitor() {
        // Either CREATOR lookup may yield null, and the parsing methods check for that before
        // reading with it.
        compatibilityInfoCREATOR = (Parcelable.Creator) ReflectionUtils.getStaticFieldSafe("android.content.res.CompatibilityInfo", "CREATOR");
        parceledListSliceCREATOR = (Parcelable.Creator) ReflectionUtils.getStaticFieldSafe("android.content.pm.ParceledListSlice", "CREATOR");
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            try {
                serviceStartArgsClazz = Class.forName("android.app.ServiceStartArgs");
            } catch (ClassNotFoundException e) {
                SGLogger.e(TAG, e);
            }
        }
    }

    /**
     * Each handle method passes one parsed object to every listener in registration order;
     * isRestore is false for live binder transactions and true for objects rebuilt from queued
     * messages.
     */
    private void handleBindService(BindServiceData data, boolean isRestore) {
        for (ServiceMonitorListener listener : mListenerList) {
            listener.onBindService(data, isRestore);
        }
    }

    private void handleCreateService(CreateServiceData data, boolean isRestore) {
        for (ServiceMonitorListener listener : mListenerList) {
            listener.onCreateService(data, isRestore);
        }
    }

    private void handleServiceArgs(ServiceArgsData data, boolean isRestore) {
        for (ServiceMonitorListener listener : mListenerList) {
            listener.onServiceArgs(data, isRestore);
        }
    }

    /**
     * A stop transaction carries only the token, so listeners receive just that.
     */
    private void handleStopService(IBinder token) {
        for (ServiceMonitorListener listener : mListenerList) {
            listener.onStop(token);
        }
    }

    private void handleUnbindService(BindServiceData data) {
        for (ServiceMonitorListener listener : mListenerList) {
            listener.onUnbindService(data);
        }
    }

    /**
     * Fields are read in the order they follow the token: the ServiceInfo, then the compatibility
     * info. If a read throws, the error is logged and listeners still get the partly filled
     * object, for example with a null info.
     */
    private void scheduleCreateService(IBinder token, Parcel data) {
        CreateServiceData s = new CreateServiceData();
        s.token = token;
        try {
            s.info = (ServiceInfo) ParcelUtils.readObjectFromATParcel(data, ServiceInfo.CREATOR);
            // When the CompatibilityInfo CREATOR was not found, compatInfo stays null and nothing
            // more is read from the parcel.
            if (compatibilityInfoCREATOR != null) {
                s.compatInfo = ParcelUtils.readObjectFromATParcel(data, compatibilityInfoCREATOR);
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        handleCreateService(s, false);
    }

    /**
     * The parcel layout differs by release, so the reader is chosen by SDK level at each call.
     */
    private void scheduleServiceArgs(IBinder token, Parcel data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scheduleServiceArgsAfter26(token, data);
        } else {
            scheduleServiceArgsBefore26(token, data);
        }

    }

    /**
     * From O, one transaction carries a ParceledListSlice of ServiceStartArgs. Each entry is
     * unpacked by reflection and dispatched on its own, so a batch of three starts gives three
     * onServiceArgs calls with the same token. If either reflective handle is missing, nothing is
     * read or dispatched.
     */
    private void scheduleServiceArgsAfter26(IBinder token, Parcel data) {
        if (parceledListSliceCREATOR != null && serviceStartArgsClazz != null) {
            Object parceledListSlice = ParcelUtils.readObjectFromATParcel(data, this.parceledListSliceCREATOR);
            List list = (List) ReflectionUtils.invokeMethod("android.content.pm.ParceledListSlice", "getList", parceledListSlice, new Class[0], new Object[0]);

            for (int i = 0; i < list.size(); ++i) {
                Object args = list.get(i);
                ServiceArgsData s = new ServiceArgsData();
                s.token = token;
                // If a field read fails, that field and the ones after it keep their defaults
                // (false, 0, null), but the entry is still dispatched.
                try {
                    s.taskRemoved = (Boolean) ReflectionUtils.getField(serviceStartArgsClazz, "taskRemoved", args);
                    s.startId = (Integer) ReflectionUtils.getField(serviceStartArgsClazz, "startId", args);
                    s.flags = (Integer) ReflectionUtils.getField(serviceStartArgsClazz, "flags", args);
                    s.args = (Intent) ReflectionUtils.getField(serviceStartArgsClazz, "args", args);
                } catch (Exception e) {
                    SGLogger.e(TAG, e);
                }
                handleServiceArgs(s, false);

            }

        }
    }

    /**
     * Before O, one transaction holds a single start, read in wire order: taskRemoved, startId,
     * flags, then the Intent. A failure part way still dispatches the object with the fields it
     * reached.
     */
    private void scheduleServiceArgsBefore26(IBinder token, Parcel data) {
        ServiceArgsData s = new ServiceArgsData();
        s.token = token;
        try {
            s.taskRemoved = ParcelUtils.readBoolean(data);
            s.startId = data.readInt();
            s.flags = data.readInt();
            s.args = (Intent) ParcelUtils.readObjectFromATParcel(data, Intent.CREATOR);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        handleServiceArgs(s, false);
    }

    @Override
    public void execTransact(int code, Parcel parcel) {
        // Any code other than the five service codes returns here, before any byte of the parcel
        // is read.
        if (code != scheduleCreateServiceCode && code != scheduleServiceArgsCode && code != scheduleBindServiceCode
                && code != scheduleUnbindServiceCode && code != scheduleStopServiceCode) {
            return;
        }

        // Consumes the interface header, which throws if the descriptor does not match, and then
        // the service token that opens all five transactions; both must be read before the
        // per-call fields.
        parcel.enforceInterface(applicationThreadDESCRIPTOR);
        IBinder token = parcel.readStrongBinder();
        if (code == scheduleCreateServiceCode) {
            scheduleCreateService(token, parcel);
        } else if (code == scheduleServiceArgsCode) {
            scheduleServiceArgs(token, parcel);
        } else if (code == scheduleBindServiceCode) {
            scheduleBindService(token, parcel);
        } else if (code == scheduleUnbindServiceCode) {
            scheduleUnbindService(token, parcel);
        } else if (code == scheduleStopServiceCode) {
            handleStopService(token);
        }
    }

    @Override
    public void handleStartupMessage(List<Message> messages) {
        // The handler queue is scanned for create, start-args and bind messages only; unbind and
        // stop messages are not replayed.
        List<StartupMessage> messageList = new ArrayList<>();
        // Create-service entries go into a set, so entries that StartupMessage treats as equal
        // collapse to one. The set is appended after all args and bind entries, so creates are
        // dispatched last, in the set's iteration order.
        Set<StartupMessage> createServiceSet = new HashSet<>();
        try {
            for (Message message : messages) {
                if (message.what == createServiceMsg || message.what == serviceArgsMsg || message.what == bindServiceMsg) {
                    // The token is read reflectively from a field named "token" on the message
                    // object. A missing field or any other exception ends collection: entries
                    // already in messageList are still dispatched, but the create-service set is
                    // never appended.
                    Field token = message.obj.getClass().getDeclaredField("token");
                    token.setAccessible(true);
                    IBinder tokenObj = (IBinder) token.get(message.obj);
                    if (message.what == createServiceMsg) {
                        createServiceSet.add(new StartupMessage(tokenObj, message));
                    } else {
                        messageList.add(new StartupMessage(tokenObj, message));
                    }
                }
            }
            messageList.addAll(createServiceSet);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        // Each data object is rebuilt from fields of the queued message object rather than from a
        // parcel.
        for (StartupMessage msg : messageList) {
            Object data = msg.getMsg().obj;
            if (msg.getMsg().what == createServiceMsg) {
                CreateServiceData s = new CreateServiceData();
                s.token = msg.getToken();
                ServiceInfo info = (ServiceInfo) ReflectionUtils.getField(data, "info");
                if (info != null) {
                    // The service class name is recorded as a startup component before listeners
                    // are told of the create.
                    ProcessDataMonitor.get().saveStartupComponent(info.name);
                }
                s.info = info;
                s.compatInfo = ReflectionUtils.getField(data, "compatInfo");
                handleCreateService(s, true);
            } else if (msg.getMsg().what == serviceArgsMsg) {
                ServiceArgsData s = new ServiceArgsData();
                s.token = msg.getToken();
                s.taskRemoved = (Boolean) ReflectionUtils.getField(data, "taskRemoved");
                s.startId = (Integer) ReflectionUtils.getField(data, "startId");
                s.flags = (Integer) ReflectionUtils.getField(data, "flags");
                s.args = (Intent) ReflectionUtils.getField(data, "args");
                handleServiceArgs(s, true);
            } else if (msg.getMsg().what == bindServiceMsg) {
                BindServiceData s = new BindServiceData();
                s.token = msg.getToken();
                s.rebind = (Boolean) ReflectionUtils.getField(data, "rebind");
                s.intent = (Intent) ReflectionUtils.getField(data, "intent");
                handleBindService(s, true);
            }
        }
    }

    @Override
    public void onATTransactCodeFieldGet(Class applicationThreadClz, Field field) {
        super.onATTransactCodeFieldGet(applicationThreadClz, field);
        // For each transaction, both the generated AIDL constant name and the older constant name
        // are accepted, so whichever one the platform's class declares is picked up.
        if ("TRANSACTION_scheduleBindService".equals(field.getName()) || "SCHEDULE_BIND_SERVICE_TRANSACTION".equals(field.getName())) {
            scheduleBindServiceCode = ReflectionUtils.getFieldIntSafe(applicationThreadClz, field);
        } else if ("TRANSACTION_scheduleUnbindService".equals(field.getName()) || "SCHEDULE_UNBIND_SERVICE_TRANSACTION".equals(field.getName())) {
            scheduleUnbindServiceCode = ReflectionUtils.getFieldIntSafe(applicationThreadClz, field);
        } else if ("TRANSACTION_scheduleCreateService".equals(field.getName()) || "SCHEDULE_CREATE_SERVICE_TRANSACTION".equals(field.getName())) {
            scheduleCreateServiceCode = ReflectionUtils.getFieldIntSafe(applicationThreadClz, field);
        } else if ("TRANSACTION_scheduleStopService".equals(field.getName()) || "SCHEDULE_STOP_SERVICE_TRANSACTION".equals(field.getName())) {
            scheduleStopServiceCode = ReflectionUtils.getFieldIntSafe(applicationThreadClz, field);
        } else if ("TRANSACTION_scheduleServiceArgs".equals(field.getName()) || "SCHEDULE_SERVICE_ARGS_TRANSACTION".equals(field.getName())) {
            scheduleServiceArgsCode = ReflectionUtils.getFieldIntSafe(applicationThreadClz, field);
        }
    }

    @Override
    public void onHMsgFieldGet(Class hClz, Field field) {
        super.onHMsgFieldGet(hClz, field);
        // Only these five H constant names are matched; fields with any other name are ignored.
        if ("CREATE_SERVICE".equals(field.getName())) {
            createServiceMsg = ReflectionUtils.getFieldIntSafe(hClz, field);
        } else if ("SERVICE_ARGS".equals(field.getName())) {
            serviceArgsMsg = ReflectionUtils.getFieldIntSafe(hClz, field);
        } else if ("BIND_SERVICE".equals(field.getName())) {
            bindServiceMsg = ReflectionUtils.getFieldIntSafe(hClz, field);
        } else if ("UNBIND_SERVICE".equals(field.getName())) {
            unbindServiceMsg = ReflectionUtils.getFieldIntSafe(hClz, field);
        } else if ("STOP_SERVICE".equals(field.getName())) {
            stopServiceMsg = ReflectionUtils.getFieldIntSafe(hClz, field);
        }
    }

    @Override
    public void onStartMonitor() {
        super.onStartMonitor();
        // One object watches two sides: service lifecycle events here and calls into the activity
        // manager.
        servicePreDone = new ServiceANRAvoidImpl();
        ServiceMonitor.get().registerListener(servicePreDone);
        ActivityManagerHacker.get().registerAMSInvokeListener(servicePreDone);
    }

    @Override
    public void onStopMonitor() {
        super.onStopMonitor();
        // Every listener is removed, not only servicePreDone, so other listeners must register
        // again after a restart.
        mListenerList.clear();
        ActivityManagerHacker.get().unregisterAMSInvokeListener(servicePreDone);
    }

    public void registerListener(ServiceMonitorListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.add(listener);
    }

    @Override
    public void restoreAllFieldValue(JSONObject json) {
        super.restoreAllFieldValue(json);
        // A missing key leaves the code at -1, which makes verifyATCode or verifyHMsg return
        // false.
        scheduleBindServiceCode = json.optInt("scheduleBindServiceCode", -1);
        scheduleUnbindServiceCode = json.optInt("scheduleUnbindServiceCode", -1);
        scheduleCreateServiceCode = json.optInt("scheduleCreateServiceCode", -1);
        scheduleStopServiceCode = json.optInt("scheduleStopServiceCode", -1);
        scheduleServiceArgsCode = json.optInt("scheduleServiceArgsCode", -1);
        createServiceMsg = json.optInt("createServiceMsg", -1);
        bindServiceMsg = json.optInt("bindServiceMsg", -1);
        unbindServiceMsg = json.optInt("unbindServiceMsg", -1);
        stopServiceMsg = json.optInt("stopServiceMsg", -1);
        serviceArgsMsg = json.optInt("serviceArgsMsg", -1);
    }

    @Override
    public void saveAllFieldValue(JSONObject json) throws JSONException {
        super.saveAllFieldValue(json);
        // The keys must match those read in restoreAllFieldValue; renaming only one side makes the
        // restore yield -1 for that code.
        json.put("scheduleBindServiceCode", scheduleBindServiceCode);
        json.put("scheduleUnbindServiceCode", scheduleUnbindServiceCode);
        json.put("scheduleCreateServiceCode", scheduleCreateServiceCode);
        json.put("scheduleStopServiceCode", scheduleStopServiceCode);
        json.put("scheduleServiceArgsCode", scheduleServiceArgsCode);
        json.put("createServiceMsg", createServiceMsg);
        json.put("bindServiceMsg", bindServiceMsg);
        json.put("unbindServiceMsg", unbindServiceMsg);
        json.put("stopServiceMsg", stopServiceMsg);
        json.put("serviceArgsMsg", serviceArgsMsg);
    }

    /**
     * The Intent is read before the rebind flag, matching the wire order after the token. On
     * failure, listeners still get the object, with rebind left false.
     */
    public final void scheduleBindService(IBinder token, Parcel data) {
        BindServiceData s = new BindServiceData();
        s.token = token;
        try {
            s.intent = (Intent) ParcelUtils.readObjectFromATParcel(data, Intent.CREATOR);
            s.rebind = ParcelUtils.readBoolean(data);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        handleBindService(s, false);
    }

    /**
     * Only the Intent is read, so rebind is always false in unbind data.
     */
    public final void scheduleUnbindService(IBinder token, Parcel data) {
        BindServiceData s = new BindServiceData();
        s.token = token;
        try {
            s.intent = (Intent) ParcelUtils.readObjectFromATParcel(data, Intent.CREATOR);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }

        handleUnbindService(s);
    }

    @Override
    public boolean verifyATCode() {
        // Any -1 means a code name was never matched or restored, and the monitor reports itself
        // unusable.
        if (scheduleBindServiceCode == -1 || scheduleUnbindServiceCode == -1 || scheduleCreateServiceCode == -1 || scheduleStopServiceCode == -1 || scheduleServiceArgsCode == -1) {
            SGLogger.e(TAG, "ApplicationThread transact code get fail.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean verifyHMsg() {
        if (createServiceMsg == -1 || serviceArgsMsg == -1 || bindServiceMsg == -1 || unbindServiceMsg == -1 || stopServiceMsg == -1) {
            SGLogger.e(TAG, "ActivityThread$H get msg what fail.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getName() {
        return "service_monitor";
    }

    public void unregisterListener(ServiceMonitorListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.remove(listener);
    }

    /**
     * Filled from a binder parcel or a queued message; fields that were not read stay null.
     */
    public static final class CreateServiceData {
        public IBinder token;
        public ServiceInfo info;
        public Object compatInfo;
    }

    /**
     * Shared by bind and unbind events; unbind never sets rebind.
     */
    public static final class BindServiceData {
        public IBinder token;
        public Intent intent;
        public boolean rebind;
    }

    /**
     * One object per start request; on O and later a single transaction can produce several of
     * these with the same token.
     */
    public static final class ServiceArgsData {
        public IBinder token;
        public boolean taskRemoved;
        public int startId;
        public int flags;
        public Intent args;
    }
}
