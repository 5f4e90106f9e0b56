package com.tencent.qqlive.modules.vb.pb.service;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.raft.raftannotation.RService;

import java.util.Map;

/**
 * Declared with process ALL and Singleton scope, so one implementation instance is shared by all
 * callers.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBPBService {

    /**
     * Takes a map from each Wire message class to the ProtoAdapter that encodes and decodes that
     * class.
     */
    void init(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters);

    /**
     * 同service的func  发送出去，可指定请求的url
     *
     * @param sendMsg
     * @param requestConfig
     * @param listener      回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(
            R sendMsg, VBPBRequestConfig requestConfig, IVBPBListener<R, T> listener);

    /**
     * 同service的func  发送出去，可指定请求的url
     *
     * @param sendMsg
     * @param requestConfig
     * @param listener      回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(
            R sendMsg, VBPBRequestConfig requestConfig, IVBPBExtendListener<R, T> listener);

    /**
     * 发送出去，可指定请求的url
     *
     * @param sendMsg
     * @param service
     * @param func
     * @param requestConfig
     * @param listener      回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(
            R sendMsg, String service, String func, VBPBRequestConfig requestConfig, IVBPBListener<R, T> listener);

    /**
     * 发送出去，可指定请求的url
     *
     * @param sendMsg
     * @param service
     * @param func
     * @param requestConfig
     * @param listener      回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(
            R sendMsg, String service, String func, VBPBRequestConfig requestConfig, IVBPBExtendListener<R, T> listener);

    /**
     * Deprecated; options travel in an untyped params map rather than in a VBPBRequestConfig.
     */
    @Deprecated
    <R extends Message, T extends Message> int send(
            R sendMsg, String service, String func, IVBPBListener<R, T> listener, Map<String, Object> params);
    @Deprecated
    <R extends Message, T extends Message> int send(
            R sendMsg, String service, String func, IVBPBExtendListener<R, T> listener, Map<String, Object> params);

    /**
     * 同service的func  发送出去
     *
     * @param sendMsg
     * @param listener 回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(R sendMsg, IVBPBListener<R, T> listener);

    /**
     * 同service的func  发送出去
     *
     * @param sendMsg
     * @param listener 回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    <R extends Message, T extends Message> int send(R sendMsg, IVBPBExtendListener<R, T> listener);

    /**
     * 同service的func  发送出去
     *
     * @param sendMsg
     * @param listener 回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    @Deprecated
    <R extends Message, T extends Message> int send(R sendMsg, IVBPBListener<R, T> listener, Map<String, Object> params);

    /**
     * 同service的func  发送出去
     *
     * @param sendMsg
     * @param listener 回调
     * @param <R>
     * @param <T>
     * @return requestId
     */
    @Deprecated
    <R extends Message, T extends Message> int send(R sendMsg, IVBPBExtendListener<R, T> listener, Map<String, Object> params);

    /**
     * Sends a VBPBBytesRequest instead of a Wire message; results go to an IVBPBBytesListener
     * rather than a typed listener.
     */
    int send(VBPBBytesRequest bytesRequest, IVBPBBytesListener listener);

    /**
     * 获取请求对应的func
     *
     * @param sendMsg
     * @param service serviceName
     * @param <R>
     * @return func
     */
    <R extends Message> String getRequestFunc(R sendMsg, String service);

    boolean registInterceptor(IVBPBPackageInterceptor requestInterceptor);

    boolean unregistInterceptor(IVBPBPackageInterceptor requestInterceptor);

    /**
     * requestId is the value returned by one of the send overloads.
     */
    void cancel(int requestId);

    /**
     * Checked by the same requestId that a send overload returned.
     */
    boolean isRunning(int requestId);
}
