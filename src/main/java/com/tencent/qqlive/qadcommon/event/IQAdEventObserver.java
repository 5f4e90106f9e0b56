/*
 * Declares a callback that receives an ad event code plus any number of int parameters, and
 * source-only int constant sets for player events and tip show or hide states.
 */
package com.tencent.qqlive.qadcommon.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IQAdEventObserver {

  interface IQAdEventListener {

    void onQAdEventListener(int eventCode, int... params);
  }

  @IntDef(value = {QAdEventStatus.PLAYER_HIDE, QAdEventStatus.PLAYER_CLICK})
  @Retention(RetentionPolicy.SOURCE)
  @interface QAdEventStatus {

    int PLAYER_HIDE = 10001;
    int PLAYER_CLICK = 10002;
  }

  @IntDef(value = {QAdTipHideStatus.HIDE, QAdTipHideStatus.SHOW})
  @Retention(RetentionPolicy.SOURCE)
  @interface QAdTipHideStatus {

    int HIDE = 0;
    int SHOW = 1;
  }
}
