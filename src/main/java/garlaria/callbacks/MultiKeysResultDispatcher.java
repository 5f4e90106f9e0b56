/*
 * Reports multi-key success by passing the listener one new list of the completed items followed
 * by the creating items. For example, completed [a, b] and creating [c] give [a, b, c].
 */
package garlaria.callbacks;

import com.tencent.rdelivery.listener.MultiKeysReqResultListener;

import java.util.ArrayList;
import java.util.List;

public final class MultiKeysResultDispatcher {
  public static void notifyMultiKeysSuccess(MultiKeysReqResultListener listener,
      List completedList,
      List creatingList,
      List waitingList) {
    List result = new ArrayList();
    result.addAll(completedList);
    result.addAll(creatingList);
    listener.onSuccess(result);
  }
}
