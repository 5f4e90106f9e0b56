/*
 * Lets a fragment take the back press; true skips the activity's default handling.
 */
package com.tencent.qqlive.qadcommon.split_page;

public interface BackPressHandler {
    boolean handleBackPress();
}
