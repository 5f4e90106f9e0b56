package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * 发包、收包各环节的拦截器：每个环节收到该环节的数据，返回交给下一环节的数据
 */
public interface IVBPBPackageInterceptor {
    /** 业务数据（包头+包体）打成协议帧之前 */
    byte[] onPackageBusiData(byte[] data, Message request, VBPBInterceptorInfo info);

    /** 协议帧打包之后 */
    byte[] onPackagePBFrameData(byte[] data, Message request, VBPBInterceptorInfo info);

    /** 返回非空数据时，以其作为回包，不再发送请求 */
    byte[] onMockResponse(byte[] data, Message request, VBPBInterceptorInfo info);

    /** 收到的原始回包，解析协议帧之前 */
    byte[] onUnpackageQmfFrameData(byte[] data, Message request, VBPBInterceptorInfo info);

    /** 协议帧解出的包头+包体 */
    byte[] onUnpackagePBFrameData(byte[] data, Message request, VBPBInterceptorInfo info);

    /** 回包业务数据，解析为消息之前 */
    byte[] onUnpackageBusiData(byte[] data, Message request, VBPBInterceptorInfo info);
}
