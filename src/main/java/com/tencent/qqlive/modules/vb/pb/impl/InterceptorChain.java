/*
 * Combines a list of PbInterceptor objects into one interceptor. The request hooks (encrypt,
 * compress, encode) call each registered interceptor in insertion order, and each output becomes
 * the next one's input. The response hooks (decrypt, decompress, decode) call them in reverse
 * order. One shared instance is created lazily, and it registers a PbEncryptInterceptor when
 * PbServiceInitializer.enabled is true at that moment. Adding, removing and copying the list are
 * synchronized, but each hook iterates over a copy, so a concurrent change only affects later
 * calls. With no interceptors, every hook returns the body unchanged.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.interceptor.PbInterceptor;

import java.util.ArrayList;
import java.util.List;

class InterceptorChain implements PbInterceptor {

    /**
     * List order is the order of application. It is read or changed only inside synchronized
     * methods, which lock this instance.
     */
    private List<PbInterceptor> interceptors = new ArrayList<>();

    private InterceptorChain() {
        // The flag is read only once, when the shared instance is built. Changing it later does
        // not add or remove the encrypt interceptor.
        if (PbServiceInitializer.enabled) {
            addInterceptor(new PbEncryptInterceptor());
        }
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization is thread-safe.
     */
    private static class InstanceHolder {
        private static InterceptorChain instance = new InterceptorChain();
    }

    static InterceptorChain getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Rejects null and anything already present by equals, so each interceptor runs at most once
     * per hook. Returns true only when the interceptor was appended at the end.
     */
    synchronized boolean addInterceptor(PbInterceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        if (interceptors.contains(interceptor)) {
            return false;
        }
        return interceptors.add(interceptor);
    }

    synchronized boolean removeInterceptor(PbInterceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        return interceptors.remove(interceptor);
    }

    /**
     * Hooks iterate over this copy without holding the lock, so a slow interceptor does not block
     * add or remove, and a change during a call cannot disturb the loop.
     */
    private synchronized List<PbInterceptor> snapshot() {
        return new ArrayList<>(interceptors);
    }

    @Override
    public byte[] encryptRequest(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        for (int i = 0; i < snapshot.size(); i++) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.encryptRequest(result, requestId, request);
            }
        }
        return result;
    }

    @Override
    public byte[] decryptResponse(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        // Reverse order: with interceptors [A, B], encryptRequest runs A then B, and
        // decryptResponse runs B then A.
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.decryptResponse(result, requestId, request);
            }
        }
        return result;
    }

    @Override
    public byte[] compressRequest(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        for (int i = 0; i < snapshot.size(); i++) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.compressRequest(result, requestId, request);
            }
        }
        return result;
    }

    @Override
    public byte[] decompressResponse(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.decompressResponse(result, requestId, request);
            }
        }
        return result;
    }

    @Override
    public byte[] encodeRequest(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        for (int i = 0; i < snapshot.size(); i++) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.encodeRequest(result, requestId, request);
            }
        }
        return result;
    }

    @Override
    public byte[] decodeResponse(byte[] body, int requestId, Message request) {
        byte[] result = body;
        List<PbInterceptor> snapshot = snapshot();
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            PbInterceptor pbCodec = snapshot.get(i);
            if (pbCodec != null) {
                result = pbCodec.decodeResponse(result, requestId, request);
            }
        }
        return result;
    }

}
