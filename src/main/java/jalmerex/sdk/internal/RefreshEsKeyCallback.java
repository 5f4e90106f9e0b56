package jalmerex.sdk.internal;

import kingcardsdk.common.wup.WupStruct;

final class RefreshEsKeyCallback implements SharkCallback {
    final String key;
    final Runnable callback;

    RefreshEsKeyCallback(String keyPhoneMd5, Runnable callback) {
        this.key = keyPhoneMd5;
        this.callback = callback;
    }

    @Override
    public void onFinish(int commond, int type, int errCode, int serverErrCode, WupStruct response) {
        if (errCode == 0 && response != null && response instanceof EsKeyResponse) {
            EsKeyResponse rsp = (EsKeyResponse) response;
            UcDaoStore.getInstance().setEsValue(key, rsp.esValue);
            UcDaoStore.getInstance().setPctTime(key, rsp.pctTime);
            UcDaoStore.getInstance().setEsRetryTime(key, System.currentTimeMillis());
        }

        if (callback != null) {
            callback.run();
        }
    }
}
