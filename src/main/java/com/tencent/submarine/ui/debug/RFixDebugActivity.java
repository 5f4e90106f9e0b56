/*
 * A debug screen for RFix patches that installs a patch from a fixed file path and reports touch,
 * configuration and user-interaction callbacks to EventCollector and SilentCallMonitor.
 */
package com.tencent.submarine.ui.debug;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.MotionEvent;

import androidx.annotation.RequiresApi;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.dev.AbsRFixDevActivity;
import com.tencent.submarine.basic.basicapi.BasicApplication;

public class RFixDebugActivity extends AbsRFixDevActivity {
  /**
   * Builds the patch path inside the app's own files folder under /sdcard/Android/data, ending in
   * RFix-patch.apk for the running package. It logs that path, then hands it to RFix as a received
   * patch.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.N)
  public void applyPathInSDCard() {
    Context context = BasicApplication.getAppContext();
    final String path = "/sdcard/Android/data/" + context.getPackageName() + "/files/RFix-patch.apk";
    addLogInfo(String.format("安装本地补丁: %s", path));
    RFix.getInstance().onPatchReceived(path);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Reported before dispatch with false, then after dispatch with the real result.
    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
    boolean result = super.dispatchTouchEvent(ev);
    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
    return result;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
  }

  @Override
  public void onUserInteraction() {
    com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor.onUserInteraction();
    super.onUserInteraction();
  }
}
