/*
 * Encodes byte arrays to Base64 text with Android's Base64 class, in either default or URL-safe
 * form.
 */
package util;

import android.util.Base64;

import androidx.annotation.NonNull;

public final class Base64Util {
  // Flags 0 = Base64.DEFAULT
  @NonNull
  public static String encode(@NonNull byte[] input) {
    // DEFAULT output inserts line breaks every 76 characters and ends with a newline.
    return input == null ? null : Base64.encodeToString(input, 0);
  }

  // Flags 10 = Base64.NO_WRAP | Base64.URL_SAFE
  @NonNull
  public static String encodeUrlSafe(@NonNull byte[] input) {
    // Writes '-' and '_' in place of '+' and '/', keeps '=' padding, and puts everything on one
    // line.
    return input == null ? null : Base64.encodeToString(input, 10);
  }
}
