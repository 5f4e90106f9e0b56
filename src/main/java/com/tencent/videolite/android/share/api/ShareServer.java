package com.tencent.videolite.android.share.api;

import android.content.Context;

import com.tencent.videolite.android.log2.TraceLog;

/**
 * Static holder for the share backend. init must run before any share is shown or any dialog is
 * created.
 */
public class ShareServer {
  private static Context appContext;
  private static ShareService service;

  public static void init(Context context, ShareService service) {
    // The application context is kept rather than the one passed in, so no Activity is held
    // statically.
    appContext = context.getApplicationContext();
    ShareServer.service = service;
  }

  public static ShareService getService() {
    // An uninitialized server only logs here, and callers still receive null.
    if (service == null) {
      TraceLog.illegalTrace("ShareServer", "init", "you must call ShareApiModule.init on first");
    }
    return service;
  }
}
