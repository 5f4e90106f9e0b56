/*
 * Checks an activity, reports an enabled flag and a title, and stores a status with a service
 * type.
 */
package com.tencent.videolite.android.business.service;

import android.app.Activity;

public interface VideoPageHost {

    boolean checkActivity(Activity activity);

    boolean isEnabled();

    String getTitle();

    void setStatus(boolean enable, int serviceType);

    int getStatus();
}
