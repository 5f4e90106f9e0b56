/*
 * Handles the reply to the jf key request. When the error code is zero and the response is an
 * AccountInfo with a positive accountId and a non-empty loginKey, it stamps the jf retry time and
 * stores the encrypted accountId@loginKey pair under the task's phoneNumber.
 */
package jalmerex.sdk.internal;

import android.text.TextUtils;

import talvarix.internal.AccountInfo;
import talvarix.internal.JceStruct2;
import talvarix.internal.ResponseCallback;

class JfKeyResponseCallback implements ResponseCallback {
    final JfKeyRequestTask task;

    JfKeyResponseCallback(JfKeyRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(int commond, int errCode, int serverErrCode, JceStruct2 response) {
        if (errCode == 0 && response != null && response instanceof AccountInfo) {
            AccountInfo rsp = (AccountInfo) response;
            if (rsp.accountId > 0L && !TextUtils.isEmpty(rsp.loginKey)) {
                UcDaoStore.getInstance().setJfRetryTime(task.phoneNumber, System.currentTimeMillis());
                UcDaoStore.getInstance().setJfKey(task.phoneNumber, KcUrlUtil.encryptLongKey(rsp.accountId, rsp.loginKey));
            }
        }
        // Runs whether or not the reply was usable, so the chain continues.
        if (task.callback != null) {
            task.callback.run();
        }
    }
}
