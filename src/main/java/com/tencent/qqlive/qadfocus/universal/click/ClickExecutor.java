/*
 * Callback contract that runs a click action for a pressed view, given extra arguments in a
 * Bundle.
 */
package com.tencent.qqlive.qadfocus.universal.click;

import android.os.Bundle;
import android.view.View;

public interface ClickExecutor {
    void execute(View pressedView, Bundle extra);
}
