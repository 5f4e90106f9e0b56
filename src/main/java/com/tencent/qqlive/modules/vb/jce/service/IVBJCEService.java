package com.tencent.qqlive.modules.vb.jce.service;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEExtendListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.export.VBJCESecurityVerifyListener;
import com.tencent.raft.raftannotation.RService;

/**
 * JCE 协议接口层
 */
@RService(scope = "Singleton",
        process = "ALL")
public interface IVBJCEService {

    /**
     * 取消请求
     * @param sequenceNo
     */
    void cancel(int sequenceNo);

    /**
     * 获取指定 VBJCERequest 请求的指令ID
     *
     * @param request 请求对象
     */
    int getCmdId(VBJCERequest request);

    /**
     * 获取指定序列号任务的运行状态
     *
     * @param sequenceNo 任务序列号
     */
    boolean isRunning(int sequenceNo);

    /**
     * 注册请求流程鉴权变化回调
     *
     * @param listener 监听器
     */
    boolean registerSecurityVerifyListener(VBJCESecurityVerifyListener listener);

    /**
     * 发送指定请求
     *
     * @param request 请求对象
     * @param listener 回调监听器
     */
    <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request, IVBJCEListener<R, T> listener);

    /**
     * 反注册请求流程鉴权变化回调
     *
     * @param listener 监听器
     */
    boolean unregisterSecurityVerifyListener(VBJCESecurityVerifyListener listener);

    /**
     * 扩展 发送指定请求
     *
     * @param request 请求对象
     * @param listener 回调监听器
     */
    <R extends JceStruct, T extends JceStruct> int send(VBJCERequest<R> request, IVBJCEExtendListener<R, T> listener);

}
