/*
 * Reads an identifier value from a fixed content provider URI, but only after checking through
 * reflection that the system property persist.sys.identifierid.supported equals "1". Any failure
 * gives false or null instead of an exception.
 */
package talvarix.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.lang.reflect.Method;

public final class OaidHelper {
    public static boolean isOaidSupported() {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection;
            // get(key, default) returns "0" here when the property is unset.
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method getter = sp.getMethod("get", String.class, String.class);
            getter.setAccessible(true);
            // get is static, so the receiver passed to invoke is ignored.
            String val = (String) getter.invoke(sp, "persist.sys.identifierid.supported", "0");
            return "1".equals(val);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static String queryOaid(Context context) {
        if (context == null || !isOaidSupported()) {
            return null;
        }
        try {
            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
            Cursor cursor = ContactsMonitor.query(context.getContentResolver(), uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToNext()) {
                    // Only the first row is read. If the value column is missing, getColumnIndex
                    // returns -1, getString throws, and the method returns null.
                    String id = cursor.getString(cursor.getColumnIndex("value"));
                    return id;
                }
            } finally {
                // Runs on the early return as well, so the cursor is closed on every path once it
                // exists.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
