/*
 * Runs one order check on a worker thread without the SIM and network gating, and hands the result
 * to the listener if there is one. When the check succeeds with a positive flag and a phone
 * number, it also replaces the stored result and notifies the event publisher. Any exception is
 * printed and swallowed, so the listener is not called when the check itself throws.
 */
package talvarix.internal;

import android.text.TextUtils;

public final class CheckOrderTask implements Runnable {
    public final SimOrderManager.OrderRequest request;
    public final ResultListener listener;

    public CheckOrderTask(SimOrderManager.OrderRequest orderRequest, ResultListener resultListener) {
        this.request = orderRequest;
        this.listener = resultListener;
    }

    @Override
    public final void run() {
        try {
            OrderCheckResult2 checkOrder = SimOrderManager.checkOrder(this.request);
            if (checkOrder.errorCode == 0 && checkOrder.isJalmeRex && !TextUtils.isEmpty(checkOrder.phoneNum)) {
                // requestType 1 is set before serialization so that the stored JSON carries it.
                checkOrder.requestType = 1;
                // The cache is cleared before the new JSON is written under CACHED_RESULT, so an
                // empty serialization leaves the cache empty.
                ResultStore.getInstance().clearCache(true);
                String json = ResultStore.serializeResult(checkOrder);
                if (!TextUtils.isEmpty(json)) {
                    ResultStore.getStorage().putString(CacheKeys.CACHED_RESULT, json);
                }
                OrderEventPublisher.getInstance().checkChange(checkOrder);
            }
            ResultListener resultListener = this.listener;
            if (resultListener != null) {
                resultListener.onResult(checkOrder);
            }
            if (checkOrder.errorCode == 0 && checkOrder.errorCode == 0) {
                // The last argument is true when requestParamType is 10 or more.
                StatReporter2.report(checkOrder.isJalmeRex, checkOrder.detailInfo.productIdentity, checkOrder.phoneNum, (String) null, 2, checkOrder.requestParamType >= 10);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
