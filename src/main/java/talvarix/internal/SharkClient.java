/*
 * Adapts an IOuterSharkInterface to the IpcChannel contract. Outgoing structs are serialized with
 * StructCodec and sent through sendShark, and replies are decoded into a caller-supplied response
 * template. Push registrations are wrapped so that a handler's reply struct is serialized back to
 * bytes as the push result. Callbacks are null-checked before use, and encode or decode failures
 * are caught and routed to Logger.noop instead of reaching the caller.
 */
package talvarix.internal;

import dualsim.common.IOuterSharkInterface;
import dualsim.common.Triple;

public final class SharkClient implements IpcChannel {
    public IOuterSharkInterface sharkInterface;

    public SharkClient(IOuterSharkInterface sharkInterface) {
        this.sharkInterface = sharkInterface;
    }

    @Override
    public final void setListener(final IdCallback idCallback) {
        // Calls back at once, on the caller's thread, with the guid as read now.
        idCallback.onResult(sharkInterface.getGuid());

    }


    @Override
    public final void sendRequest(int what, byte[] data, int arg1, final PacketCallback callback) {
        this.sharkInterface.sendShark(what, data, arg1, new IOuterSharkInterface.ISharkCallBackPro() {
            @Override
            public final void onFinish(int retType, int subErrCode, int arg, int arg1, byte[] data) {
                // The callback may be null for sends that need no reply; the result is then
                // dropped.
                if (callback == null) {
                    return;
                }
                callback.onPacket(retType, subErrCode, arg, arg1, data);
            }
        });
    }

    @Override
    public final void sendMessage(int what, JceStruct2 jceStruct, final JceStruct2 response, int arg1, final ResponseCallback callback) {
        try {
            // Serialization errors are caught below, so a struct that fails to encode means no
            // request is sent and the callback is not invoked.
            byte[] data = StructCodec.serialize(jceStruct);
            sendRequest(what, data, arg1, new PacketCallback() {
                @Override
                public final void onPacket(int ret, int subErrCode, int arg, int arg1, byte[] data) {
                    if (callback == null) {
                        return;
                    }
                    JceStruct2 resp = null;
                    // response is a template passed to StructCodec.parseFrom. If data or the
                    // template is null, or decoding throws, the callback still fires with resp
                    // null and the original subErrCode and arg values.
                    if (data != null && response != null) {
                        try {
                            resp = StructCodec.parseFrom(data, response);
                        } catch (Throwable t) {
                            Logger.noop();
                        }
                    }

                    // The ret value from the packet is not passed on; callers see only subErrCode,
                    // arg and arg1.
                    callback.onResponse(subErrCode, arg, arg1, resp);
                }
            });
        } catch (Throwable t) {
            Logger.noop();
        }
    }

    @Override
    public final void sendMessageDelayed(int what, JceStruct2 jceStruct, final JceStruct2 response, final ResponseCallback callback, long delayMillis) {
        try {
            byte[] data = StructCodec.serialize(jceStruct);
            PacketCallback packetCallback = new PacketCallback() {
                @Override
                public final void onPacket(int ret, int subErrCode, int arg, int arg1, byte[] data) {
                    if (callback == null) {
                        return;
                    }
                    JceStruct2 resp = null;
                    if (data != null && response != null) {
                        try {
                            resp = StructCodec.parseFrom(data, response);
                        } catch (Throwable t) {
                            Logger.noop();
                        }
                    }

                    callback.onResponse(subErrCode, arg, arg1, resp);
                }
            };
            // No arg1 is taken here, so 0 is passed, and delayMillis selects the sendShark
            // overload that accepts a delay.
            this.sharkInterface.sendShark(what, data, 0, new IOuterSharkInterface.ISharkCallBackPro() {
                @Override
                public final void onFinish(int retType, int subErrCode, int arg, int arg1, byte[] data) {
                    if (packetCallback == null) {
                        return;
                    }
                    packetCallback.onPacket(retType, subErrCode, arg, arg1, data);
                }
            }, delayMillis);
        } catch (Throwable t) {
            Logger.noop();
        }
    }



    @Override
    public final void sendPacket(final JceStruct2 jceStruct, final Callback callback) {
        try {
            // Nothing is sent here: a push listener is registered for command 10010 with arg 2,
            // and callback runs for each push received.
            int SharkPushFilterId = 10010;
            sendStatus(SharkPushFilterId, 2, new SharkPushFilter() {
                @Override
                public final Triple<Long, Integer, byte[]> filter(int push, long cookie, int errorCode, byte[] data) {
                    if (callback == null) {
                        return null;
                    }
                    JceStruct2 req = null;
                    if (data != null && jceStruct != null) {
                        try {
                            // Incoming push data is decoded into the jceStruct template; if
                            // decoding fails, req reaches callback.handle as null.
                            req = StructCodec.parseFrom(data, jceStruct);
                        } catch (Throwable t) {
                            Logger.noop();
                        }
                    }

                    // A null Triple from handle produces no push reply. Otherwise its third
                    // element is serialized to bytes, and first and second are kept as they are.
                    Triple<Long, Integer, JceStruct2> pkg = callback.handle(cookie, errorCode, req);
                    if (pkg == null) {
                        return null;
                    }
                    byte[] resp = StructCodec.serialize(pkg.third);
                    return new Triple<>(pkg.first, pkg.second, resp);
                }
            });
        } catch (Throwable t) {
            Logger.noop();
        }
    }

    @Override
    public final void sendStatus(int what, int arg1, final SharkPushFilter filter) {
        this.sharkInterface.registerSharkPush(what, arg1, new IOuterSharkInterface.ISharkPushListenerPro() {
            @Override
            public final Triple<Long, Integer, byte[]> onRecvPush(int what, long cookie, int errorCode, byte[] data) {
                if (filter == null) {
                    return null;
                }

                // Returns a new Triple holding the same three elements as the filter's result, or
                // null when there is no filter or the filter returns null.
                Triple<Long, Integer, byte[]> pkg = filter.filter(what, cookie, errorCode, data);
                if (pkg == null) {
                    return null;
                }
                return new Triple<>(pkg.first, pkg.second, pkg.third);
            }
        });
    }

    @Override
    public final void sendData(int what, long cookie, int errorCode, byte[] data) {
        this.sharkInterface.sendSharkPushResult(what, cookie, errorCode, data);
    }

    @Override
    public final String getToken() {
        return this.sharkInterface.getGuid();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setState(int what) {
        // Unregisters the push listener that was registered for command id what.
        this.sharkInterface.unregisterSharkPush(what);
    }
}
