/*
 * Chains globally registered IVBPBPackageInterceptor instances behind one interceptor of its own,
 * reached through a lazily created singleton. Each packing and unpacking hook runs the registered
 * interceptors in registration order and feeds one's returned bytes to the next. onMockResponse
 * instead stops at the first non-null answer.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBInterceptorInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局发包拦截器管理：按注册顺序依次调用已注册的拦截器，前一个的输出是后一个的输入
 */
class VBPBPackageInterceptorManager implements IVBPBPackageInterceptor {
    /**
     * Copy-on-write: a hook loop iterates over the snapshot taken when it started. Registering or
     * unregistering at the same time therefore neither throws nor affects a chain that is already
     * running.
     */
    private final CopyOnWriteArrayList<IVBPBPackageInterceptor> mInterceptors = new CopyOnWriteArrayList<>();

    /**
     * Built on the first getInstance call; the JVM's class initialization makes that creation
     * happen once.
     */
    private static class Holder {
        private static final VBPBPackageInterceptorManager sInstance = new VBPBPackageInterceptorManager();
    }

    public static VBPBPackageInterceptorManager getInstance() {
        return Holder.sInstance;
    }

    private VBPBPackageInterceptorManager() {
    }

    public boolean registInterceptor(IVBPBPackageInterceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        // addIfAbsent compares with equals, so registering the same interceptor twice returns
        // false and keeps one entry.
        return mInterceptors.addIfAbsent(interceptor);
    }

    public boolean unregistInterceptor(IVBPBPackageInterceptor interceptor) {
        return mInterceptors.remove(interceptor);
    }

    @Override
    public byte[] onPackageBusiData(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            // Example with A then B registered: the result is B(A(data)). With none registered,
            // data comes back unchanged, and a null from one interceptor is passed on to the next.
            data = interceptor.onPackageBusiData(data, request, info);
        }
        return data;
    }

    @Override
    public byte[] onPackagePBFrameData(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            data = interceptor.onPackagePBFrameData(data, request, info);
        }
        return data;
    }

    /**
     * The first interceptor that answers with a mock wins.
     */
    @Override
    public byte[] onMockResponse(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            // Later interceptors are not asked once one answers. With none registered, or all
            // returning null, the method returns null.
            byte[] mock = interceptor.onMockResponse(data, request, info);
            if (mock != null) {
                return mock;
            }
        }
        return null;
    }

    @Override
    public byte[] onUnpackageQmfFrameData(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            data = interceptor.onUnpackageQmfFrameData(data, request, info);
        }
        return data;
    }

    @Override
    public byte[] onUnpackagePBFrameData(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            data = interceptor.onUnpackagePBFrameData(data, request, info);
        }
        return data;
    }

    @Override
    public byte[] onUnpackageBusiData(byte[] data, Message request, VBPBInterceptorInfo info) {
        for (IVBPBPackageInterceptor interceptor : mInterceptors) {
            data = interceptor.onUnpackageBusiData(data, request, info);
        }
        return data;
    }
}
