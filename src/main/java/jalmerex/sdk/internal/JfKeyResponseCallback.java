package jalmerex.sdk.internal;

import android.text.TextUtils;

import kingcardsdk.common.wup.WupStruct;

class JfKeyResponseCallback implements SharkCallback {
    final JfKeyRequestTask task;

    JfKeyResponseCallback(JfKeyRequestTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(int commond, int type, int errCode, int serverErrCode, WupStruct response) {
        if (errCode == 0 && response != null && response instanceof JfKeyResponse) {
            JfKeyResponse rsp = (JfKeyResponse) response;
            if (rsp.keyTime > 0L && !TextUtils.isEmpty(rsp.keyValue)) {
                UcDaoStore.getInstance().setJfRetryTime(task.phoneNumber, System.currentTimeMillis());
                UcDaoStore.getInstance().setJfKey(task.phoneNumber, KcUrlUtil.encryptLongKey(rsp.keyTime, rsp.keyValue));
            }
        }
        if (task.callback != null) {
            task.callback.run();
        }
    }
}
