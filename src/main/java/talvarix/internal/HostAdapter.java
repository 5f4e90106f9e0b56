/*
 * Answers the SDK's numbered requests with fixed values or with telephony data. getAdapterResult
 * switches on the code, and some codes go to getTelephony or getSystemDefaultImsi. Both of those
 * return null unless SdkEnv.hasPermission and PermissionChecker.isAllowed both pass.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import pelmelix.common.gourd.vine.IAdapterCenter;

/**
 * 宿主适配实现：按 SDK 传入的请求码返回对应结果。
 */
public final class HostAdapter implements IAdapterCenter {

    /** 日志标签 */
    private static final String TAG = "HostAdapter";

    @Override
    public Object getAdapterResult(int code, Object... data) {
        // Codes 1001–1003 and 1012–1015 give false, 1010 gives 1, 1016 gives 2, and 1017–1018 give
        // true. Codes 1004–1006 give the ITelephony from getTelephony, 1007–1009 give the IMSI,
        // 1011 gives a list, and any other code gives null.
        switch (code) {
            case 1001:
            case 1002:
            case 1003:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
                return false;
            case 1004:
            case 1005:
            case 1006:
                return getTelephony(SdkEnv.getAppContext());
            case 1007:
            case 1008:
            case 1009:
                // 首个参数须为 Integer，否则抛出异常
                ((Integer) Arrays.asList(data).get(0)).intValue();
                // The data argument is used only for the cast above, and the IMSI is always read
                // from the app context.
                Context context = SdkEnv.getAppContext();
                return getSystemDefaultImsi(context);
            case 1010:
                return 1;
            case 1011:
                Context mTmsApplicationContext = SdkEnv.getAppContext();
                ArrayList<Integer> tmpList = new ArrayList<>();
                // The loop runs once with k = 0, so the list is [0] when an IMSI is found and
                // empty otherwise.
                for (int k = 0; k <= 0; k++) {
                    if (getSystemDefaultImsi(mTmsApplicationContext) != null) {
                        tmpList.add(k);
                    }
                }
                return tmpList;
            case 1016:
                return 2;
            case 1017:
            case 1018:
                return true;
            default:
                break;
        }
        return null;
    }

    @Override
    public void setRoachImpl(IAdapterCenter contact) {

    }

    /**
     * @return TelephonyManager.getITelephony()返回的结果
     */
    public static ITelephony getTelephony(Context context) {
        // Null is returned whenever SdkVersion.isOreoMr1OrLater reports true, before any
        // permission check or reflection.
        if (SdkVersion.isOreoMr1OrLater()) {
            return null;
        }
        ITelephony result = null;
        if (!SdkEnv.hasPermission() || !PermissionChecker.isAllowed()) {
            return result;
        }
        TelephonyManager tm;
        Method m = null;// getITelephony 为隐藏方法，需反射调用

        try {
            // Each reflective step has its own catch: a missing method, a failed setAccessible or
            // a failed invoke each leave result null.
            m = TelephonyManager.class.getDeclaredMethod("getITelephony");
        } catch (Exception ignored) {
        }

        try {
            if (m != null) {
                m.setAccessible(true);
            }
        } catch (Exception ignored) {
        }

        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (m != null) {
                result = (ITelephony)m.invoke(tm);
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * 获取默认卡的 IMSI
     * @param context 上下文引用
     * @return  IMSI号
     */
    public static String getSystemDefaultImsi(Context context) {
        String imsi = null;

        try {
            if (SdkEnv.hasPermission() && PermissionChecker.isAllowed()) {
                // On API 29 and above the subscriber ID is not requested, and null is returned
                // after a log line.
                if (Build.VERSION.SDK_INT >= 29) {
                    Logger.logInfo(TAG, "getSystemDefaultImsi - invalid os version");
                    return null;
                }
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                // The read goes through DeviceInfoMonitor.getSubscriberId rather than calling
                // TelephonyManager directly.
                imsi = DeviceInfoMonitor.getSubscriberId(tm);
                Logger.logInfo(TAG, "getSystemDefaultImsi:" + imsi);
                return imsi;
            }

            Logger.logInfo(TAG, "getSystemDefaultImsi - not granted");
        } catch (Exception ignored) {
        }

        // Null here means either that permission was not granted or that an exception was
        // swallowed.
        return imsi;
    }
}
