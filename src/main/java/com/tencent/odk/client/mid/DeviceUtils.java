/*
 * Static helpers used by the id readers and MidInfo: a format check for 46-character lowercase hex
 * ids, a decoder that Base64-decodes and then runs PreloadDataUtils.decrypt but falls back to its
 * input, and a package-manager permission check that swallows failures.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.odk.client.utils.Logger;

public class DeviceUtils {
    public static boolean isValidMid(String mid, int type, boolean withCheckV1) {
        {
            if (!TextUtils.isEmpty(mid)) {
                // The length test uses the trimmed string, but the substring and the character
                // loop use the untrimmed one, so surrounding whitespace still fails the hex check.
                if (mid.trim().length() == 46) {
                    // Only type 0 requires the characters at indices 36 to 38 to read "001"; other
                    // types skip this check.
                    if (type == 0 && !"001".equals(mid.substring(36, 39))) {
                        return false;
                    }
                    char[] chars = mid.toCharArray();
                    for (int i = 0; i < 46; i++) {
                        char c = chars[i];
                        // lowercase hex digits only
                        if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static String decodeBase64Text(String value) {
    	if (value == null) {
    		return null;
    	} else if (Build.VERSION.SDK_INT < 8) {
            return value;
        } else {
    		String result = value;

    		// Any failure in decoding or decryption leaves result equal to the input, so callers
    		// cannot tell a decoded value from a raw one; on success the text is trimmed and tabs,
    		// newlines and carriage returns are removed.
    		try {
    			byte[] decrypted = PreloadDataUtils.decrypt(Base64.decode(value.getBytes("utf-8"), Base64.DEFAULT));
    			result = new String(decrypted, "utf-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
    		} catch (Throwable e) {
    			// fall back to the original value
    		}

    		return result;
    	}
    }
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        // Returns false both when the permission is denied and when the package manager call
        // throws.
        try {
            granted = (context.getPackageManager().checkPermission(permission,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        } catch (Throwable e) {
            Logger.error("checkPermission", e);
        }
        return granted;
    }
}
