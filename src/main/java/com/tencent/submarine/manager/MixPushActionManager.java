/*
 * A process-wide manager that, once push parameters are set, counts down their watch time in
 * seconds and then runs their next action on the top activity. Callers set the params and then
 * call startTimer; pause and resume are forwarded to the live timer. stopTimer and a successful
 * action both clear the params, so a finished countdown fires the action only once for those
 * params.
 */
package com.tencent.submarine.manager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.utils.countdown.CountDownTimer;
import com.tencent.submarine.basic.basicapi.utils.countdown.OnCountDownTimerListener;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.logic.MixPushParams;
import com.tencent.submarine.business.route.ActionUtils;

public class MixPushActionManager {

  private static final String TAG = "MixPushActionManager";
  private static final Singleton<MixPushActionManager> INSTANCE = new Singleton<MixPushActionManager>() {
    @Override
    public MixPushActionManager create(Object... params) {
      return new MixPushActionManager();
    }
  };
  private MixPushParams mixPushParams;
  private CountDownTimer countDownTimer;
  private final OnCountDownTimerListener onCountDownTimerListener = new OnCountDownTimerListener() {
    @Override
    public void onFinish() {
      doNextAction();
    }
  };

  private MixPushActionManager() {

  }

  public static MixPushActionManager getInstance() {
    return INSTANCE.get();
  }

  /**
   * Replacing the params does not touch a running timer; startTimer reads the watch time only when
   * it is called.
   */
  public void setMixPushParams(@NonNull MixPushParams mixPushParams) {
    this.mixPushParams = mixPushParams;
  }

  public void startTimer() {
    if (mixPushParams == null) {
      QQLiveLog.i(TAG, "mixPushParams is null, no need startTimer");
      return;
    }
    // Restarting stops the previous timer first, so only one countdown is live at a time.
    if (countDownTimer != null) {
      QQLiveLog.i(TAG, "cancel last countDownTimer");
      countDownTimer.stop();
      countDownTimer = null;
    }
    // Watch time is in seconds and is widened to long before scaling, with a 1,000 ms tick on
    // HandlerUtils.sHandler. Example: a watch time of 30 gives a 30,000 ms countdown.
    countDownTimer = new CountDownTimer(HandlerUtils.sHandler,
        mixPushParams.getWatchTime() * 1000L, 1000L, onCountDownTimerListener);
    countDownTimer.start();
    QQLiveLog.i(TAG, "startTimer:" + mixPushParams.getWatchTime());
  }

  public void stopTimer() {
    if (countDownTimer != null) {
      QQLiveLog.i(TAG, "stopTimer");
      countDownTimer.stop();
      // Stopping also drops the params, so a later startTimer does nothing until new params are
      // set.
      mixPushParams = null;
      countDownTimer = null;
    }
  }

  public void pauseTimer() {
    if (countDownTimer != null) {
      QQLiveLog.i(TAG, "pauseTimer");
      countDownTimer.pause();
    }
  }

  public void resumeTimer() {
    if (countDownTimer != null) {
      QQLiveLog.i(TAG, "resumeTimer");
      countDownTimer.resume();
    }
  }

  private void doNextAction() {
    // This needs params, a top activity and a non-empty next action. On failure both fields are
    // kept, so pause and resume still reach the finished timer.
    if (mixPushParams != null && LifeCycleModule.getTopStackActivity() != null
        && !Utils.isEmpty(mixPushParams.getNextAction())) {
      ActionUtils.doAction(LifeCycleModule.getTopStackActivity(), mixPushParams.getNextAction());
      mixPushParams = null;
      countDownTimer = null;
      QQLiveLog.i(TAG, "doNextAction");
    } else {
      QQLiveLog.i(TAG, "doNextAction fail");
    }
  }
}
