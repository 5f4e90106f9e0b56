/*
 * Classifies network error codes as retryable or not.
 */
package com.tencent.videolite.android.component.network;

public class ErrorCodes {

  public static boolean isRetryableCode(int code) {
    // Exactly eleven codes qualify: -800, -803, -820 through -827, and -840; so -822 is retryable,
    // -802 is not.
    return code == -800 || code == -803 || code == -820 || code == -821 || code == -822
        || code == -823 || code == -824 || code == -825 || code == -826 || code == -827
        || code == -840;
  }

}
