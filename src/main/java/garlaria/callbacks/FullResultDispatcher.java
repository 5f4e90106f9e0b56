/*
 * Reports full-request success by calling the listener's onSuccess with no result data, whatever
 * the three lists hold.
 */
package garlaria.callbacks;

import com.tencent.rdelivery.listener.FullReqResultListener;

import java.util.List;

public final class FullResultDispatcher {
  public static void notifyFullSuccess(FullReqResultListener listener,
      List completedList,
      List creatingList,
      List waitingList) {
    listener.onSuccess();
  }
}
