/*
 * Gathers a device-status blob through reflective calls into DevStat.Info, Base64-encodes it and
 * sends it under code 115. Repeat reports are throttled by a timestamp kept in prefs, and each
 * check posts a ReportRunnable on the ReportScheduler handler. getDevStatInfo proceeds only when
 * isSettingEnabled reads true and loadIntFromPath yields a nonzero handle. The class also fetches
 * the HMS open advertising ID from a bound service on a worker thread, sends event pairs under
 * code 4 and wraps SharedPreferences commits. Most methods swallow failures and fall back to an
 * empty string, null, false or zero.
 */
package com.tencent.startrail.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.tencent.mobileqq.xps.DevStat;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.startrail.T;
import com.tencent.startrail.creport.CReport;
import com.tencent.startrail.report.base.BaseLog;
import com.tencent.startrail.report.common.EventBuilder;
import com.tencent.startrail.report.common.ReportSender;
import com.tencent.startrail.report.core.ReportConfig;
import com.tencent.startrail.report.core.ReportRunnable;
import com.tencent.startrail.report.core.ReportScheduler;
import com.tencent.startrail.report.util.LogUtil;
import com.tencent.startrail.report.vendor.hw.AdvertisingIdInfo;
import com.tencent.startrail.report.vendor.hw.OpenDeviceIdentifierService;
import com.tencent.startrail.report.vendor.hw.OpenIdsServiceConnection;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.File;
import java.lang.reflect.Field;

public class DeviceInfoReporter
{
    public static boolean initialized;
    public static boolean sdkReady;

    /**
     * Holds the xps_report_last_time timestamp; reportDevStatIfDue returns at once while this is
     * still null.
     */
    public static SharedPreferences prefs;

    public static boolean isSettingEnabled() {
        try
        {
            // Makes sure T is loaded before its field is read.
            String ver = T.ver;
            // Reads the static field setting reflectively; a missing field or a null value throws,
            // and the catch turns that into false.
            Field settingField = T.class.getDeclaredField("setting");
            settingField.setAccessible(true);
            boolean bool = (Boolean) settingField.get(T.class);
            return bool;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDevStatInfo(int scene)
    {
        String report = "";
        try
        {
            // With the setting off, no handle is opened and the empty string is returned.
            if (!isSettingEnabled())
            {
                return report;
            }
            // Zero means no handle was obtained, so there is nothing to read or pass back.
            int fd = loadIntFromPath(ReportConfig.devStatPath);
            if (fd == 0)
                return report;
            byte bytes [] = null;
            try
            {
                // On failure bytes stays null and the stack trace is printed.
                bytes = (byte[]) DevStat.Info.class.getDeclaredMethod(
                        "", int.class, int.class).invoke(null, fd, scene);
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
            // Flag 2 is Base64.NO_WRAP, so the report has no line breaks; if bytes is null this
            // throws and the outer catch leaves the report empty.
            report = Base64.encodeToString(bytes, 2);
            try
            {
                // Passes the handle back once the bytes are encoded; a failure here does not
                // change the returned report.
                DevStat.Info.class.getDeclaredMethod("", int.class).invoke(null, fd);
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        catch (Throwable e)
        {
        }
        return report;
    }

    public static void reportDevStat(int scene)
    {
        try
        {
            String devinfo = getDevStatInfo(scene);
            LogUtil.info("", ""+devinfo);
            // The same string goes to both CReport and ReportSender, even when it is empty.
            CReport.getInstance().report(115, devinfo);
            ReportSender.send(devinfo, 115);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    public static void reportDevStatIfDue(int scene)
    {
        try
        {
            if (prefs == null) {
                return;
            }
            // The default of 0 makes the first check report at once, since the gap then exceeds
            // four hours.
            long lastTime = prefs.getLong("xps_report_last_time", 0);
            // Reports at most once every four hours.
            long interval = 14400000;
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            // A clock set backwards gives a negative gap; clamping it to 0 makes the next check
            // wait the full four hours.
            if (diff < 0L)
            {
                diff = 0L;
            }
            // Example: a report three hours ago gives diff 10,800,000, not above 14,400,000, so
            // interval becomes 3,600,000 ms, one hour until the next check.
            if (diff > 14400000L)
            {
                reportDevStat(scene);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("xps_report_last_time", now);
                // The stored time is taken before the report was sent, so the next window counts
                // from then.
                commitEditorHooked(editor);

                interval = 14400000L;
            } else {
                interval = 14400000L - diff;
            }
            LogUtil.debug("", ""+interval);

            ReportScheduler cRScheduler = ReportScheduler.getInstance();

            // Each call that gets this far arms one more delayed runnable, carrying the same
            // scene.
            java.lang.Runnable runnable = new ReportRunnable(scene);
             cRScheduler.handler.postDelayed(runnable , interval);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    /**
     * On the main looper it calls apply, which writes asynchronously and returns true without
     * knowing the outcome; off the main thread it commits synchronously. If either path throws,
     * the failure is traced and commit is tried once more.
     */
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean commitEditorHooked(SharedPreferences.Editor editor) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * Picks the reflective call by whether the path exists: a missing path goes to the String
     * overload, an existing file to aa with a File. Any failure yields 0, which getDevStatInfo
     * reads as nothing to report.
     */
    public static int loadIntFromPath(String path) {
        int i = 0;
        try {
            if (!new File(path).exists()) {
                return ((Integer) DevStat.Info.class.getDeclaredMethod("", String.class).invoke(null, path)).intValue();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return i;
        }
        try {
            i = ((Integer) DevStat.Info.class.getDeclaredMethod("aa", File.class).invoke(null, new File(path))).intValue();
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return i;
    }

    /**
     * Returns null for an empty array and for any error thrown while decoding, including a null
     * argument.
     */
    public static String xorBytesToString(byte[] dataBytes) {
        byte[] xorCodeBytes = {};
        try {
            if (dataBytes.length > 0) {
                // XORs the data with the repeating 8-byte code.
                byte[] decoded = new byte[dataBytes.length];
                for (int i = 0; i < dataBytes.length; i++) {
                    decoded[i] = (byte) (dataBytes[i] ^ xorCodeBytes[i % 8]);
                }
                return new String(decoded);
            }
        } catch (Throwable th) {
        }
        return null;
    }

    public static void reportEvent(int eventId, int scene) {
        try {
            EventBuilder builder = new EventBuilder();
            // The builder receives eventId first, then scene, and its buffer text is sent under
            // code 4.
            builder.append(eventId).append(scene);
            ReportSender.send(builder.buffer.toString(), 4);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Has to run off the main thread because queue.take blocks until the connection delivers a
     * binder.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        AdvertisingIdInfo adInfo = null;
        Log.i("", "getAdvertisingIdInfo " + System.currentTimeMillis());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BaseLog.error("Cannot be called from the main thread");
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // Only the exception matters here: a missing package means the service cannot exist,
            // so null is returned before binding.
            InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), "", 0);
        } catch (PackageManager.NameNotFoundException e3) {
            BaseLog.error("HMS not found");
            return null;
        }
        OpenIdsServiceConnection connection = new OpenIdsServiceConnection();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("");
        // A failed bind returns null without unbinding, since nothing was bound.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.i("", "bind ok");
            String errorMessage = "bind hms service InterruptedException";
            try {
                try {
                    String openId = null;
                    boolean isLAT = false;
                    // The retrieved flag makes the connection single-use; a second attempt throws
                    // IllegalStateException, which the Throwable catch logs with the default
                    // message.
                    if (connection.retrieved) {
                        throw new IllegalStateException();
                    }
                    connection.retrieved = true;
                    IBinder service = connection.queue.take();
                    // Loads the stub class before the binder is wrapped.
                    int stubCode = OpenDeviceIdentifierService.Stub.code;
                    OpenDeviceIdentifierService openDeviceIdentifierService;
                    if (service == null) {
                        openDeviceIdentifierService = null;
                    } else {
                        // A binder in the same process returns its local object directly;
                        // otherwise calls go through a Proxy that marshals them over IPC.
                        IInterface localInterface = service.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                        if (localInterface instanceof OpenDeviceIdentifierService) {
                            openDeviceIdentifierService = (OpenDeviceIdentifierService) localInterface;
                        } else {
                            openDeviceIdentifierService = new OpenDeviceIdentifierService.Stub.Proxy(service);
                        }
                    }
                    openId = openDeviceIdentifierService.getOpenId();
                    isLAT = openDeviceIdentifierService.isLimitAdTracking();
                    adInfo = new AdvertisingIdInfo(openId, isLAT);
                    return adInfo;
                } catch (RemoteException e) {
                    // The message is replaced so the log tells a remote failure apart from an
                    // interrupted wait or any other error.
                    errorMessage = "bind hms service RemoteException";
                } catch (Throwable e2) {
                    // Any other failure is logged with the default message.
                }
                BaseLog.error(errorMessage);
                return adInfo;
            } finally {
                // Runs on every path after a successful bind, including the successful return, so
                // the service connection is always released.
                context.unbindService(connection);
            }
        } else {
            BaseLog.error("bind failed");
            return adInfo;
        }
    }

    public static Context getAppContext(Context context) {
        // Falls back to the given context when it is null or has no application context.
        if (context == null || context.getApplicationContext() == null) {
            return context;
        }
        return context.getApplicationContext();
    }

    public static byte[] loadEncryptedBytes(Context context) {
        byte[] bArr = null;
        try {
            // Makes sure E is loaded before its method is called.
            String v = E.v;
            // Invokes the method with the context; if the call fails, the trace is printed and
            // null is returned.
            bArr = (byte[]) E.class.getDeclaredMethod("", Context.class).invoke(null, new Object[]{context});
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return bArr;
    }
}
