/*
 * Reports single-item success with the first element of the result list, or null when the list is
 * empty.
 */
package garlaria.callbacks;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.listener.SingleReqResultListener;

import java.util.List;

public final class SingleResultDispatcher {
  public SingleResultDispatcher() {
  }

  public static void notifySingleSuccess(SingleReqResultListener listener,
      List<RDeliveryData> result) {
    // A null list throws NullPointerException here, unlike an empty list.
    listener.onSuccess(result.isEmpty() ? null : result.get(0));
  }
}
