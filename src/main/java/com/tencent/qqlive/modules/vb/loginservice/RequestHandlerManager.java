/*
 * Keeps at most one login request handler per integer type in a concurrent map. Each handler is
 * wired to its listener when it is registered, and callers can look one up by type or take a copy
 * of all of them.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class RequestHandlerManager {

    /////////////////////////////// 变量定义 ///////////////////////////////
    private ConcurrentHashMap<Integer, ILoginRequestHandler> mType2HandlerMap = new ConcurrentHashMap<>(4);

    public RequestHandlerManager() {
    }

    /////////////////////////////// 方法实现 ///////////////////////////////
    public ILoginRequestHandler getRequestHandler(int type) {
        // Returns null when no handler was registered for the type.
        return mType2HandlerMap.get(type);
    }

    public List<ILoginRequestHandler> getRequestHandlers() {
        // Copies the values into a new list, so callers can iterate while registrations continue.
        return new ArrayList<>(mType2HandlerMap.values());
    }

    public void registerHandler(int type, ILoginRequestHandler requestHandler, ILoginRequestHandlerListener handlerListener) {
        // A null handler is ignored, and a second handler for the same type replaces the first.
        // The listener is set before the put, so a lookup finds the handler with its listener
        // already attached.
        if (requestHandler != null) {
            requestHandler.setListener(handlerListener);
            mType2HandlerMap.put(type, requestHandler);
        }
    }
}
