/*
 * Runs one network request on a worker thread in a fixed order: package, prepare, execute, then
 * parse, with each stage supplied by a subclass. Failures go to onHttpError or onException, and
 * cleanup runs last on every path. The constructor registers the task in TaskRegistry under the
 * request id so it can be looked up by id, for example to cancel it. That entry lasts until
 * cleanup removes it at the end of run.
 */
package com.tencent.videolite.android.component.network.api;

import com.tencent.videolite.android.component.network.exception.HttpCancelException;
import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.component.network.exception.HttpParseResponseException;
import com.tencent.videolite.android.component.network.exception.HttpRequestException;
import com.tencent.videolite.android.component.network.exception.NetworkUnavailableException;

public abstract class BaseTask implements Runnable {

    private Request request;
    /**
     * Volatile because cancel is called from another thread while the worker running run reads the
     * flag.
     */
    protected volatile boolean canceled;

    public BaseTask(Request request) {
        this.request = request;
        TaskRegistry.register(request.getRequestId(), this);
    }

    @Override
    public void run() {
        // Both codes start at -1, so a stage that fails before setting them leaves -1 in the
        // response passed to the error handlers.
        Response mResponse = new Response();
        mResponse.setStatusCode(-1);
        mResponse.setErrorCode(-1);
        Request mRequestParam = request;
        try {
            packageRequest(mRequestParam);
            prepareRequest(mRequestParam);
            executeRequest(mRequestParam, mResponse);
            parseResponse(mRequestParam, mResponse);
        } catch (BadHttpException e) {
            onHttpError(e, mRequestParam, mResponse);
        } catch (Exception e) {
            onException(e, mRequestParam, mResponse);
        } catch (Error e) {
            onException(new Exception(e), mRequestParam, mResponse);
        } finally {
            cleanup(mRequestParam, mResponse);
        }
    }

    protected abstract void packageRequest(Request request) throws HttpPackageRequestException, HttpRequestException, NetworkUnavailableException;

    protected abstract void prepareRequest(Request request) throws HttpCancelException;

    protected abstract void executeRequest(Request request, Response mResponse) throws HttpCancelException;

    protected abstract void parseResponse(Request request, Response mResponse) throws HttpCancelException, HttpParseResponseException;

    protected void cleanup(Request request, Response mResponse) {
        TaskRegistry.unregister(request.getRequestId());
        request.clearBody();
        mResponse.releaseBody();
    }

    protected abstract void onHttpError(BadHttpException e, Request mRequestParam, Response mResponse);

    protected abstract void onException(Exception e, Request mRequestParam, Response mResponse);

    public void cancel() {
        canceled = true;
    }

    public abstract void execute();
}
