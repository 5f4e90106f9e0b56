package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * Base of a server API client: sendData asks the subclass for the host parameters of the API,
 * sends the call through CommManager, hands the body to handleResponse and then tells the
 * listener whether the call succeeded.
 */
public abstract class AbstractServerProxy implements ICommCallback {
    protected final CommManager commManager;
    protected final IServerProxyListener listener;
    protected volatile boolean isSuccess;
    protected volatile String errCode;
    protected volatile String errMsg;

    public AbstractServerProxy(CommManager commManager, IServerProxyListener listener) {
        this.commManager = commManager;
        this.listener = listener;
    }

    public abstract void addHostParams(String api, Host host);

    public abstract void handleResponse(String api, byte[] data);

    public void sendData(ICommCallback.MODE mode, byte[] data, String api, int retryTimes, int timeout) {
        Host host = commManager.createHost(api);
        addHostParams(api, host);
        commManager.send(api, host, mode, data, retryTimes, timeout, this);
    }

    @Override
    public void onCommSuccess(String api, byte[] data) {
        isSuccess = true;
        errCode = null;
        errMsg = null;
        handleResponse(api, data);
        if (listener != null) {
            listener.onServerProxyFinished(this, api, isSuccess);
        }
    }

    @Override
    public void onCommFailed(String api, String msg) {
        isSuccess = false;
        errMsg = msg;
        if (listener != null) {
            listener.onServerProxyFinished(this, api, false);
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
