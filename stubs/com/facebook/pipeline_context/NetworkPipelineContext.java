// small working replacement for the image pipeline fork's per-request context (com.facebook.pipeline_context):
// it holds what callers set; stock Fresco 2.3.0 never updates it, so status changes only through setPipelineStatus.
package com.facebook.pipeline_context;

public class NetworkPipelineContext extends CallContextWrapper {
    private volatile LoadType mLoadType = LoadType.LOAD_IMAGE_ORIGIN;
    private volatile NetworkPipelineStatus mPipelineStatus = NetworkPipelineStatus.IDLE;
    private volatile String mUrl;
    private volatile String mRequestId;
    private volatile PipelineCallback mPipelineCallback;

    public NetworkPipelineContext(Object callContext) {
        super(callContext);
    }

    public LoadType getLoadType() {
        return mLoadType;
    }

    public void setLoadType(LoadType loadType) {
        mLoadType = loadType;
    }

    public NetworkPipelineStatus getPipelineStatus() {
        return mPipelineStatus;
    }

    public void setPipelineStatus(NetworkPipelineStatus pipelineStatus) {
        mPipelineStatus = pipelineStatus;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setPipelineCallback(PipelineCallback pipelineCallback) {
        mPipelineCallback = pipelineCallback;
    }

    /** Marks the request canceled and tells the callback, with the status it had before. */
    public void forceCancel(String url) {
        NetworkPipelineStatus status = mPipelineStatus;
        mPipelineStatus = NetworkPipelineStatus.CANCELED;
        PipelineCallback callback = mPipelineCallback;
        if (callback != null) {
            callback.onForceCanceled(mRequestId, url, status, mLoadType);
        }
    }
}
