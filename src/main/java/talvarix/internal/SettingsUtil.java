/*
 * Wraps two settings accesses so that no exception escapes. getDeviceString reads a named value
 * through DeviceInfoMonitor.getString and returns null on any failure; putSystemString writes
 * Settings.System and returns false on any failure.
 */
package talvarix.internal;

import android.content.Context;
import android.provider.Settings;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public final class SettingsUtil {
   public static String getDeviceString(Context context, String name) {
      String value = null;

      try {
         value = DeviceInfoMonitor.getString(context.getContentResolver(), name);
      } catch (Throwable throwable) {
         value = null;
      }

      return value;
   }

   public static boolean putSystemString(Context context, String name, String value) {
      boolean success = false;

      try {
         // Settings.System writes need the WRITE_SETTINGS grant, and a SecurityException here
         // becomes false.
         success = Settings.System.putString(context.getContentResolver(), name, value);
      } catch (Throwable throwable) {
         success = false;
      }

      return success;
   }
}
