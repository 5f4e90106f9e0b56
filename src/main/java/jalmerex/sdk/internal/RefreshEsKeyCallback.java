/*
 * Completes the es refresh started by KcUrlUtil.refreshLocalKey. When the error code is zero and
 * the response is a ResultStruct, it stores sign, timeStamp and the current retry time under the
 * key, then runs the next-stage callback in every case. Only successful replies set the retry
 * time, so failures are retried on the next call.
 */
package jalmerex.sdk.internal;

import talvarix.internal.JceStruct2;
import talvarix.internal.ResponseCallback;
import talvarix.internal.ResultStruct;

final class RefreshEsKeyCallback implements ResponseCallback {
    final String key;
    final Runnable callback;

    RefreshEsKeyCallback(String keyPhoneMd5, Runnable callback) {
        this.key = keyPhoneMd5;
        this.callback = callback;
    }

    @Override
    public void onResponse(int commond, int errCode, int serverErrCode, JceStruct2 response) {
        if (errCode == 0 && response != null && response instanceof ResultStruct) {
            ResultStruct rsp = (ResultStruct) response;
            UcDaoStore.getInstance().setEsValue(key, rsp.sign);
            UcDaoStore.getInstance().setPctTime(key, rsp.timeStamp);
            UcDaoStore.getInstance().setEsRetryTime(key, System.currentTimeMillis());
        }

        if (callback != null) {
            callback.run();
        }
    }
}
