package com.tencent.videolite.android.share.api;

import android.content.Context;

import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.share.impl.ShareModule;

/**
 * Static holder for the share backend. Until init runs (ShareModule.init), the first getService
 * runs ShareModule.init on the app.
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
    // Until the older start's ShareModule.init runs, it is run here on the app.
    if (service == null && AbsApplication.getAppContext() != null) {
      ShareModule.init(AbsApplication.getAppContext());
    }
    // Without an app to set up on, this only logs, and callers still receive null.
    if (service == null) {
      TraceLog.illegalTrace("ShareServer", "init", "you must call ShareApiModule.init on first");
    }
    return service;
  }
}
