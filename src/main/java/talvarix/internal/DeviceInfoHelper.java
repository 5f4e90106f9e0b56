/*
 * Reads device facts: a hidden telephony binder through reflection, the manufacturer from Build
 * with a process-wide cache, and the model from the device_info cable of a Gourd service. Each
 * method turns a lookup failure into a fallback value (null, "UNKNOWN" or "unknown") instead of
 * throwing.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.ICableBox;

public final class DeviceInfoHelper
{
    /**
     * Shared across threads; in this class only getManufacturer writes to it, under the key
     * "MANUFACTURER".
     */
    public static ConcurrentHashMap<String, String> cache;
    
    static {
        DeviceInfoHelper.cache = new ConcurrentHashMap<String, String>();
    }
    
    public static ITelephony getTelephony(final Context context) {
        // Returns null without trying reflection whenever SdkVersion.isOreoMr1OrLater() is true.
        if (SdkVersion.isOreoMr1OrLater()) {
            return null;
        }
        Method method = null;
        Label_0068: {
            try {
                method = TelephonyManager.class.getDeclaredMethod("getITelephony", (Class<?>[])new Class[0]);
            }
            catch (NoSuchMethodException ex) {
                // If the hidden method is missing or access is refused, the break skips
                // setAccessible and method stays null, so the result below is null.
                break Label_0068;
            }
            catch (SecurityException ex2) {
                break Label_0068;
            }
            try {
                method.setAccessible(true);
            }
            catch (SecurityException ex3) {}
        }
        try {
            // "phone" is the value of Context.TELEPHONY_SERVICE.
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            ITelephony telephony;
            if (method != null) {
                telephony = (ITelephony)method.invoke(telephonyManager, new Object[0]);
            }
            else {
                telephony = null;
            }
            return telephony;
        }
        catch (IllegalAccessException ex4) {
            return null;
        }
        catch (IllegalArgumentException ex5) {
            return null;
        }
        catch (InvocationTargetException ex6) {
            return null;
        }
    }
    
    public static String getManufacturer() {
        String s2;
        final String s = s2 = DeviceInfoHelper.cache.get("MANUFACTURER");
        // An empty cached string counts as missing, so the value is read again from Build.
        if (TextUtils.isEmpty((CharSequence)s)) {
            String manufacturer;
            if ((s2 = (manufacturer = Build.MANUFACTURER)) == null) {
                // ConcurrentHashMap rejects null values, so a null Build.MANUFACTURER is stored as
                // "UNKNOWN" instead.
                manufacturer = "UNKNOWN";
            }
            DeviceInfoHelper.cache.put("MANUFACTURER", manufacturer);
            s2 = manufacturer;
        }
        return s2;
    }
    
    public static String getDeviceModel() {
        try {
            final ICableBox cableBox = GourdEnv.getInstance().getService(ICableBox.class);
            if (cableBox != null) {
                final ICableBox.ICable cable = cableBox.getCable("device_info");
                if (cable != null) {
                    // The model is not cached; each call goes back to the cable, and a null or
                    // empty value, a missing service or cable, or any Throwable yields "unknown".
                    final String s = (String)cable.charging("model", null);
                    if (!TextUtils.isEmpty((CharSequence)s)) {
                        return s;
                    }
                }
            }
        }
        catch (Throwable t) {}
        return "unknown";
    }
}
