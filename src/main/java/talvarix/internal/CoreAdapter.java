/*
 * Implements IpcChannel by forwarding each call to the service returned by
 * ServiceHolder.getCurrentService(), translating between this package's callback types and the
 * listener types that service expects. stop() does the setup: it binds the application context,
 * creates the service with a dispatcher chosen by debug mode, and resolves SharkNetworkApi from
 * ServiceLocator. Each wrapped callback first checks whether the caller's callback is null and, if
 * so, does nothing, so callers may pass null. Triple results from caller filters are copied field
 * by field into CodecResult.
 */
package talvarix.internal;

import dualsim.common.Triple;

public final class CoreAdapter implements IpcChannel
{
    @Override
    public final void stop() {
        AppHolder.init(SdkEnv.getAppContext());
        // Debug mode picks RetryDispatcher, otherwise ProcessInfo; the same debug flag is passed
        // as the second argument.
        ServiceHolder.createService(SdkEnv.isDebugMode() ? RetryDispatcher.getInstance() : ProcessInfo.getInstance(), SdkEnv.isDebugMode());
        // The return value is discarded; the call only makes ServiceLocator resolve the LazyValue
        // registered for SharkNetworkApi, if there is one.
        ServiceLocator.get(SharkNetworkApi.class);
    }
    
    @Override
    public final void setState(final int n) {
        ServiceHolder.getCurrentService().getSession(n);
    }
    
    @Override
    public final void sendData(final int n, final long n2, final int n3, final byte[] array) {
        ServiceHolder.getCurrentService().sendData(n, n2, n3, array);
    }
    
    @Override
    public final String getToken() {
        return ServiceHolder.getCurrentService().getSessionId();
    }
    
    @Override
    public final void sendRequest(final int n, final byte[] array, final int n2, final PacketCallback packetCallback) {
        // Only raw packets reach the caller; onResult below is left empty, so struct results for
        // this request are not forwarded.
        ServiceHolder.getCurrentService().sendRawRequest(n, array, n2, (AbstractEventListener)new AbstractEventListener() {
            @Override
            public final void onPacket(final int n, final int n2, final int n3, final int n4, final byte[] array) {
                if (packetCallback == null) {
                    return;
                }
                packetCallback.onPacket(n, n2, n3, n4, array);
            }
            
            @Override
            public final void onResult(final int n, final int n2, final int n3, final JceStruct2 jceStruct2) {
            }
        });
    }
    
    @Override
    public final void release() {
        ServiceHolder.getCurrentService().close();
    }
    
    @Override
    public final void sendMessage(final int n, final JceStruct2 jceStruct2, final JceStruct2 jceStruct3, final int n2, final ResponseCallback responseCallback) {
        // Responses are forwarded unchanged as (n, n2, n3, struct) to responseCallback.onResponse.
        ServiceHolder.getCurrentService().sendRequest(n, jceStruct2, jceStruct3, n2, (ResultCallback)new ResultCallback() {
            @Override
            public final void onResult(final int n, final int n2, final int n3, final JceStruct2 jceStruct2) {
                if (responseCallback == null) {
                    return;
                }
                responseCallback.onResponse(n, n2, n3, jceStruct2);
            }
        });
    }
    
    @Override
    public final void sendMessageDelayed(final int n, final JceStruct2 jceStruct2, final JceStruct2 jceStruct3, final ResponseCallback responseCallback, final long n2) {
        // Unlike sendMessage, the int argument is fixed at 0, and the delay n2 is passed last as
        // the timeout of sendRequestWithTimeout.
        ServiceHolder.getCurrentService().sendRequestWithTimeout(n, jceStruct2, jceStruct3, 0, (ResultCallback)new ResultCallback() {
            @Override
            public final void onResult(final int n, final int n2, final int n3, final JceStruct2 jceStruct2) {
                if (responseCallback == null) {
                    return;
                }
                responseCallback.onResponse(n, n2, n3, jceStruct2);
            }
        }, n2);
    }
    
    @Override
    public final void setListener(final IdCallback idCallback) {
        // The log level n is dropped; only the message string reaches idCallback.onResult.
        ServiceHolder.getCurrentService().setListener((LogCallback)new LogCallback() {
            @Override
            public final void onLog(final int n, final String s) {
                if (idCallback == null) {
                    return;
                }
                idCallback.onResult(s);
            }
        });
    }
    
    @Override
    public final void sendStatus(final int n, final int n2, final SharkPushFilter sharkPushFilter) {
        ServiceHolder.getCurrentService().sendCallbackRequest(n, n2, (AbstractCodec)new AbstractCodec() {
            @Override
            public final CodecResult<Long, Integer, byte[]> transform(final int n, final long n2, final int n3, final byte[] array) {
                if (sharkPushFilter == null) {
                    return null;
                }
                // A null Triple from the filter maps to a null CodecResult, the same result as
                // having no filter at all.
                final Triple<Long, Integer, byte[]> triple = sharkPushFilter.filter(n, n2, n3, array);
                if (triple == null) {
                    return null;
                }
                return new CodecResult<Long, Integer, byte[]>(triple.first, triple.second, triple.third);
            }
        });
    }
    
    @Override
    public final void sendPacket(final JceStruct2 jceStruct2, final Callback callback) {
        ServiceHolder.getCurrentService().sendResponse(jceStruct2, (CodecInterface)new CodecInterface() {
            @Override
            public final CodecResult<Long, Integer, JceStruct2> transformStruct(final long n, final int n2, final JceStruct2 jceStruct2) {
                if (callback == null) {
                    return null;
                }
                // Same conversion as in sendStatus: the Triple from handle becomes a CodecResult
                // with the same three fields, or null.
                final Triple<Long, Integer, JceStruct2> triple = callback.handle(n, n2, jceStruct2);
                if (triple == null) {
                    return null;
                }
                return new CodecResult<Long, Integer, JceStruct2>(triple.first, triple.second, triple.third);
            }
        });
    }
}
