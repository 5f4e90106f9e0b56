/*
 * Reports a hardware platform string for the device. It reads Build.HARDWARE through reflection
 * and keeps it when it contains "mt". Otherwise it falls back to the ro.board.platform system
 * property, read through the hidden SystemProperties class.
 */
package talvarix.internal;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DeviceUtil2 {


    public static String getHardwarePlatform() {
        String hardware = "UNKNOW";
        if (Build.VERSION.SDK_INT > 8) {
            try {
                Class clazz = Class.forName("android.os.Build");
                Build ptBuild = (Build) clazz.newInstance();
                Field declaredField = ptBuild.getClass().getField("HARDWARE");
                // HARDWARE is a static field, so the argument to get is ignored; if reflection
                // fails, hardware keeps whatever value it already had.
                hardware = (String) declaredField.get("UNKNOW");
                if (hardware != null && hardware.toLowerCase().contains("mt")) {
                    return hardware;
                }

                hardware = getSystemProperty("ro.board.platform", "unknown");
            } catch (Exception e) {
            }
        }

        return hardware;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = "UNKNOW";

        try {
            // On API levels reported as Oreo MR1 or later the lookup is skipped and "UNKNOW" is
            // returned, not defaultValue.
            if (!SdkVersion.isOreoMr1OrLater()) {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getDeclaredMethod("get", String.class, String.class);
                value = (String) getMethod.invoke(clazz, key, defaultValue);
            }
        } catch (Exception e) {
        }

        return value;
    }
}
