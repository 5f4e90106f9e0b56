/*
 * Entry point for sending JCE requests, exposed as a process-wide singleton. It checks the
 * parameters, then builds a task from a fresh packaging object, the shared network implementation,
 * the listener, and its own task and security-verify managers. It hands that task to the task
 * manager, which returns the request id. Invalid requests never reach the task manager: the
 * listener is told of the failure on the calling thread and the caller still gets an id back.
 * cancel and isRunning look tasks up by that same id.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEBaseListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEExtendListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEResponse;
import com.tencent.qqlive.modules.vb.jce.export.VBJCESecurityVerifyListener;

import java.lang.ref.WeakReference;

public class VBJCESender {

    private VBJCESecurityVerifyManager mSecurityVerifyManager;

    private VBJCETaskManager mTaskManager;

    private VBJCESender() {
        mSecurityVerifyManager = new VBJCESecurityVerifyManager();

        mTaskManager = new VBJCETaskManager();
    }

    public static VBJCESender getInstance() {
        return JCESenderHolder.sInstance;
    }

    private void logi(String msg) {
        VBJCELog.i("NXNetwork_JCE_Sender", msg);
    }

    /**
     * 取消一个请求
     *
     * @param requestID 请求ID
     */
    public void cancel(int requestID) {
        mTaskManager.cancel(requestID);
    }

    public int getCmdId(VBJCERequest request) {
        return VBJCECmdAssist.getCmdId(request);
    }

    /**
     * 请求参数检测，参数非法时回调监听器的失败接口
     * @param request 请求的实体
     * @param listener 请求监听器
     * @param <R> requestStruct 泛型约束
     * @param <T> responseStruct 泛型约束
     * @return 参数是否非法
     */
    public <R extends JceStruct, T extends JceStruct> boolean isParamsIllegal(VBJCERequest<R> request, IVBJCEBaseListener<R, T> listener) {

        // A null listener gives a null reference here, so an illegal request with no listener gets
        // no callback but is still reported as illegal.
        WeakReference<IVBJCEBaseListener<R, T>> reference = new WeakReference<IVBJCEBaseListener<R,T>>(listener);

        //request检测
        if (request == null || request.getRequest() == null) {
            //向客户端返回数据
            IVBJCEBaseListener<R, T> baseListener = reference.get();
            if (baseListener != null) {

                //request为空时，设置请求ID为ERR_REQUEST_ID
                if (request != null && request.getRequestId() == 0) {
                    request.setRequestId(VBJCEResultCode.ERR_REQUEST_ID);
                }

                IllegalArgumentException throwable = new IllegalArgumentException("request can not be null");
                // The extend interface is checked first, so a listener implementing both
                // interfaces receives only this onFailure; a listener implementing neither
                // receives nothing.
                if (baseListener instanceof IVBJCEExtendListener) {
                    IVBJCEExtendListener<R, T> extendListener = (IVBJCEExtendListener<R, T>) baseListener;

                    VBJCEResponse<T> response = new VBJCEResponse<T>();
                    response.setErrorCode(VBJCEResultCode.ERR_REQUEST);
                    response.setThrowable(throwable);

                    extendListener.onFailure(request, response);
                }
                else if (baseListener instanceof IVBJCEListener) {

                    // With no request object at all there is no id to read, so the default -1 is
                    // reported.
                    int requestId = request == null ? VBJCEResultCode.ERR_REQUEST_ID : request.getRequestId();
                    IVBJCEListener<R, T> jceListener = (IVBJCEListener<R, T>) baseListener;
                    jceListener.onFailure(requestId, VBJCEResultCode.ERR_REQUEST, request, throwable);
                }

            }

            return true;
        }

        return false;
    }

    /**
     * An id the task manager does not know is logged and treated as not running.
     */
    public boolean isRunning(int requestId) {
        VBJCETask task = mTaskManager.getTask(requestId);
        if (task == null) {
            logi("isRunning() request id:" + requestId + " task not exists");
            return false;
        }
        else {
            return task.isRunning();
        }
    }

    public boolean registerSecurityVerifyListener(VBJCESecurityVerifyListener securityVerifyListener) {
        return mSecurityVerifyManager.registerSecurityVerifyListener(securityVerifyListener);
    }

    /**
     * 兼容老接口，请使用<code>sendRequest</code>
     * @param request 请求的实体
     * @param listener 请求监听器
     * @param <R> requestStruct 泛型约束
     * @param <T> responseStruct 泛型约束
     * @return 请求ID
     */
    @Deprecated
    public <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request, IVBJCEListener<R, T> listener) {
        // Both send overloads forward to sendRequest; the listener's static type picks the
        // overload.
        return sendRequest(request, listener);
    }

    /**
     * 扩展接口
     * @param request 请求的实体
     * @param listener 请求监听器
     * @param <R> requestStruct 泛型约束
     * @param <T> responseStruct 泛型约束
     * @return 请求ID
     */
    public <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request, IVBJCEExtendListener<R, T> listener) {
        return sendRequest(request, listener);
    }

    /**
     * 请求发送，请优先使用此方法
     * @param request 请求的实体
     * @param listener 请求监听器
     * @param <R> requestStruct 泛型约束
     * @param <T> responseStruct 泛型约束
     * @return 请求ID
     */
    public <R extends JceStruct, T extends JceStruct> int sendRequest(VBJCERequest<R> request, IVBJCEBaseListener<R, T> listener) {
        if (isParamsIllegal(request, listener)) {
            // For illegal parameters this returns -1 when the request is null, otherwise the
            // request's id, which the check above may already have changed from 0 to -1.
            return request == null ? VBJCEResultCode.ERR_REQUEST_ID : request.getRequestId();
        } else {
            // Each request gets its own packaging object, and the network implementation is read
            // from the static field at send time, so assigning that field later affects only later
            // sends.
            IVBJCEPackage<R, T> vbJCEPackage = new VBJCEPackageImpl<R, T>();
            IVBJCENetwork vbJCENetwork = VBJCENetwork.sNetworkImpl;
            VBJCETask<R, T> task =
                    new VBJCETask<R, T>(request, vbJCEPackage, vbJCENetwork, listener, mTaskManager, mSecurityVerifyManager);

            return mTaskManager.execute(task);
        }
    }

    public boolean unregisterSecurityVerifyListener(VBJCESecurityVerifyListener securityVerifyListener) {
        return mSecurityVerifyManager.unregisterSecurityVerifyListener(securityVerifyListener);
    }

    /**
     * Holds the singleton; the instance, with both of its managers, is created when getInstance
     * first touches this class.
     */
    public static class JCESenderHolder {
        private static VBJCESender sInstance = new VBJCESender();

        private JCESenderHolder() {
        }
    }
}
